/*
 * Keeps two boolean device settings in the "device_settings" table. Both start false. Each setter
 * writes its key to the shared store at once, loadMulti reads both keys with the in-memory values
 * as fallback, and saveMulti writes both back. Store keys match the field names.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

@SuppressWarnings("all")
public final class DeviceSettingCacheImp implements IMultiData, DeviceSettingsConf {
	public boolean hasGetDefaultOpenBook = false;
	/**
	 * Until a stored true is loaded or set, getGdprCanRequestAd returns false.
	 */
	public boolean gdprCanRequestAd = false;

	@Override
	public void setHasGetDefaultOpenBook(boolean nval) {
		hasGetDefaultOpenBook = nval;
		// Writes on every call, so setting the same value twice still performs two store writes.
		StoreHolder.INSTANCE.getStore().put(tableName(),"hasGetDefaultOpenBook",hasGetDefaultOpenBook);
	}

	@Override
	public boolean getGdprCanRequestAd() {
		return gdprCanRequestAd;
	}

	@Override
	public void setGdprCanRequestAd(boolean nval) {
		gdprCanRequestAd = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"gdprCanRequestAd",gdprCanRequestAd);
	}

	@Override
	public boolean getHasGetDefaultOpenBook() {
		return hasGetDefaultOpenBook;
	}

	@Override
	public void loadMulti(boolean force) {
		// Passing the field as fallback means a key missing from the store keeps the current
		// in-memory value.
		hasGetDefaultOpenBook = StoreHolder.INSTANCE.getStore().get(tableName(),"hasGetDefaultOpenBook",hasGetDefaultOpenBook);
		gdprCanRequestAd = StoreHolder.INSTANCE.getStore().get(tableName(),"gdprCanRequestAd",gdprCanRequestAd);
	}

	@Override
	public void saveMulti() {
		StoreHolder.INSTANCE.getStore().put(tableName(),"hasGetDefaultOpenBook",hasGetDefaultOpenBook);
		StoreHolder.INSTANCE.getStore().put(tableName(),"gdprCanRequestAd",gdprCanRequestAd);
	}

	@Override
	public boolean isLazy() {
		return true;
	}

	@Override
	public String toString() {
		return JsonHolder.GSON.toJson(this);
	}

	@Override
	public String tableName() {
		return "device_settings";
	}
}

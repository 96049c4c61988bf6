/*
 * Keeps three string values for the "ad_float_coin" table in memory and mirrors them to the shared
 * store reached through StoreHolder.INSTANCE. loadMulti fills the fields from the store. Each
 * setter updates one field and writes that key straight through, and saveMulti writes all three
 * back. The store keys are spelled exactly like the field names, so renaming a key string leaves
 * values stored under the old key unread.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

@SuppressWarnings("all")
public final class AdFloatCoinCacheImp implements IMultiData, AdFloatCoinConf {
	/**
	 * Counts and times are kept as strings and never parsed here. The empty string is the unset
	 * value.
	 */
	public String exposedCount = "";
	public String receivedCoinCount = "";
	public String lastExposedReadTime = "";

	@Override
	public String getLastExposedReadTime() {
		return lastExposedReadTime;
	}

	@Override
	public String getExposedCount() {
		return exposedCount;
	}

	@Override
	public void setExposedCount(String nval) {
		// This compares references, not contents: passing the same String object skips the write,
		// while an equal but distinct string still writes. Null becomes "", so the field never
		// holds null after a set.
		if (nval == exposedCount)
			return;
		if (nval == null)
			nval = "";
		exposedCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"exposedCount",exposedCount);
	}

	@Override
	public String getReceivedCoinCount() {
		return receivedCoinCount;
	}

	@Override
	public void setReceivedCoinCount(String nval) {
		if (nval == receivedCoinCount)
			return;
		if (nval == null)
			nval = "";
		receivedCoinCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"receivedCoinCount",receivedCoinCount);
	}

	@Override
	public void setLastExposedReadTime(String nval) {
		if (nval == lastExposedReadTime)
			return;
		if (nval == null)
			nval = "";
		lastExposedReadTime = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"lastExposedReadTime",lastExposedReadTime);
	}

	@Override
	public void loadMulti(boolean force) {
		// The fallback is the current field, or "" when it is null. A missing key therefore keeps
		// what is already in memory, which is "" on a fresh instance.
		exposedCount = StoreHolder.INSTANCE.getStore().get(tableName(),"exposedCount",exposedCount != null ? exposedCount : "");
		receivedCoinCount = StoreHolder.INSTANCE.getStore().get(tableName(),"receivedCoinCount",receivedCoinCount != null ? receivedCoinCount : "");
		lastExposedReadTime = StoreHolder.INSTANCE.getStore().get(tableName(),"lastExposedReadTime",lastExposedReadTime != null ? lastExposedReadTime : "");
	}

	@Override
	public void saveMulti() {
		// Writes all three keys whether or not they changed since the last write.
		StoreHolder.INSTANCE.getStore().put(tableName(),"exposedCount",exposedCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"receivedCoinCount",receivedCoinCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"lastExposedReadTime",lastExposedReadTime);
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
		return "ad_float_coin";
	}
}

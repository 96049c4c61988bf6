/*
 * Stores one boolean under the key read_history in the "database_up" table of the shared store.
 * The flag starts false, is loaded with its current value as fallback, and is written on every set
 * and on saveMulti.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

@SuppressWarnings("all")
public final class DataBaseUpConfImp implements IMultiData, DatabaseUpConf {
	public boolean readHistory = false;

	@Override
	public void setReadHistory(boolean nval) {
		readHistory = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_history",readHistory);
	}

	@Override
	public boolean getReadHistory() {
		return readHistory;
	}

	@Override
	public void loadMulti(boolean force) {
		readHistory = StoreHolder.INSTANCE.getStore().get(tableName(),"read_history",readHistory);
	}

	@Override
	public void saveMulti() {
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_history",readHistory);
	}

	@Override
	public boolean isLazy() {
		// Unlike the other classes in this package shown here, this one returns false from isLazy.
		return false;
	}

	@Override
	public String toString() {
		return JsonHolder.GSON.toJson(this);
	}

	@Override
	public String tableName() {
		return "database_up";
	}
}

package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.c_2;
import com.gallatec.multi.d_2;

/**
 * Holds three string values under the table name "ad_float_coin". The keys are camelCase and must
 * be spelled the same in each setter, in loadMulti and in saveMulti.
 */
@SuppressWarnings("all")
public final class AdFloatCoinCacheImp implements IMultiData, AdFloatCoinConf {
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
		// This is an identity test, not equals(). Only the very same String object skips the
		// write; an equal but distinct string is still written.
		if (nval == exposedCount)
			return;
		// Null is stored as "", so after any setter call the field is never null.
		if (nval == null)
			nval = "";
		exposedCount = nval;
		c_2.a.b().c(tableName(),"exposedCount",exposedCount);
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
		c_2.a.b().c(tableName(),"receivedCoinCount",receivedCoinCount);
	}

	@Override
	public void setLastExposedReadTime(String nval) {
		if (nval == lastExposedReadTime)
			return;
		if (nval == null)
			nval = "";
		lastExposedReadTime = nval;
		c_2.a.b().c(tableName(),"lastExposedReadTime",lastExposedReadTime);
	}

	@Override
	public void loadMulti(boolean force) {
		c_2 rule = c_2.a;
		// A null field is replaced with "" before it is passed, so the third argument is never
		// null.
		exposedCount = rule.b().a(tableName(),"exposedCount",exposedCount != null ? exposedCount : "");
		receivedCoinCount = rule.b().a(tableName(),"receivedCoinCount",receivedCoinCount != null ? receivedCoinCount : "");
		lastExposedReadTime = rule.b().a(tableName(),"lastExposedReadTime",lastExposedReadTime != null ? lastExposedReadTime : "");
	}

	@Override
	public void saveMulti() {
		c_2 rule = c_2.a;
		rule.b().c(tableName(),"exposedCount",exposedCount);
		rule.b().c(tableName(),"receivedCoinCount",receivedCoinCount);
		rule.b().c(tableName(),"lastExposedReadTime",lastExposedReadTime);
	}

	@Override
	public boolean isLazy() {
		return true;
	}

	@Override
	public String toString() {
		return d_2.b.toJson(this);
	}

	@Override
	public String tableName() {
		return "ad_float_coin";
	}
}

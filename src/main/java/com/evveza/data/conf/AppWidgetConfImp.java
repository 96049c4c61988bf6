/*
 * Holds widget display counters for the "AppWidget" table. For history and for benefit, it keeps a
 * total count, a per-day count and a date string, plus one boolean award flag. loadMulti fills the
 * seven fields from the shared StoreHolder store, each setter writes its key through immediately,
 * and saveMulti rewrites all seven. Store keys are spelled exactly like the field names.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

@SuppressWarnings("all")
public final class AppWidgetConfImp implements IMultiData, AppWidgetConf {
	/**
	 * Int counters start at 0, and setters store any int unchecked, including negative values.
	 * Nothing in this class resets a day count when its date changes, so callers must keep each
	 * count and date pair consistent.
	 */
	public int historyShowTotalCount = 0;
	public String historyShowDate = "";
	public int benefitShowTotalCount = 0;
	public String benefitShowDate = "";
	public int historyShowDayCount = 0;
	public boolean isGetWidgetAward = false;
	public int benefitShowDayCount = 0;

	@Override
	public void setBenefitShowDayCount(int nval) {
		// Primitive setters skip the identity check and write on every call, even when the value
		// is unchanged.
		benefitShowDayCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"benefitShowDayCount",benefitShowDayCount);
	}

	@Override
	public void setHistoryShowDayCount(int nval) {
		historyShowDayCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"historyShowDayCount",historyShowDayCount);
	}

	@Override
	public void setBenefitShowTotalCount(int nval) {
		benefitShowTotalCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"benefitShowTotalCount",benefitShowTotalCount);
	}

	@Override
	public void setBenefitShowDate(String nval) {
		// Returns early only for the same String object. Otherwise null is normalised to "" before
		// both the field update and the store write, so the stored date is never null.
		if (nval == benefitShowDate)
			return;
		if (nval == null)
			nval = "";
		benefitShowDate = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"benefitShowDate",benefitShowDate);
	}

	@Override
	public void setIsGetWidgetAward(boolean nval) {
		// The setter name setIsGetWidgetAward pairs with the getter isGetWidgetAward. Both read
		// and write the store key "isGetWidgetAward".
		isGetWidgetAward = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"isGetWidgetAward",isGetWidgetAward);
	}

	@Override
	public void setHistoryShowDate(String nval) {
		if (nval == historyShowDate)
			return;
		if (nval == null)
			nval = "";
		historyShowDate = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"historyShowDate",historyShowDate);
	}

	@Override
	public int getBenefitShowDayCount() {
		return benefitShowDayCount;
	}

	@Override
	public void setHistoryShowTotalCount(int nval) {
		historyShowTotalCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"historyShowTotalCount",historyShowTotalCount);
	}

	@Override
	public String getHistoryShowDate() {
		return historyShowDate;
	}

	@Override
	public int getHistoryShowTotalCount() {
		return historyShowTotalCount;
	}

	@Override
	public int getBenefitShowTotalCount() {
		return benefitShowTotalCount;
	}

	@Override
	public boolean isGetWidgetAward() {
		return isGetWidgetAward;
	}

	@Override
	public void loadMulti(boolean force) {
		// Int and boolean keys fall back to the current field. String keys fall back to the field
		// or "" if it is null. A fresh instance with no stored data therefore keeps 0, "" and
		// false.
		historyShowTotalCount = StoreHolder.INSTANCE.getStore().get(tableName(),"historyShowTotalCount",historyShowTotalCount);
		historyShowDate = StoreHolder.INSTANCE.getStore().get(tableName(),"historyShowDate",historyShowDate != null ? historyShowDate : "");
		benefitShowTotalCount = StoreHolder.INSTANCE.getStore().get(tableName(),"benefitShowTotalCount",benefitShowTotalCount);
		benefitShowDate = StoreHolder.INSTANCE.getStore().get(tableName(),"benefitShowDate",benefitShowDate != null ? benefitShowDate : "");
		historyShowDayCount = StoreHolder.INSTANCE.getStore().get(tableName(),"historyShowDayCount",historyShowDayCount);
		isGetWidgetAward = StoreHolder.INSTANCE.getStore().get(tableName(),"isGetWidgetAward",isGetWidgetAward);
		benefitShowDayCount = StoreHolder.INSTANCE.getStore().get(tableName(),"benefitShowDayCount",benefitShowDayCount);
	}

	@Override
	public String getBenefitShowDate() {
		return benefitShowDate;
	}

	@Override
	public int getHistoryShowDayCount() {
		return historyShowDayCount;
	}

	@Override
	public void saveMulti() {
		// Writes every key, so it also persists fields that were assigned directly through the
		// public fields instead of the setters.
		StoreHolder.INSTANCE.getStore().put(tableName(),"historyShowTotalCount",historyShowTotalCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"historyShowDate",historyShowDate);
		StoreHolder.INSTANCE.getStore().put(tableName(),"benefitShowTotalCount",benefitShowTotalCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"benefitShowDate",benefitShowDate);
		StoreHolder.INSTANCE.getStore().put(tableName(),"historyShowDayCount",historyShowDayCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"isGetWidgetAward",isGetWidgetAward);
		StoreHolder.INSTANCE.getStore().put(tableName(),"benefitShowDayCount",benefitShowDayCount);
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
		// The table name is mixed case, unlike the snake_case names of the other tables. The store
		// receives this exact string, so case matters.
		return "AppWidget";
	}
}

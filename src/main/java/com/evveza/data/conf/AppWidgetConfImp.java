package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.c_2;
import com.gallatec.multi.d_2;

/**
 * Seven values under "AppWidget": four int counters, two date strings and one flag. Keys equal the
 * field names, so renaming a field without also renaming its key literals keeps the old key.
 */
@SuppressWarnings("all")
public final class AppWidgetConfImp implements IMultiData, AppWidgetConf {
	public int historyShowTotalCount = 0;
	public String historyShowDate = "";
	public int benefitShowTotalCount = 0;
	public String benefitShowDate = "";
	public int historyShowDayCount = 0;
	public boolean isGetWidgetAward = false;
	public int benefitShowDayCount = 0;

	@Override
	public void setBenefitShowDayCount(int nval) {
		// Int and boolean setters write on every call with no comparison. Only the two String
		// setters can skip a write, and only when given the same object.
		benefitShowDayCount = nval;
		c_2.a.b().c(tableName(),"benefitShowDayCount",benefitShowDayCount);
	}

	@Override
	public void setHistoryShowDayCount(int nval) {
		historyShowDayCount = nval;
		c_2.a.b().c(tableName(),"historyShowDayCount",historyShowDayCount);
	}

	@Override
	public void setBenefitShowTotalCount(int nval) {
		benefitShowTotalCount = nval;
		c_2.a.b().c(tableName(),"benefitShowTotalCount",benefitShowTotalCount);
	}

	@Override
	public void setBenefitShowDate(String nval) {
		// The same-reference check runs first, then null becomes "", so the stored date is never
		// null.
		if (nval == benefitShowDate)
			return;
		if (nval == null)
			nval = "";
		benefitShowDate = nval;
		c_2.a.b().c(tableName(),"benefitShowDate",benefitShowDate);
	}

	@Override
	public void setIsGetWidgetAward(boolean nval) {
		isGetWidgetAward = nval;
		c_2.a.b().c(tableName(),"isGetWidgetAward",isGetWidgetAward);
	}

	@Override
	public void setHistoryShowDate(String nval) {
		if (nval == historyShowDate)
			return;
		if (nval == null)
			nval = "";
		historyShowDate = nval;
		c_2.a.b().c(tableName(),"historyShowDate",historyShowDate);
	}

	@Override
	public int getBenefitShowDayCount() {
		return benefitShowDayCount;
	}

	@Override
	public void setHistoryShowTotalCount(int nval) {
		historyShowTotalCount = nval;
		c_2.a.b().c(tableName(),"historyShowTotalCount",historyShowTotalCount);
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
		c_2 rule = c_2.a;
		// Ints and booleans pass the current value as the third argument. Strings have null
		// replaced with "".
		historyShowTotalCount = rule.b().a(tableName(),"historyShowTotalCount",historyShowTotalCount);
		historyShowDate = rule.b().a(tableName(),"historyShowDate",historyShowDate != null ? historyShowDate : "");
		benefitShowTotalCount = rule.b().a(tableName(),"benefitShowTotalCount",benefitShowTotalCount);
		benefitShowDate = rule.b().a(tableName(),"benefitShowDate",benefitShowDate != null ? benefitShowDate : "");
		historyShowDayCount = rule.b().a(tableName(),"historyShowDayCount",historyShowDayCount);
		isGetWidgetAward = rule.b().a(tableName(),"isGetWidgetAward",isGetWidgetAward);
		benefitShowDayCount = rule.b().a(tableName(),"benefitShowDayCount",benefitShowDayCount);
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
		c_2 rule = c_2.a;
		rule.b().c(tableName(),"historyShowTotalCount",historyShowTotalCount);
		rule.b().c(tableName(),"historyShowDate",historyShowDate);
		rule.b().c(tableName(),"benefitShowTotalCount",benefitShowTotalCount);
		rule.b().c(tableName(),"benefitShowDate",benefitShowDate);
		rule.b().c(tableName(),"historyShowDayCount",historyShowDayCount);
		rule.b().c(tableName(),"isGetWidgetAward",isGetWidgetAward);
		rule.b().c(tableName(),"benefitShowDayCount",benefitShowDayCount);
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
		return "AppWidget";
	}
}

/*
 * Caches sixteen ad reward values, fourteen strings and two booleans, for the "ad_reward_cache"
 * table of the shared StoreHolder store. The fields are public and start as "" or false. loadMulti
 * overwrites them from the store, each setter writes its one key through at once, and saveMulti
 * rewrites every key. The store keys are snake_case strings that differ from the field names, so
 * the key literals, not the field names, decide which stored data is read. Each key literal
 * appears three times, in its setter, in loadMulti and in saveMulti, and all three must stay
 * identical.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

@SuppressWarnings("all")
public final class AdRewardCacheImp implements IMultiData, AdRewardCacheConf {
	/**
	 * Counts and times are strings that this class stores and returns as given. Any parsing or
	 * arithmetic happens in callers, and "" stands for a value that was never set.
	 */
	public String floatDialogFreeFinishCount = "";
	public String readScreenTextRewardLastExposedTime = "";
	public String readScreenRewardFirstAdCount = "";
	public String readScreenRewardRealExposedAdCount = "";
	public String readScreenRewardFinishCount = "";
	/**
	 * The two boolean fields need no null handling. Their setters write on every call, even when
	 * the value is unchanged.
	 */
	public boolean readScreenRewardReachFirstCount = false;
	public String readScreenRewardLastAdCount = "";
	public boolean readScreenTextRewardFirstShowFlag = false;
	public String bannerRewardExposedCount = "";
	public String floatFreeDialogLastExposedTime = "";
	public String bannerRewardFinishCount = "";
	public String readScreenRewardExposedCount = "";
	public String bannerRewardLastExposedTime = "";
	public String floatFreeDialogExposedCount = "";
	public String readScreenRewardRealExposedCount = "";
	public String readScreenRewardFirstRealAdCount = "";

	@Override
	public String getFloatFreeDialogLastExposedTime() {
		return floatFreeDialogLastExposedTime;
	}

	@Override
	public String getBannerRewardExposedCount() {
		return bannerRewardExposedCount;
	}

	@Override
	public void setReadScreenRewardFirstRealAdCount(String nval) {
		// The == test matches only the identical String object. For example, setting a freshly
		// built "3" while the field already holds an equal "3" still writes again. A null argument
		// is stored as "" under read_screen_reward_first_real_ad_count.
		if (nval == readScreenRewardFirstRealAdCount)
			return;
		if (nval == null)
			nval = "";
		readScreenRewardFirstRealAdCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_first_real_ad_count",readScreenRewardFirstRealAdCount);
	}

	@Override
	public String getFloatDialogFreeFinishCount() {
		return floatDialogFreeFinishCount;
	}

	@Override
	public void setReadScreenRewardExposedCount(String nval) {
		if (nval == readScreenRewardExposedCount)
			return;
		if (nval == null)
			nval = "";
		readScreenRewardExposedCount = nval;
		// Writes under read_screen_reward_exposed_count. This counter is distinct from the "real"
		// exposed counter kept under read_screen_reward_real_exposed_count.
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_exposed_count",readScreenRewardExposedCount);
	}

	@Override
	public void setReadScreenTextRewardFirstShowFlag(boolean nval) {
		// There is no equality check for primitives, so every call writes
		// read_screen_text_reward_first_show_flag.
		readScreenTextRewardFirstShowFlag = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_text_reward_first_show_flag",readScreenTextRewardFirstShowFlag);
	}

	@Override
	public String getReadScreenRewardFirstRealAdCount() {
		return readScreenRewardFirstRealAdCount;
	}

	@Override
	public void setFloatFreeDialogLastExposedTime(String nval) {
		if (nval == floatFreeDialogLastExposedTime)
			return;
		if (nval == null)
			nval = "";
		floatFreeDialogLastExposedTime = nval;
		// The key uses the word order float_free_dialog, while floatDialogFreeFinishCount below
		// uses float_dialog_free. Each spelling must stay as it is or stored values stop matching.
		StoreHolder.INSTANCE.getStore().put(tableName(),"float_free_dialog_last_exposed_time",floatFreeDialogLastExposedTime);
	}

	@Override
	public String getFloatFreeDialogExposedCount() {
		return floatFreeDialogExposedCount;
	}

	@Override
	public void setReadScreenRewardReachFirstCount(boolean nval) {
		readScreenRewardReachFirstCount = nval;
		// Always writes read_screen_reward_reach_first_count, including when nval equals the
		// current value.
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_reach_first_count",readScreenRewardReachFirstCount);
	}

	@Override
	public void setReadScreenRewardRealExposedCount(String nval) {
		if (nval == readScreenRewardRealExposedCount)
			return;
		if (nval == null)
			nval = "";
		readScreenRewardRealExposedCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_real_exposed_count",readScreenRewardRealExposedCount);
	}

	@Override
	public void setFloatDialogFreeFinishCount(String nval) {
		if (nval == floatDialogFreeFinishCount)
			return;
		if (nval == null)
			nval = "";
		floatDialogFreeFinishCount = nval;
		// The key float_dialog_free_finish_count mirrors the field's own word order, not the
		// float_free_dialog order of the two neighbouring dialog fields.
		StoreHolder.INSTANCE.getStore().put(tableName(),"float_dialog_free_finish_count",floatDialogFreeFinishCount);
	}

	@Override
	public void setBannerRewardFinishCount(String nval) {
		if (nval == bannerRewardFinishCount)
			return;
		if (nval == null)
			nval = "";
		bannerRewardFinishCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"banner_reward_finish_count",bannerRewardFinishCount);
	}

	@Override
	public String getBannerRewardFinishCount() {
		return bannerRewardFinishCount;
	}

	@Override
	public void setReadScreenRewardRealExposedAdCount(String nval) {
		if (nval == readScreenRewardRealExposedAdCount)
			return;
		if (nval == null)
			nval = "";
		readScreenRewardRealExposedAdCount = nval;
		// read_screen_reward_real_exposed_ad_count and read_screen_reward_real_exposed_count
		// differ only by "_ad". Swapping them would read one counter into the other's field.
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_real_exposed_ad_count",readScreenRewardRealExposedAdCount);
	}

	@Override
	public void setReadScreenRewardLastAdCount(String nval) {
		if (nval == readScreenRewardLastAdCount)
			return;
		if (nval == null)
			nval = "";
		readScreenRewardLastAdCount = nval;
		// The "last" ad count key is read_screen_reward_last_ad_count. It is separate from the
		// "first" counts stored under read_screen_reward_first_ad_count and
		// read_screen_reward_first_real_ad_count.
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_last_ad_count",readScreenRewardLastAdCount);
	}

	@Override
	public void setReadScreenRewardFirstAdCount(String nval) {
		if (nval == readScreenRewardFirstAdCount)
			return;
		if (nval == null)
			nval = "";
		readScreenRewardFirstAdCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_first_ad_count",readScreenRewardFirstAdCount);
	}

	@Override
	public String getReadScreenTextRewardLastExposedTime() {
		return readScreenTextRewardLastExposedTime;
	}

	@Override
	public void loadMulti(boolean force) {
		// Each string key falls back to its current field value, with null replaced by "". An
		// absent key therefore leaves the field unchanged, which for a fresh instance means "" for
		// strings and false for the two booleans.
		floatDialogFreeFinishCount = StoreHolder.INSTANCE.getStore().get(tableName(),"float_dialog_free_finish_count",floatDialogFreeFinishCount != null ? floatDialogFreeFinishCount : "");
		readScreenTextRewardLastExposedTime = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_text_reward_last_exposed_time",readScreenTextRewardLastExposedTime != null ? readScreenTextRewardLastExposedTime : "");
		readScreenRewardFirstAdCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_first_ad_count",readScreenRewardFirstAdCount != null ? readScreenRewardFirstAdCount : "");
		readScreenRewardRealExposedAdCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_real_exposed_ad_count",readScreenRewardRealExposedAdCount != null ? readScreenRewardRealExposedAdCount : "");
		readScreenRewardFinishCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_finish_count",readScreenRewardFinishCount != null ? readScreenRewardFinishCount : "");
		// Boolean keys pass the field itself as fallback, since a primitive cannot be null.
		readScreenRewardReachFirstCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_reach_first_count",readScreenRewardReachFirstCount);
		readScreenRewardLastAdCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_last_ad_count",readScreenRewardLastAdCount != null ? readScreenRewardLastAdCount : "");
		readScreenTextRewardFirstShowFlag = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_text_reward_first_show_flag",readScreenTextRewardFirstShowFlag);
		bannerRewardExposedCount = StoreHolder.INSTANCE.getStore().get(tableName(),"banner_reward_exposed_count",bannerRewardExposedCount != null ? bannerRewardExposedCount : "");
		floatFreeDialogLastExposedTime = StoreHolder.INSTANCE.getStore().get(tableName(),"float_free_dialog_last_exposed_time",floatFreeDialogLastExposedTime != null ? floatFreeDialogLastExposedTime : "");
		bannerRewardFinishCount = StoreHolder.INSTANCE.getStore().get(tableName(),"banner_reward_finish_count",bannerRewardFinishCount != null ? bannerRewardFinishCount : "");
		readScreenRewardExposedCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_exposed_count",readScreenRewardExposedCount != null ? readScreenRewardExposedCount : "");
		bannerRewardLastExposedTime = StoreHolder.INSTANCE.getStore().get(tableName(),"banner_reward_last_exposed_time",bannerRewardLastExposedTime != null ? bannerRewardLastExposedTime : "");
		floatFreeDialogExposedCount = StoreHolder.INSTANCE.getStore().get(tableName(),"float_free_dialog_exposed_count",floatFreeDialogExposedCount != null ? floatFreeDialogExposedCount : "");
		readScreenRewardRealExposedCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_real_exposed_count",readScreenRewardRealExposedCount != null ? readScreenRewardRealExposedCount : "");
		readScreenRewardFirstRealAdCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_screen_reward_first_real_ad_count",readScreenRewardFirstRealAdCount != null ? readScreenRewardFirstRealAdCount : "");
	}

	@Override
	public void saveMulti() {
		// Writes all sixteen keys in field declaration order, unchanged ones included. The key
		// strings must match those in loadMulti and the setters, or a value saved here is never
		// read back.
		StoreHolder.INSTANCE.getStore().put(tableName(),"float_dialog_free_finish_count",floatDialogFreeFinishCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_text_reward_last_exposed_time",readScreenTextRewardLastExposedTime);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_first_ad_count",readScreenRewardFirstAdCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_real_exposed_ad_count",readScreenRewardRealExposedAdCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_finish_count",readScreenRewardFinishCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_reach_first_count",readScreenRewardReachFirstCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_last_ad_count",readScreenRewardLastAdCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_text_reward_first_show_flag",readScreenTextRewardFirstShowFlag);
		StoreHolder.INSTANCE.getStore().put(tableName(),"banner_reward_exposed_count",bannerRewardExposedCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"float_free_dialog_last_exposed_time",floatFreeDialogLastExposedTime);
		StoreHolder.INSTANCE.getStore().put(tableName(),"banner_reward_finish_count",bannerRewardFinishCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_exposed_count",readScreenRewardExposedCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"banner_reward_last_exposed_time",bannerRewardLastExposedTime);
		StoreHolder.INSTANCE.getStore().put(tableName(),"float_free_dialog_exposed_count",floatFreeDialogExposedCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_real_exposed_count",readScreenRewardRealExposedCount);
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_first_real_ad_count",readScreenRewardFirstRealAdCount);
	}

	@Override
	public String getReadScreenRewardFirstAdCount() {
		return readScreenRewardFirstAdCount;
	}

	@Override
	public boolean isLazy() {
		// Reports true for isLazy to the IMultiData caller.
		return true;
	}

	@Override
	public String getBannerRewardLastExposedTime() {
		return bannerRewardLastExposedTime;
	}

	@Override
	public String getReadScreenRewardRealExposedAdCount() {
		return readScreenRewardRealExposedAdCount;
	}

	@Override
	public String getReadScreenRewardFinishCount() {
		return readScreenRewardFinishCount;
	}

	@Override
	public String toString() {
		// Serializes this object's public fields to JSON through the shared JsonHolder.GSON
		// instance.
		return JsonHolder.GSON.toJson(this);
	}



	@Override
	public String getReadScreenRewardLastAdCount() {
		return readScreenRewardLastAdCount;
	}




	@Override
	public void setFloatFreeDialogExposedCount(String nval) {
		if (nval == floatFreeDialogExposedCount)
			return;
		if (nval == null)
			nval = "";
		floatFreeDialogExposedCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"float_free_dialog_exposed_count",floatFreeDialogExposedCount);
	}

	@Override
	public void setBannerRewardExposedCount(String nval) {
		if (nval == bannerRewardExposedCount)
			return;
		if (nval == null)
			nval = "";
		bannerRewardExposedCount = nval;
		StoreHolder.INSTANCE.getStore().put(tableName(),"banner_reward_exposed_count",bannerRewardExposedCount);
	}

	/**
	 * The boolean getter uses the get prefix, not is, to match the accessor name declared by the
	 * interface.
	 */
	@Override
	public boolean getReadScreenTextRewardFirstShowFlag() {
		return readScreenTextRewardFirstShowFlag;
	}


	@Override
	public boolean getReadScreenRewardReachFirstCount() {
		return readScreenRewardReachFirstCount;
	}


	@Override
	public String getReadScreenRewardExposedCount() {
		return readScreenRewardExposedCount;
	}






	@Override
	public String getReadScreenRewardRealExposedCount() {
		return readScreenRewardRealExposedCount;
	}


	@Override
	public void setReadScreenTextRewardLastExposedTime(String nval) {
		if (nval == readScreenTextRewardLastExposedTime)
			return;
		if (nval == null)
			nval = "";
		readScreenTextRewardLastExposedTime = nval;
		// The key contains "text", as does the first-show flag key. The other read_screen_reward
		// keys do not.
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_text_reward_last_exposed_time",readScreenTextRewardLastExposedTime);
	}

	@Override
	public void setReadScreenRewardFinishCount(String nval) {
		if (nval == readScreenRewardFinishCount)
			return;
		if (nval == null)
			nval = "";
		readScreenRewardFinishCount = nval;
		// A null finish count is written as "", the same value a fresh instance holds before
		// loading.
		StoreHolder.INSTANCE.getStore().put(tableName(),"read_screen_reward_finish_count",readScreenRewardFinishCount);
	}


	@Override
	public void setBannerRewardLastExposedTime(String nval) {
		if (nval == bannerRewardLastExposedTime)
			return;
		if (nval == null)
			nval = "";
		bannerRewardLastExposedTime = nval;
		// Writes banner_reward_last_exposed_time, which loadMulti reads back on the next load.
		StoreHolder.INSTANCE.getStore().put(tableName(),"banner_reward_last_exposed_time",bannerRewardLastExposedTime);
	}


	@Override
	public String tableName() {
		// This name is the first argument of every store call above. Changing it moves all sixteen
		// values to a different namespace, leaving previously stored ones unread.
		return "ad_reward_cache";
	}
}

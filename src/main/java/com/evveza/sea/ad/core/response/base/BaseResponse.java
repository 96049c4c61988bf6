/*
 * Base class for one loaded ad. It wraps the source's native ad object together with the AdSlot it
 * was requested for and stamps the creation time. Most AdResponse queries are answered by reading
 * the slot's contentItem.adContent configuration. Pricing is kept locally, mainly through
 * updateEcpm, which derives the real and sort ECPM either from the bid or from the insured floor.
 * Each instance owns its own AdState and AdExtra, and subclasses supply the event hooks such as
 * onShow, onClick and onFailed.
 */
package com.evveza.sea.ad.core.response.base;

import android.text.TextUtils;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.view.container.NativeViewBase;

public abstract class BaseResponse<T> implements AdResponse {


  /**
   * Most getters below dereference adSlot.contentItem.adContent, so a null slot or null content
   * makes them throw NullPointerException.
   */
  public AdSlot adSlot;
  /** 媒体 */
  protected String cpName = "";
  /** 来源请求id */
  protected String adRequestId = "";



  /***************广告组件信息***************/
  /** 广告来源ecpm */
  protected int ecpm = 0;

  /**
   * The floor copied from adContent each time updateEcpm runs.
   */
  protected int insuredEcpm;
  protected int realEcpm;
  /** 广告来源平均ecpm*/
  protected int averageEcpm;

  /** 广告排序权重 */
  protected int sortEcpm;
  /** 广告调度优先级 */
  public int meddlePriority;
  /** 广告呈现样式id */
  protected int style = 0;
  /** 广告行为 */
  protected int behavior = 0;
  /** 广告实际行为 */
  protected int behaviorCode = 0;
  /** 广告创建时间 */
  protected long createTime;
  /** 广告物料id */
  protected int material = 0;
  /** 来源广告数据 */
  public T nativeAd;
  /** 广告状态对象 */
  protected AdState adState = new AdState();
  /** 绑定的View */
  NativeViewBase adView;
  /**
   * Leaves adSlot, nativeAd and createTime unset, so slot-based getters fail until adSlot is
   * assigned.
   */
  @Deprecated
  BaseResponse() {
  }

  public BaseResponse(T nativeAd, AdSlot adSlot) {
    this.nativeAd = nativeAd;
    this.adSlot = adSlot;
    // Wall-clock milliseconds taken at construction, not at load or show time.
    this.createTime = System.currentTimeMillis();
  }

  @Override
  public void setSortEcpm(int sortEcpm){
    this.sortEcpm = sortEcpm;
  }

  @Override
  public void setMeddlePriority(int meddlePriority){
    this.meddlePriority = meddlePriority;
  }

  @Override
  public void setRealEcpm(int realEcpm){
    this.realEcpm = realEcpm;
  }

  @Override
  public void setAverageEcpm(int averageEcpm){
    this.averageEcpm = averageEcpm;
  }

  @Override
  public int getAverageEcpm(){
    return averageEcpm;
  }


  /**
   * getRequestId returns this value, and it stays an empty string until this is called.
   */
  public void setAdRequestId(String adRequestId){
    this.adRequestId = adRequestId;
  }

  public void setMaterial(int material){
    this.material = material;
  }

  public void setCp(String cp){
    this.cpName = cp;
  }

  public void setNativeAd(T ad){
    this.nativeAd = ad;
  }

  public void setStyle(int style){
    this.style = style;
  }

  public void setBehavior(int behavior){
    this.behavior = behavior;
  }

  public void setInsuredEcpm(int ecpm){
    this.insuredEcpm = ecpm;
  }

  /**
   * Stores the source ecpm, reloads the floor, then derives real and sort ECPM from the bid when
   * bidding, otherwise from the floor. Sort is that value scaled by ratio as a percentage. For
   * example, bidding with ecpm 500 and ratio 80 gives real 500 and sort 400. Not bidding with
   * floor 300 and ratio 80 gives real 300 and sort 240.
   */
  public void updateEcpm(int ecpm){
    this.ecpm = ecpm;
    // The floor must be set before the branch, because the non-bidding path reads insuredEcpm.
    setInsuredEcpm(adSlot.contentItem.adContent.insuredEcpm);
    // Whether this response is bidding is decided by the slot's contentItem, not by this object's
    // bid type.
    if (isBidding()){
      setRealEcpm(ecpm);
      // Multiplying before dividing keeps precision, but integer division still truncates: ecpm 7
      // with ratio 50 gives sort 3.
      setSortEcpm(ecpm * getRatio() / 100);
    }else {
      setRealEcpm(insuredEcpm);
      setSortEcpm(insuredEcpm * getRatio() / 100);
    }
  }

  @Override
  public String getCp(){
    return cpName;
  }

  @Override
  public int getStyle(){
    return style;
  }


  @Override
  public int getMaterial(){
    return material;
  }
  @Override
  public int getBehavior(){
    return behavior;
  }

  @Override
  public int getBehaviorCode(){
    return behaviorCode;
  }

  @Override
  public int getEcpm(){
    return ecpm;
  }

  @Override
  public long getCreateTime() {
    return createTime;
  }

  @Override
  public int getMeddlePriority(){
    return meddlePriority;
  }

  @Override
  public int getSortEcpm(){
    return sortEcpm;
  }

  @Override
  public int getRealEcpm(){
    return realEcpm;
  }

  @Override
  public String getRequestId(){
    return adRequestId;
  }


  @Override
  public int getSourceScore() {
    return getAdSlot().contentItem.adContent.cpWeight;
  }
  @Override
  public int getCacheCount() {
    return getAdSlot().contentItem.adContent.cacheCount;
  }

  @Override
  public int getSourcePriority() {
    return getAdSlot().contentItem.adContent.priority;
  }

  @Override
  public String getSourceTitle() {
    return getAdSlot().contentItem.adContent.title;
  }

  @Override
  public String getPlacementId() {
    return getAdSlot().contentItem.adContent.placeId;
  }

  /**
   * Returns the same adContent placeId as getPlacementId.
   */
  @Override
  public String getPlacementKey() {
    return getAdSlot().contentItem.adContent.placeId;
  }

  @Override
  public String getAdTitle() {
    return getAdSlot().contentItem.adContent.title;
  }

  @Override
  public String getAdDesc() {
    String desc = getAdState().adDesc;
    // Falls back to the source title when the state's description is null or empty.
    return TextUtils.isEmpty(desc) ? getAdTitle() : desc;
  }

  @Override
  public String getDisplayName() {
    String name = getAdState().adName;
    // Falls back to the cp name from setCp, which defaults to an empty string.
    return TextUtils.isEmpty(name) ? getCp() : name;
  }

  @Override
  public int getRenderCount() {
    return getAdSlot().contentItem.adContent.renderCount;
  }

  @Override
  public boolean isDirectSell(){
    // Only the value 1 marks direct sell; every other value does not.
    return getAdSlot().contentItem.adContent.directSell == 1;
  }

  @Override
  public AdSlot getAdSlot() {
    return adSlot;
  }

  @Override
  public boolean isBidding() {
    return getAdSlot().contentItem.isBidding();
  }
  @Override
  public int getBidType() {
    return getAdSlot().contentItem.adContent.bidType;
  }

  @Override
  public int getAdType() {
    return getAdSlot().contentItem.adContent.adType;
  }

  @Override
  public int getOrder(){
    return getAdSlot().contentItem.adContent.order;
  }

  @Override
  public int getRatio() {
    return getAdSlot().contentItem.adContent.ratio;
  }

  @Override
  public int getInsuredEcpm(){
    return insuredEcpm;
  }

  @Override
  public void setBehaviorCode(int behavior){
    this.behaviorCode = behavior;
  }

  @Override
  public void setAdView(NativeViewBase adView){
    this.adView = adView;
  }

  @Override
  public NativeViewBase getAdView(){
    return adView;
  }

  @Override
  public AdState getAdState() {
    return adState;
  }

  @Override
  public int getFallbackCount() {
    return 0;
  }

  @Override
  public boolean isPreloaded() {
    return false;
  }

  public abstract void onClicked();

  public abstract void onFailed(int code, String msg);

  public abstract void onShow();

  public abstract void onClick();

  public abstract void onReport();

  public abstract void onDownloadStarted();

  @Override
  public boolean isVideoAd() {
    // Behavior 12 marks a video ad; behavior defaults to 0, so a response is not video until
    // setBehavior sets 12.
    return behavior == 12;
  }

  @Override
  public boolean isAvailable(){
    return true;
  }

  @Override
  public boolean isClickable() {
    // Every clickType other than 1 is clickable, including the default 0.
    return getAdSlot().contentItem.adContent.clickType != 1;
  }

  /**
   * Created by the field initializer, so every response starts with a non-null AdExtra.
   */
  protected AdExtra extra = new AdExtra();

  @Override
  public AdExtra getExtra() {
    return extra;
  }

  @Override
  public int getRenderType() {
    return getAdSlot().contentItem.adContent.renderType;
  }

  /**
   * Platforms whose ads can shake override this.
   */
  @Override
  public boolean isShake() {
    return false;
  }

  @Override
  public int getSensitivity() {
    return getAdSlot().contentItem.adContent.sensitivity;
  }

  @Override
  public int getClickType() {
    return getAdSlot().contentItem.adContent.clickType;
  }

  @Override
  public int getEcpmLevel() {
    return getAdSlot().contentItem.adContent.ecpmLevel;
  }

  @Override
  public int getPriceLevel() {
    // Read from this response's AdExtra, not from the slot configuration.
    return extra.level;
  }

  @Override
  public boolean isPriceReport() {
    return getAdSlot().contentItem.adContent.priceReport == 1;
  }

  @Override
  public boolean isSecondPrice() {
    // Only bid type 2 returns true; 0 and every other value return false.
    return getBidType() == 2;
  }

  @Override
  public String getChannelPlace() {
    return extra.adSourcePlace;
  }

  @Override
  public String getPoolLoser() {
    return extra.poolLoser;
  }

  @Override
  public int getUsageType() {
    // The usage type is the adContent mode field.
    return getAdSlot().contentItem.adContent.mode;
  }

  @Override
  public String getResponseKey() {
    // The key is the slot's requestKey, so responses built on the same slot object return the same
    // key.
    return getAdSlot().requestKey;
  }

  /**
   * Sources that do not show the countdown are exempt from it.
   */
  @Override
  public boolean isCountdownExempt() {
    // Any showCountdown value other than 1 makes the response exempt.
    return getAdSlot().contentItem.adContent.showCountdown != 1;
  }

  @Override
  public int getCountdownTime() {
    return getAdSlot().contentItem.adContent.time;
  }
}

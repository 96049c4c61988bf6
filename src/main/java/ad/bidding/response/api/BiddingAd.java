package ad.bidding.response.api;

/**
 * 封装广告公域数据的统一调用
 */
public interface BiddingAd {

    /**
     * 获取广告源
     * @return 源
     */
    String getSourceName();

    /**
     * 竞价成功回调
     */
    void biddingSuccess(int price);

    /**
     * 竞价失败回调
     * @param price   价格
     * @param reason  失败的原因
     * @param message 信息
     */
    void biddingFail(int price, int reason, String message);

    /**
     * 广告请求后 是否可以使用
     * @return true 可以 false 不可以使用
     */
    boolean isAvailable();

    /**
     * Contract for this value is set by implementors; none is given here.
     */
    int getLevel();

    /**
     * 获取广告源平台出价
     * @return 获取广告源平台出价
     */
    public int getPlatformPrice();
    /**
     * 获取二价处理后的结算价格
     * @return 结算价格
     */
    public int getFinalPrice();

    /**
     * 获取广告返回的价格
     * @return 广告返回的价格
     */
    public int getBidPrice();

    /**
     * 获取按比例计算后的价格
     * @return 按比例计算后的价格
     */
    public int getRealPrice();
    /**
     * 根据广告源 获取相关的平台
     * @return 平台
     */
    String getPlatform();

    /**
     * Implementations in this file return 0 when no ad is bound.
     */
    int getBidType();




    /************* 业务功能  ***************/
    int getAdType();

    /**
     * Implementations in this file return an empty string when no ad is bound.
     */
    String getId();


    /***************** 生命周期 *******************/
    /**
     * 广告销毁的回调
     */
    void onDestroy();

    /**
     * 广告暂停的回调
     */
    void onPause();

    /**
     * 广告恢复的回调
     */
    void onResume();
}

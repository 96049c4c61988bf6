package ads.core;

/**
 * Adds setSensibility, which AdSlot also carries per request, and isReady for the current load.
 */
public interface AdRatioLoader extends AdLoader2 {

    void setSensibility(float sensibility);

    // 当前加载的广告是否已经准备好
    boolean isReady();

}

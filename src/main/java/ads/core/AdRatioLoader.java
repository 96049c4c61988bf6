package ads.core;

/**
 * Adds setPercent, the loader's price percent that its bid params carry, and isReady for the
 * current load.
 */
public interface AdRatioLoader extends AdLoader2 {

    void setPercent(float percent);

    // 当前加载的广告是否已经准备好
    boolean isReady();

}

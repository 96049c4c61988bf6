package app.ad.base;

import android.app.Activity;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.AdRequest2;

/**
 * 广告提供者接口
 * <p>
 * 负责广告的创建、展示和释放。
 */
public interface AdProvider<Cfg> {

    /** 获取当前广告布局 ID */
    int getLayout();

    /**
     * Builds the load-task slot for one request from the provider's current state.
     */
    AdSlot createSlot(AdRequest2 request);

    /** 创建 AdHolder */
    AdHolder<Cfg> createHolder(int layout);

    /**
     * 记录广告展示
     *
     * @param config  配置对象
     */
    void recordShow(Cfg config);

    /**
     * 广告点击
     *
     * @param activity 当前 Activity
     * @param config   广告配置（Cfg 类型）
     */
    void onClick(Activity activity, Cfg config);

    /**
     * 判断广告是否可以展示
     */
    boolean isReady();

    /** 释放广告资源 */
    void destroy();
}

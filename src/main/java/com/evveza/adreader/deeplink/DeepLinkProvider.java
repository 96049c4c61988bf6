/*
 * Contract shared by the deep-link fetchers. setParams supplies input, fetch starts an
 * asynchronous lookup that ends in an AttributionListener callback, parse turns raw text into
 * AttributionData or null, and release drops resources. The interface also holds shared constants,
 * including sample values and the reconnect limit.
 */
package com.evveza.adreader.deeplink;

import com.evveza.adreader.attribution.AttributionData;
import com.evveza.adreader.attribution.AttributionListener;

public interface DeepLinkProvider {
    /**
     * A percent-encoded query string of utm parameters, kept as a sample value.
     */
    String DEFAULT_UTM_PARAMS = "utm_source=google&utm_medium=banner&utm_term=top1&utm_content=yycontent&" +
            "utm_campaign=sampleagency181_%E9%98%85%E5%8F%8B_Android_TW%2FHK%2FMO_install_facebook_237563_" +
            "%5Bcv300fb-yy34-BWFB-1026_1_237563%5D_1012_sxy_1&anid=admob";
    /**
     * Two sample links in the app's own scheme and read path, each carrying bookInfo and channelId
     * query parameters.
     */
    String[] SAMPLE_DEEPLINKS = new String[]{
            "yueyoureader://host:8082/read?_src_=fb" +
                    "&bookInfo=eXVleW91OumcuOaAu%2BWAkui%2Fve%2B8mui0oumYgOWJjeWmu%2BS9oOmrmOaUgOS4jei1tzw7P" +
                    "jAyMzcxNDg8Oz4wPDs%2BYWRwbGluaw%3D%3D&channelId=cv300wq-yy34-BWFB-1044_1_237148&hideSplash=1",
            "yueyoureader://host:8082/read?_src_=fb" +
                    "&bookInfo=eXVleW91OuWGsuWWnOaWsOWomO%2B8mumcjeWwkeWkqeS7t%2BWwj%2BWoh%2BWmuzw7PjAyMzc1NjM8Oz4wPDs%2BYWRwbGluaw%3D%3D" +
                    "&channelId=cv300wq-yy34-BWFB-1026_1_237563&hideSplash=1"
    };
    /**
     * GoogleReferrerFetcher allows this many reconnects after a failed setup and reports this
     * value as the count on final failure.
     */
    int RETRY_LIMIT = 3;
    int MAX_RETRIES = 9;
    boolean ENABLED = false;

    /**
     * 接收一个DeepLinkParams对象，包含获取所需的输入
     *
     * @param params DeepLinkParams对象
     */
    void setParams(DeepLinkParams params);

    /**
     * 解析归因原始数据的具体方法
     *
     * @param source 归因原始数据
     * @return 返回一个AttributionData对象，其中存储的是解析后的结果，解析失败时为null
     */
    AttributionData parse(String source);

    /**
     * 深链接的获取方法
     *
     * @param listener 监听器，在获取完成时发送消息
     */
    void fetch(AttributionListener listener);

    /**
     * 释放资源
     */
    void release();
}

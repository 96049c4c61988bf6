/*
 * Callback carrying a possibly null attribution result, with its retry count and source name.
 */
package com.evveza.adreader.attribution;

import androidx.annotation.Nullable;

public interface AttributionListener {

    /**
     * 归因获取完成的回调
     *
     * @param attributionData 归因数据
     */
    void onFetchResult(@Nullable AttributionData attributionData, int retryCount, String source);
}

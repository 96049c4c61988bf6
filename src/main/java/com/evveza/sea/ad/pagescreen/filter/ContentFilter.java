package com.evveza.sea.ad.pagescreen.filter;

import com.evveza.sea.ad.view.config.AdContentItem;

/**
 * Decides per config item and position; a filtered result means the item is not requested.
 */
public interface ContentFilter {

    /**
     * 过滤广告
     *
     * @param position 过滤的广告位
     * @return  FilterResult.filtered = true 表示过滤该广告
     *          FilterResult.filtered = false 表示不过滤该广告
     */
    FilterResult shouldFilter(AdContentItem adContentItem, int position);
}

/*
 * Filters content items by their mode and the screen position. Mode FIRST is blocked at position 5
 * and mode SECOND at position 15. At a special origin an item is blocked if it has either mode or
 * if isCpBlocked is false for its cp. So an item with mode 0 passes there only when its cp is
 * blocked.
 */
package com.evveza.sea.ad.pagescreen.filter;

import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.helper.AdTextUtils;

public class SourceFilter implements ContentFilter{



    /**
     * @param adContentItem 广告配置项
     * @param position 广告屏数
     * @return 是否已被限制请求
     */
    @Override
    public FilterResult shouldFilter(AdContentItem adContentItem, int position) {

        boolean filter = false;
        AdContent adContent = adContentItem.adContent;
        if (adContent.mode == Mode.FIRST && position == 5) {
            filter = true;
        }else if (adContent.mode == Mode.SECOND && position == 15) {
            filter = true;
        }else if (AdTextUtils.isSpecialOrigin(position)
                && (adContent.mode == Mode.SECOND || adContent.mode == Mode.FIRST
                || !AdTextUtils.isCpBlocked(adContent.cp))){
            filter = true;
        }

        if (filter){
            return new FilterResult(true, false);
        }else {
            return new FilterResult(false, false);
        }
    }

    /**
     * Both helpers compare a raw mode value with the Mode constants and do not read any item.
     */
    public boolean isSecondMode(int mode){
        return mode == Mode.SECOND;
    }

    public boolean isFirstMode(int mode){
        return mode == Mode.FIRST;
    }


    interface Mode{
        int FIRST = 1;
        int SECOND = 2;
    }
}

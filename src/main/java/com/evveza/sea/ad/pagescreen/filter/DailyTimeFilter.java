/*
 * Decides whether a content item is skipped because of time rules. The no-effect time string comes
 * from speedRep for special origins, and is left empty when speedRep is null, or from the item's
 * own config otherwise. A non-empty string that FailTimeController.isInEffectTime rejects gives a
 * result with filtered and userConfig both true. If the string is empty or accepted,
 * FailTimeController.shouldBlockRequest decides, and a block gives filtered true with userConfig
 * false.
 */
package com.evveza.sea.ad.pagescreen.filter;

import android.text.TextUtils;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.view.config.SpeedRepConfig;
import com.evveza.sea.ad.fail.control.FailTimeController;
import com.evveza.sea.ad.helper.AdTextUtils;

public class DailyTimeFilter implements ContentFilter {

    @Override
    public FilterResult shouldFilter(AdContentItem adContentItem, int position) {
        String effectTime = "";
        if (AdTextUtils.isSpecialOrigin(position)) {
            SpeedRepConfig speedRep = adContentItem.adContent.speedRep;
            if (speedRep != null) {
                effectTime = speedRep.noEffectTime;
            }
        } else {
            effectTime = adContentItem.adContent.noEffectTime;
        }
        if (AdManager.AdDebugConfig.enabled) {
            String message = "无返回每天生效起止时间，配置: " + effectTime;
        }
        if (!TextUtils.isEmpty(effectTime)) {
            if (!FailTimeController.isInEffectTime(effectTime)) {
                return new FilterResult(true, true);
            }
        }

        boolean filterByFailTime = FailTimeController.shouldBlockRequest(adContentItem, position);
        if (filterByFailTime) {
            if (AdManager.AdDebugConfig.enabled) {
                String message = "无返回过滤，广告商: " + adContentItem.adContent.cp + " 代码位: " + adContentItem.adContent.placeId;
            }
            return new FilterResult(true, false);
        }

        return new FilterResult(false, false);
    }


}

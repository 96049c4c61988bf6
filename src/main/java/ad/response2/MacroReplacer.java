/*
 * Fills placeholder tokens in a URL template according to the exact value of cp and returns the
 * rewritten text. At most one branch runs, and an unmatched or null cp returns the URL unchanged.
 * Depending on the branch, values come from recordable, slot, the price and id arguments,
 * playSecond or the current clock. Many tokens get fixed text such as "-999" or "0" instead of a
 * measured value. Tokens not named in the chosen branch stay in the URL.
 */
package ad.response2;

import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;

import app.ad.nativead.AdRecordable;
import ads.core.AdSlot;

public class MacroReplacer {

    /**
     * For any matching cp, targetUrlStr must be non-null, and so must whichever of recordable or
     * slot that branch reads.
     */
    public static String replaceMacros(String targetUrlStr, String cp, long playSecond, String clickId, AdSlot slot,
                                       int price, String encryptPrice, String reqId, AdRecordable recordable) {
        if ("kdxf".equals(cp)) {
            targetUrlStr = targetUrlStr.replace("__OS__", "0");
        } else if ("jixin".equals(cp)) {
            // Click times go in as the raw getClickUpTime and getClickTime values, unscaled,
            // unlike the seconds tokens in a later branch.
            targetUrlStr = targetUrlStr
                    .replace("__re_down_x__", "-999")
                    .replace("__re_down_y__", "-999")
                    .replace("__re_up_x__", "-999")
                    .replace("__re_up_y__", "-999")
                    .replace("__utc_end_tms__", "" + recordable.getClickUpTime())
                    .replace("__utc_tms__", "" + recordable.getClickTime());
        } else if ("huaweiapi".equals(cp)) {
            targetUrlStr = targetUrlStr
                    .replace("__HW_W__", "" + recordable.getWidth())
                    .replace("__HW_H__", "" + recordable.getHeight());
        } else if ("bx".equals(cp)) {
            // The price goes in twice, as plain text from String.valueOf and as encryptPrice.
            // encryptPrice and reqId must be non-null here, because String.replace throws
            // NullPointerException on a null replacement.
            targetUrlStr = targetUrlStr
                    .replace("__clk_abs_x__", "-999")
                    .replace("__clk_abs_y__", "-999")
                    .replace("__clk_up_abs_x__", "-999")
                    .replace("__clk_up_abs_y__", "-999")
                    .replace("__WIDTH__", "" + recordable.getWidth())
                    .replace("__HEIGHT__", "" + recordable.getHeight())
                    .replace("__bid_price_plain__", String.valueOf(price))
                    .replace("__bid_price__", encryptPrice)
                    .replace("__bid_id__", reqId);
        } else if ("jumo".equals(cp)) {
            targetUrlStr = targetUrlStr
                    .replace("__LEMON__C_UP_TIME__", "-999")
                    .replace("__LEMON__C_DOWN_OFFSET_X__", "-999")
                    .replace("__LEMON__C_DOWN_OFFSET_Y__", "-999")
                    .replace("__LEMON__C_UP_OFFSET_X__", "-999")
                    .replace("__LEMON__C_UP_OFFSET_Y__", "-999")
                    .replace("__LEMON__CLICKAREA__", "0")
                    .replace("__LEMON__DOWN_X_ABS__", "-999")
                    .replace("__LEMON__DOWN_Y_ABS__", "-999")
                    .replace("__LEMON__UP_X_ABS__", "-999")
                    .replace("__LEMON__UP_Y_ABS__", "-999");
        } else if ("360api".equals(cp)) {
            // playSecond fills both the duration token and the seconds token, and is scaled for
            // the milliseconds token, so 15 becomes "15000".
            String duration = "" + playSecond;
            String click_tms = "" + recordable.getClickTime(); /*点击时间戳(ms)*/
            String click_end_tms = "" + recordable.getClickUpTime(); /*抬起时间戳(ms)*/
            // Integer division truncates: a click time of 1234567 gives "1234".
            String click_ts = "" + (recordable.getClickTime() / 1000); /*点击时间戳(s)*/
            String click_end_ts = "" + (recordable.getClickUpTime() / 1000); /*抬起时间戳(s)*/
            targetUrlStr = targetUrlStr
                    .replace("__re_up_x__", "-999")
                    .replace("__re_up_y__", "-999")
                    .replace("__re_down_x__", "-999")
                    .replace("__re_down_y__", "-999")
                    .replace("__utc_tms__", click_tms)
                    .replace("__utc_end_tms__", click_end_tms)
                    .replace("__utc_ts__", click_ts)
                    .replace("__utc_end_ts__", click_end_ts)
                    .replace("__video_duration__", duration)
                    .replace("__play_sec__", duration)
                    .replace("__play_msec__", String.valueOf(playSecond * 1000));
        } else if ("tairui".equals(cp)) {
            // Start and end tokens both get this single clock reading, not the recorded click
            // times.
            long currentTimeMillis = System.currentTimeMillis();

            String st = String.valueOf(currentTimeMillis);

            String et = String.valueOf(currentTimeMillis);
            // Any click type other than 2 maps to 0; for example, type 1 gives "__SLD__" the value
            // "0".
            int type = 2 == recordable.getClickType() ? 2 : 0;
            // With a null clickId, the CLICK_ID token is left in the URL as it is.
            if (null != clickId) {
                targetUrlStr = targetUrlStr.replace("CLICK_ID", clickId);
            }
            targetUrlStr = targetUrlStr.replace("__AZMX__", "-999");
            targetUrlStr = targetUrlStr.replace("__AZMY__", "-999");
            targetUrlStr = targetUrlStr.replace("__AZCX__", "-999");
            targetUrlStr = targetUrlStr.replace("__AZCY__", "-999");
            targetUrlStr = targetUrlStr.replace("__DSMX__", "-999");
            targetUrlStr = targetUrlStr.replace("__DSMY__", "-999");
            targetUrlStr = targetUrlStr.replace("__DSCX__", "-999");
            targetUrlStr = targetUrlStr.replace("__DSCY__", "-999");
            targetUrlStr = targetUrlStr.replace("__TS__", st);
            targetUrlStr = targetUrlStr.replace("__AZMTS__", st);
            targetUrlStr = targetUrlStr.replace("__STS__", st);
            targetUrlStr = targetUrlStr.replace("__ETS__", et);
            targetUrlStr = targetUrlStr.replace("__SLD__", type + "");
            targetUrlStr = targetUrlStr.replace("__VD__", playSecond + "");
            // Reads slot.width and slot.height directly, so slot must be non-null for this branch.
            targetUrlStr = targetUrlStr.replace("__AMSW__", slot.width + "");/*容器宽度*/
            targetUrlStr = targetUrlStr.replace("__AMSH__", slot.height + "");/*容器高度*/
        } else if ("jdtgapi".equals(cp)) {
            String channelName = AdManager.getChannelName();
            // TextUtils.isEmpty is true for both null and "", and in either case the URL comes
            // back with both OAID tokens unfilled.
            if (TextUtils.isEmpty(channelName)) {
                return targetUrlStr;
            }
            // "__OAID1__" does not contain "__OAID__", so this order cannot clobber it; the two
            // tokens get the channel name and YYUtils.md5 of it.
            targetUrlStr = targetUrlStr.replace("__OAID__", channelName);
            targetUrlStr = targetUrlStr.replace("__OAID1__", YYUtils.md5(channelName));
        }
        return targetUrlStr;
    }
}

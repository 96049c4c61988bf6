/*
 * Static helpers for the ad module cover several jobs: display text for ad buttons, titles,
 * descriptions and counters; MD5-based cache keys and request/trace ids; keyword checks that
 * decide whether a native ad is blocked; and small Android utilities for threads, touches,
 * installed packages, URLs and colors. The only shared state is a lazily cached content height.
 * The title/description builders pull the legal-reading hint from resources. The keyword checks
 * read title, description and app name through the same NativeAdDelegate getters.
 */
package com.evveza.sea.ad.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import com.evveza.sea.ad.reader.bean.CommerceAdConfig;

import java.util.Random;

public class AdTextUtils {
    /**
     * Zero means not yet computed; getContentHeight fills it on first use.
     */
    private static int cachedScreenHeight = 0;

    /**
     * Type 64 is checked before the download flag, so a downloadable 64 still shows "去直播间". A
     * native ad that carries app details is a download ad. response and its info must be non-null.
     */
    public static String getJumpButtonText(AdContainer response) {
        if (response.getInfo().getAdType() == 64)
            return "去直播间";
        if (response instanceof NativeAdDelegate && !((NativeAdDelegate) response).isNoAppInfo())
            return "立即下载";
        return "查看详情";
    }

    /**
     * 构建广告md5
     */
    public static String buildMd5Key(String adPos, String titleStr, String descStr, String appName,
                                     String imgUrl, String adType, int adSource, int advTypeTemp, boolean isDownload) {
        // Nulls become empty strings so a missing field adds nothing to the hash input instead of
        // the text "null"; adType is not normalized and contributes "null" when null.
        if (titleStr == null)
            titleStr = "";
        if (descStr == null)
            descStr = "";
        if (appName == null)
            appName = "";
        if (imgUrl == null)
            imgUrl = "";
        // Fields are joined with no separator, the flag encoded as 1 or 0, and the hex digest is
        // lowercased.
        return YYUtils.md5(adPos + titleStr + descStr + appName + imgUrl + adType + adSource + advTypeTemp + (isDownload ? 1 : 0)).toLowerCase();
    }

    /**
     * 生成当前请求requestId
     */
    public static String generateRequestId(String adPos, String adPlaceId) {
        // Package name, client id, ad position, place id, current millis and a random value
        // between the two eight-digit bounds are joined with underscores before hashing, so calls
        // in the same millisecond still differ unless the random draw repeats.
        String randId = AdManager.getClientId();
        String packageName = YYAppUtil.getPackageName(AdManager.getAppContext());
        return YYUtils.md5(packageName + "_" + randId + "_" + adPos + "_" + adPlaceId + "_" + System.currentTimeMillis() + "_" + YYUtils.getRandom(10000000, 99999999));
    }

    /**
     * Three independent random draws are interleaved with client id, time, position, book and
     * chapter, with no separators, then hashed.
     */
    public static String generateTraceId(int adPos, int bookId, int chapterId) {
        int r1 = YYUtils.getRandom(100000000, 999999999);
        int r2 = YYUtils.getRandom(100000000, 999999999);
        int r3 = YYUtils.getRandom(100000000, 999999999);
        return YYUtils.md5(AdManager.getClientId() + r1 + System.currentTimeMillis() + r2 + adPos + bookId + r3 + chapterId);
    }

    /**
     * Returns two elements and fills a missing side with the legal-reading hint: both present pass
     * through, both empty give {hint, ""}, one present gives {thatText, hint}. A null context
     * returns the inputs unchanged, possibly null.
     */
    public static String[] getTitleAndDescWithHint(Context context, String title, String desc) {
        if (context == null)
            return new String[]{title, desc};
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            return new String[]{title, desc};
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            String hint = YYUtils.getString(context, R.string.yyad_support_legal_read);
            return new String[]{hint, ""};
        } else if (!TextUtils.isEmpty(title)) {
            String hint = YYUtils.getString(context, R.string.yyad_support_legal_read);
            return new String[]{title, hint};
        } else {
            String hint = YYUtils.getString(context, R.string.yyad_support_legal_read);
            return new String[]{desc, hint};
        }
    }

    public static String formatCoupon(int couponAmount) {
        return "￥" + couponAmount;
    }

    /**
     * Amounts print as plain integers, e.g. (100, 20) gives "满100减20".
     */
    public static String formatFullReduction(int conditionAmount, int couponAmount) {
        return String.format("满%s减%s", conditionAmount, couponAmount);
    }

    /**
     * Goes through formatCount, so 15600 renders as "销量 1.5w".
     */
    public static String formatSalesCount(int salesCount) {
        return String.format("销量 %s", formatCount(salesCount));
    }

    public static String formatViewerCount(int viewerCount) {
        return String.format("观看人数: %s", formatCount(viewerCount));
    }

    /**
     * 格式化标题、描述，并增加免责声明
     */
    public static String[] truncateTitleDesc(Context context, String title, String desc, int maxTitleLength) {
        if (context == null)
            return new String[]{title, desc};
        String legalRead = YYUtils.getString(context, R.string.yyad_support_legal_read);
        if (!TextUtils.isEmpty(title))
            title = title.trim();
        if (!TextUtils.isEmpty(desc))
            desc = desc.trim();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            // The hint is appended only when the trimmed title is at most maxTitleLength
            // characters: with 10, "Hello" becomes "Hello " + hint, while an 11-character title
            // stays as is.
            title = title.length() > maxTitleLength ? title : (title + " " + legalRead);
            return new String[]{title, desc};
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            return new String[]{legalRead, ""};
        } else {
            // With exactly one side present, the hint takes the first slot and the present text
            // goes second.
            title = TextUtils.isEmpty(title) ? desc : title;
            return new String[]{legalRead, title};
        }
    }

    /**
     * Below 10,000 the number prints as is; up to 9,999,999 it is shown in units of ten thousand
     * with one decimal. Subtracting 0.05 before %.1f makes the decimal mostly truncate: 15600
     * gives 1.56 - 0.05 = 1.51, printed "1.5w" rather than "1.6w". Negative counts and counts from
     * 10,000,000 up both yield "1000w+". The decimal separator follows the default locale.
     */
    @SuppressLint("DefaultLocale")
    public static String formatCount(int count) {
        if (count >= 0 && count < 10000) {
            return "" + count;
        } else if (count >= 10000 && count < 10000000) {
            return String.format("%.1f", (count / 10000.f) - 0.05) + "w";
        } else {
            return "1000w+";
        }
    }

    /**
     * Screen height minus 60dp, computed once and cached. A non-positive result fails the check
     * above, so it is recomputed on the next call.
     */
    public static int getContentHeight() {
        int contentHeight = cachedScreenHeight;
        if (contentHeight > 0) {
            return contentHeight;
        }
        contentHeight = ScreenUtils.getScreenHeight(AdManager.getAppContext()) - YYUtils.dp2px(AdManager.getAppContext(), 60.f);
        cachedScreenHeight = contentHeight;
        return contentHeight;
    }

    /**
     * Returns one or two lines. When both are present, both are trimmed, and a title shorter than
     * minTitleLength gets " " + hint appended: with 8, "Sale" becomes "Sale " + hint. Otherwise
     * the single present text is returned alone, or the hint when neither is present. A title of
     * only spaces trims to empty and is replaced by the hint.
     */
    public static String[] buildTitleDescWithHint(Context context, String title, String desc, int minTitleLength) {
        String hint;
        if (context != null) {
            hint = YYUtils.getString(context, R.string.yyad_support_legal_read);
        } else {
            hint = "支持正版阅读";
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            title = title.trim();
            desc = desc.trim();
        } else {
            // only one of them is present: it becomes the single line
            title = !TextUtils.isEmpty(title) ? title.trim() : (!TextUtils.isEmpty(desc) ? desc.trim() : "");
            desc = "";
        }
        if (!TextUtils.isEmpty(title)) {
            title = title.length() < minTitleLength ? title + " " + hint : title;
        } else {
            title = hint;
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            return new String[]{title, desc};
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            return new String[]{hint};
        } else {
            return new String[]{title};
        }
    }

    /**
     * getPackageInfo throws when the package is absent; that and any other exception, such as one
     * from a null context, read as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Blocks only native ads whose cp the config matches. It returns true on the first descList
     * entry found as a substring of the title, description or app name. A missing app info counts
     * as an empty app name, and an empty entry matches any non-empty field.
     */
    public static boolean shouldBlockRenderAd(CommerceAdConfig commerceAdConfig, TemplateRenderer renderResponse) {
        if (!(renderResponse instanceof NativeAdDelegate))
            return false;
        NativeAdDelegate nativeResponse = (NativeAdDelegate) renderResponse;
        if (commerceAdConfig == null || !commerceAdConfig.matchesCp(nativeResponse.getInfo().getCp()))
            return false;

        String title = nativeResponse.getTitle();
        String description = nativeResponse.getDescription();
        String appName = nativeResponse.getAppInfo() == null ? "" : nativeResponse.getAppInfo().appName;
        if (commerceAdConfig.descList == null)
            return false;

        for (String str : commerceAdConfig.descList) {
            if (!TextUtils.isEmpty(title) && title.contains(str)) {
                return true;
            }
            if (!TextUtils.isEmpty(description) && description.contains(str)) {
                return true;
            }
            if (!TextUtils.isEmpty(appName) && appName.contains(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares thread identity with the main looper's thread, so it can be called from any thread.
     */
    public static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Thread mainThread = mainLooper.getThread();
        Thread currentThread = Thread.currentThread();
        return currentThread == mainThread;
    }

    /**
     * Runs the same substring test as shouldBlockRenderAd over the blocked-word list; a null,
     * disabled or empty config never blocks. nativeResponse must be non-null.
     */
    public static boolean shouldBlockNativeAd(BlockedWordsConfig blockingAdConfig, NativeAdDelegate nativeResponse) {
        if (blockingAdConfig == null || blockingAdConfig.words == null || blockingAdConfig.isDisabled())
            return false;

        if (blockingAdConfig.words.size() <= 0) {
            return false;
        }

        String title = nativeResponse.getTitle();
        String description = nativeResponse.getDescription();
        String appName = nativeResponse.getAppInfo() == null ? "" : nativeResponse.getAppInfo().appName;
        for (String word : blockingAdConfig.words) {
            if (!TextUtils.isEmpty(title) && title.contains(word)) {
                return true;
            }
            if (!TextUtils.isEmpty(description) && description.contains(word)) {
                return true;
            }
            if (!TextUtils.isEmpty(appName) && appName.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getX and getY are relative to the view that received the event, so only the measured size is
     * checked, with strict bounds. For width 100, x = 50 is inside while x = 0 or 100 is outside,
     * and an unmeasured view contains no touch.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (event == null)
            return false;
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        if (view == null)
            return false;
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        return eventX > 0 && eventX < width && eventY > 0 && eventY < height;
    }

    public static boolean isSpecialOrigin(int adSource) {
        return adSource == 665;
    }

    public static boolean isCpBlocked(String cp) {
        return false;
    }

    /**
     * Follows shouldBlockRenderAd's match order but only logs: first the config, then the first
     * matching word and field. It has no NativeAdDelegate type check.
     */
    public static void logKeywordMatch(CommerceAdConfig commerceAdConfig, NativeAdDelegate nativeResponse) {
        if (commerceAdConfig == null || !commerceAdConfig.matchesCp(nativeResponse.getInfo().getCp()))
            return;
        YYLog.logE("YYNativeObj", commerceAdConfig.toString());
        String title = nativeResponse.getTitle();
        String description = nativeResponse.getDescription();
        String appName = nativeResponse.getAppInfo() == null ? "" : nativeResponse.getAppInfo().appName;
        if (commerceAdConfig.descList == null)
            return;
        for (String word : commerceAdConfig.descList) {
            if (!TextUtils.isEmpty(title) && title.contains(word)) {
                YYLog.logE("YYNativeObj", "关键字：" + word + " 匹配上了标题：" + title);
                return;
            }
            if (!TextUtils.isEmpty(description) && description.contains(word)) {
                YYLog.logE("YYNativeObj", "关键字：" + word + " 匹配上了描述：" + description);
                return;
            }
            if (!TextUtils.isEmpty(appName) && appName.contains(word)) {
                YYLog.logE("YYNativeObj", "关键字：" + word + " 匹配上了应用名称：" + appName);
                return;
            }
        }
    }

    /**
     * A null activity, a null url or no app handling ACTION_VIEW throws; the exception is printed
     * and swallowed.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alpha 255 keeps the color opaque; each channel is drawn from 0 to 255 with a fresh Random
     * per call.
     */
    public static int randomColor() {
        Random random = new Random();
        int alpha = 255;
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);
        return Color.argb(alpha, red, green, blue);
    }
}

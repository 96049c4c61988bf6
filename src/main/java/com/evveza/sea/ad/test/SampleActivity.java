/*
 * A test screen for loading and showing each ad format through a chosen platform adapter. The user
 * picks a platform, edits the app key, place ID and extra key/value rows, and rebuildAdRequest
 * turns these into requestConfig and resolves adLoader from AdManager's session. Each ad button
 * reaches onClick, which builds an AdSlot from the current requestConfig and calls an adLoader
 * method with a listener for that format. Loaded ads either go through a confirmation dialog or
 * are posted to the main thread and drawn into adFrame inside adContainer. Closing always goes
 * through closeButton, and currentAd gets the activity's pause and resume.
 */
package com.evveza.sea.ad.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATSDK;
import com.anythink.debug.api.ATDebuggerUITest;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.toast.YYToast;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.BaseAdPlatform;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponseUtils;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.core.response.activity.ActivityAware;
import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.fullscreen.FullScreenBindable;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertBindable;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.reward.RewardAd;
import com.evveza.sea.ad.reward.RewardListener;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.template.TemplateAdListener;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.request.AdSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * onCreate registers this activity as the click listener for each direct Button child of the
 * button group, so every ad-format button and both tool buttons arrive in onClick; the other
 * controls are wired with method references instead.
 */
public class SampleActivity extends AppCompatActivity implements View.OnClickListener {

    /** 全屏覆盖的容器 */
    RelativeLayout adFrame;
    /** 广告下方遮罩层 */
    ViewGroup coverView;
    /** 全屏覆盖的容器的外层 */
    ViewGroup adContainer;
    /** 关闭按钮 */
    ImageView closeButton;

    /** 当前广告 */
    NativeAdItem currentAd;

    /** 当前选择的广告请求参数 */
    AdContent requestConfig;
    /** 当前选择的广告商接口 */
    BaseAdPlatform adLoader;

    /**
     * Matched in onCreate against both the keys and the values of cpOptions to choose the
     * spinner's start position; a name matching neither falls back to position 0 and shows a
     * warning toast.
     */
    String defaultCpName = "GOOGLE";
    // 测试 appKey
    String appKey = "YOUR_ADMOB_APP_ID";
    // 测试 placeId
    String defaultPlaceId = "YOUR_ADMOB_PLACE_ID";
    final int defaultBannerStyle = 230;

    /**
     * These three views are assigned in onCreate after the platform spinner's listener is set, and
     * rebuildAdRequest reads all of them, so any rebuild must run after onCreate has assigned
     * them.
     */
    EditText appKeyEdit;
    EditText placeIdEdit;
    LinearLayout extraFieldsGroup;

    /**
     * Merged into the request's extra map after the user's rows, so an entry here overrides a user
     * row with the same key.
     */
    Map<String, String> extraParams = new HashMap<String, String>() {{
        put("mgPlaceId", "YOUR_MG_PLACE_ID");
    }};

    /**
     * A LinkedHashMap keeps insertion order, so onCreate's toArray of the keys gives spinner
     * position n the n-th entry, and the selected label's value is written into placeIdEdit.
     */
    LinkedHashMap<String, String> placeIdOptions = new LinkedHashMap<String, String>() {
        {
            put("Admob-插屏", "YOUR_ADMOB_INTERSTITIAL_ID");
            put("Admob-激励视频", "YOUR_ADMOB_REWARDED_ID");
        }
    };

    /**
     * Keys are the labels shown in the platform spinner and values become requestConfig.cp, which
     * AdManager uses to look up the adapter. Insertion order is the spinner order, and the
     * start-index search in onCreate relies on it.
     */
    LinkedHashMap<String, String> cpOptions = new LinkedHashMap<String, String>() {
        {
            put("GOOGLE", "admob");
            put("PANGLE", "pangle");
            put("TOPON", "topon");
            put("Mintegral", "Mintegral");
            put("liftoff", "liftoff");
        }
    };

    /**
     * Maps each layout label to the numeric ID that setLayout receives for banner template and
     * native ads. The first entry, 402, equals the start value of selectedLayoutId, so the ID
     * matches spinner position 0 before any selection callback runs.
     */
    LinkedHashMap<String, Integer> layoutOptions = new LinkedHashMap<String, Integer>() {
        {
            put("突出样式", 402);
            put("电商样式1", 410);
            put("电商样式2", 411);
            put("电商样式3", 412);
            put("电商样式4", 413);
            put("电商样式5", 414);
            put("普通Banner样式", 230);
            put("普通Banner电商样式", 231);
            put("20:3 Banner样式", 301);
            put("20:3 Banner电商样式", 303);
            put("双Banner样式", 302);
            put("双Banner电商样式", 304);
        }
    };

    List<NewAdContentExtraView> extraViews = new ArrayList<>();

    /**
     * Empty until the platform spinner's first selection callback; until then rebuildAdRequest has
     * not run, so adLoader stays null and onClick refuses to load.
     */
    String selectedCpValue = "";
    String selectedCpName = "";
    /**
     * Empty until the layout spinner reports a selection, so the config toast can show a blank
     * layout name before that callback.
     */
    String selectedLayoutName = "";
    int selectedLayoutId = 402;

    /**
     * 内部使用，列举广告请求参数
     */
    public static class NewAdContentExtraView extends LinearLayout {

        TextView keyView;
        TextView valueView;

        /**
         * Inflates the row layout into this view itself, so the row is its own root, then wires
         * the remove button to removeSelf.
         */
        public NewAdContentExtraView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);

            inflate(context, R.layout.yy_test_extra, this);
            keyView = findViewById(R.id.yy_test_extra_key);
            valueView = findViewById(R.id.yy_test_extra_value);
            findViewById(R.id.yy_test_extra_remove).setOnClickListener(this::removeSelf);
        }

        /**
         * Detaches the row only if it is attached. rebuildAdRequest walks only the group's current
         * children, so a removed row stops counting at the next rebuild, not at once.
         */
        private void removeSelf(View view) {
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }

        /**
         * Trimmed, so a key of only spaces becomes empty and rebuildAdRequest skips the whole row.
         */
        public String getExtraKey() {
            return keyView.getText().toString().trim();
        }

        /**
         * Trimmed like the key, and an empty value also makes rebuildAdRequest skip the row.
         */
        public String getExtraValue() {
            return valueView.getText().toString().trim();
        }
    }

    /**
     * 重新配置广告商。将请求参数设置进广告商
     */
    private void rebuildAdRequest() {
        // A fresh AdContent is built on every call, so extras from earlier rebuilds never linger.
        // The fields set here take fixed values, and cp, appKey, placeId and extra come from the
        // current controls. Text typed into the boxes has no effect until this runs again, either
        // on a platform selection or on the config button.
        requestConfig = new AdContent();
        requestConfig.siteId = -1;
        requestConfig.isMultiLevel = 2;
        requestConfig.style = "";
        requestConfig.time = 0;
        requestConfig.canClosed = 1;
        requestConfig.placeId = "";
        requestConfig.adType = 1;
        requestConfig.priority = 1;
        requestConfig.cp = selectedCpValue;//广告商
        requestConfig.appKey = appKeyEdit.getText().toString().trim();
        // 請求的 placeId 從這裡取出
        requestConfig.placeId = placeIdEdit.getText().toString().trim();
        // Only NewAdContentExtraView children count, and rows with an empty key or value are
        // dropped. For duplicate keys the later row wins. Example: rows ("a","1"), ("a","2") and
        // ("","3") give {"a":"2"}, then the extraParams entries are added on top.
        requestConfig.extra = new HashMap<>();
        // 遍歷所有額外配置請求項
        for (int i = 0; i < extraFieldsGroup.getChildCount(); i++) {
            View childAt = extraFieldsGroup.getChildAt(i);
            if (childAt instanceof NewAdContentExtraView) {
                NewAdContentExtraView extraView = (NewAdContentExtraView) childAt;
                String key = extraView.getExtraKey();
                String value = extraView.getExtraValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    requestConfig.extra.put(key, value);
                }
            }
        }
        //設置写死的額外配置
        requestConfig.extra.putAll(extraParams);

        // Replaces adLoader with the adapter matching cp and appKey. The result can be null, and
        // onClick checks for that before any load.
        adLoader = AdManager.getAdSession().getAdapter(requestConfig.cp, requestConfig.appKey);
    }

    /**
     * Clicking the close button programmatically sends every close path (ad callbacks and back
     * press) through onCloseAdClick, so the teardown lives in one place.
     */
    private void closeAd() {
        closeButton.performClick();
    }

    /**
     * Builds the confirmation dialog's message from response.getInfo(), one labelled field per
     * line, each ending in a newline.
     */
    private String buildAdInfoText(AdContainer response) {
        return "广告CP：" + response.getInfo().getCp() + "\n" +
                "Place Id：" + response.getInfo().getPlacementId() + "\n" +
                "Network CP：" + response.getInfo().getCp() + "\n" +
                "Network PlaceId：" + response.getInfo().getPlacementKey() + "\n";
    }

    /**
     * 开屏广告
     */
    private void showSplashAdView(SplashAd splashAd) {
        // The container is made visible before binding, so adFrame is on screen when the splash ad
        // renders into it.
        adContainer.setVisibility(View.VISIBLE);
        // A close callback tears the container down through closeAd. An error only shows a toast,
        // so the container stays visible until the user closes it or presses back.
        splashAd.bindContainer(adFrame, new SplashListener() {
            @Override
            public void onAdClosed(AdContainer response) {
                showToast("开屏广告 关闭: ");
                closeAd();
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String msg) {
                showToast("开屏广告 错误，错误码: " + code + " 错误信息: " + msg);
            }

            @Override
            public void onClick(AdContainer response) {
                showToast("开屏广告 点击: ");
            }

            @Override
            public void onShow(AdContainer response) {
                // Inside the anonymous listener, this is the listener object and not the activity,
                // so bindResponse receives the listener paired with the response. The other ad
                // listeners and loaders in this class follow the same pattern.
                ResponseHelper.bindResponse(this, response);
            }

            @Override
            public void onAdExposed(AdContainer response) {
                showToast("开屏广告 曝光: ");
            }
        });
    }

    /**
     * 激励视频广告
     */
    private void showRewardVideoAd(RewardAd videoResponse) {
        // Here this is the activity, because the call sits outside the anonymous class. This
        // method does not put the reward ad into adFrame or show the container, yet its close
        // callback still runs closeAd.
        videoResponse.setListener(this, new RewardListener() {

            @Override
            public void onAdClosed(AdContainer response) {
                showToast("激励视频广告 关闭: ");
                closeAd();
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String msg) {
                showToast("激励视频广告 错误，错误码: " + code + " 错误信息: " + msg);
            }

            @Override
            public void onFail(int code, String msg) {
                showToast("激励视频广告 播放错误，错误码: " + code + " 错误信息: " + msg);
            }

            @Override
            public void onClick(AdContainer response) {
                showToast("激励视频广告 点击: ");
            }

            @Override
            public void onReward() {
                showToast("激励视频广告 产生激励: ");
            }

            @Override
            public void onShow(AdContainer response) {
                ResponseHelper.bindResponse(this, response);
            }

            @Override
            public void onAdExposed(AdContainer response) {
                showToast("激励视频广告 曝光: ");
            }
        });
    }

    /**
     * 插屏模板广告
     */
    private void showInsertTemplateAd(InsertBindable templateResponse) {
        // Binds the interstitial template with the activity and a listener shaped like the reward
        // one: close runs closeAd, while error, click and exposure only toast.
        templateResponse.bindListener(SampleActivity.this, new InsertListener() {
            @Override
            public void onAdClosed(AdContainer response) {
                showToast("插屏模板广告 关闭: ");
                closeAd();
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String msg) {
                showToast("插屏模板广告 错误，错误码: " + code + " 错误信息: " + msg);
            }

            @Override
            public void onClick(AdContainer response) {
                showToast("插屏模板广告 点击: ");
            }

            @Override
            public void onShow(AdContainer response) {
                ResponseHelper.bindResponse(this, response);
            }

            @Override
            public void onAdExposed(AdContainer response) {
                showToast("插屏模板广告 曝光: ");
            }
        });
    }

    /**
     * Banner模板广告
     */
    private void showFloatingBannerAd(TemplateAdView bannerTemplateAd) {
        // The layout ID is read from selectedLayoutId when the ad is displayed, so choosing a new
        // layout in the spinner affects the next banner without a rebuildAdRequest.
        bannerTemplateAd.attachView(adFrame);
        bannerTemplateAd.setLayout(selectedLayoutId);
        bannerTemplateAd.render(this, new CoverAdCallback() {
            @Override
            public void onCoverReady(NativeAdItem templateView) {
                // Storing the rendered view in currentAd lets onPause and onResume reach it. It is
                // then attached into adFrame, which postBannerAd has already made visible.
                currentAd = templateView;
                templateView.attachTo(adFrame);
                templateView.setAdListener(new TemplateAdListener() {
                    @Override
                    public void onAdClosed(AdContainer response) {
                        // Unlike the other listeners, a close here only shows a toast, so the
                        // container stays until the user taps close or presses back.
                        showToast("广告关闭");
                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onStartDownload() {

                    }

                    @Override
                    public void onError(int code, String message) {
                        showToast("加载浮层广告 错误，错误码: " + code + " 错误信息: " + message);
                    }

                    @Override
                    public void onClick(AdContainer response) {
                        showToast("广告点击");
                    }

                    @Override
                    public void onShow(AdContainer response) {
                        ResponseHelper.bindResponse(this, response);
                    }

                    @Override
                    public void onAdExposed(AdContainer response) {
                        showToast("广告曝光");
                    }
                });
            }
        });
    }

    /**
     * 自渲染广告
     */
    private void showSelfRenderAd(NativeAdItem nativeAd) {
        // currentAd is replaced so the lifecycle forwarding in onPause and onResume targets this
        // ad. The ad is then attached into adFrame, and a close callback runs closeAd.
        currentAd = nativeAd;
        nativeAd.attachTo(adFrame);
        nativeAd.setAdListener(new ResponseCallback() {
            @Override
            public void onAdClosed(AdContainer response) {
                showToast("自渲染广告 关闭: ");
                closeAd();
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String msg) {
                showToast("自渲染广告 错误，错误码: " + code + " 错误信息: " + msg);
            }

            @Override
            public void onClick(AdContainer response) {
                showToast("自渲染广告 点击: ");
            }

            @Override
            public void onShow(AdContainer response) {
                ResponseHelper.bindResponse(this, response);
            }

            @Override
            public void onAdExposed(AdContainer response) {
                showToast("自渲染广告 曝光: ");
            }
        });
    }

    /**
     * 自渲染类广告
     */
    private void showNativeDrawAd(NativeAdDelegate streamResponse) {
        // The container is shown and the delegate gets adFrame and the current layout ID before
        // rendering. The rendered NativeAdItem is handed to showSelfRenderAd, which attaches it,
        // tracks it in currentAd and installs its listener.
        adContainer.setVisibility(View.VISIBLE);
        streamResponse.attachView(adFrame);
        streamResponse.setLayout(selectedLayoutId);
        streamResponse.bindDownloadListener(this, this::showSelfRenderAd);
    }

    /**
     * 待展示广告的确认弹窗
     */
    private void showAdInfoDialog(AdContainer ad) {
        // Not cancelable, so back and outside touches leave it open and only the buttons close it.
        // The positive button passes the ad to onAdInfoDialogAction, and both buttons close the
        // dialog.
        new AlertDialog.Builder(this)
            .setTitle("广告信息")
            .setMessage(buildAdInfoText(ad))
            .setCancelable(false)
            .setPositiveButton("去展示", (di, which) -> onAdInfoDialogAction(ad, di, which))
            .setNegativeButton("关闭", (di, which) -> di.dismiss())
            .show();
    }

    /**
     * 关闭广告
     */
    private void onCloseAdClick(View view) {
        // Removes every ad view from adFrame and hides the outer container. onBackPressed then
        // sees the container as not visible and falls through to the default back handling.
        adFrame.removeAllViews();
        adContainer.setVisibility(View.GONE);
    }

    /**
     * 配置广告请求参数，将请求参数传入广告商。并提示Toast。
     */
    private void onCustomConfigClick(View v) {
        // Rebuilds the request and then confirms. The layout name in the toast is not part of
        // requestConfig, since the layout ID is read only when an ad is displayed.
        rebuildAdRequest();
        // 广告请求参数配置成功
        YYToast.showToast(this, "配置修改成功，使用广告商: " + selectedCpName+" 使用布局: "+selectedLayoutName, Toast.LENGTH_LONG, false);
    }

    /**
     * 将广告请求参数添加额外参数区域
     */
    private void onAddExtraClick(View v) {
        // New rows start empty and only join the request once both fields are filled and
        // rebuildAdRequest runs again.
        NewAdContentExtraView view = new NewAdContentExtraView(this, null);
        extraFieldsGroup.addView(view);
    }

    /**
     * 待展示广告的确认弹窗的操作
     */
    private void onAdInfoDialogAction(AdContainer ad, DialogInterface dialog, int which) {
        // Dispatches on the ad's runtime type, checking RewardAd first, so an object that is both
        // types takes the reward path. Any other type does nothing.
        if (ad instanceof RewardAd) {
            postRewardVideoAd(((RewardAd) ad));
        } else if (ad instanceof InsertBindable) {
            postInsertAd((InsertBindable) ad);
        }
    }

    /**
     * @param toast 回调统一展示的Toast
     */
    private void logAndToast(String toast) {
        // Every callback message is logged at error level under the AD_TEST tag and also shown as
        // a short toast.
        YYLog.logE("AD_TEST", toast);
        YYToast.showToast(this, toast, Toast.LENGTH_SHORT, false);
    }

    /**
     * @param toast 回调统一展示的Toast
     */
    private void showToast(String toast) {
        // Runs the log-and-toast through runOnUiThread, so callbacks on any thread can call it; on
        // the main thread the action runs at once.
        runOnUiThread(() -> logAndToast(toast));
    }

    private void showDebuggerUi(){
        ATDebuggerUITest.showDebuggerUI(this);
    }

    /**
     * Opens the MobileAds ad inspector for this activity. The close callback ignores any
     * AdInspectorError it receives.
     */
    private void showAdInspector() {
        MobileAds.openAdInspector(SampleActivity.this, new OnAdInspectorClosedListener() {
            /**
             调用完成时触发
             */
            @Override
            public void onAdInspectorClosed(@Nullable AdInspectorError error) {

            }
        });
    }

    /**
     * 切换于主线程的上屏
     */
    private void postRewardVideoAd(RewardAd videoResponse) {
        // The post helpers move display onto the main thread, so the show methods, which touch
        // views, run there whichever thread calls these helpers.
        runOnUiThread(() -> showRewardVideoAd(videoResponse));
    }

    /**
     * 切换于主线程的上屏
     */
    private void postSplashAd(SplashAd splashResponse) {
        runOnUiThread(() -> showSplashAdView(splashResponse));
    }

    /**
     * 切换于主线程的上屏
     */
    private void postInsertAd(InsertBindable templateResponse) {
        runOnUiThread(() -> showInsertTemplateAd(templateResponse));
    }

    /**
     * 切换于主线程的上屏
     */
    private void postNativeAd(NativeAdDelegate streamResponse) {
        runOnUiThread(() -> showNativeDrawAd(streamResponse));
    }

    /**
     * 切换于主线程的上屏
     */
    private void postBannerAd(TemplateAdView bannerTemplateAd) {
        // Makes the container visible, then renders the banner into adFrame on the main thread.
        adContainer.setVisibility(View.VISIBLE);
        runOnUiThread(() -> showFloatingBannerAd(bannerTemplateAd));
    }

    /**
     * 初始化TopOn并打开调试界面
     */
    private void initSdk() {
        // Starts ATSDK with its app ID and key, then shows its debugger UI 500 ms later through
        // adContainer's message queue, which runs on the main thread.
        ATSDK.init(getApplication(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        adContainer.postDelayed(()->showDebuggerUi(), 500);
    }

    @Override
    public void onBackPressed() {
        // While an ad container is showing, back closes the ad instead of leaving the screen; a
        // second press then finishes as normal.
        if (adContainer.getVisibility() == View.VISIBLE) {
            closeAd();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 点击发起广告的加载
     */
    @Override
    public void onClick(View v) {
        // adLoader is null until a rebuild has run, or when no adapter matched the chosen
        // platform. This check runs before every branch, including the two tool buttons, so those
        // also need a resolved adapter.
        if (adLoader == null) {
            YYToast.showToast(this, "配置错误，找不到该广告商，请检查配置", Toast.LENGTH_LONG, false);
            return;
        }
        // A new AdRequest2 is built for each click, so each load carries its own traceId as its
        // session ID; the site ID is fixed.
        AdRequest2 adRequest = new AdRequest2.Builder().setSiteId(5).build();
        int id = v.getId();
        // 全屏视频 (模板)
        if (id == R.id.yy_test_mix_full_screen_ad) {

            // Every branch follows this pattern: an AdSlot with a request-type constant, this
            // click's traceId and an AdContentItem wrapping the current requestConfig, then a
            // format-specific adLoader method with a typed listener. Failures toast,
            // onResponseReady reports the display and reportLoadError forwards the event.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(12)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            // Request type 12 goes through onAdStyleChange with a FullScreenLoader.
            adLoader.onAdStyleChange(this, adSlot, new FullScreenLoader() {
                @Override
                public void attachFullScreen(FullScreenBindable response) {
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载全屏视频广告 (模板) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    // this is the anonymous loader, so reportDisplay receives the loader together
                    // with the loaded data.
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 激励视频
        else if (id == R.id.yy_test_mix_reward_ad) {

            // Request type 11 goes through onAdError with a RewardLoader.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(11)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            /*
             * onLoaded: 成功请求到广告
             * onLoadFail: 请求广告失败
             */
            adLoader.onAdError(this, adSlot, new RewardLoader() {

                @Override
                public void onLoaded(RewardAd ad) {
                    // The loaded reward ad is not shown at once; the dialog lists its info, and
                    // only the positive button routes it to postRewardVideoAd through
                    // onAdInfoDialogAction.
                    showAdInfoDialog(ad);
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载激励视频广告 (模板) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });
        }
        // 激励视频
        else if (id == R.id.yy_test_mix_insert_reward_ad) {
            // Same request type 11 as the previous branch, but loaded through onAdPause with the
            // activity passed explicitly.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(11)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            /*
             * onLoaded: 成功请求到广告
             * onLoadFail: 请求广告失败
             */
            adLoader.onAdPause(SampleActivity.this, adSlot, new RewardLoader() {
                @Override
                public void onLoaded(RewardAd ad) {
                    // Unlike the previous branch, this skips the confirmation dialog and posts the
                    // reward ad for display at once.
                    postRewardVideoAd(ad);
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载激励视频广告 (模板) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });
        }
        // 插屏 (模板)
        else if (id == R.id.yy_test_mix_insert_module_ad) {
            // Request type 13 is the only branch that sets a way, with value 2, and it loads
            // through onAdPreload.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(13)
                .setWay(2)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdPreload(this, adSlot, new InsertLoader() {
                @Override
                public void attachInsert(InsertBindable response) {
                    // The interstitial goes through the confirmation dialog, where its
                    // InsertBindable type sends it to postInsertAd.
                    showAdInfoDialog(response);
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载插屏广告 (模板) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 浮层
        else if (id == R.id.yy_test_mix_floating_ad) {
            // Request type 69 goes through onAdBidding with an ActivityResponseListener.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(69)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdBidding(this, adSlot, new ActivityResponseListener() {
                @Override
                public void setActivityAware(ActivityAware response) {
                    // The ActivityAware response is passed straight to postNativeAd, so this
                    // format takes the same native path as the self-render formats.
                    postNativeAd(response);
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载浮层广告 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // Draw视频 (模板)
        else if (id == R.id.yy_test_mix_draw_module_ad) {

            // Request type 14 goes through onAdResume with a TemplateAdBinder.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(14)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdResume(this, adSlot, new TemplateAdBinder() {
                @Override
                public void bindView(TemplateAdView templateView) {
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载Draw视频广告 (模板) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 信息流 (模板)
        else if (id == R.id.yy_test_mix_feed_module_ad) {
            // Request type 15 goes through onAdReward with a TemplateAdBinder.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(15)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdReward(this, adSlot, new TemplateAdBinder() {
                @Override
                public void bindView(TemplateAdView templateView) {
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载信息流广告 (模板) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });
        }
        // banner (模板)
        else if (id == R.id.yy_test_mix_banner_module_ad) {
            // Request type 16 goes through onAdRender, and the bound TemplateAdView is sent to
            // postBannerAd.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(16)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdRender(this, adSlot, new TemplateAdBinder() {
                @Override
                public void bindView(TemplateAdView response) {
                    postBannerAd(response);
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载Banner广告 (模板) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });
        }
        // 开屏
        else if (id == R.id.yy_test_mix_splash_ad) {
            //屏幕宽和高
            int screenWidth = YYScreenUtil.getWidth(SampleActivity.this);
            // The splash slot is sized to the full screen, using the width and height from
            // YYScreenUtil.
            int screenHeight = YYScreenUtil.getHeight(SampleActivity.this);

            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(10)
                .setSize(screenWidth, screenHeight)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            // Request type 10 goes through onAdDownload. Both onLoaded and onShown hand the ad to
            // postSplashAd, which shows it inside adFrame.
            adLoader.onAdDownload(this, adSlot, new SplashLoader() {
                @Override
                public void onLoaded(SplashAd ad) {
                    postSplashAd(ad);
                }

                @Override
                public void onShown(SplashAd ad) {
                    postSplashAd(ad);
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载开屏广告 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });
        }
        // Draw视频 (自渲染)
        else if (id == R.id.yy_test_mix_draw_ad) {
            // Request type 62 goes through onAdShow with a NativeListener2.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(62)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdShow(this, adSlot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> list) {
                    // Only the first delegate is shown and the rest are ignored; an empty list
                    // would throw at get(0).
                    postNativeAd(list.get(0));
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载Draw广告 (自渲染) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 信息流 (自渲染)
        else if (id == R.id.yy_test_mix_feed_ad) {
            // Request type 63 is the only native branch with an explicit size, fixed at 690 by
            // 338.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(63)
                .setSessionId(adRequest.traceId)
                .setSize(690, 338)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            // Loaded through onAdClick, and as in the other native branches only the first
            // returned delegate is posted for display.
            adLoader.onAdClick(this, adSlot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> responses) {
                    postNativeAd(responses.get(0));
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载信息流广告 (自渲染) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 信息流混出广告
        else if (id == R.id.yy_test_mix_feed_prod_ad) {
            // Request type 66 goes through onAdClose and shows the first delegate on the native
            // path.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(66)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdClose(this, adSlot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> responses) {
                    postNativeAd(responses.get(0));
                }
                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载信息流混出广告 (自渲染) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 插屏 (自渲染)
        else if (id == R.id.yy_test_mix_insert_ad) {
            // Request type 61 goes through onAdSkip and shows the first delegate on the native
            // path.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(61)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdSkip(this, adSlot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> responses) {
                    postNativeAd(responses.get(0));
                }
                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载插屏广告 (自渲染) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 贴片 (自渲染)
        else if (id == R.id.yy_test_mix_patch_ad) {
            // Request type 60 goes through onAdFail and shows the first delegate on the native
            // path.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(60)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdFail(this, adSlot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> responses) {
                    postNativeAd(responses.get(0));
                }
                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载贴片广告 (自渲染) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // banner
        else if (id == R.id.yy_test_mix_banner_ad) {
            // Request type 67 goes through onAdTimeout and shows the first delegate on the native
            // path.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                .setRequestAdType(67)
                .setSessionId(adRequest.traceId)
                .setAdContentItem(new AdContentItem(requestConfig))
                .build();

            adLoader.onAdTimeout(this, adSlot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> responses) {
                    postNativeAd(responses.get(0));
                }
                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载Banner自渲染广告 (自渲染) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        }
        // 百度内容信息流
        else if (id == R.id.yy_test_mix_bd_web_ad) {
            // Request type 68 goes through onAdComplete and shows the first delegate on the native
            // path.
            AdSlot adSlot = new AdSlot.AdLoadTaskBuilder()
                    .setRequestAdType(68)
                    .setSessionId(adRequest.traceId)
                    .setAdContentItem(new AdContentItem(requestConfig))
                    .build();

            adLoader.onAdComplete(this, adSlot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> responses) {
                    postNativeAd(responses.get(0));
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot slot) {
                    showToast("加载Web广告 (百度内容信息流) 错误，错误码: " + code + " 错误信息: " + msg);
                }

                @Override
                public void onResponseReady(AdContainer data) {
                    AdResponseUtils.reportDisplay(this, data);
                }

                @Override
                public void reportLoadError(int eventCode, String msg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, eventCode, msg, slot);
                }
            });

        } else if (id == R.id.yy_test_tools) {
            // Starts ATSDK and opens its debugger UI; it sits after the adLoader check, like every
            // other button.
            initSdk();
        } else if (id == R.id.yy_test_admob_tools){
            // Opens the MobileAds ad inspector; it also needs a resolved adLoader to get this far.
            showAdInspector();
        }
    }

    /**
     * The lint suppression covers the labels below, which are built by concatenating literals in
     * setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yy_test_mix);
        // Hides the status bar for this screen; onDestroy resets it.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        TextView envTv = findViewById(R.id.yy_test_env);
        envTv.setText("环境：prod");
        TextView deviceIdTv = findViewById(R.id.yy_test_device_id);
        // The device and user IDs come from AdManager and are shown as fixed labels, read once
        // when the screen is created.
        deviceIdTv.setText("设备ID：" + AdManager.getDeviceExtraId());
        TextView userIdTv = findViewById(R.id.yy_test_user_id);
        userIdTv.setText("用户ID：" + AdManager.getUserId());

        // 默认选择GOOGLE，如果是修改了请留意 defaultCpName 变量。
        int selectedIndex = 0;
        boolean found = false;
        // The loop stops on the first entry whose key or value equals defaultCpName, before the
        // increment, so selectedIndex is that entry's position. Example: "GOOGLE" matches the
        // first key and gives 0, while "topon" would match the third value and give 2.
        for (Map.Entry<String, String> entry : cpOptions.entrySet()) {
            if (defaultCpName.equals(entry.getValue()) || defaultCpName.equals(entry.getKey())) {
                found = true;
                break;
            }
            selectedIndex++;
        }
        // With no match the loop has counted past every entry, so the index is reset to 0 and a
        // warning toast is shown.
        if (!found) {
            selectedIndex = 0;
            YYToast.showToast(this, "初始selectCp变量赋值错误，请检查赋值。", Toast.LENGTH_LONG, false);
        }

        // spinner 下拉框 选择广告商
        String[] cpNames = cpOptions.keySet().toArray(new String[0]);
        Spinner spinner = findViewById(R.id.yy_test_spinner_cp);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, cpNames);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner labels come from cpOptions' keys in insertion order, so position n in the
        // callback indexes cpNames directly.
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen label and its cp value are stored, and the request is rebuilt so
                // adLoader follows the selection. rebuildAdRequest reads the edit boxes and the
                // extra group, which are assigned further down in onCreate, so this callback must
                // not run before onCreate finishes.
                selectedCpName = cpNames[position];
                selectedCpValue = cpOptions.get(selectedCpName);
                rebuildAdRequest();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 可选：处理未选择的情况
            }
        });
        // Starts the platform spinner on the entry found above; the resulting selection callback
        // sets the cp fields and builds the first request.
        spinner.setSelection(selectedIndex);

        // spinner 下拉框 选择布局
        String[] layoutNames = layoutOptions.keySet().toArray(new String[0]);
        Spinner layoutSpinner = findViewById(R.id.yy_test_spinner_layout);
        ArrayAdapter<String> layoutAdapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, layoutNames);

        layoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        layoutSpinner.setAdapter(layoutAdapter);
        layoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The layout spinner is never given a start position, so it starts at its first
                // entry, whose ID already matches the start value of selectedLayoutId.
                selectedLayoutName = layoutNames[position];
                // 赋值 可选布局
                Integer layoutId = layoutOptions.get(selectedLayoutName);
                // If the lookup returns null, the previous layout ID is kept.
                if (layoutId!=null){
                    selectedLayoutId = layoutId;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 可选：处理未选择的情况
            }
        });
        // 配置广告请求参数
        findViewById(R.id.yy_test_custom_config).setOnClickListener(this::onCustomConfigClick);
        // appKey 和 placeId
        appKeyEdit = findViewById(R.id.yy_test_edit_app_key);
        appKeyEdit.setText(appKey);
        placeIdEdit = findViewById(R.id.yy_test_edit_place_id);
        placeIdEdit.setText(defaultPlaceId);
        // Rows added by the add button land here, and rebuildAdRequest reads them back in child
        // order.
        extraFieldsGroup = findViewById(R.id.yy_test_extra_group);
        findViewById(R.id.yy_test_extra_add).setOnClickListener(this::onAddExtraClick);

        // 区域与事件
        // 广告区域
        adFrame = findViewById(R.id.yy_test_mix_ad_view_group);
        coverView = findViewById(R.id.yy_test_mix_ad_view_group_cover);
        adContainer = findViewById(R.id.yy_test_mix_ad_view_group_root);
        // 关闭
        closeButton = findViewById(R.id.yy_test_mix_ad_view_group_close);
        // The close button is what closeAd clicks, so every close path ends in onCloseAdClick.
        closeButton.setOnClickListener(this::onCloseAdClick);
        // 按钮
        ViewGroup buttonGroup = findViewById(R.id.yy_test_mix_group);
        // Only direct Button children of the group get this activity as click listener; buttons
        // nested in a child layout would stay unwired.
        for (int i = 0; i < buttonGroup.getChildCount(); i++) {
            View view = buttonGroup.getChildAt(i);
            if (view instanceof Button) {
                view.setOnClickListener(this);
            }
        }
        //配置可选placeId
        String[] placeIdNames = placeIdOptions.keySet().toArray(new String[0]);
        Spinner placeIdSpinner = findViewById(R.id.yy_test_spinner_placeid);
        ArrayAdapter<String> placeIdAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, placeIdNames);

        placeIdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        placeIdSpinner.setAdapter(placeIdAdapter);
        placeIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen option replaces the text in placeIdEdit, including on the spinner's
                // first selection, which overwrites the prefilled default. The new ID reaches
                // requestConfig only at the next rebuildAdRequest.
                placeIdEdit.setText(placeIdOptions.get(placeIdNames[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 可选：处理未选择的情况
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the status-bar change made in onCreate.
        ImmersionBar.with(this).reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the ad stored by the self-render or banner path; the other formats
        // never set currentAd.
        if (currentAd != null) {
            currentAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the same stored ad, if the self-render or banner path has set one.
        if (currentAd != null) {
            currentAd.onResume();
        }
    }

}

/*
 * Shows a bottom-sheet dialog that offers ways to remove reading ads: watching a video, trading
 * coins for ad-free time or VIP, a sign-in entry, closing ads, and an embedded web page.
 * onViewCreated reads the site id and source from the arguments, loads the web page and binds
 * views. It then calls updateViews, which picks one of two layouts from the block config and sets
 * the freeAdShown, hasLogin and vipExchange flags. onStart's updateSheetLayout later reads those
 * flags to size the sheet. Each tap logs a click event keyed by site id, then notifies the host's
 * IgnoreAdListener, posts an EventBus event or opens an exchange dialog, while web view callbacks
 * toggle the loading image and rerun both layout steps after a retry.
 */
package com.evveza.adreader.ui.read;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.event.TypeEvent;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.TraceProvider;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the web view group's listener for page, touch, trace and close callbacks;
 * onViewCreated registers all of them on webViewGroup.
 */
public class IgnoreAdDialogFragment extends YYBottomSheetDialogFragment implements YYCustomWebView.WebViewCallback, YYCustomWebView.WebViewTouchListener, PageActionCallback, TraceProvider {

    /**
     * Snapshot of the exchange config taken from ReadDataManager in onViewCreated before
     * updateViews runs; null hides every exchange option. updateSheetLayout reads ReadDataManager
     * directly instead of this field.
     */
    private CoinExcChangeBean coinExchangeBean;
    /**
     * Argument key for the source; a source of 3 hides both close-ad buttons and switches the web
     * page's source query value.
     */
    protected static final String ARG_FROM = "from";
    /**
     * Argument key for the site id; only 3, 5 and 15 map to trace and event ids, and any other
     * value logs nothing.
     */
    protected static final String ARG_SITE_ID = "siteid";

    private ImageView loadingImage;
    private TextView closeAdText;
    private TextView ignoreAdText;
    private TextView signText;
    private RelativeLayout signContainer;
    private View spaceCenter;
    private int siteId;
    private int sourceFrom;
    /**
     * Derived from siteId in onViewCreated and empty for unknown sites; passed to onClickExcVip
     * and to the exchange dialog.
     */
    private String traceId = "";
    /**
     * Set by updateViews when the coin-for-ad-free offer is available; updateSheetLayout also
     * reads it to pick the sheet height.
     */
    private boolean freeAdShown = false;
    /**
     * Decides whether the sign buttons call onClickExcVip or post the sign event; updateViews sets
     * it to false whenever hasLogin is true.
     */
    private boolean vipExchange = false;
    /**
     * Set in updateViews when ReadDataManager's sign popup text is non-empty; takes priority over
     * vipExchange in every layout branch.
     */
    private boolean hasLogin = false;
    /**
     * Kept so that showLoading can rerun updateViews on the same root view.
     */
    private View rootView;

    /**
     * Assigned in onViewCreated and null before that; callPayCallback and showLoading check for
     * null.
     */
    protected YYWebViewGroup webViewGroup;
    /**
     * The host activity when it implements IgnoreAdListener, set in onAttach and cleared in
     * onDetach; every callback is skipped while it is null.
     */
    private IgnoreAdListener listener;

    public IgnoreAdDialogFragment() {
    }

    /**
     * 上报点击事件
     */
    @SuppressLint("NonConstantResourceId")
    private String reportClickEvent(View view) {
        // Maps the tapped view and siteId to an event id, logs it as a click and returns it. An
        // unknown view or site yields an empty id, and nothing is logged. For example, tapping
        // ll_exc_ad_time with siteId 15 logs 62-1-3.
        if (view == null) return "";

        int id = view.getId();

        String reportId = "";

        // Extra parameters, filled only for the sign button when sign text exists; otherwise the
        // map stays empty.
        HashMap<String, String> bookInfo = new HashMap<>();

        // The full-layout text button and the compact layout's row share one event id per site.
        if (id == R.id.tv_video_ignore_ad || id == R.id.ll_video_ad_time) { // 看视频免广告
            if (siteId == 5) {
                reportId = "62-2-8";
            } else if (siteId == 15) {
                reportId = "62-1-8";
            } else if (siteId == 3) {
                reportId = "62-3-8";
            }
        } else if (id == R.id.ll_exc_ad_time) {//免广告时长（平台币兑换）
            if (siteId == 5) {
                reportId = "62-2-3";
            } else if (siteId == 15) {
                reportId = "62-1-3";
            } else if (siteId == 3) {
                reportId = "62-3-3";
            }
        } else if (id == R.id.ll_sign_container_white || id == R.id.rl_sign_container) {//签到按钮
            // With sign text, every site logs the shared id 12-68-1, and the site goes into the
            // type parameter instead: 5 gives 1, 15 gives 2, 3 gives 3.
            if (hasLogin) {
                if (siteId == 5) {
                    bookInfo.put("type", "1");
                } else if (siteId == 15) {
                    bookInfo.put("type", "2");
                } else if (siteId == 3) {
                    bookInfo.put("type", "3");
                }
                // The award comes from the sign text as re-read at this point. Lower-cased text
                // containing vip gives 1, text containing 免广告 gives 2, and anything else gives 0;
                // for example, Get VIP gives 1. Empty text leaves award out.
                String signConf = ReadDataManager.getInstance().getSevenSignAdFeePopText();
                if (!TextUtils.isEmpty(signConf)) {
                    String lowerCase = signConf.toLowerCase();
                    if (lowerCase.contains("vip")) {
                        bookInfo.put("award", "1");
                    } else if (lowerCase.contains("免广告")) {
                        bookInfo.put("award", "2");
                    } else {
                        bookInfo.put("award", "0");
                    }
                }
                // This branch always adds the config id from the sign config.
                bookInfo.put("id", com.gallatec.multi.DataStore.INSTANCE.getConf(SignConf.class).getCofId());
                reportId = "12-68-1";
            } else {
                if (siteId == 5) {
                    reportId = "62-2-5";
                } else if (siteId == 15) {
                    reportId = "62-1-5";
                } else if (siteId == 3) {
                    reportId = "62-3-5";
                }
            }
        } else if (id == R.id.tv_close_ad || id == R.id.ll_close_ad) {//关闭广告
            if (siteId == 5) {
                reportId = "62-2-6";
            } else if (siteId == 15) {
                reportId = "62-1-6";
            } else if (siteId == 3) {
                reportId = "62-3-6";
            }
        }

        // Logged with the map built above as extra arguments.
        if (!TextUtils.isEmpty(reportId)) { // 有事件上报
            BiStoreEngine.getInstance().logEvent(reportId, "click", BiStoreEngine.getInstance().
                    buildParamsWithArgs(0, "", bookInfo));
        }

        return reportId;
    }

    /**
     * Mirrors reportClickEvent for impressions: it matches views and sites the same way, uses a
     * different last id segment and logs as show. The close-ad views have no show event and return
     * empty. updateViews calls it whenever it makes a button visible.
     */
    private String reportShowEvent(View view) {
        if (view == null) return "";

        int id = view.getId();

        String reportId = "";

        HashMap<String, String> bookInfo = new HashMap<>();

        if (id == R.id.tv_video_ignore_ad || id == R.id.ll_video_ad_time) { // 看视频免广告
            if (siteId == 5) {
                reportId = "62-2-7";
            } else if (siteId == 15) {
                reportId = "62-1-7";
            } else if (siteId == 3) {
                reportId = "62-3-7";
            }

        } else if (id == R.id.ll_exc_ad_time) { //免广告时长（平台币兑换）
            if (siteId == 5) {
                reportId = "62-2-2";
            } else if (siteId == 15) {
                reportId = "62-1-2";
            } else if (siteId == 3) {
                reportId = "62-3-2";
            }

        } else if (id == R.id.ll_sign_container_white || id == R.id.rl_sign_container) {//签到按钮

            // Uses the same sign-branch parameters as the click report, so the click and show
            // events for 12-68-1 carry matching type, award and id.
            if (hasLogin) {
                if (siteId == 5) {
                    bookInfo.put("type", "1");
                } else if (siteId == 15) {
                    bookInfo.put("type", "2");
                } else if (siteId == 3) {
                    bookInfo.put("type", "3");
                }
                String signConf = ReadDataManager.getInstance().getSevenSignAdFeePopText();
                if (!TextUtils.isEmpty(signConf)) {
                    String lowerCase = signConf.toLowerCase();
                    if (lowerCase.contains("vip")) {
                        bookInfo.put("award", "1");
                    } else if (lowerCase.contains("免广告")) {
                        bookInfo.put("award", "2");
                    } else {
                        bookInfo.put("award", "0");
                    }
                }
                bookInfo.put("id", com.gallatec.multi.DataStore.INSTANCE.getConf(SignConf.class).getCofId());
                reportId = "12-68-1";
            } else {
                if (siteId == 5) {
                    reportId = "62-2-4";
                } else if (siteId == 15) {
                    reportId = "62-1-4";
                } else if (siteId == 3) {
                    reportId = "62-3-4";
                }
            }
        }

        if (!TextUtils.isEmpty(reportId)) { // 有事件上报
            BiStoreEngine.getInstance().logEvent(reportId, "show", BiStoreEngine.getInstance().
                    buildParamsWithArgs(0, "", bookInfo));
        }

        return reportId;
    }


    /**
     * 创建免广告弹窗
     */
    public static IgnoreAdDialogFragment newInstance(int type, int from) {

        // type becomes the site id argument and from becomes the source argument; onViewCreated
        // reads both back.
        IgnoreAdDialogFragment fragment = new IgnoreAdDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        args.putInt(ARG_SITE_ID, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is taken only from the host context; a parent fragment that implements the
        // interface is not picked up.
        if (context instanceof IgnoreAdListener) {
            this.listener = (IgnoreAdListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom dialog theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYDialog2);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Delegates to the base class; updateSheetLayout later casts the result to
        // BottomSheetDialog, so the base class must create that type.
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; all wiring happens in onViewCreated.
        return View.inflate(getContext(), R.layout.dialog_ignore_ad, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps arriving after detach do not call back into the old activity.
        this.listener = null;
    }

    @Override
    public void close() {
        // Skipped when the host activity is gone or finishing; any exception from dismiss is
        // printed rather than thrown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callPayCallback() {
        // Does nothing until onViewCreated assigns the web view group; after that, it passes a
        // javascript: URL naming contractPayCallback to the group.
        if (webViewGroup != null) {
            webViewGroup.loadUrl("javascript:contractPayCallback()");
        }
    }

    /**
     * Callbacks to the host activity for the taps this dialog does not finish itself; each
     * receives the site id, and the VIP exchange also receives the trace id.
     */
    public interface IgnoreAdListener {
        void onClickExcVip(int siteId, String traceId);

        void onClickVideoIgnoreAd(int siteId);

        void onClickCloseAd(int siteId);
    }

    /**
     * 选取兑换信息
     */
    private CoinExcChangeBean.LevelListBean findBestLevel(List<CoinExcChangeBean.LevelListBean> levelList) {
        // Returns the cheapest non-null level by effective price, or null for a null, empty or
        // all-null list; the variable named max holds the cheapest level so far. Ties go to the
        // later entry, so prices 300, 100, 100 pick the third.
        CoinExcChangeBean.LevelListBean max = null;
        if (levelList != null && levelList.size() > 0) {
            for (CoinExcChangeBean.LevelListBean lev : levelList) {
                if (lev == null) {
                    continue;
                }
                if (max == null) {
                    max = lev;
                } else {
                    max = pickLevel(max, lev, false);
                }
            }
        }
        return max;
    }

    /**
     * 根据价格选择合适的等级，可以是最大，也可以是最小
     *
     * @param levelListBean1 等级A
     * @param levelListBean2 等级B
     * @param isReturnBigger true返回最大的  false返回最小的
     * @return 最大等级或最小等级
     */
    private CoinExcChangeBean.LevelListBean pickLevel(CoinExcChangeBean.LevelListBean levelListBean1,
                                                      CoinExcChangeBean.LevelListBean levelListBean2,
                                                      boolean isReturnBigger) {
        // Effective price is firstCoins when isFirst is 1, else coins. A null first level returns
        // the second unchanged, so callers can seed with null, but the second must be non-null. On
        // equal prices the first level counts as bigger and the second as smaller. For example,
        // prices 100 and 60 with isReturnBigger false fail 100 < 60 and return the 60 level.
        if (levelListBean1 == null) return levelListBean2;

        if ((levelListBean1.getIsFirst() == 1 ?
                levelListBean1.getFirstCoins() : levelListBean1.getCoins()) <
                (levelListBean2.getIsFirst() == 1 ? levelListBean2.getFirstCoins() :
                        levelListBean2.getCoins())) {
            return isReturnBigger ? levelListBean2 : levelListBean1;
        } else {
            return isReturnBigger ? levelListBean1 : levelListBean2;
        }
    }

    /**
     * 更新布局样式
     */
    private void updateViews(View view) {
        // A null root does nothing. This must run after onViewCreated's lookups, because it uses
        // the bound fields webViewGroup, spaceCenter, signContainer, closeAdText, ignoreAdText and
        // signText.
        if (view == null) return;

        // The video offer requires the ad gate config to report slot 14 as enabled and within its
        // limit.
        boolean hasAd = AdConfigManager.getInstance().isSiteEnabled(14) && AdConfigManager.getInstance().isWithinLimit(14);

        // A valid fault-tolerant record also suppresses the video button.
        ReaderAdInfo adInfo = AdStateStore.getValidFaultTolerantRecord();

        //是否要显示看视频免广告这个按钮
        boolean isVideoIgnore = hasAd && adInfo == null && Util.Network.isConnected();
        // Sign text wins over VIP exchange: vipExchange is false whenever hasLogin is true.
        hasLogin = !TextUtils.isEmpty(ReadDataManager.getInstance().getSevenSignAdFeePopText());
        vipExchange = !hasLogin && coinExchangeBean != null && coinExchangeBean.getExchangeVip() != null
                && coinExchangeBean.getExchangeVip().getFreeAdsPopupSw() == 1 && Util.Network.isConnected();

        //免广告时长（平台币兑换）
        TextView hotTextView = view.findViewById(R.id.tv_hot_normal);
        TextView whiteHotTextView = view.findViewById(R.id.tv_hot_white);
        LinearLayout freeAdTimeLayout = view.findViewById(R.id.ll_exc_ad_time);
        TextView freeAdTimeText = view.findViewById(R.id.tv_exc_ad_time);
        // The coin-for-ad-free row needs its popup switch at 1, a network connection and a
        // non-empty level list; its show event is logged here, before the layout branch.
        if (coinExchangeBean != null && coinExchangeBean.getExchangeFreeAds() != null &&
                coinExchangeBean.getExchangeFreeAds().getFreeAdsPopupSw() == 1 && Util.Network.isConnected()
                && !YYUtils.isEmptyOrNull(coinExchangeBean.getExchangeFreeAds().getLevelList())) {
            freeAdShown = true;
            reportShowEvent(freeAdTimeLayout);
        }

        // Visibility is set here and again in the compact branch; the full branch keeps this
        // value.
        freeAdTimeLayout.setVisibility(freeAdShown ? View.VISIBLE : View.GONE);

        // The row is clickable in both layouts and opens the coin exchange dialog.
        freeAdTimeLayout.setOnClickListener(this::handleExcAdTimeClick);


        //看视频免广告，白色背景布局
        LinearLayout videoAdLayout = view.findViewById(R.id.ll_video_ad_time);

        //签到按钮，白色背景布局
        LinearLayout signLayout = view.findViewById(R.id.ll_sign_container_white);
        //关闭广告按钮
        LinearLayout closeAdLayout = view.findViewById(R.id.ll_close_ad);

        //签到按钮背景图
        ImageView signBgImg = view.findViewById(R.id.iv_sign_bg);

        View seperateLine = view.findViewById(R.id.seperate_line);

        // Uses the compact layout when a block config exists and says not to show the ignore-ad
        // VIP content for the user's current VIP state. With no block config, the full web layout
        // is used. updateSheetLayout uses the same check to choose a 340dp sheet.
        boolean isFreeAds = AppConfigManager.getInstance().getBlockConfig() != null
                && !AppConfigManager.getInstance().getBlockConfig()
                .isIgnoreAdVipShow(SettingsStore.isUserVipActive());

        if (isFreeAds) {
            webViewGroup.setVisibility(View.GONE);
            seperateLine.setVisibility(View.GONE);
            // freeAdShown means the free-ads level list was non-empty when the flag was set, and
            // the cheapest level's price and amount fill the row text. For example, a cheapest
            // level with isFirst 1, firstCoins 50 and amount 3 passes 50 and 3 to
            // coin_exc_ad_time.
            if (freeAdShown) {
                freeAdTimeLayout.setBackgroundResource(R.drawable.frame_cccccc_1dp);
                String amount = "";
                List<CoinExcChangeBean.LevelListBean> levelList = new ArrayList<>();
                levelList.addAll(coinExchangeBean.getExchangeFreeAds().getLevelList());
                CoinExcChangeBean.LevelListBean level = findBestLevel(levelList);
                if (level != null) {
                    amount = ((level.getIsFirst() == 1 ? level.getFirstCoins() :
                            level.getCoins()) + "");
                    freeAdTimeText.setText(getResources().getString(R.string.coin_exc_ad_time, amount,
                            (level.getAmount()) + ""));
                }
                freeAdTimeLayout.setVisibility(View.VISIBLE);
            } else {
                freeAdTimeLayout.setVisibility(View.GONE);
            }
            // The full-layout buttons are hidden, and the white rows below take their place.
            spaceCenter.setVisibility(View.GONE);
            signContainer.setVisibility(View.GONE);
            closeAdText.setVisibility(View.GONE);
            ignoreAdText.setVisibility(View.GONE);
            videoAdLayout.setVisibility(isVideoIgnore ? View.VISIBLE : View.GONE);
            signLayout.setVisibility(hasLogin || vipExchange ? View.VISIBLE : View.GONE);
            // The hot tag marks only the VIP exchange entry, never the sign text entry.
            whiteHotTextView.setVisibility(!hasLogin && vipExchange ? View.VISIBLE : View.GONE);
            // Source 3 hides the close-ad option in both layouts.
            closeAdLayout.setVisibility(sourceFrom == 3 ? View.GONE : View.VISIBLE);

            // This local variable shadows the signText field. The field, which is the full-layout
            // button, is used in the drawable lookup below only to reach Resources.
            TextView signText = view.findViewById(R.id.tv_sign_white_btn);
            if (hasLogin) {
                signText.setText(ReadDataManager.getInstance().getSevenSignAdFeePopText());
                reportShowEvent(signLayout);
            } else if (vipExchange) {
                reportShowEvent(signLayout);
                Drawable rightDrawable = ResourcesCompat.getDrawable(this.signText.getResources(), R.drawable.icon_exc_vip, null);
                if (rightDrawable != null) {
                    // Draws a 16dp icon with 8dp padding on the left, since it is passed as the
                    // first compound drawable.
                    rightDrawable.setBounds(0, 0, AppUtils.dipToPx(EvveZaApplication.getContext(), 16), AppUtils.dipToPx(EvveZaApplication.getContext(), 16));
                    signText.setCompoundDrawables(rightDrawable, null, null, null);
                    signText.setCompoundDrawablePadding(AppUtils.dipToPx(EvveZaApplication.getContext(), 8));
                }
            }

            // Show events fire only for buttons that were made visible.
            if (isVideoIgnore) {
                reportShowEvent(videoAdLayout);
            }
        } else {
            // Full layout: the web page and separator show, and the colored buttons replace the
            // white rows.
            webViewGroup.setVisibility(View.VISIBLE);
            seperateLine.setVisibility(View.VISIBLE);
            freeAdTimeLayout.setBackgroundResource(R.drawable.shape_ffc263_e58e29_21dp);
            videoAdLayout.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
            closeAdLayout.setVisibility(View.GONE);

            signContainer.setVisibility(hasLogin || vipExchange ? View.VISIBLE : View.GONE);
            hotTextView.setVisibility(!hasLogin && vipExchange ? View.VISIBLE : View.GONE);

            closeAdText.setVisibility(sourceFrom == 3 ? View.GONE : View.VISIBLE);
            ignoreAdText.setVisibility(isVideoIgnore ? View.VISIBLE : View.GONE);
            ConstraintLayout.LayoutParams params;

            // When a sign or VIP entry shows, the white sign layout is anchored below
            // rl_sign_container; when only the free-ad row shows, it is anchored below
            // ll_exc_ad_time. The cast assumes the parent is a ConstraintLayout.
            if (hasLogin) {
                reportShowEvent(signContainer);
                params = (ConstraintLayout.LayoutParams) signLayout.getLayoutParams();
                params.topToBottom = R.id.rl_sign_container;
                signLayout.setLayoutParams(params);
                // With a sign entry above it, the free-ad row uses the short coin_exc_ad_time2
                // text instead of a price.
                if (freeAdShown) {
                    freeAdTimeText.setText(getResources().getString(R.string.coin_exc_ad_time2));
                }

                signBgImg.setVisibility(View.VISIBLE);
                signText.setText(ReadDataManager.getInstance().getSevenSignAdFeePopText());
            } else if (vipExchange) {
                reportShowEvent(signContainer);
                params = (ConstraintLayout.LayoutParams) signLayout.getLayoutParams();
                params.topToBottom = R.id.rl_sign_container;
                signLayout.setLayoutParams(params);

                signBgImg.setVisibility(View.GONE);

                if (freeAdShown) {
                    signText.setText(getResources().getString(R.string.coin_exc_vip));
                    freeAdTimeText.setText(getResources().getString(R.string.coin_exc_ad_time2));
                } else {
                    // VIP price text when the free-ad row is absent: it uses the most expensive
                    // level the coin balance can pay, otherwise the cheapest level. For example, a
                    // balance of 250 with prices 100, 200 and 500 picks 200, while a balance of 50
                    // picks 100.
                    String amount = "";
                    String dayHourText = "";
                    List<CoinExcChangeBean.LevelListBean> levelList = coinExchangeBean.getExchangeVip().getLevelList();
                    // Coin balance stored under key_user_coin_num; it is 0 when never stored, so
                    // then only levels priced 0 or less count as affordable.
                    int debit = DefaultKV.getInstance(getContext()).getValue("key_user_coin_num", 0);
                    CoinExcChangeBean.LevelListBean maxLevel = null;
                    CoinExcChangeBean.LevelListBean minLevel = null;
                    CoinExcChangeBean.LevelListBean level = null;
                    // Null entries are skipped. Every other entry updates the cheapest level, and
                    // only affordable entries update the affordable maximum.
                    for (int i = 0; levelList != null && i < levelList.size(); i++) {
                        if ((level = levelList.get(i)) == null) continue;
                        if (level.getIsFirst() == 1) {
                            if (level.getFirstCoins() <= debit) {
                                maxLevel = pickLevel(maxLevel, level, true);
                            }
                        } else {
                            if (level.getCoins() <= debit) {
                                maxLevel = pickLevel(maxLevel, level, true);
                            }
                        }
                        if (minLevel == null) {
                            minLevel = level;
                        } else {
                            minLevel = pickLevel(minLevel, level, false);
                        }
                    }
                    if (maxLevel != null) {
                        level = maxLevel;
                    } else {
                        level = minLevel;
                    }
                    if (level != null) {
                        amount = ((level.getIsFirst() == 1 ? level.getFirstCoins() :
                                level.getCoins()) + "");
                        // Unit 1 shows days; any other unit shows hours.
                        dayHourText = (level.getUnit() == 1 ? "天" : "小时");
                        signText.setText(getResources().getString(R.string.coin_exc_vip_time, amount, (level.getAmount()) + "", dayHourText));
                    }
                }
                Drawable rightDrawable = ResourcesCompat.getDrawable(signText.getResources(), R.drawable.icon_exc_vip, null);
                if (rightDrawable != null) {
                    rightDrawable.setBounds(0, 0, AppUtils.dipToPx(EvveZaApplication.getContext(), 16), AppUtils.dipToPx(EvveZaApplication.getContext(), 16));
                    signText.setCompoundDrawables(rightDrawable, null, null, null);
                    signText.setCompoundDrawablePadding(AppUtils.dipToPx(EvveZaApplication.getContext(), 8));
                }
            } else if (freeAdShown) {
                params = (ConstraintLayout.LayoutParams) signLayout.getLayoutParams();
                params.topToBottom = R.id.ll_exc_ad_time;
                signLayout.setLayoutParams(params);

                String amount = "";
                List<CoinExcChangeBean.LevelListBean> levelList = new ArrayList<>();
                levelList.addAll(coinExchangeBean.getExchangeFreeAds().getLevelList());
                CoinExcChangeBean.LevelListBean level = findBestLevel(levelList);
                if (level != null) {
                    amount = ((level.getIsFirst() == 1 ? level.getFirstCoins() :
                            level.getCoins()) + "");
                    freeAdTimeText.setText(getResources().getString(R.string.coin_exc_ad_time, amount, (level.getAmount()) + ""));
                }
            }

            // The center spacer shows only when a sign or VIP entry and the free-ad row are both
            // visible.
            if ((!hasLogin && !vipExchange) || !freeAdShown) {
                spaceCenter.setVisibility(View.GONE);
            } else {
                spaceCenter.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        // onStart runs after onViewCreated, so updateViews has already set the flags that the
        // sheet height depends on.
        super.onStart();

        updateSheetLayout();
    }

    private void updateSheetLayout() {
        // Returns early while no dialog exists.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) return;
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);

        if (null != bottomSheet && null != getActivity()) {

            // Night reading mode shows the web view mask. Any exception, such as a missing mask
            // view, is printed and sizing continues.
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    bottomSheet.findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
                } else {
                    bottomSheet.findViewById(R.id.webview_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            // Default height is 530/360 of the screen width; for example, 1080px gives
            // 1080*530/360 = 1590px, with integer division dropping fractions.
            int availableHeight = Util.Size.getScreenWidth() * 530 / 360;
            // Defaults to true when there is no block config, matching updateViews, which then
            // uses the full layout.
            boolean hasAd = true;
            if (AppConfigManager.getInstance().getBlockConfig() != null) {
                hasAd = AppConfigManager.getInstance().getBlockConfig().isIgnoreAdVipShow(SettingsStore.isUserVipActive());
            }

            if (!hasAd) {
                // The compact layout gets a fixed 340dp sheet with no coin adjustment.
                availableHeight = DensityUtil.dpToPx(340.0F);
            } else {
                if (!freeAdShown && !hasLogin && !vipExchange) {
                    // Without any exchange or sign entry, the sheet shrinks to 455/360 of the
                    // width, for example 1365px on a 1080px screen.
                    availableHeight = Util.Size.getScreenWidth() * 455 / 360;
                }

                //平台币不足最低支付数时增加高度
                int debit = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
                // Adds 65dp to either width-based height when the pay exchange minimum exceeds the
                // coin balance, for example a minimum of 100 coins with a balance of 40.
                if (ReadDataManager.getInstance().getCoinExcChangeBean() != null
                        && ReadDataManager.getInstance().getCoinExcChangeBean().getExchangePay() != null
                        && ReadDataManager.getInstance().getCoinExcChangeBean().getExchangePay().getMinCoin() > debit) {
                    availableHeight = availableHeight + DensityUtil.dpToPx(65.0F);
                }
            }

            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = availableHeight;
            bottomSheet.setLayoutParams(layoutParams);

            // Dragging is off and the peek height equals the full height, so the sheet opens fully
            // and cannot be swiped partway down.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setDraggable(false);
            behavior.setPeekHeight(availableHeight);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved for the later updateViews call in showLoading.
        rootView = view;
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave siteId and sourceFrom at 0, which matches no trace id.
            siteId = args.getInt(ARG_SITE_ID);
            sourceFrom = args.getInt(ARG_FROM);
        }

        // Each known site gets its own dialog trace id. The middle segment (2 for site 5, 1 for
        // site 15, 3 for site 3) matches the one in that site's per-button event ids.
        if (siteId == 5) {
            traceId = "62-2-1";
        } else if (siteId == 15) {
            traceId = "62-1-1";
        } else if (siteId == 3) {
            traceId = "62-3-1";
        }
        // The dialog show is logged once per view creation, and only for known sites.
        if (!TextUtils.isEmpty(traceId)) {
            BiStoreEngine.getInstance().logEvent(traceId, "show", new HashMap<>());
        }

        try {
            // Night mode uses light status bar icons and the night navigation color; skin 5 uses
            // light icons with a white navigation bar; otherwise icons are dark. Any exception is
            // printed and setup continues.
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_remove_ad_night)
                        .init();
            } else {
                boolean isDarkFont;
                if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                    isDarkFont = false;
                } else {
                    isDarkFont = true;
                }
                ImmersionBar.with(this)
                        .statusBarDarkFont(isDarkFont)
                        .navigationBarColor(R.color.color_white)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must be read before updateViews, which decides every exchange option from it.
        coinExchangeBean = ReadDataManager.getInstance().getCoinExcChangeBean();

        webViewGroup = view.findViewById(R.id.webview);
        // This fragment receives the web view group's page, touch, trace and close callbacks.
        webViewGroup.setWebViewListener(this);
        webViewGroup.setTouchListener(this);
        webViewGroup.setTraceListener(this);
        webViewGroup.setCloseNewBookEvent(this);
        // The source query value is 26 for source 3 and 30 otherwise.
        webViewGroup.loadUrl("https://h5.reader.example/privilegeVIP?YYFullScreen=0&page=read&isClickFreeAdsPopup=1&source=" +
                (sourceFrom == 3 ? "26" : "30"));
        // These field views are bound before updateViews, which reads them.
        closeAdText = view.findViewById(R.id.tv_close_ad);
        ignoreAdText = view.findViewById(R.id.tv_video_ignore_ad);
        signContainer = view.findViewById(R.id.rl_sign_container);
        spaceCenter = view.findViewById(R.id.space_center);
        signText = view.findViewById(R.id.tv_sign_btn);
        loadingImage = view.findViewById(R.id.loading_img);
        // The loading image stays visible until the page finishes, reaches 100% progress or
        // reports an error.
        ImageLoader.loadImage(getContext(), R.drawable.page_loading, loadingImage);

        closeAdText.setOnClickListener(v -> handleCloseAd(v));
        ignoreAdText.setOnClickListener(v -> handleVideoIgnoreAd(v));
        signContainer.setOnClickListener(v -> handleSignVip(v));
        view.findViewById(R.id.iv_close_view).setOnClickListener(v -> handleCloseView(v));

        // The layout is chosen here once; showLoading reruns it after a retry.
        updateViews(view);

        //看视频免广告，白色背景布局
        LinearLayout videoAdLayout = view.findViewById(R.id.ll_video_ad_time);
        //签到按钮，白色背景布局
        LinearLayout signLayout = view.findViewById(R.id.ll_sign_container_white);
        //关闭广告按钮
        LinearLayout closeAdLayout = view.findViewById(R.id.ll_close_ad);

        // The white-row click listeners are set after updateViews; they matter only in the compact
        // layout, where these rows can show.
        videoAdLayout.setOnClickListener(v -> handleVideoAdTime(v));
        signLayout.setOnClickListener(v -> handleSignContainerClick(v));
        closeAdLayout.setOnClickListener(v -> handleCloseAdClick(v));
    }

    @SuppressLint("NonConstantResourceId")
    private void handleCloseAd(View view) {
        // Unlike the other tap handlers, this one has no network check, so closing works offline;
        // a fast double tap is ignored.
        if (ClickUtil.isFastDoubleClick()) return;
        reportClickEvent(view);
        if (listener != null) {
            listener.onClickCloseAd(siteId);
        }
        dismissDialog();
    }

    @SuppressLint("NonConstantResourceId")
    private void handleVideoIgnoreAd(View view) {
        // The network check comes before the double-click guard, so each offline tap shows the
        // toast.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_LONG);
            return;
        }
        if (ClickUtil.isFastDoubleClick()) return;
        reportClickEvent(view);
        if (listener != null) {
            // The host handles the video; the dialog closes whether or not a listener exists.
            listener.onClickVideoIgnoreAd(siteId);
        }
        dismissDialog();
    }

    @SuppressLint("NonConstantResourceId")
    private void handleSignVip(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_LONG);
            return;
        }
        if (ClickUtil.isFastDoubleClick()) return;
        reportClickEvent(view);
        // The VIP exchange leaves the dialog open and lets the host run the exchange with this
        // dialog's trace id. The sign path instead posts TypeEvent 2 and dismisses, allowing state
        // loss.
        if (vipExchange) {
            if (listener != null) {
                listener.onClickExcVip(siteId, traceId);
            }
        } else {
            EventBus.getDefault().post(new TypeEvent(2));
            this.dismissAllowingStateLoss();
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void handleCloseView(View view) {
        // Top close icon: no report, guard or listener call.
        dismissDialog();
    }


    //看视频免广告，白色背景布局
    @SuppressLint("NonConstantResourceId")
    private void handleVideoAdTime(View view) {
        // Same flow as handleVideoIgnoreAd, for the compact layout's row; its own id still maps to
        // the video event ids.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_LONG);
            return;
        }
        if (ClickUtil.isFastDoubleClick()) return;
        reportClickEvent(view);
        if (null != listener) {
            listener.onClickVideoIgnoreAd(siteId);
        }
        dismissDialog();
    }

    //签到按钮，白色背景布局
    @SuppressLint("NonConstantResourceId")
    private void handleSignContainerClick(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_LONG);
            return;
        }
        // Same branching as handleSignVip; the white row's id maps to the same events.
        if (ClickUtil.isFastDoubleClick()) return;
        reportClickEvent(view);
        if (vipExchange) {
            if (listener != null) {
                listener.onClickExcVip(siteId, traceId);
            }
        } else {
            EventBus.getDefault().post(new TypeEvent(2));
            this.dismissAllowingStateLoss();
        }
    }

    //关闭广告按钮
    @SuppressLint("NonConstantResourceId")
    private void handleCloseAdClick(View view) {
        // Unlike the full-layout close text, this compact close row requires a network connection.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_LONG);
            return;
        }
        if (ClickUtil.isFastDoubleClick()) return;
        reportClickEvent(view);
        if (listener != null) {
            listener.onClickCloseAd(siteId);
        }
        dismissDialog();
    }

    //免广告时长（平台币兑换）
    @SuppressLint("NonConstantResourceId")
    private void handleExcAdTimeClick(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_LONG);
            return;
        }
        if (ClickUtil.isFastDoubleClick()) return;
        reportClickEvent(view);
        // Opens the coin exchange dialog as type 1, with the trace id, on top of this dialog,
        // which stays open; nothing happens without a host activity.
        if (getActivity() != null) {
            ExchangeVipDialog.newInstanceByType(1, traceId).show(getActivity().getSupportFragmentManager(), "dlg_coin_exc");
        }
    }

    @Override
    public void showLoading() {
        // Retry path: acts only when connected and the web view group exposes an error view. It
        // hides that view, reloads, recomputes the layout and sheet height, then shows the loading
        // image again.
        if (!Util.Network.isConnected()) {
            return;
        }
        if (webViewGroup != null && webViewGroup.errorView != null) {
            webViewGroup.errorView.setVisibility(View.GONE);
            webViewGroup.reload();
            updateViews(rootView);
            updateSheetLayout();
            loadingImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecvError() {
        // Hides the loading image; showLoading shows it again on retry.
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onRenderProcessGone() {
    }

    @Override
    public void checkGoBack(boolean canGoBack) {
    }

    @Override
    public void onWebViewProgressChanged(int process) {
        // Progress of 100 or more hides the loading image, even if onPageFinished has not fired
        // yet.
        if (process >= 100) {
            loadingImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(String url, boolean result) {
        // Hidden whatever the result.
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onTouchUp() {
    }

    @Override
    public void onTouchMove() {
    }

    @Override
    public String getTrace() {
        // Never returns null; unknown sites give an empty trace.
        return this.traceId == null ? "" : traceId;
    }
}

/*
 * Sign-in prize bottom sheet that takes the prize, both button labels and the sign id from the
 * arguments newInstance builds. onViewCreated renders the prize text and head image, applies the
 * reader theme, and starts a delayed job that later allows outside-tap cancel. A tap on the button
 * logs a click and calls playSignAnimation, which swaps the label, sends the claim through
 * requestSign and spins the button; when the spin reaches 360 degrees, scheduleAutoDismiss closes
 * the sheet 500 ms later. The claim callback uses the application context, and on success it
 * updates the local sign record and ad-free time, refreshes user data and posts bus events.
 */
package com.evveza.adreader.ui.read;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Job;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.config.reward.ReadFlags;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet that shows one sign-in prize and claims it on tap. A flip animation plays while the
 * request runs, then the dialog auto-closes; the reward toast shows once the server confirms the
 * claim. The arguments must include
 * a non-null prize, because many paths dereference it without a check.
 */
public class SignRewardDialog extends YYBottomSheetDialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreateView; a mismatch would leave the fields null.
     */
    private static final String KEY_SIGN_DATA = "read_sign_data";
    private static final String KEY_BTN_TEXT = "read_sign_btn_text";
    private static final String KEY_SIGN_ID = "read_sign_id";
    private static final String KEY_NEXT_BTN_TEXT = "read_sign_next_bnt_text";
    /**
     * Read in onCreateView; rendering, event logging, the toast text and the success path of
     * requestSign all read from it.
     */
    SignData.Prize prize;
    String btnText;
    String signId;
    String nextBtnText;
    ImageView headImage;
    TextView primaryText;
    TextView secondaryText;
    private TextView actionButton;
    /**
     * dismissTimer turns on outside cancel and autoDismissTimer closes the sheet after the spin;
     * onDestroy cancels and clears both.
     */
    Job dismissTimer;
    Job autoDismissTimer;
    /**
     * Copy of the prize type that chooses the head image: 1 gives the VIP art, 2 the free art, and
     * any other value the gold art.
     */
    int rewardType;

    /**
     * Sent as the source form field of the sign request; it is public, so callers can change it
     * before the sheet is shown.
     */
    public int sourceId = 2006;

    public SignRewardDialog() {
    }

    /**
     * The handle is cleared before dismissing, so onDestroy does not cancel a job that has already
     * run.
     */
    private void onAutoDismiss() {
        autoDismissTimer = null;
        dismiss();
    }

    /**
     * Closes the dialog shortly after the animation finishes. The reward toast is shown only when
     * the server confirms the claim.
     */
    private void scheduleAutoDismiss() {
        // With a null prize nothing is scheduled, and the sheet stays open after the spin.
        if (prize != null) {
            autoDismissTimer = Coroutines.launchDelay(Dispatcher.MAIN,
                    () -> onAutoDismiss(),
                    500L
            );
        }
    }

    private void onRotationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // An exact comparison works because, at fraction 1, the evaluator returns the end value
        // 360; posting to the button defers scheduling to a later pass of the UI loop.
        if (value == 360F) {
            actionButton.post(() -> scheduleAutoDismiss());
        }
    }

    private void onCloseClicked(View view) {
        HashMap<String, String> args = new HashMap<>();
        args.put("id", signId);
        args.put("type", prize.getType() + "");
        BiStoreEngine.getInstance().logEvent("12-72-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", args));
        dismiss();
    }


    private void enableOutsideCancel() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    public static SignRewardDialog newInstance(SignData.Prize prize, String btnText, String signId, String nextBtnText) {
        SignRewardDialog dialog = new SignRewardDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SIGN_DATA, prize);
        args.putString(KEY_BTN_TEXT, btnText);
        args.putString(KEY_SIGN_ID, signId);
        args.putString(KEY_NEXT_BTN_TEXT, nextBtnText);
        dialog.setArguments(args);
        return dialog;
    }

    void playSignAnimation() {
        // When offline, nothing changes: no label swap, request or animation.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        // The label switches to nextBtnText at once, before the server replies.
        actionButton.setText(nextBtnText);
        // A pending close from an earlier spin is cancelled, so a repeat tap restarts the close
        // timer instead of adding a second one.
        if(autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }

        // The request is sent before the spin starts; the sheet can close about 1100 ms later (600
        // ms spin plus 500 ms), while the request may still be pending.
        requestSign();

        // rotationY runs from 0 to 360 over 600 ms with acceleration; the listener passes every
        // frame to onRotationUpdate.
        ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "rotationY", 0.0F, 360F);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(600L);
        animator.start();
        animator.addUpdateListener(animation -> onRotationUpdate(animation));
    }

    /**
     * Example: type 2, unit 3, amount 2 and coins 50 give "+2小时免广告，50金币已到账"; a coin-only prize
     * skips the comma because the builder holds only "+". Units other than 1 or 2 count as hours,
     * and a type other than 1 or 2 adds no time part.
     */
    void showRewardToast() {
        if (this.prize != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("+");
            int unit = prize.unit;
            String unitText;
            if (unit == 1) {
                unitText = "天";
            } else if (unit == 2) {
                unitText = "分钟";
            } else {
                unitText = "小时";
            }

            int type = prize.type;
            if (type == 2) {
                sb.append(prize.amount).append(unitText).append("免广告");
            } else if (type == 1) {
                sb.append(prize.amount).append(unitText).append("vip");
            }
            if (prize.coins > 0) {
                if (sb.length() > 1) {
                    sb.append("，");
                }
                sb.append(prize.coins).append("金币");
            }

            // 提示语
            sb.append("已到账");
            // Uses the application context, so the toast does not depend on the fragment still
            // being attached.
            ToastUtil.showVipToast(EvveZaApplication.getContext(), 1, sb.toString());
        }
    }

    void requestSign() {
        Map<String,String> postMap = new HashMap<>();
        postMap.put("source", sourceId + "");
        SignConf signConf = com.gallatec.multi.DataStore.INSTANCE.getConf(SignConf.class);
        // Sends "1" only when the sign config reports both first cycle and auto sign, and "2" in
        // every other case.
        postMap.put("isFirstCycleAutoSign", signConf.isInFirstCycle() && signConf.isAutoSign()? "1" : "2");
        // The same map is used to build the URL and as the form body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 115, postMap);
        ApiEngine.postFormASyncWithTag("", url, postMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Any code other than 0 shows the server message, and no local state changes.
                if (response.getCode() == 0) { //领取成功

                    // 普通签到 领取成功
                    showRewardToast();
                    // Marks today as signed for the current user and stores prize.id as that
                    // user's sign count.
                    ReadCountUtil.markSignedToday(SettingsStore.getUserId());
                    SignConf.SignUserRecord signInfo = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
                    signInfo.count = prize.id;
                    ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), signInfo);

                    boolean refreshRead;
                    // A VIP prize always flags the reader for refresh and reloads the VIP info
                    // from the server.
                    if (prize.type == 1) {
                        refreshRead = true;
                        // 如果领取的是vip 重新获取vip信息
                        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                    } else {
                        // Converts the amount to minutes (unit 1 multiplies by 1440, unit 2 keeps
                        // minutes, any other unit multiplies by 60), then to milliseconds; for
                        // example, amount 2 with unit 3 gives 120 minutes, which is 7,200,000 ms,
                        // stored as now plus that.
                        int length = prize.amount;
                        int unit = prize.unit;
                        if (unit == 1) {
                            length *= 24 * 60;
                        } else if (unit != 2) { // 默认小时
                            length *= 60;
                        }
                        int mill = length * 60 * 1000;
                        // A non-positive result, such as an amount of 0 on a coin-only prize,
                        // saves no view time and posts no ReadFlags.
                        refreshRead = mill > 0;
                        if (mill > 0) {
                            AdStateStore.saveRewardVideoViewTime(mill + System.currentTimeMillis());
                        }
                    }

                    if (refreshRead) {
                        // Posted only when VIP or a positive ad-free time was granted.
                        EventBus.getDefault().post(new ReadFlags(false, false, true));
                    }
                    // 刷新金币
                    UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                    // The account refresh and these two events follow every successful claim,
                    // including coin-only prizes.
                    EventBus.getDefault().post(new SignSuccessEvent());
                    EventBus.getDefault().post(new RefreshPersonalEvent());
                } else {
                    ToastUtil.showToast(EvveZaApplication.getContext(), response.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        }, true);
    }

    @Override
    public void dismiss() {
        // Every dismiss() here, including onAutoDismiss, goes to the base class dismissDialog.
        super.dismissDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // dismissTimer turns outside cancel on after the delay computed in onViewCreated.
        dialog.setCanceledOnTouchOutside(false); //点击外部不可消失
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before inflation; onViewCreated relies on prize being set here.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            prize = (SignData.Prize) mBundle.getSerializable(KEY_SIGN_DATA);
            btnText = mBundle.getString(KEY_BTN_TEXT);
            signId = mBundle.getString(KEY_SIGN_ID);
            nextBtnText = mBundle.getString(KEY_NEXT_BTN_TEXT);
        }

        return View.inflate(getContext(), R.layout.dialog_read_sign, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }

        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            autoDismissTimer = null;
        }

        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this); // eventbus
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast relies on the base fragment creating a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(
                R.id.design_bottom_sheet);
        if (bottomSheet != null && getActivity() != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // With no host activity, the sheet closes at once and all setup, including registration,
        // is skipped.
        if (getActivity() == null) {
            dismiss();
            return;
        }

        headImage = (ImageView) rootView.findViewById(R.id.image_head_img);
        primaryText = (TextView) rootView.findViewById(R.id.tv_content1);
        secondaryText = (TextView) rootView.findViewById(R.id.tv_content2);
        actionButton = (TextView) rootView.findViewById(R.id.tv_btn);
        // bg mask
        View mask = rootView.findViewById(R.id.read_award_mask);
        // Night is checked before skin 5, and the mask and bar colours change together in each
        // branch; any exception is printed and setup goes on with the click handlers.
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_night_11);
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_6F6A5F)
                        .init();
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_gray_12);
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_CAC1AD)
                        .init();
            } else {
                mask.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_FCF1D8)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootView.findViewById(R.id.read_gold_task_close_img).setOnClickListener(v -> onCloseClicked(v));
        actionButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View triggerView) {
                // The network check comes before logging, so offline taps are neither logged nor
                // animated.
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(rootView.getContext(), rootView.getContext().getString(R.string.http_error), Toast.LENGTH_SHORT);
                    return;
                }

                HashMap<String, String> args = new HashMap<>();
                args.put("id", signId);
                args.put("type", prize.getType() + "");
                BiStoreEngine.getInstance().logEvent("12-72-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", args));
                playSignAnimation();
            }
        });

        // extraLimit is in seconds, with 1000 ms when it is 0; for example, extraLimit 2 enables
        // outside cancel after 2000 ms.
        long delay = ReadDataManager.getInstance().extraLimit != 0 ? (ReadDataManager.getInstance().extraLimit * 1000L) : 1000L;
        dismissTimer = Coroutines.launchDelay(Dispatcher.MAIN,
                () -> enableOutsideCancel(),
                delay);

        // 奖励描述
        StringBuilder primaryBuilder = new StringBuilder();
        // The time text appears only when amount > 0; units 1, 2 and 3 add days, minutes or hours,
        // any other unit adds no suffix, and types 1 and 2 both add the ad-free word.
        if (prize.getAmount() > 0) {
            primaryBuilder.append(prize.getAmount());
            if (prize.getUnit() == 1) {
                primaryBuilder.append("天");
            } else if (prize.getUnit() == 2) {
                primaryBuilder.append("分钟");
            } else if (prize.getUnit() == 3) {
                primaryBuilder.append("小时");
            }
            if (prize.getType() == 2 || prize.getType() == 1) {
                primaryBuilder.append("免广告");
            }
        }
        rewardType = prize.getType();

        // Empty means the amount was not positive, so the line is hidden.
        if (TextUtils.isEmpty(primaryBuilder)) {
            primaryText.setVisibility(View.GONE);
        } else {
            primaryText.setVisibility(View.VISIBLE);
            primaryText.setText(primaryBuilder);
        }

        if (prize.getCoins() <= 0) {
            secondaryText.setVisibility(View.GONE);
        } else {
            // Example: amount 1, unit 1 and coins 20 show "1天免广告" and " + 20金币"; with no time
            // text, the leading plus is left off.
            if (primaryText.getVisibility() == View.VISIBLE) {
                secondaryText.setText(" + " + prize.getCoins() + "金币");
            } else {
                secondaryText.setText(prize.getCoins() + "金币");
            }
        }

        // show type
        if (rewardType == 1) {
            headImage.setImageResource(R.drawable.sign_read_title_img_vip);
        } else if (rewardType == 2) {
            headImage.setImageResource(R.drawable.sign_read_title_img_free);
        } else {
            headImage.setImageResource(R.drawable.sign_read_title_img_gold);
        }

        // Initial label; playSignAnimation later replaces it with nextBtnText.
        actionButton.setText(btnText);

        HashMap<String, String> args = new HashMap<>();
        args.put("id", signId);
        args.put("type", prize.getType() + "");
        BiStoreEngine.getInstance().logEvent("12-72-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", args));
        // Registered last, after the views and listeners are set up; onDestroy unregisters.
        EventBus.getDefault().register(this); // eventbus
    }
}

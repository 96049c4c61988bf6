/*
 * Draws the sign-in panel in one of three layouts and turns its button, its reminder switch and
 * the reward-video results into presenter calls. initView asks the presenter for a style and
 * inflates only the matching ViewStub, so fields that belong to the other layouts stay null. The
 * ad flow answers through the AdFlowCallback methods, which post their work to the UI thread,
 * report to the presenter and, only when a reward arrives, tell the listener that signing is done.
 * Each layout root must be a NightModeView, because the night and theme code casts it.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.SignStyle3ItemView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.nightview.NightModeView;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.CalendarReminderUtil;

import app.ad.flow.AdFlowActions;
import app.ad.flow.AdFlowCallback;

import java.util.ArrayList;
import java.util.List;

public class BookWelfareView extends YLBaseView<BookWelfarePresenter> implements AdFlowCallback {
    View backgroundView;
    TextView titleText;
    ImageView todayAwardTypeImage;
    ImageView tomorrowAwardTypeImage;
    TextView todayAwardText;
    TextView tomorrowAwardText;
    TextView todayCoinText;
    TextView tomorrowCoinText;
    ImageView headImage;
    SignLineView signLineView;
    /**
     * Seven slots, index i for day i+1, filled only by the first layout; the other layouts leave
     * every slot null.
     */
    View[] signDayViews = new View[7];
    View[] signStatusViews = new View[7];
    View styleView;
    Button getButton;
    TextView nextTipText;
    TextView todayTitleText;
    ImageView signSwitchImage;
    TextView signTipText;
    RecyclerView signRecyclerView;
    ImageView topTextImage, nextTips7Image;
    RelativeLayout bigAwardContainer;
    TextView bigAwardText;
    ImageView alreadyReceivedImage;
    ImageView bigCurDayImage;
    /**
     * Set true when a calendar reminder is found at bind time; nothing in this class sets it back
     * to false.
     */
    boolean signSwitchOn = false;
    /**
     * Optional; notifySignComplete skips it when it is null.
     */
    OnSignCompleteListener signCompleteListener;

    /**
     * Filled only by the third layout, with six item views in id order.
     */
    List<SignStyle3ItemView> style3Items = new ArrayList<>();

    public BookWelfareView(@NonNull Context context) {
        super(context);
    }

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the first layout and caches its views, including the day row and its SignLineView.
     */
    private void bindStyle1(View rootView) {
        styleView = ((ViewStub) rootView.findViewById(R.id.view_style1)).inflate();
        ReadSettingInfo readInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Reader settings may be null; then, as in day mode, the layout keeps the look it was
        // inflated with.
        if(readInfo!=null && readInfo.isNight()){
            ((NightModeView)styleView).applyNightMode();
        }
        todayAwardTypeImage = styleView.findViewById(R.id.image_today_award_type);
        tomorrowAwardTypeImage = styleView.findViewById(R.id.image_tomorrow_award_type);
        todayAwardText = styleView.findViewById(R.id.text_today_award);
        tomorrowAwardText = styleView.findViewById(R.id.text_tomorrow_award);
        todayCoinText = styleView.findViewById(R.id.text_today_coin);
        tomorrowCoinText = styleView.findViewById(R.id.text_tomorrow_coin);
        todayTitleText = styleView.findViewById(R.id.text_today_title);

        signTipText = styleView.findViewById(R.id.tv_sign_tip);

        backgroundView = styleView.findViewById(R.id.image_background);
        titleText = styleView.findViewById(R.id.text_title);
        headImage = styleView.findViewById(R.id.image_head);
        getButton = styleView.findViewById(R.id.button_get);
        nextTipText = styleView.findViewById(R.id.text_next_tip);
        // All three layouts wire this button the same way, so what a press does is decided by the
        // presenter alone.
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignButtonClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);
        // Only the open image is set here; without an existing reminder the image given in the
        // layout stays.
        if (getSignSwitch()) {
            signSwitchOn = true;
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        }
        signLineView = styleView.findViewById(R.id.image_sign_line);
        signSwitchImage.setOnClickListener((view) -> {
            onSignSwitchClick(view);
        });
        signDayViews[0] = styleView.findViewById(R.id.ll_sign1);
        signDayViews[1] = styleView.findViewById(R.id.ll_sign2);
        signDayViews[2] = styleView.findViewById(R.id.ll_sign3);
        signDayViews[3] = styleView.findViewById(R.id.ll_sign4);
        signDayViews[4] = styleView.findViewById(R.id.ll_sign5);
        signDayViews[5] = styleView.findViewById(R.id.ll_sign6);
        signDayViews[6] = styleView.findViewById(R.id.ll_sign7);
        signStatusViews[0] = styleView.findViewById(R.id.image_sign_status1);
        signStatusViews[1] = styleView.findViewById(R.id.image_sign_status2);
        signStatusViews[2] = styleView.findViewById(R.id.image_sign_status3);
        signStatusViews[3] = styleView.findViewById(R.id.image_sign_status4);
        signStatusViews[4] = styleView.findViewById(R.id.image_sign_status5);
        signStatusViews[5] = styleView.findViewById(R.id.image_sign_status6);
        signStatusViews[6] = styleView.findViewById(R.id.image_sign_status7);
    }

    /**
     * Inflates the second layout, which shows the seven days as a grid list instead of fixed
     * views.
     */
    private void bindStyle2(View rootView) {
        styleView = ((ViewStub) rootView.findViewById(R.id.view_style2)).inflate();
        ReadSettingInfo readInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if(readInfo!=null && readInfo.isNight()){
            ((NightModeView)styleView).applyNightMode();
        }

        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        topTextImage = styleView.findViewById(R.id.iv_top_text);
        getButton = styleView.findViewById(R.id.button_get);
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignButtonClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);
        if (getSignSwitch()) {
            signSwitchOn = true;
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        }
        signSwitchImage.setOnClickListener((view) -> {
            onSignSwitchClickStyle2(view);
        });
        signRecyclerView = styleView.findViewById(R.id.sign_recyclerview_style2);
        signRecyclerView.setHasFixedSize(true);
        // Four columns with item 6 spanning two: items 0 to 3 fill the first row and items 4, 5
        // and 6 (1 + 1 + 2 spans) fill the second, so seven cells make two full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 6){
                    return 2;
                }
                return 1;
            }
        });
        signRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Inflates the third layout, which has six item views and a separate large award block.
     */
    private void bindStyle3(View rootView) {
        styleView = ((ViewStub) rootView.findViewById(R.id.view_style3)).inflate();
        ReadSettingInfo readInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if(readInfo!=null && readInfo.isNight()){
            ((NightModeView)styleView).applyNightMode();
        }

        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        topTextImage = styleView.findViewById(R.id.iv_top_text);
        getButton = styleView.findViewById(R.id.button_get);
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignButtonClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);
        if (getSignSwitch()) {
            signSwitchOn = true;
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        }
        signSwitchImage.setOnClickListener((view) -> {
            onSignSwitchClickStyle3(view);
        });
        // Each cast needs the id to be a SignStyle3ItemView in the layout; any other view type
        // there throws ClassCastException.
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item1));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item2));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item3));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item4));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item5));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item6));

        // The large award block is bound as separate views rather than as a seventh entry in
        // style3Items.
        nextTips7Image = styleView.findViewById(R.id.iv_next_tips7);
        bigAwardContainer = styleView.findViewById(R.id.rl_award_big_container);
        bigAwardText = styleView.findViewById(R.id.tv_award_big);
        alreadyReceivedImage = styleView.findViewById(R.id.iv_already_received_big);
        bigCurDayImage = styleView.findViewById(R.id.iv_cur_day_big);
    }

    /**
     * The three switch handlers do the same thing: the presenter checks calendar permission using
     * the switch's context.
     */
    private void onSignSwitchClick(View view) {
        presenter.checkCalendarPermission(signSwitchImage.getContext());
    }

    private void onSignSwitchClickStyle2(View view) {
        presenter.checkCalendarPermission(signSwitchImage.getContext());
    }

    private void onSignSwitchClickStyle3(View view) {
        presenter.checkCalendarPermission(signSwitchImage.getContext());
    }

    /**
     * Reached from onAdClosed: reports the sign with the value the ad flow passed, then shows a
     * short toast, and does not call the listener.
     */
    private void onRewardDurationInsufficient(int theme) {
        presenter.reportSignSuccess(theme);
        ToastUtil.showToast(getContext(), "未达到时长无法获取翻倍奖励，请继续观看", Toast.LENGTH_SHORT);
    }

    /**
     * Reward path: the presenter is told first, then the listener, which in SignDialogFragment
     * closes the dialog.
     */
    private void notifySignComplete() {
        presenter.onViewShown();
        if (signCompleteListener != null) {
            signCompleteListener.onSignComplete();
        }
    }

    /**
     * Error path: reports with 0 as the value and shows a short retry toast.
     */
    private void onSignRetryLater() {
        presenter.reportSignSuccess(0);
        ToastUtil.showToast(getContext(), "休息一下再试", Toast.LENGTH_SHORT);
    }

    /**
     * 5 applies the light theme, 6 night mode, and any other value the default theme; for example
     * 0 gives the default.
     */
    private void applyTheme(int theme) {
        if (theme == 5) {
            ((NightModeView) styleView).applyLightTheme();
        } else if (theme == 6) {
            ((NightModeView) styleView).applyNightMode();
        } else {
            ((NightModeView) styleView).applyDefaultTheme();
        }
    }

    /** The doubled sign-in award: a reward video of the given source, answered through the callbacks below. */
    @Override
    public void loadAd(Activity act, int source) {
        AdFlowActions.requestConfig(this, act, source);
    }

    @Override
    public void showWithExtra(Activity act, String unitId, int type) {
        // Hands the unit id and type to the ad flow with this view as the callback target.
        AdFlowActions.showAd(this, act, unitId, type);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onShowFailed(int theme) {
        // post queues each callback's work on the view's UI thread before it touches views or the
        // presenter.
        post(() -> applyTheme(theme));
    }

    @Override
    public void onError() {
        post(this::onSignRetryLater);
    }

    /**
     * This route leaves the dialog open, since only onRewarded reaches the complete listener.
     */
    @Override
    public void onAdClosed(int i) {
        post(() -> onRewardDurationInsufficient(i));
    }

    @Override
    public void onRewarded(int i) {
        // The only callback that ends with notifySignComplete.
        post(this::notifySignComplete);
    }

    /**
     * Left empty, so a dismissal by itself neither reports nor closes anything.
     */
    @Override
    public void onDismissed() {

    }

    /**
     * 是否已设置签到日历提醒
     */
    public boolean getSignSwitch() {
        Context context = getContext();
        // With no context this returns false without touching the calendar.
        if (context == null) {
            return false;
        }
        // Without READ_CALENDAR granted the calendar is not queried and the result is false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // The event is found by a title built from the app label, so changing this text
            // changes which existing reminders are found.
            return CalendarReminderUtil.hasCalendarEvent(context, "【" + AppHelper.getAppLabel() + "】每日签到领金币，连续签到翻倍领");
        }
        return false;
    }

    /**
     * 获取签到方式
     */
    public int getSignWay() {
        // Delegates to the presenter; SignDialogFragment logs this value plus one when the dialog
        // is closed.
        return presenter.getSignWay();
    }

    /**
     * 初始化签到
     */
    @Override
    public void initView(View v) {
        // Style 2 and 3 pick their layouts; any other value, 1 or unknown, falls back to the first
        // layout.
        if (presenter.getStyle() == 2) {
            bindStyle2(v);
        } else if (presenter.getStyle() == 3) {
            bindStyle3(v);
        } else {
            bindStyle1(v);
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Attaches the layout to this view itself, which is also what getView returns.
        return inflater.inflate(R.layout.view_book_sign, this);
    }

    public void setFromPage(boolean isFromPage) {
        // Stored by the presenter, not by this view.
        presenter.setFromPage(isFromPage);
    }

    /**
     * 签到完成回调
     */
    public interface OnSignCompleteListener {
        void onSignComplete();
    }

    /**
     * Replaces any earlier listener; passing null turns the completion call off.
     */
    public void setOnSignCompleteListener(OnSignCompleteListener listener) {
        this.signCompleteListener = listener;
    }
}

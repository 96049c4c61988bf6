/*
 * Drives a book sign-in reward panel: it loads or receives SignData, picks the prize for the
 * current level, decides how the sign is submitted and what the button says, then plays a flip
 * animation and grants the reward. Setup runs initIntentData first, which picks the style binder,
 * then initData, which loads data through deliverSignData or applies data it already has. Data
 * work ends on the UI thread through doUI, and bindSignView connects the click handler. The model
 * and the view are shared mutable state, and many steps branch on prize.awardDoubleWay and
 * model.isRewardShown. Every user action also logs a BiStoreEngine event built from the same model
 * fields.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Job;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.permission.CalendarTemp;
import com.evveza.adreader.ui.permission.DialogFragmentShower;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 书籍签到presenter
 */
public class BookWelfarePresenter extends YLPresenter<BookWelfareView, SignWelfareModel>
        implements SignResultView {

    /**
     * Pending 500 ms job that fires the completion listener after a prize with awardDoubleWay 0 is
     * granted. It is cancelled when a new sign starts and in onDestroy.
     */
    Job countdownHandle;
    /**
     * Binder for the layout style chosen in initIntentData. updateSignView dereferences it, so
     * initIntentData must run before any view update.
     */
    private SignStyleBinder styleHelper;

    /**
     * Only notifies the view's completion listener, if one is set.
     */
    private void hideRotateView() {
        if (ui.signCompleteListener != null) {
            ui.signCompleteListener.onSignComplete();
        }
    }

    /**
     * Clears the handle before notifying, so a later click or onDestroy does not cancel a job that
     * has already run.
     */
    private void clearCountdownAndHide() {
        countdownHandle = null;
        doUI(this::hideRotateView);
    }

    /**
     * Runs after the flip ends. It marks the reward as shown, so the next click takes the
     * post-reward branch of onSignButtonClick, then redraws and toasts.
     */
    private void onPrizeAwarded() {
        if (model.prize == null) {
            return;
        }
        SignData.Prize prize = model.prize;
        model.isRewardShown = true;
        updateSignView(true);
        showPrizeToastAsync();
        // Only awardDoubleWay 0 closes the panel by itself, 500 ms later. Ways 1 and 2 leave the
        // button up so it can offer its follow-up action.
        if (prize.awardDoubleWay == 0) {
            countdownHandle = Coroutines.launchDelay(Dispatcher.MAIN, this::clearCountdownAndHide, 500L);
        }
    }

    private void awardAfterRotation() {
        // Posting to the view's queue defers the award until the current animation frame has
        // finished.
        ui.post(this::onPrizeAwarded);
    }

    /**
     * signSwitchOn reflects the current reminder state, so off adds the event and on removes it.
     */
    private void toggleCalendarReminder(Context context) {
        if (!ui.signSwitchOn) {
            addCalendarReminder(context);
        } else {
            removeCalendarReminder(context);
        }
    }

    /**
     * Dismiss callback of the permission dialog. It uses the application context because the
     * dialog's host may be gone by then.
     */
    private void addReminderAfterDismiss(Boolean confirmed) {
        if (!confirmed) {
            return;
        }
        addCalendarReminder(EvveZaApplication.getContext());
    }

    /**
     * The dialog needs a FragmentManager, so a host that is not a FragmentActivity shows nothing.
     */
    private void showCalendarDialog() {
        if (!(ui.getContext() instanceof FragmentActivity)) {
            return;
        }
        DialogFragmentShower.newInstance(new CalendarTemp(), ((FragmentActivity) ui.getContext()).getSupportFragmentManager())
                .setOnDismissListener(this::addReminderAfterDismiss);
    }

    private void updateDrawButtonText() {
        if (model.signData == null) {
            return;
        }
        ui.getButton.setText(model.signData.getNextDrawBntText());
    }

    /**
     * Result of the read-history query for awardDoubleWay 2. A missing item, a non-positive bookId
     * or a blank name downgrades the prize to way 0, so the button just offers the next draw.
     */
    private void onReadHistoryLoaded(List list) {
        if (list == null || list.isEmpty()
                || ((BookReadHistoryItem) list.get(0)).bookId <= 0
                || TextUtils.isEmpty(((BookReadHistoryItem) list.get(0)).getBookName())) {
            model.prize.awardDoubleWay = 0;
            updateButtonTexts();
        } else {
            model.lastReadItem = (BookReadHistoryItem) list.get(0);
            model.lastSignSource = model.signData.getBtnText();
            if (getContext() != null && model.lastReadItem != null) {
                String name = model.lastReadItem.getBookName();
                // Book names longer than five characters are cut to four plus an ellipsis, e.g.
                // "ABCDEFG" becomes "ABCD...". A five-character name stays whole.
                if (name.length() > 5) {
                    name = name.substring(0, 4) + "...";
                }
                model.lastSignId = getContext().getResources().getString(R.string.sign_dlg_go_read, name);
            } else {
                // Fallback label used when no context is available for the formatted string.
                model.lastSignId = "继续阅读";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("type", model.type + "");
            params.put("source", model.signData.source + "");
            params.put("isCloseShade", model.signData.getIsCloseShade() + "");
            params.put("isAuto", (model.autoSignType + 1) + "");
            params.put("award", model.prize.type + "");
            params.put("amount", model.prize.amount + "");
            params.put("coins", model.prize.coins + "");
            params.put("id", model.signData.getId() + "");
            BiStoreEngine.getInstance().logEvent("30-11-10", "show",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
        }
        // Runs on both branches, so the button text is refreshed whether the history was usable or
        // not.
        setButtonText(model.autoSignType == 0);
    }

    /**
     * A failed query is treated like an empty history and downgrades the prize to way 0.
     */
    private void onReadHistoryError(Throwable t) {
        model.prize.awardDoubleWay = 0;
        updateButtonTexts();
        setButtonText(model.autoSignType == 0);
    }

    private void refreshSignState() {
        updateSignView(model.autoSignType == 0);
    }

    /**
     * When autoSignType is 0, the sign is submitted as soon as the panel binds, and isRewardShown
     * is set so it is not submitted twice.
     */
    private void bindSignView() {
        if (model.autoSignType == 0) {
            if (!model.isRewardShown) {
                model.submitSign();
                model.isRewardShown = true;
            }
        }
        if (model.isSignDateRecorded) {
            // The 2000 ms throttle drops repeat taps, and clicks are ignored once the reward has
            // been shown.
            ui.setOnClickListener(new OnTimeClickListener(2000) {
                @Override
                public void onTimeClick(View v) {
                    if (model.isRewardShown) {
                        return;
                    }
                    onSignButtonClick();
                }
            });
        }
        // Styling needs a laid-out view, so a detached view is updated on its next posted frame.
        if (ui.isAttachedToWindow()) {
            updateSignView(model.autoSignType == 0);
        } else {
            ui.post(this::refreshSignState);
        }
    }

    private void onSignDataLoaded(SignData data) {
        if (data == null) {
            return;
        }
        model.signData = data;
        applySignDataAsync(data);
    }

    /**
     * Resolves the current prize and the panel mode from SignData. It then either sets the button
     * texts directly or defers to loadReadHistory, which binds the view itself.
     */
    private void applySignData(SignData signData) {
        SignConf signConf = DataStore.INSTANCE.getConf(SignConf.class);
        // With auto sign enabled, every prize gets sign way 2, and 2 % 2 gives autoSignType 0,
        // which makes bindSignView submit automatically.
        if (signConf.isAutoSign() && signData != null
                && signData.getPrizes() != null) {
            for (SignData.Prize item : signData.getPrizes()) {
                if (item == null) {
                    continue;
                }
                item.setSignWay(2);
            }
        }
        model.signData = signData;
        // levelId is 1-based. For example, levelId 3 needs at least three prizes and selects index
        // 2. Data that fails this check leaves the prize unset and nothing is bound.
        if (signData == null || signData.getLevelId() < 1
                || signData.getPrizes() == null
                || signData.getPrizes().size() < signData.getLevelId()) {
            return;
        }
        model.prize = signData.getPrizes().get(signData.getLevelId() - 1);
        // In this mode the sign is never automatic: type is THREE, autoSignType is 1 and source is
        // forced to 2005.
        if (model.isSignDateRecorded) {
            model.type = WelfareStyleType.TYPE_THREE;
            model.autoSignType = 1;
            signData.source = 2005;
            if (ui.backgroundView != null) {
                ui.backgroundView.setBackgroundResource(R.drawable.bg_fde3bd_book_welfare_page_bottom_24dp);
            }
        } else {
            // Odd sign ways give 1 and even ones give 0, e.g. way 3 gives 1 and way 2 gives 0.
            model.autoSignType = model.prize.getSignWay() % 2;
            if (signData.source == 1001) {
                model.type = WelfareStyleType.TYPE_TWO;
            } else {
                model.type = WelfareStyleType.TYPE_ONE;
            }
        }
        // Signing already done today counts as reward shown, so opening the panel again does not
        // submit a new sign.
        model.isRewardShown = ReadCountUtil.isSignedToday(SettingsStore.getUserId());
        if (model.prize.awardDoubleWay == 1) {
            if (model.isSignDateRecorded) {
                model.lastSignSource = signData.getReadChapterBntText();
            } else {
                model.lastSignSource = signData.getSignInWatchTvBtnText();
            }
            model.lastSignId = signData.getWatchBtnText();
        } else if (model.prize.awardDoubleWay == 2) {
            // loadReadHistory binds the view itself, so returning here avoids a second bind.
            loadReadHistory();
            return;
        } else {
            updateButtonTexts();
        }
        bindSignViewAsync();
    }

    /**
     * Builds the reward toast. For example, type 2, amount 3, unit 1 and 50 coins give
     * "+3天免广告，50金币已到账". Any type other than 1 or 2 with no coins gives just "+已到账".
     */
    private void showPrizeToast() {
        if (model.prize == null) {
            return;
        }
        SignData.Prize prize = model.prize;
        StringBuilder toastBuilder = new StringBuilder();
        toastBuilder.append("+");
        // A unit of 1 means days and 2 means minutes; any other value is shown as hours.
        String unitStr = prize.unit == 1 ? "天" : (prize.unit == 2 ? "分钟" : "小时");
        if (prize.type == 2) {
            toastBuilder.append(prize.amount).append(unitStr).append("免广告");
        } else if (prize.type == 1) {
            toastBuilder.append(prize.amount).append(unitStr).append("vip");
        }
        if (prize.coins > 0) {
            // A length above 1 means a prize part follows the leading "+", so a separator is
            // needed before the coins.
            if (toastBuilder.length() > 1) {
                toastBuilder.append("，");
            }
            toastBuilder.append(prize.coins).append("金币");
        }
        toastBuilder.append("已到账");
        ToastUtil.showVipToast(EvveZaApplication.getContext(), 1, toastBuilder.toString());
    }

    private void loadReadHistory() {
        if (model.signData == null) {
            return;
        }
        // Inside ReadActivity, the way-2 "continue reading" action is replaced by way 0 and no
        // history is queried.
        if (getContext() instanceof ReadActivity) {
            model.prize.awardDoubleWay = 0;
            updateButtonTexts();
            bindSignViewAsync();
        } else {
            // The panel is bound first with default texts. The history query then runs on IO and
            // delivers its result or error on MAIN.
            bindSignViewAsync();
            Observable historyFlow = model.loadReadHistory();
            Dispatcher dispatcher = Dispatcher.MAIN;
            historyFlow.subscribe(dispatcher, (com.gallatec.coroutine.flow.Subscriber<List>) list -> onReadHistoryLoaded(list))
                    .error(dispatcher, this::onReadHistoryError).execute(Dispatcher.IO);
        }
    }

    /**
     * lastSignId is the text shown when autoSignType is 0, and lastSignSource is the one shown
     * otherwise (see setButtonText).
     */
    private void updateButtonTexts() {
        if (model.signData == null) {
            return;
        }
        if (model.isSignDateRecorded) {
            model.lastSignSource = model.signData.getReadChapterBntText();
        } else {
            model.lastSignSource = model.signData.getBtnText();
        }
        // The auto-sign label appears only while the sign is not automatic-only and either the
        // reward is unseen or the source is 1001. Otherwise the button offers the next draw.
        if (model.autoSignType != 1
                && (!model.isRewardShown || model.signData.source == 1001)) {
            model.lastSignId = model.signData.getAutoSignBtnText();
        } else {
            model.lastSignId = model.signData.getNextDrawBntText();
        }
    }

    private void bindSignViewAsync() {
        doUI(this::bindSignView);
    }

    /**
     * The ui null check covers callbacks that arrive after the view is gone.
     */
    private void setButtonText(boolean shouldSign) {
        if (ui == null || model.signData == null) {
            return;
        }
        if (shouldSign) {
            ui.getButton.setText(model.lastSignId);
        } else {
            ui.getButton.setText(model.lastSignSource);
        }
    }

    /**
     * Called only from initData when signData is present. Source 1001 is reported as type 2 and
     * every other source as type 1.
     */
    private void reportSignShow() {
        HashMap<String, String> params = new HashMap<>();
        if (model.signData.source == 1001) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        if (model.prize != null) {
            params.put("award", model.prize.type + "");
        }
        params.put("id", model.signData.getId() + "");
        params.put("isCloseShade", model.signData.getIsCloseShade() + "");
        params.put("isAuto", (getSignWay() + 1) + "");
        params.put("source", model.signData.source + "");
        params.put("style", model.signData.getStyle() + "");
        BiStoreEngine.getInstance().logEvent("30-11-1", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
    }

    /**
     * Schedules a daily reminder event for today at 09:15. A successful add switches the view's
     * toggle on through onCalendarAdded.
     */
    private void addCalendarReminder(Context context) {
        String title = "【" + AppHelper.getAppLabel() + "】每日签到领金币，连续签到翻倍领";
        int day = Calendar.getInstance().get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1; month index 2 becomes 3. The string is then
        // parsed to millis by Util.Time.string2Millis.
        String date = (Calendar.getInstance().get(Calendar.YEAR)) + "-"
                + ((Calendar.getInstance().get(Calendar.MONTH) + 1) + "-"
                + day) + " 09:15:00";
        long dateLong = Util.Time.string2Millis(date);
        CalendarReminderUtil.addCalendarEvent(
                context,
                title,
                "每日签到提醒",
                dateLong,
                success -> onCalendarAdded(context, success));
    }

    private void loadSignData() {
        deliverSignData(data -> onSignDataLoaded((SignData) data));
    }

    /**
     * Deletes the event by the same title addCalendarReminder uses, so both titles must stay
     * identical. The toggle is turned off only when the delete reports success.
     */
    private void removeCalendarReminder(Context context) {
        String title = "【" + AppHelper.getAppLabel() + "】每日签到领金币，连续签到翻倍领";
        CalendarReminderUtil.deleteCalendarEvent(context, title, new Result<Boolean>() {
            @Override
            public void callBack(Boolean aBoolean) {
                if (aBoolean) {
                    doUI(() -> showReminderClosed(context));
                }
            }

            private void showReminderClosed(Context context) {
                ToastUtil.showToast(context, "已关闭签到提醒,记得每日签到呀~", 0);
                ui.signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_close);
                BiStoreEngine.getInstance().logEvent("29-3-2", "click", new HashMap<>());
                ui.signSwitchOn = false;
            }
        });
    }

    private void updateSignView(boolean needsSign) {
        styleHelper.bind(ui, model, needsSign);
    }

    private void onReminderOpened(Context context) {
        ToastUtil.showToast(context, "已打开签到提醒", 0);
        ui.signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", model.type + "");
        if (model.signData != null) {
            params.put("source", model.signData.source + "");
            params.put("isCloseShade", model.signData.getIsCloseShade() + "");
            params.put("isAuto", (getSignWay() + 1) + "");
            if (model.prize != null) {
                params.put("award", model.prize.type + "");
            }
            params.put("id", model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().logEvent("30-11-5", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
        ui.signSwitchOn = true;
    }

    /**
     * Failure leaves the toggle and signSwitchOn unchanged.
     */
    private void onCalendarAdded(Context context, Boolean success) {
        if (success) {
            doUI(() -> onReminderOpened(context));
        }
    }

    /**
     * The animator's final frame yields exactly 360, so the award is triggered at the end of the
     * flip and not on earlier frames.
     */
    private void onRotationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // 翻转一整圈后发放奖励
        if (value == 360) {
            doUI(this::awardAfterRotation);
        }
    }

    /**
     * Entry point for fetching sign data. The result callback receives the loaded data, or null,
     * which onSignDataLoaded ignores.
     */
    @Override
    public void deliverSignData(Result result) {
        SevenSignLoader.fetchSignData(this, result);
    }

    public void reportSignSuccess(int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", this.model.type + "");
        if (this.model.signData != null) {
            params.put("source", this.model.signData.source + "");
            params.put("isCloseShade", this.model.signData.getIsCloseShade() + "");
            params.put("isAuto", (getSignWay() + 1) + "");
            if (this.model.prize != null) {
                params.put("award", this.model.prize.type + "");
                params.put("amount", this.model.prize.amount + "");
                params.put("coins", this.model.prize.coins + "");
            }
            params.put("id", this.model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().logEvent("30-11-9", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
    }

    /**
     * With no SignData from the arguments, the data is fetched. Otherwise it is applied, and the
     * show event is logged only when isSignDateRecorded is false.
     */
    @Override
    protected void initData() {
        if (this.model.signData == null) {
            loadSignData();
        } else {
            applySignDataAsync(this.model.signData);
            if (!this.model.isSignDateRecorded) {
                reportSignShow();
            }
        }
        // Makes sure the user's sign record has a name, defaulting to today's yyyy-MM-dd, and
        // saves it back.
        SignConf.SignUserRecord signUserRecord = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
        if (TextUtils.isEmpty(signUserRecord.name)) {
            signUserRecord.name = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), signUserRecord);
    }

    /**
     * Reads the serialized SignData from the arguments, and its style picks the binder. Styles 2
     * and 3 get their own binders; any other value, including no data, uses style 1.
     */
    @Override
    protected void initIntentData() {
        Bundle bd = ui.getArguments();
        if (bd != null) {
            model.signData = (SignData) bd.getSerializable("sign_data");
        }
        if (model.signData != null) {
            model.levelIndex = model.signData.getStyle();
        }
        if (model.levelIndex == 2) {
            styleHelper = new SignStyle2Binder();
        } else if (model.levelIndex == 3) {
            styleHelper = new SignStyle3Binder();
        } else {
            styleHelper = new SignStyle1Binder();
        }
    }

    void reportPrizeClick() {
        if (model.signData == null || model.prize == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", model.type + "");
        params.put("source", model.signData.source + "");
        params.put("isCloseShade", model.signData.getIsCloseShade() + "");
        params.put("isAuto", (model.autoSignType + 1) + "");
        params.put("award", model.prize.type + "");
        params.put("amount", model.prize.amount + "");
        params.put("coins", model.prize.coins + "");
        params.put("id", model.signData.getId() + "");
        BiStoreEngine.getInstance().logEvent("30-11-10", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
    }

    void reportSignClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", this.model.type + "");
        if (this.model.signData != null) {
            params.put("source", this.model.signData.source + "");
            params.put("id", this.model.signData.getId() + "");
            params.put("isCloseShade", this.model.signData.getIsCloseShade() + "");
            if (this.model.prize != null) {
                params.put("award", this.model.prize.type + "");
            }
            params.put("style", this.model.signData.getStyle() + "");
        }
        params.put("isAuto", (getSignWay() + 1) + "");
        BiStoreEngine.getInstance().logEvent("30-11-2", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
    }

    /**
     * Must be called before data is applied, because applySignData and bindSignView branch on this
     * flag.
     */
    public void setFromPage(boolean isFromPage) {
        model.isSignDateRecorded = isFromPage;
    }

    /**
     * Handles a sign button tap in order: already signed with awardDoubleWay 1, already signed
     * today but not yet shown, reward already shown, and finally a fresh sign with the flip
     * animation.
     */
    void onSignButtonClick() {
        if (this.model.signData == null) {
            return;
        }
        String date = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // When today matches the record's desc and the prize is a way-1 double award, this only
        // closes the panel. The toast appears only if the button is not already showing the
        // next-draw text.
        if (date.equals(ReadCountUtil.getSignInfo(SettingsStore.getUserId()).desc) && this.model.prize.awardDoubleWay == 1) {
            if (ui.getButton.getText() != null && !ui.getButton.getText().toString().equals(model.signData.getNextDrawBntText())) {
                ToastUtil.showToast(this.ui.getContext(), "今日已签到", 0);
                updateSignView(true);
            }
            if (ui.signCompleteListener != null) {
                ui.signCompleteListener.onSignComplete();
            }
            return;
        }
        // When today matches the record's time but the reward flag is false, the flag is set and
        // the view is redrawn, provided levelId points inside the prize list.
        if (date.equals(ReadCountUtil.getSignInfo(SettingsStore.getUserId()).time)
                && !this.model.isRewardShown) {
            this.model.isRewardShown = true;
            ToastUtil.showToast(this.ui.getContext(), "今日已签到", 0);
            if (this.model.signData != null
                    && this.model.signData.getLevelId() >= 1
                    && this.model.signData.getPrizes() != null
                    && this.model.signData.getPrizes().size() >= this.model.signData.getLevelId()) {
                updateSignView(true);
            }
            return;
        }
        // After the reward, way 0 closes the panel, way 2 opens the last-read book and closes, and
        // any other way loads an ad with the sign source.
        if (this.model.isRewardShown) {
            if (this.model.prize != null
                    && this.model.prize.awardDoubleWay == 0) {
                if (ui.signCompleteListener != null) {
                    ui.signCompleteListener.onSignComplete();
                }
                reportSignClick();
            } else if (this.model.prize != null
                    && this.model.prize.awardDoubleWay == 2) {
                // Opening the reader needs the network, so an offline tap stops here with a toast.
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(getContext(), "网络异常，请检查网络。", 0);
                    return;
                }
                if (this.model.lastReadItem != null
                        && getContext() instanceof Activity) {
                    AppHelper.openBookReader((Activity) getContext(), false,
                            this.model.lastReadItem.getBookId(), 0, "30-11-1");
                }
                if (ui.signCompleteListener != null) {
                    ui.signCompleteListener.onSignComplete();
                }
                reportPrizeClick();
                reportSignClick();
            } else if (getContext() instanceof Activity) {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", model.type + "");
                params.put("source", model.signData.source + "");
                params.put("isCloseShade", model.signData.getIsCloseShade() + "");
                params.put("isAuto", (getSignWay() + 1) + "");
                if (model.prize != null) {
                    params.put("award", model.prize.type + "");
                    params.put("amount", model.prize.amount + "");
                    params.put("coins", model.prize.coins + "");
                }
                params.put("id", model.signData.getId() + "");
                BiStoreEngine.getInstance().logEvent("30-11-7", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
                ui.loadAd((Activity) getContext(), model.signData.source);
            }
        } else {
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(ui.getButton.getContext(), "网络异常，请检查网络", 0);
                return;
            }
            // The text is cleared so the flip shows a blank face. Cancelling any pending
            // auto-close keeps an earlier award's timer from closing this one.
            ui.getButton.setText("");
            if (countdownHandle != null) {
                countdownHandle.cancel();
            }
            model.submitSign();
            // A 600 ms accelerating Y-axis flip from 0 to 360 degrees. onRotationUpdate grants the
            // prize when it reaches 360.
            final ObjectAnimator animator = ObjectAnimator
                    .ofFloat(ui.getButton, "rotationY", 0.0F, 360.0F);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(600);
            animator.start();
            animator.addUpdateListener(this::onRotationUpdate);
            reportSignClick();
        }
    }

    void applySignDataAsync(SignData data) {
        doUI(() -> applySignData(data));
    }

    /**
     * Cancels the pending auto-close so the completion listener does not fire after the presenter
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandle != null) {
            countdownHandle.cancel();
            countdownHandle = null;
        }
    }

    int getSignWay() {
        return this.model.autoSignType;
    }

    /**
     * Logs the toggle tap, where act "0" means the reminder is currently on and "1" means it is
     * off. It then asks for calendar permission through a dialog if either the read or the write
     * permission is missing, and toggles directly otherwise.
     */
    void checkCalendarPermission(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", model.type + "");
        if (model.signData != null) {
            params.put("source", model.signData.source + "");
            params.put("isCloseShade", model.signData.getIsCloseShade() + "");
            params.put("isAuto", (getSignWay() + 1) + "");
            if (model.prize != null) {
                params.put("award", model.prize.type + "");
            }
            params.put("id", model.signData.getId() + "");
        }
        params.put("act", ui.signSwitchOn ? "0" : "1");
        BiStoreEngine.getInstance().logEvent("30-11-4", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,
                        "",
                        params));
        if (ContextCompat.checkSelfPermission(EvveZaApplication.getContext(),
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(EvveZaApplication.getContext(),
                Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            doUI(this::showCalendarDialog);
        } else {
            doUI(() -> toggleCalendarReminder(context));
        }
    }

    void showPrizeToastAsync() {
        doUI(this::showPrizeToast);
    }

    /**
     * Called when the panel becomes visible. It toasts the prize, shows the next-draw text,
     * records the daily sign on the model and logs a show event.
     */
    public void onViewShown() {
        showPrizeToastAsync();
        doUI(this::updateDrawButtonText);
        model.recordDailySign();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", model.type + "");
        if (model.signData != null) {
            params.put("source", model.signData.source + "");
            params.put("isCloseShade", model.signData.getIsCloseShade() + "");
            params.put("isAuto", (getSignWay() + 1) + "");
            if (model.prize != null) {
                params.put("award", model.prize.type + "");
                params.put("amount", model.prize.amount + "");
                params.put("coins", model.prize.coins + "");
            }
            params.put("id", model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().logEvent("30-11-8", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
    }

    /**
     * Returns the style read from the SignData, which also chose the binder.
     */
    public int getStyle() {
        return model.levelIndex;
    }
}

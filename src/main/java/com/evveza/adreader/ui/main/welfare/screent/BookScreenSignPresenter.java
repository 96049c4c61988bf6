/*
 * Runs a sign-in card on the reading screen. It takes SignData from the fragment arguments or
 * fetches it through SevenSignLoader, picks today's prize by level, and fills the card's button,
 * prize texts and skin-specific header. All state lives in the shared model (signData, prize,
 * signed, fromPage, pageTag, pageId, autoSignType, rewardIndex); applySignData and bindPrizeView
 * are reached through doUI or a view post. A click either finishes the card, loads an ad, or asks
 * the model to sign and spins the button, whose last frame shows the reward and may schedule a
 * delayed completion held in task. Most steps log show or click events with a shared set of
 * parameters.
 */
package com.evveza.adreader.ui.main.welfare.screent;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Job;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.welfare.SevenSignLoader;
import com.evveza.adreader.ui.main.welfare.SignResultView;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;

public class BookScreenSignPresenter extends YLPresenter<BookScreenSignView, BookScreenSignModel> implements SignResultView {

    /**
     * Delayed completion job from onSignSuccess; it is cancelled before a new sign request and in
     * onDestroy, and set back to null by clearTask when it runs.
     */
    Job task;

    private void updateSignButtonText() {
        if (model.signData != null) {
            ui.signButton.setText(model.signData.getNextDrawBntText());
        }
    }

    /**
     * Null loader results are dropped, so the card keeps what it already had; otherwise the data
     * is stored and applied on the UI thread through onSignDataReady.
     */
    private void setSignData(SignData signData) {
        if (signData == null) {
            return;
        }
        model.signData = signData;
        onSignDataReady(signData);
    }

    @Override
    public void deliverSignData(Result<SignData> result) {
        // loadSignData passes a callback that ends in setSignData.
        SevenSignLoader.fetchSignData(this, result);
    }

    private void refreshSignState() {
        // Runs from a post in applySignData when the view was not yet attached; autoSignType 0
        // passes true, so the button shows pageId, while 1 (set when signed) shows pageTag.
        bindPrizeView(model.autoSignType == 0);
    }

    private void applySignData(SignData signData) {
        SignConf signConf = DataStore.INSTANCE.getConf(SignConf.class);
        // In the first cycle with auto sign on, every non-null prize is given sign way 2 before
        // the data is stored.
        if (signConf.isInFirstCycle() && signConf.isAutoSign()) {
            if (signData != null && signData.getPrizes() != null) {
                for (SignData.Prize prize : signData.getPrizes()) {
                    if (prize != null) {
                        prize.setSignWay(2);
                    }
                }
            }
        }
        model.signData = signData;
        // levelId is 1-based: levelId 3 with seven prizes picks index 2, while levelId 0 or a
        // two-item list returns here with signData stored but prize left as it was.
        if (signData.getLevelId() < 1 || signData.getPrizes() == null || signData.getPrizes().size() < signData.getLevelId()) {
            return;
        }
        model.prize = signData.getPrizes().get(signData.getLevelId() - 1);
        // signed is set through setFromPage; the values set here go into the type, isAuto and
        // source fields of every later event.
        if (model.signed) {
            model.signType = 3;
            model.autoSignType = 1;
            signData.source = 2005;
        }
        // fromPage is true when the user already signed today; it gates onSignClick and the choice
        // of pageId below.
        model.fromPage = ReadCountUtil.isSignedToday(SettingsStore.getUserId());
        // pageTag is the button text for the non-auto path, pageId the text for the auto path;
        // double-way prizes use the watch text, others use the next-draw text when signed or
        // already signed today from a source other than 1001, and the auto-sign text otherwise.
        if (model.prize.awardDoubleWay == 1) {
            if (model.signed) {
                model.pageTag = signData.getReadChapterBntText();
            } else {
                model.pageTag = signData.getSignInWatchTvBtnText();
            }
            model.pageId = signData.getWatchBtnText();
        } else {
            if (model.signed) {
                model.pageTag = signData.getReadChapterBntText();
            } else {
                model.pageTag = signData.getBtnText();
            }
            if (model.autoSignType == 1 || (model.fromPage && model.signData.source != 1001)) {
                model.pageId = signData.getNextDrawBntText();
            } else {
                model.pageId = signData.getAutoSignBtnText();
            }
        }
        // Only signed cards get this whole-view listener, built with 2000L; once fromPage is true
        // its clicks do nothing.
        if (model.signed) {
            ui.setOnClickListener(new OnTimeClickListener(2000L) {
                @Override
                public void onTimeClick(View view) {
                    if (BookScreenSignPresenter.this.model.fromPage) {
                        return;
                    }
                    BookScreenSignPresenter.this.onSignClick();
                }
            });
        }
        // bindPrizeView writes to child views, so before attachment it is deferred with post.
        if (ui.isAttachedToWindow()) {
            bindPrizeView(model.autoSignType == 0);
        } else {
            ui.post(new Runnable() {
                @Override
                public final void run() {
                    BookScreenSignPresenter.this.refreshSignState();
                }
            });
        }
    }

    private void updateSkinStyle() {
        int skinValue;
        int showingNextDraw;
        // Skin 5 picks the brown resources and 6 the night ones; missing settings fall back to 0,
        // which takes the default images and colors.
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null) {
            skinValue = readSettingInfo.getSkin();
        } else {
            skinValue = 0;
        }
        // showingNextDraw is 1 only when the button text equals the next-draw text, so this must
        // run after bindPrizeView has set the text. model.signData is read without a null check.
        if (ui.signButton.getText() == null || !ui.signButton.getText().toString().equals(model.signData.getNextDrawBntText())) {
            showingNextDraw = 0;
        } else {
            showingNextDraw = 1;
        }
        BookScreenSignModel signModel = model;
        // rewardIndex holds the prize type copied in bindPrizeView: 1 selects the vip header, 2
        // the free header, any other value the gold one.
        if (signModel.rewardIndex == 1) {
            if (skinValue == 5) {
                ui.headImageView.setImageResource(R.drawable.sign_read_title_img_vip_brown);
            } else if (skinValue == 6) {
                ui.headImageView.setImageResource(R.drawable.sign_read_title_img_vip_night);
            } else {
                ui.headImageView.setImageResource(R.drawable.sign_read_title_img_vip);
            }
        } else if (signModel.rewardIndex == 2) {
            if (skinValue == 5) {
                ui.headImageView.setImageResource(R.drawable.sign_read_title_img_free_brown);
            } else if (skinValue == 6) {
                ui.headImageView.setImageResource(R.drawable.sign_read_title_img_free_night);
            } else {
                ui.headImageView.setImageResource(R.drawable.sign_read_title_img_free);
            }
        } else if (skinValue == 5) {
            ui.headImageView.setImageResource(R.drawable.sign_read_title_img_gold_brown);
        } else if (skinValue == 6) {
            ui.headImageView.setImageResource(R.drawable.sign_read_title_img_gold_night);
        } else {
            ui.headImageView.setImageResource(R.drawable.sign_read_title_img_gold);
        }
        // In the next-draw state the button drops its background and takes a text color by skin;
        // other states leave background and color untouched here.
        if (showingNextDraw != 0) {
            BookScreenSignView signView = ui;
            if (signView.signButton != null) {
                signView.signButton.setBackground(null);
                if (skinValue == 5) {
                    BookScreenSignView signView2 = ui;
                    signView2.signButton.setTextColor(signView2.signButton.getResources().getColor(R.color.color_8F6851));
                } else if (skinValue == 6) {
                    BookScreenSignView signView3 = ui;
                    signView3.signButton.setTextColor(signView3.signButton.getResources().getColor(R.color.color_5B4B42));
                } else {
                    BookScreenSignView signView4 = ui;
                    signView4.signButton.setTextColor(signView4.signButton.getResources().getColor(R.color.color_DE8D5F));
                }
            }
        }
    }

    private void showRewardToast() {
        if (model.prize == null) {
            return;
        }
        SignData.Prize prize = model.prize;
        StringBuilder sb = new StringBuilder();
        sb.append("+");
        // Unit 1 maps to days, 2 to minutes and any other value to hours, whereas bindPrizeView
        // adds no label for units outside 1 to 3.
        String str = prize.unit == 1 ? "天" : prize.unit == 2 ? "分钟" : "小时";
        if (prize.type == 2) {
            sb.append(prize.amount);
            sb.append(str);
            sb.append("免广告");
        } else if (prize.type == 1) {
            sb.append(prize.amount);
            sb.append(str);
            sb.append("vip");
        }
        // A length above 1 means something follows the leading plus, so the separator goes only
        // between prize and coins. Example: type 2, amount 3, unit 1, coins 50 gives plus, 3, day
        // label, ad-free label, separator, 50, coin label, credited suffix; type 0 with no coins
        // gives only plus and suffix.
        if (prize.coins > 0) {
            if (sb.length() > 1) {
                sb.append("，");
            }
            sb.append(prize.coins);
            sb.append("金币");
        }
        sb.append("已到账");
        ToastUtil.showVipToast(EvveZaApplication.getContext(), 1, sb.toString());
    }

    /**
     * Logs 30-11-1 show with type 2 for source 1001 and 1 otherwise; isAuto is autoSignType plus
     * one, so 0 is sent as "1". model.signData must already be set.
     */
    private void reportShowEvent() {
        HashMap<String, String> data = new HashMap<>();
        if (model.signData.source == 1001) {
            data.put("type", "2");
        } else {
            data.put("type", "1");
        }
        if (model.prize != null) {
            data.put("award", model.prize.type + "");
        }
        data.put("id", model.signData.getId() + "");
        data.put("isCloseShade", model.signData.getIsCloseShade() + "");
        data.put("isAuto", (getAutoSignType() + 1) + "");
        data.put("source", model.signData.source + "");
        BiStoreEngine.getInstance().logEvent("30-11-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", data));
    }

    private void loadSignData() {
        deliverSignData(signData -> setSignData(signData));
    }

    /**
     * Renders nothing unless the view, data, exactly seven prizes and a chosen prize are all
     * present.
     */
    private void bindPrizeView(boolean isAutoSign) {
        if (this.ui == null) {
            return;
        }
        SignData signData = model.signData;
        if (signData == null) {
            return;
        }
        if (signData.getPrizes() == null || signData.getPrizes().size() != 7) {
            return;
        }
        if (model.prize == null) {
            return;
        }
        if (isAutoSign) {
            String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            SignConf.SignUserRecord signInfo = ReadCountUtil.getSignInfo(SettingsStore.getUserId());

            // The auto path shows the next-draw text when the prize is double-way and
            // signInfo.time equals today's yyyy-MM-dd string, and pageId otherwise.
            if (model.prize.awardDoubleWay == 1 && today.equals(signInfo.time)) {
                ui.signButton.setText(model.signData.getNextDrawBntText());
            } else {
                ui.signButton.setText(model.pageId);
            }
            // Double-way prizes log 30-11-7 show on every auto render, so repeated renders log
            // again.
            if (model.prize.awardDoubleWay == 1) {
                HashMap<String, String> data = new HashMap<>();
                data.put("type", model.signType + "");
                data.put("source", signData.source + "");
                data.put("isCloseShade", model.signData.getIsCloseShade() + "");
                data.put("isAuto", (getAutoSignType() + 1) + "");
                data.put("award", model.prize.type + "");
                data.put("amount", model.prize.amount + "");
                data.put("coins", model.prize.coins + "");
                data.put("id", model.signData.getId() + "");
                BiStoreEngine.getInstance().logEvent("30-11-7", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", data));
            }
        } else {
            ui.signButton.setText(model.pageTag);
        }
        // Prize text is the amount plus a unit label for units 1, 2 or 3 and the ad-free label for
        // types 1 or 2; amount 30, unit 2, type 1 gives 30, minute label, ad-free label. An amount
        // of 0 leaves it empty and hides the first text view.
        StringBuilder sb = new StringBuilder();
        if (model.prize.getAmount() > 0) {
            sb.append(model.prize.getAmount());
            if (model.prize.getUnit() == 1) {
                sb.append("天");
            } else if (model.prize.getUnit() == 2) {
                sb.append("分钟");
            } else if (model.prize.getUnit() == 3) {
                sb.append("小时");
            }
            if (model.prize.getType() == 2 || model.prize.getType() == 1) {
                sb.append("免广告");
            }
        }
        // Set before refreshSkin so updateSkinStyle picks the header for this prize type.
        model.rewardIndex = model.prize.getType();
        if (TextUtils.isEmpty(sb)) {
            ui.contentTextView1.setVisibility(View.GONE);
        } else {
            ui.contentTextView1.setVisibility(View.VISIBLE);
            ui.contentTextView1.setText(sb);
        }
        if (model.prize.getCoins() <= 0) {
            ui.contentTextView2.setVisibility(View.GONE);
        } else {
            ui.contentTextView2.setText(" + " + model.prize.getCoins() + "金币");
        }
        // Called last so the skin step sees the new button text and rewardIndex.
        refreshSkin();
    }

    /**
     * Reached through clearTask 500 ms after a successful sign of a prize that is not double-way;
     * does nothing when the view has no completion listener.
     */
    private void dismissGuide() {
        BookScreenSignView signView = ui;
        if (signView.onSignCompleteListener != null) {
            signView.onSignCompleteListener.onSignComplete();
        }
    }

    private void clearTask() {
        // Cleared first so that onDestroy or a new click does not cancel a job that has already
        // run.
        this.task = null;
        doUI(new Runnable() {
            @Override
            public final void run() {
                BookScreenSignPresenter.this.dismissGuide();
            }
        });
    }

    private void onSignSuccess() {
        if (model.prize == null) {
            return;
        }
        SignData.Prize prize = model.prize;
        // fromPage makes the next click take the post-sign branch of onSignClick;
        // bindPrizeView(true) puts the auto-path text back on the blanked button.
        model.fromPage = true;
        bindPrizeView(true);
        showReward();
        // Double-way prizes skip the delayed completion and wait for another click, which then
        // logs and loads an ad.
        if (prize.awardDoubleWay != 1) {
            // Kept in task so a new sign click or onDestroy can cancel it before the 500 ms pass.
            this.task = Coroutines.launchDelay(Dispatcher.MAIN, new Runnable() {
                @Override
                public final void run() {
                    BookScreenSignPresenter.this.clearTask();
                }
            }, 500L);
        }
    }

    private void onSignAnimationEnd() {
        ui.post(new Runnable() {
            @Override
            public final void run() {
                BookScreenSignPresenter.this.onSignSuccess();
            }
        });
    }

    private void onRotationUpdate(ValueAnimator valueAnimator) {
        // The animator runs rotationY from 0 to 360, so only the final frame reports exactly 360;
        // earlier frames return and this acts as the end-of-spin hook.
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() != 360.0f) {
            return;
        }
        doUI(new Runnable() {
            @Override
            public final void run() {
                BookScreenSignPresenter.this.onSignAnimationEnd();
            }
        });
    }

    /**
     * Logs 30-11-9 show; source, id and flags are added only when signData is set, and prize
     * fields only when prize is set.
     */
    public void reportAwardShow(int type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", model.signType + "");
        if (model.signData != null) {
            data.put("source", model.signData.source + "");
            data.put("isCloseShade", model.signData.getIsCloseShade() + "");
            data.put("isAuto", (getAutoSignType() + 1) + "");
            if (model.prize != null) {
                data.put("award", model.prize.type + "");
                data.put("amount", model.prize.amount + "");
                data.put("coins", model.prize.coins + "");
            }
            data.put("id", model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().logEvent("30-11-9", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", data));
    }

    public void setFromPage(boolean fromPage) {
        // Stores into model.signed, which applySignData reads, so it must be called before the
        // data is applied to take effect.
        model.signed = fromPage;
    }

    void onSignDataReady(final SignData signData) {
        doUI(new Runnable() {
            @Override
            public final void run() {
                BookScreenSignPresenter.this.applySignData(signData);
            }
        });
    }

    public void refreshSkin() {
        doUI(new Runnable() {
            @Override
            public final void run() {
                BookScreenSignPresenter.this.updateSkinStyle();
            }
        });
    }

    void showReward() {
        doUI(new Runnable() {
            @Override
            public final void run() {
                BookScreenSignPresenter.this.showRewardToast();
            }
        });
    }

    /**
     * With data from the arguments the card is applied at once and, unless signed, the show event
     * is logged; otherwise it is fetched.
     */
    @Override
    protected void initData() {
        if (model.signData == null) {
            loadSignData();
        } else {
            onSignDataReady(model.signData);
            if (!model.signed) {
                reportShowEvent();
            }
        }
        SignConf.SignUserRecord signInfo = ReadCountUtil.getSignInfo(SettingsStore.getUserId());

        // firstShowDate is filled only when empty, so it keeps the first day shown; the record is
        // saved back on every call.
        if (TextUtils.isEmpty(signInfo.firstShowDate)) {
            signInfo.firstShowDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), signInfo);
    }

    @Override
    protected void initIntentData() {
        Bundle arguments = ui.getArguments();
        if (arguments != null) {
            // A missing sign_data entry leaves signData null, so initData fetches it instead.
            model.signData = (SignData) arguments.getSerializable("sign_data");
        }
    }

    /**
     * Logs 30-11-2 click; isAuto is always sent, the other fields only when signData or prize
     * exist.
     */
    void reportClickEvent() {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", model.signType + "");
        if (model.signData != null) {
            data.put("source", model.signData.source + "");
            data.put("id", model.signData.getId() + "");
            data.put("isCloseShade", model.signData.getIsCloseShade() + "");
            if (model.prize != null) {
                data.put("award", model.prize.type + "");
            }
        }
        data.put("isAuto", (getAutoSignType() + 1) + "");
        BiStoreEngine.getInstance().logEvent("30-11-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", data));
    }

    void onSignClick() {
        if (model.signData == null) {
            return;
        }
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignConf.SignUserRecord signInfo = ReadCountUtil.getSignInfo(SettingsStore.getUserId());

        // When signInfo.time is today and the prize is double-way, the card re-renders with a
        // toast only if the button is not already on the next-draw text, then the completion
        // listener fires and the click ends.
        if (today.equals(signInfo.time) && model.prize.awardDoubleWay == 1) {
            if (ui.signButton.getText() != null && !ui.signButton.getText().toString().equals(model.signData.getNextDrawBntText())) {
                ToastUtil.showToast(ui.getContext(), "今日已签到", 0);
                bindPrizeView(true);
            }
            BookScreenSignView signView = ui;
            if (signView.onSignCompleteListener != null) {
                signView.onSignCompleteListener.onSignComplete();
            }
            return;
        }
        // When signInfo.name is today and fromPage is still false, the first click only sets
        // fromPage, shows a toast and re-renders if the level check from applySignData passes; the
        // next click goes to the branch below.
        if (today.equals(ReadCountUtil.getSignInfo(SettingsStore.getUserId()).name) && !model.fromPage) {
            model.fromPage = true;
            ToastUtil.showToast(ui.getContext(), "今日已签到", 0);
            if (model.signData != null && model.signData.getLevelId() >= 1 && model.signData.getPrizes() != null && model.signData.getPrizes().size() >= model.signData.getLevelId()) {
                bindPrizeView(true);
            }
            return;
        }
        // After signing, prizes that are not double-way finish with the completion callback and a
        // click log; double-way prizes log 30-11-7 click and ask the view to load an ad for the
        // source, but only when the context is an Activity.
        if (model.fromPage) {
            if (model.prize != null && model.prize.awardDoubleWay != 1) {
                BookScreenSignView signView2 = ui;
                if (signView2.onSignCompleteListener != null) {
                    signView2.onSignCompleteListener.onSignComplete();
                }
                reportClickEvent();
                return;
            }
            Context context = getContext();
            if (context instanceof Activity) {
                HashMap<String, String> data = new HashMap<>();
                data.put("type", model.signType + "");
                data.put("source", model.signData.source + "");
                data.put("isCloseShade", model.signData.getIsCloseShade() + "");
                data.put("isAuto", (getAutoSignType() + 1) + "");
                if (model.prize != null) {
                    data.put("award", model.prize.type + "");
                    data.put("amount", model.prize.amount + "");
                    data.put("coins", model.prize.coins + "");
                }
                data.put("id", model.signData.getId() + "");
                BiStoreEngine.getInstance().logEvent("30-11-7", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", data));
                ui.loadAd((Activity) context, model.signData.source);
                return;
            }
            return;
        }
        // The network check comes before any change, so an offline tap leaves the button text and
        // the pending task as they were.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(ui.signButton.getContext(), "网络异常，请检查网络", 0);
            return;
        }
        // The button spins blank; onSignSuccess restores its text through bindPrizeView.
        ui.signButton.setText("");
        // Cancels a delayed completion from an earlier success so it cannot close the card during
        // this request.
        Job currentTask = this.task;
        if (currentTask != null) {
            currentTask.cancel();
        }
        // The success path in this file runs from the animation's final frame through
        // onRotationUpdate.
        model.requestSign();
        // flip the button while the sign request runs
        ValueAnimator animator = ObjectAnimator.ofFloat(ui.signButton, "rotationY", 0.0f, 360.0f);
        // The spin accelerates over 600 ms; the frame with the 360 value comes later, so the
        // listener added after start still receives it.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(600L);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                BookScreenSignPresenter.this.onRotationUpdate(valueAnimator);
            }
        });
        reportClickEvent();
    }

    /**
     * Shows the reward toast, switches the button to the next-draw text, asks the model to check
     * in, and logs 30-11-8 show.
     */
    public void onPageShown() {
        showReward();
        doUI(new Runnable() {
            @Override
            public final void run() {
                BookScreenSignPresenter.this.updateSignButtonText();
            }
        });
        model.requestSignCheckIn();
        HashMap<String, String> data = new HashMap<>();
        data.put("type", model.signType + "");
        if (model.signData != null) {
            data.put("source", model.signData.source + "");
            data.put("isCloseShade", model.signData.getIsCloseShade() + "");
            data.put("isAuto", (getAutoSignType() + 1) + "");
            if (model.prize != null) {
                data.put("award", model.prize.type + "");
                data.put("amount", model.prize.amount + "");
                data.put("coins", model.prize.coins + "");
            }
            data.put("id", model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().logEvent("30-11-8", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", data));
    }

    /**
     * rewardIndex equals the prize type after bindPrizeView has run.
     */
    public int getAwardType() {
        return model.rewardIndex;
    }

    /**
     * Events send this value plus one.
     */
    int getAutoSignType() {
        return model.autoSignType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps clearTask from calling the completion listener after the presenter
        // is gone.
        Job currentTask = this.task;
        if (currentTask != null) {
            currentTask.cancel();
            this.task = null;
        }
    }
}

/*
 * Fills the first sign-in style: a row of seven fixed day views, a tip counting the days left to
 * the big prize, cards for today's and tomorrow's prizes, and the action button. bind reads the
 * model's SignData and prize, the user's stored sign record and whether today is signed. It writes
 * only to the views, except that a double-award prize also logs a show event. Nothing is drawn
 * unless the prize list has exactly seven entries, which the fixed loops over indices 0 to 6 rely
 * on.
 */
package com.evveza.adreader.ui.main.welfare;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignStyle1Binder extends SignStyleBinder {

    @Override
    void bind(BookWelfareView ui, SignWelfareModel model, boolean isSign) {
        if (ui == null) {
            return;
        }

        SignData signData = model.signData;
        if (signData == null) {
            return;
        }

        // Guards the later prizeList.get(i) calls for i up to 6 and the fixed seven-slot layout.
        if (signData.getPrizes() == null || signData.getPrizes().size() != 7) {
            return;
        }

        // An empty URL keeps whatever header image the layout already shows; otherwise the
        // placeholder shows while the URL loads.
        if (!TextUtils.isEmpty(model.signData.getStyleBgImgUrl())) {
            ImageLoader.loadImageWithPlaceholder(ui.headImage, model.signData.getStyleBgImgUrl(), R.drawable.welfare_dialog_sign_top);
        }

        // Days left to the big prize: signed with level 3 gives 7 - 3 = 4, and not yet signed with
        // level 3 gives 8 - 3 = 5. Signed at level 7 gives 0, which switches to the "new period
        // starts tomorrow" message.
        int day = (isSign ? 7 : 8) - signData.getLevelId();

        if (day <= 0) {
            ui.signTipText.setText("明日开启新一期签到奖励");
        } else {
            String txt = "再连续签到 " + day + " 天可领超级大奖";
            SpannableString ss = new SpannableString(txt);
            ForegroundColorSpan textColorSpan1 = new ForegroundColorSpan(0xFFF12B1E);
            // Colours the space before the number and the number itself red. For day 4 the span is
            // [5, 1 + 6) = [5, 7): index 5 is the space and index 6 is "4". For day 10 the span is
            // [5, 8), which covers both digits.
            ss.setSpan(textColorSpan1, 5, (day + "").length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ui.signTipText.setText(ss);
        }

        int levelId = signData.getLevelId();
        // Only levels 1 to 6 anchor the tip under signDayViews[levelId], the view one place after
        // the level's own 0-based slot. This also keeps the index within the seven day views;
        // level 0 or 7 and above hide the tip.
        if (levelId > 0 && levelId < 7) {
            ui.nextTipText.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)ui.nextTipText.getLayoutParams();
            layoutParams.startToStart = ui.signDayViews[levelId].getId();
            layoutParams.endToEnd = ui.signDayViews[levelId].getId();
            layoutParams.topToBottom = ui.signDayViews[levelId].getId();
            ui.nextTipText.setLayoutParams(layoutParams);
        } else {
            ui.nextTipText.setVisibility(View.GONE);
        }

        if (model.prize != null) {
            if (isSign) {
                String curDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                SignConf.SignUserRecord record = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
                // A double-award prize whose video was already watched today shows the next-draw
                // text. The desc field compared here is set by SevenSignLoader only when the
                // server reports the TV video watched today.
                if (model.prize.awardDoubleWay == 1 && curDate.equals(record.desc)) {// 如果已经播放过 视频广告
                    ui.getButton.setText(model.signData.getNextDrawBntText());
                } else {
                    ui.getButton.setText(model.lastSignId);
                }
                // The show event is logged whenever the prize is double-award, even when the video
                // was already watched. isAuto is sent shifted by one, so an autoSignType of 0 is
                // reported as 1.
                if (model.prize.awardDoubleWay == 1) {
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("type", model.type + "");
                    paramsMap.put("source", signData.source + "");
                    paramsMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
                    paramsMap.put("isAuto", (model.autoSignType + 1) + "");
                    paramsMap.put("award", model.prize.type + "");
                    paramsMap.put("amount", model.prize.amount + "");
                    paramsMap.put("coins", model.prize.coins + "");
                    paramsMap.put("id", model.signData.getId() + "");
                    Map<String, Object> params = BiStoreEngine.getInstance().buildParamsWithArgs(0, "", paramsMap);
                    BiStoreEngine.getInstance().logEvent("30-11-7", "show", params);
                }
            } else {
                ui.getButton.setText(model.lastSignSource);
            }

            if (isSign) {
                ui.titleText.setText("签到成功");
                ui.todayTitleText.setText("今日已领");
            } else {
                ui.titleText.setText("签到福利");
                ui.todayTitleText.setText("今日可领");
            }

            ui.todayCoinText.setText(model.prize.getCoins() + "金币");
            // Builds amount, then unit, then type word. For example, amount 3 with unit 1 and type
            // 1 gives "3天VIP", and unit 3 with type 2 gives "3小时免广告". A unit outside 1 to 3 adds
            // no unit word, and type 0 gets the VIP icon with no suffix.
            if (model.prize.getAmount() > 0) {
                ui.todayAwardText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                builder.append(model.prize.getAmount());
                if (model.prize.getUnit() == 1) {
                    builder.append("天");
                } else if (model.prize.getUnit() == 2) {
                    builder.append("分钟");
                } else if (model.prize.getUnit() == 3) {
                    builder.append("小时");
                }

                if (model.prize.getType() == 2) {
                    //免广告
                    builder.append("免广告");
                    ui.todayAwardText.setTextSize(10);
                    ui.todayAwardTypeImage.setImageResource(R.mipmap.icon_award_ad);
                } else {
                    ui.todayAwardText.setTextSize(12);
                    ui.todayAwardTypeImage.setImageResource(R.mipmap.icon_award_vip);
                }
                if (model.prize.getType() == 1) {
                    builder.append("VIP");
                }
                ui.todayAwardText.setText(builder.toString());
            } else {
                // With no timed award the award text is hidden, and the coin text is re-anchored
                // to start right after the award type image.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)ui.todayCoinText.getLayoutParams();
                ui.todayAwardText.setVisibility(View.GONE);
                layoutParams.startToEnd = ui.todayAwardTypeImage.getId();
                ui.todayCoinText.setLayoutParams(layoutParams);
            }

            // The next prize sits at 0-based index levelId. Level 3 reads index 3, the fourth
            // day's prize. Level 0, or a level of 7 or more given the seven-entry list, falls back
            // to the "new period" placeholder.
            if (signData.getLevelId() < 1 || signData.getPrizes() == null || signData.getPrizes().size() < (signData.getLevelId() + 1)) {
                ui.tomorrowAwardText.setVisibility(View.VISIBLE);
                ui.tomorrowAwardText.setText("新一期");
                ui.tomorrowCoinText.setText("签到奖励");
            } else {
                SignData.Prize nextPrize = signData.getPrizes().get(signData.getLevelId());
                ui.tomorrowCoinText.setText(nextPrize.getCoins() + "金币");
                if (nextPrize.getAmount() > 0) {
                    ui.tomorrowAwardText.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    builder.append(nextPrize.getAmount());
                    if (nextPrize.getUnit() == 1) {
                        builder.append("天");
                    } else if (nextPrize.getUnit() == 2) {
                        builder.append("分钟");
                    } else if (nextPrize.getUnit() == 3) {
                        builder.append("小时");
                    }

                    if (nextPrize.getType() == 2) {
                        //免广告
                        builder.append("免广告");
                        ui.tomorrowAwardText.setTextSize(10);
                        ui.tomorrowAwardTypeImage.setImageResource(R.mipmap.icon_award_ad);
                    } else {
                        ui.tomorrowAwardText.setTextSize(12);
                        ui.tomorrowAwardTypeImage.setImageResource(R.mipmap.icon_award_vip);
                    }
                    if (nextPrize.getType() == 1) {
                        builder.append("VIP");
                    }
                    ui.tomorrowAwardText.setText(builder.toString());
                } else {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)ui.tomorrowCoinText.getLayoutParams();
                    ui.tomorrowAwardText.setVisibility(View.GONE);
                    layoutParams.startToEnd = ui.tomorrowAwardTypeImage.getId();
                    ui.tomorrowCoinText.setLayoutParams(layoutParams);
                }
            }
        }

        List<SignData.Prize> prizeList = signData.getPrizes();
        // The progress line counts today as well once it is signed, so level 3 signed draws 4 days
        // and level 3 unsigned draws 3.
        ui.signLineView.setDay(signData.getLevelId() + (isSign ? 1 : 0));
        for (int i = 0; i < 7; i++) {
            SignData.Prize data = prizeList.get(i);
            ViewGroup dayView = (ViewGroup) ui.signDayViews[i];
            // Signed with level 3, days 0 to 2 count as done; unsigned with level 3, only days 0
            // and 1 do. A done day shows its status view, while the other days hide it and enable
            // their children so their state drawables change.
            boolean selected = i >= signData.getLevelId() - (!isSign ? 1 : 0);
            ui.signStatusViews[i].setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
            // Only the seventh day view is itself enabled, regardless of progress.
            dayView.setEnabled(i == 6);
            // Each text child gets the prize label. The image child at position 1 of days one to
            // six gets a VIP, ad-free or coin selector by type, while day seven keeps its own
            // image.
            for (int j = 0; j < dayView.getChildCount(); j++) {
                View c = dayView.getChildAt(j);
                c.setEnabled(selected);
                if (c instanceof TextView) {
                    // An amount below 1 shows coins only. Otherwise the label is amount plus unit,
                    // with no type word, so "2天" or "30分钟".
                    if (data.getAmount() < 1) {
                        ((TextView)c).setText(data.getCoins() + "金币");
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(data.getAmount());
                        if (data.getUnit() == 1) {
                            sb.append("天");
                        } else if (data.getUnit() == 2) {
                            sb.append("分钟");
                        } else if (data.getUnit() == 3) {
                            sb.append("小时");
                        }
                        ((TextView)c).setText(sb.toString());
                    }
                } else if (j == 1 && i < 6 && c instanceof ImageView) {//第7天不设置图标
                    // 设置icon
                    if (data.getType() == 1) {
                        ((ImageView)c).setImageResource(R.drawable.selector_welfare_image_vip_selector);
                    } else if (data.getType() == 2) {
                        ((ImageView)c).setImageResource(R.drawable.selector_welfare_image_ad_selector);
                    } else {
                        ((ImageView)c).setImageResource(R.drawable.selector_welfare_image_coin_selector);
                    }
                }
            }
        }
    }
}

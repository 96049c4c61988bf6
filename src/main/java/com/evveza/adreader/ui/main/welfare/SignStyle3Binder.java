/*
 * Fills the third sign-in style: a tip with days left to the big prize, a top title image, the
 * button, a set of small prize items and one big award card. bind marks the level and today's
 * status on every prize, then sends each prize either to a matching entry in style3Items or, past
 * the end of that list, to bindPrize for the big card. bindPrize reads only the level and status
 * fields that bind has just set.
 */
package com.evveza.adreader.ui.main.welfare;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;
import java.util.Map;

public class SignStyle3Binder extends SignStyleBinder {

    /**
     * Builds the big card text with the timed award first and coins on a second line. For example,
     * amount 1, unit 1, type 1 and 100 coins gives "1天VIP\n100金币". Any type other than 1 is
     * labelled ad-free here.
     */
    private void bindPrize(BookWelfareView ui, SignData.Prize prize) {
        if (ui == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (prize.getAmount() > 0) {
            builder.append(prize.getAmount());
            if (prize.getUnit() == 1) {
                builder.append("天");
            } else if (prize.getUnit() == 2) {
                builder.append("分钟");
            } else if (prize.getUnit() == 3) {
                builder.append("小时");
            }
            builder.append(prize.getType() == 1 ? "VIP" : "免广告");
        }

        if (prize.getCoins() > 0) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(prize.getCoins());
            builder.append("金币");
        }

        ui.bigAwardText.setText(builder.toString());

        // Level 6 means the big day comes next, so its hint image is shown.
        if (prize.getLevelId() == 6) {
            ui.nextTips7Image.setVisibility(View.VISIBLE);
        } else {
            ui.nextTips7Image.setVisibility(View.GONE);
        }

        // Level 7 with status 1 means the big prize was claimed today, so the card is dimmed to
        // half opacity and marked received.
        if (prize.getLevelId() == 7 && prize.getStatus() == 1) {
            ui.bigAwardContainer.setAlpha(0.5f);
            ui.alreadyReceivedImage.setVisibility(View.VISIBLE);
        } else {
            ui.bigAwardContainer.setAlpha(1f);
            ui.alreadyReceivedImage.setVisibility(View.GONE);
        }

        // Level 7 with status 2 marks the big prize as today's unclaimed reward.
        if (prize.getLevelId() == 7 && prize.getStatus() == 2) {
            ui.bigCurDayImage.setVisibility(View.VISIBLE);
        } else {
            ui.bigCurDayImage.setVisibility(View.GONE);
        }
    }

    @Override
    void bind(BookWelfareView ui, SignWelfareModel model, boolean isSign) {
        if (ui == null) {
            return;
        }

        SignData signData = model.signData;
        if (signData == null) {
            return;
        }

        if (signData.getPrizes() == null || signData.getPrizes().size() != 7) {
            return;
        }

        // Same count as the first style: signed at level 3 leaves 4 days, and unsigned at level 3
        // leaves 5.
        int remainingDays = (isSign ? 7 : 8) - signData.getLevelId();
        if (remainingDays <= 0) {
            ui.signTipText.setText("明日开启新一期签到奖励");
        } else {
            String txt = "再连续签到 " + remainingDays + "天 可领超级大奖";
            SpannableString ss = new SpannableString(txt);
            ForegroundColorSpan textColorSpan1 = new ForegroundColorSpan(0xFFF12B1E);
            // The text here is "…签到 N天 …", so the span also takes the day character. For N = 4,
            // [5, 1 + 7) = [5, 8) covers the space, "4" and "天".
            ss.setSpan(textColorSpan1, 5, (remainingDays + "").length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ui.signTipText.setText(ss);
        }

        // Same button choice and double-award show event as the first style; only the title image
        // differs.
        if (model.prize != null) {
            if (isSign) {
                String curDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                SignConf.SignUserRecord record = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
                if (model.prize.awardDoubleWay == 1 && curDate.equals(record.desc)) {// 如果已经播放过 视频广告
                    ui.getButton.setText(model.signData.getNextDrawBntText());
                } else {
                    ui.getButton.setText(model.lastSignId);
                }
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

                ui.topTextImage.setImageResource(R.drawable.icon_sign_style3_text_success);
            } else {
                ui.getButton.setText(model.lastSignSource);
                ui.topTextImage.setImageResource(R.drawable.icon_sign_style3_text_welfare);
            }

        }

        // Must run before the binding loop below, since both the items and bindPrize read the
        // level and status set here. Level 3 signed sets prizes[2] to status 1.
        for (int i = 0; i < signData.getPrizes().size(); i++) {
            SignData.Prize prize = signData.getPrizes().get(i);
            prize.setLevelId(signData.getLevelId());
            if (i == signData.getLevelId() - 1) {
                prize.setStatus(isSign ? 1 : 2);
            }
        }

        // Prizes beyond the item list all go to bindPrize, and each call overwrites the big card,
        // so the last such prize wins. If style3Items held six entries, only the seventh prize
        // would reach the big card.
        for (int i = 0; i < signData.getPrizes().size(); i++) {
            SignData.Prize prize = signData.getPrizes().get(i);
            if (i < ui.style3Items.size()) {
                ui.style3Items.get(i).bindPrize(prize, i);
            } else {
                bindPrize(ui, prize);
            }
        }
    }
}

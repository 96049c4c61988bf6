/*
 * Fills the second sign-in style: a tip counting signed days, a top title image, the action button
 * and a RecyclerView of the seven prizes. bind stamps the current level onto every prize and a
 * status onto the current day's prize, then hands the same prize list to a lazily built adapter,
 * whose view holders render each prize from those fields. The button logic and show event match
 * the first style.
 */
package com.evveza.adreader.ui.main.welfare;

import android.text.Html;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.welfare.viewholder.SignStyle2BigViewHolder;
import com.evveza.adreader.ui.main.welfare.viewholder.SignStyle2NormalViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;
import java.util.Map;

public class SignStyle2Binder extends SignStyleBinder {

    /**
     * Kept across bind calls, so later binds only swap the data list instead of building a new
     * adapter.
     */
    private YLRecycleAdapter<SignData.Prize> adapter;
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

        // The tip counts days already signed: level 3 shows 3 once today is signed and 2 before.
        ui.signTipText.setText(Html.fromHtml(ui.signTipText.getResources().getString(R.string.sign_tips_style2_tips, isSign ? signData.getLevelId() : signData.getLevelId() - 1)));
        if (model.prize != null) {
            // Same button choice and double-award show event as the first style; only the top
            // title image differs.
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

                ui.topTextImage.setImageResource(R.drawable.icon_sign_style2_text_success);
            } else {
                ui.getButton.setText(model.lastSignSource);
                ui.topTextImage.setImageResource(R.drawable.icon_sign_style2_text_welfare);
            }
        }

        // Mutates the shared prize objects. Each prize gets the current level, and only index
        // levelId - 1 gets status 1 when signed or 2 when not yet signed. With level 3, prizes[2]
        // is marked; with level 0 no index matches. Other statuses are left as they were.
        for (int i = 0; i < signData.getPrizes().size(); i++) {
            SignData.Prize prize = signData.getPrizes().get(i);
            prize.setLevelId(signData.getLevelId());
            if (i == signData.getLevelId() - 1) {
                prize.setStatus(isSign ? 1 : 2);
            }
        }

        // The adapter is created and attached to the RecyclerView only on the first bind; the
        // later branch assumes it is still attached.
        if (adapter == null) {
            adapter = new YLRecycleAdapter<SignData.Prize>() {}
            .itemCreator((context, parent, viewType) -> {
                // Type 1 builds the normal holder and any other type builds the big holder.
                if (viewType == 1) {
                    return new SignStyle2NormalViewHolder(context);
                } else {
                    return new SignStyle2BigViewHolder(context);
                }
            })
            .itemType((item, viewType) -> {
                // A second argument of 6 maps to type 2 and so to the big holder; every other
                // value maps to type 1.
                return viewType == 6 ? 2 : 1;
            }).setDataList(signData.getPrizes());
            ui.signRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDataList(signData.getPrizes());
        }
    }
}

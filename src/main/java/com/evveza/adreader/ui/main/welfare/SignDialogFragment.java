/*
 * Shows the sign-in dialog that hosts the welfare view and writes today's date into the user's
 * sign record. showSignDialog stores the SignData in the arguments, initIntentData reads it back
 * and picks the prize, and initView then hands the data to the view and updates the record and
 * read count. The dialog closes with true when the view reports completion, or through the cancel
 * button, which logs a click event and closes with whether the user has signed today.
 */
package com.evveza.adreader.ui.main.welfare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;

public class SignDialogFragment extends BaseDialogFragment<Boolean> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_AUTO = 1;

    SignData signData;
    /**
     * Picked by the 1-based levelId; stays null when levelId is 0 or beyond the prize list.
     */
    SignData.Prize prize;

    BookWelfareView welfareView;
    View rootView;

    private void dismissDialog() {
        dismissAllowingStateLoss(true);
    }


    private void onCloseClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        // Source 1001 logs type 2, and every other source logs type 1.
        if (signData.source == 1001) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        if (prize != null) {
            params.put("award", prize.type + "");
        }
        params.put("id", signData.getId() + "");
        params.put("isCloseShade", signData.getIsCloseShade() + "");
        // Logged one above the sign way, so sign way 0 becomes 1.
        params.put("isAuto", (welfareView.getSignWay() + 1) + "");
        params.put("source", signData.source + "");
        BiStoreEngine.getInstance().logEvent("30-11-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));

        // The close result is whether the current user has signed today, not a fixed value.
        dismissAllowingStateLoss(ReadCountUtil.isSignedToday(SettingsStore.getUserId()));
    }


    /**
     * Stores the data under the key that initIntentData reads, then shows the dialog.
     */
    public static SignDialogFragment showSignDialog(FragmentManager fragmentManager, SignData signDate) {
        SignDialogFragment dialogFragment = new SignDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", signDate);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager);
        return dialogFragment;
    }


    @Override
    public void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            signData = (SignData) bundle.getSerializable("data");
        }
        // A missing argument becomes an empty SignData, so later steps need no null check on it.
        if (signData == null) {
            signData = new SignData();
        }
        // levelId 3 with five prizes picks index 2; levelId 0, or 6 with five prizes, leaves prize
        // null because the checks stop an out-of-range get.
        if (signData.getLevelId() > 0 && signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId()) {
            prize = signData.getPrizes().get(signData.getLevelId() - 1);
        }
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // Only an isCloseShade value of 1 lets an outside touch close the dialog.
        return signData != null && (signData.isCloseShade() == 1);
    }

    @Override
    public void initView(View v) {
        rootView = v;
        welfareView = v.findViewById(R.id.view_sign);
        // An empty prize list closes the dialog at once, before any sign record is written. A null
        // list is treated as empty.
        if (signData.getPrizes() == null || signData.getPrizes().isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        // The view receives the same SignData under a different key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sign_data", signData);
        welfareView.setArguments(bundle);
        welfareView.setOnSignCompleteListener(() -> {
            dismissDialog();
        });
        v.findViewById(R.id.bt_cancel).setOnClickListener(this::onCloseClick);
        SignConf.SignUserRecord newRecord = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
        // Each time the dialog opens with prizes, the record id becomes today's date in yyyy-MM-dd
        // form.
        newRecord.id = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), newRecord);
        SignConf signConf = DataStore.instance.get(SignConf.class);
        // The read count is skipped during the first cycle when auto sign is on, and also when
        // there is no prize or its sign way is 2.
        if (!signConf.isInFirstCycle() || !signConf.isAutoSign()) {
            if (prize != null && prize.getSignWay() != 2) {
                ReadCountUtil.addReadCount();
            }
        }

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_book_welfare, null);
    }
}

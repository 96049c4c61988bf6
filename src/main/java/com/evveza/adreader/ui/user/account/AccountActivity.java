package com.evveza.adreader.ui.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.binding.ActivityAccountBinding;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.record.RecordConstants;
import com.evveza.adreader.ui.record.RecordListActivity;
import com.evveza.adreader.util.AppHelper;

/**
 * "My account" from the personal centre: the user id, coin and bonus-coin balances, VIP end
 * (shown while vipStatus is 2, VIP), the recharge / earn-coins / VIP H5 pages and the record lists.
 */
public class AccountActivity extends BaseActivity {
    private static final String KEY_YB = "key_yb";
    private static final String KEY_COINS = "key_coins";
    private static final String KEY_VIP_TIME = "key_vip_time";
    private static final String KEY_RECHARGE_URL = "key_recharge_url";
    private static final String KEY_COINS_URL = "key_coins_url";
    private static final String KEY_WITHDRAW_URL = "key_withdraw_url";
    private static final String KEY_VIP_URL = "key_vip_url";
    private static final String KEY_VIP_STATUS = "key_vip_status";

    public static void start(Context context, String yyCoins, String coins, String vipTime, String rechargeUrl,
                             String coinsUrl, String withdrawOrdersUrl, String vipUrl, int vipStatus) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra(KEY_YB, yyCoins);
        intent.putExtra(KEY_COINS, coins);
        intent.putExtra(KEY_VIP_TIME, vipTime);
        intent.putExtra(KEY_RECHARGE_URL, rechargeUrl);
        intent.putExtra(KEY_COINS_URL, coinsUrl);
        intent.putExtra(KEY_WITHDRAW_URL, withdrawOrdersUrl);
        intent.putExtra(KEY_VIP_URL, vipUrl);
        intent.putExtra(KEY_VIP_STATUS, vipStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAccountBinding binding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent in = getIntent();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvAccountId.setText(SettingsStore.getUserId());
        binding.tvYb.setText(in.getStringExtra(KEY_YB));
        binding.tvCoin.setText(in.getStringExtra(KEY_COINS));
        String vipTime = in.getStringExtra(KEY_VIP_TIME);
        boolean vip = in.getIntExtra(KEY_VIP_STATUS, 0) == 2 && !TextUtils.isEmpty(vipTime);
        binding.tvVipEnd.setText(vip ? vipTime : "");
        binding.tvVipEnd.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.tvTopup.setOnClickListener(v -> openPage(in.getStringExtra(KEY_RECHARGE_URL), "充值", "2-5-2"));
        binding.earnCoinTv.setOnClickListener(v -> openPage(in.getStringExtra(KEY_COINS_URL), "赚金币", "2-5-3"));
        binding.tvOpenVip.setOnClickListener(v -> openPage(in.getStringExtra(KEY_VIP_URL), "会员", "2-5-4"));
        binding.tvCashList.setOnClickListener(v -> openPage(in.getStringExtra(KEY_WITHDRAW_URL), "提现记录", "2-5-5"));
        binding.tvRechargeList.setOnClickListener(v -> RecordListActivity.startForRecordType(this, RecordConstants.TYPE_COIN_GAIN));
        binding.tvConsList.setOnClickListener(v -> RecordListActivity.startForRecordType(this, RecordConstants.TYPE_CONSUME));
        binding.tvVipRecord.setOnClickListener(v -> RecordListActivity.startForRecordType(this, RecordConstants.TYPE_VIP));
        binding.tvWithdrawRecord.setOnClickListener(v -> RecordListActivity.startForRecordType(this, RecordConstants.TYPE_WITHDRAW));
    }

    private void openPage(String url, String title, String trace) {
        if (TextUtils.isEmpty(url)) return;
        AppHelper.openFullScreenWebViewFromContext(this, url, title, "", trace);
    }
}

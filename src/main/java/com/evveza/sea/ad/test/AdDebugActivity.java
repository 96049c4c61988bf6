/*
 * Runs a debug screen where a tester turns debug mode on, views the ad configuration for four
 * slots, picks a TopOn test item, and opens the TopOn debugger or the AdMob ad inspector. initView
 * wires the four slot rows to onClick, which looks up an AdSlotConfig by a fixed key in
 * presenter.slotConfigs and shows it in a DebugConfigFragment. The debug switch shows or hides
 * those rows and saves the mode through DebugSettings. The TopOn list and its adapter share
 * presenter.toponItems, so selection handlers change those items, refresh the adapter and store
 * the chosen id in AdTestConf.
 */
package com.evveza.sea.ad.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATSDK;
import com.anythink.debug.api.ATDebuggerUITest;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.evveza.common.toast.YYToast;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.data.conf.AdTestConf;
import com.evveza.sea.ad.R;

public class AdDebugActivity extends YLBaseActivity<AdDebugPresenter> implements View.OnClickListener {
    TextView splashText;
    /**
     * Holds the fragment that onClick opened most recently; onBackPressed checks it to decide how
     * back is handled.
     */
    DebugConfigFragment debugFragment;
    TextView bannerText;
    RecyclerView toponRecycler;
    public YLRecycleAdapter<ToponItemData> toponAdapter;
    TextView screenText;
    TextView rewardText;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AdDebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ad_activity_debug, null);
    }

    @Override
    public void initView(View view) {
        Switch switchCompat = findViewById(R.id.switch_debug_mode);
        switchCompat.setOnCheckedChangeListener(this::onDebugModeChanged);

        splashText = findViewById(R.id.text_splash);
        bannerText = findViewById(R.id.text_banner);
        screenText = findViewById(R.id.text_screen);
        rewardText = findViewById(R.id.text_reward);

        findViewById(R.id.rl_splash).setOnClickListener(this);
        findViewById(R.id.rl_banner).setOnClickListener(this);
        findViewById(R.id.rl_screen).setOnClickListener(this);
        findViewById(R.id.rl_reward).setOnClickListener(this);

        findViewById(R.id.ad_test_tool_topon).setOnClickListener(this::onToponToolClick);
        findViewById(R.id.ad_test_tool_admob).setOnClickListener(this::onAdmobToolClick);

        // When debug mode was left on, the switch is checked after 300 ms; checking it fires
        // onDebugModeChanged, which prepares debug data and makes the slot rows visible.
        if (DebugSettings.isDebugMode()) {
            switchCompat.postDelayed(() -> checkSwitch(switchCompat), 300);
        }

        toponRecycler = findViewById(R.id.recycler_topon_select);
        toponRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter is given the presenter's own list, so the presenter must be set before
        // initView runs, and selection changes made by the handlers below appear once
        // notifyDataSetChange is called.
        toponAdapter = new YLRecycleAdapter<ToponItemData>().itemCreator(AdDebugActivity::createToponHolder)
            .setDataList(presenter.toponItems).clickListener(this::onToponItemClick);
        toponRecycler.setAdapter(toponAdapter);

        findViewById(R.id.top_test_cancel).setOnClickListener(this::onCancelTestClick);
    }

    private static void checkSwitch(Switch switchCompat) {
        switchCompat.setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // While a config fragment is attached, back goes to the fragment manager chain below
        // instead of the default handling, so the activity stays open.
        if (debugFragment != null && debugFragment.isAdded()) {
            getSupportFragmentManager().r().x(debugFragment).n();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Each row maps to a fixed key in presenter.slotConfigs: splash 1, banner 5, screen 15,
        // reward 667; resetSlotLabel and highlightSlotLabel use the same keys.
        AdSlotConfig config = null;
        if (v.getId() == R.id.rl_splash) {
            config = presenter.slotConfigs.get(1);
        } else if (v.getId() == R.id.rl_banner) {
            config = presenter.slotConfigs.get(5);
        } else if (v.getId() == R.id.rl_screen) {
            config = presenter.slotConfigs.get(15);
        } else if (v.getId() == R.id.rl_reward) {
            config = presenter.slotConfigs.get(667);
        }

        // A missing entry, or one with a null or empty configs list, shows the "configuration is
        // empty" toast and opens nothing.
        if (config == null || config.configs == null || config.configs.isEmpty()) {
            YYToast.showToast(this, "配置为空", 1, false);
            return;
        }

        // Each click creates a new fragment and replaces the debugFragment reference with it.
        debugFragment = new DebugConfigFragment();
        debugFragment.setSlotConfig(config);
        getSupportFragmentManager().r().y(R.id.fl_fragment_container, debugFragment).n();
    }

    private void onDebugModeChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching on prepares debug data before the flag is saved and the rows are shown;
        // switching off keeps the presenter data and only hides the rows.
        if (isChecked) {
            presenter.prepareDebugData();
        }
        DebugSettings.setDebugMode(isChecked);
        findViewById(R.id.rl_splash).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_banner).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_screen).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_reward).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void onToponToolClick(View view) {
        initToponAndDebugger();
    }

    private void onAdmobToolClick(View view) {
        openAdmobInspector();
    }

    private void onCancelTestClick(View view) {
        for (ToponItemData item : presenter.toponItems) {
            item.selected = false;
        }
        // Every item is cleared and 0 is stored as the selected TopOn id.
        toponAdapter.notifyDataSetChange();
        AdTestConf.setSelectedToponId(0);
    }

    private static BaseViewHolder createToponHolder(Context context, ViewGroup viewGroup, int i) {
        return new ToponItemHolder(context);
    }

    private void onToponItemClick(View view, int i, ToponItemData data) {
        // Exactly one item ends up selected: a click at index 2 of four items leaves items 0, 1
        // and 3 false and item 2 true.
        for (int j = 0; j < presenter.toponItems.size(); j++) {
            presenter.toponItems.get(j).selected = i == j;
        }
        toponAdapter.notifyDataSetChange();

        AdTestConf.setSelectedToponId(data.id);
    }

    private void showToponDebuggerUi() {
        ATDebuggerUITest.showDebuggerUI(this);
    }

    private void openAdmobInspector() {
        MobileAds.openAdInspector(this, AdDebugActivity::onAdmobInspectorClosed);
    }

    private static void onAdmobInspectorClosed(AdInspectorError error) {
        // Inspector errors are ignored.
    }

    private void initToponAndDebugger() {
        // The SDK is initialised on every tap, and the debugger UI is posted through splashText to
        // appear 500 ms later rather than right after the init call.
        ATSDK.init(getApplication(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        splashText.postDelayed(this::showToponDebuggerUi, 500);
    }

    /**
     * Puts the row label back to the normal dark colour and sets its text to the slot name; a key
     * other than 1, 5, 15 or 667 changes nothing.
     */
    public void resetSlotLabel(int posId) {
        if (posId == 1) {
            splashText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            splashText.setText(presenter.slotConfigs.get(posId).name);
        } else if (posId == 5) {
            bannerText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            bannerText.setText(presenter.slotConfigs.get(posId).name);
        } else if (posId == 15) {
            screenText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            screenText.setText(presenter.slotConfigs.get(posId).name);
        } else if (posId == 667) {
            rewardText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            rewardText.setText(presenter.slotConfigs.get(posId).name);
        }
    }

    /**
     * Uses the same key matching as resetSlotLabel but colours the label red to mark the slot.
     */
    public void highlightSlotLabel(int posId) {
        if (posId == 1) {
            splashText.setTextColor(Color.RED);
            splashText.setText(presenter.slotConfigs.get(posId).name);
        } else if (posId == 5) {
            bannerText.setTextColor(Color.RED);
            bannerText.setText(presenter.slotConfigs.get(posId).name);
        } else if (posId == 15) {
            screenText.setTextColor(Color.RED);
            screenText.setText(presenter.slotConfigs.get(posId).name);
        } else if (posId == 667) {
            rewardText.setTextColor(Color.RED);
            rewardText.setText(presenter.slotConfigs.get(posId).name);
        }
    }
}

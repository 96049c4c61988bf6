/*
 * Stand-alone screen that hosts one BookStoreChannelFragment for a second-level store column.
 * start packs the channel ids, choice id, block preference, trace string and level into a bundle
 * nested under one extra. onCreate reads that bundle back and gives it to the fragment. Each
 * onResume reapplies the reader's night setting through a mask view and the navigation bar colour.
 */
package com.evveza.adreader.ui.main.bookstore.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragment;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;

/**
 * 所有二级栏目的单独集合页面
 */
public class SecondBookStoreActivity extends BaseActivity {

    final String TAG = SecondBookStoreActivity.class.getSimpleName();

    /**
     * Extra key under which start nests the argument bundle; initFragment reads back the same key.
     */
    private static final String BUNDLE_KEY = "KEY_BUNDLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_second_book_store);
        ImmersionBar.with(this).transparentStatusBar().init();
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a night-mode change made elsewhere shows on returning here.
        updateNightMode();
    }

    private void initFragment() {

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(BUNDLE_KEY);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change, the fragment manager restores the fragment under this tag,
        // so reusing it avoids adding a second copy.
        Fragment bookStoreChannelFragment = fragmentManager.findFragmentByTag(TAG);
        if (bookStoreChannelFragment == null) {
            // If the activity was started without the bundle extra, getBundleExtra returns null
            // and the fragment receives null.
            bookStoreChannelFragment = BookStoreChannelFragment.newInstance(bundle);
        }
        if (!bookStoreChannelFragment.isAdded()) {

            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // at the cost of the add being lost if the activity is then restored.
            fragmentManager.beginTransaction()
                    .add(R.id.second_book_store_root, bookStoreChannelFragment, TAG)
                    .commitAllowingStateLoss();
        }
    }


    public static void start(Activity activity, String channelIds, String choiceId, String toQidian, String str, int level) {

        Intent intent = new Intent(activity, SecondBookStoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CHANNEL_IDS", channelIds);
        bundle.putString("KEY_CHOICE_ID", choiceId);
        bundle.putString("KEY_BLOCK_PREFER", toQidian);
        bundle.putString("KEY_TRACE", str);
        bundle.putInt("KEY_LEVEL", level);

        intent.putExtra(BUNDLE_KEY, bundle);
        activity.startActivity(intent);
    }

    public void updateNightMode() {
        try {
            ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
            // A null setting counts as day mode.
            if (info != null && info.isNight()) {
                findViewById(R.id.second_book_store_mask).setVisibility(View.VISIBLE);
                AppHelper.setNavigationBarColorRes(R.color.readMenu, this);
            } else {
                findViewById(R.id.second_book_store_mask).setVisibility(View.GONE);
                AppHelper.setNavigationBarColorRes(R.color.color_white, this);
            }
        } catch (Exception e) {
            // Any exception is printed, and the remaining steps of the update are skipped.
            e.printStackTrace();
        }

    }


}

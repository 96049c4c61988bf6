/*
 * Hosts one BookSelectedFragment built from the classify ID, rank ID and source strings that
 * startBookVaultActivity puts in the launching Intent. onCreate inflates the layout, attaches the
 * fragment on a fresh start and sets a transparent status bar. onResume then shows or hides a
 * night mask and recolours the navigation bar to match the current reading settings.
 */
package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.main.bookselected.BookSelectedFragment;
import com.evveza.adreader.ui.read.ReadDataManager;

public class BookVaultActivity extends BaseActivity {

    public final static String CLASSIFY_ID = "classifyID";
    public final static String RANK_ID = "rankId";
    public final static String SOURCE = "source";

    private View maskView;

    /**
     * Window.setNavigationBarColor exists only from API 21, so older devices keep their default
     * bar colour. The color argument is a colour resource ID and is resolved here.
     */
    private void setNavBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setNavigationBarColor(this.getResources().getColor(color));
        }
    }

    /**
     * The three strings go under the public key constants that onCreate reads back. Any of them
     * may be null and is passed on to the fragment unchanged.
     */
    public static void startBookVaultActivity(Activity context, String classifyIDStr, String rankIdStr, String sourceStr) {
        Intent intent = new Intent(context, BookVaultActivity.class);
        intent.putExtra(CLASSIFY_ID, classifyIDStr);
        intent.putExtra(RANK_ID, rankIdStr);
        intent.putExtra(SOURCE, sourceStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_vault);

        String classifyIDStr = getIntent().getStringExtra(CLASSIFY_ID);
        String rankIdStr = getIntent().getStringExtra(RANK_ID);
        String source = getIntent().getStringExtra(SOURCE);

        maskView = findViewById(R.id.vault_act_list_mask);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the group.
        if (savedInstanceState == null) {
            BookSelectedFragment fragment = BookSelectedFragment.newInstance(true, classifyIDStr, rankIdStr, source);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.vault_act_group, fragment, BookSelectedFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true) // 通过该方法来设置状态栏字体颜色为暗色
                .autoDarkModeEnable(true).init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so a night-mode change made elsewhere shows up on return. A
        // null settings object counts as day mode.
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (settingInfo != null && settingInfo.isNight() == true) {
            maskView.setVisibility(View.VISIBLE);
            setNavBarColor(R.color.maskNightColor);
        } else {
            maskView.setVisibility(View.GONE);
            setNavBarColor(R.color.color_white);
        }
    }
}

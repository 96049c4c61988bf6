package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.binding.ActivityBookStorePageBinding;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;
import com.evveza.adreader.ui.teenager.TeenagerActivity;
import com.evveza.data.AppState;

/**
 * Home outside the normal mode (basic mode 2, teen mode 3): one book store page, which loads the
 * scene data of the running mode and offers the way back to the full mode itself. Opened from the
 * splash (key_from_splash) it is the root of the task; otherwise its back button returns.
 */
public class BookStorePageActivity extends BaseActivity {

    private static final String TAG_PAGE = "book_store_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBookStorePageBinding binding = ActivityBookStorePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EvveZaApplication.isLaunch = true;
        boolean fromSplash = getIntent().getBooleanExtra("key_from_splash", false);
        binding.topToolBarBack.setVisibility(fromSplash ? View.GONE : View.VISIBLE);
        binding.topToolBarBack.setOnClickListener(v -> finish());
        binding.loadingImg.setVisibility(View.GONE);
        // Teen mode is left through its password page.
        boolean teen = AppState.instance.getRunningMode() == 3;
        binding.appModeQuitTv.setVisibility(teen ? View.VISIBLE : View.GONE);
        binding.appModeQuitTv.setOnClickListener(v -> startActivity(new Intent(this, TeenagerActivity.class)));
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (page == null) {
            page = BookStorePageFragment.newBlockPreferInstance("", 0, 0, "0");
            getSupportFragmentManager().beginTransaction()
                    .add(binding.bookStorePageLayout.getId(), page, TAG_PAGE)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        EvveZaApplication.isLaunch = false;
        super.onDestroy();
    }
}

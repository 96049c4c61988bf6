package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.binding.ActivityBookStorePageBinding;
import com.evveza.adreader.service.event.HashEvent;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;
import com.evveza.adreader.ui.teenager.TeenagerActivity;
import com.evveza.data.AppState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home outside the normal mode (basic mode 2, teen mode 3): one book store page, which loads the
 * scene data of the running mode and offers the way back to the full mode itself. Opened from the
 * splash (key_from_splash) it is the root of the task; otherwise its back button returns. In teen
 * mode it is the only home: back does not return to the full home below it.
 */
public class BookStorePageActivity extends BaseActivity {

    private static final String TAG_PAGE = "book_store_page";
    private boolean fromSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBookStorePageBinding binding = ActivityBookStorePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EvveZaApplication.isLaunch = true;
        fromSplash = getIntent().getBooleanExtra("key_from_splash", false);
        // Teen mode is left through its password page.
        boolean teen = AppState.instance.getRunningMode() == 3;
        binding.topToolBarBack.setVisibility(fromSplash || teen ? View.GONE : View.VISIBLE);
        binding.topToolBarBack.setOnClickListener(v -> finish());
        binding.loadingImg.setVisibility(View.GONE);
        binding.appModeQuitTv.setVisibility(teen ? View.VISIBLE : View.GONE);
        binding.appModeQuitTv.setOnClickListener(v -> TeenagerActivity.start(this, hashCode()));
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (page == null) {
            page = BookStorePageFragment.newBlockPreferInstance("", 0, 0, "0");
            getSupportFragmentManager().beginTransaction()
                    .add(binding.bookStorePageLayout.getId(), page, TAG_PAGE)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (AppState.instance.getRunningMode() == 3) {
            moveTaskToBack(true); // as the root of a task: the app goes to the background
        } else {
            super.onBackPressed();
        }
    }

    /** Teen mode closed through the page this store opened: the app restarts from the splash in a new, cleared task, as the basic mode's change does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdolescent(HashEvent event) {
        if (event.hash == hashCode()) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (fromSplash) { // over the full home (teen mode opened there) the home still runs
            EvveZaApplication.isLaunch = false;
        }
        super.onDestroy();
    }
}

package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;

/**
 * The welfare centre as a screen of its own, opened from the shelf's sign-in strip, the read-time
 * sheet and the "benefit" shortcut and widget. It holds BookWelfareFragment; back goes through
 * the page's history first. The trace it was opened with is kept in the intent under KEY_TRACE.
 */
public class BenefitActivity extends BaseActivity {
    public static final String KEY_TRACE = "key_trace";
    private static final String KEY_CONTAINER_ID = "key_container_id";

    private int containerId;

    private BookWelfareFragment welfareFragment;

    public static void startBenefitActivity(Context context, String trace) {
        Intent intent = new Intent(context, BenefitActivity.class);
        intent.putExtra(KEY_TRACE, trace);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showForResult(Activity activity, int requestCode, String trace) {
        Intent intent = new Intent(activity, BenefitActivity.class);
        intent.putExtra(KEY_TRACE, trace);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        Object restored = getSupportFragmentManager().findFragmentById(containerId);
        if (restored instanceof BookWelfareFragment) {
            welfareFragment = (BookWelfareFragment) restored;
            return;
        }
        welfareFragment = BookWelfareFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(container.getId(), welfareFragment).commitNow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /** Called by PageEventDispatcher when this is the top page. */
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (welfareFragment != null && welfareFragment.handleBackPressed()) return;
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}

package com.evveza.adreader.ui.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;

/**
 * The classify tab's page (BookClassifyFragment) on its own screen, with a back button, opened
 * from a rank list for one channel.
 */
public class BookClassifyActivity extends BaseActivity {

    private static final String KEY_CHANNEL_ID = "key_channel_id";
    private static final String KEY_TRACE = "key_trace";

    public static void launch(Activity activity, String channelId, String trace) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BookClassifyActivity.class);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_TRACE, trace);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), BookClassifyFragment.newInstance(
                            getIntent().getStringExtra(KEY_CHANNEL_ID), getIntent().getStringExtra(KEY_TRACE), true))
                    .commit();
        }
    }
}

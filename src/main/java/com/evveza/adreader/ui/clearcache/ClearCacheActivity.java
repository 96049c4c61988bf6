/*
 * Screen that offers help when phone storage runs low or the app lags. One button clears the
 * download cache on a high-priority background task, then disables itself and posts an event-bus
 * event with code 1105. The other opens the system application settings list. Both clicks are
 * ignored when fast repeat clicks are detected, and showing the screen and each click are logged
 * as analytics events.
 */
package com.evveza.adreader.ui.clearcache;

import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.DownloadCacheUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * @Description: 手机存储不足/卡顿怎么办
 */
public class ClearCacheActivity extends YYBaseActivity {

    @Override
    public String getTitleName() {
        return "手机存储不足/卡顿怎么办";
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    public void init() {
        TextView clearCacheTV = findViewById(R.id.clear_cache_tv);
        TextView clearSetTV = findViewById(R.id.clear_set_tv);

        clearCacheTV.setOnClickListener(v -> onClearCacheClick(clearCacheTV,v));
        clearSetTV.setOnClickListener(this::onClearSettingsClick);

        BiStoreEngine.getInstance().logEvent("53-2-2","show",new HashMap<>());
    }

    private void onClearCacheClick(TextView clearCacheTV,View view){
        if (ClickUtil.isFastDoubleClick(R.id.clear_cache_tv)) return;

        // Clearing runs off the main thread; the button is disabled right away, before the task
        // finishes, so a second clear cannot start from this screen.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                DownloadCacheUtil.clearDownloadCache(ClearCacheActivity.this);
            }
        });

        clearCacheTV.setEnabled(false);
        EventBus.getDefault().post(new BusStringEvent(1105,null));

        BiStoreEngine.getInstance().logEvent("53-2-3","click",new HashMap<>());
    }

    private void onClearSettingsClick(View view){
        if (ClickUtil.isFastDoubleClick(R.id.clear_set_tv)) return;

        // Opens the screen given by ACTION_APPLICATION_SETTINGS through the helper.
        AppHelper.openAppNotificationSettings(ClearCacheActivity.this, android.provider.Settings.ACTION_APPLICATION_SETTINGS);

        BiStoreEngine.getInstance().logEvent("53-2-4","click",new HashMap<>());
    }
}

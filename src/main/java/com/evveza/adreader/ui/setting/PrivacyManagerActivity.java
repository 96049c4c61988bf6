/*
 * Shows on a privacy settings screen whether the phone-state, external-storage and calendar read
 * permissions are granted, and opens the system permission settings when a row is tapped. init
 * binds the three status labels and onResume refreshes them. Because the refresh runs on every
 * resume, the labels show the new state when the user comes back from the settings page.
 */
package com.evveza.adreader.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.common.ClickUtil;
import com.evveza.common.permission.PermissionManager;

public class PrivacyManagerActivity extends YYBaseActivity {

    TextView calendarStatusView;
    TextView storageStatusView;
    TextView phoneStatusView;

    private void openPermissionSettings(View view) {
        PermissionManager.startPermissionSet(this);
    }

    @Override
    public void init() {
        // onResume reads these fields, so they must be bound before the first resume or the
        // setText calls would fail.
        phoneStatusView = findViewById(R.id.tv_phone_set);
        storageStatusView = findViewById(R.id.tv_storage_set);
        calendarStatusView = findViewById(R.id.tv_calendar_set);

        // Only the calendar row gets a listener here; viewClick handles the phone and storage rows
        // by view id.
        findViewById(R.id.cl_calendar).setOnClickListener(v -> {
            openPermissionSettings(v);
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) when granted. A
        // granted permission shows "已开启" and any other result shows "去设置".
        boolean hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), "android.permission.READ_PHONE_STATE") == 0;
        phoneStatusView.setText(hasReadPhoneStatePermission ? "已开启" : "去设置");
        boolean hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0;
        storageStatusView.setText(hasReadExternalStoragePermission ? "已开启" : "去设置");
        // This check is negated and its ternary is swapped, so it gives the same label for each
        // state as the two checks above.
        boolean hasReadCalendarPermission = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), "android.permission.READ_CALENDAR") != 0;
        calendarStatusView.setText(hasReadCalendarPermission ? "去设置" : "已开启");
    }

    public void viewClick(View view) {
        // ClickUtil.isFastDoubleClick, keyed by view id, drops rapid repeat taps. Both matched
        // rows then open the same permission settings screen.
        if (!ClickUtil.isFastDoubleClick(view.getId())) {
            if (view.getId() == R.id.cl_phone) {
                PermissionManager.startPermissionSet(this);
            } else if (view.getId() == R.id.cl_storage) {
                PermissionManager.startPermissionSet(this);
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_privacy_manager;
    }

    @Override
    public String getTitleName() {
        return "隐私设置";
    }
}

/*
 * Supplies the calendar permission template that DialogFragmentShower uses, and that it falls back
 * to when none is passed. It asks for write and read calendar access and gives the description and
 * prompt text. It logs tracking events when the prompt is shown, cancelled, sent to settings or
 * granted. onConfirmShow stores a refusal flag in the key-value store, and onShow reads that flag
 * back to decide whether the show event is logged.
 */
package com.evveza.adreader.ui.permission;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.common.database.DefaultKV;

import java.util.HashMap;

public class CalendarTemp extends IPermissionTemp {
    private static final String PERMISSION_CONTENT = "为了您能正常使用此功能，需要您允许使用日历权限";

    @Override
    public void onCancelClick() {
        BiStoreEngine.getInstance().logEvent("64-1-6","click",new HashMap<>());
    }

    @Override
    public void onConfirmShow() {
        // Runs when a denial brings up the confirm panel, so the flag records that the user has
        // refused at least once.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_click_calendar_permission_refuse",true);
    }

    @Override
    public String permissionDes() {
        return "用于提供签到提醒功能";
    }

    @Override
    public void onPermissionResult(boolean result) {
        // Only a grant is logged; the false result sent after a cancel logs nothing here.
        if(result)
            BiStoreEngine.getInstance().logEvent("64-1-3","click",new HashMap<>());
    }

    @Override
    public void onSetClick() {
        BiStoreEngine.getInstance().logEvent("64-1-5","click",new HashMap<>());
    }

    @Override
    public void onShow(Fragment fragment) {
        // shouldShowRequestPermissionRationale exists only from API 23, so on older devices the
        // show event is always logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Boolean isUserClickCalendarPermissionRefuse = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_click_calendar_permission_refuse", false);
            // after a refusal, only report the show when the system still offers a rationale for both permissions
            if (isUserClickCalendarPermissionRefuse
                    && !(fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)
                    && fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)))
                return;
        }
        BiStoreEngine.getInstance().logEvent("64-1-1","show",new HashMap<>());
    }

    @Override
    public String permissionContent() {
        return PERMISSION_CONTENT;
    }

    @Override
    public String[] permissions() {
        // The same array drives both the permission request and the grant check in the dialog's
        // onResume.
        return new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
    }


}

/*
 * Opens the privacy or permissions bottom sheet for an ad's app info on a FragmentActivity, and
 * does nothing for other activity types. Each method builds its sheet, then checks the fragment
 * manager under its own tag. It skips showing when a fragment of the checked class is already
 * registered there. The permissions sheet is either a web page (PrivacyDialogFragment) or a list
 * built from permissionsMap (PermissionDialogFragment).
 */
package com.evveza.sea.ad.dialog.launcher;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.dialog.PrivacyDialogFragment;
import com.evveza.sea.ad.dialog.permission.PermissionDialogFragment;

import java.util.Map;

public class DialogLauncher {

    /**
     * Fragment manager tags under which the sheets are shown and later looked up to avoid adding a
     * second copy.
     */
    public static final String TAG_PRIVACY = "POP_STYLE_PRIVACY";
    public static final String TAG_PERMISSION = "POP_STYLE_PERMISSION";
    public static final String TAG_DOWNLOAD = "POP_STYLE_DOWNLOAD";

    public static void showPermissionDialog(Activity activity, YYAdAppInfo info){
        // getSupportFragmentManager needs a FragmentActivity; for a plain Activity the method
        // returns without showing anything.
        if(!(activity instanceof FragmentActivity)){
            return;
        }

        FragmentManager mFragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        YYBottomSheetDialogFragment permission;
        // A non-empty permissions URL takes priority over the map, and a non-empty map takes
        // priority over the fallback.
        if(!TextUtils.isEmpty(info.permissionsUrl)){
            final String title = YYUtils.getString(activity, R.string.yyad_text_ad_permissions);
            permission = PrivacyDialogFragment.newInstance(info.permissionsUrl, title);
        }else{
            Map<String, String> permissionsMap = info.permissionsMap;
            if(permissionsMap != null && !permissionsMap.isEmpty()){
                //权限弹窗
                permission = PermissionDialogFragment.newInstanceFromMap(info.permissionsMap);
            }else{
                // In this branch permissionsUrl is null or empty, so the sheet is opened with no URL.
                final String title = YYUtils.getString(activity, R.string.yyad_text_ad_permissions);
                permission = PrivacyDialogFragment.newInstance(info.permissionsUrl, title);
            }
        }

        // Returns without showing when a PermissionDialogFragment is already registered under
        // TAG_PERMISSION; the sheet built above is then discarded.
        Fragment mFragment = mFragmentManager.findFragmentByTag(TAG_PERMISSION);
        if(mFragment instanceof PermissionDialogFragment){
            return;
        }
        permission.show(mFragmentManager, TAG_PERMISSION);

    }

    public static void showPrivacyDialog(Activity activity, YYAdAppInfo info){

        if(!(activity instanceof FragmentActivity)){
            return;
        }

        FragmentManager mFragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        // info is dereferenced without a check, so a null info throws NullPointerException;
        // privacyAgreement is used as the URL and the localized agreement string as the title.
        final String title = YYUtils.getString(activity, R.string.yyad_text_ad_privacy_agreement);
        YYBottomSheetDialogFragment privacy = PrivacyDialogFragment.newInstance(info.privacyAgreement, title);
        Fragment mFragment = mFragmentManager.findFragmentByTag(TAG_PRIVACY);
        if(mFragment instanceof PrivacyDialogFragment){
            return;
        }
        privacy.show(mFragmentManager, TAG_PRIVACY);

    }

}

/*
 * Full-screen dialog that requests the template's permissions as soon as its view is built. If the
 * system answer takes longer than 300 ms, it shows a description panel. If any permission is
 * denied, it switches to a confirm panel with cancel and settings buttons. The template arrives in
 * the argument bundle and receives every callback. A grant can be reported from two paths, the
 * request result or onResume after a return from settings, and grantReported lets
 * onPermissionResult(true) fire at most once.
 */
package com.evveza.adreader.ui.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.task.CoroutineHelper;
import com.gallatec.coroutine.task.TaskHandle;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.permission.PermissionManager;
import com.evveza.common.ui.base.BaseDialogFragment;

import java.util.Map;

public class DialogFragmentShower extends BaseDialogFragment<Boolean> {
   /**
    * Set in initIntentData, which falls back to CalendarTemp, so it is not null once the view is
    * built.
    */
   IPermissionTemp permissionTemp;
   private View descView;
   private View confirmView;
   /**
    * Pending delayed task; null once it has run or been cancelled, which tells onPermissionsResult
    * whether it still has to cancel it.
    */
   TaskHandle timeoutJob;
   /**
    * Shared by the result and resume paths so the grant is reported and the dialog dismissed only
    * once.
    */
   private boolean grantReported;

    private DialogFragmentShower() {

    }



    /**
     * Clearing the handle here marks the delayed job as done, so a later result does not cancel it
     * again.
     */
    private void showDescription() {
        descView.setVisibility(View.VISIBLE);
        timeoutJob = null;
    }

    @Override
    public void initView(View view) {
        descView = view.findViewById(R.id.ll_des);
        confirmView = view.findViewById(R.id.ll_confirm);
        // The 300 ms delay means a fast system answer, such as one that is already granted, never
        // flashes the description.
        timeoutJob = CoroutineHelper.executeDelay(Dispatcher.MAIN, () -> {
            showDescription();
        },300);
        ((TextView)view.findViewById(R.id.permission_content)).setText(permissionTemp.permissionDes());
        ((TextView)view.findViewById(R.id.text_content)).setText(permissionTemp.permissionContent());
        view.findViewById(R.id.text_cancel).setOnClickListener(v -> onCancelClick(v));
        view.findViewById(R.id.text_set).setOnClickListener(v -> onSetClick(v));
        // The request is launched straight away, and its per-permission map comes back to
        // onPermissionsResult.
        registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    onPermissionsResult(result);
                }).launch(permissionTemp.permissions());
    }

    /**
     * Cancel is the only path that reports false to the template, and it does so after dismissing.
     */
    private void onCancelClick(View view){
        permissionTemp.onCancelClick();
        dismissAllowingStateLoss(false);
        permissionTemp.onPermissionResult(false);
    }
    /**
     * The dialog stays open, so onResume can detect a grant made in system settings when the user
     * comes back.
     */
    private void onSetClick(View view){
        if(getActivity() != null)
            PermissionManager.startPermissionSet(getActivity());

        permissionTemp.onSetClick();
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // The answer came within 300 ms, so the pending description is cancelled and kept hidden.
        if(timeoutJob != null){
            timeoutJob.cancel();
            descView.setVisibility(View.GONE);
            timeoutJob = null;
        }
        // One denial is enough: if WRITE is granted but READ is denied, the confirm panel shows
        // and the template's onConfirmShow runs. An empty map skips the loop and counts as a
        // grant.
        for(Boolean v:result.values()){
            if(Boolean.FALSE.equals(v)){
                confirmView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.GONE);
                permissionTemp.onConfirmShow();
                return;
            }
        }
        // onResume may already have reported the grant.
        if(grantReported){
            return;
        }
        grantReported = true;
        permissionTemp.onPermissionResult(true);
        dismissAllowingStateLoss(true);
    }

    @Override
    public View onCreateContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_layout_permission_des,null);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean allGranted = true;
        // Runs on every resume, including the first, so permissions that are already held dismiss
        // the dialog at once with true.
        for(String name:permissionTemp.permissions()){
            if(ContextCompat.checkSelfPermission(EvveZaApplication.getContext(),name)!= PackageManager.PERMISSION_GRANTED ) {
                allGranted = false;
                break;
            }
        }
        if(allGranted && !grantReported){
            grantReported = true;
            dismissAllowingStateLoss(true);
            permissionTemp.onPermissionResult(true);
        }

    }

    @Override
    protected int height() {
        return ConstraintLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int width() {
        return ConstraintLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        Bundle bundle = getArguments();
        if(bundle != null){
            // putSerializable needs a Serializable, so any template passed to newInstance is
            // rebuilt from the bundle here.
            permissionTemp = (IPermissionTemp)bundle.getSerializable("theme");
        }
        // A missing bundle or entry falls back to the calendar template.
        if(permissionTemp == null) {
            permissionTemp = new CalendarTemp();
        }
    }

    /**
     * Shows the dialog immediately and returns the shown instance.
     */
    public static DialogFragmentShower newInstance(IPermissionTemp theme, FragmentManager fragmentManager) {
        DialogFragmentShower dialogFragmentShower = new DialogFragmentShower();
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        dialogFragmentShower.setArguments(bundle);
        dialogFragmentShower.show(fragmentManager);
        return dialogFragmentShower;
    }
}

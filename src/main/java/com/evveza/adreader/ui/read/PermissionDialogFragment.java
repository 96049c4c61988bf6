/*
 * Shows a bottom sheet listing permission titles and descriptions. The rows come either from
 * key/value pairs stored in the fragment arguments or from a URL fetched through
 * PermissionInfoPresenterImpl. onViewCreated creates the presenter, reads the arguments and sets
 * up the RecyclerView; with a URL it asks the presenter to load it, and the presenter answers
 * through showCoinOptions or loadError. permissionList is shared between this loading code and
 * PermissionAdapter, which renders it. onCreateDialog and onStart tint the navigation bar, toggle
 * a night mask and size the sheet.
 */
package com.evveza.adreader.ui.read;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.permission.PermissionViewHolder;
import com.evveza.adreader.ui.read.tip.ExitTipBean;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionDialogFragment extends YYBottomSheetDialogFragment implements ReadContract.View2 {

    /**
     * Argument key for the URL to load; when it is missing or empty, onViewCreated turns every
     * argument key into a permission row instead.
     */
    private static final String URL_KEY = "privacy_url";
    private ReadContract.Presenter presenter;
    /**
     * Rows read directly by PermissionAdapter; filled from arguments in onViewCreated or replaced
     * by showPermissions, so every change must be followed by a notify call on the UI thread.
     */
    private final List<ExitTipBean> permissionList = new ArrayList<>();
    private PermissionAdapter adapter;

    /**
     * Dismisses on the UI thread through YYHandler, but only while the fragment is attached to an
     * activity; otherwise the call is dropped.
     */
    private void dismissIfAttached() {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::dismiss);
    }

    private void onCloseClick(View view) {
        dismissIfAttached();
    }

    /**
     * Only the URL is stored, so onViewCreated fills the list later through the presenter.
     */
    public static PermissionDialogFragment newInstanceWithUrl(String url) {
        PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Stores each entry as a string argument, key as title and value as description; no URL key is
     * set, so onViewCreated shows these pairs directly.
     */
    public static PermissionDialogFragment newInstanceWithPermissions(Map<String, String> permissionMap) {
        PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
        Bundle args = new Bundle();
        for (Map.Entry<String, String> map : permissionMap.entrySet()) {
            args.putString(map.getKey(), map.getValue());
        }
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void setPresenter(ReadContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showCoinOptions(HashMap<String, ExitTipBean> options) {
        // Presenter callback with the loaded permissions; ignored once detached, otherwise the
        // list is rebuilt on the UI thread so permissionList and the adapter are only touched
        // there.
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showPermissions(options));
    }

    private void showPermissions(HashMap<String, ExitTipBean> options) {
        // Cleared first, so the loaded map replaces any earlier rows instead of appending to them.
        permissionList.clear();
        for (Map.Entry<String, ExitTipBean> entry : options.entrySet()) {
            ExitTipBean bean = entry.getValue();
            // Null entries and entries missing a title or description are skipped; of {a: title
            // "Camera", desc "Take photos"; b: title "Storage", desc ""} only the first becomes a
            // row.
            if (bean != null && !TextUtils.isEmpty(bean.title) && !TextUtils.isEmpty(bean.desc)) {
                permissionList.add(entry.getValue());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadError(int code, String error) {
        // A failed load closes the sheet instead of leaving it empty.
        dismissIfAttached();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            // Night mode picks a dark navigation bar color, otherwise white; an exception from the
            // settings lookup is printed and the dialog is returned untinted.
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                setWhiteNavigationBar(dialog, 0xFF262423);
            } else {
                setWhiteNavigationBar(dialog, 0xFFFFFFFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_permission, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null)
            return;
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parent == null || getActivity() == null)
            return;

        try {
            // The mask view is shown in night mode and hidden otherwise; a failure here is printed
            // and sizing still runs.
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                parent.findViewById(R.id.permission_mask).setVisibility(View.VISIBLE);
            } else {
                parent.findViewById(R.id.permission_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.setBackgroundColor(Color.TRANSPARENT);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Leaves a 108 dp gap at the top: if that converts to 297 px on a 2000 px tall display,
        // the sheet is 1703 px.
        int sheetHeight = displayMetrics.heightPixels - AppHelper.dpToPxInt(108.0F);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = sheetHeight;
        parent.setLayoutParams(layoutParams);

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // Peek height equals the full sheet height, so the collapsed state already shows the whole
        // sheet.
        behavior.setPeekHeight(sheetHeight);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter constructor calls setPresenter on this fragment, so presenter is set
        // before the openUrl call below.
        new PermissionInfoPresenterImpl(this);
        Bundle bundle = getArguments();
        String permissionUrl = "";
        if (bundle != null) {
            // A URL argument wins; only when it is null or empty does every argument key become a
            // row, with its string value as the description.
            permissionUrl = bundle.getString(URL_KEY);
            if (TextUtils.isEmpty(permissionUrl)) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    ExitTipBean bean = new ExitTipBean();
                    bean.title = key;
                    bean.desc = bundle.getString(key);
                    permissionList.add(bean);
                }
            }
        }

        view.findViewById(R.id.permission_close).setOnClickListener(this::onCloseClick);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.permission_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off change animations on the default item animator, which is cast to
        // SimpleItemAnimator.
        if (recyclerView.getItemAnimator() != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new PermissionAdapter();
        recyclerView.setAdapter(adapter);

        // With a URL the list is filled later by showCoinOptions; otherwise the rows read from the
        // arguments are shown now.
        if (!TextUtils.isEmpty(permissionUrl))
            presenter.openUrl(getContext(), permissionUrl);
        else
            adapter.notifyDataSetChanged();
    }

    /**
     * Inner adapter reading the enclosing fragment's permissionList directly, so its count and
     * rows always reflect that list.
     */
    public class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return permissionList.size();
        }

        /**
         * Each row is rendered as a BaseViewHolder with its bean; every listener method is empty,
         * so row clicks and long clicks do nothing here.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseViewHolder) holder).renderView(permissionList.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object holder, String flag, Object... args) {
                }

                @Override
                public void onReadBtnClickListener(Object holder, String flag, Object... args) {

                }

                @Override
                public void onLongClick(Object holder, String flag, Object... args) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with the host activity as context and handed that activity; parent
            // supplies layout params without attaching.
            FragmentActivity activity = getActivity();
            return new PermissionViewHolder(LayoutInflater.from(activity).inflate(R.layout.module_view_holder_permission, parent, false), activity);
        }
    }
}

/*
 * Shows a full-height bottom sheet listing permission entries, each with a title and a
 * description. The entries come either from the arguments bundle or from a URL whose response
 * PermissionPresenter fetches. onViewCreated creates the presenter, which registers itself through
 * setPresenter. It then either fills the shared permissions list from the bundle or asks the
 * presenter to load the URL. Results come back through showPermissions or loadError, and both hop
 * to the UI thread before touching the list or dismissing. PermissionAdapter reads the same
 * permissions list, so every change to it must be followed by a notify on the UI thread.
 */
package com.evveza.sea.ad.dialog.permission;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.dialog.holder.PermissionViewHolder;
import com.evveza.sea.ad.dialog.model.PermissionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionDialogFragment extends YYBottomSheetDialogFragment implements PermissionContract.View2 {

    /**
     * Backing list for PermissionAdapter; it is written only in onViewCreated and
     * updatePermissions, both of which run on the UI thread.
     */
    private final List<PermissionInfo> permissions = new ArrayList<>();
    private PermissionContract.Presenter presenter;
    private PermissionAdapter adapter;

    /**
     * Replaces the list with the values that are non-null and have a non-empty title and
     * description; map keys are ignored. For example, {a:{title:"Camera",desc:""},
     * b:{title:"Mic",desc:"Record"}} keeps only Mic. Row order follows HashMap iteration, not the
     * response, and a null map throws at entrySet.
     */
    private void updatePermissions(HashMap<String, PermissionInfo> infos) {
        permissions.clear();
        for (Map.Entry<String, PermissionInfo >entry : infos.entrySet()){
            PermissionInfo info = entry.getValue();
            if(info == null || TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.desc)){
                continue;
            }
            permissions.add(entry.getValue());
        }
        // adapter is assigned in onViewCreated before loadPermissions starts, so it exists by the
        // time a result arrives here.
        adapter.notifyDataSetChanged();
    }


    private void onCloseClicked(View view) {
        dismissSafely();
    }

    /**
     * Posts dismiss to the UI thread so that it can be called from a non-UI callback; once the
     * fragment is detached (no activity), it does nothing.
     */
    private void dismissSafely() {
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(this::dismiss);
    }

    /**
     * Same key string as PrivacyDialogFragment's URL key; onViewCreated reads it to choose between
     * loading a URL and listing bundle entries.
     */
    private static final String ARG_URL = "privacy_url";

    public static PermissionDialogFragment newInstance(String url) {
        final PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each map entry becomes one bundle string, with the key as the title and the value as the
     * description. onViewCreated reads them back by iterating keySet. For example, {"Camera":"Take
     * photos"} yields one row titled Camera.
     */
    public static PermissionDialogFragment newInstanceFromMap(Map<String, String> permissionMap){
        final PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle bundle = new Bundle();

        for(Map.Entry<String, String> entry : permissionMap.entrySet()){
            bundle.putString(entry.getKey(), entry.getValue());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.YYAdDialogNotTranslucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.yyad_fragment_bottom_sheet_permission, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        //将弹窗高度固定为屏幕高度减去108dp
        AppCompatDialog dialog = (BottomSheetDialog) getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; sizing is skipped then.
        if (dialog == null) {
            return;
        }

        View view = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (view != null && getActivity() != null) {

            // A missing permission_mask makes setVisibility throw on null; the catch lets the
            // sizing below still run.
            try {
                if(AdManager.isTestMode()){
                    view.findViewById(R.id.permission_mask).setVisibility(View.VISIBLE);
                }else{
                    view.findViewById(R.id.permission_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setBackgroundColor(Color.TRANSPARENT);
            // Same sizing as the privacy sheet: screen height minus 108 dp for both height and
            // peek, so the sheet opens at full size.
            int height = getResources().getDisplayMetrics().heightPixels - YYUtils.dip2px(AdManager.getAppContext(), 108.0F);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.setPeekHeight(height);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is kept only through the reference it hands back via setPresenter, and it
        // must exist before loadPermissions is called below.
        new PermissionPresenter(this);

        // Failures in system bar styling are printed and ignored so the list still gets set up.
        try {
            if (AdManager.isTestMode()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.yyad_color_night).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.yyad_color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle from newInstanceFromMap has no privacy_url key, so url is null and every
            // key becomes an entry; these entries skip the empty-text filter that
            // updatePermissions applies.
            url = bundle.getString(ARG_URL);
            if(TextUtils.isEmpty(url)){
                Set<String> keys = bundle.keySet();
                for (String key : keys){
                    PermissionInfo info = new PermissionInfo();
                    info.title = key;
                    info.desc = bundle.getString(key);

                    permissions.add(info);
                }
            }
        }

        view.findViewById(R.id.permission_close).setOnClickListener(this::onCloseClicked);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.permission_recycler_view);
        // The cast holds for the default DefaultItemAnimator, a SimpleItemAnimator subclass; with
        // change animations off, a full refresh redraws rows without a cross-fade.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView.getItemAnimator() != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new PermissionAdapter();
        recyclerView.setAdapter(adapter);
        // On the network path the rows arrive later through showPermissions, which replaces
        // anything already in the list.
        if (!TextUtils.isEmpty(url)) {
            //请求接口获取权限
            presenter.loadPermissions(getContext(), url);
        } else {
            //展示传入列表
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the PermissionPresenter constructor; the stored presenter is what onViewCreated
     * uses to start the load.
     */
    @Override
    public void setPresenter(PermissionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showPermissions(HashMap<String, PermissionInfo> map) {
        // A result that arrives after the fragment is detached is dropped; otherwise the list
        // update is posted to the UI thread, because the HTTP callback may run elsewhere.
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> updatePermissions(map));
    }

    @Override
    public void loadError(int code, String message) {
        // Any load failure closes the sheet rather than leaving an empty list; the code and
        // message are not shown.
        dismissSafely();
    }

    /**
     * Inner (non-static) class so it reads the fragment's permissions list directly; it uses one
     * view type, and the row count equals the list size.
     */
    public class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemCount() {
            return permissions.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PermissionViewHolder) holder).bind(permissions.get(position), new PermissionViewHolder.ItemListener() {
                @Override
                public void onClickListener(Object item, String type, Object... args) {

                }

                @Override
                public void onReadBtnClickListener(Object item, String type, Object... args) {

                }

                @Override
                public void onLongClick(Object item, String type, Object... args) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getActivity() supplies the inflater; attachToRoot is false because RecyclerView
            // attaches rows itself.
            FragmentActivity activity = getActivity();
            View viewById = LayoutInflater.from(activity).inflate(R.layout.yyad_view_holder_permission, parent, false);

            return new PermissionViewHolder(viewById, activity);
        }

    }
}

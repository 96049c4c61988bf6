/*
 * Shows a bottom sheet listing permission names with their descriptions.
 * newInstanceWithPermissions copies each map entry into the arguments. When no privacy URL
 * argument is present, onViewCreated turns every argument key into a PermissionInfo row that the
 * inner adapter shows. onViewCreated also reads the night-mode flag, and onStart, which runs after
 * it, uses that flag for the mask and sizes the sheet close to full screen height.
 */
package app.ui.permission.sheet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.dialog.holder.PermissionViewHolder;
import com.evveza.sea.ad.dialog.model.PermissionInfo;

import app.ad.util.DeviceIdUtil2;
import app.ui.dialog.BaseBottomSheetDialog;
import app.ad.api.core.ui.permission.holder.PermissionTitleHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionSheetDialog extends BaseBottomSheetDialog {

    /**
     * False unless the arguments carry the night-mode key; instances built from a permissions map
     * never do.
     */
    boolean nightMode = false;
    private static final String KEY_PRIVACY_URL = "privacy_url";
    private static final String KEY_NIGHT_MODE = "api_night_mode";
    /**
     * Filled in onViewCreated and read by the inner adapter, which shows it in the same order.
     */
    private final List<PermissionInfo> items = new ArrayList<>();


    /**
     * Does nothing once the fragment has no activity; otherwise the dismiss is posted to the
     * activity's UI thread.
     */
    private void dismissSafely() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::dismiss);

    }


    private void onCloseClick(View view) {
        dismissSafely();
    }

    public static PermissionSheetDialog newInstance(String url, boolean isNight) {
        PermissionSheetDialog dialog = new PermissionSheetDialog();
        final Bundle args = new Bundle();
        args.putString(KEY_PRIVACY_URL, url);
        args.putBoolean(KEY_NIGHT_MODE, isNight);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Each map key becomes a row title and its value the description; the map must not be null
     * because entrySet is called on it.
     */
    public static PermissionSheetDialog newInstanceWithPermissions(Map<String, String> permissionsMap) {
        PermissionSheetDialog dialog = new PermissionSheetDialog();
        final Bundle args = new Bundle();
        for (Map.Entry<String, String> entry : permissionsMap.entrySet()) {
            args.putString(entry.getKey(), entry.getValue());
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ApiDialogNotTranslucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root view takes its layout params from the bottom sheet
        // container it is added to.
        return View.inflate(getContext(), R.layout.api_fragment_bottom_sheet_permission, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog == null)
            return;
        View bottomSheet = bottomSheetDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null && getActivity() != null) {
            try {
                if (nightMode) {
                    bottomSheet.findViewById(R.id.api_permission_mask).setVisibility(View.VISIBLE);
                } else {
                    bottomSheet.findViewById(R.id.api_permission_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clears the container background so the inflated layout's own background shows.
            bottomSheet.setBackgroundColor(0);
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            // The sheet height is the display height minus 108 dp; if dpToPx(108) is 324 on a
            // 2400-px-tall display, it is 2076 px. The peek height is set to the same value, so
            // the sheet opens at its full height instead of half expanded.
            int dialogHeight = displayHeight - DeviceIdUtil2.dpToPx(108);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = dialogHeight; // 重置Dialog view 始近高度（按自己可定义）
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(dialogHeight);
        }
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final String url = arguments.getString(KEY_PRIVACY_URL);
            nightMode = arguments.getBoolean(KEY_NIGHT_MODE);
            // Rows are built only without a URL, so an instance made by newInstance with a URL
            // shows an empty list.
            final boolean isEmpty = TextUtils.isEmpty(url);
            if (isEmpty) {
                // Row order follows the bundle's key iteration.
                final Set<String> keySet = arguments.keySet();
                for (String key : keySet) {
                    final PermissionInfo info = new PermissionInfo();
                    info.title = key;
                    info.desc = arguments.getString(key);
                    items.add(info);
                }
            }
        }

        // Sets the status and navigation bar colors to match the mode; any failure is printed and
        // ignored.
        try {
            if (nightMode) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.api_color_night).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.api_color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.api_permission_close).setOnClickListener(this::onCloseClick);
        RecyclerView recyclerView = view.findViewById(R.id.api_permission_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off change animations so rebinding a row does not fade it.
        if (recyclerView.getItemAnimator() != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        final PermissionAdapter permissionAdapter = new PermissionAdapter();
        recyclerView.setAdapter(permissionAdapter);
        // The adapter is new here and already sees the full items list.
        permissionAdapter.notifyDataSetChanged();
    }

    /**
     * Inner class so it reads the outer items list directly.
     */
    public class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Relies on the holders from onCreateViewHolder being PermissionViewHolder instances;
            // the empty listener leaves rows without click actions.
            final PermissionViewHolder holder = ((PermissionViewHolder) viewHolder);
            final PermissionInfo info = items.get(position);
            holder.bind(info, new PermissionViewHolder.ItemListener() {
                @Override
                public void onClickListener(Object obj, String prefix, Object... args) {

                }

                @Override
                public void onReadBtnClickListener(Object obj, String prefix, Object... args) {

                }

                @Override
                public void onLongClick(Object obj, String prefix, Object... args) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final FragmentActivity activity = getActivity();
            return new PermissionTitleHolder(LayoutInflater.from(activity).inflate(R.layout.api_view_holder_permission, parent, false), activity);
        }
    }

}

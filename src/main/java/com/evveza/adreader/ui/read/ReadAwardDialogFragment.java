/*
 * Shows a bottom-sheet reward prompt on the reading screen, for either a coin award or a new-book
 * award. newInstance puts the gold amount, type, style, level and bind flag into the arguments
 * bundle. onCreateView picks one of three layouts from the bind and style flags, and onViewCreated
 * fills that layout, wires its buttons and logs events through BiStoreEngine. Night mode or a
 * matching bar color in ReadDataManager's settings switches the dialog, its mask and the
 * navigation bar to darker resources. Button actions go to the host, which must implement
 * ReadAwardListener; the reference is held only between onAttach and onDetach.
 */
package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.HashMap;

public class ReadAwardDialogFragment extends YYBottomSheetDialogFragment {

    /**
     * Argument bundle keys written by newInstance and read back in onCreateView and onViewCreated;
     * a key missing from an existing bundle reads as 0 or false.
     */
    private static final String goldNumKey = "privacy_gold_num";
    private static final String typeKey = "privacy_type";
    private static final String styleKey = "privacy_style";
    private static final String levelIdKey = "privacy_levelId";

    /**
     * Host callback, set in onAttach and cleared in onDetach. onDismiss and every click handler
     * except the close handler check it for null, so those actions do nothing after detach.
     */
    ReadAwardListener listener;

    /**
     * Values of the type argument. onViewCreated and the click handlers test only for TYPE_AWARD,
     * so TYPE_NEW_BOOK or any other value, including 0, gets the new-book title, image and event
     * ids.
     */
    public static final int TYPE_AWARD = 1;
    public static final int TYPE_NEW_BOOK = 2;
    private static final String isUserBindKey = "privacy_isUserBind";

    /**
     * Packs all five values into the arguments bundle so they are restored when the system
     * recreates the fragment. Style chooses between the video-and-claim layout (true) and the
     * single-claim layout (false); isUserBind false forces the login layout whatever style is.
     */
    public static ReadAwardDialogFragment newInstance(int goldNum, int type, boolean style, int levelId, boolean isUserBind) {
        ReadAwardDialogFragment readAwardDialogFragment = new ReadAwardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(goldNumKey, goldNum);
        bundle.putInt(typeKey, type);
        bundle.putBoolean(styleKey, style);
        bundle.putInt(levelIdKey, levelId);
        bundle.putBoolean(isUserBindKey, isUserBind);
        readAwardDialogFragment.setArguments(bundle);
        return readAwardDialogFragment;
    }


    /**
     * Routes every dismissal through the base class's dismissDialog, so onCloseClick and the early
     * exit in onViewCreated both take that path.
     */
    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casting the context lets button clicks reach the hosting activity. A host that does not
        // implement ReadAwardListener fails here at attach time with a RuntimeException, not later
        // on a click.
        if (context instanceof ReadAwardListener) {
            listener = (ReadAwardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ReadAwardShowVideoListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the translucent bottom-sheet theme before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only the host activity's navigation bar color changes here; the dialog's own window is
        // colored later in onResume. Night mode wins over the bar color check, and any other
        // setting, including null settings, gives white (0xFFFFFFFF). Color calls are skipped
        // below API 23, and any exception is only logged so the dialog is still returned.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            if (getActivity() != null) {
                if (getContext() == null) {
                    return dialog;
                }
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().getWindow().setNavigationBarColor(0xFF262423);
                    }
                } else {
                    if (readSettingInfo != null && readSettingInfo.getBarBgColor() == 0xFF494441) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getActivity().getWindow().setNavigationBarColor(0xFF55514E);
                        }
                    } else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().getWindow().setNavigationBarColor(0xFFFFFFFF);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not bound always gets the login layout, bound with style gets the award layout with
        // video and claim buttons, and bound without style gets the no-config layout. Each layout
        // must contain the view ids onViewCreated looks up for its branch, since those lookups are
        // cast and used without null checks.
        boolean style = false;
        boolean isUserBind = false;
        if (getArguments() != null) {
            style = getArguments().getBoolean(styleKey);
            isUserBind = getArguments().getBoolean(isUserBindKey);
        }
        if (isUserBind) {
            if (!style) {
                return View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_read_award_no_config, null);
            } else {
                return View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_read_award, null);
            }
        } else {
            return View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_read_no_login, null);
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps later callbacks from reaching an activity that is no longer
        // attached; the null checks in the handlers rely on this.
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Tells the host after any dismissal of the dialog, including the close button and the
        // early exit in onViewCreated, as long as the fragment is still attached.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.dismiss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // Uses the same color choice as onCreateDialog (night first, then the 0xFF494441 bar
        // color, else white) but hands it to setWhiteNavigationBar for the dialog; exceptions are
        // only logged.
        Dialog bottomSheetDialog = getDialog();
        if (bottomSheetDialog != null) {
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    setWhiteNavigationBar(bottomSheetDialog, 0xFF262423);
                } else {
                    if (readSettingInfo != null && readSettingInfo.getBarBgColor() == 0xFF494441) {
                        setWhiteNavigationBar(bottomSheetDialog, 0xFF55514E);
                    } else {
                        setWhiteNavigationBar(bottomSheetDialog, 0xFFFFFFFF);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (null == dialog) {
            return;
        }
        // The sheet container is found by the Material design_bottom_sheet id; if it is absent,
        // nothing here changes.
        View view = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            if (getActivity() == null) {
                return;
            }
            try {
                // The mask shows only in night mode, not for the matching bar color used
                // elsewhere. A layout without read_award_mask throws inside the try; this is only
                // logged, and the container is still made transparent below.
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    view.findViewById(R.id.read_award_mask).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.read_award_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With a transparent container, only the inflated layout's own background is visible.
            view.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, the resource and string lookups below cannot run, so the dialog
        // closes at once.
        if (view == null || getActivity() == null) {
            dismiss();
            return;
        }
        // These defaults apply only when there is no arguments bundle; levelId then falls back to
        // 1.
        int goldNum = 0;
        int type = 0;
        boolean style = false;
        int levelId = 1;
        boolean isUserBind = false;

        // After the arguments are read, the title image and text come from type (TYPE_AWARD or
        // anything else). The gold line is "+", the amount and 金币, so goldNum 50 shows +50金币.
        if (getArguments() != null) {
            goldNum = getArguments().getInt(goldNumKey);
            type = getArguments().getInt(typeKey);
            style = getArguments().getBoolean(styleKey);
            levelId = getArguments().getInt(levelIdKey);
            isUserBind = getArguments().getBoolean(isUserBindKey);
        }

        ((ImageView) view.findViewById(R.id.read_award_title_img)).setImageResource(type == TYPE_AWARD ? R.drawable.read_award_title_img : R.drawable.read_new_book_award_title_img);
        ((TextView) view.findViewById(R.id.read_award_title_tv)).setText(type == TYPE_AWARD ? getActivity().getResources().getString(R.string.read_award_title) : getActivity().getResources().getString(R.string.read_new_book_award_title));
        ((TextView) view.findViewById(R.id.read_award_gold_tv)).setText("+" + goldNum + "金币");

        // The locals above are reassigned, so lambdas cannot capture them; these final copies hold
        // the values the click handlers receive.
        boolean finalIsUserBind = isUserBind;
        boolean finalStyle = style;
        int finalType = type;
        int finalLevelId = levelId;
        view.findViewById(R.id.read_award_closd_img).setOnClickListener(view1 ->
                onCloseClick(finalIsUserBind, finalStyle, finalType, finalLevelId, view1));

        // Bound users with style get two actions: read_award_btn_confirm plays a video through
        // showVideo, while read_award_btn_cancle claims directly through onConfirmClick.
        if (isUserBind) {
            if (style) {

                view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(view12 -> onVideoClick(finalType, view12));

                view.findViewById(R.id.read_award_btn_cancle).setOnClickListener(view1 ->
                        onConfirmClick(finalType, finalLevelId, view1));

                // Night mode or the 0xFF494441 bar color both switch to the night title image,
                // background and text colors; unlike onStart, the bar color alone counts as dark
                // here.
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && (readSettingInfo.isNight() || readSettingInfo.getBarBgColor() == 0xFF494441)) {
                    ((ImageView) view.findViewById(R.id.read_award_title_img)).setImageResource(type == TYPE_AWARD ? R.drawable.read_award_title_img_night : R.drawable.read_new_book_award_title_img_night);
                    ((ImageView) view.findViewById(R.id.read_award_bg)).setImageResource(R.drawable.read_award_bg_night);
                    ((TextView) view.findViewById(R.id.read_award_title_tv)).setTextColor(getActivity().getResources().getColor(R.color.read_award_title_color_night));
                    ((TextView) view.findViewById(R.id.read_award_gold_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                    ((TextView) view.findViewById(R.id.read_award_hint_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_D4D4D4));
                    ((TextView) view.findViewById(R.id.read_award_btn_cancle)).setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    view.findViewById(R.id.read_award_btn_cancle).setBackgroundResource(R.drawable.read_award_btn_cancel_bg_night);
                    view.findViewById(R.id.read_award_btn_confirm).setBackgroundResource(R.drawable.read_award_btn_confirm_bg_gray);
                }
            } else {
                // The no-config layout has one button, which claims through
                // onConfirmNoConfigClick.
                view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(view12 -> onConfirmNoConfigClick(finalType, finalLevelId, view12));
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                // The dark variant here uses the no-config night background and sets no hint or
                // cancel colors.
                if (readSettingInfo != null && (readSettingInfo.isNight() || readSettingInfo.getBarBgColor() == 0xFF494441)) {
                    ((ImageView) view.findViewById(R.id.read_award_title_img)).setImageResource(type == TYPE_AWARD ? R.drawable.read_award_title_img_night : R.drawable.read_new_book_award_title_img_night);
                    ((ImageView) view.findViewById(R.id.read_award_bg)).setImageResource(R.drawable.read_award_no_config_bg_night);
                    ((TextView) view.findViewById(R.id.read_award_title_tv)).setTextColor(getActivity().getResources().getColor(R.color.read_award_title_color_night));
                    ((TextView) view.findViewById(R.id.read_award_gold_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                    view.findViewById(R.id.read_award_btn_confirm).setBackgroundResource(R.drawable.read_award_btn_confirm_bg_gray);
                }
            }

        } else {
            // Unbound users see a login prompt, and its button hands the click event id to the
            // host's login.
            view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(view12 -> onLoginClick(view12));
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            // In dark mode the login prompt uses color_FFA782 for both title and gold text; the
            // bound branches use read_award_title_color_night for the title.
            if (readSettingInfo != null && (readSettingInfo.isNight() || readSettingInfo.getBarBgColor() == 0xFF494441)) {
                ((ImageView) view.findViewById(R.id.read_award_title_img)).setImageResource(type == TYPE_AWARD ? R.drawable.read_award_title_img_night : R.drawable.read_new_book_award_title_img_night);
                ((ImageView) view.findViewById(R.id.read_award_bg)).setImageResource(R.drawable.read_award_bg_night);
                ((TextView) view.findViewById(R.id.read_award_title_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                ((TextView) view.findViewById(R.id.read_award_gold_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                ((TextView) view.findViewById(R.id.read_award_hint_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_D4D4D4));
                view.findViewById(R.id.read_award_btn_confirm).setBackgroundResource(R.drawable.read_award_btn_confirm_bg_gray);
            }

            // A show event is logged only for the login prompt; the bound layouts log nothing when
            // shown.
            BiStoreEngine.getInstance().logEvent("12-35-1", "show", new HashMap<>());
        }
    }

    /**
     * Logs and forwards only while a host is attached; after detach the tap does nothing.
     */
    private void onLoginClick(View view) {
        if (listener != null) {
            BiStoreEngine.getInstance().logEvent("12-35-2", "click", new HashMap<>());
            listener.login("12-35-2");
        }
    }

    /**
     * Closes first, then logs, and needs no listener. For bound users, style is logged as "1" or
     * "2", and levelId is added only for TYPE_AWARD. For example, style true, type 1 and levelId 3
     * gives {style=1, levelId=3} under the award close event. Unbound users log the login close
     * event with no params.
     */
    void onCloseClick(boolean isUserBind, boolean style, int type, int levelId, View view) {
        dismiss();
        if (isUserBind) {
            HashMap<String, String> params = new HashMap<>();
            if (style) {
                params.put("style", "1");
            } else {
                params.put("style", "2");
            }
            if (type == TYPE_AWARD) {
                params.put("levelId", levelId + "");
                BiStoreEngine.getInstance().logEvent("12-30-8", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
            } else {
                BiStoreEngine.getInstance().logEvent("12-33-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
            }
        } else {
            BiStoreEngine.getInstance().logEvent("12-35-4", "click", new HashMap<>());
        }
    }

    /**
     * Leaves the dialog open and logs nothing; the host's showVideo handles the rest.
     */
    private void onVideoClick(int type, View view) {
        if (listener != null) {
            listener.showVideo(type);
        }
    }

    /**
     * Claims through rightGet, then logs with style 1 and, for TYPE_AWARD only, the level id. The
     * dialog is not dismissed here.
     */
    private void onConfirmClick(int type, int levelId, View view) {
        if (listener != null) {
            listener.rightGet(type);
            HashMap<String, String> params = new HashMap<>();
            params.put("style", "1");
            if (type == TYPE_AWARD) {
                params.put("levelId", levelId + "");
                BiStoreEngine.getInstance().logEvent("12-30-7", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
            } else {
                BiStoreEngine.getInstance().logEvent("12-33-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
            }
        }

    }

    /**
     * Same as onConfirmClick except style is logged as 2, so both layouts share event ids and
     * differ only in this parameter.
     */
    private void onConfirmNoConfigClick(int type, int levelId, View view) {
        if (listener != null) {
            listener.rightGet(type);

            HashMap<String, String> params = new HashMap<>();
            params.put("style", "2");
            if (type == TYPE_AWARD) {
                params.put("levelId", levelId + "");
                BiStoreEngine.getInstance().logEvent("12-30-7", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
            } else {
                BiStoreEngine.getInstance().logEvent("12-33-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
            }
        }
    }

    /**
     * Callbacks the host activity provides: showVideo and rightGet get the award type, login gets
     * the click's event id, and dismiss is called from onDismiss.
     */
    public interface ReadAwardListener {

        void showVideo(int type);

        void rightGet(int type);

        void login(String trackingEvent);

        void dismiss();
    }

}

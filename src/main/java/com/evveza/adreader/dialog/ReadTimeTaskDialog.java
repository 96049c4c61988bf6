/*
 * Dialog fragment offering a gold reward for a reading-time task level. The level, gold, trace and
 * book id arrive as arguments, through newInstance or a prebuilt bundle, and are read in onCreate.
 * The listener is not taken from the host: callers set it with setListener, and onDetach clears
 * it. Confirm and cancel pass levelId to the listener and log a click with bookId and trace, while
 * the close icon only dismisses. The show event is logged on every onViewCreated.
 */
package com.evveza.adreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

/**
 * 阅读时长任务
 */
public class ReadTimeTaskDialog extends BaseDialogFragment2 {

    /**
     * Argument keys, also used by callers that build their own bundle for newInstanceFromArgs.
     */
    public static final String KEY_LEVEL_ID = "key_read_time_task_level_id";
    public static final String KEY_GOLD = "key_read_time_task_gold";
    public static final String KEY_TRACE = "key_read_time_task_trace";
    public static final String KEY_BOOK_ID = "key_read_time_task_book_id";

    /**
     * Both callbacks receive levelId; the dialog does not dismiss itself on these paths.
     */
    public interface Listener {
        void onCancel(int level);

        void onConfirm(int level);
    }

    public ReadTimeTaskDialog() {
    }

    Listener listener;

    /**
     * 任务ID
     */
    int levelId;

    /**
     * 金币数量
     */
    int goldCount;

    /**
     * 追踪标识，打点用
     */
    String trace;
    /**
     * 书籍id，打点用
     */
    int bookId;

    /**
     * Found in onViewCreated, so updateMaskVisibility must run after that lookup.
     */
    private View maskView;

    private void updateMaskVisibility() {
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Missing read settings count as day mode.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);//夜间模式
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * The fast-click guard is keyed by view id; the listener is called before the click is logged,
     * and nothing happens without a listener.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            listener.onConfirm(levelId);
            HashMap<String, String> map = new HashMap<>();
            map.put("levelId", levelId + "");
            // 12-49-6_点击领取
            BiStoreEngine.getInstance().logEvent("12-49-6", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, map));
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            listener.onCancel(levelId);
            HashMap<String, String> map = new HashMap<>();
            map.put("levelId", levelId + "");
            //12-49-5_点击关闭
            BiStoreEngine.getInstance().logEvent("12-49-5", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, map));
        }
    }

    /**
     * Closes with no callback and no log.
     */
    private void onCloseClick(View view) {
        dismissDialog();
    }

    public static ReadTimeTaskDialog newInstance(int levelId, int goldCount, String trace, int bookId) {
        ReadTimeTaskDialog modeDialog = new ReadTimeTaskDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_LEVEL_ID, levelId);
        arguments.putInt(KEY_GOLD, goldCount);
        arguments.putInt(KEY_BOOK_ID, bookId);
        arguments.putString(KEY_TRACE, trace);

        modeDialog.setArguments(arguments);
        return modeDialog;
    }

    public static ReadTimeTaskDialog newInstanceFromArgs(Bundle arguments) {
        ReadTimeTaskDialog modeDialog = new ReadTimeTaskDialog();
        modeDialog.setArguments(arguments);
        return modeDialog;
    }

    /**
     * Must be called before showing; after detach or recreation the field is null and confirm and
     * cancel do nothing until it is set again.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_read_time_task;
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the other dialogs here, it does not cast the host to a listener.
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            levelId = getArguments().getInt(KEY_LEVEL_ID);
            goldCount = getArguments().getInt(KEY_GOLD);
            trace = getArguments().getString(KEY_TRACE);
            bookId = getArguments().getInt(KEY_BOOK_ID);
        }
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back cancels; the outside-touch setting here is replaced later in onViewCreated.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams p = dialogWindow.getAttributes();

                // 宽度为屏幕宽度减去左右边距
                p.width = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dpToPx(100f);

                dialogWindow.setAttributes(p);

            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        maskView = view.findViewById(R.id.read_award_mask);

        ((TextView) view.findViewById(R.id.read_award_gold_tv)).setText("+" + goldCount + "金币");

        view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(view1 -> onConfirmClick(view1));
        view.findViewById(R.id.read_award_btn_cancle).setOnClickListener(view1 -> onCancelClick(view1));
        view.findViewById(R.id.read_award_close_img).setOnClickListener(view1 -> onCloseClick(view1));

        // onViewCreated runs after onCreateDialog, so this enables outside-touch cancel despite
        // the false set there.
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(true);

        updateMaskVisibility();

        //显示  12-49-4_阅读时长任务弹窗
        HashMap<String, String> map = new HashMap<>();
        // Sent with an empty extra map, and logged again whenever the view is recreated.
        BiStoreEngine.getInstance().logEvent("12-49-4", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, map));
    }
}

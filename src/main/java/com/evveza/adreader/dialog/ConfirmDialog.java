/*
 * Confirmation dialog fragment that reports the user's choice to its host. Its tag, button texts,
 * title, content and flags come from the argument bundle and are read in onCreate. getResId then
 * picks a layout by tag, and onViewCreated wires the ok and cancel buttons. The host must
 * implement Listener or onAttach throws. Only the two change-mode tags fill in titles and texts
 * and use the close icon; other tags keep their layout's own text. Every dismissal through
 * dismissDialog also clears the change-mode-shown flag.
 */
package com.evveza.adreader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.ChangeModeDialogUtil;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

/**
 * 确认弹窗
 */
public class ConfirmDialog extends BaseDialogFragment2 {

    /**
     * Host contract; the tag is passed back so one host can tell apart several confirm dialogs,
     * and extending DialogTags puts the tag constants in reach.
     */
    public interface Listener extends DialogTags {

        /**
         * 回调传出
         *
         * @param tag       标识符
         * @param confirmed true：确定，false：取消
         */
        void confirmDialogResult(String tag, boolean confirmed);

    }

    /**
     * 标识符
     */
    public static final String KEY_TAG = "tag";

    /**
     * 确定
     */
    public static final String KEY_OK_BTN = "okbtn";

    /**
     * 取消
     */
    public static final String KEY_CANCLE_BTN = "cancle";

    /**
     * 是否能点击外部关闭
     */
    public static final String KEY_CANCLE_OUTSIDE = "isCancleOutside";

    /**
     * 主标题
     */
    public static final String KEY_TITLE = "title";

    /**
     * 副标题
     */
    public static final String KEY_CONTENT = "content";

    /**
     * Argument key for whether the close icon is shown; it is only read for the change-mode tags.
     */
    public static final String KEY_NEED_CLOSE = "isNeedClose";

    /**
     * Filled from the arguments in onCreate; without a bundle they stay null or false.
     */
    String tag;
    String okButtonText, cancelButtonText;
    boolean cancelOnOutside;
    /**
     * Set in onAttach and cleared in onDetach; click handlers do nothing while it is null, so they
     * neither dismiss nor report.
     */
    Listener listener;
    String title;
    String content;
    boolean needClose;

    private TextView okButton, cancelButton, titleView, contentView;
    private ImageView closeView;

    public ConfirmDialog() {
    }

    /**
     * Null or empty text sets the view to GONE so the layout collapses, e.g. a null title hides
     * the title row entirely.
     */
    private void setTextOrHide(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The fast-click guard is keyed by view id; the dialog is dismissed before the host hears
     * false.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            dismissDialog();
            listener.confirmDialogResult(tag, false);
        }
    }

    /**
     * Same order as cancel, but the host hears true.
     */
    private void onOkClick(View view) {
        if (listener != null) {
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            dismissDialog();
            listener.confirmDialogResult(tag, true);
        }
    }

    /**
     * The close icon only dismisses, so the host gets no result at all.
     */
    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * The caller builds the bundle with the KEY_ constants above.
     */
    public static ConfirmDialog newInstance(Bundle arguments) {
        ConfirmDialog modeDialog = new ConfirmDialog();
        modeDialog.setArguments(arguments);
        return modeDialog;
    }

    /**
     * 创建提示弹窗并初始化文字
     *
     * @param tag              标识符
     * @param okButton         确定按钮文字
     * @param cancel           取消按钮文字
     * @param cancelableInside 是否能点击外部关闭
     */
    public static ConfirmDialog newInstanceWithButtons(String tag, String okButton, String cancel, boolean cancelableInside) {
        // Title, content and the close flag are not set here, so they read as null and false in
        // onCreate.
        ConfirmDialog modeDialog = new ConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TAG, tag);
        arguments.putString(KEY_OK_BTN, okButton);
        arguments.putString(KEY_CANCLE_BTN, cancel);
        arguments.putBoolean(KEY_CANCLE_OUTSIDE, cancelableInside);
        modeDialog.setArguments(arguments);
        return modeDialog;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        ChangeModeDialogUtil.Companion.setChangeModeDialogShown(false);
    }

    @Override
    public int getResId() {
        // Depends on tag, which is only set in onCreate; an empty or unmatched tag returns 0.
        if (!TextUtils.isEmpty(tag)) {
            if (DialogTags.TAG_PRIVACY.equals(tag)) {
                return R.layout.dialog_privact_tips;
            } else if (DialogTags.TAG_CLEAR_DATA.equals(tag)) {
                return R.layout.dialog_confirm_clear_data;
            } else if (DialogTags.TAG_CHANGE_MODE_NORMAL.equals(tag) || DialogTags.TAG_CHANGE_MODE_BASE.equals(tag)) {
                return R.layout.dialog_confirm_common;
            }
        }
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ConfirmDialogInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getString(KEY_TAG);
            okButtonText = getArguments().getString(KEY_OK_BTN);
            cancelButtonText = getArguments().getString(KEY_CANCLE_BTN);
            cancelOnOutside = getArguments().getBoolean(KEY_CANCLE_OUTSIDE);
            title = getArguments().getString(KEY_TITLE);
            content = getArguments().getString(KEY_CONTENT);
            needClose = getArguments().getBoolean(KEY_NEED_CLOSE);
        }
        // Applied in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog);

        // Logs the show event once per onCreate, so a recreated fragment logs it again.
        if (DialogTags.TAG_CLEAR_DATA.equals(tag)) {
            //数据清除弹窗展示 2-9-2
            BiStoreEngine.getInstance().logEvent("2-9-2", "show", new HashMap<>());
        }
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

        // Every layout chosen by getResId must contain ok and cancel views, since these lookups
        // are not null-checked.
        view.findViewById(R.id.cancel).setOnClickListener(view1 -> onCancelClick(view1));
        view.findViewById(R.id.ok).setOnClickListener(view1 -> onOkClick(view1));

        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(cancelOnOutside);

        if (DialogTags.TAG_CHANGE_MODE_NORMAL.equals(tag) || DialogTags.TAG_CHANGE_MODE_BASE.equals(tag)) {
            okButton = (TextView) view.findViewById(R.id.ok);
            cancelButton = (TextView) view.findViewById(R.id.cancel);

            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            closeView = (ImageView) view.findViewById(R.id.iv_close);

            // The change-mode layout must also contain the close icon, title and content views.
            closeView.setVisibility(needClose ? View.VISIBLE : View.GONE);
            closeView.setOnClickListener(view13 -> onCloseClick(view13));

            if (DialogTags.TAG_CHANGE_MODE_NORMAL.equals(tag)) {
                // Only normal mode gives the ok button 30dp of horizontal padding.
                okButton.setPadding(DensityUtil.dpToPx(30f), 0, DensityUtil.dpToPx(30f), 0);
            }

            setTextOrHide(okButton, okButtonText);
            setTextOrHide(cancelButton, cancelButtonText);
            setTextOrHide(titleView, title);
            setTextOrHide(contentView, content);
        }

    }

}

/*
 * Shows one promotional image from a bookshelf recommendation entry. Tapping the image dismisses
 * the dialog and passes the entry to the listener; the close icon only dismisses. The layout's
 * ll_main and rl_title blocks are hidden. The show helper returns the dialog even when
 * DialogManager declines to show it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.image.ImageLoader;

/**
 * 推荐书籍活动弹窗
 */
public class RecommendBookDlg extends Dialog {

    public interface RecommendBookDlgListener {
        void onRecommendClick(BookShelfRecommend.EntryBlockBean.EntryItem meta);
    }

    public RecommendBookDlg(Context context, BookShelfRecommend.EntryBlockBean.EntryItem meta, RecommendBookDlgListener newUserDlgListener) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(true);

        // In night mode both mask views are shown and the close icon drops to half opacity.
        // Otherwise the masks are hidden and the alpha is left as is. Lookup exceptions are
        // printed.
        try {
            ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
            if (info != null && info.isNight()) {
                findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_top_mask).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_close_dialog).setAlpha(0.5f);
            } else {
                findViewById(R.id.dialog_mask).setVisibility(View.GONE);
                findViewById(R.id.dialog_top_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 隐藏不需要的布局
        findViewById(R.id.ll_main).setVisibility(View.GONE);
        findViewById(R.id.rl_title).setVisibility(View.GONE);

        // 设置要显示的图片
        ImageView iconContent = findViewById(R.id.iv_active);
        // meta must not be null, since getIconUrl is called on it here.
        ImageLoader.loadImage(context, meta.getIconUrl(), iconContent);

        iconContent.setOnClickListener(v -> onBookClick(newUserDlgListener, meta, v));

        // 关闭按钮
        findViewById(R.id.iv_close_dialog).setOnClickListener(this::onCloseClick);
    }

    private static boolean isActivityUnusable(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Dismisses before the callback, so DialogManager already knows the dialog is closed. A null
     * listener just closes the dialog.
     */
    private void onBookClick(RecommendBookDlgListener listener, BookShelfRecommend.EntryBlockBean.EntryItem meta, View v) {
        dismiss();
        if (listener != null) {
            listener.onRecommendClick(meta);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Returns null only for an unusable activity. Back cancels the dialog, and the constructor
     * already enables closing on an outside tap.
     */
    public static RecommendBookDlg showRecommendDlg(Activity activity, BookShelfRecommend.EntryBlockBean.EntryItem meta,
                                                    RecommendBookDlgListener messageDlgListener) {
        if (isActivityUnusable(activity)) {
            return null;
        }

        final RecommendBookDlg dialog =
                new RecommendBookDlg(activity, meta, messageDlgListener);
        dialog.setCancelable(true);
        if (DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Reports each dismissal to DialogManager, pairing with tryShowDialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutId() {
        return R.layout.recommend_book_dlg;
    }
}

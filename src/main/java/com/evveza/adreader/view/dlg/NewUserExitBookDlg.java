/*
 * Builds the exit dialog in one of two modes chosen by the last constructor flag: a main-exit mode
 * with a quit text button and no book prompt, or a book mode that can offer to add the current
 * book to the bookshelf. The constructor wires every click handler and then logs two show events
 * whose ids depend on the mode. Each handler logs its own click event with the same
 * id/style/source/actId map and forwards the action to ExitBookDlgListener. The static show
 * helpers take image URL, actId and source from the first config entry, and dismiss reports back
 * to DialogManager.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.image.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class NewUserExitBookDlg extends Dialog {
    /**
     * The dialog dismisses itself after clickJump, after clickExitCancel and after clickExitRead
     * from the read button, but not after clickAddBookToBookshelf or after the main-mode quit tap.
     */
    public interface ExitBookDlgListener {
        // 点击后门弹窗封面跳转
        void clickJump(int contentId, String jumpSource);
        // 点击后门弹窗阅读
        void clickExitRead();
        // 点击后门弹窗“取消”
        void clickExitCancel();

        // 点击后门弹窗后加入书架
        void clickAddBookToBookshelf();
    }

    /**
     * Trace built in onCoverClick from the mode's page id and bookId; it stays null until the
     * cover is tapped and is then passed to clickJump.
     */
    private String jumpSource;
    // 是否是主后门
    private boolean isMainDlg;
    /**
     * Copy of the id argument, handed to clickJump as the content id.
     */
    private int dataId;

    /**
     * 新用户退出弹窗
     */
    public NewUserExitBookDlg(Activity activity, String url, int actId, String bookName, boolean isBookInBookshelf,
                              int id, int source, int bookId, ExitBookDlgListener listener, boolean isMainExitDlg) {
        super(activity, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(true);

        this.isMainDlg = isMainExitDlg;
        this.dataId = id;

        // dialog_mask is shown only when reading settings exist and report night mode; if the
        // lookup throws, the trace is printed and the mask keeps its layout visibility.
        try {
            ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
            if (info != null && info.isNight()) {
                findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dialog_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        ImageView dialogBookPic = findViewById(R.id.iv_book_pic);
        TextView dialogBookName = findViewById(R.id.dialog_book_name);
        TextView dialogReadBook = findViewById(R.id.dialog_add_bookshelf);
        TextView dialogReadNow = findViewById(R.id.dialog_cancel);
        View dialogBottomLine = findViewById(R.id.dialog_bottom_line);
        ImageView dialogX = findViewById(R.id.dialog_x);

        // Main mode hides the book prompt and the read_exit_container block. Tapping
        // text_main_quit logs a click and calls clickExitRead but leaves the dialog open.
        if (isMainExitDlg) {
            dialogBookName.setVisibility(View.GONE);

            findViewById(R.id.read_exit_container).setVisibility(View.GONE);
            findViewById(R.id.text_main_quit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 上报退出按钮的点击上报
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("id", id + "");
                    map1.put("style", "1");
                    map1.put("source", source + "");
                    map1.put("actId", actId + "");
                    BiStoreEngine.getInstance().logEvent("30-8-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", map1));

                    if (listener != null) {
                        listener.clickExitRead();
                    }
                }
            });
        } else {
            // In book mode the prompt, its divider and the add-to-shelf button appear only when
            // the book is not yet on the shelf; otherwise all three are hidden.
            if (isBookInBookshelf) {// 这本书已经加书架了,不需要加书架
                dialogBookName.setVisibility(View.GONE);
                dialogBottomLine.setVisibility(View.GONE);

                dialogReadBook.setVisibility(View.GONE);
            } else {
                dialogBookName.setVisibility(View.VISIBLE);
                dialogBottomLine.setVisibility(View.VISIBLE);

                dialogReadBook.setVisibility(View.VISIBLE);

                dialogBookName.setText("是否将《" + bookName + "》加入书架？");
            }
        }

        // 加载图片
        try {
            ImageLoader.loadRoundImage(url, dialogBookPic, true, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 关闭签到
        dialogX.setOnClickListener(v -> onCancelClick(id, source, actId, isMainExitDlg, bookId, listener, v));
        // dialog_cancel is bound to the read path (onReadClick); the cancel path belongs to the
        // close icon.
        dialogReadNow.setOnClickListener(v -> onReadClick(id, source, actId, bookId, listener, v));

        // 点击书籍封面
        dialogBookPic.setOnClickListener(v -> onCoverClick(id, source, actId, isMainExitDlg, bookId, listener, v));
        // 点击加入书架
        dialogReadBook.setOnClickListener(v -> {
            // The button's own text is its state. After a first tap it reads the in-shelf label,
            // so any later tap, or a tap while either in-shelf label is shown, returns here
            // without logging or calling the listener.
            String currentText = dialogReadBook.getText().toString();
            if ("已加入书架".equals(currentText) || "已在书架".equals(currentText)) { // 判断已经加入书架就不再响应加入书架事件了
                return;
            }
            // 书架头部点击
            HashMap<String,String> map = new HashMap<>();
            map.put("id", id +"");
            map.put("style", "1");
            map.put("source", source + "");
            map.put("actId",actId +"");


            BiStoreEngine.getInstance().logEvent("12-34-4","click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", map));

            // The dialog stays open after this call; only the button's label and color change to
            // the in-shelf state.
            listener.clickAddBookToBookshelf();

            dialogReadBook.setText("已在书架");
            dialogReadBook.setTextColor(activity.getResources().getColor(R.color.color_C0C0C0));
        });

        // Every event here carries the same four keys, with style fixed at "1". Main mode logs the
        // two 30-8 show ids, and book mode logs the two 12-34 show ids.
        HashMap<String, String> pageParamsMap = new HashMap<>();
        pageParamsMap.put("id", id + "");
        pageParamsMap.put("style", "1");
        pageParamsMap.put("source", source + "");
        pageParamsMap.put("actId", actId + "");
        if (isMainExitDlg) {
            BiStoreEngine.getInstance().logEvent("30-8-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", pageParamsMap));
            BiStoreEngine.getInstance().logEvent("30-8-5", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", pageParamsMap));
        } else {
            BiStoreEngine.getInstance().logEvent("12-34-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", pageParamsMap));
            BiStoreEngine.getInstance().logEvent("12-34-5", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", pageParamsMap));
        }
    }

    /**
     * True for a null, finishing or destroyed activity; the show helpers then return null without
     * building a dialog.
     */
    private static boolean isActivityUnusable(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Logs the mode's cancel click id, calls clickExitCancel when a listener exists, then
     * dismisses, which also notifies DialogManager.
     */
    private void onCancelClick(int id, int source, int actId, boolean isMainExitDlg, int bookId, ExitBookDlgListener listener, View v) {
        // 上报取消按钮的点击
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("style", "1");
        map.put("source", source + "");
        map.put("actId", actId + "");
        if (isMainExitDlg) {
            BiStoreEngine.getInstance().logEvent("30-8-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", map));
        } else {
            BiStoreEngine.getInstance().logEvent("12-34-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", map));
        }

        if (listener != null) {
            listener.clickExitCancel();
        }
        dismiss();
    }

    /**
     * Logs the book-mode read click id whatever the mode, calls clickExitRead and dismisses.
     */
    private void onReadClick(int id, int source, int actId, int bookId, ExitBookDlgListener listener, View v) {
        // 上报立即阅读按钮的点击上报
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("id", id + "");
        map1.put("style", "1");
        map1.put("source", source + "");
        map1.put("actId", actId + "");
        BiStoreEngine.getInstance().logEvent("12-34-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", map1));

        listener.clickExitRead();
        dismiss();
    }

    /**
     * Builds a trace from the mode's page id and bookId, then extends it with the event id, actId
     * and the map and logs the click with that extended trace as source. The listener receives
     * dataId and the shorter jumpSource, not sourceFrom.
     */
    private void onCoverClick(int id, int source, int actId, boolean isMainExitDlg, int bookId, ExitBookDlgListener listener, View v) {
        String sourceFrom;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("style", "1");
        map.put("source", source + "");
        map.put("actId", actId + "");

        if (isMainExitDlg) {
            jumpSource = BiStoreEngine.getInstance().buildTrace("30", "30-8-1", bookId + "");
            sourceFrom = BiStoreEngine.getInstance().buildTraceWithArgs(jumpSource, "30-8-5", actId + "", map);
            BiStoreEngine.getInstance().logEvent("30-8-5", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, sourceFrom, map));

        } else {
            jumpSource = BiStoreEngine.getInstance().buildTrace("12", "12-34-1", bookId + "");
            sourceFrom = BiStoreEngine.getInstance().buildTraceWithArgs(jumpSource, "12-34-5", actId + "", map);
            BiStoreEngine.getInstance().logEvent("12-34-5", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, sourceFrom, map));

        }

        listener.clickJump(dataId, jumpSource);
        dismiss();
    }

    /**
     * listBeans needs at least one entry, since image URL, actId and source come from index 0. The
     * dialog is returned even when DialogManager declines to show it.
     */
    public static NewUserExitBookDlg showBookExitDlg(Activity activity, String bookName, boolean isBookInBookshelf,
                                                     int id, int bookId, List<NewUserExitCfg.ListBeanX.ListBean> listBeans, ExitBookDlgListener messageDlgListener) {
        if (isActivityUnusable(activity)) {
            return null;
        }
        final NewUserExitBookDlg dialog =
                new NewUserExitBookDlg(activity, listBeans.get(0).getImageUrl(), listBeans.get(0).getActId(), bookName, isBookInBookshelf, id, listBeans.get(0).getSource(), bookId, messageDlgListener, false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Book name "", bookId 0 and in-shelf false are passed; main mode never reads the name or the
     * flag. Like showBookExitDlg, it reads index 0 and returns the dialog whether or not it was
     * shown.
     */
    public static NewUserExitBookDlg showMainExitDlg(Activity activity, int id, List<NewUserExitCfg.ListBeanX.ListBean> listBeans, ExitBookDlgListener messageDlgListener) {
        if (isActivityUnusable(activity)) {
            return null;
        }
        final NewUserExitBookDlg dialog =
                new NewUserExitBookDlg(activity, listBeans.get(0).getImageUrl(), listBeans.get(0).getActId(), "", false, id, listBeans.get(0).getSource(), 0, messageDlgListener, true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Each dismissal, whether from a handler, a back press or an outside tap, is reported to
     * DialogManager after the window closes, pairing with tryShowDialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutId() {
        return R.layout.new_user_exit_book_dlg;
    }
}

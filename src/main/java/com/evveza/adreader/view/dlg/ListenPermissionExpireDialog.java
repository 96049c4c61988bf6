/*
 * Shows a non-cancellable dialog saying that listening access has expired. It offers a VIP
 * purchase, or, while reward-video unlocks remain, a reward video as well. The static show builds
 * the dialog, asks DialogManager whether it may appear, and displays it only once per code value,
 * recording that code in DeviceInfoManager. The constructor chooses which buttons are visible from
 * the stored reward-video count and the night-mode setting, then routes each button to a handler
 * that reports analytics and forwards to the ListenPermissionExpireListener. Only the close icon
 * dismisses the dialog itself, and dismiss notifies DialogManager afterwards.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.config.DeviceInfoManager;

import java.util.HashMap;
import java.util.Map;

public class ListenPermissionExpireDialog extends Dialog {
    /**
     * Callbacks from the dialog's buttons; clickRewardVideo receives the dialog itself so the
     * caller can dismiss or update it after the video.
     */
    public interface ListenPermissionExpireListener {
        public void clickOpenVipButton();
        public void onClose();
        public void clickRewardVideo(ListenPermissionExpireDialog dialog);
    }

    private Button closeButton;
    private Button rewardVideoButton;
    private Button bigButton;
    private TextView noticeText;
    private View maskView;
    /**
     * Wall-clock time in milliseconds before which reward-video clicks are ignored; it starts at
     * 0, so the first click always passes.
     */
    private long lastRewardClickTime;


    public ListenPermissionExpireDialog(Context context,
                                        final BookShelfItem mBook,
                                        int unlockMinute,
                                        final ListenPermissionExpireListener listenPermissionExpireListener) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());

        // The show event is reported as soon as the dialog is built, even if show later decides
        // not to display it; unlockMinute is sent as a string.
        BiReporter.reportTtsButton(context, mBook.getBookId(), mBook.getBookType(), 2, "show", unlockMinute + "", mBook.getSource());

        setCanceledOnTouchOutside(false);
        ImageView closeImageButton = findViewById(R.id.iv_close);
        closeButton = findViewById(R.id.button);
        rewardVideoButton = findViewById(R.id.bt_reward_video);
        bigButton = findViewById(R.id.big_button);
        noticeText = findViewById(R.id.tv_notice);
        maskView = findViewById(R.id.dialog_mask);
        // Visibility is decided only after all the views are looked up, because both updates write
        // to these fields.
        updateNoticeText(context);
        updateNightMask(context);
        // The close icon, the big button, the button held in closeButton and the reward button
        // each go to a separate handler; closeButton's handler asks for VIP, not for closing.
        closeImageButton.setOnClickListener((v) -> onCloseClicked(context, mBook, unlockMinute, listenPermissionExpireListener, v));
        bigButton.setOnClickListener((v) -> onOpenVipClicked(context, mBook, unlockMinute, listenPermissionExpireListener, v));
        closeButton.setOnClickListener((v) -> onVipButtonClicked(context, mBook, unlockMinute, listenPermissionExpireListener, v));
        rewardVideoButton.setOnClickListener((v) -> onRewardVideoClicked(context, mBook, unlockMinute, listenPermissionExpireListener, v));
    }

    private void updateNightMask(Context context) {
        ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (settingInfo != null && settingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);

        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * With an unlock limit of 3, a stored count of 2 shows the reward and VIP pair, while a count
     * of 3 hides both and shows the single big VIP button. Any exception from the settings store
     * is printed and leaves the layout's default visibility in place.
     */
    private void updateNoticeText(Context context) {
        try {
            int maxUnlockCount = SettingsStore.getTtsConfig().getUnlockCount();
            if (SettingsStore.getTtsRewardVideoCount() < maxUnlockCount) {
                closeButton.setVisibility(View.VISIBLE);
                rewardVideoButton.setVisibility(View.VISIBLE);
                bigButton.setVisibility(View.GONE);
                noticeText.setText("您的听书权益已到期，可看视频或者开通会员继续听书；");
            } else {
                closeButton.setVisibility(View.GONE);
                rewardVideoButton.setVisibility(View.GONE);
                bigButton.setVisibility(View.VISIBLE);
                noticeText.setText("您的听书权益已到期，可开通会员继续听书；");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClicked(Context context, BookShelfItem book, int expireHours,
                                ListenPermissionExpireListener listener, View view) {
        BiReporter.reportTtsButton(context, book.getBookId(), book.getBookType(), 5, "click", expireHours + "", book.getSource());

        // The listener is notified before the analytics event and before dismiss, so it runs while
        // the dialog is still open.
        if (listener != null) {
            listener.onClose();
        }
        Map<String, Object> mapParams = BiStoreEngine.getInstance().buildParamsWithArgs(book.getBookId(), "", new HashMap<String, String>(){{
            put("chapterId", "" + book.getListenChapterIndex());
        }});
        BiStoreEngine.getInstance().logEvent("12-15-14", "click", mapParams);
        // Dismissing goes through the override below, which also informs DialogManager.
        dismiss();
    }

    private void onOpenVipClicked(Context context, BookShelfItem book, int expireHours,
                                  ListenPermissionExpireListener listener, View view) {
        BiReporter.reportTtsButton(context, book.getBookId(), book.getBookType(), 3 ,"click", expireHours + "", book.getSource());

        // The dialog stays open after a VIP click; closing it is left to the listener.
        if (listener != null) {
            listener.clickOpenVipButton();
        }
        Map<String, Object> mapParams = BiStoreEngine.getInstance().buildParamsWithArgs(book.getBookId(), "", new HashMap<String, String>(){{
            put("chapterId", "" + book.getListenChapterIndex());
        }});
        BiStoreEngine.getInstance().logEvent("12-15-13", "click", mapParams);
    }

    /**
     * Same reporting and callback as onOpenVipClicked; this handler is bound to the small button
     * shown next to the reward button.
     */
    private void onVipButtonClicked(Context context, BookShelfItem mBook, int expireHoursHint, ListenPermissionExpireListener listener, View v) {
        BiReporter.reportTtsButton(context, mBook.getBookId(), mBook.getBookType(), 3 ,"click", expireHoursHint + "", mBook.getSource());

        if (listener != null) {
            listener.clickOpenVipButton();
        }
        Map<String, Object> mapParams = BiStoreEngine.getInstance().buildParamsWithArgs(mBook.getBookId(), "", new HashMap<String, String>(){{
            put("chapterId", "" + mBook.getListenChapterIndex());
        }});
        BiStoreEngine.getInstance().logEvent("12-15-13", "click", mapParams);
    }


    private void onRewardVideoClicked(Context context, BookShelfItem mBook, int expireHoursHint, ListenPermissionExpireListener listener, View v) {
        // Two-second throttle: a click at 10,000 ms sets the gate to 12,000 ms, so a tap at 11,500
        // ms is dropped and one at 12,001 ms goes through.
        if (System.currentTimeMillis() > lastRewardClickTime) {
            BiReporter.reportTtsButton(context, mBook.getBookId(), mBook.getBookType(), 4 ,"click", expireHoursHint + "", mBook.getSource());
            if (listener != null) {
                listener.clickRewardVideo(this);
            }
            lastRewardClickTime = System.currentTimeMillis() + 2 * 1000;
        }
    }


    /**
     * 显示tts权限到期提示对话框
     */
    public static ListenPermissionExpireDialog show(final Activity activity,
                                                    final BookShelfItem mBook,
                                                    int unlockMinute,
                                                    final long code,
                                                    final ListenPermissionExpireListener listenPermissionExpireListener) {

        ListenPermissionExpireDialog dialog = new ListenPermissionExpireDialog(activity,
            mBook, unlockMinute, listenPermissionExpireListener);
        // Together with setCanceledOnTouchOutside(false) in the constructor, neither the back key
        // nor an outside tap closes the dialog.
        dialog.setCancelable(false);
        boolean trySuccess = DialogManager.getInstance().tryShowDialog(dialog, activity);
        //ttsactivity 特殊处理
        if ( ((trySuccess || activity instanceof SpeechActivity2) &&
                (DeviceInfoManager.getInstance().launchTime != code)) ) {
                // Reached only when DialogManager allowed the dialog or the host is
                // SpeechActivity2, and when the code differs from the stored one. Storing the code
                // next means a repeat call with the same code returns the dialog without showing
                // it.
                dialog.show();
                DeviceInfoManager.getInstance().launchTime = code;
                // Sets the application-wide play state string each time the dialog is actually
                // shown.
                EvveZaApplication.playState = "iflyPause";

                Map<String, Object> mapParams = BiStoreEngine.getInstance().buildParamsWithArgs(mBook.getBookId(), "", new HashMap<String, String>(){{
                    put("chapterId", "" + mBook.getListenChapterIndex());
                }});
                BiStoreEngine.getInstance().logEvent("12-15-12", "show", mapParams);
        }

        // The dialog is returned whether or not it was shown, so callers cannot rely on the result
        // alone to know it is visible.
        return dialog;
    }

    protected int getLayoutId() {
        return R.layout.listen_permission_expire_dlg;
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so DialogManager is told only after the window has been
        // dismissed.
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }
}

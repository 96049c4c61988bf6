/*
 * Binds one recommended book in the quit dialog's list: the cover, title, intro, up to two
 * category tags, and an action button whose label doubles as its state. The listener passed to
 * onBind must be a QuitDialogHost. The host decides the button's starting label, performs opening
 * and shelving, and supplies the analytics fields that are logged on every bind and on each shelf
 * click. A CallbackRegistry entry keyed by book id lets other code switch the button to the read
 * label once the book is shelved.
 */
package com.evveza.adreader.ui.read.quit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.callback.CallbackRegistry;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

import java.util.HashMap;

public class QuitBookViewHolder extends RecyclerAdapter.ViewHolder<NewUserExitCfg.ListBeanX.ListBean> {
    private ImageView coverView;

    private TextView titleView;
    private TextView contentView;
    private TextView classifyView;
    private TextView mark1View;
    private TextView mark2View;
    private TextView buttonView;

    public QuitBookViewHolder(View itemView) {
        super(itemView);

        coverView = itemView.findViewById(R.id.item_quit_img);
        titleView = itemView.findViewById(R.id.item_quit_title);
        contentView = itemView.findViewById(R.id.item_quit_content);
        classifyView = itemView.findViewById(R.id.item_quit_classify);
        mark1View = itemView.findViewById(R.id.item_quit_mark1);
        mark2View = itemView.findViewById(R.id.item_quit_mark2);
        buttonView = itemView.findViewById(R.id.item_quit_btn);
    }

    @Override
    protected void onBind(NewUserExitCfg.ListBeanX.ListBean data, int position, Context mContext, IBaseListener listener) {
        if (data == null) return;
        if (listener == null) return;

        // The cast throws if the adapter listener is not a QuitDialogHost.
        QuitDialogHost host = (QuitDialogHost) listener;

        ImageLoader.loadRoundImage(coverView, data.getImageUrl(), 6);

        titleView.setText(data.getBookName());
        contentView.setText(data.getBookIntro());

        if (!TextUtils.isEmpty(data.getClassifyTag())) {
            // split drops trailing empty strings. So "A,B" shows both marks, ",B" shows only B in
            // mark1, and "A," yields one element and shows A in mark1. Any tags after the second
            // are ignored.
            String[] classify = data.getClassifyTag().split(",");
            if (classify.length > 1) {
                if (!TextUtils.isEmpty(classify[0]) && !TextUtils.isEmpty(classify[1])) {
                    mark1View.setVisibility(View.VISIBLE);
                    mark1View.setText(classify[0]);
                    mark2View.setVisibility(View.VISIBLE);
                    mark2View.setText(classify[1]);
                } else {
                    if (!TextUtils.isEmpty(classify[0])) {
                        mark1View.setVisibility(View.VISIBLE);
                        mark1View.setText(classify[0]);
                    } else if (!TextUtils.isEmpty(classify[1])) {
                        mark1View.setVisibility(View.VISIBLE);
                        mark1View.setText(classify[1]);
                    }
                }
            } else if (classify.length == 1) {
                if (!TextUtils.isEmpty(classify[0])) {
                    mark1View.setVisibility(View.VISIBLE);
                    mark1View.setText(classify[0]);
                }
            }
        }

        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Night mode or a skin value of 5 switches the text, mark and button styling to the dark
        // palette. Otherwise the layout's default styling stays in place.
        if (readSettingInfo != null && (readSettingInfo.isNight() || readSettingInfo.getSkin() == 5)) {
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_white));
            contentView.setTextColor(mContext.getResources().getColor(R.color.color_C0C0C0));
            mark1View.setTextColor(mContext.getResources().getColor(R.color.color_d9d9d9));
            mark2View.setTextColor(mContext.getResources().getColor(R.color.color_d9d9d9));
            mark1View.setBackgroundResource(R.drawable.bg_bs_ts_pink_gradient_rect_30);
            mark2View.setBackgroundResource(R.drawable.bg_bs_ts_blue_gradient_rect_30);

            buttonView.setTextColor(mContext.getResources().getColor(R.color.color_FF5C5C));
            buttonView.setBackgroundResource(R.drawable.shape_strok_ff5c5c_12);
        }

        // showReadButton takes priority over the button type. Type 1 starts on the add-to-shelf
        // label, type 2 starts on the read label, and any other type keeps the layout's text.
        if (host.showReadButton()) {
            buttonView.setText("去阅读");
        } else if (host.getButtonType() == 1) {
            buttonView.setText("加书架");
        } else if (host.getButtonType() == 2) {
            buttonView.setText("去阅读");
        }

        buttonView.setOnClickListener(v -> onButtonClick(host, data, v));

        // 书籍加入书架后刷新按钮文字
        CallbackRegistry.getInstance().register("read_new_quit_item" + data.getBookId(), id1 -> refreshButtonState(data, id1));

        // The show event is logged on every bind, so a row that is bound again logs it again.
        // useAlternateEvents selects the event id pair used here and in onButtonClick.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", host.getConfigIdText());
        params.put("style", host.getStyle());
        params.put("source", host.getSource());
        params.put("bookId", "" + data.getBookId());

        if (host.useAlternateEvents()) {
            BiStoreEngine.getInstance().logEvent("30-8-5", "show",
                    BiStoreEngine.getInstance().buildParamsWithArgs(host.getBookId(), host.getTrace(), params));
        } else {
            BiStoreEngine.getInstance().logEvent("12-34-5", "show",
                    BiStoreEngine.getInstance().buildParamsWithArgs(host.getBookId(), host.getTrace(), params));
        }
    }

    /**
     * The button text is the only state. Either read label, simplified or traditional, opens the
     * book. Any other text shelves the book, switches the label to read so that a second tap opens
     * it, and logs a click event.
     */
    private void onButtonClick(QuitDialogHost listener, NewUserExitCfg.ListBeanX.ListBean data, View v) {

        if ("去阅读".equals(buttonView.getText()) || "去閱讀".equals(buttonView.getText())) {
            listener.openBook(data.getBookId(), data.getJumpUrl(), data.getSource());
        } else {
            buttonView.setText("去阅读");
            listener.addBookInShelf(data);

            HashMap<String, String> params = new HashMap<>();
            params.put("id", listener.getConfigIdText());
            params.put("style", listener.getStyle());
            params.put("source", listener.getSource());
            params.put("bookId", "" + data.getBookId());
            if (listener.useAlternateEvents()) {
                BiStoreEngine.getInstance().logEvent("30-8-4", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(listener.getBookId(), listener.getTrace(), params));
            } else {
                BiStoreEngine.getInstance().logEvent("12-34-6", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(listener.getBookId(), listener.getTrace(), params));
            }
        }
    }

    private void refreshButtonState(NewUserExitCfg.ListBeanX.ListBean data, Object id) {
        // The registry value is cast to int, so it must be an Integer. The label switches only
        // when that value equals the bound book's id.
        int bookId = (int) id;
        if (bookId == data.getBookId()) {
            buttonView.setText("去阅读");
        }
    }
}

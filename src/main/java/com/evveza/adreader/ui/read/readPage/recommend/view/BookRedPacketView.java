/*
 * Shows a red packet with an amount label, drawn in either an uncollected or a collected look.
 * setRedPacketState chooses the look and whether the view is clickable. Each look first loads its
 * day drawables and text color. When the reader is in night mode or uses skin 5, it then loads the
 * night drawables and a greyer text color, and in night mode it also shows a dark mask.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.ImageUtils.ImageLoader;

public class BookRedPacketView extends FrameLayout {

    private ImageView bgView;
    private ImageView iconView;
    private TextView numberView;
    private View maskView;

    /**
     * Only the two-argument constructor inflates the layout and finds the child views. A view
     * built through this one keeps them null, which setNumberText checks for.
     */
    public BookRedPacketView(@NonNull Context context) {
        super(context);
    }

    public BookRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_book_redpacket, this);

        bgView = findViewById(R.id.chapter_end_red_packet_bg);
        iconView = findViewById(R.id.chapter_end_red_packet_icon);
        numberView = findViewById(R.id.chapter_end_red_packet_number);
        maskView = findViewById(R.id.chapter_end_red_packet_mask);
    }

    /**
     * 应用未领取状态样式
     */
    private void applyNoGetStyle() {
        ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_bg_no_get, bgView);
        ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_no_get_icon, iconView);
        numberView.setTextColor(Color.parseColor("#ffffff"));
        // The mask is hidden first, so a day theme, skin 5, or a switch out of night mode leaves
        // it off. Only night mode turns it back on below.
        maskView.setVisibility(GONE);
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Skin 5 takes the night drawables and the darker text color but not the mask, which needs
        // isNight.
        if (readSettingInfo != null && (readSettingInfo.isNight() || readSettingInfo.getSkin() == 5)) {
            ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_bg_no_get_night, bgView);
            ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_no_get_icon_night, iconView);
            numberView.setTextColor(Color.parseColor("#B2B2B2"));
            if (readSettingInfo.isNight()) {
                maskView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 应用已领取状态样式
     */
    private void applyGetStyle() {
        ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_bg_get, bgView);
        ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_get_icon, iconView);
        // The collected look uses its own text colors in both themes: a pale red by day and a
        // darker grey at night.
        numberView.setTextColor(Color.parseColor("#FDD0C7"));
        maskView.setVisibility(GONE);
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && (readSettingInfo.isNight() || readSettingInfo.getSkin() == 5)) {
            ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_bg_get_night, bgView);
            ImageLoader.loadDrawable(getContext(), R.drawable.chapter_end_red_packet_get_icon_night, iconView);
            numberView.setTextColor(Color.parseColor("#6B6B6B"));
            if (readSettingInfo.isNight()) {
                maskView.setVisibility(VISIBLE);
            }
        }
    }

    /** Only the packet takes touches: beside it, in its full-width row, they reach the page. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View packet = getChildAt(0);
        // Only ACTION_DOWN is tested, so once a gesture starts over the packet, its later events
        // pass through even after moving outside it. The first child, added by the inflate in the
        // constructor, serves as the packet.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && packet != null && (ev.getX() < packet.getLeft() || ev.getX() > packet.getRight())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setRedPacketState(boolean isGet) {
        // A collected packet takes no touch: a tap on it reaches the page under it.
        setClickable(!isGet);
        if (isGet) {
            applyGetStyle();
        } else {
            applyNoGetStyle();
        }
    }

    public void setNumberText(String numText) {
        if (numberView != null) {
            numberView.setText(numText);
        }
    }
}

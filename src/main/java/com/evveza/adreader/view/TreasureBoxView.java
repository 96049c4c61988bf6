/*
 * A chest reward panel that shows the coin amount from AppConfigManager's chest task. Clicks on
 * close and on the button are logged to BiStoreEngine. Close hides the panel, and the button
 * passes the open action to the hosting context through TreasureBoxListener.
 */
package com.evveza.adreader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.common.ClickUtil;

import java.util.HashMap;

/**
 * 开宝箱
 */
public class TreasureBoxView extends LinearLayout {
    private static final String TAG = "TreasureBoxView";
    private TreasureBoxListener listener;


    public TreasureBoxView(Context context) {
        super(context);
        // The one-argument constructor needs a context that implements TreasureBoxListener; any
        // other context throws ClassCastException here.
        listener = (TreasureBoxListener) context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.treasure_box, this);
        AppBasicInfo.ChestTaskBean chestTask = AppConfigManager.getInstance().getChestTask();
        // Hidden when there is no chest task or its coins are zero or negative; the click handlers
        // below are attached either way.
        if(chestTask == null || chestTask.coins <= 0){
            setVisibility(GONE);
        }else {
            TextView tvDesc = findViewById(R.id.tv_desc);
            tvDesc.setText("恭喜获得" + chestTask.coins + "金币");
        }

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_button).setOnClickListener(this::onButtonClick);

        // 防止穿透
        setOnClickListener(v -> {});
    }

    @SuppressLint("SetTextI18n")
    public TreasureBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onCloseClick(View v){
        BiStoreEngine.getInstance().logEvent("33-12-6","click",new HashMap<>());
        setVisibility(GONE);
    }

    private void onButtonClick(View v){
        // Taps are dropped whenever ClickUtil.isSlowDoubleClick returns true, so onChestOpen does
        // not fire for repeated taps; this handler does not hide the panel.
        if (ClickUtil.isSlowDoubleClick()){
            return;
        }
        BiStoreEngine.getInstance().logEvent("33-12-5","click",new HashMap<>());
        listener.onChestOpen();
    }

    /**
     * Implemented by the context passed to the one-argument constructor.
     */
    public interface TreasureBoxListener{
        void onChestOpen();
    }

}

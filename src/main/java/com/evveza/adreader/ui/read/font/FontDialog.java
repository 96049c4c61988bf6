/*
 * Bottom-sheet dialog listing five fonts, types 0 to 4, each at the list position equal to its
 * type, letting the reader use a downloaded font or start a download. Using a font stores its type
 * in ReadSettingConf, rebuilds the rows and posts a ModeEvent; a download click posts a
 * ReadTypeEvent and starts a one-second polling loop on downloadHandler that raises the shown
 * progress until FontFiles finds the file, then selects that font. Closing by the back key or back
 * button suppresses the ReadEndEvent that onDismiss otherwise posts. Show, download and use clicks
 * are logged to BiStoreEngine with fontTrace from the arguments.
 */
package com.evveza.adreader.ui.read.font;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.event.ModeEvent;
import com.evveza.adreader.service.event.ReadEndEvent;
import com.evveza.adreader.service.event.ReadTypeEvent;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.quit.CustomLinearLayoutManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.handler.WeakHandler;
import com.evveza.common.ui.base.BottomDialogFragment;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadSettingConf;
import com.gallatec.multi.DataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FontDialog extends BottomDialogFragment<Integer> implements FontListener {

    private ConstraintLayout rootLayout;
    private ImageView backView;
    private TextView titleView;

    private FontAdapter adapter;
    private final List<FontBean> fonts = new ArrayList<>();

    // 来源页面，上报BI
    private String fontTrace;

    /**
     * Starts true; the back key and back button set it false before dismissing and nothing sets it
     * back, so only other ways of closing post ReadEndEvent.
     */
    private boolean notifyOnDismiss = true;

    /**
     * Consumes only the back key, closing without ReadEndEvent; other keys return false and keep
     * default handling.
     */
    private boolean handleKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyOnDismiss = false;
            dismissAllowingStateLoss(0);
            return true;
        }
        return false;
    }

    private void onBackClick(View view) {
        BiStoreEngine.getInstance().logEvent("12-69-3", "click", new HashMap<>());

        notifyOnDismiss = false;
        dismissAllowingStateLoss(0);
    }

    /**
     * Creates fresh beans from FontFactory, so downloaded flags are reread from disk and all
     * progress values return to 0; each bean's list index equals its font type, which the
     * handler's fonts.get(type) relies on.
     */
    private void loadFonts() {
        fonts.clear();
        FontFactory fontFactory = new FontFactory();
        for (int i = 0; i < 5; i++) {
            FontBean f = fontFactory.createFont(i);
            fonts.add(f);
        }
        adapter.replace(fonts);
    }

    private void bindListeners() {
        backView.setOnClickListener(view -> {
            onBackClick(view);
        });
        adapter.setListener(new RecyclerAdapter.AdapterListener<FontBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, FontBean font, int pos) {
                // Taps on rows not yet downloaded are ignored here.
                if (font.downloaded) {
                    onUseClick(font.fontType);
                }
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, FontBean data) {

            }
        });
    }

    /**
     * Skins 2 and 7 share one palette, as do 4 and 8; an unlisted skin leaves all three values at
     * 0, and a color of 0 is fully transparent.
     */
    private void applySkin() {
        int skin = ReadDataManager.getInstance().getReadSettingInfo().getSkin();
        int color = 0;
        int imageResource = 0;
        int textColor = 0;
        if (skin == 3) {
            color = 0xFFFFFFFF;
            imageResource = R.drawable.vector_arrow_down_gray;
            textColor = 0xFF222222;
        } else if (skin == 2 ||
                skin == 7) {
            color = 0xFFFCF1D8;
            imageResource = R.drawable.vector_arrow_down_parchment;
            textColor = 0xFF462E0C;
        } else if (skin == 1) {
            color = 0xFFE0EDD3;
            imageResource = R.drawable.vector_arrow_down_green;
            textColor = 0xFF262C1F;
        } else if (skin == 6) {
            imageResource = R.drawable.vector_arrow_down_night;
            textColor = 0xFF707070;
            color = 0xFF222222;
        } else if (skin == 4 ||
                skin == 8) {
            color = 0xFFFFEFED;
            imageResource = R.drawable.vector_arrow_down_pink;
            textColor = 0xFF4D1A23;
        } else if (skin == 5) {
            color = 0xFF2B2623;
            imageResource = R.drawable.vector_arrow_down_brown;
            textColor = 0xFFB4A79F;
        }
        rootLayout.setBackgroundColor(color);
        backView.setImageResource(imageResource);
        titleView.setTextColor(textColor);
    }

    @Override
    public void onDownloadClick(int type) {
        // Rapid repeat taps are ignored, and when offline a toast is shown and nothing starts.
        if (ClickUtil.isFastDoubleClick())
            return;

        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(EvveZaApplication.getContext(), "当前无网络，请稍后再试", 0);
            return;
        }
        // The message what carries the font type, which the handler uses as the index into fonts.
        downloadHandler.sendEmptyMessage(type);

        EventBus.getDefault().post(new ReadTypeEvent(type));

        // bi
        HashMap<String, String> ext = new HashMap<>();
        ext.put("type", "" + type);
        ext.put("action", "2");
        BiStoreEngine.getInstance().logEvent("12-69-4", "click", BiStoreEngine.getInstance().buildParamsWithArgs(type, fontTrace, ext));
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        Bundle args = getArguments();
        if (args != null) {
            // fontTrace stays null when no arguments were passed and becomes empty when the key is
            // missing.
            fontTrace = args.getString("font_trace", "");
        }
    }

    @Override
    public void initView(View view) {
        rootLayout = view.findViewById(R.id.typeface_root);
        backView = view.findViewById(R.id.typeface_back);
        titleView = view.findViewById(R.id.typeface_title);

        RecyclerView recyclerView = view.findViewById(R.id.typeface_recycle);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FontAdapter(getActivity(), this);

        recyclerView.setAdapter(adapter);

        // The adapter must exist before loadFonts and bindListeners, which both use it.
        applySkin();
        loadFonts();
        bindListeners();

        // bi
        int type = DataStore.INSTANCE.get(ReadSettingConf.class).getFontType();
        HashMap<String, String> ext = new HashMap<>();
        ext.put("type", "" + type);
        BiStoreEngine.getInstance().logEvent("12-69-2", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, fontTrace, ext));

    }

    @Override
    public int getFontCount() {
        return fonts.size();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies when the dialog is created afterwards.
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_typeface, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops polling once the fragment is destroyed, so the handler no
        // longer touches the adapter.
        downloadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (notifyOnDismiss) { // 通过返回键或返回按钮关闭时不发送事件
            EventBus.getDefault().post(new ReadEndEvent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The dim-behind flag with a zero amount leaves the page behind the sheet undarkened.
            params.dimAmount = 0.f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
            // Routes key events to handleKey so the back key closes without ReadEndEvent.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> handleKey(dialogInterface, keyCode, event));
        }
    }

    @Override
    public void onUseClick(int type) {
        // Stores the choice before rebuilding the rows and posting ModeEvent.
        DataStore.INSTANCE.get(ReadSettingConf.class).setFontType(type);
        loadFonts();
        EventBus.getDefault().post(new ModeEvent(type));

        // bi
        HashMap<String, String> ext1 = new HashMap<>();
        ext1.put("type", "" + type);
        ext1.put("action", "1");

        BiStoreEngine.getInstance().logEvent("12-69-4", "click", BiStoreEngine.getInstance().buildParamsWithArgs(type, fontTrace, ext1));

    }


    /**
     * Source of the random progress step used by the handler.
     */
    private final Random random = new Random();
    // 每秒推进一次进度，直到字体文件存在
    private final WeakHandler downloadHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // When offline the tick returns without rescheduling, so polling stops and only a new
            // download click restarts it.
            if (!Util.Network.isConnected()) {
                return true;
            }
            int type = msg.what;
            if (type < fonts.size()) {
                FontBean f = fonts.get(type);
                // Adds 10 to 19 per tick, e.g. 0, 14, 31, and holds at 99 while the file is
                // missing, so the bar never reaches 100 before the file exists.
                f.progress += 10 + random.nextInt(10);
                if (FontFiles.isFontDownloaded(type)) {
                    f.downloaded = true;
                    f.progress = 0;
                    // Once the file exists the font becomes the selected type, all rows refresh
                    // and no further tick is queued.
                    DataStore.INSTANCE.get(ReadSettingConf.class).setFontType(type);
                    adapter.notifyDataSetChanged();
                } else {
                    if (f.progress >= 100) f.progress = 99;
                    adapter.notifyItemChanged(type);
                    downloadHandler.sendEmptyMessageDelayed(type, 1000);
                }
            }
            return true;
        }
    });

}

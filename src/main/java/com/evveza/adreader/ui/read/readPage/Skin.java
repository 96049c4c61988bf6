package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.binding.SkinBinding;

/**
 * One reader skin in the menu: shows its background colour (or its icon) and hands its skin id and
 * colours to the listener when tapped.
 */
public class Skin extends FrameLayout {

    public interface SkinListener {
        void onSkin(int skin, int bgColor, int textColor, int barBgColor);
    }

    private final SkinBinding binding;
    private final int skinId;
    private final int bgColor;
    private final int textColor;
    private final int barBgColor;

    public Skin(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SkinBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Skin);
        skinId = a.getInt(R.styleable.Skin_skinId, 0);
        bgColor = a.getColor(R.styleable.Skin_skinBgColor, 0);
        textColor = a.getColor(R.styleable.Skin_skinTextColor, 0);
        barBgColor = a.getColor(R.styleable.Skin_skinBarBgColor, 0);
        int icon = a.getResourceId(R.styleable.Skin_skinIcon, 0);
        a.recycle();
        if (icon != 0) {
            setIcon(icon);
        } else {
            binding.background.setImageDrawable(new ColorDrawable(bgColor));
        }
    }

    public void setSkinListener(SkinListener listener) {
        setOnClickListener(v -> listener.onSkin(skinId, bgColor, textColor, barBgColor));
    }

    public void setIcon(int resId) {
        binding.background.setImageResource(resId);
    }

    /** Marks the skin in use; in night mode every skin shows dimmed. */
    public void updateSelected(boolean selected, boolean night) {
        setSelected(selected);
        setAlpha(night ? 0.5f : 1f);
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBarBgColor() {
        return barBgColor;
    }
}

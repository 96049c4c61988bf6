package com.evveza.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.common.R;
import com.evveza.common.util.LanguageUtil;

/**
 * An image view that loads a "_tw" variant of its image and background drawables in traditional
 * mode and falls back to the given id when no variant exists. The requested ids are stored and
 * exposed by the getters, never the substituted variant. Substitution happens only inside
 * setImageResource and setBackgroundResource; a later mode change does not reload anything.
 */
public class YYImageView extends AppCompatImageView {

    /**
     * -1 means no image resource has been set through setImageResource.
     */
    private int resId = -1;
    private int backgroundId = -1;

    public YYImageView(@NonNull Context context) {
        this(context, null);
    }

    public YYImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The custom src and background attributes go through the overridden setters so the
            // variant lookup also applies to layout values.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YYImageView);
            int srCid = a.getResourceId(R.styleable.YYImageView_src, -1);
            if (srCid != -1) {
                setImageResource(srCid);
            }
            int bgCid = a.getResourceId(R.styleable.YYImageView_background, -1);
            if (bgCid != -1) {
                setBackgroundResource(bgCid);
            }
            a.recycle();
        }
    }

    // Looks up the "<name>_tw" drawable variant; returns 0 if there is none
    private int getResourceIdForTw(int id) {
        int twId = 0;
        try {
            Resources resources = getResources();
            // getResourceName gives the qualified package:type/entry form, so appending "_tw"
            // extends the entry name, e.g. pkg:drawable/logo becomes pkg:drawable/logo_tw.
            String name = resources.getResourceName(id);
            twId = resources.getIdentifier(name + "_tw", "drawable", getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return twId;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public int getImageResId() {
        return resId;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The requested id is stored before substitution, so getBackgroundId returns it even when
        // the variant is shown.
        backgroundId = resid;
        if (LanguageUtil.isTraditional()) {
            int twId = getResourceIdForTw(resid);
            if (twId != 0) {
                super.setBackgroundResource(twId);
            } else {
                super.setBackgroundResource(resid);
            }
        } else {
            super.setBackgroundResource(resid);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Stores the requested id, not the variant, for getImageResId.
        this.resId = resId;
        if (LanguageUtil.isTraditional()) {
            int twId = getResourceIdForTw(resId);
            if (twId != 0) {
                super.setImageResource(twId);
            } else {
                super.setImageResource(resId);
            }
        } else {
            super.setImageResource(resId);
        }
    }
}

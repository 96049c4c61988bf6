/*
 * A text view that converts its text with LanguageUtil to the current traditional or
 * non-traditional mode and reconverts after the mode changes. The setText(CharSequence,
 * BufferType) override sends every CharSequence it receives through checkText. checkText turns a
 * String into a new converted String and patches spanned objects by overwriting their private text
 * field, so their span objects are kept. The isTraditional field stores the mode last applied;
 * onMeasure and onDraw compare it with LanguageUtil and, on a mismatch, update it and re-set the
 * existing text.
 */
package com.evveza.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gallatec.coroutine.Logger;
import com.evveza.common.util.LanguageUtil;

import java.lang.reflect.Field;
import java.util.Objects;

public class LanguageTextView extends AppCompatTextView {

    /**
     * Mode last applied to the text; updated before the re-set, so the check fires once per
     * switch.
     */
    private boolean isTraditional;

    public LanguageTextView(@NonNull Context context) {
        super(context);
        // Text from layout attributes is set inside the superclass constructor; checkText does not
        // depend on this field, so that text is converted too.
        isTraditional = LanguageUtil.isTraditional();
    }

    public LanguageTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isTraditional = LanguageUtil.isTraditional();
    }

    public LanguageTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isTraditional = LanguageUtil.isTraditional();
    }

    /**
     * Uses getCNStr when not traditional and getRealStr otherwise; the branches are exclusive, so each
     * text type is handled once.
     */
    private CharSequence checkText(CharSequence text) {
        if (!LanguageUtil.isTraditional()) {

            if (text instanceof String) {
                text = LanguageUtil.getCNStr(((String) text));
            } else if (text instanceof SpannableString || text instanceof SpannedString) {
                try {
                    // The private mText String lives on the parent class of SpannableString and
                    // SpannedString, hence getSuperclass.
                    Field field = Objects.requireNonNull(text.getClass().getSuperclass()).getDeclaredField("mText");
                    field.setAccessible(true);
                    String str = (String) field.get(text);
                    if (str == null) {
                        return text;
                    }

                    str = LanguageUtil.getCNStr(str);
                    // Existing spans index into the stored text, so only a converted string at
                    // least as long as the original is written back; otherwise the text is
                    // returned as is.
                    if (((String) field.get(text)).length() > str.length()) {
                        return text;
                    }
                    field.set(text, str);
                } catch (Exception e) {
                    // Any reflection failure is only logged; the caller still receives the same
                    // text object.
                    Logger.d("LanguageTextView", "", e);
                }
            }
            return text;
        }

        if (text instanceof String) {
            text = LanguageUtil.getRealStr(((String) text));
        } else if (text instanceof SpannableString || text instanceof SpannedString) {
            try {
                Field field = Objects.requireNonNull(text.getClass().getSuperclass()).getDeclaredField("mText");
                field.setAccessible(true);
                String str = (String) field.get(text);
                if (str == null) {
                    return text;
                }

                str = LanguageUtil.getRealStr(str);
                if (((String) field.get(text)).length() > str.length()) {
                    return text;
                }
                field.set(text, str);
            } catch (Exception e) {
                Logger.d("LanguageTextView", "", e);
            }
        } else if (text instanceof SpannableStringBuilder) {
            try {
                Field field = Objects.requireNonNull(text.getClass()).getDeclaredField("mText");
                field.setAccessible(true);
                char[] chars = (char[]) field.get(text);
                if(chars == null) {
                    return text;
                }
                String t = new String(chars);
                // The new array comes from getRealStr over every character in the old one and
                // replaces the builder's buffer.
                field.set(text, LanguageUtil.getRealStr(t).toCharArray());
            } catch (Exception e) {
                Logger.d("LanguageTextView", "", e);
            }
        }

        return text;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isTraditional != LanguageUtil.isTraditional()) {
            isTraditional = LanguageUtil.isTraditional();
            // getText returns the stored, already converted text; re-setting it converts it again
            // for the new mode.
            setText(getText());
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode check runs after measuring, so a switch re-sets the text, which requests
        // another layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isTraditional != LanguageUtil.isTraditional()) {
            isTraditional = LanguageUtil.isTraditional();
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(checkText(text), type);
    }
}

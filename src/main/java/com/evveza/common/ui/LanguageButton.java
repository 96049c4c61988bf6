/*
 * A button whose text is converted by LanguageUtil to match the mode reported by isTraditional,
 * and reconverted when that mode changes. Text set through setText(CharSequence) reaches the
 * setText(CharSequence, BufferType) override and then checkText, which returns a converted String
 * or rewrites a spanned object's private text. A cached flag holds the mode seen at construction
 * or at the last reconversion. onMeasure and onDraw compare it with LanguageUtil and, on a change,
 * re-set the current text so it passes through checkText again.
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
import androidx.appcompat.widget.AppCompatButton;

import com.gallatec.coroutine.Logger;
import com.evveza.common.util.LanguageUtil;

import java.lang.reflect.Field;
import java.util.Objects;

public class LanguageButton extends AppCompatButton {

    /**
     * Mode at the last conversion; compared in onMeasure and onDraw to detect a switch.
     */
    private boolean isTraditional;

    public LanguageButton(@NonNull Context context) {
        super(context);
        // The superclass constructor may already have set layout text before this line; checkText
        // reads LanguageUtil directly, so that text is converted even though the flag is not yet
        // assigned.
        isTraditional = LanguageUtil.isTraditional();
    }

    public LanguageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isTraditional = LanguageUtil.isTraditional();
    }

    public LanguageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isTraditional = LanguageUtil.isTraditional();
    }

    /**
     * Converts with getCNStr when not traditional and with getRealStr otherwise; Strings are replaced,
     * spanned types are rewritten in place through reflection.
     */
    private CharSequence checkText(CharSequence text) {
        // Non-traditional mode uses getCNStr and leaves SpannableStringBuilder text untouched;
        // only the traditional path below rewrites builders.
        if (!LanguageUtil.isTraditional()) {

            if (text instanceof String) {
                text = LanguageUtil.getCNStr(((String) text));
            }

            if (text instanceof SpannableString || text instanceof SpannedString) {
                try {
                    // mText is declared on the superclass of SpannableString and SpannedString, so
                    // the lookup goes through getSuperclass rather than the concrete class.
                    Field field = Objects.requireNonNull(text.getClass().getSuperclass()).getDeclaredField("mText");
                    field.setAccessible(true);
                    String str = (String) field.get(text);
                    if (str == null) {
                        return text;
                    }

                    str = LanguageUtil.getCNStr(str);
                    // Spans keep their original offsets, so a converted string shorter than the
                    // stored one is dropped and the text stays unchanged.
                    if (((String) field.get(text)).length() > str.length()) {
                        return text;
                    }
                    field.set(text, str);
                } catch (Exception e) {
                    // A failed reflective step is logged and the text is returned as it was, or
                    // with mText already replaced if set succeeded.
                    Logger.d("LanguageTextView", "", e);
                }
            }
            return text;
        }

        if (text instanceof String) {
            text = LanguageUtil.getRealStr(((String) text));
        }

        if (text instanceof SpannableString || text instanceof SpannedString) {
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
        }

        // SpannableStringBuilder keeps its characters in a char[] field on its own class, so the
        // whole array is read, converted and stored as a new array.
        if (text instanceof SpannableStringBuilder) {
            try {
                Field field = Objects.requireNonNull(text.getClass()).getDeclaredField("mText");
                field.setAccessible(true);
                char[] chars = (char[]) field.get(text);
                if(chars == null) {
                    return text;
                }
                String t = new String(chars);
                field.set(text, LanguageUtil.getRealStr(t).toCharArray());
            } catch (Exception e) {
                Logger.d("LanguageTextView", "", e);
            }
        }

        return text;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        boolean result = LanguageUtil.isTraditional();
        if (isTraditional != result) {
            isTraditional = result;
            // Re-setting the current text sends it through checkText in the new mode before this
            // frame is drawn.
            setText(getText());
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first with the old text; a mode change then re-sets the text, which triggers a
        // fresh layout pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean result = LanguageUtil.isTraditional();
        if (isTraditional != result) {
            isTraditional = result;
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(checkText(text), type);
    }
}

/*
 * A LayoutInflater.Factory2 that creates LanguageTextView and LanguageButton for matching layout
 * tags and passes all other tags to a wrapped factory. Both onCreateView overloads apply the same
 * name checks.
 */
package com.evveza.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public class YYViewFactory2 implements LayoutInflater.Factory2 {

    /**
     * Delegate for other tags; may be null.
     */
    LayoutInflater.Factory2 factory2;

    public YYViewFactory2(LayoutInflater.Factory2 factory2) {
        this.factory2 = factory2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Matches the bare "TextView" tag, as written in layouts, or the fully qualified
        // AppCompatTextView name; a plain "Button" tag does not match and goes to the delegate.
        if (TextView.class.getSimpleName().equals(name) || AppCompatTextView.class.getName().equals(name)) {
            return new LanguageTextView(context, attrs);
        } else if (AppCompatButton.class.getName().equals(name)) {
            return new LanguageButton(context, attrs);
        } else {
            if (factory2 == null) {
                // Returning null leaves creation of this tag to LayoutInflater's own fallback.
                return null;
            }
            return factory2.onCreateView(name, context, attrs);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        if (TextView.class.getSimpleName().equals(name) || AppCompatTextView.class.getName().equals(name)) {
            return new LanguageTextView(context, attrs);
        } else if (AppCompatButton.class.getName().equals(name)) {
            return new LanguageButton(context, attrs);
        } else {
            if (factory2 == null) {
                return null;
            }
            return factory2.onCreateView(parent, name, context, attrs);
        }
    }
}

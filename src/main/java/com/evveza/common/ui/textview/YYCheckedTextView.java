package com.evveza.common.ui.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * The app's checked text view, as layouts name it; the reporting subclass adds the bi events.
 */
public class YYCheckedTextView extends AppCompatCheckedTextView {

    public YYCheckedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

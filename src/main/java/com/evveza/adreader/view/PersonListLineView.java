package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evveza.adreader.binding.PersonCellLineBinding;

/**
 * The divider between rows of the personal page.
 */
public class PersonListLineView extends FrameLayout {

    public PersonListLineView(Context context) {
        this(context, null);
    }

    public PersonListLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PersonCellLineBinding.inflate(LayoutInflater.from(context), this, true);
    }
}

package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evveza.adreader.binding.PersonalMatrixCellBinding;

/**
 * A cell of the personal page's recommendation grid: an icon over a title.
 */
public class PersonalMatrixCellView extends FrameLayout {

    public PersonalMatrixCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PersonalMatrixCellBinding.inflate(LayoutInflater.from(context), this, true);
    }
}

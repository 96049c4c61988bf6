package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evveza.adreader.binding.PersonCellBinding;
import com.evveza.adreader.ui.main.welfare.model.WelfareData;

/**
 * A row of the personal page: icon, title, description and a red dot.
 */
public class PersonListCellView extends FrameLayout {
    private final PersonCellBinding binding;

    public PersonListCellView(Context context) {
        this(context, null);
    }

    public PersonListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PersonCellBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setDrawableStart(int resId) {
        binding.cellTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTitleAndDesc(String title, String desc) {
        binding.cellTitle.setText(title);
        binding.cellDes.setText(desc);
    }

    public void setRedDotVisibility(int visibility) {
        binding.cellSpot.setVisibility(visibility);
    }

    /** The row stands for the item; a tap runs onClick. */
    public void bindItem(WelfareData.Retention2.TextChain.TextChainItem item, Runnable onClick) {
        setTag(item);
        setOnClickListener(v -> onClick.run());
    }
}

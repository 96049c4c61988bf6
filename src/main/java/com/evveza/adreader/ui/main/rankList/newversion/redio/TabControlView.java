package com.evveza.adreader.ui.main.rankList.newversion.redio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of radio tabs; each tab shows an item and stands for the value at the same index.
 */
public class TabControlView extends RadioGroup {

    public interface OnTabSelectedListener {
        void onTabSelected(String item, String value);
    }

    private String[] items = new String[0];
    private String[] values = new String[0];
    private OnTabSelectedListener listener;

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener((group, checkedId) -> {
            int index = indexOfChild(findViewById(checkedId));
            if (index >= 0 && listener != null) {
                listener.onTabSelected(items[index], values[index]);
            }
        });
    }

    public void setItems(String[] items, String[] values) {
        this.items = items;
        this.values = values;
        removeAllViews();
        for (String item : items) {
            RadioButton button = new RadioButton(getContext());
            button.setId(generateViewId());
            button.setText(item);
            addView(button);
        }
    }

    public void setSelectedIndex(int index) {
        check(getChildAt(index).getId());
    }

    /** The value of the checked tab, "" when none is checked. */
    public String getChecked() {
        int index = indexOfChild(findViewById(getCheckedRadioButtonId()));
        return index >= 0 ? values[index] : "";
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}

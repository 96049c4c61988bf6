package com.evveza.adreader.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;
import com.evveza.adreader.util.DensityUtil;

import java.util.List;

/**
 * One filter row of the book vault: the options of a condition side by side, scrolling
 * sideways, the chosen one in the theme colour. A tap chooses the option and tells the listener
 * where it stands, so the caller can scroll the row.
 */
public class FiltrationHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemChoseListener {
        void onItemChose(String key, BookVaultConditionDataBean.ListBean listBean, int index, float x, int width);
    }

    private final LinearLayout row;

    public FiltrationHorizontalScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    /**
     * Shows the condition's options with the one at chosenIndex marked.
     */
    public void bindData(BookVaultConditionDataBean dataBean, int chosenIndex, OnItemChoseListener listener) {
        row.removeAllViews();
        List<BookVaultConditionDataBean.ListBean> list = dataBean.getList();
        if (list == null) {
            return;
        }
        int padding = DensityUtil.dip2px(getContext(), 10);
        for (int i = 0; i < list.size(); i++) {
            BookVaultConditionDataBean.ListBean listBean = list.get(i);
            TextView item = new TextView(getContext());
            item.setText(listBean.getName());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            row.addView(item);
            final int index = i;
            item.setOnClickListener(v -> {
                markChosen(index);
                if (listener != null) {
                    listener.onItemChose(dataBean.getKey(), listBean, index, v.getX(), v.getWidth());
                }
            });
        }
        markChosen(chosenIndex);
    }

    private void markChosen(int index) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView item = (TextView) row.getChildAt(i);
            item.setSelected(i == index);
            item.setTextColor(getResources().getColor(i == index ? R.color.color_theme : R.color.color_666666));
        }
    }

    /**
     * Scrolls the row to its left (View.FOCUS_LEFT) or right (View.FOCUS_RIGHT) end.
     */
    public void scrollToEdge(int direction) {
        fullScroll(direction);
    }
}

/*
 * One row in the sort-order list, made of a title and a check icon. setOrderView sets the title
 * from a sort item, and updateChecked marks the row as selected when its title matches the given
 * one.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.model.SearchFilterSort;
import com.evveza.adreader.view.YYFrameLayout;

public class SingleOrderView extends YYFrameLayout {
    private TextView titleView;
    private ImageView checkIcon;

    public SingleOrderView(@androidx.annotation.NonNull Context context) {
        this(context, null);
    }

    public SingleOrderView(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_single_order_view, this);

        titleView = (TextView) findViewById(R.id.single_order_view_title);
        checkIcon = (ImageView) findViewById(R.id.single_order_view_img);
    }

    /**
     * 更新标志
     */
    public void updateChecked(String title) {
        // Compares against the displayed text. A matching row gets the theme colour and a visible
        // icon; any other value, including null, gives the grey colour and hides the icon.
        if (titleView.getText().equals(title)) {
            titleView.setTextColor(getResources().getColor(R.color.color_theme));
            checkIcon.setVisibility(VISIBLE);
        } else {
            titleView.setTextColor(getResources().getColor(R.color.black999));
            checkIcon.setVisibility(GONE);
        }
    }

    public void setOrderView(SearchFilterSort.SortGroup.SortItem bean) {
        titleView.setText(bean.name);
    }
}

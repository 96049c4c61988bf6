package com.evveza.adreader.ui.main.rankList.newversion.pop.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.pop.bean.ScreeningItem;
import com.evveza.adreader.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the rank screening popup: the classify names, the selected one in the theme colour with
 * its icon at the end.
 */
public class SimpleAdapter extends BaseAdapter {
    private final Context context;
    private final List<ScreeningItem> data = new ArrayList<>();
    private int selectedPosition = -1;

    public SimpleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ScreeningItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ScreeningItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = DensityUtil.dip2px(context, 10);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        ScreeningItem item = getItem(position);
        boolean selected = position == selectedPosition;
        textView.setText(item.getTitle());
        textView.setTextColor(context.getResources().getColor(selected ? R.color.color_theme : R.color.color_363636));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? item.getIconRes() : 0, 0);
        return textView;
    }
}

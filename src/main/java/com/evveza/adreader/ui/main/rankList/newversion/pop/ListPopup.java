/*
 * Popup whose content is a list: createListView builds a WrapContentListView with the stored
 * adapter, margins, padding and divider, then installs it as content. The adapter and divider flag
 * are stored first and read at list creation, so setAdapter must precede createListView. The type
 * parameter T lets chained setters return the subclass type through unchecked casts.
 */
package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.pop.adapter.WrapContentListView;
import com.evveza.adreader.util.DensityUtil;

public class ListPopup<T extends ListPopup> extends Popup {

    protected ListView listView;
    protected ListAdapter listAdapter;
    private boolean dividerEnabled;

    public ListPopup(Context context) {
        super(context);
    }

    public ListPopup(Context context, int preferredDirection) {
        super(context, preferredDirection);
    }

    /**
     * Enabled gives a 0.5dp divider in the theme color; disabled removes the divider.
     */
    private void applyDivider(ListView listView) {
        if (dividerEnabled) {
            listView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_theme)));
            listView.setDividerHeight(DensityUtil.dip2px(getContext(),0.5f));
        }else {
            listView.setDivider(null);
        }
    }

    /**
     * Height 0 selects the wrap-content branch of createListView.
     */
    protected T setListWidth(int width) {
        return createListView(width,0);
    }

    protected T createListView(int width,int height) {
        int padding = DensityUtil.dip2px(getContext(),5);
        // A nonzero height fixes the layout height and is also passed to WrapContentListView; 0
        // lets the list wrap its content. Both branches add 5dp top and bottom margins.
        if(height!=0){
            listView = new WrapContentListView(getContext(),height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.setMargins(0,padding,0,padding);
            listView.setLayoutParams(layoutParams);
        }else{
            listView = new WrapContentListView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,padding,0,padding);
            listView.setLayoutParams(layoutParams);
        }
        listView.setPadding(padding, 0, padding, 0);
        listView.setAdapter(listAdapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        applyDivider(listView);
        // Goes through Popup's overridden setContentView, so each call replaces the previous list.
        setContentView(listView);
        return (T)this;
    }

    public T createListWithClick(int width,int height, AdapterView.OnItemClickListener onItemClickListener) {
        createListView(width,height);
        listView.setOnItemClickListener(onItemClickListener);
        return (T) this;
    }

    public ListAdapter getAdapter() {
        return listAdapter;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Only stores the adapter; a list already built keeps its old one.
     */
    public void setAdapter(ListAdapter adapter) {
        this.listAdapter = adapter;
    }

    /**
     * Ignored before a list exists, and a later createListView builds a new list that uses
     * dividerEnabled instead.
     */
    public T setDivider(Drawable divider) {
        if (listView != null) listView.setDivider(divider);
        return (T) this;
    }

    public T setDividerHeight(int dividerHeight) {
        if (listView != null) listView.setDividerHeight(dividerHeight);
        return (T) this;
    }

    public T setHasDivider(boolean enabled) {
        dividerEnabled = enabled;
        if (listView != null) applyDivider(listView);
        return (T) this;
    }

}

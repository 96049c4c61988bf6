/*
 * Shows a sort-order list as a dropdown and records the chosen order. bindOrders adds one
 * SingleOrderView per item and makes the first item the default. Tapping an item stores its name,
 * its value and a one-entry map keyed by the group key, tells the OrderListener, and hides the
 * view. A tap anywhere else on the container hides it and reports onDismiss. Rows are marked by
 * comparing their names with selectedTitle.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.model.SearchFilterSort;

import java.util.HashMap;

public class SearchOrderViewGroup extends FrameLayout {

    private ViewGroup orderContainer;
    public String selectedTitle;
    String defaultTitle;
    public String selectedValue;
    public String defaultValue;
    private OrderListener listener;

    /**
     * Holds at most one entry, the group key mapped to the chosen value; it is empty until an item
     * is tapped and again after resetSelection.
     */
    public HashMap<String, String> selectedMap = new HashMap<>();

    public SearchOrderViewGroup(Context context) {
        this(context, null);
    }

    public SearchOrderViewGroup(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_order_view_group, this);

        orderContainer = (ViewGroup) findViewById(R.id.order_view_group_layout);

        // 点击任何地方都closed掉当前的排序View
        setOnClickListener(this::onCloseClick);
    }

    /**
     * 排序点击
     */
    private void onOrderClick(SearchFilterSort.SortGroup.SortItem item, SearchFilterSort.SortGroup sortGroup,
                              View v, String outId) {
        selectedTitle = item.name;
        // 直接将已选的选项管理起来，写在map里
        selectedMap.clear();
        // Example: tapping an item with value 2 in the group with key k leaves selectedMap as
        // {k=2}.
        selectedMap.put(sortGroup.key, item.value);
        selectedValue = item.value;
        if (listener != null) {
            listener.onOrderSelected(item.name);
        }
        setVisibility(GONE);
    }

    /**
     * 所有地方点击时，关闭当前排序View
     */
    private void onCloseClick(View v) {
        setVisibility(GONE);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * 刷新所有排序项的选中状态
     */
    public void refreshViews() {
        int cnt = orderContainer.getChildCount();
        for (int i = 0; i < cnt; i++) {
            SingleOrderView view = (SingleOrderView) orderContainer.getChildAt(i);
            view.updateChecked(selectedTitle);
        }
    }

    public void bindOrders(SearchFilterSort.SortGroup bean, String outId) {
        // The first item is the default, so items must not be empty or get(0) throws.
        selectedTitle = defaultTitle = bean.items.get(0).name;
        selectedValue = bean.items.get(0).value;
        defaultValue = bean.items.get(0).value;
        for (SearchFilterSort.SortGroup.SortItem item : bean.items) {
            SingleOrderView view = new SingleOrderView(getContext());
            view.setOrderView(item);
            view.updateChecked(selectedTitle);
            view.setBiData("40-4-6", item.id, outId, new HashMap<>());
            // The listener receives the view and an outId; item and bean are captured for each
            // loop pass, so each row reports its own item.
            view.setOnClickListener((v, oid) -> onOrderClick(item, bean, v, oid));
            orderContainer.addView(view);
        }
    }

    /**
     * Returns the title and value to the first item's, but leaves the map empty rather than
     * holding the default value.
     */
    public void resetSelection() {
        selectedTitle = defaultTitle;
        refreshViews();
        selectedValue = defaultValue;
        selectedMap.clear();
    }

    public void setOrderViewStateListener(OrderListener listener) {
        this.listener = listener;
    }

    public interface OrderListener {
        // 点击item时回调
        void onOrderSelected(String selected);

        // 容器被dismiss的回调
        void onDismiss();
    }
}

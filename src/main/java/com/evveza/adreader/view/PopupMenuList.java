/*
 * Shows a full-width menu popup whose rows come from an ampersand-separated string, and reports
 * the chosen row, or null, to one listener. Creation runs setupPopup, which inflates the layout
 * and builds and shows the window. It then fills the rows, wires the background tap and finally
 * calls onPopupReady. Subclasses can replace the layout, height, placement, row building and ready
 * hook through the protected methods, and createFromClass instantiates such a subclass
 * reflectively.
 */
package com.evveza.adreader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evveza.adreader.R;

public class PopupMenuList {
    /**
     * Both fields are assigned only in setupPopup; fillItems adds rows into this content view's
     * menu_group container.
     */
    protected View contentView;
    protected PopupWindow popupWindow;

    public static PopupMenuList create(Activity context, View anchorView, String items, String selected, OnMenuItemListener menuListWindowListener) {
        PopupMenuList popup = new PopupMenuList();
        popup.setupPopup(context, anchorView, items, selected, menuListWindowListener);
        return popup;
    }

    public static PopupMenuList createFromClass(Class clazz, Activity context, View anchorView, String items, String selected, OnMenuItemListener onListWindowListener) {
        try {
            // A null class falls back to the base type. The class needs an accessible no-argument
            // constructor; on InstantiationException or IllegalAccessException the trace is
            // printed and null is returned.
            PopupMenuList popup = (clazz == null ? PopupMenuList.class : clazz).newInstance();
            popup.setupPopup(context, anchorView, items, selected, onListWindowListener);
            return popup;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setupPopup(Activity context, View anchorView, String items, String selected, OnMenuItemListener onListWindowListener) {

        contentView = context.getLayoutInflater().inflate(getLayoutId(), null);
        // The window is not focusable, its width fills the parent, and its height comes from
        // getPopupHeight, which is full height by default.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, getPopupHeight(anchorView), false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The window is shown before any rows exist, so fillItems adds them to an already visible
        // content view.
        showPopup(context, anchorView);
        // Splitting on '&' turns "A&B&C" into three rows, while an empty string still yields one
        // empty row.
        fillItems(context, items.split("&"), selected, onListWindowListener);
        // 点击背景时回调空选择并关闭
        contentView.findViewById(R.id.popupwindow_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. A background tap reports null instead of any item
                // and then closes the popup.
                onListWindowListener.onItemSelected(null);
                popupWindow.dismiss();
            }
        });
        onPopupReady();
    }

    protected void fillItems(Context context, String[] items, final String selected, final OnMenuItemListener onListWindowListener) {
        for (int i = 0; i < items.length; i++) {
            final String item = items[i];
            View itemView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, null);
            ((TextView) itemView.findViewById(R.id.title)).setText(item);
            // The match is exact and case-sensitive. Every row equal to selected is tinted
            // 0xffe8554d, so duplicates are all highlighted, and a null selected highlights none.
            if (item.equals(selected)) {
                ((TextView) itemView.findViewById(R.id.title)).setTextColor(0xffe8554d);
            }
            // Only the title view is clickable. Each click reports that row's own text and then
            // closes the popup.
            itemView.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListWindowListener.onItemSelected(item);
                    popupWindow.dismiss();
                }
            });
            ((LinearLayout) contentView.findViewById(R.id.menu_group)).addView(itemView);
        }
    }

    protected int getLayoutId() {
        return R.layout.popupwindow_menu_list;
    }

    protected void onPopupReady() {

    }

    protected int getPopupHeight(View anchorView) {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    protected void showPopup(Activity context, View anchorView) {
        if (anchorView == null) {
            // Without an anchor, the decor view supplies the window token and the popup is centred
            // vertically. With an anchor, only the anchor's window is used, so the popup is placed
            // at the bottom centre of that window rather than next to the anchor.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public interface OnMenuItemListener {
        public void onItemSelected(String item);
    }

}

/*
 * List popup for screening choices whose item clicks are routed to an ItemSelectListener together
 * with the SimpleAdapter and the clicked ScreeningItem. A click is forwarded only while the
 * network is connected, otherwise a toast with the http_error text is shown, and the popup
 * dismisses after every click. The stored adapter must be a SimpleAdapter, as getAdapter casts it.
 */
package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.pop.adapter.SimpleAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.pop.bean.ScreeningItem;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.util.Util;

public class RankScreeningPopup<T extends RankScreeningPopup> extends ListPopup {

    public RankScreeningPopup(Context context) {
        super(context);
    }

    /**
     * The argument is used as the list height; width is always the screening width.
     */
    @Override
    public T setListWidth(int maxHeight) {
        createListView(getScreeningWidth(),maxHeight);
        return (T) this;
    }

    public T createListWithSelection(int width, int height, ItemSelectListener onItemClickListener) {
        createListView(width,height);
        setItemClickListener(onItemClickListener);
        return (T) this;
    }

    public T createScreeningList(int maxHeight, ItemSelectListener onItemClickListener) {
        return createListWithSelection(getScreeningWidth(),maxHeight,onItemClickListener);
    }

    public T createPhoneList(ItemSelectListener onItemClickListener) {
        // Through the override above, the phone-width dimension becomes the list height, and width
        // stays the screening width.
        setListWidth(getPhoneWidth());
        setItemClickListener(onItemClickListener);
        return (T) this;
    }

    @Override
    public SimpleAdapter getAdapter() {
        return (SimpleAdapter) listAdapter;
    }

    private void onItemClicked(ItemSelectListener itemSelectListener, AdapterView parent, View view, int position, long id) {
        if (itemSelectListener != null) {
            if(Util.Network.isConnected()){
                itemSelectListener.onItemSelect(getAdapter(), getAdapter().getItem(position), position);
            }else{
                ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.http_error), Toast.LENGTH_SHORT);
            }

        }
        // Runs even with no listener or no network.
        dismiss();
    }

    public interface ItemSelectListener {
        void onItemSelect(SimpleAdapter adapter, ScreeningItem item, int position);
    }

    @Override
    public T setHasDivider(boolean enabled) {
        super.setHasDivider(enabled);
        return (T) this;
    }

    public T setItemClickListener(ItemSelectListener onItemClickListener) {
        // Has no effect before a list is created; each call replaces the previous click listener.
        if (listView != null) {
            listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(onItemClickListener, parent, view, position, id));
        }
        return (T) this;
    }

}

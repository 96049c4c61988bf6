/*
 * Builds the filter header. For each condition group in the render object's list that has a
 * non-null option list, it creates a FiltrationHorizontalScrollView bound to that group and its
 * chosen key. It adds these views to the header layout in list order.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;
import com.evveza.adreader.view.FiltrationHorizontalScrollView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

public class BookVaultConditionHeaderViewHolder extends BaseViewHolder {

    private LinearLayout mHeaderView;

    public BookVaultConditionHeaderViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mHeaderView = rootView.findViewById(R.id.filtration_type_header_layout);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookVaultConditionRenderObject renderObject = (BookVaultConditionRenderObject) object;
        // Clearing first keeps a recycled holder from stacking the rows of an earlier bind on top
        // of the new ones.
        mHeaderView.removeAllViews();
        // The double cast through a raw List lets the Object list be read as condition beans; an
        // element of another type throws ClassCastException inside the loop.
        for (BookVaultConditionDataBean dataBean : (List<BookVaultConditionDataBean>) (List) renderObject.list) {
            if (dataBean.getList()==null)
                continue;
            FiltrationHorizontalScrollView view = new FiltrationHorizontalScrollView(activity);
            // The selection callback passed here has an empty body, so picking an option triggers
            // nothing from this holder.
            view.bindData(dataBean, dataBean.getChoseKey(), (key, text, ChoseModeListBeenPosition, ChoseModeListBeenFirstVisibleItem, ChoseModeListBeenLastVisibleItem) -> {
            });
            mHeaderView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
    }
}

/*
 * Base RecyclerView holder for the app's lists. It keeps the item root view and owning activity,
 * which it stores through the overridable instantiateUI that subclasses extend to look up their
 * child views. The render overloads here only record the render object or do nothing, and each
 * subclass overrides the one its adapter calls. setTagViewRes is a shared helper that shows or
 * hides a tag icon.
 */
package com.evveza.adreader.viewHolder.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.AppUtils;

import java.util.HashMap;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public Activity activity = null;
    public View rootView = null;
    public Object viewRenderObject;
    public HashMap<Integer, Boolean> idList = new HashMap<>();
    public BaseViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        // instantiateUI runs inside the superclass constructor, so an override executes before the
        // subclass's own field initializers. A subclass field given an initializer would overwrite
        // whatever instantiateUI stored in it.
        instantiateUI(itemView, activity);
    }

    public void instantiateUI(View view, Activity activity) {
        rootView = view;
        this.activity = activity;
    }

    public int pageLevel;
    public void renderView(Object bookStoreRenderObject, ViewHolderListener listener) {
        this.viewRenderObject = bookStoreRenderObject;
    }

    public void changeViewHolderBackground() {

    }

    /**
     * Widened form for callers that pass position, total and a rank-banner flag; here it only
     * stores the object.
     */
    public void renderView(Object bookStoreRenderObject, ViewHolderListener listener, int position, int total, boolean isRankBannerList) {
        this.viewRenderObject = bookStoreRenderObject;
    }

    public void viewRecycled() {

    }

    public ImageView getBookCover() {
        return null;
    }

    public interface ViewHolderListener {
        void onClickListener(Object object, String type, Object... extras);

        void onLongClick(Object object, String type, Object... extras);

        void onReadBtnClickListener(Object object, String type, Object... extras);
    }

    public interface BookStoreViewHolderListener extends ViewHolderListener {
        void renderBannerCallback(String url);
    }


    /**
     * Empty in this class; the bookshelf holders override this four-argument form and call the
     * two-argument form to record the object.
     */
    public void renderView(Object object, boolean showEditView, boolean isEdit, ViewHolderListener listener) {
    }
    public void setTagViewRes(ImageView tag_view, String string,int baseIcoId){
        // A positive resource id shows the tag view with that icon, while zero or a negative value
        // hides it.
        int res = AppUtils.TagIconResolver.getTagIcon(string,baseIcoId);
        if(res > 0){
            tag_view.setImageResource(res);
            tag_view.setVisibility(View.VISIBLE);
        }else{
            tag_view.setVisibility(View.GONE);
        }
    }

}

/*
 * Renders a grid of book-store menu entries from BookStoreBannerBean items. Four items use the
 * first view group of four cards, and three items use the second group of three cards. For any
 * other count, neither group's visibility is changed. instantiateUI builds parallel lists of card,
 * image and text views for each group, and renderView indexes into them by item position. Each
 * card click logs a "33-4-1" click event and then passes the banner and a trace to the listener.
 * viewRecycled clears the bitmaps of all seven images.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.BookStoreBannerBean;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuViewHolder extends BaseViewHolder {

    /**
     * Within one group the three lists are parallel: index i in the card, image and text lists
     * belongs to the same card. renderView depends on that alignment.
     */
    private List<View> groupList1;
    private List<ImageView> imageList1;
    private List<TextView> textList1;
    private List<View> groupList2;
    private List<ImageView> imageList2;
    private List<TextView> textList2;
    /**
     * These are ConstraintLayout Groups, so toggling a group's visibility shows or hides every
     * view it references at once.
     */
    private Group group1;
    private Group group2;

    public MenuViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        groupList1 = new ArrayList<>();
        imageList1 = new ArrayList<>();
        textList1 = new ArrayList<>();
        groupList2 = new ArrayList<>();
        imageList2 = new ArrayList<>();
        textList2 = new ArrayList<>();

        group1 = view.findViewById(R.id.menu_item_group1);
        groupList1.add(view.findViewById(R.id.book_store_menu_item_card_0));
        groupList1.add(view.findViewById(R.id.book_store_menu_item_card_1));
        groupList1.add(view.findViewById(R.id.book_store_menu_item_card_2));
        groupList1.add(view.findViewById(R.id.book_store_menu_item_card_3));
        imageList1.add(view.findViewById(R.id.book_store_menu_item_0));
        imageList1.add(view.findViewById(R.id.book_store_menu_item_1));
        imageList1.add(view.findViewById(R.id.book_store_menu_item_2));
        imageList1.add(view.findViewById(R.id.book_store_menu_item_3));
        textList1.add(view.findViewById(R.id.book_store_menu_item_text_0));
        textList1.add(view.findViewById(R.id.book_store_menu_item_text_1));
        textList1.add(view.findViewById(R.id.book_store_menu_item_text_2));
        textList1.add(view.findViewById(R.id.book_store_menu_item_text_3));

        // The second group uses the ids numbered 5 to 7, giving a three-card layout separate from
        // the four-card one.
        group2 = view.findViewById(R.id.menu_item_group2);
        groupList2.add(view.findViewById(R.id.book_store_menu_item_card_5));
        groupList2.add(view.findViewById(R.id.book_store_menu_item_card_6));
        groupList2.add(view.findViewById(R.id.book_store_menu_item_card_7));
        imageList2.add(view.findViewById(R.id.book_store_menu_item_5));
        imageList2.add(view.findViewById(R.id.book_store_menu_item_6));
        imageList2.add(view.findViewById(R.id.book_store_menu_item_7));
        textList2.add(view.findViewById(R.id.book_store_menu_item_text_5));
        textList2.add(view.findViewById(R.id.book_store_menu_item_text_6));
        textList2.add(view.findViewById(R.id.book_store_menu_item_text_7));
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        //4个时显示第一组，3个时显示第二组
        BookStoreRenderObject bookStoreRenderObject = (BookStoreRenderObject) object;
        List<Object> mDataList = bookStoreRenderObject.map.get(bookStoreRenderObject.mapKey);
        if (mDataList != null) {
            // The count is capped at four. For example, 6 items give size 4 and use group one. 2
            // items give size 2, which matches neither branch below, so only idList is updated.
            int size = Math.min(mDataList.size(), 4);
            // The inherited idList is rebuilt on every bind. It maps each shown banner's id to
            // whether its source equals 3; a repeated id keeps the value of its later entry.
            idList.clear();
            for (int i = 0; i < size; i++) {
                BookStoreBannerBean banner = (BookStoreBannerBean) mDataList.get(i);
                idList.put(banner.id, 3 == banner.source);
            }
            if(size == 4){
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.GONE);
                for (int index = 0; index < size; index++) {
                    BookStoreBannerBean banner = (BookStoreBannerBean) mDataList.get(index);
                    View view = groupList1.get(index);
                    view.setVisibility(View.VISIBLE);
                    // Each lambda captures its own banner from this iteration. The section trace
                    // is read from viewRenderObject at tap time rather than captured here.
                    view.setOnClickListener(v -> {
                        String sectionTrace = ((BookStoreRenderObject) viewRenderObject).getSectionTrace();
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("id", String.valueOf(banner.id));
                        paramsMap.put("jumpUrl", banner.jumpUrl);
                        paramsMap.put("plv", String.valueOf(pageLevel));

                        Map<String, Object> param = BiStoreEngine.getInstance().buildParamsWithArgs(banner.id, sectionTrace, paramsMap);
                        // The click event is logged before the listener is invoked, and both use
                        // the same paramsMap of id, jumpUrl and plv.
                        BiStoreEngine.getInstance().logEvent("33-4-1", "click", param);

                        listener.onClickListener(banner, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-4-1", banner.id + "", paramsMap));
                    });
                    ImageLoader.loadImage(imageList1.get(index), banner.imageUrl);
                    textList1.get(index).setText(banner.title);
                }
            } else if(size == 3){
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.VISIBLE);
                for (int index = 0; index < size; index++) {
                    BookStoreBannerBean banner = (BookStoreBannerBean) mDataList.get(index);
                    // This branch mirrors the four-item branch but uses the second group's lists,
                    // which hold exactly three entries, matching size 3.
                    View view = groupList2.get(index);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(v -> {
                        String sectionTrace = ((BookStoreRenderObject) viewRenderObject).getSectionTrace();
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("id", String.valueOf(banner.id));
                        paramsMap.put("jumpUrl", banner.jumpUrl);
                        paramsMap.put("plv", String.valueOf(pageLevel));

                        Map<String, Object> param = BiStoreEngine.getInstance().buildParamsWithArgs(banner.id, sectionTrace, paramsMap);
                        BiStoreEngine.getInstance().logEvent("33-4-1", "click", param);

                        listener.onClickListener(banner, BiStoreEngine.getInstance().buildTraceWithArgs(sectionTrace, "33-4-1", banner.id + "", paramsMap));
                    });
                    ImageLoader.loadImage(imageList2.get(index), banner.imageUrl);
                    textList2.get(index).setText(banner.title);

                }
            }
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Both image lists are cleared whatever group was last shown. An exception at any
            // image stops the remaining ones and is only logged.
            for(int index = 0; index < imageList1.size(); index ++){
                imageList1.get(index).setImageBitmap(null);
            }
            for(int index = 0; index < imageList2.size(); index ++){
                imageList2.get(index).setImageBitmap(null);
            }
        }catch (Exception e){
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

/*
 * Shows the first rank item of a feed block as one card with a cover image, a title and a tag
 * area. The tag area takes one of two forms: a group holding a name plus a read-count line, or a
 * single tag text. The form is chosen by which of book name, description and reader text are
 * present. A click builds a trace from the render object's book trace and passes the item, the
 * trace and the block and module ids to the listener given to renderView.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

public class FeedSmallImgViewHolder extends BaseViewHolder {

    private TextView feedTitle;
    private TextView feedTitle2;
    private TextView feedWords;
    private Group group;
    private TextView feedDes;
    private ImageView feedCover;
    private FrameLayout feedPoint;


    public FeedSmallImgViewHolder(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        feedTitle = rootView.findViewById(R.id.book_store_feed_small_tag);

        feedTitle2 = rootView.findViewById(R.id.book_store_feed_small_tag2);
        feedDes = rootView.findViewById(R.id.book_store_feed_small_img_des);
        feedCover = rootView.findViewById(R.id.book_store_feed_small_img_cover);
        feedPoint = rootView.findViewById(R.id.book_store_feed_small_point);
        feedWords = rootView.findViewById(R.id.book_store_feed_small_words);
        group = rootView.findViewById(R.id.book_store_feed_small_group);
    }

    @Override
    public void renderView(Object o, ViewHolderListener listener) {
        super.renderView(o, listener);
        BookStoreRenderObject itemObject = (BookStoreRenderObject) o;

        // Turned into strings by concatenation before the click lambda captures them.
        String feedBlockId = itemObject.feedBlockId + "";
        String feedModuleId = itemObject.feedModuleId + "";

        List<Object> list = itemObject.map.get(itemObject.mapKey);
        // An absent or empty list leaves the view as it was last bound.
        if (null == list || list.isEmpty()) {
            return;
        }
        RankBlock.RankItem item = (RankBlock.RankItem) list.get(0);
        // Only the shown item is recorded, so ids from an earlier bind are dropped first; the id
        // is stored with the value false.
        idList.clear();
        idList.put(item.id, false);
        feedDes.setText(item.title);
        // Cascade for the tag area, where the group is used only when reader text comes with a
        // name. For example, bookName "A" with readerDesc "1.2万" gives feedTitle "A" and feedWords
        // "1.2万阅读" with feedTitle2 hidden. bookName "A" alone shows "A" in feedTitle2 with the
        // group hidden. When all three are empty, both are hidden.
        if (!TextUtils.isEmpty(item.bookName) && !TextUtils.isEmpty(item.readerDesc)) {
            feedTitle.setText(item.bookName);
            feedWords.setText(item.readerDesc + "阅读");
            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.description) && !TextUtils.isEmpty(item.readerDesc)){
            feedTitle.setText(item.description);
            feedWords.setText(item.readerDesc + "阅读");
            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.bookName)) {
            feedTitle2.setText(item.bookName);
            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.description)){
            feedTitle2.setText(item.description);
            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.readerDesc)){
            feedTitle2.setText(item.readerDesc + "阅读");
            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        }
        ImageLoader.loadWithPlaceholder(feedCover, item.imageUrl, R.drawable.book_store_ad_default);
        String column = "33-9-2";

        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(this.pageLevel));

        // The trace is built at click time, so it uses whatever book trace the render object holds
        // at that moment.
        rootView.setOnClickListener(v -> {
            String trace = BiStoreEngine.getInstance().buildTraceWithArgs(itemObject.getBookTrace(), column, item.id+"", params);
            listener.onClickListener(item, trace, feedBlockId, feedModuleId);
        });
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Releases the cover bitmap when the view is recycled; a failure is only logged.
            feedCover.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

/*
 * Binds the first item of a feed block as one large image card with a title, a reader count, up to
 * two tags and a cover. renderView looks up the item list under mapKey in the render object's map
 * and returns early when the list is null or empty. Otherwise it fills the views, resets idList to
 * that item's id, and installs a click handler that reports the item with a trace built from the
 * render object's book trace; viewRecycled clears the cover bitmap.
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
import java.util.Map;

public class FeedBigImgViewHolder extends BaseViewHolder {
    private TextView feedTitle;
    private TextView feedTitle2;
    private TextView feedDes;
    private ImageView feedCover;
    private TextView feedTag1;
    private TextView feedTag2;
    private TextView feedWords;
    private FrameLayout feedPoint;
    private Group group;

    public FeedBigImgViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        feedTitle = itemView.findViewById(R.id.book_store_big_img_title);
        feedTitle2 = itemView.findViewById(R.id.book_store_big_img_title2);
        feedDes = itemView.findViewById(R.id.book_store_feed_big_img_des);
        feedCover = itemView.findViewById(R.id.book_store_feed_big_img_cover);
        feedTag1 = itemView.findViewById(R.id.book_store_big_img_tag1);
        feedTag2 = itemView.findViewById(R.id.book_store_big_img_tag2);
        feedPoint = itemView.findViewById(R.id.book_store_big_img_point);
        feedWords = itemView.findViewById(R.id.book_store_big_img_words);
        group = itemView.findViewById(R.id.book_store_big_img_group);
    }

    @Override
    public void renderView(Object object, ViewHolderListener viewHolderListener) {
        super.renderView(object, viewHolderListener);

        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        String feedBlockId = "" + renderObject.feedBlockId;
        String feedModuleId = "" + renderObject.feedModuleId;

        List<Object> items = renderObject.map.get(renderObject.mapKey);
        // A missing or empty list skips the bind and leaves the views as they were.
        if(items == null || items.isEmpty()){
            return;
        }

        // Only the first item is shown and later items are ignored. The cast fails unless that
        // item is a RankItem.
        RankBlock.RankItem feedItem = (RankBlock.RankItem) items.get(0);

        // idList is emptied and then holds only this item's id mapped to false, so no id from an
        // earlier bind remains.
        idList.clear();
        idList.put(feedItem.id, false);

        feedDes.setText(feedItem.description);
        // Picks one of two layouts. When readerDesc has text along with a title source, the title
        // goes in feedTitle and the count in feedWords, group is shown and feedTitle2 is hidden;
        // otherwise one line goes in feedTitle2 and group is hidden. bookName is preferred over
        // description: an empty bookName, description "X" and readerDesc "5k" give feedTitle "X"
        // and feedWords "5k阅读".
        if (!TextUtils.isEmpty(feedItem.bookName) && !TextUtils.isEmpty(feedItem.readerDesc)) {
            feedTitle.setText(feedItem.bookName);
            feedWords.setText(feedItem.readerDesc + "阅读");

            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if ((!TextUtils.isEmpty(feedItem.description) && !TextUtils.isEmpty(feedItem.readerDesc))) {
            feedTitle.setText(feedItem.description);
            feedWords.setText(feedItem.readerDesc + "阅读");

            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(feedItem.bookName)) {
            feedTitle2.setText(feedItem.bookName);

            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(feedItem.description)) {
            feedTitle2.setText(feedItem.description);

            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(feedItem.readerDesc)) {
            // With neither a name nor a description, the reader count alone becomes the single
            // line.
            feedTitle2.setText(feedItem.readerDesc + "阅读");

            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            // Even with no text at all, the single-line layout stays selected, holding an empty
            // string.
            feedTitle2.setText("");
            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(feedCover, feedItem.imageUrl);
        // Tags are hidden before parsing, and at most the first two comma-separated entries are
        // shown; "a" shows only feedTag1. The inner else branches repeat the hidden state that is
        // already set.
        feedTag1.setVisibility(View.GONE);
        feedTag2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(feedItem.tags)) {
            String[] tags = feedItem.tags.split(",");
            if (tags.length >= 2) {
                feedTag1.setVisibility(View.VISIBLE);
                feedTag2.setVisibility(View.VISIBLE);
                feedTag1.setText(tags[0]);
                feedTag2.setText(tags[1]);
            } else if (tags.length == 1) {
                feedTag1.setVisibility(View.VISIBLE);
                feedTag1.setText(tags[0]);
            } else {
                feedTag1.setVisibility(View.GONE);
                feedTag2.setVisibility(View.GONE);
            }
        } else {
            feedTag1.setVisibility(View.GONE);
            feedTag2.setVisibility(View.GONE);
        }

        Map<String, String> args = new HashMap<>();
        args.put("plv", String.valueOf(pageLevel));
        // The listener, the IDs, the render object and args are captured at bind time, so a click
        // reports the values current when this item was last bound. The trace itself is built when
        // the click happens.
        rootView.setOnClickListener(v -> {
            viewHolderListener.onClickListener(feedItem,
                    BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-9-2", feedItem.id + "", args),
                    feedBlockId, feedModuleId);
        });
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Drops the cover bitmap on recycle. Exceptions are logged under "recycled_tag" instead of
        // propagating.
        try {
            feedCover.setImageBitmap(null);
        }catch (Exception e){
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

/*
 * Binds the first item of a feed block as a recommendation card whose color theme rotates with the
 * render object's position. renderView returns early on a missing or empty item list. Otherwise it
 * loads a rounded cover and fills the introduction, name and tag or reader-count text, then picks
 * one of three background and line images and text-color sets and tints the point view's shape; a
 * click reports the item with a trace built from the render object's book trace, and viewRecycled
 * clears all three image views.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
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

public class FeedRecommendViewHolder extends BaseViewHolder {
    private ImageView feedBg;
    private ImageView feedLine;
    private ImageView feedCover;
    private TextView feedIntroduce;
    private TextView feedBookName;
    private TextView feedTag;
    private TextView feedWords;
    private TextView feedTag2;
    private FrameLayout feedPoint;
    private Group group;

    public FeedRecommendViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        feedBg = itemView.findViewById(R.id.bookstore_feed_recommend_bg_img);
        feedLine = itemView.findViewById(R.id.bookstore_feed_recommend_ling_img);
        feedCover = itemView.findViewById(R.id.bookstore_feed_recommend_img);
        feedIntroduce = itemView.findViewById(R.id.bookstore_feed_recommend_introduce_tv);
        feedBookName = itemView.findViewById(R.id.bookstore_feed_recommend_name_tv);
        feedTag = itemView.findViewById(R.id.bookstore_feed_recommend_tag_tv);
        feedTag2 = itemView.findViewById(R.id.bookstore_feed_recommend_tag_tv2);
        feedWords = itemView.findViewById(R.id.bookstore_feed_recommend_words_tv);
        feedPoint = itemView.findViewById(R.id.bookstore_feed_recommend_point);
        group = itemView.findViewById(R.id.bookstore_feed_recommend_group);

    }

    @Override
    public void renderView(Object object, ViewHolderListener viewHolderListener) {
        super.renderView(object, viewHolderListener);

        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        String feedBlockId = "" + renderObject.feedBlockId;
        String feedModuleId = "" + renderObject.feedModuleId;

        List<Object> items = renderObject.map.get(renderObject.mapKey);
        // A missing or empty list skips the bind.
        if(items == null || items.isEmpty()){
            return;
        }

        // Only items.get(0) is used. It must be a RankItem or the cast throws.
        RankBlock.RankItem feedItem = (RankBlock.RankItem) items.get(0);

        // idList ends up holding exactly this item's id, mapped to false.
        idList.clear();
        idList.put(feedItem.id, false);

        ImageLoader.loadRoundImage(feedCover, feedItem.imageUrl, 2);
        // The introduction always gets the description. The name prefers bookName and falls back
        // to the description.
        feedIntroduce.setText(feedItem.description);
        if (!TextUtils.isEmpty(feedItem.bookName)) {
            feedBookName.setText(feedItem.bookName);
        } else if (!TextUtils.isEmpty(feedItem.description)) {
            feedBookName.setText(feedItem.description);
        }
        // The two-part layout is used only when both classifyOrTag and readerDesc have text: tag
        // and count go in feedTag and feedWords and group is shown. If only one value has text, it
        // goes to feedTag2 alone, and with neither both are hidden. For example, readerDesc "3k"
        // with no tag shows only feedTag2 "3k阅读".
        if (!TextUtils.isEmpty(feedItem.classifyOrTag) && !TextUtils.isEmpty(feedItem.readerDesc)) {
            feedTag.setText(feedItem.classifyOrTag);
            feedWords.setText(feedItem.readerDesc + "阅读");

            feedTag2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if ((!TextUtils.isEmpty(feedItem.classifyOrTag))) {
            feedTag2.setText(feedItem.classifyOrTag);

            feedTag2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(feedItem.readerDesc)) {
            feedTag2.setText(feedItem.readerDesc + "阅读");

            feedTag2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            feedTag2.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        }
        // mutate gives this view's background its own drawable state, so setColor below does not
        // recolor other views that share the same drawable resource. The cast requires the point
        // view's background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) feedPoint.getBackground().mutate();
        // The theme cycles by position: 0, 3 and 6 are yellow, 1 and 4 blue, and 2 and 5 green.
        // Java's % keeps the sign of the left operand, so a negative position such as -1 gives -1
        // and falls through to the green default.
        int p = renderObject.position % 3;
        switch (p) {
            case 0:
                feedBg.setImageResource(R.mipmap.bookstore_feed_recommend_yellow_bg);
                feedLine.setImageResource(R.mipmap.bookstore_feed_recommend_yellow_line);

                feedIntroduce.setTextColor(activity.getResources().getColor(R.color.color_7F3C0E));
                feedBookName.setTextColor(activity.getResources().getColor(R.color.color_A03B1C));
                feedTag.setTextColor(activity.getResources().getColor(R.color.color_7F3C0E));
                feedWords.setTextColor(activity.getResources().getColor(R.color.color_7F3C0E));

                // The point color is a literal ARGB int with full alpha, set directly rather than
                // read from resources like the text colors.
                drawable.setColor(0xFF7F3C0E);
                break;
            case 1:
                feedBg.setImageResource(R.mipmap.bookstore_feed_recommend_blue_bg);
                feedLine.setImageResource(R.mipmap.bookstore_feed_recommend_blue_line);

                feedIntroduce.setTextColor(activity.getResources().getColor(R.color.color_0E347F));
                feedBookName.setTextColor(activity.getResources().getColor(R.color.color_0A2673));
                feedTag.setTextColor(activity.getResources().getColor(R.color.color_0E347F));
                feedWords.setTextColor(activity.getResources().getColor(R.color.color_0E347F));

                drawable.setColor(0xFF0E347F);
                break;
            default:
                feedBg.setImageResource(R.mipmap.bookstore_feed_recommend_green_bg);
                feedLine.setImageResource(R.mipmap.bookstore_feed_recommend_green_line);

                feedIntroduce.setTextColor(activity.getResources().getColor(R.color.color_066924));
                feedBookName.setTextColor(activity.getResources().getColor(R.color.color_025021));
                feedTag.setTextColor(activity.getResources().getColor(R.color.color_066924));
                feedWords.setTextColor(activity.getResources().getColor(R.color.color_066924));

                drawable.setColor(0xFF066924);
                break;
        }
        Map<String, String> args = new HashMap<>();
        args.put("plv", String.valueOf(pageLevel));
        // pageLevel is copied into args when the item is bound, while the trace string is built
        // only when the click happens.
        rootView.setOnClickListener(v -> {
            viewHolderListener.onClickListener(feedItem,
                    BiStoreEngine.getInstance().buildTraceWithArgs(renderObject.getBookTrace(), "33-9-2", feedItem.id + "", args),
                    feedBlockId, feedModuleId);
        });
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // All three image views drop their bitmaps on recycle, including the themed background and
        // line. An exception from one call skips the remaining calls and is logged rather than
        // thrown.
        try {
            feedBg.setImageBitmap(null);
            feedLine.setImageBitmap(null);
            feedCover.setImageBitmap(null);
        }catch (Exception e){
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

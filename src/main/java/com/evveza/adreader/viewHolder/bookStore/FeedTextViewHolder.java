/*
 * Shows the first rank item of a feed block as a text excerpt, a book name in 《》 and a button
 * label, and reports clicks with a trace built from the render object's book trace. The excerpt is
 * cut to at most 400 characters and then shortened by splitSource to end at its last sentence
 * delimiter.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class FeedTextViewHolder extends BaseViewHolder {

    private TextView feedBookContent;
    private TextView feedBookName;
    private TextView feedBookBtn;

    public FeedTextViewHolder(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);

        feedBookContent = rootView.findViewById(R.id.bookstore_feed_text_content);
        feedBookName = rootView.findViewById(R.id.bookstore_feed_text_book_name);
        feedBookBtn = rootView.findViewById(R.id.bookstore_feed_text_btn);

    }

    @Override
    public void renderView(Object o, ViewHolderListener listener) {
        super.renderView(o, listener);
        BookStoreRenderObject itemObject = (BookStoreRenderObject) o;

        String feedBlockId = itemObject.feedBlockId + "";
        String feedModuleId = itemObject.feedModuleId + "";

        List<Object> list = itemObject.map.get(itemObject.mapKey);
        // An absent or empty list keeps the previous content.
        if (null == list || list.isEmpty()) {
            return;
        }
        RankBlock.RankItem item = (RankBlock.RankItem) list.get(0);
        // Only the shown item's id is kept, stored with the value false.
        idList.clear();
        idList.put(item.id, false);
        // With an empty description the content view keeps its previous text. The shortened text
        // is written back into the item, so a later bind cuts a string that has already been cut;
        // because it then ends at a delimiter, the result stays the same.
        if (!TextUtils.isEmpty(item.description)) {
            if (item.description.length() > 400) {
                item.description = item.description.substring(0, 400);
            }
            item.description = splitSource(item.description, '/', '。', '！', '?');
            feedBookContent.setText(item.description);
        }
        feedBookName.setText("《" + item.bookName+"》");
        feedBookBtn.setText(item.title);

        String column = "33-9-2";

        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(this.pageLevel));

        rootView.setOnClickListener(v -> {
            String trace = BiStoreEngine.getInstance().buildTraceWithArgs(itemObject.getBookTrace(), column, item.id + "", params);
            listener.onClickListener(item, trace, feedBlockId, feedModuleId);
        });
    }

    /**
     * Returns str up to and including the last of its chars that appears in chars, so "ab。cd" with
     * '。' among them gives "ab。". If none is found it returns str unchanged, and for null or empty
     * input it returns null.
     */
    public String splitSource(String str, char... chars) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // 分隔符号
        int length = str.length();
        // Stops before index 0, so a delimiter that occurs only at the start does not count:
        // "。abc" comes back whole.
        for (int i=length-1 ; i>0; i--) {
            char c = str.charAt(i);
            for (char cc : chars) {
                if (c == cc) {
                    return str.substring(0, i+1);
                }
            }
        }
        return str;
    }
}

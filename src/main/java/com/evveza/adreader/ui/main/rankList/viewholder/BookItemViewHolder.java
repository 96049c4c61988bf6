/*
 * Binds one ranked book, a BookVaultRankListBean, to a list row. The row shows the cover, name,
 * category with word count, rank badge, an optional new-entry or rising-fast tag, and reader-count
 * text. instantiateUI must run before renderView, because renderView uses the views and the
 * activity it stores. A tap logs a click event with the trace set through setTrace, then opens
 * either the book detail page or the reader. A two-second guard ignores repeated taps. Any
 * exception during binding is printed and leaves the row partly filled.
 */
package com.evveza.adreader.ui.main.rankList.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BookItemViewHolder extends BaseViewHolder {
    private RelativeLayout bgLayout;
    private ImageView coverView;
    private TextView nameView, typeView;
    private TextView sortView,hotView, sortNormalView,newIntoView, raiseFastView;
    private ImageView sortBgView;
    private Activity activity;
    //点击时间间隔
    private long lastClickTime = 0L;
    /**
     * Trace prefix passed to logEvent and buildTrace on click. It stays null until setTrace is
     * called.
     */
    private String trace;

    public BookItemViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        this.activity = activity;
        bgLayout = rootView.findViewById(R.id.rl_bg);
        coverView = rootView.findViewById(R.id.iv_cover);
        nameView = rootView.findViewById(R.id.tv_book_name);
        typeView = rootView.findViewById(R.id.tv_book_type);

        sortView = rootView.findViewById(R.id.tv_sort);
        sortNormalView = rootView.findViewById(R.id.tv_sort_normal);
        sortBgView = rootView.findViewById(R.id.iv_sort_bg);

        hotView = rootView.findViewById(R.id.tv_hot);
        newIntoView = rootView.findViewById(R.id.tv_new_into_list);
        raiseFastView = rootView.findViewById(R.id.tv_raise_fast);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        try {
            if (obj instanceof BookVaultRankListBean) {
                BookVaultRankListBean bean = (BookVaultRankListBean) obj;
                // Keeps a single entry for this row: the book id, mapped to whether its source
                // equals 3.
                idList.clear();
                idList.put(bean.getId(), 3 == bean.getSource());

                ImageLoader.loadRoundedImage(coverView, bean.getBookPic(), 5);
                nameView.setText(bean.getBookName());
                typeView.setText(bean.getClassifySecondName() + " | " + AppHelper.formatWanCount(bean.getWords()) + "万字");
                int sort = bean.getSort();

                // Both tags are hidden first because a recycled row may still show the tag of a
                // previous book.
                newIntoView.setVisibility(View.GONE);
                raiseFastView.setVisibility(View.GONE);
                // Fresh params on every bind place the name at the left edge and to the left of
                // the rank badge. A later addRule with LEFT_OF replaces that anchor with the
                // visible tag when iconId is 7 or 8.
                RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                nameParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_sort_bg);
                if (bean.getIconId() == 7) {
                    newIntoView.setVisibility(View.VISIBLE);
                    nameParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_new_into_list);
                } else if (bean.getIconId() == 8) {
                    raiseFastView.setVisibility(View.VISIBLE);
                    nameParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_raise_fast);
                }

                // sort is zero-based. Example: sort 4 shows "5" in the plain text view in
                // color_ff8d90 with no badge. Sort 0, 1 and 2 show "1" to "3" in white over the
                // person_jinse, person_yinse or person_tongse badge.
                if (sort > 2) {
                    sortNormalView.setText((sort + 1) + "");
                    // INVISIBLE keeps these views' space in the layout, unlike the GONE used for
                    // sortNormalView below.
                    sortView.setVisibility(View.INVISIBLE);
                    sortNormalView.setVisibility(View.VISIBLE);
                    sortNormalView.setTextColor(activity.getResources().getColor(R.color.color_ff8d90));
                    sortBgView.setVisibility(View.INVISIBLE);
                } else {
                    sortView.setText((sort + 1) + "");
                    sortView.setVisibility(View.VISIBLE);
                    sortNormalView.setVisibility(View.GONE);
                    sortView.setTextColor(activity.getResources().getColor(R.color.color_white));
                    sortBgView.setVisibility(View.VISIBLE);

                    if (sort == 0) {
                        sortBgView.setBackgroundResource(R.drawable.person_jinse);
                    } else if (sort == 1) {
                        sortBgView.setBackgroundResource(R.drawable.person_yinse);
                    } else if (sort == 2) {
                        sortBgView.setBackgroundResource(R.drawable.person_tongse);
                    }
                }
                nameView.setLayoutParams(nameParams);


                // A new listener is set on each bind, so it always captures the bean currently
                // shown.
                bgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: a tap at time t is handled and sets lastClickTime to t + 2000,
                        // so taps within the next two seconds do nothing.
                        if (System.currentTimeMillis() > lastClickTime) {
                            int bookId = bean.getId();
                            BiStoreEngine.getInstance().logEvent("44-1-5", "click", BiStoreEngine.getInstance().buildParams(bookId, trace, ""));
                            String itemTrace = BiStoreEngine.getInstance().buildTrace(trace, "44-1-5", bookId + "");
                            // An isGoRead value of 2 opens the detail page; any other value opens
                            // the reader directly.
                            if (bean.getIsGoRead() == 2) {
                                BookDetailActivity.start(activity, bookId, itemTrace);
                            } else {
                                AppHelper.openBookReader(activity, false, bookId, 0, itemTrace);
                            }
                            lastClickTime = System.currentTimeMillis() + 2000L;
                        }
                    }
                });

                String readerDesc = bean.getReaderDesc();
                String units = bean.getUnits();
                // hotView changes only when both parts are non-empty; otherwise it keeps the text
                // it already had.
                if (readerDesc != null && readerDesc.length() > 0 && units != null && units.length() > 0) {
                    hotView.setText(readerDesc + units);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before a tap for the click event and the opened page to carry a trace.
     */
    public void setTrace(String trace) {
        this.trace = trace;
    }
}

/*
 * Binds one book entry of a search result list to its row view. instantiateUI finds the child
 * views through the base class's rootView. renderView then reads the SearchRenderObject in
 * viewRenderObject, fills in the cover, texts, first tag and an author/role badge, reports
 * impression events, and rearranges RelativeLayout rules according to whether the book has an
 * original name. For an exact-match result at layout position 0 it also shows an add-to-shelf
 * button and a read button, and the whole row's click is forwarded to the ViewHolderListener.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.search.model.BookSearchResult;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYUtils;
import com.evveza.common.util.GradientDrawableBuilder;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import java.util.HashMap;

/**
 * 书籍
 */
public class SearchResultViewHolder extends BaseViewHolder {

    //最顶部状态（作者，角色）
    private TextView bookOrAuthor;
    /**
     * Filled again on every renderView call, because a recycled holder keeps the texts, visibility
     * and layout rules from its previous book.
     */
    private ImageView coverView;
    private TextView bookName;
    private TextView bookDes;
    private TextView authName;
    private TextView readerNum;
    private TextView bookTag;
    private TextView bookOriName;
    private LinearLayout bottomContainer;

    private LinearLayout bottomBtnRoot;
    private TextView bottomBtnAddShelf;
    private TextView bottomBtnRead;

    public SearchResultViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View v, Activity activity) {
        // The lookups below use the base class's rootView, not the v argument.
        super.instantiateUI(v, activity);
        bookOrAuthor = rootView.findViewById(R.id.tv_book_author_name);
        coverView = rootView.findViewById(R.id.vh_search_result_cover);
        bookName = rootView.findViewById(R.id.vh_search_result_title);
        bookDes = rootView.findViewById(R.id.vh_search_result_des);
        authName = rootView.findViewById(R.id.vh_search_result_auth_name);
        readerNum = rootView.findViewById(R.id.vh_search_result_num);
        bookTag = rootView.findViewById(R.id.vh_search_result_tag);
        bookOriName = rootView.findViewById(R.id.vh_search__book_ori_name);

        bottomContainer = rootView.findViewById(R.id.vh_search_bottom_container);
        bottomBtnRoot = rootView.findViewById(R.id.vh_search_bottom_btn_root);
        bottomBtnAddShelf = rootView.findViewById(R.id.vh_search_bottom_btn_addBookShelf);
        bottomBtnRead = rootView.findViewById(R.id.vh_search_bottom_btn_gotoRead);
    }

    @Override
    public void renderView(Object bean, ViewHolderListener listener) {
        // The base call comes before the cast below, which reads viewRenderObject; any other type
        // there throws ClassCastException.
        super.renderView(bean, listener);
        SearchRenderObject renderBean = (SearchRenderObject) viewRenderObject;
        BookSearchResult.SearchBook listBean = renderBean.listBean;
        // Impression parameters for event 40-4-11: sortValue, result position, the fixed type
        // "book" and source. Only source 1 adds preCfgId and preId. They are handed to the row's
        // YYRelativeLayout.
        HashMap<String, String> logPs = new HashMap<>();
        logPs.put("sortValue", renderBean.sortValue);
        logPs.put("pos", renderBean.resultIndex + "");
        logPs.put("type", "book");
        logPs.put("source", String.valueOf(renderBean.source));
        if (renderBean.source == 1) {
            logPs.put("cfgId", renderBean.preCfgId);
            logPs.put("id", renderBean.preId);
        }
        ((YYRelativeLayout) rootView).setBiDataAndReport("40-4-11", listBean.id, renderBean.trace, logPs);

        ImageUtils.ImageLoader.display(coverView, listBean.bookPic, 2);
        bookName.setText(Html.fromHtml(LanguageUtil.getRealStr(listBean.bookName)));
        authName.setText(Html.fromHtml(LanguageUtil.getRealStr(listBean.authorName)));
        readerNum.setText(listBean.wordsDesc);
        // recommend is preferred and intro is used only when recommend is exactly empty; either
        // has its whitespace removed and is rendered as HTML after LanguageUtil.getRealStr.
        if (listBean.recommend.equals(""))
            bookDes.setText(Html.fromHtml(LanguageUtil.getRealStr(AppHelper.removeWhitespace(listBean.intro))));
        else
            bookDes.setText(Html.fromHtml(LanguageUtil.getRealStr(AppHelper.removeWhitespace(listBean.recommend))));
        //获取标签
        String tag = listBean.tag.split(",")[0];
        // Only the first comma-separated tag is shown, so "A,B" shows "A". An empty tag string
        // splits to one empty element and hides the label. Visibility is set on both branches so a
        // recycled row does not keep its old state.
        if (TextUtils.isEmpty(tag)) {
            bookTag.setVisibility(View.GONE);
        } else {
            bookTag.setVisibility(View.VISIBLE);
            bookTag.setText(Html.fromHtml(LanguageUtil.getRealStr(tag)));
            // Tags carrying HTML color markup get the bg_fd454a_line_button_15 background, and any
            // other tag gets the default tag background.
            if (tag.contains("color=#")) {
                bookTag.setBackgroundResource(R.drawable.bg_fd454a_line_button_15);
            } else {
                bookTag.setBackgroundResource(R.drawable.book_store_view_holder_tag1);
            }
        }

        // Event 15-4-1 is logged on every bind; ori is "1" without an original book name and "2"
        // with one.
        HashMap<String, String> logPsX = new HashMap<>();
        logPsX.put("tipsStyle", String.valueOf(listBean.tipsStyle));
        logPsX.put("bookId", String.valueOf(listBean.id));
        logPsX.put("source", String.valueOf(listBean.source));
        logPsX.put("ori", TextUtils.isEmpty(listBean.getOriginBookName()) ? "1" : "2");
        BiStoreEngine.getInstance().logEvent("15-4-1", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,
                        renderBean.trace, logPsX));

        // One builder with 2dp corners serves both badges. tipsStyle 1 shows "作者" (author), 2
        // shows "角色" (role), and any other value hides the badge.
        GradientDrawableBuilder builder = GradientDrawableBuilder.newBuilder().cornerRadius(Util.Size.dp2px(2.0F));
        if (listBean.tipsStyle == 1) {
            bookOrAuthor.setVisibility(View.VISIBLE);
            bookOrAuthor.setText("作者");
            bookOrAuthor.setBackground(builder.solidColor(ContextCompat.getColor(bookOrAuthor.getContext(), R.color.color_EF826D)).build());
        } else if (listBean.tipsStyle == 2) {
            bookOrAuthor.setVisibility(View.VISIBLE);
            bookOrAuthor.setText("角色");
            bookOrAuthor.setBackground(builder.solidColor(ContextCompat.getColor(bookOrAuthor.getContext(), R.color.color_B7875D)).build());
        } else {
            bookOrAuthor.setVisibility(View.GONE);
        }

        // The params are edited in place. Each branch removes the rule the other branch adds
        // before adding its own; otherwise a recycled row could hold both BELOW and
        // ALIGN_PARENT_TOP, or both BELOW and ALIGN_BOTTOM.
        RelativeLayout.LayoutParams desLp = (RelativeLayout.LayoutParams) bookDes.getLayoutParams();
        RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        //如果有原书籍名，则显示原书籍名
        String originBookName = listBean.getOriginBookName();
        // With an original name, the description sits 6dp below the "原名：" line and the bottom
        // container follows the description with 6dp above and 13dp below, so the row grows with
        // the text.
        if (!TextUtils.isEmpty(originBookName)) {
            bookOriName.setText("原名：" + originBookName);
            bookOriName.setVisibility(View.VISIBLE);

            //设置简介的布局
            desLp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            desLp.addRule(RelativeLayout.BELOW, R.id.vh_search__book_ori_name);
            desLp.topMargin = Util.Size.dp2px(6.0F);
            //设置底部容器的布局
            containerLp.removeRule(RelativeLayout.ALIGN_BOTTOM);
            containerLp.addRule(RelativeLayout.BELOW, R.id.vh_search_result_des);
            containerLp.topMargin = Util.Size.dp2px(6.0F);
            containerLp.bottomMargin = Util.Size.dp2px(13.0F);
        } else {
            // Without one, the description is pinned 40dp from the parent top and the bottom
            // container aligns with the cover's bottom edge, with its margins reset to 0.
            bookOriName.setVisibility(View.GONE);

            //设置简介的布局
            desLp.removeRule(RelativeLayout.BELOW);
            desLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            desLp.topMargin = Util.Size.dp2px(40.0F);
            //设置底部容器的布局
            containerLp.removeRule(RelativeLayout.BELOW);
            containerLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.vh_search_result_cover);
            containerLp.topMargin = 0;
            containerLp.bottomMargin = 0;
        }

        //如果当前是精确匹配的第一条展示加入书架按钮
        if (listBean.isMatchAll == 1 && getLayoutPosition() == 0) {
            bottomBtnRoot.setVisibility(View.VISIBLE);
            HashMap<String, String> logPsXx = new HashMap<>();
            int color;
            String btnText;
            // Label and colour reflect the shelf state at bind time: grey "已加入书架" with type 2 when
            // BookShelfManager already holds the id, otherwise dark "加入书架" with type 1. The type
            // goes into the 40-4-12 show event.
            if (BookShelfManager.getInstance().containsBook(listBean.id)) {
                color = ContextCompat.getColor(bottomBtnAddShelf.getContext(), R.color.color_B3B3B3);
                btnText = "已加入书架";
                logPsXx.put("type", "2");
            } else {
                color = ContextCompat.getColor(bottomBtnAddShelf.getContext(), R.color.color_222222);
                bottomBtnAddShelf.setTextColor(color);
                btnText = "加入书架";
                logPsXx.put("type", "1");
            }
            BiStoreEngine.getInstance().logEvent("40-4-12", "show",
                    BiStoreEngine.getInstance().buildParamsWithArgs(listBean.id,
                            renderBean.trace, logPsXx));
            BiStoreEngine.getInstance().logEvent("40-4-13", "show",
                    new HashMap<>());

            bottomBtnAddShelf.setText(btnText);
            bottomBtnAddShelf.setTextColor(color);
            // The background must be a GradientDrawable or this cast throws; its 0.5dp stroke is
            // recoloured to match the text.
            GradientDrawable bg = (GradientDrawable) bottomBtnAddShelf.getBackground();
            bg.setStroke(YYUtils.dip2px(bottomBtnAddShelf.getContext(), 0.5f), color);
            bottomBtnAddShelf.setOnClickListener(v -> {
                HashMap<String, String> logParams = new HashMap<>();
                // The branch is chosen from the button's current text, and both the simplified and
                // the traditional label are accepted. After a successful add, the next click takes
                // the else branch and only logs type 2.
                if ("加入书架".equals(bottomBtnAddShelf.getText().toString()) ||
                        "加入書架".equals(bottomBtnAddShelf.getText().toString())) {
                    //优先显示原书籍名
                    String originName = listBean.getOriginBookName();
                    // The shelf entry's name is the original name if present. Otherwise it is
                    // bookName, with HTML stripped when it starts with "<". If bookName is empty
                    // too, it is an empty string.
                    String bookName = !TextUtils.isEmpty(originName) ? originName :
                            !TextUtils.isEmpty(listBean.bookName) ? (listBean.bookName.startsWith("<") ? Html.fromHtml(listBean.bookName).toString() :
                                    listBean.bookName) : "";
                    BookInfo bookInfo = new BookInfo();
                    bookInfo.setSiteBookID(listBean.id);
                    bookInfo.setName(bookName);
                    bookInfo.setImageUrl(listBean.bookPic);
                    bookInfo.setFinished(listBean.fullFlag == 1);
                    bookInfo.setAuthor(listBean.authorName);
                    bookInfo.setTips(listBean.tipsStyle + "");
                    int bookId = listBean.id + 1;
                    BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, bookId,
                            true, false, true);
                    // The toast, label, text colour and stroke switch to the added state at once,
                    // without asking BookShelfManager again.
                    ToastUtil.showToast(bottomBtnAddShelf.getContext(), "已加入书架", Toast.LENGTH_SHORT);
                    bottomBtnAddShelf.setText("已加入书架");
                    bottomBtnAddShelf.setTextColor(ContextCompat.getColor(bottomBtnAddShelf.getContext(), R.color.color_B3B3B3));
                    GradientDrawable bg2 = (GradientDrawable) bottomBtnAddShelf.getBackground();
                    bg2.setStroke(YYUtils.dip2px(bottomBtnAddShelf.getContext(), 0.5f), ContextCompat.getColor(bottomBtnAddShelf.getContext(), R.color.color_B3B3B3));

                    logParams.put("type", "1");
                }else {
                    logParams.put("type", "2");
                }
                // The 40-4-12 click is logged on both branches: type 1 for an add, 2 when the book
                // was already on the shelf.
                BiStoreEngine.getInstance().logEvent("40-4-12", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(listBean.id,
                                renderBean.trace, logParams));
            });
        } else bottomBtnRoot.setVisibility(View.GONE);

        // Logs the 40-4-13 click, extends the trace with 44-2-4 and the book id, and opens
        // jumpUrl. The button's context is cast to Activity, so the row must be inflated with one.
        // The row click set below passes bean, click index, id and the plain-text title to the
        // listener.
        bottomBtnRead.setOnClickListener(v -> {
            BiStoreEngine.getInstance().logEvent("40-4-13", "click", new HashMap<>());
            String trace = BiStoreEngine.getInstance().buildTrace(renderBean.trace, "44-2-4", listBean.id + "");
            AppHelper.jumpToUrl((Activity) bottomBtnRead.getContext(), listBean.jumpUrl, "", trace);
        });
        ((YYRelativeLayout) rootView).setOnClickListener((v, i) -> listener.onClickListener(bean, i,
                listBean.id, Html.fromHtml(LanguageUtil.getRealStr(listBean.bookName)).toString()));
    }

}

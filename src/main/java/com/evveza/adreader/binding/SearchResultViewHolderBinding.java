/*
 * Binds the module_view_holder_search_result layout, whose root is a YYRelativeLayout, into twelve
 * typed view fields for a search result row. Both inflate overloads funnel into bind, which is
 * also the entry point for a view inflated elsewhere. bind checks the twelve ids in a fixed order
 * and calls the private constructor only when all are present. A missing id ends in a
 * NullPointerException naming that id, so no partly bound instance escapes. Instances only hold
 * references and add no behaviour beyond getRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class SearchResultViewHolderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final YYRelativeLayout rootView;

    /**
     * Comes from tv_book_author_name, which is a separate view from resultAuthName (bound from
     * vh_search_result_auth_name). bind requires both and binds them independently.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView authorName;

    /**
     * Bound from vh_search__book_ori_name, whose id has a double underscore. A layout id spelled
     * with a single underscore would not match, and bind would throw.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView oriName;

    @androidx.annotation.NonNull
    public final AppCompatTextView addBookShelfButton;

    @androidx.annotation.NonNull
    public final AppCompatTextView gotoReadButton;

    @androidx.annotation.NonNull
    public final LinearLayout bottomBtnRoot;

    @androidx.annotation.NonNull
    public final LinearLayout bottomContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView resultAuthName;

    @androidx.annotation.NonNull
    public final ImageView resultCover;

    @androidx.annotation.NonNull
    public final AppCompatTextView resultDes;

    @androidx.annotation.NonNull
    public final AppCompatTextView resultNum;

    @androidx.annotation.NonNull
    public final AppCompatTextView resultTag;

    @androidx.annotation.NonNull
    public final AppCompatTextView resultTitle;

    /**
     * Called only from bind once every lookup has succeeded. Arguments are positional, and ten of
     * them share the AppCompatTextView type, so swapping two of them still compiles but binds the
     * wrong view to a field.
     */
    private SearchResultViewHolderBinding(@androidx.annotation.NonNull YYRelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView tvBookAuthorName,
            @androidx.annotation.NonNull AppCompatTextView vhSearchBookOriName,
            @androidx.annotation.NonNull AppCompatTextView vhSearchBottomBtnAddBookShelf,
            @androidx.annotation.NonNull AppCompatTextView vhSearchBottomBtnGotoRead,
            @androidx.annotation.NonNull LinearLayout vhSearchBottomBtnRoot,
            @androidx.annotation.NonNull LinearLayout vhSearchBottomContainer,
            @androidx.annotation.NonNull AppCompatTextView vhSearchResultAuthName,
            @androidx.annotation.NonNull ImageView vhSearchResultCover,
            @androidx.annotation.NonNull AppCompatTextView vhSearchResultDes,
            @androidx.annotation.NonNull AppCompatTextView vhSearchResultNum,
            @androidx.annotation.NonNull AppCompatTextView vhSearchResultTag,
            @androidx.annotation.NonNull AppCompatTextView vhSearchResultTitle) {
        this.rootView = rootView;
        this.authorName = tvBookAuthorName;
        this.oriName = vhSearchBookOriName;
        this.addBookShelfButton = vhSearchBottomBtnAddBookShelf;
        this.gotoReadButton = vhSearchBottomBtnGotoRead;
        this.bottomBtnRoot = vhSearchBottomBtnRoot;
        this.bottomContainer = vhSearchBottomContainer;
        this.resultAuthName = vhSearchResultAuthName;
        this.resultCover = vhSearchResultCover;
        this.resultDes = vhSearchResultDes;
        this.resultNum = vhSearchResultNum;
        this.resultTag = vhSearchResultTag;
        this.resultTitle = vhSearchResultTitle;
    }

    /**
     * Returns the YYRelativeLayout type, so callers need no cast to reach members specific to that
     * class.
     */
    @Override
    @androidx.annotation.NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root element's layout_ attributes are not applied and nothing is
     * attached. Use the three-argument form with a parent when the row's layout params matter.
     */
    @androidx.annotation.NonNull
    public static SearchResultViewHolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchResultViewHolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the row root that bind expects. parent,
        // when non-null, still provides layout params for it.
        View root = inflater.inflate(R.layout.module_view_holder_search_result, parent, false);
        // With attachToParent true and parent null, addView throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchResultViewHolderBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id of the current lookup, so the error after the labeled block can name the
        // first missing view.
        int id;
        missingId: {
            // This order decides which id is reported. For example, if both vh_search_result_cover
            // and vh_search_result_title are missing, the cover lookup fails first, id stays
            // R.id.vh_search_result_cover, and the title is never searched.
            id = R.id.tv_book_author_name;
            AppCompatTextView tvBookAuthorName = rootView.findViewById(R.id.tv_book_author_name);
            if (tvBookAuthorName != null) {
                id = R.id.vh_search__book_ori_name;
                AppCompatTextView vhSearchBookOriName = rootView.findViewById(R.id.vh_search__book_ori_name);
                if (vhSearchBookOriName != null) {
                    id = R.id.vh_search_bottom_btn_addBookShelf;
                    AppCompatTextView vhSearchBottomBtnAddBookShelf = rootView.findViewById(R.id.vh_search_bottom_btn_addBookShelf);
                    if (vhSearchBottomBtnAddBookShelf != null) {
                        id = R.id.vh_search_bottom_btn_gotoRead;
                        AppCompatTextView vhSearchBottomBtnGotoRead = rootView.findViewById(R.id.vh_search_bottom_btn_gotoRead);
                        if (vhSearchBottomBtnGotoRead != null) {
                            id = R.id.vh_search_bottom_btn_root;
                            LinearLayout vhSearchBottomBtnRoot = rootView.findViewById(R.id.vh_search_bottom_btn_root);
                            if (vhSearchBottomBtnRoot != null) {
                                id = R.id.vh_search_bottom_container;
                                LinearLayout vhSearchBottomContainer = rootView.findViewById(R.id.vh_search_bottom_container);
                                if (vhSearchBottomContainer != null) {
                                    id = R.id.vh_search_result_auth_name;
                                    AppCompatTextView vhSearchResultAuthName = rootView.findViewById(R.id.vh_search_result_auth_name);
                                    if (vhSearchResultAuthName != null) {
                                        id = R.id.vh_search_result_cover;
                                        ImageView vhSearchResultCover = rootView.findViewById(R.id.vh_search_result_cover);
                                        if (vhSearchResultCover != null) {
                                            id = R.id.vh_search_result_des;
                                            AppCompatTextView vhSearchResultDes = rootView.findViewById(R.id.vh_search_result_des);
                                            if (vhSearchResultDes != null) {
                                                id = R.id.vh_search_result_num;
                                                AppCompatTextView vhSearchResultNum = rootView.findViewById(R.id.vh_search_result_num);
                                                if (vhSearchResultNum != null) {
                                                    id = R.id.vh_search_result_tag;
                                                    AppCompatTextView vhSearchResultTag = rootView.findViewById(R.id.vh_search_result_tag);
                                                    if (vhSearchResultTag != null) {
                                                        id = R.id.vh_search_result_title;
                                                        AppCompatTextView vhSearchResultTitle = rootView.findViewById(R.id.vh_search_result_title);
                                                        if (vhSearchResultTitle != null) {
                                                            // The cast requires the root to be a
                                                            // YYRelativeLayout. A root of any other class throws
                                                            // ClassCastException even though all twelve views
                                                            // were found.
                                                            return new SearchResultViewHolderBinding((YYRelativeLayout) rootView,
                                                                    tvBookAuthorName, vhSearchBookOriName, vhSearchBottomBtnAddBookShelf,
                                                                    vhSearchBottomBtnGotoRead, vhSearchBottomBtnRoot, vhSearchBottomContainer,
                                                                    vhSearchResultAuthName, vhSearchResultCover, vhSearchResultDes,
                                                                    vhSearchResultNum, vhSearchResultTag, vhSearchResultTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever any check above failed. Leaving the block skips the constructor and
            // goes to the error report.
            break missingId;
        }
        // Resolves the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the module_view_holder_classify_content_theme layout to one object that holds its
 * YYRelativeLayout root and eight child views in final typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind finds each child by id in a fixed order and throws on the first one absent, so it never
 * returns a partly filled object. Only the private constructor sets the fields, and only bind
 * calls it, so a returned binding holds no null view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

/**
 * The type Module view holder classify content theme binding.
 */
public final class ModuleViewHolderClassifyContentThemeBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private because getRoot exposes it. bind casts the inflated root to YYRelativeLayout, so a
     * layout whose top element has any other class fails there with a ClassCastException.
     */
    @NonNull
    private final YYRelativeLayout rootView;

    @NonNull
    public final CardView classifyContentThemeCoverBottom;

    @NonNull
    public final ImageView classifyContentThemeLeftCover;

    @NonNull
    public final AppCompatTextView classifyContentThemeLeftTitle;

    @NonNull
    public final AppCompatTextView recommendOneTv;

    @NonNull
    public final View recommendThreeLine;

    @NonNull
    public final AppCompatTextView recommendThreeTv;

    @NonNull
    public final View recommendTwoLine;

    @NonNull
    public final AppCompatTextView recommendTwoTv;

    private ModuleViewHolderClassifyContentThemeBinding(@NonNull YYRelativeLayout rootView,
            @NonNull CardView classifyContentThemeCoverBottom,
            @NonNull ImageView classifyContentThemeLeftCover,
            @NonNull AppCompatTextView classifyContentThemeLeftTitle,
            @NonNull AppCompatTextView recommendOneTv, @NonNull View recommendThreeLine,
            @NonNull AppCompatTextView recommendThreeTv, @NonNull View recommendTwoLine,
            @NonNull AppCompatTextView recommendTwoTv) {
        this.rootView = rootView;
        this.classifyContentThemeCoverBottom = classifyContentThemeCoverBottom;
        this.classifyContentThemeLeftCover = classifyContentThemeLeftCover;
        this.classifyContentThemeLeftTitle = classifyContentThemeLeftTitle;
        this.recommendOneTv = recommendOneTv;
        this.recommendThreeLine = recommendThreeLine;
        this.recommendThreeTv = recommendThreeTv;
        this.recommendTwoLine = recommendTwoLine;
        this.recommendTwoTv = recommendTwoTv;
    }

    /**
     * Narrows the interface's View return type to the layout's actual root class, so callers need
     * no cast. It returns the same instance on every call.
     */
    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate module view holder classify content theme binding.
     *
     * @param layoutInflater the layout inflater
     * @return the module view holder classify content theme binding
     */
    @NonNull
    public static ModuleViewHolderClassifyContentThemeBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params. Use the three-argument form when a container is known.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate module view holder classify content theme binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the module view holder classify content theme binding
     */
    @NonNull
    public static ModuleViewHolderClassifyContentThemeBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root; with true it would
        // return the parent, and bind needs the root. The parent is still passed so the root's
        // layout_ attributes produce matching layout params.
        View root = layoutInflater.inflate(R.layout.module_view_holder_classify_content_theme, parent, false);
        // Adding the root by hand gives the same tree as inflating attached. A true flag needs a
        // non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind module view holder classify content theme binding.
     *
     * @param rootView the root view
     * @return the module view holder classify content theme binding
     */
    @NonNull
    public static ModuleViewHolderClassifyContentThemeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the view that failed.
        // For example, if recommend_three_line is absent, the first four lookups succeed and the
        // fifth returns null. id then still holds R.id.recommend_three_line when control reaches
        // the throw.
        missingId: {
            id = R.id.classify_content_theme_cover_bottom;
            CardView classifyContentThemeCoverBottom = rootView.findViewById(id);
            if (classifyContentThemeCoverBottom == null) {
                break missingId;
            }

            id = R.id.classify_content_theme_left_cover;
            ImageView classifyContentThemeLeftCover = rootView.findViewById(id);
            if (classifyContentThemeLeftCover == null) {
                break missingId;
            }

            id = R.id.classify_content_theme_left_title;
            AppCompatTextView classifyContentThemeLeftTitle = rootView.findViewById(id);
            if (classifyContentThemeLeftTitle == null) {
                break missingId;
            }

            id = R.id.recommend_one_tv;
            AppCompatTextView recommendOneTv = rootView.findViewById(id);
            if (recommendOneTv == null) {
                break missingId;
            }

            id = R.id.recommend_three_line;
            View recommendThreeLine = rootView.findViewById(id);
            if (recommendThreeLine == null) {
                break missingId;
            }

            id = R.id.recommend_three_tv;
            AppCompatTextView recommendThreeTv = rootView.findViewById(id);
            if (recommendThreeTv == null) {
                break missingId;
            }

            id = R.id.recommend_two_line;
            View recommendTwoLine = rootView.findViewById(id);
            if (recommendTwoLine == null) {
                break missingId;
            }

            id = R.id.recommend_two_tv;
            AppCompatTextView recommendTwoTv = rootView.findViewById(id);
            if (recommendTwoTv == null) {
                break missingId;
            }

            // Arguments are positional and several share a type (AppCompatTextView, View), so
            // their order must follow the constructor's parameters. The compiler would not catch
            // two swapped text views.
            return new ModuleViewHolderClassifyContentThemeBinding((YYRelativeLayout) rootView,
                    classifyContentThemeCoverBottom, classifyContentThemeLeftCover,
                    classifyContentThemeLeftTitle, recommendOneTv, recommendThreeLine,
                    recommendThreeTv, recommendTwoLine, recommendTwoTv);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // message names the view rather than a number. An id unknown to these resources would
        // throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing catches this. A layout that is out of step with these lookups therefore fails as
        // soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of R.layout.fragment_classify_rank, whose ConstraintLayout root contains a
 * SmartRefreshLayout, a RecyclerView and several smaller views, to typed public fields. inflate
 * creates the tree without letting the inflater attach it, then passes it to bind. bind finds the
 * seven child ids in order and either builds the binding or throws, naming the first id that is
 * absent. Every field of a constructed instance is therefore non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class FragmentClassifyRankBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final ConstraintLayout clFloat;
    @androidx.annotation.NonNull
    public final ConstraintLayout clTagSingle;
    @androidx.annotation.NonNull
    public final AppCompatImageView ivMark;
    @androidx.annotation.NonNull
    public final ImageView ivUp;
    /**
     * The lookup result is cast to this type on assignment, so a view of another class under the
     * refreshLayout id throws ClassCastException inside bind.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;
    @androidx.annotation.NonNull
    public final RecyclerView rlBookList;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvSingleTag;

    private FragmentClassifyRankBinding(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull ConstraintLayout clFloat,
            @androidx.annotation.NonNull ConstraintLayout clTagSingle,
            @androidx.annotation.NonNull AppCompatImageView ivMark,
            @androidx.annotation.NonNull ImageView ivUp,
            @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
            @androidx.annotation.NonNull RecyclerView rlBookList,
            @androidx.annotation.NonNull AppCompatTextView tvSingleTag) {
        this.root = root;
        this.clFloat = clFloat;
        this.clTagSingle = clTagSingle;
        this.ivMark = ivMark;
        this.ivUp = ivUp;
        this.refreshLayout = refreshLayout;
        this.rlBookList = rlBookList;
        this.tvSingleTag = tvSingleTag;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FragmentClassifyRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentClassifyRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that LayoutParams match its type; false keeps the returned
        // view as the layout root.
        View root = inflater.inflate(R.layout.fragment_classify_rank, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentClassifyRankBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Lookups run cl_float, cl_tag_single, iv_mark, iv_up, refreshLayout, rl_book_list, then
        // tv_single_tag. id is updated before each one, so the first null leaves it naming that
        // view; for example, a missing iv_up is reported as id/iv_up.
        missingId: {
            id = R.id.cl_float;
            ConstraintLayout clFloat = rootView.findViewById(id);
            if (clFloat != null) {
                id = R.id.cl_tag_single;
                ConstraintLayout clTagSingle = rootView.findViewById(id);
                if (clTagSingle != null) {
                    id = R.id.iv_mark;
                    AppCompatImageView ivMark = rootView.findViewById(id);
                    if (ivMark != null) {
                        id = R.id.iv_up;
                        ImageView ivUp = rootView.findViewById(id);
                        if (ivUp != null) {
                            id = R.id.refreshLayout;
                            // findViewById's generic result is cast on assignment, so an id bound
                            // to a different view class fails here with ClassCastException rather
                            // than with the missing-view error.
                            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                            if (refreshLayout != null) {
                                id = R.id.rl_book_list;
                                RecyclerView rlBookList = rootView.findViewById(id);
                                if (rlBookList != null) {
                                    id = R.id.tv_single_tag;
                                    AppCompatTextView tvSingleTag = rootView.findViewById(id);
                                    if (tvSingleTag != null) {
                                        // The root is cast only once all seven children have been
                                        // found.
                                        return new FragmentClassifyRankBinding((ConstraintLayout) rootView, clFloat, clTagSingle, ivMark, ivUp, refreshLayout, rlBookList, tvSingleTag);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the labeled block after a null lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

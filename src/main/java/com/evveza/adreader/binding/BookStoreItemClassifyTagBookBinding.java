/*
 * Wraps the views of the book_store_item_classify_tag_book layout so callers reach them through
 * typed fields instead of repeated lookups. inflateWithParent, or inflate, which calls it with no
 * parent, inflates the layout and hands the root to bind; bind can also be called directly on a
 * view that is already inflated. bind finds each required child by id, stops at the first one that
 * is absent and throws, and otherwise builds one instance whose final fields point at those views.
 * The children form four numbered slots, 0 to 3, each with a container, cover, shadow, tag, name
 * and description view, plus one top container.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

/**
 * Each field is final and is assigned once by the private constructor, so bind, inflate and
 * inflateWithParent are the only ways to get an instance.
 */
public final class BookStoreItemClassifyTagBookBinding implements ViewBinding {

    /**
     * First of the four slot containers. clItem0 to clItem3 line up by suffix with the cover,
     * shadow, tag, name and description fields of the same number, so code that fills slot n
     * should use the fields ending in n together.
     */
    @NonNull
    public final ConstraintLayout clItem0;

    @NonNull
    public final ConstraintLayout clItem1;

    @NonNull
    public final ConstraintLayout clItem2;

    @NonNull
    public final ConstraintLayout clItem3;

    /**
     * Looked up by cl_top; unlike the numbered fields, it has no counterpart in each slot.
     */
    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ImageView ivBookCover0;

    @NonNull
    public final ImageView ivBookCover1;

    @NonNull
    public final ImageView ivBookCover2;

    @NonNull
    public final ImageView ivBookCover3;

    /**
     * The shadow fields are typed as plain View, so bind applies no cast to them and accepts any
     * view class under these ids.
     */
    @NonNull
    public final View ivBottomShadow0;

    @NonNull
    public final View ivBottomShadow1;

    @NonNull
    public final View ivBottomShadow2;

    @NonNull
    public final View ivBottomShadow3;

    /**
     * bind casts the tag fields to YYImageView, so if the layout puts another view type under
     * iv_tag0 to iv_tag3, bind fails with ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final YYImageView ivTag0;

    @NonNull
    public final YYImageView ivTag1;

    @NonNull
    public final YYImageView ivTag2;

    @NonNull
    public final YYImageView ivTag3;

    /**
     * The bound root, which getRoot returns; the constructor takes it as its first argument, ahead
     * of all the child views.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Despite the name, bind passes the root view itself here, so tvClassifyTag and getRoot refer
     * to the same ConstraintLayout, and changes made through either reach the same view.
     */
    @NonNull
    public final ConstraintLayout tvClassifyTag;

    /**
     * tvDes0 to tvDes3 and tvName0 to tvName3 follow the same numbering as the slot containers.
     */
    @NonNull
    public final AppCompatTextView tvDes0;

    @NonNull
    public final AppCompatTextView tvDes1;

    @NonNull
    public final AppCompatTextView tvDes2;

    @NonNull
    public final AppCompatTextView tvDes3;

    @NonNull
    public final AppCompatTextView tvName0;

    @NonNull
    public final AppCompatTextView tvName1;

    @NonNull
    public final AppCompatTextView tvName2;

    @NonNull
    public final AppCompatTextView tvName3;

    /**
     * Arguments map in this order: root, the four slot containers, clTop, then covers, shadows and
     * tags 0 to 3, the tvClassifyTag view, and finally the descriptions before the names. Two
     * arguments of the same type could be swapped and the code would still compile while binding
     * the wrong view, so the call in bind must keep this exact order.
     */
    private BookStoreItemClassifyTagBookBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull YYImageView yYImageView, @NonNull YYImageView yYImageView2, @NonNull YYImageView yYImageView3, @NonNull YYImageView yYImageView4, @NonNull ConstraintLayout constraintLayout7, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView appCompatTextView8) {
        this.rootView = constraintLayout;
        this.clItem0 = constraintLayout2;
        this.clItem1 = constraintLayout3;
        this.clItem2 = constraintLayout4;
        this.clItem3 = constraintLayout5;
        this.clTop = constraintLayout6;
        this.ivBookCover0 = imageView;
        this.ivBookCover1 = imageView2;
        this.ivBookCover2 = imageView3;
        this.ivBookCover3 = imageView4;
        this.ivBottomShadow0 = view;
        this.ivBottomShadow1 = view2;
        this.ivBottomShadow2 = view3;
        this.ivBottomShadow3 = view4;
        this.ivTag0 = yYImageView;
        this.ivTag1 = yYImageView2;
        this.ivTag2 = yYImageView3;
        this.ivTag3 = yYImageView4;
        this.tvClassifyTag = constraintLayout7;
        this.tvDes0 = appCompatTextView;
        this.tvDes1 = appCompatTextView2;
        this.tvDes2 = appCompatTextView3;
        this.tvDes3 = appCompatTextView4;
        this.tvName0 = appCompatTextView5;
        this.tvName1 = appCompatTextView6;
        this.tvName2 = appCompatTextView7;
        this.tvName3 = appCompatTextView8;
    }

    /**
     * Checks the required ids one at a time in a fixed order, with one nested if per view.
     * findViewById searches the given view and its descendants, so the view passed in should be
     * the layout's root. Success needs all 25 child lookups to return non-null; the first null
     * falls through every remaining if to the throw at the end.
     */
    @NonNull
    public static BookStoreItemClassifyTagBookBinding bind(@NonNull View view) {
        // id is overwritten just before each lookup, so when the throw is reached it still holds
        // the id that failed. For example, if every view up to iv_tag1 is found but iv_tag2 is
        // absent, id equals R.id.iv_tag2 and the message ends with the resource name for
        // id/iv_tag2.
        int id = R.id.cl_item0;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_item0);
        if (constraintLayout != null) {
            id = R.id.cl_item1;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.cl_item1);
            if (constraintLayout2 != null) {
                id = R.id.cl_item2;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(R.id.cl_item2);
                if (constraintLayout3 != null) {
                    id = R.id.cl_item3;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) view.findViewById(R.id.cl_item3);
                    if (constraintLayout4 != null) {
                        id = R.id.cl_top;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) view.findViewById(R.id.cl_top);
                        if (constraintLayout5 != null) {
                            id = R.id.iv_book_cover0;
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_book_cover0);
                            if (imageView != null) {
                                id = R.id.iv_book_cover1;
                                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_book_cover1);
                                if (imageView2 != null) {
                                    id = R.id.iv_book_cover2;
                                    ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_book_cover2);
                                    if (imageView3 != null) {
                                        id = R.id.iv_book_cover3;
                                        ImageView imageView4 = (ImageView) view.findViewById(R.id.iv_book_cover3);
                                        if (imageView4 != null) {
                                            id = R.id.iv_bottom_shadow0;
                                            View findViewById = view.findViewById(R.id.iv_bottom_shadow0);
                                            if (findViewById != null) {
                                                id = R.id.iv_bottom_shadow1;
                                                View findViewById2 = view.findViewById(R.id.iv_bottom_shadow1);
                                                if (findViewById2 != null) {
                                                    id = R.id.iv_bottom_shadow2;
                                                    View findViewById3 = view.findViewById(R.id.iv_bottom_shadow2);
                                                    if (findViewById3 != null) {
                                                        id = R.id.iv_bottom_shadow3;
                                                        View findViewById4 = view.findViewById(R.id.iv_bottom_shadow3);
                                                        if (findViewById4 != null) {
                                                            id = R.id.iv_tag0;
                                                            YYImageView yYImageView = (YYImageView) view.findViewById(R.id.iv_tag0);
                                                            if (yYImageView != null) {
                                                                id = R.id.iv_tag1;
                                                                YYImageView yYImageView2 = (YYImageView) view.findViewById(R.id.iv_tag1);
                                                                if (yYImageView2 != null) {
                                                                    id = R.id.iv_tag2;
                                                                    YYImageView yYImageView3 = (YYImageView) view.findViewById(R.id.iv_tag2);
                                                                    if (yYImageView3 != null) {
                                                                        id = R.id.iv_tag3;
                                                                        YYImageView yYImageView4 = (YYImageView) view.findViewById(R.id.iv_tag3);
                                                                        if (yYImageView4 != null) {
                                                                            // The root is cast only after the 17 lookups above
                                                                            // succeed. If the passed view is not a
                                                                            // ConstraintLayout, this line throws
                                                                            // ClassCastException before the text views are
                                                                            // searched. The same reference later fills both
                                                                            // rootView and tvClassifyTag.
                                                                            ConstraintLayout constraintLayout6 = (ConstraintLayout) view;
                                                                            id = R.id.tv_des0;
                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_des0);
                                                                            if (appCompatTextView != null) {
                                                                                id = R.id.tv_des1;
                                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_des1);
                                                                                if (appCompatTextView2 != null) {
                                                                                    id = R.id.tv_des2;
                                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(R.id.tv_des2);
                                                                                    if (appCompatTextView3 != null) {
                                                                                        id = R.id.tv_des3;
                                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(R.id.tv_des3);
                                                                                        if (appCompatTextView4 != null) {
                                                                                            id = R.id.tv_name0;
                                                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) view.findViewById(R.id.tv_name0);
                                                                                            if (appCompatTextView5 != null) {
                                                                                                id = R.id.tv_name1;
                                                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) view.findViewById(R.id.tv_name1);
                                                                                                if (appCompatTextView6 != null) {
                                                                                                    id = R.id.tv_name2;
                                                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) view.findViewById(R.id.tv_name2);
                                                                                                    if (appCompatTextView7 != null) {
                                                                                                        id = R.id.tv_name3;
                                                                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) view.findViewById(R.id.tv_name3);
                                                                                                        if (appCompatTextView8 != null) {
                                                                                                            // The root goes first, and constraintLayout6 appears
                                                                                                            // a second time in the tvClassifyTag position.
                                                                                                            return new BookStoreItemClassifyTagBookBinding(constraintLayout6, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, imageView, imageView2, imageView3, imageView4, findViewById, findViewById2, findViewById3, findViewById4, yYImageView, yYImageView2, yYImageView3, yYImageView4, constraintLayout6, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8);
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
        }
        // Reached only when some lookup returned null. getResourceName turns the stored int id
        // into a name of the form package:id/entry, which is appended to the fixed prefix. If the
        // view's Resources cannot resolve that id, getResourceName throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BookStoreItemClassifyTagBookBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated root gets no layout params generated from a parent and
        // is returned unattached.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static BookStoreItemClassifyTagBookBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that match it.
        // attachToRoot is always false here, so this call never adds the view; the attachment is
        // done explicitly below.
        View inflate = layoutInflater.inflate(R.layout.book_store_item_classify_tag_book, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly. Attaching happens before bind, so if a child is missing, the exception is
        // thrown after the view has already been added to the parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind receives the freshly inflated root, not the parent, so the id search stays within
        // this layout's own tree.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object as tvClassifyTag, as set up by bind.
        return this.rootView;
    }
}

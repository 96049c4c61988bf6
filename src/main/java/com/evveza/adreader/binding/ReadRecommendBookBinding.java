/*
 * Binds the read_recommend_book layout: a ConstraintLayout root and fifteen children, namely eight
 * text views, three image views, two plain Views and two ConstraintLayout Groups. bind resolves
 * the children by ID in a fixed order and builds the object only when every lookup succeeds. The
 * inflate overloads create the tree and pass its root to bind. One field,
 * readRecommendBookContianer, is not a child at all but the root itself, so it and getRoot return
 * the same instance.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadRecommendBookBinding implements ViewBinding {
    /**
     * Returned by getRoot. It holds the same instance as readRecommendBookContianer because bind
     * passes the root for both.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookAdd;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookChange;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookClassify1;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookClassify2;
    /**
     * Typed as a plain View, so bind casts nothing for this ID.
     */
    @androidx.annotation.NonNull
    public final View readRecommendBookClassifyLine;
    /**
     * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
     * references, so one call can show or hide that set together.
     */
    @androidx.annotation.NonNull
    public final Group readRecommendBookClassifyRoot;
    /**
     * Not a looked-up child. bind assigns the root view itself, so changes made through this field
     * act on the whole layout.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout readRecommendBookContianer;
    @androidx.annotation.NonNull
    public final ImageView readRecommendBookCover;
    @androidx.annotation.NonNull
    public final ImageView readRecommendBookCoverMask;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookIntro;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookLabel1;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookLabel2;
    /**
     * Another Group, resolved from read_recommend_book_label_root. Like the classify Group, it
     * controls the visibility of the views it references as one unit.
     */
    @androidx.annotation.NonNull
    public final Group readRecommendBookLabelRoot;
    @androidx.annotation.NonNull
    public final View readRecommendBookLine;
    @androidx.annotation.NonNull
    public final AppCompatTextView readRecommendBookName;
    @androidx.annotation.NonNull
    public final ImageView readRecommendBookShadow;

    /**
     * Private and called only from bind, after every lookup has returned a view.
     */
    private ReadRecommendBookBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView readRecommendBookAdd, @androidx.annotation.NonNull AppCompatTextView readRecommendBookChange, @androidx.annotation.NonNull AppCompatTextView readRecommendBookClassify1, @androidx.annotation.NonNull AppCompatTextView readRecommendBookClassify2, @androidx.annotation.NonNull View readRecommendBookClassifyLine, @androidx.annotation.NonNull Group readRecommendBookClassifyRoot, @androidx.annotation.NonNull ConstraintLayout readRecommendBookContianer, @androidx.annotation.NonNull ImageView readRecommendBookCover, @androidx.annotation.NonNull ImageView readRecommendBookCoverMask, @androidx.annotation.NonNull AppCompatTextView readRecommendBookIntro, @androidx.annotation.NonNull AppCompatTextView readRecommendBookLabel1, @androidx.annotation.NonNull AppCompatTextView readRecommendBookLabel2, @androidx.annotation.NonNull Group readRecommendBookLabelRoot, @androidx.annotation.NonNull View readRecommendBookLine, @androidx.annotation.NonNull AppCompatTextView readRecommendBookName, @androidx.annotation.NonNull ImageView readRecommendBookShadow) {
        this.rootView = rootView;
        this.readRecommendBookAdd = readRecommendBookAdd;
        this.readRecommendBookChange = readRecommendBookChange;
        this.readRecommendBookClassify1 = readRecommendBookClassify1;
        this.readRecommendBookClassify2 = readRecommendBookClassify2;
        this.readRecommendBookClassifyLine = readRecommendBookClassifyLine;
        this.readRecommendBookClassifyRoot = readRecommendBookClassifyRoot;
        this.readRecommendBookContianer = readRecommendBookContianer;
        this.readRecommendBookCover = readRecommendBookCover;
        this.readRecommendBookCoverMask = readRecommendBookCoverMask;
        this.readRecommendBookIntro = readRecommendBookIntro;
        this.readRecommendBookLabel1 = readRecommendBookLabel1;
        this.readRecommendBookLabel2 = readRecommendBookLabel2;
        this.readRecommendBookLabelRoot = readRecommendBookLabelRoot;
        this.readRecommendBookLine = readRecommendBookLine;
        this.readRecommendBookName = readRecommendBookName;
        this.readRecommendBookShadow = readRecommendBookShadow;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ReadRecommendBookBinding bind(@androidx.annotation.NonNull View rootView) {
        // Updated before each lookup so the error path reports the exact ID that came back null.
        int id;
        id = R.id.read_recommend_book_add;
        // Lookups stop at the first null, so only the earliest missing ID in this order is
        // reported even if several are absent.
        AppCompatTextView readRecommendBookAdd = (AppCompatTextView)rootView.findViewById(id);
        if (readRecommendBookAdd != null) {
            id = R.id.read_recommend_book_change;
            AppCompatTextView readRecommendBookChange = (AppCompatTextView)rootView.findViewById(id);
            if (readRecommendBookChange != null) {
                id = R.id.read_recommend_book_classify1;
                AppCompatTextView readRecommendBookClassify1 = (AppCompatTextView)rootView.findViewById(id);
                if (readRecommendBookClassify1 != null) {
                    id = R.id.read_recommend_book_classify2;
                    AppCompatTextView readRecommendBookClassify2 = (AppCompatTextView)rootView.findViewById(id);
                    if (readRecommendBookClassify2 != null) {
                        id = R.id.read_recommend_book_classify_line;
                        View readRecommendBookClassifyLine = rootView.findViewById(id);
                        if (readRecommendBookClassifyLine != null) {
                            id = R.id.read_recommend_book_classify_root;
                            // The cast fails with ClassCastException if this ID belongs to a view
                            // that is not a Group.
                            Group readRecommendBookClassifyRoot = (Group)rootView.findViewById(id);
                            if (readRecommendBookClassifyRoot != null) {
                                // No lookup or null check here: the root is cast directly between
                                // the classify and cover lookups. A root that is not a
                                // ConstraintLayout therefore throws ClassCastException before
                                // cover or any later child is searched.
                                ConstraintLayout readRecommendBookContianer = (ConstraintLayout) rootView;
                                id = R.id.read_recommend_book_cover;
                                ImageView readRecommendBookCover = (ImageView)rootView.findViewById(id);
                                if (readRecommendBookCover != null) {
                                    id = R.id.read_recommend_book_cover_mask;
                                    ImageView readRecommendBookCoverMask = (ImageView)rootView.findViewById(id);
                                    if (readRecommendBookCoverMask != null) {
                                        id = R.id.read_recommend_book_intro;
                                        AppCompatTextView readRecommendBookIntro = (AppCompatTextView)rootView.findViewById(id);
                                        if (readRecommendBookIntro != null) {
                                            id = R.id.read_recommend_book_label1;
                                            AppCompatTextView readRecommendBookLabel1 = (AppCompatTextView)rootView.findViewById(id);
                                            if (readRecommendBookLabel1 != null) {
                                                id = R.id.read_recommend_book_label2;
                                                AppCompatTextView readRecommendBookLabel2 = (AppCompatTextView)rootView.findViewById(id);
                                                if (readRecommendBookLabel2 != null) {
                                                    id = R.id.read_recommend_book_label_root;
                                                    // Checked after both label text views, so a layout
                                                    // that has the labels but no label Group still
                                                    // fails, naming read_recommend_book_label_root.
                                                    Group readRecommendBookLabelRoot = (Group)rootView.findViewById(id);
                                                    if (readRecommendBookLabelRoot != null) {
                                                        id = R.id.read_recommend_book_line;
                                                        // Plain View again, so any view class under
                                                        // read_recommend_book_line passes.
                                                        View readRecommendBookLine = rootView.findViewById(id);
                                                        if (readRecommendBookLine != null) {
                                                            id = R.id.read_recommend_book_name;
                                                            AppCompatTextView readRecommendBookName = (AppCompatTextView)rootView.findViewById(id);
                                                            if (readRecommendBookName != null) {
                                                                id = R.id.read_recommend_book_shadow;
                                                                // Last lookup; once it passes, every bound ID has
                                                                // been found.
                                                                ImageView readRecommendBookShadow = (ImageView)rootView.findViewById(id);
                                                                if (readRecommendBookShadow != null) {
                                                                    // The first argument and readRecommendBookContianer
                                                                    // are the same root object, cast twice.
                                                                    return new ReadRecommendBookBinding((ConstraintLayout) rootView, readRecommendBookAdd, readRecommendBookChange, readRecommendBookClassify1, readRecommendBookClassify2, readRecommendBookClassifyLine, readRecommendBookClassifyRoot, readRecommendBookContianer, readRecommendBookCover, readRecommendBookCoverMask, readRecommendBookIntro, readRecommendBookLabel1, readRecommendBookLabel2, readRecommendBookLabelRoot, readRecommendBookLine, readRecommendBookName, readRecommendBookShadow);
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
        // Example: if read_recommend_book_cover_mask is missing, the seven lookups before it and
        // the root cast have passed, and id equals R.id.read_recommend_book_cover_mask. Intro
        // through shadow are never searched, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ReadRecommendBookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from a parent, so its layout_
        // attributes are dropped.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ReadRecommendBookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, which bind casts to
        // ConstraintLayout. Attaching here would hand bind the parent instead.
        View root = inflater.inflate(R.layout.read_recommend_book, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}

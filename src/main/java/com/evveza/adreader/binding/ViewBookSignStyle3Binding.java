/*
 * Binds the view_book_sign_style3 layout, a FrameLayout root with sixteen child views, to an
 * object of final typed fields: a button, six image views, a relative layout, two text views and
 * six SignStyle3ItemView instances. inflate creates the layout and passes its root to bind. bind
 * looks up each child by id in one fixed order and throws on the first missing one, so callers
 * never get a partly filled binding. The six item views are separate fields rather than a
 * collection, so code that handles them in sequence must name viewStyle3Item1 through
 * viewStyle3Item6 one by one.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.adreader.view.SignStyle3ItemView;

/**
 * The type View book sign style 3 binding.
 */
public final class ViewBookSignStyle3Binding implements androidx.viewbinding.ViewBinding {
    /**
     * Private root returned by getRoot. bind casts the inflated root to FrameLayout, so a
     * different top element fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton buttonGet;

    @NonNull
    public final ImageView imageSignSwitch;

    @NonNull
    public final ImageView ivAlreadyReceivedBig;

    @NonNull
    public final ImageView ivAwardBig;

    @NonNull
    public final ImageView ivCurDayBig;

    @NonNull
    public final ImageView ivNextTips7;

    @NonNull
    public final ImageView ivTopText;

    @NonNull
    public final RelativeLayout rlAwardBigContainer;

    @NonNull
    public final AppCompatTextView tvAwardBig;

    @NonNull
    public final AppCompatTextView tvSignTip;

    /**
     * The first of six fields of the same view type. bind fills them from ids view_style3_item1 to
     * view_style3_item6, in that order.
     */
    @NonNull
    public final SignStyle3ItemView viewStyle3Item1;

    @NonNull
    public final SignStyle3ItemView viewStyle3Item2;

    @NonNull
    public final SignStyle3ItemView viewStyle3Item3;

    @NonNull
    public final SignStyle3ItemView viewStyle3Item4;

    @NonNull
    public final SignStyle3ItemView viewStyle3Item5;

    @NonNull
    public final SignStyle3ItemView viewStyle3Item6;

    private ViewBookSignStyle3Binding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton buttonGet, @NonNull ImageView imageSignSwitch,
            @NonNull ImageView ivAlreadyReceivedBig, @NonNull ImageView ivAwardBig,
            @NonNull ImageView ivCurDayBig, @NonNull ImageView ivNextTips7,
            @NonNull ImageView ivTopText, @NonNull RelativeLayout rlAwardBigContainer,
            @NonNull AppCompatTextView tvAwardBig,
            @NonNull AppCompatTextView tvSignTip,
            @NonNull SignStyle3ItemView viewStyle3Item1,
            @NonNull SignStyle3ItemView viewStyle3Item2,
            @NonNull SignStyle3ItemView viewStyle3Item3,
            @NonNull SignStyle3ItemView viewStyle3Item4,
            @NonNull SignStyle3ItemView viewStyle3Item5,
            @NonNull SignStyle3ItemView viewStyle3Item6) {
        this.rootView = rootView;
        this.buttonGet = buttonGet;
        this.imageSignSwitch = imageSignSwitch;
        this.ivAlreadyReceivedBig = ivAlreadyReceivedBig;
        this.ivAwardBig = ivAwardBig;
        this.ivCurDayBig = ivCurDayBig;
        this.ivNextTips7 = ivNextTips7;
        this.ivTopText = ivTopText;
        this.rlAwardBigContainer = rlAwardBigContainer;
        this.tvAwardBig = tvAwardBig;
        this.tvSignTip = tvSignTip;
        this.viewStyle3Item1 = viewStyle3Item1;
        this.viewStyle3Item2 = viewStyle3Item2;
        this.viewStyle3Item3 = viewStyle3Item3;
        this.viewStyle3Item4 = viewStyle3Item4;
        this.viewStyle3Item5 = viewStyle3Item5;
        this.viewStyle3Item6 = viewStyle3Item6;
    }

    /**
     * A covariant override that returns FrameLayout instead of View; it gives back the same
     * instance on every call.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate view book sign style 3 binding.
     *
     * @param layoutInflater the layout inflater
     * @return the view book sign style 3 binding
     */
    @NonNull
    public static ViewBookSignStyle3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes yield no layout params. Prefer the
        // three-argument form when a container is known.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate view book sign style 3 binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the view book sign style 3 binding
     */
    @NonNull
    public static ViewBookSignStyle3Binding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's root rather than the
        // parent. The parent, if given, still builds matching layout params for that root.
        View root = layoutInflater.inflate(R.layout.view_book_sign_style3, parent, false);
        // Adding the root afterwards attaches it just as inflating attached would. A true flag
        // with a null parent fails at this addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind view book sign style 3 binding.
     *
     * @param rootView the root view
     * @return the view book sign style 3 binding
     */
    @NonNull
    public static ViewBookSignStyle3Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the failed view. For
        // example, if view_style3_item4 is missing, the first thirteen lookups succeed and the
        // fourteenth returns null. id then holds R.id.view_style3_item4 when the throw below runs.
        missingId: {
            id = R.id.button_get;
            AppCompatButton buttonGet = rootView.findViewById(id);
            if (buttonGet == null) {
                break missingId;
            }

            id = R.id.image_sign_switch;
            ImageView imageSignSwitch = rootView.findViewById(id);
            if (imageSignSwitch == null) {
                break missingId;
            }

            id = R.id.iv_already_received_big;
            ImageView ivAlreadyReceivedBig = rootView.findViewById(id);
            if (ivAlreadyReceivedBig == null) {
                break missingId;
            }

            id = R.id.iv_award_big;
            ImageView ivAwardBig = rootView.findViewById(id);
            if (ivAwardBig == null) {
                break missingId;
            }

            id = R.id.iv_cur_day_big;
            ImageView ivCurDayBig = rootView.findViewById(id);
            if (ivCurDayBig == null) {
                break missingId;
            }

            id = R.id.iv_next_tips7;
            ImageView ivNextTips7 = rootView.findViewById(id);
            if (ivNextTips7 == null) {
                break missingId;
            }

            id = R.id.iv_top_text;
            ImageView ivTopText = rootView.findViewById(id);
            if (ivTopText == null) {
                break missingId;
            }

            id = R.id.rl_award_big_container;
            RelativeLayout rlAwardBigContainer = rootView.findViewById(id);
            if (rlAwardBigContainer == null) {
                break missingId;
            }

            id = R.id.tv_award_big;
            AppCompatTextView tvAwardBig = rootView.findViewById(id);
            if (tvAwardBig == null) {
                break missingId;
            }

            id = R.id.tv_sign_tip;
            AppCompatTextView tvSignTip = rootView.findViewById(id);
            if (tvSignTip == null) {
                break missingId;
            }

            // findViewById searches this root and its whole subtree and returns the first match,
            // so an item view nested at any depth in the layout is found.
            id = R.id.view_style3_item1;
            SignStyle3ItemView viewStyle3Item1 = rootView.findViewById(id);
            if (viewStyle3Item1 == null) {
                break missingId;
            }

            id = R.id.view_style3_item2;
            SignStyle3ItemView viewStyle3Item2 = rootView.findViewById(id);
            if (viewStyle3Item2 == null) {
                break missingId;
            }

            id = R.id.view_style3_item3;
            SignStyle3ItemView viewStyle3Item3 = rootView.findViewById(id);
            if (viewStyle3Item3 == null) {
                break missingId;
            }

            id = R.id.view_style3_item4;
            SignStyle3ItemView viewStyle3Item4 = rootView.findViewById(id);
            if (viewStyle3Item4 == null) {
                break missingId;
            }

            id = R.id.view_style3_item5;
            SignStyle3ItemView viewStyle3Item5 = rootView.findViewById(id);
            if (viewStyle3Item5 == null) {
                break missingId;
            }

            id = R.id.view_style3_item6;
            SignStyle3ItemView viewStyle3Item6 = rootView.findViewById(id);
            if (viewStyle3Item6 == null) {
                break missingId;
            }

            // All sixteen views are passed by position, and many share a type (seven ImageView,
            // six SignStyle3ItemView). The argument order must therefore match the constructor's
            // parameters; the compiler checks only types, so two swapped image views would still
            // compile and bind the wrong views.
            return new ViewBookSignStyle3Binding((FrameLayout) rootView, buttonGet,
                    imageSignSwitch, ivAlreadyReceivedBig, ivAwardBig, ivCurDayBig, ivNextTips7,
                    ivTopText, rlAwardBigContainer, tvAwardBig, tvSignTip, viewStyle3Item1,
                    viewStyle3Item2, viewStyle3Item3, viewStyle3Item4, viewStyle3Item5,
                    viewStyle3Item6);
        }
        // getResourceName gives the id's package:type/entry name for the message. An id not in
        // these resources would instead throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind uncaught, so a layout lacking any of the sixteen ids fails as
        // soon as it is bound, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

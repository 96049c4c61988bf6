/*
 * Gives typed, ready-made access to the views of the view_book_sign_style1 layout. That layout has
 * a NightConstraintLayout root that holds a get button, title and tip texts, today and tomorrow
 * award views, a SignLineView and seven numbered groups of sign views. Callers either use inflate,
 * which builds the layout and hands the new tree to bind, or call bind directly on a tree built
 * elsewhere. bind looks up every required child by id in a fixed order, stops at the first one
 * that is absent and throws, and otherwise passes all the views to the private constructor. The
 * object keeps only final references to the views, so each field names the same view for the
 * object's whole life; it never copies or alters them.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.welfare.SignLineView;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. The constructor is
 * private, so bind is the only way to get an instance, and the inflate overloads both end in bind.
 */
public final class BookSignStyle1Binding implements ViewBinding {
    /**
     * Root of the bound tree. bind fills this field and signContainer from the same view, so the
     * two fields always refer to one object.
     */
    @androidx.annotation.NonNull
    private final NightConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton buttonGet;

    @androidx.annotation.NonNull
    public final ImageView imageBackToday;

    @androidx.annotation.NonNull
    public final ImageView imageBackTodayAndNext;

    @androidx.annotation.NonNull
    public final ImageView imageBackTomorrow;

    /**
     * Typed as FrameLayout, so the view carrying image_background in the layout must be a
     * FrameLayout or its subclass. Any other class makes the lookup in bind fail with
     * ClassCastException.
     */
    @androidx.annotation.NonNull
    public final FrameLayout imageBackground;

    @androidx.annotation.NonNull
    public final ImageView imageHead;

    /**
     * Each day index has its own field, here and in the imageSignStatus, llSign and tvSignDay
     * groups, rather than an array. Code that walks the seven days must list these fields itself
     * and keep the index the same across the four groups.
     */
    @androidx.annotation.NonNull
    public final ImageView imageSignDay1;

    @androidx.annotation.NonNull
    public final ImageView imageSignDay2;

    @androidx.annotation.NonNull
    public final ImageView imageSignDay3;

    @androidx.annotation.NonNull
    public final ImageView imageSignDay4;

    @androidx.annotation.NonNull
    public final ImageView imageSignDay5;

    @androidx.annotation.NonNull
    public final ImageView imageSignDay6;

    @androidx.annotation.NonNull
    public final ImageView imageSignDay7;

    /**
     * Declared as SignLineView rather than ImageView, so the image_sign_line id in the layout must
     * be on that custom class for bind to succeed.
     */
    @androidx.annotation.NonNull
    public final SignLineView imageSignLine;

    @androidx.annotation.NonNull
    public final ImageView imageSignStatus1;

    @androidx.annotation.NonNull
    public final ImageView imageSignStatus2;

    @androidx.annotation.NonNull
    public final ImageView imageSignStatus3;

    @androidx.annotation.NonNull
    public final ImageView imageSignStatus4;

    @androidx.annotation.NonNull
    public final ImageView imageSignStatus5;

    @androidx.annotation.NonNull
    public final ImageView imageSignStatus6;

    @androidx.annotation.NonNull
    public final ImageView imageSignStatus7;

    @androidx.annotation.NonNull
    public final ImageView imageSignSwitch;

    @androidx.annotation.NonNull
    public final ImageView imageTodayAwardType;

    @androidx.annotation.NonNull
    public final ImageView imageTomorrowAwardType;

    @androidx.annotation.NonNull
    public final LinearLayout llSign1;

    @androidx.annotation.NonNull
    public final LinearLayout llSign2;

    @androidx.annotation.NonNull
    public final LinearLayout llSign3;

    @androidx.annotation.NonNull
    public final LinearLayout llSign4;

    @androidx.annotation.NonNull
    public final LinearLayout llSign5;

    @androidx.annotation.NonNull
    public final LinearLayout llSign6;

    @androidx.annotation.NonNull
    public final LinearLayout llSign7;

    /**
     * Never looked up by id. bind sets it to the root view itself, so it duplicates rootView
     * rather than naming a child.
     */
    @androidx.annotation.NonNull
    public final NightConstraintLayout signContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView textNextTip;

    @androidx.annotation.NonNull
    public final AppCompatTextView textTitle;

    @androidx.annotation.NonNull
    public final AppCompatTextView textTodayAward;

    @androidx.annotation.NonNull
    public final AppCompatTextView textTodayCoin;

    @androidx.annotation.NonNull
    public final AppCompatTextView textTodayTitle;

    @androidx.annotation.NonNull
    public final AppCompatTextView textTomorrowAward;

    @androidx.annotation.NonNull
    public final AppCompatTextView textTomorrowCoin;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignDay1;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignDay2;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignDay3;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignDay4;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignDay5;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignDay6;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignDay7;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSignTip;

    /**
     * Stores each argument in the field of the same name, in the same order the fields are
     * declared. No null checks are needed here because bind returns before this call whenever any
     * lookup yields null. Keep bind's argument list in step with this signature whenever a view is
     * added or removed.
     */
    private BookSignStyle1Binding(@androidx.annotation.NonNull NightConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatButton buttonGet,
            @androidx.annotation.NonNull ImageView imageBackToday,
            @androidx.annotation.NonNull ImageView imageBackTodayAndNext,
            @androidx.annotation.NonNull ImageView imageBackTomorrow,
            @androidx.annotation.NonNull FrameLayout imageBackground,
            @androidx.annotation.NonNull ImageView imageHead,
            @androidx.annotation.NonNull ImageView imageSignDay1,
            @androidx.annotation.NonNull ImageView imageSignDay2,
            @androidx.annotation.NonNull ImageView imageSignDay3,
            @androidx.annotation.NonNull ImageView imageSignDay4,
            @androidx.annotation.NonNull ImageView imageSignDay5,
            @androidx.annotation.NonNull ImageView imageSignDay6,
            @androidx.annotation.NonNull ImageView imageSignDay7,
            @androidx.annotation.NonNull SignLineView imageSignLine,
            @androidx.annotation.NonNull ImageView imageSignStatus1,
            @androidx.annotation.NonNull ImageView imageSignStatus2,
            @androidx.annotation.NonNull ImageView imageSignStatus3,
            @androidx.annotation.NonNull ImageView imageSignStatus4,
            @androidx.annotation.NonNull ImageView imageSignStatus5,
            @androidx.annotation.NonNull ImageView imageSignStatus6,
            @androidx.annotation.NonNull ImageView imageSignStatus7,
            @androidx.annotation.NonNull ImageView imageSignSwitch,
            @androidx.annotation.NonNull ImageView imageTodayAwardType,
            @androidx.annotation.NonNull ImageView imageTomorrowAwardType,
            @androidx.annotation.NonNull LinearLayout llSign1,
            @androidx.annotation.NonNull LinearLayout llSign2,
            @androidx.annotation.NonNull LinearLayout llSign3,
            @androidx.annotation.NonNull LinearLayout llSign4,
            @androidx.annotation.NonNull LinearLayout llSign5,
            @androidx.annotation.NonNull LinearLayout llSign6,
            @androidx.annotation.NonNull LinearLayout llSign7,
            @androidx.annotation.NonNull NightConstraintLayout signContainer,
            @androidx.annotation.NonNull AppCompatTextView textNextTip,
            @androidx.annotation.NonNull AppCompatTextView textTitle,
            @androidx.annotation.NonNull AppCompatTextView textTodayAward,
            @androidx.annotation.NonNull AppCompatTextView textTodayCoin,
            @androidx.annotation.NonNull AppCompatTextView textTodayTitle,
            @androidx.annotation.NonNull AppCompatTextView textTomorrowAward,
            @androidx.annotation.NonNull AppCompatTextView textTomorrowCoin,
            @androidx.annotation.NonNull AppCompatTextView tvSignDay1,
            @androidx.annotation.NonNull AppCompatTextView tvSignDay2,
            @androidx.annotation.NonNull AppCompatTextView tvSignDay3,
            @androidx.annotation.NonNull AppCompatTextView tvSignDay4,
            @androidx.annotation.NonNull AppCompatTextView tvSignDay5,
            @androidx.annotation.NonNull AppCompatTextView tvSignDay6,
            @androidx.annotation.NonNull AppCompatTextView tvSignDay7,
            @androidx.annotation.NonNull AppCompatTextView tvSignTip) {
        this.rootView = rootView;
        this.buttonGet = buttonGet;
        this.imageBackToday = imageBackToday;
        this.imageBackTodayAndNext = imageBackTodayAndNext;
        this.imageBackTomorrow = imageBackTomorrow;
        this.imageBackground = imageBackground;
        this.imageHead = imageHead;
        this.imageSignDay1 = imageSignDay1;
        this.imageSignDay2 = imageSignDay2;
        this.imageSignDay3 = imageSignDay3;
        this.imageSignDay4 = imageSignDay4;
        this.imageSignDay5 = imageSignDay5;
        this.imageSignDay6 = imageSignDay6;
        this.imageSignDay7 = imageSignDay7;
        this.imageSignLine = imageSignLine;
        this.imageSignStatus1 = imageSignStatus1;
        this.imageSignStatus2 = imageSignStatus2;
        this.imageSignStatus3 = imageSignStatus3;
        this.imageSignStatus4 = imageSignStatus4;
        this.imageSignStatus5 = imageSignStatus5;
        this.imageSignStatus6 = imageSignStatus6;
        this.imageSignStatus7 = imageSignStatus7;
        this.imageSignSwitch = imageSignSwitch;
        this.imageTodayAwardType = imageTodayAwardType;
        this.imageTomorrowAwardType = imageTomorrowAwardType;
        this.llSign1 = llSign1;
        this.llSign2 = llSign2;
        this.llSign3 = llSign3;
        this.llSign4 = llSign4;
        this.llSign5 = llSign5;
        this.llSign6 = llSign6;
        this.llSign7 = llSign7;
        this.signContainer = signContainer;
        this.textNextTip = textNextTip;
        this.textTitle = textTitle;
        this.textTodayAward = textTodayAward;
        this.textTodayCoin = textTodayCoin;
        this.textTodayTitle = textTodayTitle;
        this.textTomorrowAward = textTomorrowAward;
        this.textTomorrowCoin = textTomorrowCoin;
        this.tvSignDay1 = tvSignDay1;
        this.tvSignDay2 = tvSignDay2;
        this.tvSignDay3 = tvSignDay3;
        this.tvSignDay4 = tvSignDay4;
        this.tvSignDay5 = tvSignDay5;
        this.tvSignDay6 = tvSignDay6;
        this.tvSignDay7 = tvSignDay7;
        this.tvSignTip = tvSignTip;
    }

    /**
     * Narrows ViewBinding's View return type to NightConstraintLayout, a covariant override.
     * Callers can therefore use layout-specific methods on the root without a cast.
     */
    @Override
    @androidx.annotation.NonNull
    public NightConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root therefore stays detached, and because there is no
     * parent to build layout params from, LayoutInflater drops the root's own layout_* attributes.
     * The caller must add the view to a container itself.
     */
    @androidx.annotation.NonNull
    public static BookSignStyle1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookSignStyle1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. Passing
        // parent still lets LayoutInflater build layout params that match that parent. Attaching
        // here would make inflate return parent instead of the layout's own root, and bind would
        // then get the wrong view.
        View root = inflater.inflate(R.layout.view_book_sign_style1, parent, false);
        // When attachToParent is true, parent must be non-null, or this addView call throws
        // NullPointerException. When it is false, parent is used only for layout params and may be
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a required view is missing, the exception is
        // thrown while the root is already a child of parent.
        return bind(root);
    }

    /**
     * Accepts any view, not only one made by inflate here, as long as it is a
     * NightConstraintLayout that contains every id looked up below. findViewById also checks
     * rootView itself, so a root carrying one of these ids would match that lookup.
     */
    @androidx.annotation.NonNull
    public static BookSignStyle1Binding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each failed check jumps out of this labeled block, past the return, to the throw that
        // follows. id still holds the id of the lookup that failed at that point. On success the
        // method returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // The order of the lookups decides which id is reported when several views are
            // missing, because only the first failure is seen. For example, if both image_head and
            // text_title are absent, the check after the image_head lookup breaks out first. The
            // message then names image_head, and text_title is never searched for.
            id = R.id.button_get;
            // findViewById returns null when no view in the tree has this id, and that case leads
            // to the break. Its generic return type means a view that has the id but the wrong
            // class throws ClassCastException at this assignment, not the missing-view exception
            // below.
            AppCompatButton buttonGet = rootView.findViewById(id);
            if (buttonGet == null) {
                break missingId;
            }

            id = R.id.image_back_today;
            ImageView imageBackToday = rootView.findViewById(id);
            if (imageBackToday == null) {
                break missingId;
            }

            id = R.id.image_back_today_and_next;
            ImageView imageBackTodayAndNext = rootView.findViewById(id);
            if (imageBackTodayAndNext == null) {
                break missingId;
            }

            id = R.id.image_back_tomorrow;
            ImageView imageBackTomorrow = rootView.findViewById(id);
            if (imageBackTomorrow == null) {
                break missingId;
            }

            id = R.id.image_background;
            // Assigned to a FrameLayout. An ImageView with this id would throw ClassCastException
            // here despite the field's name.
            FrameLayout imageBackground = rootView.findViewById(id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.image_head;
            ImageView imageHead = rootView.findViewById(id);
            if (imageHead == null) {
                break missingId;
            }

            id = R.id.image_sign_day1;
            ImageView imageSignDay1 = rootView.findViewById(id);
            if (imageSignDay1 == null) {
                break missingId;
            }

            id = R.id.image_sign_day2;
            ImageView imageSignDay2 = rootView.findViewById(id);
            if (imageSignDay2 == null) {
                break missingId;
            }

            id = R.id.image_sign_day3;
            ImageView imageSignDay3 = rootView.findViewById(id);
            if (imageSignDay3 == null) {
                break missingId;
            }

            id = R.id.image_sign_day4;
            ImageView imageSignDay4 = rootView.findViewById(id);
            if (imageSignDay4 == null) {
                break missingId;
            }

            id = R.id.image_sign_day5;
            ImageView imageSignDay5 = rootView.findViewById(id);
            if (imageSignDay5 == null) {
                break missingId;
            }

            id = R.id.image_sign_day6;
            ImageView imageSignDay6 = rootView.findViewById(id);
            if (imageSignDay6 == null) {
                break missingId;
            }

            id = R.id.image_sign_day7;
            ImageView imageSignDay7 = rootView.findViewById(id);
            if (imageSignDay7 == null) {
                break missingId;
            }

            id = R.id.image_sign_line;
            // The assignment to SignLineView is where a plain view with this id would fail with
            // ClassCastException. This is the only lookup whose target type is that custom view.
            SignLineView imageSignLine = rootView.findViewById(id);
            if (imageSignLine == null) {
                break missingId;
            }

            id = R.id.image_sign_status1;
            ImageView imageSignStatus1 = rootView.findViewById(id);
            if (imageSignStatus1 == null) {
                break missingId;
            }

            id = R.id.image_sign_status2;
            ImageView imageSignStatus2 = rootView.findViewById(id);
            if (imageSignStatus2 == null) {
                break missingId;
            }

            id = R.id.image_sign_status3;
            ImageView imageSignStatus3 = rootView.findViewById(id);
            if (imageSignStatus3 == null) {
                break missingId;
            }

            id = R.id.image_sign_status4;
            ImageView imageSignStatus4 = rootView.findViewById(id);
            if (imageSignStatus4 == null) {
                break missingId;
            }

            id = R.id.image_sign_status5;
            ImageView imageSignStatus5 = rootView.findViewById(id);
            if (imageSignStatus5 == null) {
                break missingId;
            }

            id = R.id.image_sign_status6;
            ImageView imageSignStatus6 = rootView.findViewById(id);
            if (imageSignStatus6 == null) {
                break missingId;
            }

            id = R.id.image_sign_status7;
            ImageView imageSignStatus7 = rootView.findViewById(id);
            if (imageSignStatus7 == null) {
                break missingId;
            }

            id = R.id.image_sign_switch;
            ImageView imageSignSwitch = rootView.findViewById(id);
            if (imageSignSwitch == null) {
                break missingId;
            }

            id = R.id.image_today_award_type;
            ImageView imageTodayAwardType = rootView.findViewById(id);
            if (imageTodayAwardType == null) {
                break missingId;
            }

            id = R.id.image_tomorrow_award_type;
            ImageView imageTomorrowAwardType = rootView.findViewById(id);
            if (imageTomorrowAwardType == null) {
                break missingId;
            }

            // The seven llSign lookups run in order 1 to 7, so with several of them absent, the
            // lowest-numbered one is the one reported.
            id = R.id.ll_sign1;
            LinearLayout llSign1 = rootView.findViewById(id);
            if (llSign1 == null) {
                break missingId;
            }

            id = R.id.ll_sign2;
            LinearLayout llSign2 = rootView.findViewById(id);
            if (llSign2 == null) {
                break missingId;
            }

            id = R.id.ll_sign3;
            LinearLayout llSign3 = rootView.findViewById(id);
            if (llSign3 == null) {
                break missingId;
            }

            id = R.id.ll_sign4;
            LinearLayout llSign4 = rootView.findViewById(id);
            if (llSign4 == null) {
                break missingId;
            }

            id = R.id.ll_sign5;
            LinearLayout llSign5 = rootView.findViewById(id);
            if (llSign5 == null) {
                break missingId;
            }

            id = R.id.ll_sign6;
            LinearLayout llSign6 = rootView.findViewById(id);
            if (llSign6 == null) {
                break missingId;
            }

            id = R.id.ll_sign7;
            LinearLayout llSign7 = rootView.findViewById(id);
            if (llSign7 == null) {
                break missingId;
            }

            // This is a cast of the root, not a lookup, so id is not updated. If rootView is not a
            // NightConstraintLayout, this line throws ClassCastException. That happens only after
            // all the preceding lookups have succeeded, so a wrong root with a missing earlier
            // child is reported as the missing child instead.
            NightConstraintLayout signContainer = (NightConstraintLayout) rootView;

            // Lookups resume after the cast. A failure from here on still reports correctly,
            // because each lookup again sets id before its check.
            id = R.id.text_next_tip;
            AppCompatTextView textNextTip = rootView.findViewById(id);
            if (textNextTip == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_today_award;
            AppCompatTextView textTodayAward = rootView.findViewById(id);
            if (textTodayAward == null) {
                break missingId;
            }

            id = R.id.text_today_coin;
            AppCompatTextView textTodayCoin = rootView.findViewById(id);
            if (textTodayCoin == null) {
                break missingId;
            }

            id = R.id.text_today_title;
            AppCompatTextView textTodayTitle = rootView.findViewById(id);
            if (textTodayTitle == null) {
                break missingId;
            }

            id = R.id.text_tomorrow_award;
            AppCompatTextView textTomorrowAward = rootView.findViewById(id);
            if (textTomorrowAward == null) {
                break missingId;
            }

            id = R.id.text_tomorrow_coin;
            AppCompatTextView textTomorrowCoin = rootView.findViewById(id);
            if (textTomorrowCoin == null) {
                break missingId;
            }

            id = R.id.tv_sign_day1;
            AppCompatTextView tvSignDay1 = rootView.findViewById(id);
            if (tvSignDay1 == null) {
                break missingId;
            }

            id = R.id.tv_sign_day2;
            AppCompatTextView tvSignDay2 = rootView.findViewById(id);
            if (tvSignDay2 == null) {
                break missingId;
            }

            id = R.id.tv_sign_day3;
            AppCompatTextView tvSignDay3 = rootView.findViewById(id);
            if (tvSignDay3 == null) {
                break missingId;
            }

            id = R.id.tv_sign_day4;
            AppCompatTextView tvSignDay4 = rootView.findViewById(id);
            if (tvSignDay4 == null) {
                break missingId;
            }

            id = R.id.tv_sign_day5;
            AppCompatTextView tvSignDay5 = rootView.findViewById(id);
            if (tvSignDay5 == null) {
                break missingId;
            }

            id = R.id.tv_sign_day6;
            AppCompatTextView tvSignDay6 = rootView.findViewById(id);
            if (tvSignDay6 == null) {
                break missingId;
            }

            id = R.id.tv_sign_day7;
            AppCompatTextView tvSignDay7 = rootView.findViewById(id);
            if (tvSignDay7 == null) {
                break missingId;
            }

            id = R.id.tv_sign_tip;
            AppCompatTextView tvSignTip = rootView.findViewById(id);
            if (tvSignTip == null) {
                break missingId;
            }

            // Casts rootView again for the rootView field. The cast cannot fail here because the
            // same cast already succeeded for signContainer, and both fields receive the same
            // object.
            return new BookSignStyle1Binding((NightConstraintLayout) rootView, buttonGet,
                    imageBackToday, imageBackTodayAndNext, imageBackTomorrow, imageBackground,
                    imageHead, imageSignDay1, imageSignDay2, imageSignDay3, imageSignDay4,
                    imageSignDay5, imageSignDay6, imageSignDay7, imageSignLine, imageSignStatus1,
                    imageSignStatus2, imageSignStatus3, imageSignStatus4, imageSignStatus5,
                    imageSignStatus6, imageSignStatus7, imageSignSwitch, imageTodayAwardType,
                    imageTomorrowAwardType, llSign1, llSign2, llSign3, llSign4, llSign5, llSign6,
                    llSign7, signContainer, textNextTip, textTitle, textTodayAward, textTodayCoin,
                    textTodayTitle, textTomorrowAward, textTomorrowCoin, tvSignDay1, tvSignDay2,
                    tvSignDay3, tvSignDay4, tvSignDay5, tvSignDay6, tvSignDay7, tvSignTip);
        }
        // Reached only through a break, with id set by the failing lookup. getResourceName turns
        // the int into the package:type/entry form. For example, if the tv_sign_tip lookup failed,
        // the name ends in id/tv_sign_tip, so the message shows a readable id instead of a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as NullPointerException with the resolved name appended.
        // inflate does not catch it, so it reaches the caller of either inflate overload. No
        // partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

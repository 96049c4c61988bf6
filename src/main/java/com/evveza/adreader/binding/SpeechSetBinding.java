/*
 * Binds the inflated speech_set layout, exposing its root RelativeLayout and 41 child views as
 * final, typed public fields so screen code can use them without its own lookups. Callers either
 * use one of the two inflate methods, both of which end in bind, or call bind directly on a view
 * tree they already hold. bind resolves the children one id at a time in a fixed order and hands
 * them all to the private constructor at once, so an instance never exists with a child absent.
 * Any id that finds no view stops the binding with a NullPointerException naming that id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Holds no state beyond the references gathered by bind and does not watch the hierarchy, so a
 * child removed or replaced after binding is still referenced through its old field.
 */
public final class SpeechSetBinding implements ViewBinding {
    /**
     * The root passed to bind, kept private and handed out only through getRoot.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * The eight bdVoice fields and tvBdVoice hold AppCompatTextView instances; bind casts each
     * found view to that type, so a layout that declares a different class under one of these ids
     * throws ClassCastException at bind time instead of yielding null.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceAs;

    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceCp;

    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceF12;

    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceF17;

    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceF7;

    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceF8;

    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceM15;

    @androidx.annotation.NonNull
    public final AppCompatTextView bdVoiceYyjw;

    /**
     * llMultiply is the only LinearLayout held here; changing its type in the layout means
     * changing this field, the constructor parameter and the cast in bind together.
     */
    @androidx.annotation.NonNull
    public final LinearLayout llMultiply;

    /**
     * The fifteen rl fields are all RelativeLayout; each can sit anywhere under the root, since
     * findViewById searches the whole subtree, not just direct children.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rlBdVoiceSet;

    @androidx.annotation.NonNull
    public final RelativeLayout rlFirst;

    @androidx.annotation.NonNull
    public final RelativeLayout rlFiveCircle;

    @androidx.annotation.NonNull
    public final RelativeLayout rlFourCircle;

    @androidx.annotation.NonNull
    public final RelativeLayout rlInfo;

    @androidx.annotation.NonNull
    public final RelativeLayout rlSecondCircle;

    @androidx.annotation.NonNull
    public final RelativeLayout rlSpeedFive;

    @androidx.annotation.NonNull
    public final RelativeLayout rlSpeedFour;

    @androidx.annotation.NonNull
    public final RelativeLayout rlSpeedOne;

    @androidx.annotation.NonNull
    public final RelativeLayout rlSpeedThree;

    @androidx.annotation.NonNull
    public final RelativeLayout rlSpeedTwo;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTextNotice;

    @androidx.annotation.NonNull
    public final RelativeLayout rlThirdCircle;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTimeSet;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTop;

    /**
     * Seventeen AppCompatTextView fields, tvBdVoice through tvTimeNoLimit, follow; like every
     * field here, each is assigned once and is non-null, because bind throws before the
     * constructor runs if any lookup fails.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBdVoice;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvFifthSelected;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvFirstSelected;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvForthSelected;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSecondSelected;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSpeedFive;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSpeedFour;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSpeedOne;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSpeedThree;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSpeedTwo;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvThirdSelected;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTime;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTime15Min;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTime30Min;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTime60Min;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTime90Min;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTimeNoLimit;

    /**
     * Takes the root and the 41 children in the same order bind passes them; parameter order and
     * the argument list at the end of bind must stay aligned, since many parameters share a type
     * and a swap would compile but wire the wrong view to a field.
     */
    private SpeechSetBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceAs,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceCp,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceF12,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceF17,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceF7,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceF8,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceM15,
            @androidx.annotation.NonNull AppCompatTextView bdVoiceYyjw,
            @androidx.annotation.NonNull LinearLayout llMultiply,
            @androidx.annotation.NonNull RelativeLayout rlBdVoiceSet,
            @androidx.annotation.NonNull RelativeLayout rlFirst,
            @androidx.annotation.NonNull RelativeLayout rlFiveCircle,
            @androidx.annotation.NonNull RelativeLayout rlFourCircle,
            @androidx.annotation.NonNull RelativeLayout rlInfo,
            @androidx.annotation.NonNull RelativeLayout rlSecondCircle,
            @androidx.annotation.NonNull RelativeLayout rlSpeedFive,
            @androidx.annotation.NonNull RelativeLayout rlSpeedFour,
            @androidx.annotation.NonNull RelativeLayout rlSpeedOne,
            @androidx.annotation.NonNull RelativeLayout rlSpeedThree,
            @androidx.annotation.NonNull RelativeLayout rlSpeedTwo,
            @androidx.annotation.NonNull RelativeLayout rlTextNotice,
            @androidx.annotation.NonNull RelativeLayout rlThirdCircle,
            @androidx.annotation.NonNull RelativeLayout rlTimeSet,
            @androidx.annotation.NonNull RelativeLayout rlTop,
            @androidx.annotation.NonNull AppCompatTextView tvBdVoice,
            @androidx.annotation.NonNull AppCompatTextView tvFifthSelected,
            @androidx.annotation.NonNull AppCompatTextView tvFirstSelected,
            @androidx.annotation.NonNull AppCompatTextView tvForthSelected,
            @androidx.annotation.NonNull AppCompatTextView tvSecondSelected,
            @androidx.annotation.NonNull AppCompatTextView tvSpeedFive,
            @androidx.annotation.NonNull AppCompatTextView tvSpeedFour,
            @androidx.annotation.NonNull AppCompatTextView tvSpeedOne,
            @androidx.annotation.NonNull AppCompatTextView tvSpeedThree,
            @androidx.annotation.NonNull AppCompatTextView tvSpeedTwo,
            @androidx.annotation.NonNull AppCompatTextView tvThirdSelected,
            @androidx.annotation.NonNull AppCompatTextView tvTime,
            @androidx.annotation.NonNull AppCompatTextView tvTime15Min,
            @androidx.annotation.NonNull AppCompatTextView tvTime30Min,
            @androidx.annotation.NonNull AppCompatTextView tvTime60Min,
            @androidx.annotation.NonNull AppCompatTextView tvTime90Min,
            @androidx.annotation.NonNull AppCompatTextView tvTimeNoLimit) {
        // Plain reference copies; nothing is validated here because bind has already rejected
        // every null.
        this.rootView = rootView;
        this.bdVoiceAs = bdVoiceAs;
        this.bdVoiceCp = bdVoiceCp;
        this.bdVoiceF12 = bdVoiceF12;
        this.bdVoiceF17 = bdVoiceF17;
        this.bdVoiceF7 = bdVoiceF7;
        this.bdVoiceF8 = bdVoiceF8;
        this.bdVoiceM15 = bdVoiceM15;
        this.bdVoiceYyjw = bdVoiceYyjw;
        this.llMultiply = llMultiply;
        this.rlBdVoiceSet = rlBdVoiceSet;
        this.rlFirst = rlFirst;
        this.rlFiveCircle = rlFiveCircle;
        this.rlFourCircle = rlFourCircle;
        this.rlInfo = rlInfo;
        this.rlSecondCircle = rlSecondCircle;
        this.rlSpeedFive = rlSpeedFive;
        this.rlSpeedFour = rlSpeedFour;
        this.rlSpeedOne = rlSpeedOne;
        this.rlSpeedThree = rlSpeedThree;
        this.rlSpeedTwo = rlSpeedTwo;
        this.rlTextNotice = rlTextNotice;
        this.rlThirdCircle = rlThirdCircle;
        this.rlTimeSet = rlTimeSet;
        this.rlTop = rlTop;
        this.tvBdVoice = tvBdVoice;
        this.tvFifthSelected = tvFifthSelected;
        this.tvFirstSelected = tvFirstSelected;
        this.tvForthSelected = tvForthSelected;
        this.tvSecondSelected = tvSecondSelected;
        this.tvSpeedFive = tvSpeedFive;
        this.tvSpeedFour = tvSpeedFour;
        this.tvSpeedOne = tvSpeedOne;
        this.tvSpeedThree = tvSpeedThree;
        this.tvSpeedTwo = tvSpeedTwo;
        this.tvThirdSelected = tvThirdSelected;
        this.tvTime = tvTime;
        this.tvTime15Min = tvTime15Min;
        this.tvTime30Min = tvTime30Min;
        this.tvTime60Min = tvTime60Min;
        this.tvTime90Min = tvTime90Min;
        this.tvTimeNoLimit = tvTimeNoLimit;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // For the inflate paths, this is the freshly inflated speech_set root, which the caller
        // adds to a window or container.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SpeechSetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, the one combination in which the null parent is
        // never dereferenced; the root's layout attributes get no params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpeechSetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with attachToRoot false so the inflater builds layout params suited to
        // parent while leaving attachment to the next step; parent must be non-null whenever
        // attachToParent is true, because addView is called on it directly.
        View root = inflater.inflate(R.layout.speech_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so when attachToParent is true, a missing id throws with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree, not just one from inflate, so it also works on a view already in a
     * hierarchy; rootView must be a RelativeLayout containing every required id.
     */
    @androidx.annotation.NonNull
    public static SpeechSetBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing one.
        int id;
        missingId: {
            // Lookups run in the order below and stop at the first null, so only one missing id is
            // ever reported; with both rl_top and tv_time absent, rl_top is checked first and
            // named in the message, and tv_time surfaces only after rl_top is restored.
            id = R.id.bd_voice_as;
            AppCompatTextView bdVoiceAs = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceAs == null) {
                break missingId;
            }

            id = R.id.bd_voice_cp;
            AppCompatTextView bdVoiceCp = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceCp == null) {
                break missingId;
            }

            id = R.id.bd_voice_f12;
            AppCompatTextView bdVoiceF12 = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceF12 == null) {
                break missingId;
            }

            id = R.id.bd_voice_f17;
            AppCompatTextView bdVoiceF17 = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceF17 == null) {
                break missingId;
            }

            id = R.id.bd_voice_f7;
            AppCompatTextView bdVoiceF7 = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceF7 == null) {
                break missingId;
            }

            id = R.id.bd_voice_f8;
            AppCompatTextView bdVoiceF8 = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceF8 == null) {
                break missingId;
            }

            id = R.id.bd_voice_m15;
            AppCompatTextView bdVoiceM15 = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceM15 == null) {
                break missingId;
            }

            id = R.id.bd_voice_yyjw;
            AppCompatTextView bdVoiceYyjw = (AppCompatTextView) rootView.findViewById(id);
            if (bdVoiceYyjw == null) {
                break missingId;
            }

            id = R.id.ll_multiply;
            LinearLayout llMultiply = (LinearLayout) rootView.findViewById(id);
            if (llMultiply == null) {
                break missingId;
            }

            id = R.id.rl_bd_voice_set;
            RelativeLayout rlBdVoiceSet = (RelativeLayout) rootView.findViewById(id);
            if (rlBdVoiceSet == null) {
                break missingId;
            }

            id = R.id.rl_first;
            RelativeLayout rlFirst = (RelativeLayout) rootView.findViewById(id);
            if (rlFirst == null) {
                break missingId;
            }

            id = R.id.rl_five_circle;
            RelativeLayout rlFiveCircle = (RelativeLayout) rootView.findViewById(id);
            if (rlFiveCircle == null) {
                break missingId;
            }

            id = R.id.rl_four_circle;
            RelativeLayout rlFourCircle = (RelativeLayout) rootView.findViewById(id);
            if (rlFourCircle == null) {
                break missingId;
            }

            id = R.id.rl_info;
            RelativeLayout rlInfo = (RelativeLayout) rootView.findViewById(id);
            if (rlInfo == null) {
                break missingId;
            }

            id = R.id.rl_second_circle;
            RelativeLayout rlSecondCircle = (RelativeLayout) rootView.findViewById(id);
            if (rlSecondCircle == null) {
                break missingId;
            }

            // The five rl_speed ids, and later the five tv_speed ids, are each required
            // separately; none is optional, so removing any one from the layout makes every bind
            // fail.
            id = R.id.rl_speed_five;
            RelativeLayout rlSpeedFive = (RelativeLayout) rootView.findViewById(id);
            if (rlSpeedFive == null) {
                break missingId;
            }

            id = R.id.rl_speed_four;
            RelativeLayout rlSpeedFour = (RelativeLayout) rootView.findViewById(id);
            if (rlSpeedFour == null) {
                break missingId;
            }

            id = R.id.rl_speed_one;
            RelativeLayout rlSpeedOne = (RelativeLayout) rootView.findViewById(id);
            if (rlSpeedOne == null) {
                break missingId;
            }

            id = R.id.rl_speed_three;
            RelativeLayout rlSpeedThree = (RelativeLayout) rootView.findViewById(id);
            if (rlSpeedThree == null) {
                break missingId;
            }

            id = R.id.rl_speed_two;
            RelativeLayout rlSpeedTwo = (RelativeLayout) rootView.findViewById(id);
            if (rlSpeedTwo == null) {
                break missingId;
            }

            id = R.id.rl_text_notice;
            RelativeLayout rlTextNotice = (RelativeLayout) rootView.findViewById(id);
            if (rlTextNotice == null) {
                break missingId;
            }

            id = R.id.rl_third_circle;
            RelativeLayout rlThirdCircle = (RelativeLayout) rootView.findViewById(id);
            if (rlThirdCircle == null) {
                break missingId;
            }

            id = R.id.rl_time_set;
            RelativeLayout rlTimeSet = (RelativeLayout) rootView.findViewById(id);
            if (rlTimeSet == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            // tv_bd_voice is looked up after all rl ids, not beside the bd_voice ids, so the
            // reporting order follows this list rather than any grouping by name.
            id = R.id.tv_bd_voice;
            AppCompatTextView tvBdVoice = (AppCompatTextView) rootView.findViewById(id);
            if (tvBdVoice == null) {
                break missingId;
            }

            id = R.id.tv_fifth_selected;
            AppCompatTextView tvFifthSelected = (AppCompatTextView) rootView.findViewById(id);
            if (tvFifthSelected == null) {
                break missingId;
            }

            id = R.id.tv_first_selected;
            AppCompatTextView tvFirstSelected = (AppCompatTextView) rootView.findViewById(id);
            if (tvFirstSelected == null) {
                break missingId;
            }

            id = R.id.tv_forth_selected;
            AppCompatTextView tvForthSelected = (AppCompatTextView) rootView.findViewById(id);
            if (tvForthSelected == null) {
                break missingId;
            }

            id = R.id.tv_second_selected;
            AppCompatTextView tvSecondSelected = (AppCompatTextView) rootView.findViewById(id);
            if (tvSecondSelected == null) {
                break missingId;
            }

            id = R.id.tv_speed_five;
            AppCompatTextView tvSpeedFive = (AppCompatTextView) rootView.findViewById(id);
            if (tvSpeedFive == null) {
                break missingId;
            }

            id = R.id.tv_speed_four;
            AppCompatTextView tvSpeedFour = (AppCompatTextView) rootView.findViewById(id);
            if (tvSpeedFour == null) {
                break missingId;
            }

            id = R.id.tv_speed_one;
            AppCompatTextView tvSpeedOne = (AppCompatTextView) rootView.findViewById(id);
            if (tvSpeedOne == null) {
                break missingId;
            }

            id = R.id.tv_speed_three;
            AppCompatTextView tvSpeedThree = (AppCompatTextView) rootView.findViewById(id);
            if (tvSpeedThree == null) {
                break missingId;
            }

            id = R.id.tv_speed_two;
            AppCompatTextView tvSpeedTwo = (AppCompatTextView) rootView.findViewById(id);
            if (tvSpeedTwo == null) {
                break missingId;
            }

            id = R.id.tv_third_selected;
            AppCompatTextView tvThirdSelected = (AppCompatTextView) rootView.findViewById(id);
            if (tvThirdSelected == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Each tv_time id is checked individually as well; a view added to the layout needs no
            // change here unless a field is wanted for it, since ids not listed are never looked
            // up.
            id = R.id.tv_time_15_min;
            AppCompatTextView tvTime15Min = (AppCompatTextView) rootView.findViewById(id);
            if (tvTime15Min == null) {
                break missingId;
            }

            id = R.id.tv_time_30_min;
            AppCompatTextView tvTime30Min = (AppCompatTextView) rootView.findViewById(id);
            if (tvTime30Min == null) {
                break missingId;
            }

            id = R.id.tv_time_60_min;
            AppCompatTextView tvTime60Min = (AppCompatTextView) rootView.findViewById(id);
            if (tvTime60Min == null) {
                break missingId;
            }

            id = R.id.tv_time_90_min;
            AppCompatTextView tvTime90Min = (AppCompatTextView) rootView.findViewById(id);
            if (tvTime90Min == null) {
                break missingId;
            }

            id = R.id.tv_time_no_limit;
            AppCompatTextView tvTimeNoLimit = (AppCompatTextView) rootView.findViewById(id);
            if (tvTimeNoLimit == null) {
                break missingId;
            }

            // All 41 lookups have passed when this line is reached; the root cast comes last, so a
            // root of another class fails with ClassCastException after the child lookups instead
            // of with the missing-view message.
            return new SpeechSetBinding((RelativeLayout) rootView, bdVoiceAs, bdVoiceCp, bdVoiceF12,
                    bdVoiceF17, bdVoiceF7, bdVoiceF8, bdVoiceM15, bdVoiceYyjw, llMultiply,
                    rlBdVoiceSet, rlFirst, rlFiveCircle, rlFourCircle, rlInfo, rlSecondCircle,
                    rlSpeedFive, rlSpeedFour, rlSpeedOne, rlSpeedThree, rlSpeedTwo, rlTextNotice,
                    rlThirdCircle, rlTimeSet, rlTop, tvBdVoice, tvFifthSelected, tvFirstSelected,
                    tvForthSelected, tvSecondSelected, tvSpeedFive, tvSpeedFour, tvSpeedOne,
                    tvSpeedThree, tvSpeedTwo, tvThirdSelected, tvTime, tvTime15Min, tvTime30Min,
                    tvTime60Min, tvTime90Min, tvTimeNoLimit);
        }
        // id holds whichever lookup broke out, and getResourceName turns it into a full name of
        // the form package:type/entry for the message; the local missingId shares the label's
        // name, which Java allows because labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object and
        // need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

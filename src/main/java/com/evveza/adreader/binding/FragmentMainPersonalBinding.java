/*
 * Binds the views of one inflated layout to typed, non-null fields, so callers reach each child
 * through one object instead of repeated lookups. Control enters through an inflate overload,
 * which inflates module_fragment_main_personal and hands the new root to bind, or directly through
 * bind when the view tree already exists. bind looks up each child ID in turn and casts each
 * result to its field's type. Only when all of them are found does it call the private
 * constructor, which copies them into final fields; the first missing ID ends the search with a
 * NullPointerException naming that ID. getRoot then returns the root that bind was given, typed as
 * a ConstraintLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.view.PersonListCellView;
import com.evveza.adreader.view.PersonListLineView;
import com.evveza.adreader.view.PersonalMatrixCellView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

/**
 * Holds one reference per child view plus the root. Instances come only from bind, because the
 * constructor is private and bind passes it nothing it has not null-checked, so every field is
 * non-null on any instance a caller holds. Fields are final and set once, so the object keeps
 * pointing at the views that existed when it was built, even if the tree is later changed.
 */
public final class FragmentMainPersonalBinding implements ViewBinding {
    /**
     * The view passed to bind, stored as a ConstraintLayout because bind casts it to that type
     * when calling the constructor. It is private and read only by getRoot, while every child
     * field is public.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under account_bg_v and typed as plain View, so bind applies no cast here and any view
     * class with that ID is accepted. It is the first lookup, so a layout lacking it makes the
     * error name account_bg_v regardless of what else is missing.
     */
    @androidx.annotation.NonNull
    public final View accountBgV;

    /**
     * Found under account_group and cast to the ConstraintLayout Group helper. As a Group,
     * visibility or elevation set on it is applied to the views whose IDs it references; which
     * views those are is not decided in this code.
     */
    @androidx.annotation.NonNull
    public final Group accountGroup;

    /**
     * Found under account_manager_tv. The cast to AppCompatTextView means a plain platform
     * TextView carrying that ID makes bind throw ClassCastException rather than the missing-view
     * NullPointerException.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView accountManagerTv;

    /**
     * Typed as ImageView rather than AppCompatImageView, so the cast accepts the platform class
     * and any subclass of it, AppCompatImageView included. Found under ad_bottom_close_person, the
     * fourth ID bind tries.
     */
    @androidx.annotation.NonNull
    public final ImageView adBottomClosePerson;

    /**
     * Found under ad_bottom_group_person and cast to RelativeLayout. Like every other child, it is
     * searched for from the root passed to bind, so it may sit at any depth below that root.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout adBottomGroupPerson;

    /**
     * Found under ad_bottom_icon_person with an ImageView cast. It is the sixth lookup, so it is
     * tried only after the five IDs before it have all been found.
     */
    @androidx.annotation.NonNull
    public final ImageView adBottomIconPerson;

    /**
     * Found under ad_bottom_shadow_person and cast to ImageView. bind only finds and stores it;
     * nothing about its image, visibility or listeners is set by this class.
     */
    @androidx.annotation.NonNull
    public final ImageView adBottomShadowPerson;

    /**
     * Found under ad_container_bookshelf_floating_icon_person and cast to FrameLayout, so any
     * FrameLayout subclass carrying that ID also passes the cast.
     */
    @androidx.annotation.NonNull
    public final FrameLayout adContainerBookshelfFloatingIconPerson;

    /**
     * Found under banner_line_v and kept as plain View. It is one of eight fields bind stores
     * without a cast, so bind only checks that some view carries the ID.
     */
    @androidx.annotation.NonNull
    public final View bannerLineV;

    /**
     * Found under bottom_v with no cast; bind accepts any view class here and fails only when the
     * ID is absent.
     */
    @androidx.annotation.NonNull
    public final View bottomV;

    /**
     * Found under cache_size_tv and cast to AppCompatTextView. The binding never sets text, so the
     * view shows what the layout declares until other code changes it.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView cacheSizeTv;

    /**
     * Found under clear_cache_tv and checked directly after cache_size_tv. The binding attaches no
     * click handling, so any listener has to be set through this field by the code holding the
     * binding.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView clearCacheTv;

    /**
     * Found under game_line_v as an uncast View; any view class with that ID satisfies it.
     */
    @androidx.annotation.NonNull
    public final View gameLineV;

    /**
     * Found under head_bg_v as an uncast View. Its lookup runs after game_line_v and before
     * iv_box_close, following the alphabetical order bind uses throughout.
     */
    @androidx.annotation.NonNull
    public final View headBgV;

    /**
     * Found under iv_box_close and cast to ImageView; an AppCompatImageView with this ID also
     * passes, since it extends ImageView.
     */
    @androidx.annotation.NonNull
    public final ImageView ivBoxClose;

    /**
     * Found under iv_treasure_box and cast to ImageView. rl_treasure_box is looked up much later,
     * because bind orders lookups by ID name, not by how the views are nested in the layout.
     */
    @androidx.annotation.NonNull
    public final ImageView ivTreasureBox;

    /**
     * Found under line1 and cast to AppCompatTextView. Field names are the IDs in camel case, with
     * each underscore dropped and the letter after it capitalised, so person_list_one_v0 becomes
     * personListOneV0 while line1, having no underscore, stays line1.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView line1;

    /**
     * Found under line2 and cast to AppCompatTextView; checked directly after line1, so a missing
     * line1 keeps this lookup from running at all.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView line2;

    /**
     * Found under night_mode_tv and cast to AppCompatTextView; the binding sets neither its text
     * nor any listener.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView nightModeTv;

    /**
     * Found under person_banner and cast to RelativeLayout. It is tried before person_banner_pager
     * and person_banner_pager_bi, because an ID sorts ahead of any longer ID that starts with it.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout personBanner;

    /**
     * Found under person_banner_pager and cast to the project's BannerPager. Nothing about the
     * pager is configured here; bind only locates it and checks its class.
     */
    @androidx.annotation.NonNull
    public final BannerPager personBannerPager;

    /**
     * Found under person_banner_pager_bi and cast to BannerIndicator. bind does not connect it to
     * personBannerPager; the two are simply stored side by side.
     */
    @androidx.annotation.NonNull
    public final BannerIndicator personBannerPagerBi;

    /**
     * Found under person_cell_about and cast to PersonListCellView, one of two fields of that
     * class; the other, personCellFeedBack, is found directly after it.
     */
    @androidx.annotation.NonNull
    public final PersonListCellView personCellAbout;

    /**
     * Found under person_cell_feed_back and cast to PersonListCellView. Each word of the ID after
     * the first gains a capital, giving the FeedBack ending in the field name.
     */
    @androidx.annotation.NonNull
    public final PersonListCellView personCellFeedBack;

    /**
     * Found under person_cell_open_close and cast to AppCompatImageView, so a plain platform
     * ImageView with that ID makes bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView personCellOpenClose;

    /**
     * Found under person_cell_user_push and cast to RelativeLayout. The three IDs that extend this
     * one are looked up directly after it, in the order des, tip, title.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout personCellUserPush;

    /**
     * Found under person_cell_user_push_des and cast to AppCompatTextView; the first of three text
     * fields whose IDs extend person_cell_user_push.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personCellUserPushDes;

    /**
     * Found under person_cell_user_push_tip and cast to AppCompatTextView; checked only after
     * person_cell_user_push_des has been found.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personCellUserPushTip;

    /**
     * Found under person_cell_user_push_title and cast to AppCompatTextView; the last of the
     * person_cell_user_push family in lookup order.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personCellUserPushTitle;

    /**
     * Found under person_cell_user_recom and cast to AppCompatImageView; the last of the
     * person_cell_ IDs, followed by person_goto_login_tv.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView personCellUserRecom;

    /**
     * Found under person_goto_login_tv and cast to AppCompatTextView; no click or text handling is
     * attached to it by the binding.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personGotoLoginTv;

    /**
     * First of eight PersonListLineView fields whose IDs start with person_list_. Because bind
     * sorts by ID text, they are checked as five, four, one, one_v0, six, three, two, zero rather
     * than in numeric order.
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListFiveV;

    /**
     * Found under person_list_four_v and cast to PersonListLineView; checked after
     * person_list_five_v because "five" sorts before "four".
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListFourV;

    /**
     * Found under person_list_one_v and cast to PersonListLineView; it precedes
     * person_list_one_v0, whose ID only appends a character to this one.
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListOneV;

    /**
     * Found under person_list_one_v0 and cast to PersonListLineView. The 0 stays attached to V in
     * the field name because no underscore separates them in the ID.
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListOneV0;

    /**
     * Found under person_list_six_v and cast to PersonListLineView; it sorts between the "one" IDs
     * and person_list_three_v.
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListSixV;

    /**
     * Found under person_list_three_v and cast to PersonListLineView; checked before
     * person_list_two_v because "three" sorts before "two".
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListThreeV;

    /**
     * Found under person_list_two_v and cast to PersonListLineView; only person_list_zero_v of the
     * eight comes after it.
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListTwoV;

    /**
     * Found under person_list_zero_v, the last of the eight person_list_ lookups. It runs only
     * after the seven before it have all succeeded, so a layout missing all eight reports
     * person_list_five_v.
     */
    @androidx.annotation.NonNull
    public final PersonListLineView personListZeroV;

    /**
     * Found under person_login_u_name and cast to AppCompatTextView; first of four IDs starting
     * with person_login_u_.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personLoginUName;

    /**
     * Found under person_login_u_photo and cast to AppCompatImageView, so a plain ImageView with
     * that ID makes bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView personLoginUPhoto;

    /**
     * Found under person_login_u_read_all_time and cast to AppCompatTextView; it sorts before
     * person_login_u_read_time because "all" precedes "time".
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personLoginUReadAllTime;

    /**
     * Found under person_login_u_read_time and cast to AppCompatTextView; the last of the
     * person_login_u_ lookups.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personLoginUReadTime;

    /**
     * Found under person_rec and cast to CardView, one of two CardView fields; the other is
     * personRecOther.
     */
    @androidx.annotation.NonNull
    public final CardView personRec;

    /**
     * Found under person_rec_0 and cast to LinearLayout. It is checked before person_rec_ad0
     * because the digit 0 sorts ahead of the letter a.
     */
    @androidx.annotation.NonNull
    public final LinearLayout personRec0;

    /**
     * Found under person_rec_1 and cast to LinearLayout; checked directly after person_rec_0 and
     * before the eight person_rec_ad IDs.
     */
    @androidx.annotation.NonNull
    public final LinearLayout personRec1;

    /**
     * First of eight PersonalMatrixCellView fields, personRecAd0 through personRecAd7, found under
     * person_rec_ad0 to person_rec_ad7. Each suffix is one digit, so alphabetical and numeric
     * order agree for these eight.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd0;

    /**
     * Found under person_rec_ad1 and cast to PersonalMatrixCellView; tried only once
     * person_rec_ad0 is present.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd1;

    /**
     * Found under person_rec_ad2 and cast to PersonalMatrixCellView.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd2;

    /**
     * Found under person_rec_ad3 and cast to PersonalMatrixCellView.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd3;

    /**
     * Found under person_rec_ad4 and cast to PersonalMatrixCellView.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd4;

    /**
     * Found under person_rec_ad5 and cast to PersonalMatrixCellView.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd5;

    /**
     * Found under person_rec_ad6 and cast to PersonalMatrixCellView.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd6;

    /**
     * Found under person_rec_ad7, the last of the eight person_rec_ad lookups; person_rec_more
     * follows it.
     */
    @androidx.annotation.NonNull
    public final PersonalMatrixCellView personRecAd7;

    /**
     * Found under person_rec_more and cast to AppCompatTextView; it sorts after the ad IDs because
     * "m" follows "a".
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personRecMore;

    /**
     * Found under person_rec_other and cast to CardView; it is looked up before
     * person_rec_other_layout, whose ID extends it.
     */
    @androidx.annotation.NonNull
    public final CardView personRecOther;

    /**
     * Found under person_rec_other_layout and cast to LinearLayout; only person_rec_title among
     * the person_rec IDs comes after it.
     */
    @androidx.annotation.NonNull
    public final LinearLayout personRecOtherLayout;

    /**
     * Found under person_rec_title and cast to AppCompatTextView; the last person_rec lookup
     * before the person_user_ IDs.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personRecTitle;

    /**
     * Found under person_user_account and cast to AppCompatTextView; first of ten text fields
     * whose IDs start with person_user_.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserAccount;

    /**
     * Found under person_user_gold and cast to AppCompatTextView; checked before
     * person_user_gold_unit, whose ID extends it.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserGold;

    /**
     * Found under person_user_gold_unit and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserGoldUnit;

    /**
     * Found under person_user_history and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserHistory;

    /**
     * Found under person_user_info and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserInfo;

    /**
     * Found under person_user_pref_tv_right and cast to AppCompatTextView; the camel-case rule
     * turns pref_tv_right into PrefTvRight.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserPrefTvRight;

    /**
     * Found under person_user_tx and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserTx;

    /**
     * Found under person_user_welfare and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserWelfare;

    /**
     * Found under person_user_yy_gold and cast to AppCompatTextView; yy becomes Yy in the field
     * name under the camel-case rule.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserYyGold;

    /**
     * Found under person_user_yy_gold_unit and cast to AppCompatTextView; the last person_user_
     * lookup, and the last ID starting with person_ before the personal_ IDs, since an underscore
     * sorts before the letter a.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personUserYyGoldUnit;

    /**
     * Found under personal_floating_close and cast to the YYImageView imported from
     * com.evveza.adreader.view.
     */
    @androidx.annotation.NonNull
    public final YYImageView personalFloatingClose;

    /**
     * Found under personal_floating_icon and cast to the same imported YYImageView class as
     * personalFloatingClose.
     */
    @androidx.annotation.NonNull
    public final YYImageView personalFloatingIcon;

    /**
     * Found under personal_floating_icon_group and cast to FrameLayout; checked right after
     * personal_floating_icon, whose ID it extends.
     */
    @androidx.annotation.NonNull
    public final FrameLayout personalFloatingIconGroup;

    /**
     * Found under personal_scrollview_refreshLayout, the one ID here containing an uppercase
     * letter, which the field name keeps as RefreshLayout. Cast to SmartRefreshLayout from the
     * com.scwang.smart.refresh library; the binding sets up no refresh behavior on it.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout personalScrollviewRefreshLayout;

    /**
     * Found under personal_top_view and cast to FrameLayout.
     */
    @androidx.annotation.NonNull
    public final FrameLayout personalTopView;

    /**
     * Found under personality_custom_tv and cast to AppCompatTextView. It comes after every
     * personal_ ID, because the underscore after "personal" sorts before the letter i.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView personalityCustomTv;

    /**
     * Found under read_default_language and cast to AppCompatTextView; checked before the close
     * and v IDs that extend it.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView readDefaultLanguage;

    /**
     * Found under read_default_language_close and cast to AppCompatImageView, so a plain ImageView
     * with that ID makes bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView readDefaultLanguageClose;

    /**
     * Found under read_default_language_v and cast to PersonListLineView, the ninth field of that
     * class and the only one outside the person_list_ IDs.
     */
    @androidx.annotation.NonNull
    public final PersonListLineView readDefaultLanguageV;

    /**
     * Found under read_preference_tv and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView readPreferenceTv;

    /**
     * Found under read_time_group and cast to Group; as with the other Group fields, visibility
     * set on it is applied to the views it references.
     */
    @androidx.annotation.NonNull
    public final Group readTimeGroup;

    /**
     * Found under rec_other_line_v and kept as an uncast View; "rec" sorts after every "read_" ID,
     * so this lookup follows them.
     */
    @androidx.annotation.NonNull
    public final View recOtherLineV;

    /**
     * Found under rl_treasure_box and cast to RelativeLayout, looked up long after iv_treasure_box
     * because bind orders by ID text.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rlTreasureBox;

    /**
     * Found under root_cl and cast to ConstraintLayout. It is a separate field from rootView;
     * whether the two refer to the same view depends on which view in the layout carries root_cl.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootCl;

    /**
     * Found under tv_treasure_box_notice and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTreasureBoxNotice;

    /**
     * Found under tv_vip_tag_ad and cast to AppCompatTextView; checked before tv_vip_tag_listen
     * because "ad" sorts first.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvVipTagAd;

    /**
     * Found under tv_vip_tag_listen and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvVipTagListen;

    /**
     * Found under user_opt_line_v and kept as an uncast View; the last of the uncast fields before
     * vip_bg_v.
     */
    @androidx.annotation.NonNull
    public final View userOptLineV;

    /**
     * Found under vip_bg_v as an uncast View, the eighth and last field that bind stores without a
     * cast.
     */
    @androidx.annotation.NonNull
    public final View vipBgV;

    /**
     * Found under vip_card_bg_iv and cast to AppCompatImageView.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView vipCardBgIv;

    /**
     * Found under vip_detail_tv and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView vipDetailTv;

    /**
     * Found under vip_group and cast to Group, the third Group field; visibility set on it is
     * applied to the views it references.
     */
    @androidx.annotation.NonNull
    public final Group vipGroup;

    /**
     * Found under vip_label_iv and cast to AppCompatImageView.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView vipLabelIv;

    /**
     * Found under vip_opt_tv and cast to AppCompatTextView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView vipOptTv;

    /**
     * Found under vip_state_iv and cast to AppCompatImageView; it is the second-to-last lookup.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView vipStateIv;

    /**
     * Declared with the fully qualified com.evveza.common.ui.YYImageView, so calls made through
     * this field resolve against that class. It is the final lookup in bind, and its success is
     * the last condition before the constructor runs.
     */
    @androidx.annotation.NonNull
    public final com.evveza.common.ui.YYImageView vipTagIv;

    /**
     * Stores each argument in its field without checking it, relying on bind to pass only non-null
     * views. Parameters follow the same order as the fields and as bind's lookups. Many parameters
     * share a type, so two swapped arguments in bind's constructor call would still compile yet
     * leave fields pointing at the wrong views; a new view needs a field, a parameter, an
     * assignment and a nested lookup, each in its matching place.
     */
    private FragmentMainPersonalBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull View accountBgV,
            @androidx.annotation.NonNull Group accountGroup, @androidx.annotation.NonNull AppCompatTextView accountManagerTv,
            @androidx.annotation.NonNull ImageView adBottomClosePerson,
            @androidx.annotation.NonNull RelativeLayout adBottomGroupPerson,
            @androidx.annotation.NonNull ImageView adBottomIconPerson,
            @androidx.annotation.NonNull ImageView adBottomShadowPerson,
            @androidx.annotation.NonNull FrameLayout adContainerBookshelfFloatingIconPerson,
            @androidx.annotation.NonNull View bannerLineV, @androidx.annotation.NonNull View bottomV,
            @androidx.annotation.NonNull AppCompatTextView cacheSizeTv,
            @androidx.annotation.NonNull AppCompatTextView clearCacheTv, @androidx.annotation.NonNull View gameLineV,
            @androidx.annotation.NonNull View headBgV, @androidx.annotation.NonNull ImageView ivBoxClose,
            @androidx.annotation.NonNull ImageView ivTreasureBox, @androidx.annotation.NonNull AppCompatTextView line1,
            @androidx.annotation.NonNull AppCompatTextView line2, @androidx.annotation.NonNull AppCompatTextView nightModeTv,
            @androidx.annotation.NonNull RelativeLayout personBanner, @androidx.annotation.NonNull BannerPager personBannerPager,
            @androidx.annotation.NonNull BannerIndicator personBannerPagerBi,
            @androidx.annotation.NonNull PersonListCellView personCellAbout,
            @androidx.annotation.NonNull PersonListCellView personCellFeedBack,
            @androidx.annotation.NonNull AppCompatImageView personCellOpenClose,
            @androidx.annotation.NonNull RelativeLayout personCellUserPush,
            @androidx.annotation.NonNull AppCompatTextView personCellUserPushDes,
            @androidx.annotation.NonNull AppCompatTextView personCellUserPushTip,
            @androidx.annotation.NonNull AppCompatTextView personCellUserPushTitle,
            @androidx.annotation.NonNull AppCompatImageView personCellUserRecom,
            @androidx.annotation.NonNull AppCompatTextView personGotoLoginTv,
            @androidx.annotation.NonNull PersonListLineView personListFiveV,
            @androidx.annotation.NonNull PersonListLineView personListFourV,
            @androidx.annotation.NonNull PersonListLineView personListOneV,
            @androidx.annotation.NonNull PersonListLineView personListOneV0,
            @androidx.annotation.NonNull PersonListLineView personListSixV,
            @androidx.annotation.NonNull PersonListLineView personListThreeV,
            @androidx.annotation.NonNull PersonListLineView personListTwoV,
            @androidx.annotation.NonNull PersonListLineView personListZeroV,
            @androidx.annotation.NonNull AppCompatTextView personLoginUName,
            @androidx.annotation.NonNull AppCompatImageView personLoginUPhoto,
            @androidx.annotation.NonNull AppCompatTextView personLoginUReadAllTime,
            @androidx.annotation.NonNull AppCompatTextView personLoginUReadTime, @androidx.annotation.NonNull CardView personRec,
            @androidx.annotation.NonNull LinearLayout personRec0, @androidx.annotation.NonNull LinearLayout personRec1,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd0,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd1,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd2,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd3,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd4,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd5,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd6,
            @androidx.annotation.NonNull PersonalMatrixCellView personRecAd7,
            @androidx.annotation.NonNull AppCompatTextView personRecMore, @androidx.annotation.NonNull CardView personRecOther,
            @androidx.annotation.NonNull LinearLayout personRecOtherLayout,
            @androidx.annotation.NonNull AppCompatTextView personRecTitle,
            @androidx.annotation.NonNull AppCompatTextView personUserAccount,
            @androidx.annotation.NonNull AppCompatTextView personUserGold,
            @androidx.annotation.NonNull AppCompatTextView personUserGoldUnit,
            @androidx.annotation.NonNull AppCompatTextView personUserHistory,
            @androidx.annotation.NonNull AppCompatTextView personUserInfo,
            @androidx.annotation.NonNull AppCompatTextView personUserPrefTvRight,
            @androidx.annotation.NonNull AppCompatTextView personUserTx,
            @androidx.annotation.NonNull AppCompatTextView personUserWelfare,
            @androidx.annotation.NonNull AppCompatTextView personUserYyGold,
            @androidx.annotation.NonNull AppCompatTextView personUserYyGoldUnit,
            @androidx.annotation.NonNull YYImageView personalFloatingClose,
            @androidx.annotation.NonNull YYImageView personalFloatingIcon,
            @androidx.annotation.NonNull FrameLayout personalFloatingIconGroup,
            @androidx.annotation.NonNull SmartRefreshLayout personalScrollviewRefreshLayout,
            @androidx.annotation.NonNull FrameLayout personalTopView,
            @androidx.annotation.NonNull AppCompatTextView personalityCustomTv,
            @androidx.annotation.NonNull AppCompatTextView readDefaultLanguage,
            @androidx.annotation.NonNull AppCompatImageView readDefaultLanguageClose,
            @androidx.annotation.NonNull PersonListLineView readDefaultLanguageV,
            @androidx.annotation.NonNull AppCompatTextView readPreferenceTv, @androidx.annotation.NonNull Group readTimeGroup,
            @androidx.annotation.NonNull View recOtherLineV, @androidx.annotation.NonNull RelativeLayout rlTreasureBox,
            @androidx.annotation.NonNull ConstraintLayout rootCl,
            @androidx.annotation.NonNull AppCompatTextView tvTreasureBoxNotice,
            @androidx.annotation.NonNull AppCompatTextView tvVipTagAd,
            @androidx.annotation.NonNull AppCompatTextView tvVipTagListen, @androidx.annotation.NonNull View userOptLineV,
            @androidx.annotation.NonNull View vipBgV, @androidx.annotation.NonNull AppCompatImageView vipCardBgIv,
            @androidx.annotation.NonNull AppCompatTextView vipDetailTv, @androidx.annotation.NonNull Group vipGroup,
            @androidx.annotation.NonNull AppCompatImageView vipLabelIv, @androidx.annotation.NonNull AppCompatTextView vipOptTv,
            @androidx.annotation.NonNull AppCompatImageView vipStateIv,
            @androidx.annotation.NonNull com.evveza.common.ui.YYImageView vipTagIv) {
        // rootView arrives already cast to ConstraintLayout by bind's call, so this assignment
        // cannot fail.
        this.rootView = rootView;
        // The 94 child assignments below follow the parameter order one for one; each field is
        // final, so this is the only place it is set.
        this.accountBgV = accountBgV;
        this.accountGroup = accountGroup;
        this.accountManagerTv = accountManagerTv;
        this.adBottomClosePerson = adBottomClosePerson;
        this.adBottomGroupPerson = adBottomGroupPerson;
        this.adBottomIconPerson = adBottomIconPerson;
        this.adBottomShadowPerson = adBottomShadowPerson;
        this.adContainerBookshelfFloatingIconPerson = adContainerBookshelfFloatingIconPerson;
        this.bannerLineV = bannerLineV;
        this.bottomV = bottomV;
        this.cacheSizeTv = cacheSizeTv;
        this.clearCacheTv = clearCacheTv;
        this.gameLineV = gameLineV;
        this.headBgV = headBgV;
        this.ivBoxClose = ivBoxClose;
        this.ivTreasureBox = ivTreasureBox;
        this.line1 = line1;
        this.line2 = line2;
        this.nightModeTv = nightModeTv;
        this.personBanner = personBanner;
        this.personBannerPager = personBannerPager;
        this.personBannerPagerBi = personBannerPagerBi;
        this.personCellAbout = personCellAbout;
        this.personCellFeedBack = personCellFeedBack;
        this.personCellOpenClose = personCellOpenClose;
        this.personCellUserPush = personCellUserPush;
        this.personCellUserPushDes = personCellUserPushDes;
        this.personCellUserPushTip = personCellUserPushTip;
        this.personCellUserPushTitle = personCellUserPushTitle;
        this.personCellUserRecom = personCellUserRecom;
        this.personGotoLoginTv = personGotoLoginTv;
        this.personListFiveV = personListFiveV;
        this.personListFourV = personListFourV;
        this.personListOneV = personListOneV;
        this.personListOneV0 = personListOneV0;
        this.personListSixV = personListSixV;
        this.personListThreeV = personListThreeV;
        this.personListTwoV = personListTwoV;
        this.personListZeroV = personListZeroV;
        this.personLoginUName = personLoginUName;
        this.personLoginUPhoto = personLoginUPhoto;
        this.personLoginUReadAllTime = personLoginUReadAllTime;
        this.personLoginUReadTime = personLoginUReadTime;
        this.personRec = personRec;
        this.personRec0 = personRec0;
        this.personRec1 = personRec1;
        this.personRecAd0 = personRecAd0;
        this.personRecAd1 = personRecAd1;
        this.personRecAd2 = personRecAd2;
        this.personRecAd3 = personRecAd3;
        this.personRecAd4 = personRecAd4;
        this.personRecAd5 = personRecAd5;
        this.personRecAd6 = personRecAd6;
        this.personRecAd7 = personRecAd7;
        this.personRecMore = personRecMore;
        this.personRecOther = personRecOther;
        this.personRecOtherLayout = personRecOtherLayout;
        this.personRecTitle = personRecTitle;
        this.personUserAccount = personUserAccount;
        this.personUserGold = personUserGold;
        this.personUserGoldUnit = personUserGoldUnit;
        this.personUserHistory = personUserHistory;
        this.personUserInfo = personUserInfo;
        this.personUserPrefTvRight = personUserPrefTvRight;
        this.personUserTx = personUserTx;
        this.personUserWelfare = personUserWelfare;
        this.personUserYyGold = personUserYyGold;
        this.personUserYyGoldUnit = personUserYyGoldUnit;
        this.personalFloatingClose = personalFloatingClose;
        this.personalFloatingIcon = personalFloatingIcon;
        this.personalFloatingIconGroup = personalFloatingIconGroup;
        this.personalScrollviewRefreshLayout = personalScrollviewRefreshLayout;
        this.personalTopView = personalTopView;
        this.personalityCustomTv = personalityCustomTv;
        this.readDefaultLanguage = readDefaultLanguage;
        this.readDefaultLanguageClose = readDefaultLanguageClose;
        this.readDefaultLanguageV = readDefaultLanguageV;
        this.readPreferenceTv = readPreferenceTv;
        this.readTimeGroup = readTimeGroup;
        this.recOtherLineV = recOtherLineV;
        this.rlTreasureBox = rlTreasureBox;
        // rootCl is stored independently of rootView, even if the same view was found for both.
        this.rootCl = rootCl;
        this.tvTreasureBoxNotice = tvTreasureBoxNotice;
        this.tvVipTagAd = tvVipTagAd;
        this.tvVipTagListen = tvVipTagListen;
        this.userOptLineV = userOptLineV;
        this.vipBgV = vipBgV;
        this.vipCardBgIv = vipCardBgIv;
        this.vipDetailTv = vipDetailTv;
        this.vipGroup = vipGroup;
        this.vipLabelIv = vipLabelIv;
        this.vipOptTv = vipOptTv;
        this.vipStateIv = vipStateIv;
        // After this last assignment every public field refers to a view found in the tree given
        // to bind.
        this.vipTagIv = vipTagIv;
    }

    /**
     * Resolves all 94 child IDs against rootView and builds the binding, or throws if any is
     * absent. Each lookup sits inside the previous one's null check, so the search stops at the
     * first null and later IDs are never queried. Casting null never throws, so a missing view
     * reaches the error path, while a present view of the wrong class throws ClassCastException
     * from its cast before any null check.
     */
    @androidx.annotation.NonNull
    public static FragmentMainPersonalBinding bind(@androidx.annotation.NonNull View rootView) {
        // viewId is set to each ID just before that ID is looked up, so when a lookup returns null
        // and control falls out of the nesting, viewId still names the ID that failed; here it is
        // seeded with account_bg_v for the first lookup.
        int viewId = com.evveza.adreader.R.id.account_bg_v;
        // findViewById checks the view it is called on as well as its descendants, so this and
        // every later lookup can match rootView itself.
        View accountBgV = rootView.findViewById(com.evveza.adreader.R.id.account_bg_v);
        if (accountBgV != null) {
            viewId = com.evveza.adreader.R.id.account_group;
            // From here on each result is cast to its field's class; the first lookup needed none
            // because its field is plain View.
            Group accountGroup = (Group) rootView.findViewById(com.evveza.adreader.R.id.account_group);
            if (accountGroup != null) {
                viewId = com.evveza.adreader.R.id.account_manager_tv;
                AppCompatTextView accountManagerTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.account_manager_tv);
                if (accountManagerTv != null) {
                    viewId = com.evveza.adreader.R.id.ad_bottom_close_person;
                    ImageView adBottomClosePerson = (ImageView) rootView.findViewById(com.evveza.adreader.R.id.ad_bottom_close_person);
                    if (adBottomClosePerson != null) {
                        // Layout-typed fields such as this RelativeLayout are cast like leaf
                        // views; bind makes no use of their children.
                        viewId = com.evveza.adreader.R.id.ad_bottom_group_person;
                        RelativeLayout adBottomGroupPerson = (RelativeLayout) rootView.findViewById(com.evveza.adreader.R.id.ad_bottom_group_person);
                        if (adBottomGroupPerson != null) {
                            viewId = com.evveza.adreader.R.id.ad_bottom_icon_person;
                            ImageView adBottomIconPerson = (ImageView) rootView.findViewById(com.evveza.adreader.R.id.ad_bottom_icon_person);
                            if (adBottomIconPerson != null) {
                                viewId = com.evveza.adreader.R.id.ad_bottom_shadow_person;
                                ImageView adBottomShadowPerson = (ImageView) rootView.findViewById(com.evveza.adreader.R.id.ad_bottom_shadow_person);
                                if (adBottomShadowPerson != null) {
                                    // Continues the chain in alphabetical order; the ad_ IDs end
                                    // here and banner_line_v comes next.
                                    viewId = com.evveza.adreader.R.id.ad_container_bookshelf_floating_icon_person;
                                    FrameLayout adContainerBookshelfFloatingIconPerson = (FrameLayout) rootView.findViewById(com.evveza.adreader.R.id.ad_container_bookshelf_floating_icon_person);
                                    if (adContainerBookshelfFloatingIconPerson != null) {
                                        // Uncast lookups like this one can fail only by returning
                                        // null, never by a wrong class.
                                        viewId = com.evveza.adreader.R.id.banner_line_v;
                                        View bannerLineV = rootView.findViewById(com.evveza.adreader.R.id.banner_line_v);
                                        if (bannerLineV != null) {
                                            viewId = com.evveza.adreader.R.id.bottom_v;
                                            View bottomV = rootView.findViewById(com.evveza.adreader.R.id.bottom_v);
                                            if (bottomV != null) {
                                                viewId = com.evveza.adreader.R.id.cache_size_tv;
                                                AppCompatTextView cacheSizeTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.cache_size_tv);
                                                if (cacheSizeTv != null) {
                                                    viewId = com.evveza.adreader.R.id.clear_cache_tv;
                                                    AppCompatTextView clearCacheTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.clear_cache_tv);
                                                    if (clearCacheTv != null) {
                                                        viewId = com.evveza.adreader.R.id.game_line_v;
                                                        View gameLineV = rootView.findViewById(com.evveza.adreader.R.id.game_line_v);
                                                        if (gameLineV != null) {
                                                            viewId = com.evveza.adreader.R.id.head_bg_v;
                                                            View headBgV = rootView.findViewById(com.evveza.adreader.R.id.head_bg_v);
                                                            if (headBgV != null) {
                                                                viewId = com.evveza.adreader.R.id.iv_box_close;
                                                                ImageView ivBoxClose = (ImageView) rootView.findViewById(com.evveza.adreader.R.id.iv_box_close);
                                                                if (ivBoxClose != null) {
                                                                    viewId = com.evveza.adreader.R.id.iv_treasure_box;
                                                                    ImageView ivTreasureBox = (ImageView) rootView.findViewById(com.evveza.adreader.R.id.iv_treasure_box);
                                                                    if (ivTreasureBox != null) {
                                                                        // line1 and line2 are checked back to back; when
                                                                        // both are missing, the error names line1.
                                                                        viewId = com.evveza.adreader.R.id.line1;
                                                                        AppCompatTextView line1 = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.line1);
                                                                        if (line1 != null) {
                                                                            viewId = com.evveza.adreader.R.id.line2;
                                                                            AppCompatTextView line2 = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.line2);
                                                                            if (line2 != null) {
                                                                                viewId = com.evveza.adreader.R.id.night_mode_tv;
                                                                                AppCompatTextView nightModeTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.night_mode_tv);
                                                                                if (nightModeTv != null) {
                                                                                    // The IDs starting with person_ run from here
                                                                                    // through person_user_yy_gold_unit, grouped together
                                                                                    // by the alphabetical order.
                                                                                    viewId = com.evveza.adreader.R.id.person_banner;
                                                                                    RelativeLayout personBanner = (RelativeLayout) rootView.findViewById(com.evveza.adreader.R.id.person_banner);
                                                                                    if (personBanner != null) {
                                                                                        viewId = com.evveza.adreader.R.id.person_banner_pager;
                                                                                        BannerPager personBannerPager = (BannerPager) rootView.findViewById(com.evveza.adreader.R.id.person_banner_pager);
                                                                                        if (personBannerPager != null) {
                                                                                            viewId = com.evveza.adreader.R.id.person_banner_pager_bi;
                                                                                            BannerIndicator personBannerPagerBi = (BannerIndicator) rootView.findViewById(com.evveza.adreader.R.id.person_banner_pager_bi);
                                                                                            if (personBannerPagerBi != null) {
                                                                                                // The person_cell_ IDs follow the person_banner_
                                                                                                // ones because "c" sorts after "b".
                                                                                                viewId = com.evveza.adreader.R.id.person_cell_about;
                                                                                                PersonListCellView personCellAbout = (PersonListCellView) rootView.findViewById(com.evveza.adreader.R.id.person_cell_about);
                                                                                                if (personCellAbout != null) {
                                                                                                    viewId = com.evveza.adreader.R.id.person_cell_feed_back;
                                                                                                    PersonListCellView personCellFeedBack = (PersonListCellView) rootView.findViewById(com.evveza.adreader.R.id.person_cell_feed_back);
                                                                                                    if (personCellFeedBack != null) {
                                                                                                        viewId = com.evveza.adreader.R.id.person_cell_open_close;
                                                                                                        AppCompatImageView personCellOpenClose = (AppCompatImageView) rootView.findViewById(com.evveza.adreader.R.id.person_cell_open_close);
                                                                                                        if (personCellOpenClose != null) {
                                                                                                            viewId = com.evveza.adreader.R.id.person_cell_user_push;
                                                                                                            RelativeLayout personCellUserPush = (RelativeLayout) rootView.findViewById(com.evveza.adreader.R.id.person_cell_user_push);
                                                                                                            if (personCellUserPush != null) {
                                                                                                                viewId = com.evveza.adreader.R.id.person_cell_user_push_des;
                                                                                                                AppCompatTextView personCellUserPushDes = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_cell_user_push_des);
                                                                                                                if (personCellUserPushDes != null) {
                                                                                                                    viewId = com.evveza.adreader.R.id.person_cell_user_push_tip;
                                                                                                                    AppCompatTextView personCellUserPushTip = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_cell_user_push_tip);
                                                                                                                    if (personCellUserPushTip != null) {
                                                                                                                        viewId = com.evveza.adreader.R.id.person_cell_user_push_title;
                                                                                                                        AppCompatTextView personCellUserPushTitle = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_cell_user_push_title);
                                                                                                                        if (personCellUserPushTitle != null) {
                                                                                                                            viewId = com.evveza.adreader.R.id.person_cell_user_recom;
                                                                                                                            AppCompatImageView personCellUserRecom = (AppCompatImageView) rootView.findViewById(com.evveza.adreader.R.id.person_cell_user_recom);
                                                                                                                            if (personCellUserRecom != null) {
                                                                                                                                viewId = com.evveza.adreader.R.id.person_goto_login_tv;
                                                                                                                                AppCompatTextView personGotoLoginTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_goto_login_tv);
                                                                                                                                if (personGotoLoginTv != null) {
                                                                                                                                    // Worked example of the order: if only
                                                                                                                                    // person_list_two_v and person_list_zero_v are
                                                                                                                                    // missing, the lookups for five, four, one, one_v0,
                                                                                                                                    // six and three succeed, two returns null, zero is
                                                                                                                                    // never queried, and the error names
                                                                                                                                    // person_list_two_v.
                                                                                                                                    viewId = com.evveza.adreader.R.id.person_list_five_v;
                                                                                                                                    PersonListLineView personListFiveV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_five_v);
                                                                                                                                    if (personListFiveV != null) {
                                                                                                                                        viewId = com.evveza.adreader.R.id.person_list_four_v;
                                                                                                                                        PersonListLineView personListFourV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_four_v);
                                                                                                                                        if (personListFourV != null) {
                                                                                                                                            viewId = com.evveza.adreader.R.id.person_list_one_v;
                                                                                                                                            PersonListLineView personListOneV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_one_v);
                                                                                                                                            if (personListOneV != null) {
                                                                                                                                                viewId = com.evveza.adreader.R.id.person_list_one_v0;
                                                                                                                                                PersonListLineView personListOneV0 = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_one_v0);
                                                                                                                                                if (personListOneV0 != null) {
                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_list_six_v;
                                                                                                                                                    PersonListLineView personListSixV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_six_v);
                                                                                                                                                    if (personListSixV != null) {
                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_list_three_v;
                                                                                                                                                        PersonListLineView personListThreeV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_three_v);
                                                                                                                                                        if (personListThreeV != null) {
                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_list_two_v;
                                                                                                                                                            PersonListLineView personListTwoV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_two_v);
                                                                                                                                                            if (personListTwoV != null) {
                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_list_zero_v;
                                                                                                                                                                PersonListLineView personListZeroV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.person_list_zero_v);
                                                                                                                                                                if (personListZeroV != null) {
                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_login_u_name;
                                                                                                                                                                    AppCompatTextView personLoginUName = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_login_u_name);
                                                                                                                                                                    if (personLoginUName != null) {
                                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_login_u_photo;
                                                                                                                                                                        AppCompatImageView personLoginUPhoto = (AppCompatImageView) rootView.findViewById(com.evveza.adreader.R.id.person_login_u_photo);
                                                                                                                                                                        if (personLoginUPhoto != null) {
                                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_login_u_read_all_time;
                                                                                                                                                                            AppCompatTextView personLoginUReadAllTime = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_login_u_read_all_time);
                                                                                                                                                                            if (personLoginUReadAllTime != null) {
                                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_login_u_read_time;
                                                                                                                                                                                AppCompatTextView personLoginUReadTime = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_login_u_read_time);
                                                                                                                                                                                if (personLoginUReadTime != null) {
                                                                                                                                                                                    // The person_rec block starts here; person_rec is
                                                                                                                                                                                    // tried before person_rec_0 because a shorter ID
                                                                                                                                                                                    // sorts ahead of any ID that extends it.
                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_rec;
                                                                                                                                                                                    CardView personRec = (CardView) rootView.findViewById(com.evveza.adreader.R.id.person_rec);
                                                                                                                                                                                    if (personRec != null) {
                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_rec_0;
                                                                                                                                                                                        LinearLayout personRec0 = (LinearLayout) rootView.findViewById(com.evveza.adreader.R.id.person_rec_0);
                                                                                                                                                                                        if (personRec0 != null) {
                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_rec_1;
                                                                                                                                                                                            LinearLayout personRec1 = (LinearLayout) rootView.findViewById(com.evveza.adreader.R.id.person_rec_1);
                                                                                                                                                                                            if (personRec1 != null) {
                                                                                                                                                                                                // The eight person_rec_ad lookups run digit by
                                                                                                                                                                                                // digit; a gap anywhere, for example a missing
                                                                                                                                                                                                // person_rec_ad3, stops the chain there and reports
                                                                                                                                                                                                // that ID.
                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_rec_ad0;
                                                                                                                                                                                                PersonalMatrixCellView personRecAd0 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad0);
                                                                                                                                                                                                if (personRecAd0 != null) {
                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_rec_ad1;
                                                                                                                                                                                                    PersonalMatrixCellView personRecAd1 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad1);
                                                                                                                                                                                                    if (personRecAd1 != null) {
                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_rec_ad2;
                                                                                                                                                                                                        PersonalMatrixCellView personRecAd2 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad2);
                                                                                                                                                                                                        if (personRecAd2 != null) {
                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_rec_ad3;
                                                                                                                                                                                                            PersonalMatrixCellView personRecAd3 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad3);
                                                                                                                                                                                                            if (personRecAd3 != null) {
                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_rec_ad4;
                                                                                                                                                                                                                PersonalMatrixCellView personRecAd4 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad4);
                                                                                                                                                                                                                if (personRecAd4 != null) {
                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_rec_ad5;
                                                                                                                                                                                                                    PersonalMatrixCellView personRecAd5 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad5);
                                                                                                                                                                                                                    if (personRecAd5 != null) {
                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_rec_ad6;
                                                                                                                                                                                                                        PersonalMatrixCellView personRecAd6 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad6);
                                                                                                                                                                                                                        if (personRecAd6 != null) {
                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_rec_ad7;
                                                                                                                                                                                                                            PersonalMatrixCellView personRecAd7 = (PersonalMatrixCellView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_ad7);
                                                                                                                                                                                                                            if (personRecAd7 != null) {
                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_rec_more;
                                                                                                                                                                                                                                AppCompatTextView personRecMore = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_more);
                                                                                                                                                                                                                                if (personRecMore != null) {
                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_rec_other;
                                                                                                                                                                                                                                    CardView personRecOther = (CardView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_other);
                                                                                                                                                                                                                                    if (personRecOther != null) {
                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_rec_other_layout;
                                                                                                                                                                                                                                        LinearLayout personRecOtherLayout = (LinearLayout) rootView.findViewById(com.evveza.adreader.R.id.person_rec_other_layout);
                                                                                                                                                                                                                                        if (personRecOtherLayout != null) {
                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_rec_title;
                                                                                                                                                                                                                                            AppCompatTextView personRecTitle = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_rec_title);
                                                                                                                                                                                                                                            if (personRecTitle != null) {
                                                                                                                                                                                                                                                // The ten person_user_ lookups start here and end
                                                                                                                                                                                                                                                // with person_user_yy_gold_unit.
                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_user_account;
                                                                                                                                                                                                                                                AppCompatTextView personUserAccount = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_account);
                                                                                                                                                                                                                                                if (personUserAccount != null) {
                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_user_gold;
                                                                                                                                                                                                                                                    AppCompatTextView personUserGold = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_gold);
                                                                                                                                                                                                                                                    if (personUserGold != null) {
                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_user_gold_unit;
                                                                                                                                                                                                                                                        AppCompatTextView personUserGoldUnit = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_gold_unit);
                                                                                                                                                                                                                                                        if (personUserGoldUnit != null) {
                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_user_history;
                                                                                                                                                                                                                                                            AppCompatTextView personUserHistory = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_history);
                                                                                                                                                                                                                                                            if (personUserHistory != null) {
                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_user_info;
                                                                                                                                                                                                                                                                AppCompatTextView personUserInfo = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_info);
                                                                                                                                                                                                                                                                if (personUserInfo != null) {
                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_user_pref_tv_right;
                                                                                                                                                                                                                                                                    AppCompatTextView personUserPrefTvRight = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_pref_tv_right);
                                                                                                                                                                                                                                                                    if (personUserPrefTvRight != null) {
                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.person_user_tx;
                                                                                                                                                                                                                                                                        AppCompatTextView personUserTx = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_tx);
                                                                                                                                                                                                                                                                        if (personUserTx != null) {
                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.person_user_welfare;
                                                                                                                                                                                                                                                                            AppCompatTextView personUserWelfare = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_welfare);
                                                                                                                                                                                                                                                                            if (personUserWelfare != null) {
                                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.person_user_yy_gold;
                                                                                                                                                                                                                                                                                AppCompatTextView personUserYyGold = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_yy_gold);
                                                                                                                                                                                                                                                                                if (personUserYyGold != null) {
                                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.person_user_yy_gold_unit;
                                                                                                                                                                                                                                                                                    AppCompatTextView personUserYyGoldUnit = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.person_user_yy_gold_unit);
                                                                                                                                                                                                                                                                                    if (personUserYyGoldUnit != null) {
                                                                                                                                                                                                                                                                                        // This lookup and the next cast to the YYImageView
                                                                                                                                                                                                                                                                                        // imported at the top of the file, not to the class
                                                                                                                                                                                                                                                                                        // used for vip_tag_iv.
                                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.personal_floating_close;
                                                                                                                                                                                                                                                                                        YYImageView personalFloatingClose = (YYImageView) rootView.findViewById(com.evveza.adreader.R.id.personal_floating_close);
                                                                                                                                                                                                                                                                                        if (personalFloatingClose != null) {
                                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.personal_floating_icon;
                                                                                                                                                                                                                                                                                            YYImageView personalFloatingIcon = (YYImageView) rootView.findViewById(com.evveza.adreader.R.id.personal_floating_icon);
                                                                                                                                                                                                                                                                                            if (personalFloatingIcon != null) {
                                                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.personal_floating_icon_group;
                                                                                                                                                                                                                                                                                                FrameLayout personalFloatingIconGroup = (FrameLayout) rootView.findViewById(com.evveza.adreader.R.id.personal_floating_icon_group);
                                                                                                                                                                                                                                                                                                if (personalFloatingIconGroup != null) {
                                                                                                                                                                                                                                                                                                    // The R.id constant keeps the ID's mixed case, so
                                                                                                                                                                                                                                                                                                    // its name differs in form from the other IDs here.
                                                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.personal_scrollview_refreshLayout;
                                                                                                                                                                                                                                                                                                    SmartRefreshLayout personalScrollviewRefreshLayout = (SmartRefreshLayout) rootView.findViewById(com.evveza.adreader.R.id.personal_scrollview_refreshLayout);
                                                                                                                                                                                                                                                                                                    if (personalScrollviewRefreshLayout != null) {
                                                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.personal_top_view;
                                                                                                                                                                                                                                                                                                        FrameLayout personalTopView = (FrameLayout) rootView.findViewById(com.evveza.adreader.R.id.personal_top_view);
                                                                                                                                                                                                                                                                                                        if (personalTopView != null) {
                                                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.personality_custom_tv;
                                                                                                                                                                                                                                                                                                            AppCompatTextView personalityCustomTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.personality_custom_tv);
                                                                                                                                                                                                                                                                                                            if (personalityCustomTv != null) {
                                                                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.read_default_language;
                                                                                                                                                                                                                                                                                                                AppCompatTextView readDefaultLanguage = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.read_default_language);
                                                                                                                                                                                                                                                                                                                if (readDefaultLanguage != null) {
                                                                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.read_default_language_close;
                                                                                                                                                                                                                                                                                                                    AppCompatImageView readDefaultLanguageClose = (AppCompatImageView) rootView.findViewById(com.evveza.adreader.R.id.read_default_language_close);
                                                                                                                                                                                                                                                                                                                    if (readDefaultLanguageClose != null) {
                                                                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.read_default_language_v;
                                                                                                                                                                                                                                                                                                                        PersonListLineView readDefaultLanguageV = (PersonListLineView) rootView.findViewById(com.evveza.adreader.R.id.read_default_language_v);
                                                                                                                                                                                                                                                                                                                        if (readDefaultLanguageV != null) {
                                                                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.read_preference_tv;
                                                                                                                                                                                                                                                                                                                            AppCompatTextView readPreferenceTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.read_preference_tv);
                                                                                                                                                                                                                                                                                                                            if (readPreferenceTv != null) {
                                                                                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.read_time_group;
                                                                                                                                                                                                                                                                                                                                Group readTimeGroup = (Group) rootView.findViewById(com.evveza.adreader.R.id.read_time_group);
                                                                                                                                                                                                                                                                                                                                if (readTimeGroup != null) {
                                                                                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.rec_other_line_v;
                                                                                                                                                                                                                                                                                                                                    View recOtherLineV = rootView.findViewById(com.evveza.adreader.R.id.rec_other_line_v);
                                                                                                                                                                                                                                                                                                                                    if (recOtherLineV != null) {
                                                                                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.rl_treasure_box;
                                                                                                                                                                                                                                                                                                                                        RelativeLayout rlTreasureBox = (RelativeLayout) rootView.findViewById(com.evveza.adreader.R.id.rl_treasure_box);
                                                                                                                                                                                                                                                                                                                                        if (rlTreasureBox != null) {
                                                                                                                                                                                                                                                                                                                                            // root_cl is looked up like any other child; finding
                                                                                                                                                                                                                                                                                                                                            // it says nothing about which view bind received as
                                                                                                                                                                                                                                                                                                                                            // rootView.
                                                                                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.root_cl;
                                                                                                                                                                                                                                                                                                                                            ConstraintLayout rootCl = (ConstraintLayout) rootView.findViewById(com.evveza.adreader.R.id.root_cl);
                                                                                                                                                                                                                                                                                                                                            if (rootCl != null) {
                                                                                                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.tv_treasure_box_notice;
                                                                                                                                                                                                                                                                                                                                                AppCompatTextView tvTreasureBoxNotice = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.tv_treasure_box_notice);
                                                                                                                                                                                                                                                                                                                                                if (tvTreasureBoxNotice != null) {
                                                                                                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.tv_vip_tag_ad;
                                                                                                                                                                                                                                                                                                                                                    AppCompatTextView tvVipTagAd = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.tv_vip_tag_ad);
                                                                                                                                                                                                                                                                                                                                                    if (tvVipTagAd != null) {
                                                                                                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.tv_vip_tag_listen;
                                                                                                                                                                                                                                                                                                                                                        AppCompatTextView tvVipTagListen = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.tv_vip_tag_listen);
                                                                                                                                                                                                                                                                                                                                                        if (tvVipTagListen != null) {
                                                                                                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.user_opt_line_v;
                                                                                                                                                                                                                                                                                                                                                            View userOptLineV = rootView.findViewById(com.evveza.adreader.R.id.user_opt_line_v);
                                                                                                                                                                                                                                                                                                                                                            if (userOptLineV != null) {
                                                                                                                                                                                                                                                                                                                                                                // The vip_ IDs are the last group; seven more
                                                                                                                                                                                                                                                                                                                                                                // lookups follow before the constructor can run.
                                                                                                                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.vip_bg_v;
                                                                                                                                                                                                                                                                                                                                                                View vipBgV = rootView.findViewById(com.evveza.adreader.R.id.vip_bg_v);
                                                                                                                                                                                                                                                                                                                                                                if (vipBgV != null) {
                                                                                                                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.vip_card_bg_iv;
                                                                                                                                                                                                                                                                                                                                                                    AppCompatImageView vipCardBgIv = (AppCompatImageView) rootView.findViewById(com.evveza.adreader.R.id.vip_card_bg_iv);
                                                                                                                                                                                                                                                                                                                                                                    if (vipCardBgIv != null) {
                                                                                                                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.vip_detail_tv;
                                                                                                                                                                                                                                                                                                                                                                        AppCompatTextView vipDetailTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.vip_detail_tv);
                                                                                                                                                                                                                                                                                                                                                                        if (vipDetailTv != null) {
                                                                                                                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.vip_group;
                                                                                                                                                                                                                                                                                                                                                                            Group vipGroup = (Group) rootView.findViewById(com.evveza.adreader.R.id.vip_group);
                                                                                                                                                                                                                                                                                                                                                                            if (vipGroup != null) {
                                                                                                                                                                                                                                                                                                                                                                                viewId = com.evveza.adreader.R.id.vip_label_iv;
                                                                                                                                                                                                                                                                                                                                                                                AppCompatImageView vipLabelIv = (AppCompatImageView) rootView.findViewById(com.evveza.adreader.R.id.vip_label_iv);
                                                                                                                                                                                                                                                                                                                                                                                if (vipLabelIv != null) {
                                                                                                                                                                                                                                                                                                                                                                                    viewId = com.evveza.adreader.R.id.vip_opt_tv;
                                                                                                                                                                                                                                                                                                                                                                                    AppCompatTextView vipOptTv = (AppCompatTextView) rootView.findViewById(com.evveza.adreader.R.id.vip_opt_tv);
                                                                                                                                                                                                                                                                                                                                                                                    if (vipOptTv != null) {
                                                                                                                                                                                                                                                                                                                                                                                        viewId = com.evveza.adreader.R.id.vip_state_iv;
                                                                                                                                                                                                                                                                                                                                                                                        AppCompatImageView vipStateIv = (AppCompatImageView) rootView.findViewById(com.evveza.adreader.R.id.vip_state_iv);
                                                                                                                                                                                                                                                                                                                                                                                        if (vipStateIv != null) {
                                                                                                                                                                                                                                                                                                                                                                                            // Setting viewId last for vip_tag_iv keeps the error
                                                                                                                                                                                                                                                                                                                                                                                            // message accurate even for the final lookup.
                                                                                                                                                                                                                                                                                                                                                                                            viewId = com.evveza.adreader.R.id.vip_tag_iv;
                                                                                                                                                                                                                                                                                                                                                                                            // This uses the YYImageView from
                                                                                                                                                                                                                                                                                                                                                                                            // com.evveza.common.ui, not the one from
                                                                                                                                                                                                                                                                                                                                                                                            // com.evveza.adreader.view that the floating icon
                                                                                                                                                                                                                                                                                                                                                                                            // fields use. A view of the other class with this ID
                                                                                                                                                                                                                                                                                                                                                                                            // fails the cast.
                                                                                                                                                                                                                                                                                                                                                                                            com.evveza.common.ui.YYImageView vipTagIv = (com.evveza.common.ui.YYImageView) rootView.findViewById(com.evveza.adreader.R.id.vip_tag_iv);
                                                                                                                                                                                                                                                                                                                                                                                            // Reached only when all 94 lookups have returned
                                                                                                                                                                                                                                                                                                                                                                                            // non-null.
                                                                                                                                                                                                                                                                                                                                                                                            if (vipTagIv != null) {
                                                                                                                                                                                                                                                                                                                                                                                                // rootView is cast to ConstraintLayout here, after
                                                                                                                                                                                                                                                                                                                                                                                                // every child is found, so a root of another class
                                                                                                                                                                                                                                                                                                                                                                                                // fails with ClassCastException only once all
                                                                                                                                                                                                                                                                                                                                                                                                // children have been located. Arguments follow the
                                                                                                                                                                                                                                                                                                                                                                                                // constructor's parameter order exactly.
                                                                                                                                                                                                                                                                                                                                                                                                return new FragmentMainPersonalBinding((ConstraintLayout) rootView, accountBgV, accountGroup, accountManagerTv,
                                                                                                                                                                                                                                                                                                                                                                                                    adBottomClosePerson, adBottomGroupPerson, adBottomIconPerson, adBottomShadowPerson,
                                                                                                                                                                                                                                                                                                                                                                                                    adContainerBookshelfFloatingIconPerson, bannerLineV, bottomV, cacheSizeTv, clearCacheTv,
                                                                                                                                                                                                                                                                                                                                                                                                    gameLineV, headBgV, ivBoxClose, ivTreasureBox, line1, line2, nightModeTv, personBanner,
                                                                                                                                                                                                                                                                                                                                                                                                    personBannerPager, personBannerPagerBi, personCellAbout, personCellFeedBack,
                                                                                                                                                                                                                                                                                                                                                                                                    personCellOpenClose, personCellUserPush, personCellUserPushDes, personCellUserPushTip,
                                                                                                                                                                                                                                                                                                                                                                                                    personCellUserPushTitle, personCellUserRecom, personGotoLoginTv, personListFiveV,
                                                                                                                                                                                                                                                                                                                                                                                                    personListFourV, personListOneV, personListOneV0, personListSixV, personListThreeV,
                                                                                                                                                                                                                                                                                                                                                                                                    personListTwoV, personListZeroV, personLoginUName, personLoginUPhoto,
                                                                                                                                                                                                                                                                                                                                                                                                    personLoginUReadAllTime, personLoginUReadTime, personRec, personRec0, personRec1,
                                                                                                                                                                                                                                                                                                                                                                                                    personRecAd0, personRecAd1, personRecAd2, personRecAd3, personRecAd4, personRecAd5,
                                                                                                                                                                                                                                                                                                                                                                                                    personRecAd6, personRecAd7, personRecMore, personRecOther, personRecOtherLayout,
                                                                                                                                                                                                                                                                                                                                                                                                    personRecTitle, personUserAccount, personUserGold, personUserGoldUnit, personUserHistory,
                                                                                                                                                                                                                                                                                                                                                                                                    personUserInfo, personUserPrefTvRight, personUserTx, personUserWelfare, personUserYyGold,
                                                                                                                                                                                                                                                                                                                                                                                                    personUserYyGoldUnit, personalFloatingClose, personalFloatingIcon, personalFloatingIconGroup,
                                                                                                                                                                                                                                                                                                                                                                                                    personalScrollviewRefreshLayout, personalTopView, personalityCustomTv, readDefaultLanguage,
                                                                                                                                                                                                                                                                                                                                                                                                    readDefaultLanguageClose, readDefaultLanguageV, readPreferenceTv, readTimeGroup,
                                                                                                                                                                                                                                                                                                                                                                                                    recOtherLineV, rlTreasureBox, rootCl, tvTreasureBoxNotice, tvVipTagAd, tvVipTagListen,
                                                                                                                                                                                                                                                                                                                                                                                                    userOptLineV, vipBgV, vipCardBgIv, vipDetailTv, vipGroup, vipLabelIv, vipOptTv,
                                                                                                                                                                                                                                                                                                                                                                                                    vipStateIv, vipTagIv);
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
        // Reached when any null check fails: control drops out of every enclosing if, none of
        // which has an else. getResourceName turns the integer viewId into a name of the form
        // package:type/entry, so a missing vip_group gives a name ending in id/vip_group.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // The failure is a NullPointerException, so callers that want to handle a layout lacking
        // one of these views must catch that type; concat appends the resource name to the fixed
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater
     * creates no layout params for the root, so the layout_ attributes on the layout's root
     * element are not applied to it.
     */
    @androidx.annotation.NonNull
    public static FragmentMainPersonalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so LayoutInflater returns the new root itself,
     * which bind needs; with true it would return parent instead. If attachToParent is true,
     * parent must be non-null because addView is called on it, and the view is added before bind
     * runs, so a missing child makes bind throw after the view is already in parent.
     */
    @androidx.annotation.NonNull
    public static FragmentMainPersonalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attaching nothing lets the inflater build layout params for the
        // root from parent's LayoutParams type, which a null parent cannot do.
        View view = inflater.inflate(com.evveza.adreader.R.layout.module_fragment_main_personal, parent, false);
        if (attachToParent) {
            // addView without an index appends the view as parent's last child, keeping the layout
            // params the inflater created from parent.
            parent.addView(view);
        }
        // bind receives the inflated root, not parent, whichever branch ran, so the root cast in
        // bind applies to the layout's own root element.
        return bind(view);
    }

    /**
     * Returns the view bind was given, typed as ConstraintLayout. For bindings made through
     * inflate this is the inflated layout root, the same view that was added to parent when
     * attaching.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

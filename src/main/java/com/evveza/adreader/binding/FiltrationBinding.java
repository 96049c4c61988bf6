/*
 * Inflates or wraps the module_activity_filtration layout and keeps typed references to its
 * fourteen required views plus the RelativeLayout root: a list, a refresh container, tool bar
 * parts, header containers, masks and text views. The inflate overloads build the view tree and
 * pass it to bind, which resolves each id in a fixed order. If every id is found, bind returns an
 * instance with all fields non-null. Otherwise it throws a NullPointerException naming the first
 * missing id, so callers never receive a partly filled binding.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

/**
 * ViewBinding for {@code module_activity_filtration.xml}
 */
public final class FiltrationBinding implements ViewBinding {
    //外层布局
    @NonNull
    private final RelativeLayout root;

    /**
     * showText comes from filtration_show_text, and showLayout from filtration_show_layout.
     */
    @NonNull
    public final AppCompatTextView showText;

    /**
     * introText is read from tv_action_intro, an id without the filtration prefix.
     */
    @NonNull
    public final AppCompatTextView introText;

    @NonNull
    public final RelativeLayout showLayout;

    /**
     * typeHeaderLayout comes from filtration_type_header_layout and must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout typeHeaderLayout;

    //浮动按钮。
    @NonNull
    public final ImageView floatingButton;

    /**
     * headerContainer comes from filtration_header_contain.
     */
    @NonNull
    public final LinearLayout headerContainer;

    //“无内容”标签。
    @NonNull
    public final LinearLayout noContent;

    //标题栏：AppCompatTextView
    @NonNull
    public final AppCompatTextView toolBarText;

    //标题栏：LinearLayout
    @NonNull
    public final LinearLayout toolBar;

    //标题栏：返回按钮，LinearLayout
    @NonNull
    public final LinearLayout toolBarBack;

    /**
     * refreshLayout comes from activity_filtration_refreshLayout and must be a SmartRefreshLayout,
     * or the cast in bind throws.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * recyclerView comes from activity_filtration_item_recyclerview.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * mainMask comes from main_mask and is accepted as any View.
     */
    @NonNull
    public final View mainMask;

    /**
     * tempView comes from view_temp and is likewise any View.
     */
    @NonNull
    public final View tempView;

    /**
     * Parameters arrive in the alphabetical order of the layout ids, which differs from the field
     * order. Several share a type, so passing them out of order would compile but wire the wrong
     * view. For example, topToolBar and topToolBarBack are both LinearLayout.
     */
    private FiltrationBinding(@NonNull RelativeLayout rootView,
                              @NonNull RecyclerView activityFiltrationItemRecyclerview,
                              @NonNull SmartRefreshLayout activityFiltrationRefreshLayout,
                              @NonNull ImageView filtrationFloatingBtn, @NonNull LinearLayout filtrationHeaderContain,
                              @NonNull LinearLayout filtrationNoContent, @NonNull RelativeLayout filtrationShowLayout,
                              @NonNull AppCompatTextView filtrationShowText,
                              @NonNull LinearLayout filtrationTypeHeaderLayout, @NonNull View mainMask,
                              @NonNull LinearLayout topToolBar, @NonNull LinearLayout topToolBarBack,
                              @NonNull AppCompatTextView topToolBarText,
                              @NonNull AppCompatTextView tvActionIntro,
                              @NonNull View viewTemp) {
        this.root = rootView;
        this.recyclerView = activityFiltrationItemRecyclerview;
        this.refreshLayout = activityFiltrationRefreshLayout;
        this.floatingButton = filtrationFloatingBtn;
        this.headerContainer = filtrationHeaderContain;
        this.noContent = filtrationNoContent;
        this.showLayout = filtrationShowLayout;
        this.showText = filtrationShowText;
        this.typeHeaderLayout = filtrationTypeHeaderLayout;
        this.mainMask = mainMask;
        this.toolBar = topToolBar;
        this.toolBarBack = topToolBarBack;
        this.toolBarText = topToolBarText;
        this.introText = tvActionIntro;
        this.tempView = viewTemp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FiltrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false, so the layout's own RelativeLayout is returned. The parent, if
        // given, only contributes layout parameters.
        View root = inflater.inflate(R.layout.module_activity_filtration, parent, false);
        // A true flag with a null parent fails in addView with a NullPointerException. Because
        // attaching happens before bind, a missing view still leaves the root added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltrationBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing.
        int id;
        // The label lets any failed lookup jump past the return to the error code. Since id is
        // assigned before each lookup, after a break it names the view that was missing. For
        // example, with main_mask absent, the first eight lookups succeed, the ninth breaks and
        // the message names main_mask.
        missingId:
        {
            id = R.id.activity_filtration_item_recyclerview;
            RecyclerView activityFiltrationItemRecyclerview = (RecyclerView) rootView.findViewById(id);
            if (activityFiltrationItemRecyclerview == null) {
                break missingId;
            }

            id = R.id.activity_filtration_refreshLayout;
            // A view found with another class causes a ClassCastException here rather than the
            // missing-view message.
            SmartRefreshLayout activityFiltrationRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (activityFiltrationRefreshLayout == null) {
                break missingId;
            }

            id = R.id.filtration_floating_btn;
            ImageView filtrationFloatingBtn = (ImageView) rootView.findViewById(id);
            if (filtrationFloatingBtn == null) {
                break missingId;
            }

            id = R.id.filtration_header_contain;
            LinearLayout filtrationHeaderContain = (LinearLayout) rootView.findViewById(id);
            if (filtrationHeaderContain == null) {
                break missingId;
            }

            id = R.id.filtration_no_content;
            LinearLayout filtrationNoContent = (LinearLayout) rootView.findViewById(id);
            if (filtrationNoContent == null) {
                break missingId;
            }

            id = R.id.filtration_show_layout;
            RelativeLayout filtrationShowLayout = (RelativeLayout) rootView.findViewById(id);
            if (filtrationShowLayout == null) {
                break missingId;
            }

            id = R.id.filtration_show_text;
            AppCompatTextView filtrationShowText = (AppCompatTextView) rootView.findViewById(id);
            if (filtrationShowText == null) {
                break missingId;
            }

            id = R.id.filtration_type_header_layout;
            LinearLayout filtrationTypeHeaderLayout = (LinearLayout) rootView.findViewById(id);
            if (filtrationTypeHeaderLayout == null) {
                break missingId;
            }

            id = R.id.main_mask;
            View mainMask = rootView.findViewById(id);
            if (mainMask == null) {
                break missingId;
            }

            id = R.id.top_tool_bar;
            LinearLayout topToolBar = (LinearLayout) rootView.findViewById(id);
            if (topToolBar == null) {
                break missingId;
            }

            id = R.id.top_tool_bar_back;
            LinearLayout topToolBarBack = (LinearLayout) rootView.findViewById(id);
            if (topToolBarBack == null) {
                break missingId;
            }

            id = R.id.top_tool_bar_text;
            AppCompatTextView topToolBarText = (AppCompatTextView) rootView.findViewById(id);
            if (topToolBarText == null) {
                break missingId;
            }

            id = R.id.tv_action_intro;
            AppCompatTextView tvActionIntro = (AppCompatTextView) rootView.findViewById(id);
            if (tvActionIntro == null) {
                break missingId;
            }

            id = R.id.view_temp;
            View viewTemp = rootView.findViewById(id);
            if (viewTemp == null) {
                break missingId;
            }

            // The root cast to RelativeLayout happens only after all fourteen lookups succeed, so
            // a wrong root type shows up only for layouts that contain every id.
            return new FiltrationBinding((RelativeLayout) rootView, activityFiltrationItemRecyclerview,
                    activityFiltrationRefreshLayout, filtrationFloatingBtn, filtrationHeaderContain,
                    filtrationNoContent, filtrationShowLayout, filtrationShowText,
                    filtrationTypeHeaderLayout, mainMask, topToolBar, topToolBarBack, topToolBarText,
                    tvActionIntro, viewTemp);
        }
        // getResourceName converts the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

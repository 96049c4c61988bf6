/*
 * Shows one ranking tab: a scrollable left column of radio buttons, one for each rank navigation
 * item, and a container on the right that holds a child RankListFragment for the selected item.
 * The owner passes data through setRankListData. This must happen before onCreateView for the
 * buttons to be built, because addRadioButton reads the same list. onLazyLoad later builds the
 * child fragments once and opens the item whose choice is 1. A click maps the tapped title back to
 * its position, swaps the child fragment and moves a thin red marker next to it, and scrolling
 * shifts the marker by the scroll offset. Show and click events are logged with a tracking id
 * built in onCreate from the fragment arguments.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.fragment.bookVault.BookVaultPageClassifyFragment;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig2;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜列表
 */
public class RankListTabFragment extends BasePageFragment implements NestedScrollView.OnScrollChangeListener{

    /**
     * Read from the "classifyID" argument in onCreate and restored in onViewStateRestored; it
     * stays -1 only when the fragment has no arguments.
     */
    private int channelId = -1;
    private LoadingDialog progressDialog = null;
    /**
     * Set by showProgressDialog and cleared only by closeProgressDlg, so a second dialog is
     * blocked until closeProgressDlg runs.
     */
    private boolean isProgressShowing = false; // 是否正在显示dialog

    private boolean pendingLoad = false;
    private View rootView;
    private boolean isClassifyTab = false;
    /**
     * Position i in this list matches position i in radioButtons, pageFragments and
     * getRadioGroupList, and every index lookup in this class depends on that.
     */
    private List<RankListConfig.TopNavItem.RankNavItem> rankListBeans;

    private int classifyId;

    /**
     * Built once in setFragmentListInfo, with one child for each rank item in list order.
     */
    private List<BasePageFragment> pageFragments = new ArrayList<>();
    RadioGroup radioGroup;

    /**
     * Holds the buttons in the same order as the titles from getRadioGroupList; addRadioButton
     * rebuilds it.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    private BaseActivity activity;
    /**
     * 左侧选中位置
     */
    private int selectedIndex = 0;
    private RankListConfig2 rankListObject;
    private FrameLayout fragmentContainer;
    private RelativeLayout noNetLayout;
    private TextView noNetError;
    private TextView introText;
    private View redLine;
    private String trackingId;
    private boolean isVisibleToUser;
    /**
     * Latest vertical scroll of the left column in pixels, subtracted from the red marker's top
     * margin so the marker moves with its button.
     */
    private int scrollOffset = 0;
    private NestedScrollView scrollView;
    /**
     * Prevents the child fragments from being built twice; it is set only after a non-empty list
     * has been handled.
     */
    private boolean fragmentsLoaded = false;

    /**
     * Packs the channel id, tab type and source id into arguments that onCreate reads back under
     * the same keys.
     */
    public static RankListTabFragment newInstance(int classifyId, String sourceId, int tabType) {
        RankListTabFragment fragment = new RankListTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyID", classifyId);
        bundle.putInt("tap_type", tabType);
        bundle.putString("sourceId",sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 切换选中时的fragment
     */
    private int changeSelectedFragment(int index) {
        // An index out of range leaves the container and selectedIndex unchanged and returns 0.
        // Otherwise the child at that index replaces whatever the container holds, tagged "TAG"
        // plus the index. The result is that child's rank id, or its classify id when it is not a
        // RankListFragment.
        if (pageFragments != null && pageFragments.size() > index) {
            BasePageFragment fragment = pageFragments.get(index);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container,fragment,"TAG" + index);
            transaction.commit();
            selectedIndex = index;
            if (fragment instanceof RankListFragment){
                return ((RankListFragment) fragment).getRankId();
            }else {
               return ((BookVaultPageClassifyFragment) fragment).getClassifyId();
            }
        }
        return 0;
    }


    private void requestFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void setFragmentListInfo() {
        // noNetLayout is assigned only in onCreateView, so a call made before the view exists does
        // nothing and can be repeated later.
        if (noNetLayout == null) {
            return;
        }
        if (rankListBeans != null) {
            scrollView.setVisibility(View.VISIBLE);
            if (rankListBeans != null && rankListBeans.size() > 0) {
                redLine.setVisibility(View.VISIBLE);
                int selectIndex = 0;
                for (int i = 0; i < rankListBeans.size(); i++) {
                    // Each call logs one show event per item again while the tab is visible and a
                    // tracking id exists, even after the fragments have been built.
                    if(isVisibleToUser&&!TextUtils.isEmpty(trackingId)){
                        BiStoreEngine.getInstance().logEvent("44-1-4","show", BiStoreEngine.getInstance().buildParams(rankListBeans.get(i).itemId,trackingId,""));
                    }
                    if (!fragmentsLoaded) {
                        //对应的是rankList 各个排行榜
                        RankListFragment rankFragment = RankListFragment.newInstance(trackingId,rankListBeans.get(i).itemId);
                        rankFragment.setRankListBean(rankListObject);
                        pageFragments.add(rankFragment);
                        // If several items have choice 1, the last one wins. Index i is in range
                        // of pageFragments here because the fragment for i was just added. A
                        // missing button throws inside the try, and the exception is only printed.
                        if (rankListBeans.get(i).choice==1){
                            selectIndex = i;
                            changeSelectedFragment(i);
                            setRadioButtonStyle(i);
                            try {
                                radioButtons.get(i).setChecked(true);
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Commits the chosen child again under tag "TAG0", whatever its index. If no item
                // is marked choice 1, the first item is shown; with choices 0,1,0 the item at
                // index 1 ends up shown.
                if (!fragmentsLoaded) {
                    fragmentContainer = rootView.findViewById(R.id.fl_container);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_container,pageFragments.get(selectIndex),"TAG" + 0);
                    transaction.commit();
                }
                // An empty list leaves the flag false, so a later call that has data still builds
                // the fragments.
                fragmentsLoaded = true;
            }
        }


    }

    /**
     * 设置自定义RadioButton属性
     */
    private void setRadioBtnAttribute(final RadioButton radioButton, final String name, final int id) {
        if (radioButton == null) {
            return;
        }
        // Position 0 starts bold and the others normal, matching addRadioButton, which checks the
        // first button; below API 23 no text appearance is applied.
        if (id == 0) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                radioButton.setTextAppearance(R.style.txt_bold);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                radioButton.setTextAppearance(R.style.txt_normal);
            }
        }

        radioButton.setBackgroundResource(R.drawable.radio_group_selector);
        ColorStateList csl = activity.getResources().getColorStateList(R.color.color_radiobutton);
        radioButton.setTextColor(csl);
        // A transparent button drawable hides the radio circle, so only the text and the selector
        // background show.
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        radioButton.setButtonDrawable(drawable);
        // The view id is the button's position in the list.
        radioButton.setId(id);
        radioButton.setText(name);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isClassifyTab becomes false when the title contains "分类" and true otherwise.
                isClassifyTab = !radioButton.getText().toString().contains("分类");
                int curId = -1;
                String title = radioButton.getText().toString();
                // The tapped title is compared with the truncated titles. If two names share their
                // first five characters, the first match wins and that position is shown.
                List<String> rightGroupList = getRadioGroupList();
                // Starts as the button's position. It is replaced by the matched item's itemId, or
                // by the id that changeSelectedFragment returns when the list is shorter than the
                // position.
                int newRankId = id;
                int clickRankId = 0;
                if (rightGroupList != null) {
                    if (rightGroupList != null && rightGroupList.size() > 0) {
                        for (int i = 0; i < rightGroupList.size(); i++) {
                            if (rightGroupList.get(i).equals(title)) {
                                curId = i;
                                int id = changeSelectedFragment(curId);
                                if (rankListBeans != null && rankListBeans.size()>curId){
                                    RankListConfig.TopNavItem.RankNavItem rankNavItem = rankListBeans.get(curId);
                                    newRankId = rankNavItem.itemId;
                                }else {
                                    newRankId = id;
                                }
                                setRadioButtonStyle(curId);
                                break;
                            }
                        }
                    }
                }
                // A rank id of -1 is logged as 0.
                if (newRankId!=-1) {
                    clickRankId = newRankId;
                }
                BiStoreEngine.getInstance().logEvent("44-1-4","click",BiStoreEngine.getInstance().buildParams(clickRankId,trackingId,""));
            }
        });
        // The size is 80 by 59 dp; the 59 dp height is the step used to place the red marker.
        radioButton.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dipToPx(activity,80), AppUtils.dipToPx(activity,59)));
    }

    /**
     * 显示红线与字体颜色
     */
    private void setRadioButtonStyle(int index) {
        // An index outside radioButtons changes neither the text styles nor the marker.
        if (radioButtons!=null&&radioButtons.size()>index) {
            for (int i = 0; i < radioButtons.size(); i++) {
                if (i == index) {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        radioButtons.get(i).setTextAppearance(R.style.txt_bold);
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        radioButtons.get(i).setTextAppearance(R.style.txt_normal);
                    }
                }

            }
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(AppUtils.dipToPx(activity,2), AppUtils.dipToPx(activity,24));
            // The top margin in pixels is the dp offset 10 + 59 per row + 9, converted, minus the
            // scroll offset. For index 2 that is 137 dp converted, less scrollOffset. The marker
            // itself is 2 by 24 dp.
            layoutParam.setMargins(0,AppUtils.dipToPx(activity,10+59*index + 9)-scrollOffset,0,0);
            redLine.setLayoutParams(layoutParam);
        }
    }

    /**
     * 频道ID
     */
    public int getChannelCode() {
        return channelId;
    }

    /**
     * Stores the flag. Any call with visible true and a tracking id logs a show event for every
     * rank item, so repeated calls log them again.
     */
    public void setVisibleToUser(boolean visible) {
        this.isVisibleToUser = visible;
        if (rankListBeans!=null){
            for (RankListConfig.TopNavItem.RankNavItem rankNavItem : rankListBeans) {
                if(isVisibleToUser&&!TextUtils.isEmpty(trackingId)){
                    BiStoreEngine.getInstance().logEvent("44-1-4","show",BiStoreEngine.getInstance().buildParams(rankNavItem.itemId,trackingId,""));
                }
            }
        }
    }

    /**
     * Only stores references and updates no views. It must run before onCreateView for the buttons
     * to be built, and before onLazyLoad for the child fragments.
     */
    public void setRankListData(List<RankListConfig.TopNavItem.RankNavItem> rankListBeans,int classifyId, RankListConfig2 rankListObject) {
        this.rankListBeans = rankListBeans;
        this.classifyId = classifyId;
        this.rankListObject = rankListObject;
    }
    /**
     * getRadioGroupList always returns a list, so only a missing activity stops this method. The
     * radioButtons list is cleared and refilled, each new button gets its position as its id, and
     * the first button is checked.
     */
    public  void addRadioButton(RadioGroup radioGroup) {
        int j = 0;
        List<String> groupList = getRadioGroupList();
        if (activity == null || groupList == null) {
            return;
        }

        radioGroup.clearCheck();
        radioButtons.clear();
        for (String name : groupList) {
            RadioButton button = new RadioButton(activity);
            setRadioBtnAttribute(button, name, j);
            radioGroup.addView(button);
            // Layout params are set again after addView, with the same 80 by 59 dp size.
            button.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dipToPx(activity,80), AppUtils.dipToPx(activity,59)));
            if (j == 0) {
                button.setChecked(true);
            }
            j++;
            radioButtons.add(button);
        }

    }

    public void closeProgressDlg() {
        if (progressDialog != null ){
            progressDialog.dismiss();
        }

        // The no-network view appears only when the device is offline and the list exists but is
        // empty; a null list shows nothing. Exceptions, such as views that are not created yet,
        // are printed and skipped.
        try {
            if (!Util.Network.isConnected()) {
                if ((rankListBeans != null && rankListBeans.size() == 0)) {
                    //无网络状态
                    noNetError.setText(R.string.error_no_network);
                    noNetLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the flag lets showProgressDialog open a new dialog.
        isProgressShowing = false;
    }

    public void getBookVaultData() {

        // A non-empty list needs no request, so the dialog is simply closed.
        if (rankListBeans != null && rankListBeans.size() > 0) {
            requestFinish();
        } else {
            // Online with no items closes the dialog; offline shows the no-network view after 200 ms
            // and closes the dialog.
            if (Util.Network.isConnected()) {
                requestFinish();
            } else {
                // The Handler is bound to the calling thread's looper, and noNetLayout must exist
                // by the time the delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noNetLayout.setVisibility(View.VISIBLE);
                        requestFinish();
                    }
                }, 200);
            }
        }
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Both the retry from the no-network view and selectedPageFragment end up here.
     */
    public void getChannelInfo() {
        getBookVaultData();
    }

    /**
     * Builds the titles in list order and cuts each to its first five characters, so a
     * seven-character name keeps only its first five. A null or empty list gives an empty list,
     * never null.
     */
    public List<String> getRadioGroupList() {
        List<String> radioTitleList = new ArrayList<>();

        if (rankListBeans!=null&&rankListBeans.size()>0) {
            for (int i=0;i<rankListBeans.size();i++){
                String displayName = rankListBeans.get(i).displayName;
                if (displayName.length()>5){
                    displayName = displayName.substring(0,5);
                }
                radioTitleList.add(displayName);
            }
        }

        return radioTitleList;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an activity is kept, cast to BaseActivity. Any other context leaves activity null,
        // which makes addRadioButton return early.
        if (context instanceof Activity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0 from the Bundle.
            this.channelId = bundle.getInt("classifyID");//频道ID
            String trackingId = bundle.getString("sourceId");//页面跟踪ID
            int type = bundle.getInt("tap_type");
            // The tab type goes into the trace parameters under "type" as a string.
            HashMap<String,String> params = new HashMap<String,String>(){
                {put("type",""+type);};
            };
            // The local trackingId holds the raw source id. The field receives the trace built
            // from it with the channel id, and stays null when there are no arguments.
            this.trackingId = BiStoreEngine.getInstance().buildTraceWithArgs(trackingId,"44-1-3",""+channelId,params);

        }
    }


    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept when the view is recreated. It is first removed from its old
        // parent, because a view that has a parent cannot be added to another; buttons and
        // listeners from the first inflation stay as they were.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.rank_list_fragment_item, null);
        scrollView = rootView.findViewById(R.id.scroll_left);
        scrollView.setOnScrollChangeListener(this);
        radioGroup = rootView.findViewById(R.id.rg_left);
        // The buttons come from rankListBeans, so the data must already be set at this point.
        addRadioButton(radioGroup);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        noNetError = rootView.findViewById(R.id.view_no_net_error);
        introText = rootView.findViewById(R.id.tv_action_intro);
        redLine = rootView.findViewById(R.id.red_line);
        // A tap hides the view, opens a new loading dialog and runs the data check again. That
        // check closes the dialog, or shows this view again after 200 ms if the device is still
        // offline.
        noNetLayout.setOnClickListener(view1 -> {
                noNetLayout.setVisibility(View.GONE);
                progressDialog = new LoadingDialog(activity, 0);
                progressDialog.showAsync();
                getChannelInfo();
        });

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // channelId falls back to 0 when the saved state lacks the key.
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("channelId", channelId);
    }

    @Override
    protected void onLazyLoad() {
        // Any exception raised while building the list is printed, not passed on.
        try {
            setFragmentListInfo();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPageItemFragment(){
        // Refreshes only the child at selectedIndex, and only when that child exists.
        if (pageFragments!=null&&pageFragments.size()>selectedIndex){
            pageFragments.get(selectedIndex).refreshPage();
        }
    }


    public  void selectedPageFragment(){
       getChannelInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        try {
            // A dialog opens only when no data has been set and the flag shows none is open yet.
            if (rankListBeans == null && !isProgressShowing) {
                isProgressShowing = true;
                progressDialog = new LoadingDialog(getActivity(), 0);
                progressDialog.showAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onScrollChange(NestedScrollView nestedscrollview, int scrollX, int scrollY, int oldScrollX, int oldScrollY)  {
        // scrollY is in pixels. The selected row's marker top is 20 + 59 per row + 9 dp,
        // converted, less this offset; for row 1 that is 88 dp converted minus scrollY.
        scrollOffset = scrollY;
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(AppUtils.dipToPx(activity,2), AppUtils.dipToPx(activity,24));
        layoutParam.setMargins(0,AppUtils.dipToPx(activity,20+59*selectedIndex + 9)-scrollOffset,0,0);
        redLine.setLayoutParams(layoutParam);
    }
}

/*
 * Shows one channel's book-vault screen: a scrollable left column of radio buttons and a container
 * on the right that hosts one child fragment at a time. getBookVaultData fetches the channel list
 * and keeps the entry whose id equals channelId. addRadioButton then builds the buttons from
 * getRadioGroupList, and setFragmentListInfo builds mFragmentList, whose index 0 is a classify
 * fragment followed by one rank fragment per rank entry. A click maps the button index through
 * rankOffset to a fragment index, swaps the child via changeSelectedFragment and moves the red
 * indicator line, which onScrollChange also shifts by the scroll offset. setChannelId should run
 * before loading, because the id and trace it stores go into the request, the events and the child
 * fragments.
 */
package com.evveza.adreader.fragment.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BookVaultPageIFragment extends BasePageFragment implements NestedScrollView.OnScrollChangeListener {
    private final String TAG = "BookVaultPageIFragment";

    private BaseActivity mActivity;

    private TextView viewNoContentError;
    private TextView viewActionIntro;
    private View mRedLine;
    RadioGroup radiogroup;

    private View mRootView;
    private RelativeLayout mNoContentLayout;
    private FrameLayout frameLayout;
    private NestedScrollView scrollView;

    /**
     * -1 means no channel has been set yet; onLazyLoad skips its show event in that case, and a
     * request would send the string "-1".
     */
    private int channelId = -1;

    private LoadingDialog progressDlg = null;
    /**
     * Keeps showProgressDialog from opening a second dialog until closeProgressDlg resets it.
     */
    private boolean isShowProgressDlg = false;

    /**
     * Becomes true after the first successful response; until then setFragmentListInfo never shows
     * the no-content layout for empty data, so data preset through setRadioGroupData produces no
     * empty-state screen.
     */
    private boolean isFirstLoad = false;
    private boolean isBookListPage = false;
    /**
     * Id of the matched bean, equal to channelId after a fetch, handed to the classify fragment.
     */
    private int classify;

    private BookVaultBean.ItemsBean itemsBean;
    private String mTrace;

    /**
     * Fragment index 0 is the classify fragment and index k is the rank fragment for rank entry k
     * - 1; radioButtonList holds buttons in getRadioGroupList order, so button i maps to fragment
     * i + rankOffset().
     */
    private List<BasePageFragment> mFragmentList = new ArrayList<>();
    private List<RadioButton> radioButtonList = new ArrayList<>();

    /**
     * Index into mFragmentList, not into radioButtonList.
     */
    private int selectedFragmentIndex = 0;
    /**
     * Last vertical scroll in pixels, subtracted from the indicator's top margin.
     */
    private int scrollViewYPosition = 0;


    /**
     * 切换显示页
     */
    private int changeSelectedFragment(int position){
        // Replaces the container's child with the fragment at position, tagged "TAG" plus the
        // position; commitAllowingStateLoss avoids an exception when this runs after state is
        // saved. The return value is the rank id or the classify id, and the cast relies on
        // setFragmentListInfo filling the list with only those two types.
        BasePageFragment fragment = mFragmentList.get(position);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_container, fragment, "TAG" + position);
        ft.commitAllowingStateLoss();
        selectedFragmentIndex = position;
        if (fragment instanceof BookVaultPageRankListFragment){
            return ((BookVaultPageRankListFragment) fragment).getRankId();
        } else {
            return ((BookVaultPageClassifyFragment) fragment).getClassifyId();
        }
    }

    public static BookVaultPageIFragment newInstance() {
        BookVaultPageIFragment fragment = new BookVaultPageIFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollViewYPosition = scrollY;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPx(mActivity, 2), AppUtils.dipToPx(mActivity, 24));
        // The top margin is dp(29 + 59 * row) minus the scroll in pixels, where row is the
        // selected fragment's button index; e.g. selectedFragmentIndex 3 with classify items
        // (offset 0) gives dp(206), and a 100 px scroll moves it to dp(206) - 100.
        params.setMargins(0, AppUtils.dipToPx(mActivity, 20 + 59 * Math.max(selectedFragmentIndex - rankOffset(), 0) + 9) - scrollViewYPosition, 0, 0);
        mRedLine.setLayoutParams(params);
    }

    /**
     * Without classify items there is no "全部分类" button, so rank button i shows fragment i + 1.
     */
    private int rankOffset() {
        return itemsBean != null && (itemsBean.getClassifyList() == null || itemsBean.getClassifyList().size() == 0) ? 1 : 0;
    }



    /**
     * 请求结束，隐藏进度框
     */
    private void requestFinish() {
        if (null != progressDlg) {
            progressDlg.dismiss();
        }
    }

    /** 设置fragment列表信息 */
    private void setFragmentListInfo(){
        // Rebuilds mFragmentList from itemsBean on every call, so child fragments from an earlier
        // load are replaced by new instances.
        if (itemsBean != null) {
            scrollView.setVisibility(View.VISIBLE);
            mFragmentList.clear();
            BookVaultPageClassifyFragment classifyFragment = BookVaultPageClassifyFragment.newInstance(mTrace);
            classifyFragment.setChannelId(channelId);
            classifyFragment.setClassifyData(itemsBean);
            classifyFragment.setClassifyId(classify);
            mFragmentList.add(classifyFragment);
            List<BookVaultBean.ItemsBean.RankListBean> rankList = itemsBean.getRankList();
            if (rankList != null && rankList.size() > 0) {
                mRedLine.setVisibility(View.VISIBLE);
                for (int i = 0; i < rankList.size(); i++) {
                    BookVaultPageRankListFragment rankListFragment = BookVaultPageRankListFragment.newInstance(mTrace);
                    rankListFragment.setRankId(rankList.get(i).getId());
                    mFragmentList.add(rankListFragment);
                }
            } else {
                try {
                    // Without rank entries, the no-content layout shows only after a fetch and
                    // only if the classify list is empty too.
                    if (isFirstLoad && (itemsBean.getClassifyList() == null || itemsBean.getClassifyList().size() <= 0)) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The first rank entry with choice 1 is preselected as fragment i + 1 and button i + 1
            // - rankOffset(); e.g. entry 0 chosen with no classify items gives fragment 1 and
            // button 0. The return skips the default classify replacement below.
            if (rankList != null && rankList.size() > 0) {
                for (int i = 0; i < rankList.size(); i++) {
                    if (rankList.get(i).getChoice() == 1) {
                        changeSelectedFragment(i + 1);
                        setRadioButtonStyle(i + 1 - rankOffset());
                        try {
                            // Checking a button makes the RadioGroup uncheck the default first
                            // one; an out-of-range index is caught and logged.
                            radioButtonList.get(i + 1 - rankOffset()).setChecked(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
            frameLayout = mRootView.findViewById(R.id.fl_container);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // With no chosen rank entry the classify fragment fills the container under tag
            // "TAG0"; selectedFragmentIndex is not changed here.
            ft.replace(R.id.fl_container, classifyFragment, "TAG" + 0);
            ft.commitAllowingStateLoss();
        } else {
            // Without data, the no-content layout appears only once a fetch has completed.
            if (isFirstLoad) {
                mNoContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setRadioBtnAttribute(final RadioButton codeBtn, String btnContent, final int id) {
        if (codeBtn == null) {
            return;
        }

        // Button 0 starts bold to match addRadioButton checking it; the single-argument
        // setTextAppearance exists only from API 23, so older devices keep the default style.
        if (id == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                codeBtn.setTextAppearance(R.style.txt_bold);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                codeBtn.setTextAppearance(R.style.txt_normal);
            }
        }
        codeBtn.setBackgroundResource(R.drawable.radio_group_selector);
        codeBtn.setTextColor(mActivity.getResources().getColorStateList(R.color.color_radiobutton));
        // A transparent drawable hides the radio circle, leaving text over the selector
        // background.
        codeBtn.setButtonDrawable(new ColorDrawable(0));
        // The view id is the button's index in label order.
        codeBtn.setId(id);
        codeBtn.setText(btnContent);
        codeBtn.setGravity(Gravity.CENTER);
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button whose text contains 分类 counts as the classify entry; any other counts
                // as a rank list.
                isBookListPage = !codeBtn.getText().toString().contains("分类");
                String currentText = codeBtn.getText().toString();
                List<String> groupList = getRadioGroupList();
                int RankId = id;
                // The clicked button is found by matching its text against a freshly built label
                // list, and the first equal label wins; if none matches, RankId stays the button
                // index and no fragment is swapped.
                if (groupList != null && groupList.size() > 0){
                    for (int i = 0; i < groupList.size(); i++){
                        if (groupList.get(i).equals(currentText)){
                            RankId = changeSelectedFragment(i + rankOffset());
                            setRadioButtonStyle(i);
                            break;
                        }
                    }
                }
                // A -1 id is logged as 0.
                if (RankId == -1) {
                    RankId = 0;
                }
                // Each click logs both a click and a show event with the same id and trace.
                BiStoreEngine.getInstance().logEvent("10-1-2", "click", BiStoreEngine.getInstance().buildParams(RankId, mTrace, "" ));
                BiStoreEngine.getInstance().logEvent("10-1-3", "show", BiStoreEngine.getInstance().buildParams(RankId, mTrace, "" ));
            }
        });

        // The 59 dp height is the row step used in the indicator margin formulas.
        codeBtn.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dipToPx(mActivity, 80), AppUtils.dipToPx(mActivity, 59)));
    }

    /**
     * 设置书架分类选择的样式
     */
    private void setRadioButtonStyle(int id){
        // id is a button index; an id at or beyond the button count changes neither the styles nor
        // the indicator.
        if (radioButtonList != null && radioButtonList.size() > id) {
            for(int i = 0; i < radioButtonList.size(); i++){
                if (i == id && Build.VERSION.SDK_INT >= 23){
                    radioButtonList.get(i).setTextAppearance(R.style.txt_bold);
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        radioButtonList.get(i).setTextAppearance(R.style.txt_normal);
                    }
                }
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPx(mActivity, 2), AppUtils.dipToPx(mActivity, 24));
            // Same formula as onScrollChange without the rankOffset step, since id is already a
            // button index; e.g. id 1 gives dp(88) minus the scroll.
            params.setMargins(0, AppUtils.dipToPx(mActivity, 20 + 59 * id + 9) - scrollViewYPosition, 0, 0);
            mRedLine.setLayoutParams(params);
        }
    }

    /**
     * Does not remove old views itself: the response handler calls removeAllViews first, and
     * onCreateView passes a freshly inflated group. Buttons get ids 0 to n - 1 in label order, and
     * the first is checked.
     */
    public void addRadioButton(RadioGroup radioGroup) {
        List<String> groupList = getRadioGroupList();
        if (mActivity == null || groupList == null){
            return;
        }
        radioGroup.clearCheck();
        int id = 0;
        radioButtonList.clear();
        for (String content : groupList){
            RadioButton codeBtn = new RadioButton(mActivity);
            setRadioBtnAttribute(codeBtn, content, id);
            radioGroup.addView(codeBtn);
            codeBtn.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dipToPx(mActivity, 80), AppUtils.dipToPx(mActivity, 59)));
            if (id == 0){
                codeBtn.setChecked(true);
            }
            id++;
            radioButtonList.add(codeBtn);
        }

    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView != null) {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }

        // Inflated without a parent because the returned view is attached by the fragment's
        // container. Buttons and fragments are built here only from data preset through
        // setRadioGroupData; with itemsBean null both stay empty until a fetch.
        mRootView = inflater.inflate(R.layout.fragment_book_vault_item, null);
        scrollView = mRootView.findViewById(R.id.scroll_left);
        scrollView.setOnScrollChangeListener(this);
        radiogroup = mRootView.findViewById(R.id.rg_left);
        addRadioButton(radiogroup);

        mNoContentLayout = mRootView.findViewById(R.id.view_no_net_layout);
        viewNoContentError = mRootView.findViewById(R.id.view_no_net_error);
        viewActionIntro = mRootView.findViewById(R.id.tv_action_intro);
        mRedLine = mRootView.findViewById(R.id.red_line);

        // Tapping the no-content layout retries: it hides itself, shows a loading dialog and
        // fetches again.
        mNoContentLayout.setOnClickListener((v) -> {
            mNoContentLayout.setVisibility(View.GONE);
            progressDlg = new LoadingDialog(mActivity, 0);
            progressDlg.showAsync();
            getChannelInfo();
        });

        setFragmentListInfo();

        return mRootView;
    }

    /**
     * 初始化数据
     */
    public void getBookVaultData(){
        // Data that already holds classify items skips the request; data with only rank entries is
        // fetched again.
        if (itemsBean != null && itemsBean.getClassifyList() != null && itemsBean.getClassifyList().size() > 0) {
            requestFinish();
            return;
        }
        /*
         * 无网络异常处理
         */
        if (!Util.Network.isConnected()) {
            // Offline, the no-content layout appears after 200 ms, but the request below is still
            // made.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNoContentLayout.setVisibility(View.VISIBLE);
                    requestFinish();
                }
            }, 200);
        }

        BookSelectedApi.instance().getBookVaultData(channelId + "", new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // mActivity is cleared in onDetach, so a response arriving after detach is
                // dropped.
                if (mActivity == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    List<BookVaultBean> list = (List<BookVaultBean>) AppHelper.convertToType(response.getData(), new TypeToken<List<BookVaultBean>>() {
                    }.getType());
                    // UI work runs on the main thread; the second mActivity check covers a detach
                    // between the response and this block running.
                    YYHandler.getInstance().runOnUi(() -> {
                        requestFinish();
                        if (mActivity == null) {
                            return;
                        }
                        mNoContentLayout.setVisibility(View.GONE);
                        isFirstLoad = true;
                        // Only the bean whose id equals channelId is applied; if none matches,
                        // itemsBean keeps its prior value and nothing is rebuilt.
                        for (BookVaultBean bean : list) {
                            if(channelId == bean.getId()){
                                itemsBean = bean.getItems();
                                classify = bean.getId();
                                if (radiogroup == null) {
                                    radiogroup = mRootView.findViewById(R.id.rg_left);
                                }
                                // An entry with neither classify items nor rank lists shows "暂无内容".
                                if (itemsBean == null || ((itemsBean.getClassifyList() == null || itemsBean.getClassifyList().size() == 0)
                                        && (itemsBean.getRankList() == null || itemsBean.getRankList().size() == 0))) {
                                    mNoContentLayout.setVisibility(View.VISIBLE);
                                    viewNoContentError.setText("暂无内容");
                                }
                                // Old buttons are removed before rebuilding so labels are not
                                // added twice.
                                radiogroup.removeAllViews();
                                addRadioButton(radiogroup);
                                setFragmentListInfo();
                            }
                        }

                        requestFinish();
                    });
                } else {
                    YYHandler.getInstance().runOnUi(() -> {
                        requestFinish();
                        // On an error code, loaded data stays on screen; the no-content layout
                        // appears only if nothing was ever loaded.
                        if (itemsBean == null) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int httpCode, String message) {
                if (mActivity == null) {
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> {
                    requestFinish();
                    if (itemsBean == null) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }


    /**
     * 显示进度框
     */
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        try {
            // Shown only while no data is present and no dialog from this method is open.
            if (itemsBean == null && !isShowProgressDlg) {
                isShowProgressDlg = true;
                progressDlg = new LoadingDialog(getActivity(), 0);
                progressDlg.showAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeProgressDlg() {
        if (null != progressDlg) {
            progressDlg.dismiss();
        }
        try {
            // Offline with both lists empty switches the message to the no-network text; a null
            // itemsBean or list throws inside the try and leaves the layout unchanged.
            if(!Util.Network.isConnected() && itemsBean.getRankList().size() == 0 && itemsBean.getClassifyList().size() == 0){
                viewNoContentError.setText(R.string.error_no_network);
                mNoContentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isShowProgressDlg = false;
    }

    public int getChannelId() {
        return channelId;
    }

    public void getChannelInfo() {
        getBookVaultData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // mActivity supplies the context for dipToPx, new buttons and color lookup.
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the request callbacks and addRadioButton can tell the fragment is detached.
        mActivity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        // The show event is logged only once a channel is set; the load runs either way.
        if (channelId != -1) {
            BiStoreEngine.getInstance().logEvent("10-1-1", "show", BiStoreEngine.getInstance().buildParams(channelId, "10", "" ));
        }
        // 惰性加载的操作
        selectedPageFragment();
    }


    public List<String> getRadioGroupList(){
        List<String> groupList = new ArrayList<>();
        if (itemsBean != null){
            List<BookVaultBean.ItemsBean.ClassifyListBean> classifyList = itemsBean.getClassifyList();
            if (classifyList != null && classifyList.size() > 0){
                // The classify label leads only when classify items exist, which is the case
                // rankOffset accounts for.
                groupList.add("全部分类");
            }
            List<BookVaultBean.ItemsBean.RankListBean> rankList = itemsBean.getRankList();
            if (rankList != null && rankList.size() > 0){
                for (int i = 0; i < rankList.size(); i++){
                    String displayName = rankList.get(i).getDisplayName();
                    // Names longer than five characters keep only their first five, e.g. a
                    // seven-character name loses its last two.
                    if (displayName.length() > 5){
                        displayName = displayName.substring(0, 5);
                    }
                    groupList.add(displayName);
                }
            }
        }
        return groupList;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only channelId survives recreation; the data and the trace are not saved.
        outState.putInt("channelId", channelId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null != savedInstanceState) {
            // A missing key yields 0, not the initial -1.
            channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    public void refreshPageItemFragment(){
        // Refreshes whichever child is selected; nothing happens before the list holds that index.
        if (mFragmentList != null && mFragmentList.size() > selectedFragmentIndex){
            mFragmentList.get(selectedFragmentIndex).refreshPage();
        }
    }

    public void selectedPageFragment(){
        getChannelInfo();
    }

    /**
     * A non-empty trace is joined to the built trace with an underscore; call this before loading,
     * since the events and child fragments receive mTrace.
     */
    public void setChannelId(String trace, int data) {
        channelId = data;
        if (TextUtils.isEmpty(trace)) {
            mTrace = BiStoreEngine.getInstance().buildTrace("10", "10-1-1", channelId + "");
        } else {
            mTrace = trace + "_" + BiStoreEngine.getInstance().buildTrace("10", "10-1-1", channelId + "");
        }
    }

    /**
     * Presets the data so onCreateView can build buttons and fragments at once, and
     * getBookVaultData skips the request when classify items exist.
     */
    public void setRadioGroupData(BookVaultBean.ItemsBean data, int classify){
        itemsBean = data;
        this.classify = classify;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}

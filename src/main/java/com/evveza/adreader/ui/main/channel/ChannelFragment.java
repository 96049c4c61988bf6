/*
 * Shows one store channel as a screen. It reads the channel id and flags from its arguments, asks
 * a ChannelPresenter to load the channel, and reacts to the three presenter callbacks. A
 * successful load sets the bar title and adds a BookStorePageFragment into the page container. A
 * no-data or no-network result hides the container and shows a matching layout, and tapping that
 * layout calls reload() to ask again. Each callback hands its view work to YYHandler.runOnUi.
 */
package com.evveza.adreader.ui.main.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.popup.channel.ChannelContract;
import com.evveza.adreader.popup.channel.ChannelPresenter;
import com.evveza.adreader.popup.channel.bean.BookStoreBean;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;

import java.util.HashMap;

public class ChannelFragment extends YYBasePageFragment implements ChannelContract.View2 {

    /**
     * Assigned only through setPresenter; reload() calls it, so it must be set before the first
     * reload.
     */
    private ChannelContract.Presenter presenter;

    private static final String KEY_CHAN_ID = "CHAN_ID";
    private static final String KEY_HIDE_SEARCH = "hide_search";
    private static final String KEY_CLASSIFY = "classify";
    private LoadingDialog loadingDialog;
    private FrameLayout pageContainer;
    private TextView barText;
    private ViewGroup noNetLayout;
    private ViewGroup noContentLayout;
    /**
     * Parsed from the String argument; stays 0 when that argument is missing or empty.
     */
    private int chanId;
    /**
     * Set only by newInstanceClassify; it picks which BookStorePageFragment factory
     * addPageFragment uses rather than hiding the search icon.
     */
    private boolean hideSearch;
    private boolean classify;
    private String pageTrace;

    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showAsync();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Adds the page into the same group view that pageContainer holds, tagged with the class name.
     * commitAllowingStateLoss lets the commit run even after state is saved, though the change may
     * be lost if the activity is recreated.
     */
    private void addPageFragment(int feedPage) {

        BookStorePageFragment fragment;
        if (hideSearch) {
            fragment = BookStorePageFragment.newClassifyInstance(pageTrace, chanId, feedPage, classify);
        } else {
            fragment = BookStorePageFragment.newBlockPreferInstance(pageTrace, chanId, feedPage, "0");
        }
        fragment.setPageListener(null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.book_store_page_group, fragment, BookStorePageFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    private void showEmptyView() {
        hideLoading();

        noContentLayout.setVisibility(View.VISIBLE);
        pageContainer.setVisibility(View.GONE);

    }

    private void showNoNetView() {
        hideLoading();

        noNetLayout.setVisibility(View.VISIBLE);
        pageContainer.setVisibility(View.GONE);

    }

    /**
     * Does not reset the error layouts, because reload() already hid them before the request that
     * led here.
     */
    private void showPage(BookStoreBean bean) {
        hideLoading();
        pageContainer.setVisibility(View.VISIBLE);
        barText.setText(bean.title);
        addPageFragment(bean.feedPage);
    }

    /**
     * Returns early without an activity, since jumpToUrl is given the activity to start the search
     * from.
     */
    private void openSearch(View view, String trackContentValue) {
        if (getActivity() == null) {
            return;
        }
        AppHelper.jumpToUrl(getActivity(), "evveza://bookStore/search/", "", trackContentValue);
    }

    private void onNoNetRetry(View v) {
        reload();
    }

    private void onNoContentRetry(View v) {
        reload();
    }

    /**
     * Hides both error layouts before showing the dialog, so an old error is not left visible
     * while the retry loads.
     */
    private void reload() {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        showLoading();
        presenter.loadChannel(chanId);
    }

    /**
     * Sets hideSearch to true and stores classify; the channel id stays a String until
     * onViewCreated parses it.
     */
    public static ChannelFragment newInstanceClassify(String trace, String chanId, boolean isClassify) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_HIDE_SEARCH, true);
        args.putBoolean(KEY_CLASSIFY, isClassify);
        args.putString(KEY_CHAN_ID, chanId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ChannelFragment newInstance(String chanId) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHAN_ID, chanId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setPresenter(ChannelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadErrorNoData(int errorCode, String msg) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::showEmptyView);
    }

    @Override
    public void loadErrorNoNet(int errorCode, String msg) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::showNoNetView);
    }

    /**
     * Also checks isAttached, which the two error callbacks do not.
     */
    @Override
    public void loadSuccess(BookStoreBean bean) {
        if (getActivity() == null || !isAttached) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showPage(bean));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This line does not store the new presenter; the field gets its value only through
        // setPresenter.
        new ChannelPresenter(this);

        Bundle args = getArguments();
        if (args != null) {
            String chanIdStr = args.getString(KEY_CHAN_ID);

            if (!TextUtils.isEmpty(chanIdStr)) {
                // A non-numeric id throws NumberFormatException; "12", for example, gives chanId
                // 12.
                chanId = Integer.parseInt(chanIdStr);
            }

            hideSearch = args.getBoolean(KEY_HIDE_SEARCH, false);
            classify = args.getBoolean(KEY_CLASSIFY, false);
        }
        loadingDialog = new LoadingDialog(getActivity(), 0);
        // Built after chanId is parsed because the id goes into the trace as text (12 becomes
        // "12"); built earlier, it would always hold 0.
        pageTrace = BiStoreEngine.getInstance().buildTrace("30", "30-2-6", chanId + "");
        if (classify) {
            mRootView.findViewById(R.id.book_store_page_bar).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.book_store_page_bar).setVisibility(View.VISIBLE);
        }
        pageContainer = mRootView.findViewById(R.id.book_store_page_group);
        barText = mRootView.findViewById(R.id.book_store_page_bar_text);
        YYImageView searchView = mRootView.findViewById(R.id.book_store_page_search);
        searchView.setImageResource(R.drawable.vector_search_white);
        searchView.setBiData("33-10-1", 0, pageTrace, new HashMap<>());
        searchView.setOnClickListener(this::openSearch);

        noNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        noContentLayout = mRootView.findViewById(R.id.view_no_content_layout);

        noNetLayout.setOnClickListener(this::onNoNetRetry);
        noContentLayout.setOnClickListener(this::onNoContentRetry);

        // Loading starts here at view creation, which is why onLazyLoad below is empty.
        reload();

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_store_page;
    }
}

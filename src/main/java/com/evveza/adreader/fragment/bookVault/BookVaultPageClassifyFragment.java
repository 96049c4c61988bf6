/*
 * Shows one channel's book vault category page: a pull-to-refresh list that can hold an ad banner,
 * rows of categories, then titled blocks of tag rows and role rows. The host supplies the channel
 * id and optionally preloaded items; each refresh calls getBookVaultData, which fetches every
 * channel, keeps the entry whose id matches channelId and rebuilds the adapter. The adapter turns
 * flat list positions into section rows, and the hasAd, hasTag and hasRole flags it updates are
 * shared with binding and the item count. Offline and error paths show a no-content panel, and
 * tapping it starts another refresh.
 */
package com.evveza.adreader.fragment.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookVault.AdViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultObject;
import com.evveza.adreader.viewHolder.bookVault.ClassifyViewHolder;
import com.evveza.adreader.viewHolder.bookVault.ThreeRoleViewHolder;
import com.evveza.adreader.viewHolder.bookVault.ThreeTagViewHolder;
import com.evveza.adreader.viewHolder.bookVault.TitleViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.List;

public class BookVaultPageClassifyFragment extends BasePageFragment {
    private static final String TAG = "BookVaultPageFragment";

    private View mRootView;
    private Activity mActivity;
    private String mTrace;
    /**
     * Replaced by a new instance after each successful response, so any state held in the adapter
     * is lost on refresh.
     */
    private BookVaultRecyclerViewAdapter mRecyclerViewAdapter = null;
    private boolean mIsRefresh = false;

    private SmartRefreshLayout mRefreshLayout = null;
    /**
     * Sent to the API as the channel key and matched against each returned bean's id; it stays at
     * -1 unless setChannelId or a restored state sets it.
     */
    private int channelId = -1;
    private LoadingDialog progressDlg = null;

    /**
     * The current channel's data; it is null until setClassifyData or a matching response fills
     * it, and the null checks around it decide whether the no-content panel appears.
     */
    BookVaultBean.ItemsBean itemsBean;
    private RelativeLayout mNoContentLayout;
    private TextView viewNoContentError;
    private boolean isShowProgressDlg = false;
    private boolean isFirstLoad = false;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * View type ids shared by getItemViewType, the span lookup and onCreateViewHolder, so all
     * three must stay in step when a type is added.
     */
    private final int ITEM_TYPE_AD                  = 0;
    private final int ITEM_TYPE_CLASSIFY            = 1;
    private final int ITEM_TYPE_TAG_TITLE           = 2;
    private final int ITEM_TYPE_THREE_TAG           = 3;
    private final int ITEM_TYPE_ROLE_TITLE          = 4;
    private final int ITEM_TYPE_THREE_ROLE          = 5;

    /**
     * Whether row 0 is the ad banner; getItemViewType and the response handler set it, and
     * onBindViewHolder and getItemCount use it to shift later positions down by one.
     */
    private boolean hasAd = false;
    private boolean hasTag = false;
    private boolean hasRole = false;
    private int classifyId = -1;


    /**
     * The trace stored under "Trace" is read back in onCreateView and extended there, so the key
     * must match in both places.
     */
    public static BookVaultPageClassifyFragment newInstance(String trace) {
        BookVaultPageClassifyFragment fragment = new BookVaultPageClassifyFragment();
        Bundle args = new Bundle();
        args.putString("Trace", trace);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dismisses the loading dialog and, when offline with an empty rank list, ends the refresh as
     * failed and shows the no-network message. Any exception here, such as one from itemsBean
     * still being null, is caught, and the flag is still reset at the end so showProgressDialog
     * can open a dialog again.
     */
    public void closeProgressDlg() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        try {
            if (!Util.Network.isConnected()) {
                if (itemsBean.getRankList().size() !=0) {

                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(false);
                    }
                    viewNoContentError.setText(R.string.error_no_network);
                    mNoContentLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isShowProgressDlg = false;
    }

    /**
     * 请求书库数据
     */
    public void getBookVaultData() {
        // When offline, a check runs 200 ms later that shows the no-content panel if there is
        // still no data and closes the dialog; the request below is still sent either way.
        if (!Util.Network.isConnected()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (itemsBean==null) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                    if (progressDlg != null) {
                        progressDlg.dismiss();
                    }
                }
            }, 200);
        }
        // The channel id is sent as a string; the callbacks post their view changes through
        // runOnUi so the views are only touched on the main thread.
        BookSelectedApi.instance().getBookVaultData(channelId+"", new ApiListener() {
            @Override
            public void onFailure(int code, String message) {
                YYHandler.getInstance().runOnUi(() -> {
                    // Old data stays on screen after a failed refresh; the panel only appears when
                    // nothing has loaded yet.
                    if (itemsBean == null) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                    mRefreshLayout.finishRefresh();
                });
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success; any other code is handled like a network failure.
                if (response.getCode()==0) {
                    Type type = new TypeToken<List<BookVaultBean>>() {}.getType();
                    List<BookVaultBean> list = (List<BookVaultBean>) AppHelper.convertToType(response.getData(), type);
                    YYHandler.getInstance().runOnUi(() -> {
                        mNoContentLayout.setVisibility(View.GONE);
                        isFirstLoad = true;
                        // Every returned channel is scanned and only the one whose id equals
                        // channelId is used; if none matches, itemsBean and the adapter are left
                        // unchanged while the panel is still hidden.
                        for (BookVaultBean bookVaultBean : list) {
                            if (channelId == bookVaultBean.getId()) {
                                itemsBean = bookVaultBean.getItems();
                                // Because of the match above, classifyId ends up equal to
                                // channelId.
                                classifyId = bookVaultBean.getId();
                                // The ad row exists only when the ad bean has a non-empty banner
                                // list.
                                hasAd       = itemsBean!=null &&
                                              itemsBean.getAds()!=null &&
                                              itemsBean.getAds().getBanList()!=null &&
                                              itemsBean.getAds().getBanList().size()>0 ;
                                mRecyclerViewAdapter = new BookVaultRecyclerViewAdapter();
                                recyclerView.setAdapter(mRecyclerViewAdapter);
                                mRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                        mRefreshLayout.finishRefresh();
                    });
                } else {
                    YYHandler.getInstance().runOnUi(() -> {
                        if (itemsBean == null) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                        mRefreshLayout.finishRefresh();
                    });
                }
            }
        });
    }

    /**
     * Lays out rows in this order: an optional ad, category rows holding two items each, then a
     * title and three-item rows for tags and for roles. Each block is skipped when its list has
     * fewer than three entries.
     */
    public class BookVaultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Any exception, including one from a null category list, falls through to the catch
            // and yields the category type.
            try {
                if (itemsBean != null) {
                    BookVaultBean.ItemsBean.AdsBean ads = itemsBean.getAds();
                    if (ads != null && ads.getBanList() != null && ads.getBanList().size() > 0) {
                        hasAd = true;
                        if (position < 1) {
                            return ITEM_TYPE_AD;
                        }
                    }
                    if (hasAd) {
                        // From here on, position is counted within the content, with the ad row
                        // removed.
                        position -= 1;
                    }
                    List<BookVaultBean.ItemsBean.ClassifyListBean> cList = itemsBean.getClassifyList();
                    // Each row holds two categories, so n items need (n+1)/2 rows; for example, 5
                    // categories fill content rows 0 to 2.
                    if (cList != null && cList.size() > 0 && position < (cList.size() + 1) / 2) {
                        return ITEM_TYPE_CLASSIFY;
                    }
                    List<BookVaultBean.ItemsBean.TagListBean> tList = itemsBean.getTagList();
                    if ( tList!=null && tList.size()>=3 ) {
                        hasTag  = true;
                        if (position == (cList.size() + 1) / 2) {
                            return ITEM_TYPE_TAG_TITLE;
                        } else if (position > (cList.size() + 1) / 2 && position < (cList.size() + 1) / 2 + (tList.size() + 2) / 3 + 1) {
                            return ITEM_TYPE_THREE_TAG;
                        }
                    } else {
                        hasTag = false;
                    }
                    List<BookVaultBean.ItemsBean.RoleListBean> roleList = itemsBean.getRoleList();
                    if (roleList!=null && roleList.size()>=3) {
                        hasRole = true ;
                        if (hasTag) {
                            // With the tag block present, the role title follows right after the
                            // last tag row (7 in the example above), and every later position is a
                            // role row.
                            if (position == (cList.size() + 1) / 2 + (tList.size() + 2) / 3 + 1) {
                                return ITEM_TYPE_ROLE_TITLE;
                            } else if (position > (cList.size() + 1) / 2 + (tList.size() + 2) / 3 + 1) {
                                return ITEM_TYPE_THREE_ROLE;
                            }
                        } else {
                            // Without a tag block, the role title takes the slot just after the
                            // category rows.
                            if (position == (cList.size() + 1) / 2 ) {
                                return ITEM_TYPE_ROLE_TITLE;
                            } else if (position > (cList.size() + 1) / 2 ) {
                                return ITEM_TYPE_THREE_ROLE;
                            }
                        }
                    } else {
                        hasRole = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Positions that match no section also become category rows.
            return ITEM_TYPE_CLASSIFY;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The span lookup is installed only for a grid layout manager: with 12 spans, category
            // rows take 6 (half width) and every other row takes the full 12.
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int viewType = getItemViewType(position);
                        switch (viewType) {
                            case ITEM_TYPE_CLASSIFY:
                                return 6;
                            default:
                                return 12;
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // The count must match the row layout worked out in getItemViewType, otherwise
            // positions would map to the wrong sections.
            return BookVaultObject.getItemCount(itemsBean,hasAd);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Turns the adapter position into a content index by removing the ad row; row 0 itself
            // keeps index 0 but is rendered as the ad.
            int index = position;
            if (hasAd) {
                index = position >= 1 ? position - 1 : position;
            }
            if (hasAd && position < 1) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                viewHolder.renderView(itemsBean.getAds(), null);
            } else {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                // Each content row gets a wrapper holding the full channel data, the content index
                // and the holder, and the holder uses these to pick its own items.
                BookVaultObject bookVaultObject = new BookVaultObject(itemsBean,classifyId,index,
                        hasAd,holder);
                viewHolder.renderView(bookVaultObject, null);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Tag and role titles share one holder and layout, and tag and role rows share one
            // item layout. Each holder except the titles is given the page trace. An unknown type
            // leaves the holder null.
            switch (viewType) {
                case ITEM_TYPE_AD:
                    viewHolder = new AdViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_ad, parent, false),getActivity());
                    ((AdViewHolder)viewHolder).setTrace(mTrace);
                    break;
                case ITEM_TYPE_CLASSIFY:
                    viewHolder = new ClassifyViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_item_classify, parent, false),getActivity());
                    ((ClassifyViewHolder)viewHolder).setTrace(mTrace);
                    break;
                case ITEM_TYPE_TAG_TITLE:
                case ITEM_TYPE_ROLE_TITLE:
                    viewHolder = new TitleViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_title, parent, false),getActivity());
                    break;
                case ITEM_TYPE_THREE_TAG:
                    viewHolder = new ThreeTagViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_item_tag, parent, false),getActivity());
                    ((ThreeTagViewHolder)viewHolder).setTrace(mTrace);
                    break;
                case ITEM_TYPE_THREE_ROLE:
                    viewHolder = new ThreeRoleViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_item_tag, parent, false),getActivity());
                    ((ThreeRoleViewHolder)viewHolder).setTrace(mTrace);
                    break;
            }
            return viewHolder;
        }
    }

    public BookVaultPageClassifyFragment() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void refreshPage() {
        // Scrolls to the top and starts the header's refresh animation, which calls onRefresh and
        // so getBookVaultData.
        if (!mIsRefresh) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        selectedPageFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void selectedPageFragment(){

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
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The trace is rebuilt from the arguments on every call, even when the cached root
            // view is reused below.
            mTrace = args.getString("Trace", "");
            mTrace = BiStoreEngine.getInstance().buildTrace(mTrace, "10-1-3", "0");
        }
        // The inflated root is kept for the fragment's lifetime; on later calls it is detached
        // from its old parent before being returned, because a view cannot be added to two
        // parents.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        // Inflated with no parent, which is why InflateParams is suppressed; the container
        // attaches it.
        mRootView = inflater.inflate(R.layout.fragment_book_vault_classify, null);
        mRefreshLayout = mRootView.findViewById(R.id.book_store_refreshLayout);
        mRefreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
        // Load-more is turned off, so only pull-to-refresh calls onRefresh and onLoadMore stays
        // empty.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBookVaultData();
            }
        });
        mNoContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        viewNoContentError = mRootView.findViewById(R.id.view_no_content_error);
        //无数据的事件处理
        mNoContentLayout.setOnClickListener(view -> {
            mNoContentLayout.setVisibility(View.GONE);
            mRefreshLayout.autoRefresh();
        });
        recyclerView    = mRootView.findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        // A linear manager is set here, so the grid span lookup in the adapter does not apply to
        // this list.
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isFirstLoad) {
                    isFirstLoad = true;
                }
            }
        });
        // An initial adapter is attached right away so data given through setClassifyData shows
        // before any network response.
        mRecyclerViewAdapter = new BookVaultRecyclerViewAdapter();
        recyclerView.setAdapter(mRecyclerViewAdapter);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the channel id is saved; the channel data itself is fetched again after restore.
        outState.putInt("channelId", channelId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key restores 0 rather than the field's initial -1.
            channelId = savedInstanceState.getInt("channelId", 0);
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

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return this.channelId;
    }

    /**
     * Stores data without notifying the adapter, so a call made after the view exists needs a
     * refresh or a new adapter before it shows.
     */
    public void setClassifyData(BookVaultBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public void setClassifyId(int id) {
        this.classifyId = id;
    }

    public int getClassifyId() {
        return this.classifyId;
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        try {
            // Shows a dialog only while the rank list is empty and none is already open; a null
            // itemsBean throws here and is caught, so no dialog appears.
            if (itemsBean.getRankList().size() <= 0 && !isShowProgressDlg) {
                isShowProgressDlg = true;
                progressDlg = new LoadingDialog(getActivity(), 0);
                progressDlg.showAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

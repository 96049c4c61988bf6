/*
 * Shows a paged list of ad matrix items for one ad position ID, with pull-to-refresh, manual
 * load-more and a floating back-to-top button. The activity is the view for a MatrixPresenter: it
 * asks loadAds for a page and receives either loadSuccess or loadError. Both callbacks move to
 * YYHandler.runOnUi before touching views. renderData and showLoadError keep renderObjects, which
 * the adapter reads directly, in step with the page counter. They append a tips row when a page
 * comes back empty and an error row when a load-more fails. Tapping an item logs a click event and
 * follows its jump URL.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.matrixads.MatrixContract;
import com.evveza.adreader.matrixads.MatrixPresenter;
import com.evveza.adreader.matrixads.model.MatrixResponse;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.adreader.viewHolder.matrix.MatrixRenderObject;
import com.evveza.adreader.viewHolder.matrix.MatrixViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MatrixListActivity extends BaseActivity implements MatrixContract.View2 {
    private final static String TITLE_KEY = "matrix_title";
    private final static String ADS_POSID_KEY = "matrix_ads_posid";

    /**
     * Every loadAds call below needs this field set, and it is filled during the MatrixPresenter
     * construction at the top of onCreate.
     */
    private MatrixContract.Presenter presenter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private MatrixRecyclerViewAdapter adapter = null;

    /**
     * Rows in display order. Each entry carries a view type, and item rows also carry a
     * one-element list holding their MatrixItem. At most one error row sits at the end.
     */
    private List<MatrixRenderObject> renderObjects = new ArrayList<>();

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_TIPS = 100;
    private final int TYPE_LOAD_ERROR = 101;

    private ViewGroup noContentLayout;
    private ViewGroup noNetLayout;

    private ImageView floatingButton;

    /**
     * 1-based number of the last requested page. It is reset to 1 on refresh and retries, raised
     * on load-more, and lowered again when that load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Running sum of vertical scroll deltas in pixels, compared with the floating-button
     * threshold. Only the floating button sets it back to 0.
     */
    private int scrollOffset = 0;

    /**
     * Stays 0 when the extra is missing, since Bundle.getInt defaults to 0.
     */
    private int adsPosId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_matrix_list);

        // the presenter registers itself through setPresenter
        new MatrixPresenter(this);

        Bundle extras = getIntent().getExtras();

        String title = "";
        if (extras != null) {
            // getString returns null when the title extra is absent, and the TextView then shows
            // empty text.
            title = extras.getString(TITLE_KEY);
            adsPosId = extras.getInt(ADS_POSID_KEY);
        }

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        float offsetY = AppHelper.dpToPxLegacy(MatrixListActivity.this, 100);
        int screenHeight = ScreenUtils.getScreenHeight(MatrixListActivity.this);
        // The floating button appears once the list has scrolled about a screen minus 100 dp. For
        // example, if 100 dp is 300 px on a 2000 px screen, the threshold is 1700 px.
        float jumpOffsetY = screenHeight - offsetY;
        floatingButton = findViewById(R.id.matrix_floating_btn);
        floatingButton.setOnClickListener(this::onFloatingButtonClick);

        renderObjects.clear();

        refreshLayout = findViewById(R.id.rank_list_refreshLayout);

        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // Load-more runs only when the user pulls up at the end, not automatically on reaching the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page = 1;
                presenter.loadAds(adsPosId, page, pageSize);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // page is raised before the request; showLoadError lowers it again if the
                // load-more fails, so the next load-more asks for the same page.
                page++;
                presenter.loadAds(adsPosId, page, pageSize);
            }

        });

        noContentLayout = findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onEmptyRetryClick);

        noNetLayout = findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetRetryClick);

        recyclerView = findViewById(R.id.rc_matrix);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;

                // Scrolling back up subtracts dy, so the button hides again once the sum drops
                // below the threshold.
                if (scrollOffset >= jumpOffsetY) {
                    floatingButton.setVisibility(View.VISIBLE);
                } else {
                    floatingButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter = new MatrixRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
                .autoDarkModeEnable(true).init();

        // Initial load of the first page. Results arrive through loadSuccess or loadError.
        page = 1;
        presenter.loadAds(adsPosId, page, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while reading the settings or finding the mask is only logged, so resume
        // still completes.
        try {
            ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (settingInfo != null && settingInfo.isNight() == true) {
                findViewById(R.id.matrix_night_mask).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.matrix_night_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSuccess(MatrixResponse bean) {
        // Rendering goes through YYHandler.runOnUi before any view or the row list is touched.
        YYHandler.getInstance().runOnUi(() -> MatrixListActivity.this.renderData(bean));
    }

    @Override
    public void loadError(int errorCode, String msg) {
        YYHandler.getInstance().runOnUi(MatrixListActivity.this::showLoadError);
    }

    @Override
    public void setPresenter(MatrixContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Appends the end-of-list tips row and turns load-more off, but only when rows already exist.
     * An empty first page gets the no-content layout instead. Load-more is turned back on by the
     * next page-1 render.
     */
    private void showBottomTips() {
        if (renderObjects.size() > 0) {
            refreshLayout.setEnableLoadMore(false);

            MatrixRenderObject renderObject = new MatrixRenderObject();
            renderObject.type = TYPE_TIPS;
            renderObjects.add(renderObject);
        }
    }

    /**
     * Example: a load-more for page 3 fails, so finishLoadMore(false) runs, page drops to 2 and
     * one error row is appended. A second failure finds that row already last and adds none. On
     * page 1 only the refresh is finished, and the no-net layout shows if no rows exist.
     */
    private void showLoadError() {
        noNetLayout.setVisibility(View.GONE);
        if (renderObjects.size() <= 0) {
            noNetLayout.setVisibility(View.VISIBLE);
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            page--;
            if (renderObjects.size() > 0 && renderObjects.get(renderObjects.size() - 1).type != TYPE_LOAD_ERROR) {
                MatrixRenderObject renderObject = new MatrixRenderObject();
                renderObject.type = TYPE_LOAD_ERROR;
                renderObjects.add(renderObject);
                adapter.notifyItemInserted(renderObjects.size() - 1);
            }
        }
    }

    /**
     * Wraps each MatrixItem in its own TYPE_ITEM row and finishes both refresh and load-more. Page
     * 1 replaces the list and scrolls to the top, while later pages append to it.
     */
    private void renderData(MatrixResponse matrix) {
        List<MatrixRenderObject> renderQueryBooks = new ArrayList<>();

        if (page == 1) {
            // Re-enables load-more, which showBottomTips may have turned off after an earlier
            // empty page.
            refreshLayout.setEnableLoadMore(true);
        }

        // Skipped when matrix.list is null; the check further down then treats it as empty.
        if (matrix.list != null) {
            for (MatrixResponse.MatrixItem item : matrix.list) {
                MatrixRenderObject object = new MatrixRenderObject();
                object.type = TYPE_ITEM;
                object.list.add(item);
                renderQueryBooks.add(object);
            }
        }

        // Both are finished because the same path serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (page == 1) {
            renderObjects.clear();
            recyclerView.scrollToPosition(0);
        }

        // A trailing error row from a failed load-more is dropped before new rows go in, so it
        // never ends up between two pages. On an empty page the tips row is added before addAll,
        // which then adds nothing.
        removeTrailingLoadError();
        if (matrix.list == null || matrix.list.size() <= 0) {
            MatrixListActivity.this.showBottomTips();
        }
        renderObjects.addAll(renderQueryBooks);
        // The whole list is rebound because rows may have been cleared, removed and added in one
        // pass.
        adapter.notifyDataSetChanged();

        noContentLayout.setVisibility(View.GONE);
        // The no-content layout shows only when the list is empty overall, for example after an
        // empty page 1.
        if (renderObjects.size() <= 0) {
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClick(View v) {
        // Returns early when ClickUtil reports a fast repeated tap.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        MatrixListActivity.this.finish();
    }

    private void onFloatingButtonClick(View v) {
        // scrollOffset is zeroed by hand because it is only a running sum of deltas and is never
        // read back from the RecyclerView.
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        floatingButton.setVisibility(View.GONE);
    }

    /**
     * Both retries hide their own layout and restart from page 1.
     */
    private void onEmptyRetryClick(View v) {
        noContentLayout.setVisibility(View.GONE);
        page = 1;
        presenter.loadAds(adsPosId, page, pageSize);
    }

    private void onNoNetRetryClick(View v) {
        noNetLayout.setVisibility(View.GONE);
        page = 1;
        presenter.loadAds(adsPosId, page, pageSize);
    }

    /**
     * Removes at most one row, the last one, and only if it is an error row.
     */
    private void removeTrailingLoadError() {
        int count = renderObjects.size();
        if (count > 0 && renderObjects.get(count - 1).type == TYPE_LOAD_ERROR) {
            renderObjects.remove(count - 1);
        }
    }

    /**
     * The title and ad position ID travel as extras that onCreate reads back.
     */
    public static void startMatrixListActivity(Context context, String title, int adsPosId) {
        Intent intent = new Intent(context, MatrixListActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(ADS_POSID_KEY, adsPosId);
        context.startActivity(intent);
    }

    /**
     * An inner class, so it reads the activity's renderObjects directly. Its item count always
     * equals the size of that list.
     */
    public class MatrixRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list map to type -1, which onCreateViewHolder turns into no
            // holder.
            if (renderObjects == null || position >= renderObjects.size()) {
                return -1;
            }

            return renderObjects.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(MatrixListActivity.this);
            // Each row type has its own layout and holder. Any other type, such as -1, yields
            // null.
            switch (viewType) {
                case TYPE_ITEM:
                    holder = new MatrixViewHolder(inflater.inflate(R.layout.module_matrix_item_type_normal, parent, false), MatrixListActivity.this);
                    break;
                case TYPE_TIPS:
                    holder = new BottomTipsViewHolder(inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false), MatrixListActivity.this);
                    break;
                case TYPE_LOAD_ERROR:
                    holder = new LoadErrorViewHolder2(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), MatrixListActivity.this);
                    break;
                default:
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, @SuppressLint("RecyclerView") int position) {

            // Every holder built above is cast to BaseViewHolder, which renders the row and
            // reports clicks to the listener below.
            BaseViewHolder viewHolder = (BaseViewHolder) baseViewHolder;
            viewHolder.renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object target, String location, Object... args) {
                    // The click target is cast to MatrixItem. Its item ID goes into the click
                    // event, and its jumpUrl and displayName go into the jump.
                    MatrixResponse.MatrixItem item = (MatrixResponse.MatrixItem) target;
                    BiStoreEngine.getInstance().logEvent("2-2-1", "click", BiStoreEngine.getInstance().buildParams(item.itemId, "", ""));
                    AppHelper.jumpWithBackHome(MatrixListActivity.this, item.jumpUrl, item.displayName, "", "");
                }

                @Override
                public void onReadBtnClickListener(Object target, String location, Object... args) {

                }

                @Override
                public void onLongClick(Object target, String location, Object... args) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }
    }
}

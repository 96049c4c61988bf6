/*
 * Shows the user's cloud bookshelf, which is fetched from a server ten books per page, and lets
 * the user open a book's detail page, start reading, or enter a manage mode to select books for
 * deletion from the cloud or import into the local shelf. Local shelf rows come from the book
 * database into bookShelfItems and shelfBookMap, and cloud rows go into cloudyBooks and
 * cloudyBookMap, both keyed by book id. selectedIds holds the chosen book ids. Network callbacks
 * parse the response, then hand UI work to the main thread through YYHandler.runOnUi.
 * Pull-to-refresh reloads page one, load-more fetches pageIndex, and both are throttled through
 * lastLoadTime. The EventBus subscription is registered in onCreate and removed in onDestroy.
 */
package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.event.BookShelfRefreshEvent;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.cloudyshelf.CloudyShelfAdapter;
import com.evveza.adreader.view.dlg.DeleteCloudyBookDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudyBookShelfActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,View.OnClickListener,CloudyShelfAdapter.ItemClickListener, DeleteCloudyBookDialog.OnDownloadListener {
    private static final String TAG3 = "CloudyBookShelfActivity";
    /**
     * Overlay that onResume shows while the reader's night setting is on and hides otherwise.
     */
    private View maskView;
    private ListView listView;
    private RelativeLayout defaultLayout;
    private RelativeLayout noNetLayout;
    private RelativeLayout editMenuLayout;

    private TextView manageText;
    private TextView titleText;
    private TextView selectedCountText;
    private TextView deleteText;
    private Button addButton;
    private SmartRefreshLayout refreshLayout;

    /**
     * Set once a load-more page comes back empty, so onLoadMore stops requesting. onRefreshSuccess
     * clears it again.
     */
    private boolean noMoreData;
    /**
     * Next page number to request. It starts at 1 and goes up by one after each non-empty page is
     * applied on the UI thread.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Earliest moment the next load or refresh may start, stored as the request time plus 100 ms.
     * A load is allowed only when the current time is past it.
     */
    private long lastLoadTime;
    private boolean manageMode = false;

    private CloudyShelfAdapter adapter;
    /**
     * Last parsed server response. It is written on the network callback thread and read by the
     * success handler posted to the UI thread.
     */
    private QueryCloudyShelfBean queryResult;

    private List<BookShelfItem> bookShelfItems;
    private List<QueryCloudyShelfBean.ListBean> cloudyBooks;
    /**
     * Book ids, not list positions, of the rows chosen in manage mode.
     */
    private List<Integer> selectedIds;
    /**
     * Book id to cloud entry, gathered across every loaded page. Existing ids are never
     * overwritten on load-more or refresh.
     */
    private Map<Integer,QueryCloudyShelfBean.ListBean> cloudyBookMap;
    /**
     * Book id to local shelf item, rebuilt by loadLocalShelf. It is used to tell which selected
     * cloud books are already on the shelf.
     */
    private Map<Integer,BookShelfItem> shelfBookMap;

    /**
     * 更新"添加"按钮显示
     */
    private void updateAddButton(){
        // The label shows how many selected books are not yet on the local shelf. For example,
        // with three selected and one already shelved, the count is 2.
        addButton.setText("导入书架（" + countNotInShelf() + ")");
        if (countNotInShelf() == 0) {
            // The background is dimmed to alpha 155 when there is nothing to import, and restored
            // to full opacity otherwise.
            addButton.getBackground().setAlpha(155);
        }else {
            addButton.getBackground().setAlpha(255);
        }
    }

    /**
     * 删除选中的云书架书籍
     */
    private void deleteSelected() {
        if (selectedIds != null && selectedIds.size() > 0) {
            StringBuilder keys = new StringBuilder();
            // books refers to the same list object as cloudyBooks, so each removal below takes the
            // entry out of the shown list at once, before the server has answered.
            List<QueryCloudyShelfBean.ListBean> books = cloudyBooks;

            // Builds a comma-separated id string while removing entries. For example, selectedIds
            // [12, 7, 30] gives "12,7,30".
            for (int i = 0; i < selectedIds.size(); i++){
                if (i == 0) {
                    keys.append("").append(selectedIds.get(i));
                }else {
                    keys.append(",").append(selectedIds.get(i));
                }

                QueryCloudyShelfBean.ListBean remove = cloudyBookMap.get(selectedIds.get(i));
                books.remove(remove);
            }

            String ids = keys.toString();
            manageText.setText("全选");

            // Both response outcomes and the failure callback are posted to the UI thread, because
            // they touch views.
            CloudyBookShelfApi.instance().deleteCloudyShelf(this, ids, new ApiListener() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    // A non-zero response code is treated as a failed delete, just like a
                    // transport failure.
                    if (apiResponse.getCode() != 0) {
                        YYHandler.getInstance().runOnUi(() -> showDeleteFailedAgain());
                    } else {
                        YYHandler.getInstance().runOnUi(() -> onDeleteSuccess(books));
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    YYHandler.getInstance().runOnUi(() -> showDeleteFailed());
                }
            });
        }
    }

    private void showDeleteFailed() {
        ToastUtil.showToast(getApplicationContext(),"删除失败，请重试", Toast.LENGTH_SHORT);
    }

    private void showDeleteFailedAgain() {
        ToastUtil.showToast(getApplicationContext(),"删除失败，请重试", Toast.LENGTH_SHORT);
    }

    /**
     * Runs after the server confirms the delete. It clears the selection and greys the delete
     * text, then shows either the remaining list or the empty state.
     */
    private void onDeleteSuccess(List<QueryCloudyShelfBean.ListBean> books) {
        selectedCountText.setText("0");
        selectedIds.clear();
        updateAddButton();
        deleteText.setTextColor(getResources().getColor(R.color.black999));
        cloudyBooks = books;
        adapter.notifyDataSetChanged();

        if (cloudyBooks != null && cloudyBooks.size() > 0) {
            defaultLayout.setVisibility(View.GONE);
            manageText.setVisibility(View.VISIBLE);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            manageText.setVisibility(View.GONE);
            editMenuLayout.setVisibility(View.GONE);
            manageMode = false;
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(CloudyBookShelfActivity.this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
            } else {
                if (System.currentTimeMillis() > lastLoadTime) {
                    refreshCloudyShelf();
                    lastLoadTime = System.currentTimeMillis() + 100;
                }
            }
        }
        noNetLayout.setVisibility(View.GONE);
    }

    /**
     * 加载云书架
     */
    private void loadCloudyShelf(int pageIndex) {
        // With no network, the retry layout is shown, and the empty layout and manage button are
        // hidden, so only one state is visible.
        if (!Util.Network.isConnected()) {
            noNetLayout.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);
            manageText.setVisibility(View.GONE);
            return;
        }

        // Always asks for ten books per page. A non-zero code or a transport failure leaves the
        // screen unchanged, with no message.
        CloudyBookShelfApi.instance().queryCloudyShelf(pageIndex, 10, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                try {
                    if (apiResponse.getCode() != 0) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> handleQueryResult(apiResponse));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {}
        });
    }

    /**
     * Applies the first page. It builds a fresh adapter bound to both the local shelf list and the
     * cloud list, so every later path that checks adapter != null depends on this having run with
     * a non-empty page.
     */
    private void handleQueryResult(ApiResponse apiResponse) {
        queryResult = AppHelper.convertToClass(apiResponse.getData(), QueryCloudyShelfBean.class);
        // An empty result or a zero count shows the empty layout instead of a list.
        if (queryResult != null && queryResult.getCount() > 0) {
            cloudyBooks = queryResult.getList();
            if (cloudyBooks.size() > 0) {
                // After page 1 is shown, pageIndex becomes 2, so the next load-more asks for the
                // following page.
                pageIndex++;
                for (int i = 0; i < cloudyBooks.size(); i++) {
                    QueryCloudyShelfBean.ListBean listBean = cloudyBooks.get(i);
                    cloudyBookMap.put(listBean.getBookId(), listBean);
                }

                adapter = new CloudyShelfAdapter(this, bookShelfItems, cloudyBooks, this);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(this);
                listView.setOnItemLongClickListener(this);

                defaultLayout.setVisibility(View.GONE);
                manageText.setVisibility(View.VISIBLE);
            } else {
                defaultLayout.setVisibility(View.VISIBLE);
                manageText.setVisibility(View.GONE);
            }
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            manageText.setVisibility(View.GONE);
        }
        noNetLayout.setVisibility(View.GONE);
    }

    /**
     * 加载更多云书架
     */
    private void loadMoreCloudyShelf(int pageIndex) {
        CloudyBookShelfApi.instance().queryCloudyShelf(pageIndex, 10, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                try {
                    if (apiResponse.getCode() != 0) {
                        YYHandler.getInstance().runOnUi(() -> finishLoadMoreFailedAgain());
                        return;
                    }

                    // The response is parsed on the callback thread, and only the view update is
                    // posted to the UI thread.
                    queryResult = AppHelper.convertToClass(apiResponse.getData(), QueryCloudyShelfBean.class);
                    YYHandler.getInstance().runOnUi(() -> onLoadMoreSuccess());
                } catch (Exception e) {
                    e.printStackTrace();
                    YYHandler.getInstance().runOnUi(() -> finishLoadMoreError());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                YYHandler.getInstance().runOnUi(() -> finishLoadMoreFailed());
            }
        });
    }

    private void finishLoadMoreFailedAgain() {
        refreshLayout.finishLoadMore();
    }

    private void finishLoadMoreFailed() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Appends a load-more page. Only ids not already in cloudyBookMap are recorded, and
     * cloudyBooks is replaced by whatever list addMoreData returns, so row positions match what
     * the adapter shows.
     */
    private void onLoadMoreSuccess() {
        if (queryResult != null && adapter != null) {
            List<QueryCloudyShelfBean.ListBean> cloudyBooks = queryResult.getList();
            if (cloudyBooks.size() > 0) {
                for (int i = 0; i < cloudyBooks.size(); i++) {
                    QueryCloudyShelfBean.ListBean listBean = cloudyBooks.get(i);
                    if (!cloudyBookMap.containsKey(listBean.getBookId())) {
                        cloudyBookMap.put(listBean.getBookId(), listBean);
                    }
                }
                pageIndex++;
                this.cloudyBooks = adapter.addMoreData(cloudyBooks);
                defaultLayout.setVisibility(View.GONE);
                manageText.setVisibility(View.VISIBLE);
            } else {
                // An empty page means the end is reached: the adapter's tail row is shown and
                // further load-more requests are skipped.
                adapter.setShowTail(true);
                noMoreData = true;
            }
        }
        noNetLayout.setVisibility(View.GONE);
        // The load-more spinner is stopped on every path, including when the result or adapter is
        // missing.
        refreshLayout.finishLoadMore();
    }

    private void finishLoadMoreError() {
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudy_bookshelf);

        BiStoreEngine.getInstance().logEvent("13-1-1", "show", new HashMap<>());

        listView = (ListView) findViewById(R.id.lv_cloudy_bookshelf_list);
        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        manageText = (TextView) findViewById(R.id.tv_manage);
        defaultLayout = (RelativeLayout) findViewById(R.id.rl_default);
        noNetLayout = (RelativeLayout) findViewById(R.id.rl_no_net);
        editMenuLayout = (RelativeLayout) findViewById(R.id.rl_edit_menu);
        selectedCountText = (TextView) findViewById(R.id.tv_selected_count);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        addButton = (Button) findViewById(R.id.button_add_bookshelf);
        // The pull-to-refresh container drives both onRefresh (page one) and onLoadMore (next
        // page).
        refreshLayout = findViewById(R.id.rank_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 两次请求之间至少间隔 100ms
                if (System.currentTimeMillis() > lastLoadTime && !noMoreData) {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.showToast(CloudyBookShelfActivity.this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                        CloudyBookShelfActivity.this.refreshLayout.finishLoadMore();
                    } else {
                        loadMoreCloudyShelf(pageIndex);
                    }
                    // The throttle is armed even when offline, so repeated pulls within 100 ms are
                    // ignored.
                    lastLoadTime = System.currentTimeMillis() + 100;
                } else {
                    // The spinner must still be finished when the request is skipped, or the
                    // footer stays in its loading state.
                    CloudyBookShelfActivity.this.refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(CloudyBookShelfActivity.this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                    CloudyBookShelfActivity.this.refreshLayout.finishRefresh();
                } else if (manageMode) {
                    CloudyBookShelfActivity.this.refreshLayout.finishRefresh();
                } else {
                    if (System.currentTimeMillis() > lastLoadTime) {
                        refreshCloudyShelf();
                        lastLoadTime = System.currentTimeMillis() + 100;
                    }
                }
            }
        });

        maskView = findViewById(R.id.list_mask);
        titleText = (TextView) findViewById(R.id.tv_title);

        deleteText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        manageText.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
        editMenuLayout.setOnClickListener(this);

        // The collections are created before loadLocalShelf and loadCloudyShelf run, since both
        // write into them.
        selectedIds = new ArrayList<>();
        cloudyBookMap = new HashMap<>();
        shelfBookMap = new HashMap<>();
        loadLocalShelf();
        loadCloudyShelf(pageIndex);
        ImmersionBar.with(this).
                transparentStatusBar().
                statusBarDarkFont(true).
                autoDarkModeEnable(true).
                init();
        // The registration check avoids a second subscription if onCreate runs again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the number of cloud books, such as a tail row the adapter may
        // add, are ignored.
        if (position >= cloudyBooks.size()) {
            return;
        }

        QueryCloudyShelfBean.ListBean history = cloudyBooks.get(position);
        BiReporter.reportUlandButton(this, "bookDetail", "click", history.getBookId(), history.getSource());

        if (manageMode) {
            if (selectedIds.contains(history.getBookId())) {
                // The cast makes this List.remove(Object), which removes the id value. Without it,
                // remove(int) would treat id 5 as index 5.
                selectedIds.remove((Integer)history.getBookId());
            } else {
                selectedIds.add(history.getBookId());
            }
            // After each toggle, the adapter gets the new selection, the counter updates, and the
            // delete text turns dark only while something is selected.
            adapter.setCheckedBooks(selectedIds, manageMode);
            adapter.notifyDataSetChanged();
            selectedCountText.setText(selectedIds.size() + "");
            if (selectedIds.size() == 0) {
                deleteText.setTextColor(getResources().getColor(R.color.black999));
            } else {
                deleteText.setTextColor(getResources().getColor(R.color.black333));
            }
            updateAddButton();
        } else {
            BiStoreEngine.getInstance().logEvent("13-3-1", "click", new HashMap<>());
            // The detail screen gets one query-style string of the form
            // keyBookIdParam=<id>&keyTrace=<url-encoded trace>, built from BookDetailActivity's
            // own key constants.
            String trace = BiStoreEngine.getInstance().buildTrace("13", "13-1-1", "" + history.getBookId());
            Intent bookDetailIntent = new Intent(this, BookDetailActivity.class);
            bookDetailIntent.putExtra(BookDetailActivity.keyBookInfo, BookDetailActivity.keyBookIdParam + "=" + history.getBookId() + "&" +
                    BookDetailActivity.keyTrace + "=" + AppHelper.urlEncode(trace));
            startActivity(bookDetailIntent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back first leaves manage mode and restores the title. It closes the screen only when
            // not managing.
            case R.id.iv_back:
                if (manageMode) {
                    exitManageMode();
                    titleText.setText("云书架");
                } else {
                    finish();
                }
                break;
            case R.id.tv_manage:
                // The title is set before the adapter check, so it changes even when no list has
                // loaded yet.
                titleText.setText("批量管理");
                if (adapter == null) {
                    return;
                }
                // The manage button's label serves as its state: entering manage mode sets it to
                // "全选" (select all), that label selects every loaded book and switches to "取消全选"
                // (deselect all), and that label clears the selection.
                if (!manageMode) {
                    editMenuLayout.setVisibility(View.VISIBLE);
                    manageText.setText("全选");
                    BiReporter.reportUlandButton(this, "manager", "click", 0, "");
                    try {
                        manageMode = true;
                        selectedIds.clear();
                        adapter.setCheckedBooks(selectedIds, manageMode);
                        adapter.notifyDataSetChanged();
                        editMenuLayout.setVisibility(View.VISIBLE);
                        selectedCountText.setText(selectedIds.size() + "");
                        if (selectedIds.size() == 0) {
                            deleteText.setTextColor(getResources().getColor(R.color.black999));
                        } else {
                            deleteText.setTextColor(getResources().getColor(R.color.black333));
                        }
                        updateAddButton();
                        manageText.setText("全选");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("全选".equals(manageText.getText().toString()) || "全選".equals(manageText.getText().toString())) {
                    manageText.setText("取消全选");
                    selectedIds.clear();
                    BiReporter.reportUlandButton(this, "selected", "click", 0, "");
                    if (cloudyBooks != null && cloudyBooks.size() > 0) {
                        for (int i = 0; i < cloudyBooks.size(); i++) {
                            selectedIds.add(cloudyBooks.get(i).getBookId());
                        }
                        adapter.setCheckedBooks(selectedIds, manageMode);
                        adapter.notifyDataSetChanged();
                        selectedCountText.setText(selectedIds.size() + "");
                        if (selectedIds.size() == 0) {
                            deleteText.setTextColor(getResources().getColor(R.color.black999));
                        } else {
                            deleteText.setTextColor(getResources().getColor(R.color.black333));
                        }
                        updateAddButton();
                    }
                } else if ("取消全选".equals(manageText.getText().toString()) || "取消全選".equals(manageText.getText().toString())) {
                    BiReporter.reportUlandButton(this, "reSelected", "click", 0, "");
                    manageText.setText("全选");
                    selectedIds.clear();
                    adapter.setCheckedBooks(selectedIds, manageMode);
                    adapter.notifyDataSetChanged();
                    selectedCountText.setText(selectedIds.size() + "");
                    if (selectedIds.size() == 0) {
                        deleteText.setTextColor(getResources().getColor(R.color.black999));
                    } else {
                        deleteText.setTextColor(getResources().getColor(R.color.black333));
                    }
                    updateAddButton();
                }
                break;

            case R.id.rl_no_net:
                if (Util.Network.isConnected()) {
                    // Retry always requests page 1 and does not reset pageIndex. handleQueryResult
                    // then advances pageIndex from whatever value it holds.
                    loadCloudyShelf(1);
                }
                break;

            case R.id.tv_delete:
                // The confirm dialog opens only with a selection. Its OK button reaches
                // deleteSelected through okClick.
                if (selectedIds.size() > 0) {
                    DeleteCloudyBookDialog.show(this, this);
                }
                break;
            case R.id.button_add_bookshelf:
                BiReporter.reportUlandButton(this, "import", "click", 0, "");
                // When nothing is importable, the toast tells apart "all selected books already on
                // shelf" and "nothing selected".
                if (countNotInShelf() == 0) {
                    if (selectedIds != null && selectedIds.size() > 0) {
                        ToastUtil.showToast(getApplicationContext(),"该书已在书架", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(getApplicationContext(),"当前未选中", Toast.LENGTH_SHORT);
                    }
                } else {
                    addSelectedToShelf();
                    loadLocalShelf();
                    // The adapter is given the freshly reloaded shelf list, because loadLocalShelf
                    // replaces the list object the adapter held.
                    adapter.setData(bookShelfItems, cloudyBooks);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 获取未加入书架图书的数量
     */
    private int countNotInShelf() {
        // Counts selected ids whose cloud entry is known and whose book id is absent from the
        // local shelf. For example, selection [3, 8, 9] with 8 on the shelf gives 2.
        int number = 0;
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                Integer bookId = selectedIds.get(i);
                QueryCloudyShelfBean.ListBean listBean = cloudyBookMap.get(bookId);
                if (listBean != null) {
                    if (shelfBookMap != null && !shelfBookMap.containsKey(listBean.getBookId())) {
                        number++;
                    }
                }
            }
        }
        return number;
    }

    /**
     * 添加到书架
     */
    private void addSelectedToShelf() {
        // Adds each selected cloud book that is not on the shelf yet, then reloads the shelf once
        // after the loop.
        try {
            if (selectedIds != null && selectedIds.size() > 0) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    QueryCloudyShelfBean.ListBean listBean = cloudyBookMap.get(selectedIds.get(i));
                    if (listBean != null) {
                        if (shelfBookMap != null && !shelfBookMap.containsKey(listBean.getBookId())) {
                            BookInfo bookInfo = getBookInfo(listBean);
                            // Each book's read time is the current time minus its loop index in
                            // milliseconds. Index 0 uses now and index 2 uses now minus 2 ms,
                            // which overrides the time getBookInfo derived from updateTime.
                            bookInfo.setReadTimer(AppHelper.millisToSeconds(System.currentTimeMillis() - i));
                            BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo,
                                    listBean.getChapterId(), false, false, true);
                        }
                    }
                }
                BookShelfManager.getInstance().reloadShelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shelf reload, adapter refresh and toast run even if adding threw part-way through.
        loadLocalShelf();
        adapter.notifyDataSetChanged();
        updateAddButton();
        ToastUtil.showToast(this, "书籍已加入书架", Toast.LENGTH_SHORT);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        if (manageMode) {
            return true;
        }
        try {
            // A long press enters manage mode with only the pressed book selected. For example,
            // pressing row 4 selects just that row's book id.
            manageMode = true;
            selectedIds.clear();
            selectedIds.add(cloudyBooks.get(position).getBookId());
            adapter.setCheckedBooks(selectedIds, manageMode);
            adapter.notifyDataSetChanged();
            editMenuLayout.setVisibility(View.VISIBLE);
            selectedCountText.setText(selectedIds.size() + "");
            updateAddButton();
            manageText.setText("全选");
            if (selectedIds.size() == 0) {
                deleteText.setTextColor(getResources().getColor(R.color.black999));
            } else {
                deleteText.setTextColor(getResources().getColor(R.color.black333));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * queryAll fills the passed list from the database. Callers that want the adapter to see the
     * new list must pass it again through setData.
     */
    private void loadLocalShelf() {
        bookShelfItems = new ArrayList<BookShelfItem>();
        shelfBookMap.clear();
        BookDatabase.getInstance(this).queryAll(bookShelfItems, BookShelfItem.class);
        if (bookShelfItems.size() > 0) {
            for (int i = 0; i < bookShelfItems.size(); i++) {
                BookShelfItem bookShelfItem = bookShelfItems.get(i);
                // shelfBookMap is cleared and rebuilt each call, so it matches the current shelf.
                // bookShelfItems is replaced by a fresh list each call.
                shelfBookMap.put(bookShelfItem.getBookId(), bookShelfItem);
            }
        }
    }

    private void exitManageMode() {
        editMenuLayout.setVisibility(View.GONE);
        manageText.setText("管理");
        manageMode = false;
        selectedIds.clear();
        // The adapter may not exist yet if no cloud page has loaded, so the check lets this run
        // from the back key at any time.
        if (adapter != null) {
            adapter.setCheckedBooks(selectedIds, manageMode);
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshCloudyShelf() {
        // Refresh always asks for page 1. pageIndex is reset to 1 here, and onRefreshSuccess moves
        // it to 2 when the page has books.
        CloudyBookShelfApi.instance().queryCloudyShelf(1, 10, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                try {
                    if (apiResponse.getCode() != 0) {
                        YYHandler.getInstance().runOnUi(() -> finishRefreshFailedAgain());
                        return;
                    }
                    pageIndex = 1;
                    queryResult = AppHelper.convertToClass(apiResponse.getData(), QueryCloudyShelfBean.class);
                    YYHandler.getInstance().runOnUi(() -> onRefreshSuccess());
                } catch (Exception e) {
                    e.printStackTrace();
                    YYHandler.getInstance().runOnUi(() -> finishRefreshError());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                YYHandler.getInstance().runOnUi(() -> finishRefreshFailed());
            }
        });
    }

    private void finishRefreshFailedAgain() {
        refreshLayout.finishRefresh();
    }

    private void finishRefreshFailed() {
        refreshLayout.finishRefresh();
    }

    /**
     * The result is applied only once an adapter exists, meaning after a first successful load.
     * Otherwise the refresh spinner just stops.
     */
    private void onRefreshSuccess() {
        if (queryResult != null && queryResult.getCount() > 0 && adapter != null) {
            List<QueryCloudyShelfBean.ListBean> cloudyBooks = queryResult.getList();
            // The shown list becomes page one alone. Books from earlier load-more pages drop out
            // of cloudyBooks but stay in cloudyBookMap.
            this.cloudyBooks = cloudyBooks;
            if (cloudyBooks.size() > 0) {
                for (int i = 0; i < cloudyBooks.size(); i++) {
                    QueryCloudyShelfBean.ListBean listBean = cloudyBooks.get(i);
                    if (!cloudyBookMap.containsKey(listBean.getBookId())) {
                        cloudyBookMap.put(listBean.getBookId(), listBean);
                    }
                }
                pageIndex++;
                defaultLayout.setVisibility(View.GONE);
                manageText.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    // A successful refresh re-enables load-more, hides the tail row and leaves
                    // manage mode, which also clears the selection.
                    noMoreData = false;
                    adapter.setShowTail(false);
                    adapter.setData(bookShelfItems, cloudyBooks);
                    adapter.notifyDataSetChanged();
                    exitManageMode();
                }
            }
        }
        refreshLayout.finishRefresh();
        noNetLayout.setVisibility(View.GONE);
    }

    private void finishRefreshError() {
        refreshLayout.finishRefresh();
    }

    /**
     * 修改导航栏颜色
     */
    private void setNavigationBarColorRes(int color) {
        // Window.setNavigationBarColor exists only from API level 21, so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
            setNavigationBarColorRes(R.color.maskNightColor);
        } else {
            maskView.setVisibility(View.GONE);
            setNavigationBarColorRes(R.color.color_white);
        }
        // On every return to the screen after the first load, the local shelf is reloaded, so each
        // row's on-shelf state reflects changes made in other screens.
        if (adapter != null) {
            loadLocalShelf();
            adapter.setData(bookShelfItems, cloudyBooks);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void click(View view) {
        try {
            // Row buttons carry their row position as an Integer tag. That position indexes
            // cloudyBooks.
            if (view.getTag() instanceof Integer) {
                int i = (int) view.getTag();
                QueryCloudyShelfBean.ListBean listBean = cloudyBooks.get(i);
                String text = ((Button) view).getText().toString();
                // The button's current text decides the action: "去阅读" (read) adds or updates the
                // book on the shelf and opens the reader, and any other text adds it to the shelf.
                if ("去阅读".equals(text)) {
                    BiStoreEngine.getInstance().logEvent("13-3-2", "click", new HashMap<>());
                    BookInfo bookInfo = getBookInfo(listBean);
                    BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, listBean.getChapterId(), true, false, true);
                    Map<String, Object> map = new HashMap<>();
                    map.put("keyBookId", listBean.getBookId());
                    map.put("keyIsTmpBook", false);
                    map.put("keyIsTmpBookTrace", BiStoreEngine.getInstance().buildTrace("13", "13-1-1", listBean.getBookId() + ""));
                    AppHelper.startActivityWithParams(this, ReadActivity.class, map);
                    BiReporter.reportUlandButton(this, "look", "click", listBean.getBookId(), listBean.getSource());
                } else {
                    BiReporter.reportUlandButton(this, "addShelf", "click", listBean.getBookId(), listBean.getSource());
                    BookInfo bookInfo = getBookInfo(listBean);
                    int chapterId = listBean.getChapterId();
                    // A chapter id of 0 is replaced with the book id plus one. For example, book
                    // 1000 gets chapter 1001.
                    if (listBean.getChapterId() == 0) {
                        chapterId = bookInfo.getSiteBookID() + 1;
                    }
                    // The read time is the current moment rather than the cloud entry's update
                    // time.
                    bookInfo.setReadTimer(AppHelper.millisToSeconds(System.currentTimeMillis()));
                    BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, chapterId, true, false, true);
                    loadLocalShelf();
                    adapter.setData(bookShelfItems, cloudyBooks);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(getApplicationContext(),"书籍已加入书架", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the cloud entry's fields into a new BookInfo for the shelf manager. If updateTime
     * cannot be parsed, the read time is left at its default.
     */
    public BookInfo getBookInfo(QueryCloudyShelfBean.ListBean historyItem) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(historyItem.getBookId());
        bookInfo.setName(historyItem.getBookName());
        bookInfo.setAuthor(historyItem.getAuthorName());
        bookInfo.setCopyrightName(historyItem.getCopyrightName());
        bookInfo.setChapterCount(historyItem.getChapterCount());
        bookInfo.setImageUrl(historyItem.getBookCover());
        bookInfo.setSource(historyItem.getSource());

        try {
            long readTimer = Util.Time.string2Millis(historyItem.getUpdateTime());
            bookInfo.setReadTimer(AppHelper.millisToSeconds(readTimer));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. It exits manage mode first and closes the screen
        // only when not managing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (manageMode) {
                exitManageMode();
                titleText.setText("云书架");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the views and adapter can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSMessageEvent(BookShelfRefreshEvent pullCloudyBooksEvent) {
        try {
            // Only events flagged as needing a refresh reload the local shelf. Others are ignored.
            if (pullCloudyBooksEvent.getNeedToRefreshBookShelf()) {
                try {
                    loadLocalShelf();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog confirmation: the delete request is sent first, then the click is reported.
     */
    @Override
    public void okClick() {
        deleteSelected();
        BiReporter.reportUlandButton(this, "alertOk", "click", 0, "");
    }

    @Override
    public void cancelClick() {
        BiReporter.reportUlandButton(this, "alertCancel", "click", 0, "");
    }

    /**
     * Closing the dialog likewise only reports the click and leaves the selection untouched.
     */
    @Override
    public void onClose() {
        BiReporter.reportUlandButton(this, "alertClose", "click", 0, "");
    }
}

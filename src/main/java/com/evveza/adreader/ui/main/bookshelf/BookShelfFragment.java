package com.evveza.adreader.ui.main.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ad.AdBannerToggle;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.UserSignBenefit;
import com.evveza.adreader.binding.BookShelfMenuBinding;
import com.evveza.adreader.binding.ModuleFragmentMainBookShelfBinding;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.event.CloudShelfEvent;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.localTxt.LocalFileEntity;
import com.evveza.adreader.ui.localTxt.LocalTxtActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfEmptyViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfHeaderViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionBook;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader1;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader2;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionJump;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolderListStyle;
import com.evveza.common.Constant;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Main tab 0: the books on the shelf (BookShelfManager's list with its ads and add-more entry, as
 * a grid or, in shelf mode 1, a list), then the recommended sections of the presenter, whose book
 * pages load as the list reaches its end. A long press starts editing; the chosen books are removed
 * from the shelf. A cloud shelf that differs from the local one is offered through CloudShelfDialog.
 * The top bar opens the search, the cloud shelf (the history page's cloud tab) and the shelf menu
 * (shelf style, manage, game centre, import local book); a first start puts the server's built-in
 * books on the shelf. Imported .txt files become local books (LocalBookItem) whose chapters are
 * stored as the reader reads them. The list's first row is the header (BookShelfHeaderViewHolder):
 * the server's featured book (toggle and recommendation) and the sign-in entry; the top bar shows
 * today's reading time.
 */
public class BookShelfFragment extends YYBasePageFragment implements BookShelfContract.View2,
        BookShelfManager.BookUpdateListener, BaseViewHolder.ViewHolderListener {

    private static final int TYPE_BOOK = 1;
    private static final int TYPE_AD = 2;
    private static final int TYPE_ADD_MORE = 3;
    private static final int TYPE_EMPTY = 4;
    private static final int TYPE_HEADER = 5;
    private static final int SPAN = 3;
    private static final int REQUEST_LOCAL_TXT = 1001;
    /** Local books take ids above the server's, so the reader's chapter ids (book id + n) stay apart. */
    private static final int LOCAL_BOOK_ID_BASE = 1_000_000_000;

    private ModuleFragmentMainBookShelfBinding binding;
    private BookShelfContract.Presenter presenter;
    private final ShelfAdapter adapter = new ShelfAdapter();
    private final List<BookShelfRenderObject> sectionItems = new ArrayList<>();
    /** Ids of the current section still to load, and the page size its first page had. */
    private final List<Integer> pendingBookIds = new ArrayList<>();
    private int pageSize;
    private int completeCount;
    private int sectionRankId;
    private boolean loading;
    private boolean editMode;
    private final Set<Integer> selectedIds = new HashSet<>();
    /** The header row's data: the banner toggle, the recommendation and the sign-in entry. */
    private final BookShelfRenderObject header = new BookShelfRenderObject();

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_shelf;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ModuleFragmentMainBookShelfBinding.bind(view);
        new BookShelfPresenter(this);
        BookShelfManager.getInstance().setContext(requireContext().getApplicationContext());
        BookShelfManager.getInstance().init(this);
        BookShelfManager.getInstance().loadAds();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                boolean cell = type == TYPE_BOOK || type == TYPE_AD || type == TYPE_ADD_MORE;
                return cell && !isListMode() ? 1 : SPAN;
            }
        });
        binding.bookShelfRecyclerview.setLayoutManager(layoutManager);
        binding.bookShelfRecyclerview.setAdapter(adapter);
        binding.bookShelfRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextSectionPage();
                }
            }
        });
        // without a header SmartRefreshLayout's finishRefresh leaves the pulled space open
        binding.bookShelfRefreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext(), 1));
        binding.bookShelfRefreshLayout.setEnableLoadMore(false); // the next section page loads on scrolling to the end (loadNextSectionPage)
        binding.bookShelfRefreshLayout.setOnRefreshListener(layout -> {
            BookShelfManager.getInstance().checkBookStates();
            presenter.loadSections(true);
            loadHeader();
        });
        binding.editMenuCancel.setOnClickListener(v -> setEditMode(false));
        binding.editMenuDelete.setOnClickListener(v -> deleteSelected());
        binding.tvEditMenuDelete.setOnClickListener(v -> deleteSelected());
        binding.editMenu.setVisibility(View.GONE);
        binding.topBarRButton.setOnClickListener(v -> SearchPageActivity.Launcher.launch(requireActivity(), "", "20"));
        binding.topBarRMore.setOnClickListener(v -> showShelfMenu());
        binding.ivTopYunBookshelf.setOnClickListener(v -> openCloudShelf());
        binding.rlNoBooksTipsBtn.setOnClickListener(v -> presenter.loadSections(true));
        EventBus.getDefault().register(this);
        if (!SettingsStore.isObtainBuiltinBook()) {
            String sex = SettingsStore.getSexTypeName();
            ShelfApi.instance().getBuiltinBookNew(requireContext().getApplicationContext(), "", sex == null ? "" : sex, isSucceed -> {
                SettingsStore.markObtainBuiltinBook();
                if (getActivity() != null) {
                    BookShelfManager.getInstance().onShelfShown(getActivity(), this); // the shelf now holds the books its ads wait for (onLazyLoad came first)
                }
                refreshUiAsync();
            });
        }
    }

    // ---- top bar and menu ----

    private void showShelfMenu() {
        BookShelfMenuBinding menu = BookShelfMenuBinding.inflate(getLayoutInflater(), null, false);
        PopupWindow window = new PopupWindow(menu.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        menu.menuPopBsStyleTitle.setText(isListMode() ? "封面模式" : "列表模式");
        boolean game = AppConfigManager.getInstance().isShowGame();
        menu.menuPopGame.setVisibility(game ? View.VISIBLE : View.GONE);
        menu.gameCoreLine.setVisibility(game ? View.VISIBLE : View.GONE);
        menu.menuPopBsStyle.setOnClickListener(v -> {
            window.dismiss();
            SettingsStore.setBookShelfShowMode(isListMode() ? 1 : 2);
            BookShelfManager.getInstance().sortAndRefresh(); // the other style's ads go
            BookShelfManager.getInstance().onShelfShown(getActivity(), this); // this style's load, as onLazyLoad asks it
            binding.bookShelfRecyclerview.setAdapter(adapter); // the holders of the other style
        });
        menu.menuPopManager.setOnClickListener(v -> {
            window.dismiss();
            setEditMode(true);
        });
        menu.importLocalBook.setOnClickListener(v -> {
            window.dismiss();
            startActivityForResult(new Intent(getActivity(), LocalTxtActivity.class), REQUEST_LOCAL_TXT);
        });
        window.showAsDropDown(binding.topBarRMore);
    }

    /** The cloud shelf is the history page's second tab. */
    private void openCloudShelf() {
        Intent intent = new Intent(getActivity(), ReadHistoryActivity.class);
        intent.putExtra("tabIsHide", false);
        intent.putExtra("trace", "20");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCAL_TXT && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<LocalFileEntity> files = data.getParcelableArrayListExtra("list");
            for (LocalFileEntity file : files) {
                importLocalBook(file);
            }
            BookShelfManager.getInstance().sortAndRefresh();
            refreshUiAsync();
        }
    }

    /** A chapter starts at a line such as 第一章 or Chapter 1; a file without one is one chapter. */
    private void importLocalBook(LocalFileEntity file) {
        try {
            String md5 = AppUtils.getFileMd5(new File(file.getPath()));
            int bookId = LOCAL_BOOK_ID_BASE + (md5.hashCode() & 0x0fffffff);
            String name = file.getTitle().replaceAll("(?i)\\.txt$", "");
            List<String> titles = new ArrayList<>();
            List<StringBuilder> texts = new ArrayList<>();
            for (String line : new String(Files.readAllBytes(new File(file.getPath()).toPath()), StandardCharsets.UTF_8).split("\\r?\\n")) {
                boolean heading = line.trim().matches("(第.{1,9}[章节回]|Chapter\\s+\\d+).{0,30}");
                if (heading || texts.isEmpty()) {
                    titles.add(heading ? line.trim() : name);
                    texts.add(new StringBuilder());
                    if (heading) {
                        continue;
                    }
                }
                texts.get(texts.size() - 1).append(line).append('\n');
            }
            List<ChapterInfo> chapters = new ArrayList<>();
            for (int i = 0; i < texts.size(); i++) {
                ChapterInfo info = new ChapterInfo();
                info.setBookID(bookId);
                info.setChapterID(bookId + i + 1);
                info.setChapterName(titles.get(i));
                info.setPreviousChapterId(i == 0 ? "firstpage" : String.valueOf(bookId + i));
                info.setNextChapterId(i == texts.size() - 1 ? "lastpage" : String.valueOf(bookId + i + 2));
                chapters.add(info);
                ChapterContent content = new ChapterContent();
                content.setContent(texts.get(i).toString());
                content.setTitle(info.getChapterName());
                content.setPreviousChapterId(info.getPreviousChapterId());
                content.setNextChapterId(info.getNextChapterId());
                BookDao.saveChapterContent(requireContext(), bookId, info.getChapterID(), content);
            }
            BookDao.saveChapterList(requireContext(), bookId, chapters);
            BookInfo bookInfo = new BookInfo();
            bookInfo.setSiteBookID(bookId);
            bookInfo.setName(name);
            bookInfo.setChapterCount(chapters.size());
            bookInfo.setReadTimer(AppHelper.millisToSeconds(System.currentTimeMillis()));
            BookShelfManager.getInstance().addOrUpdateBookInfo(bookInfo, bookId + 1, false, false);
            BookDatabase.getInstance().insert(new LocalBookItem(bookId, md5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- header and read time ----

    /** The header's three answers (ShelfApi 21, 19, 81); each fills its part of the header row. */
    private void loadHeader() {
        android.content.Context context = requireContext().getApplicationContext();
        String version = YYAppUtil.getAppVersionName(context);
        ShelfApi.instance().getShelfBannerToggle(context, Constant.PLAT_ID, context.getPackageName(), AppHelper.getChannelId(), version,
                headerListener(data -> header.adBannerToggle = AppHelper.convertToClass(data, AdBannerToggle.class)));
        ShelfApi.instance().getRecommendBook(context, String.valueOf(AppHelper.getDeeplinkBookId()), Constant.PLAT_ID, context.getPackageName(),
                AppHelper.getChannelId(), version, "1", 1, headerListener(data -> header.bookShelfRecommend = AppHelper.convertToClass(data, BookShelfRecommend.class)));
        ShelfApi.instance().checkUserSignBenefit(context, headerListener(data -> header.mSignBenefit = AppHelper.convertToClass(data, UserSignBenefit.class)));
    }

    private ApiListener headerListener(Consumer<Object> set) {
        return new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    runOnUi(() -> {
                        set.accept(response.getData());
                        refreshUi();
                    });
                }
            }
        };
    }

    /** The banner fills the header once its toggle and recommendation are in. */
    private boolean hasHeader() {
        return header.adBannerToggle != null && header.bookShelfRecommend != null;
    }

    private void showReadTime() {
        binding.topBarBookShelfReadTime.setText("今日阅读" + SettingsStore.getTodayReadMinutes(getActivity()) + "分钟");
    }

    @Override
    protected void onLazyLoad() {
        BookShelfManager.getInstance().onShelfShown(getActivity(), this);
        showReadTime();
        loadHeader();
        refreshUiAsync();
        if (sectionItems.isEmpty() && !loading) {
            loading = true;
            presenter.loadSections(false);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        presenter.cancel();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(BookShelfContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** Mode 1 is the cover grid (BookShelfManager's pinned cover ad, site 11), mode 2 the list (its list-style ads, site 43). */
    private boolean isListMode() {
        return SettingsStore.getBookShelfShowMode() == 2;
    }

    /** May be called from any thread (the manager's checks and ad loads). */
    public void refreshUiAsync() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::refreshUi);
        }
    }

    private void refreshUi() {
        if (binding == null) {
            return;
        }
        boolean empty = BookShelfManager.getInstance().getCount() == 0 && sectionItems.isEmpty() && !loading;
        binding.rlNoBooks.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdated() {
        refreshUiAsync();
    }

    // ---- sections ----

    @Override
    public void showBooks(List<BookShelfRenderObject> renderObjectList, List<Integer> bookIdList, boolean absBottom, int completeCount, int rankId) {
        runOnUi(() -> {
            loading = false;
            binding.bookShelfRefreshLayout.finishRefresh();
            sectionItems.clear();
            sectionItems.addAll(renderObjectList);
            pendingBookIds.clear();
            if (bookIdList != null) {
                pendingBookIds.addAll(bookIdList);
            }
            pageSize = Math.max(completeCount, 1);
            this.completeCount = completeCount;
            sectionRankId = rankId;
            refreshUi();
        });
    }

    @Override
    public void showSections(List<BookShelfRenderObject> renderObjectList, boolean lastLoad, int completeCount) {
        runOnUi(() -> {
            loading = false;
            sectionItems.addAll(renderObjectList);
            this.completeCount = completeCount;
            refreshUi();
        });
    }

    @Override
    public void showSectionError(int code, String msg, boolean sectionHeader) {
        runOnUi(() -> {
            loading = false;
            binding.bookShelfRefreshLayout.finishRefresh(false);
        });
    }

    @Override
    public void showBookListError(int code, String msg) {
        runOnUi(() -> loading = false);
    }

    private void loadNextSectionPage() {
        if (loading || pendingBookIds.isEmpty()) {
            return;
        }
        loading = true;
        List<Integer> page = new ArrayList<>(pendingBookIds.subList(0, Math.min(pageSize, pendingBookIds.size())));
        pendingBookIds.removeAll(page);
        presenter.loadSectionBooks(sectionRankId, TextUtils.join(",", page), completeCount, pendingBookIds.isEmpty(), sectionRankId);
    }

    private void runOnUi(Runnable runnable) {
        if (getActivity() != null && binding != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    // ---- clicks and editing ----

    @Override
    public void onClickListener(Object object, String type, Object... extras) {
        BookShelfItem item = (BookShelfItem) object;
        if (item.isAddMore()) {
            AppBasicInfo info = AppConfigManager.getInstance().getAppConfig();
            if (info != null && info.shelfBottomJump != null) {
                AppHelper.jumpToUrl(getActivity(), info.shelfBottomJump.jumpUrl, info.shelfBottomJump.jumpText, type);
            }
        } else if (editMode) {
            if (!selectedIds.remove(item.getBookId())) {
                selectedIds.add(item.getBookId());
            }
            refreshUi();
        } else {
            AppHelper.openBookReader(getActivity(), false, item.getBookId(), 0, type);
        }
    }

    @Override
    public void onLongClick(Object object, String type, Object... extras) {
        if (!editMode) {
            setEditMode(true);
            onClickListener(object, type);
        }
    }

    @Override
    public void onReadBtnClickListener(Object object, String type, Object... extras) {
        onClickListener(object, type);
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        EvveZaApplication.isEditMenuShow = edit;
        selectedIds.clear();
        binding.editMenu.setVisibility(edit ? View.VISIBLE : View.GONE);
        refreshUi();
    }

    private void deleteSelected() {
        for (int bookId : selectedIds) {
            BookShelfManager.getInstance().removeBookAndNotify(bookId, true);
        }
        if (BookShelfManager.getInstance().getNonAdBookIds().isEmpty()) {
            BookShelfManager.getInstance().sortAndRefresh(); // drops the ad and add-more entries: the shelf shows its empty row
        }
        setEditMode(false);
    }

    // ---- cloud shelf ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudShelfEvent(CloudShelfEvent event) {
        if (event.isNeedSync() && event.getBean() != null && getActivity() instanceof IDialogManager) {
            ((IDialogManager) getActivity()).postDialog(new CloudShelfSyncTask(this).setData(event.getBean()));
        }
    }

    void saveShelfBookIds() {
        BookShelfManager.getInstance().uploadBookIds2();
    }

    void removeAllBooks() {
        for (int bookId : BookShelfManager.getInstance().getNonAdBookIds()) {
            BookShelfManager.getInstance().removeBook(bookId, false);
        }
    }

    void deleteLocalBooks() {
        BookDatabase.getInstance().clearTable(LocalBookItem.class.getSimpleName());
    }

    void importCloudyBooks(QueryCloudyShelfBean bean) {
        if (bean != null && bean.getList() != null) {
            for (QueryCloudyShelfBean.ListBean book : bean.getList()) {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setSiteBookID(book.getBookId());
                bookInfo.setName(book.getBookName());
                bookInfo.setAuthor(book.getAuthorName());
                bookInfo.setCopyrightName(book.getCopyrightName());
                bookInfo.setChapterCount(book.getChapterCount());
                bookInfo.setImageUrl(book.getBookCover());
                bookInfo.setSource(book.getSource());
                try {
                    bookInfo.setReadTimer(AppHelper.millisToSeconds(Util.Time.string2Millis(book.getUpdateTime())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BookShelfManager.getInstance().addOrUpdateBookInfo(bookInfo, book.getChapterId(), false, false);
            }
        }
        BookShelfManager.getInstance().sortAndRefresh();
        saveShelfBookIds();
        refreshUiAsync();
    }

    void stopSpeechService() {
        if (SettingsStore.isTtsShowFloatView() && getActivity() != null) {
            getActivity().stopService(new Intent(getActivity(), SpeechService.class));
            SettingsStore.setTtsShowFloatView(false);
        }
    }

    private class ShelfAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private int shelfCount() {
            int count = BookShelfManager.getInstance().getCount();
            // An empty shelf shows one row that leads to the store.
            return count > 0 ? count : 1;
        }

        private int headerCount() {
            return hasHeader() ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return headerCount() + shelfCount() + sectionItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            position -= headerCount();
            if (position >= shelfCount()) {
                return sectionItems.get(position - shelfCount()).renderType;
            }
            if (BookShelfManager.getInstance().getCount() == 0) {
                return TYPE_EMPTY;
            }
            BookShelfItem item = BookShelfManager.getInstance().getRenderObjectAt(position).bookShelfItem;
            return item.isAd() ? TYPE_AD : item.isAddMore() ? TYPE_ADD_MORE : TYPE_BOOK;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            boolean list = isListMode();
            switch (viewType) {
                case TYPE_AD:
                    return list ? new BookShelfAdViewHolderListStyle(inflater, parent, getActivity()) : new BookShelfAdViewHolder(inflater, parent, getActivity());
                case TYPE_ADD_MORE:
                    return list ? new AddMoreViewHolderListStyle(inflater, parent, getActivity()) : new AddMoreViewHolder(inflater, parent, getActivity());
                case TYPE_EMPTY:
                    return new BookShelfEmptyViewHolder(inflater, parent, getActivity());
                case TYPE_HEADER:
                    return new BookShelfHeaderViewHolder(inflater, parent, getActivity());
                case 10:
                    return new BookShelfSectionHeader1(inflater, parent, getActivity());
                case 11:
                    return new BookShelfSectionHeader2(inflater, parent, getActivity());
                case 12:
                    return new BookShelfSectionBook(inflater, parent, getActivity());
                case 14:
                    return new BookShelfSectionJump(inflater, parent, getActivity());
                default:
                    return list ? new BookViewHolderListStyle(inflater, parent, getActivity()) : new BookViewHolder(inflater, parent, getActivity());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            BookShelfRenderObject object;
            if (position < headerCount()) {
                holder.renderView(header, editMode, false, BookShelfFragment.this);
                return;
            }
            position -= headerCount();
            if (position >= shelfCount()) {
                object = sectionItems.get(position - shelfCount());
            } else if (BookShelfManager.getInstance().getCount() == 0) {
                object = new BookShelfRenderObject();
            } else {
                object = BookShelfManager.getInstance().getRenderObjectAt(position);
            }
            boolean selected = object.bookShelfItem != null && selectedIds.contains(object.bookShelfItem.getBookId());
            holder.renderView(object, editMode, selected, BookShelfFragment.this);
        }
    }
}

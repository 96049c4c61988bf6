/*
 * Shows book suggestions for the text typed into search. onViewCreated creates the presenter,
 * which registers itself through setPresenter; it then reads the arguments, builds the list and
 * adapter, and calls notifyAssociateSearch. That call clears the list and asks the presenter to
 * search. The reply comes back through showResults, which rebuilds renderObjects on the handler
 * and refreshes the adapter. A tap logs an event and opens a URL, the reader or the detail page by
 * the book's style. The host activity must implement AssociateListener, and onDetach cancels any
 * pending request.
 */
package com.evveza.adreader.ui.search.associate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.search.SearchPanelListener;
import com.evveza.adreader.ui.search.model.SearchBookInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.search.SearchAssociateSingleViewHolder;
import com.evveza.adreader.viewHolder.search.SearchAssociateTwoViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示联想字相关列表
 */

public class SearchAssociateFragment extends YYBaseFragment implements SearchAssociateContract.View2 {
    /**
     * Bundle key for the trace value; it is read back into traceKey in onViewCreated.
     */
    private static final String TRACE_KEY = "trace_key";
    public static final String TAG = "SearchAssociateFragment";

    /**
     * View-type ids that the adapter maps to the single and two-item holder layouts;
     * showAssociateWords stamps every row with typeSingle.
     */
    private final int typeSingle = 1, typeTwo = 2;
    private RecyclerView recyclerView;
    private AssociateAdapter adapter;
    /**
     * Shared by the fragment and its adapter: the fragment replaces the contents in place and the
     * adapter reads them by position, so both must see the same list instance.
     */
    private List<SearchRenderObject> renderObjects = new ArrayList<>();
    private SearchAssociateContract.Presenter presenter;
    /**
     * Set from the host context in onAttach and nulled in onDetach, so clicks after detach skip
     * the callback.
     */
    private AssociateListener listener;

    /**
     * Told about scroll-state changes and about clicks before navigation; it may stay null, and
     * every use is null-checked.
     */
    public SearchPanelListener resultListener;
    /**
     * Starts empty, but Bundle.getString returns null when the key is absent, so after
     * onViewCreated this can be null if the arguments lack TRACE_KEY.
     */
    private String traceKey = "";

    public SearchAssociateFragment() {
    }

    /**
     * Turns the books into rows in response order, numbering bookIndex from 0; for three books the
     * rows get indexes 0, 1 and 2, and all of them carry the same keyword and traceKey. A null or
     * empty list builds no rows.
     */
    private void showAssociateWords(List books, String keyword) {
        List<SearchRenderObject> items = new ArrayList<>();
        if (books != null) {
            int itemIndex = 0;
            for (SearchBookInfo bean : (List<SearchBookInfo>)books) {
                SearchRenderObject obj = new SearchRenderObject();
                obj.type = typeSingle;
                obj.trace = traceKey;
                obj.bookIndex = itemIndex;
                obj.bookInfo = bean;
                obj.associateWord = keyword;

                items.add(obj);

                itemIndex++;
            }
        }
        // Only a non-empty result replaces the list, so an empty reply leaves it as
        // notifyAssociateSearch left it, cleared. Scrolling to the top first keeps the new first
        // suggestion in view.
        if (items.size() > 0) {
            recyclerView.scrollToPosition(0);
            renderObjects.clear();
            renderObjects.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first argument is stored under ARG_SEARCH_TEXT, so it becomes the text searched when the
     * view is created.
     */
    public static SearchAssociateFragment newInstance(String pageName, String traceKey) {
        SearchAssociateFragment fragment = new SearchAssociateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TEXT, pageName);
        args.putString(TRACE_KEY, traceKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Results arriving after the fragment has left its activity are dropped. The list update is
     * posted through YYHandler.runOnUi instead of running in the network callback.
     */
    @Override
    public void showResults(List<SearchBookInfo> results, String keyword) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showAssociateWords(results, keyword));
    }

    @Override
    public void showError(int code, String msg) {
    }

    /**
     * A null adapter means onViewCreated has not run yet, and a null activity means the fragment
     * is not attached; either way nothing is searched. The old rows are cleared before the
     * request, so stale suggestions vanish while the new one is pending. presenter is set before
     * the adapter exists, so it is non-null past the guard.
     */
    public void notifyAssociateSearch(String searchText) {
        if (adapter == null || getActivity() == null) {//表示还没有创建或还没add
            return;
        }

        renderObjects.clear();
        adapter.notifyDataSetChanged();

        presenter.search(searchText);
    }

    @Override
    public void setPresenter(SearchAssociateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setResultListener(SearchPanelListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface AssociateListener {
        void onBookClicked(int bookId, String bookName);
    }

    public static final String ARG_SEARCH_TEXT = "SEARCH_ASSOCIATE_TEXT";

    /**
     * The host must implement AssociateListener; any other context fails at attach time with a
     * RuntimeException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof AssociateListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement AssociateListener");
        }
        listener = (AssociateListener) context;
    }

    /**
     * Cancels the tagged request so a late reply is not delivered to a detached fragment, then
     * drops the host callback.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.cancel();
        }

        listener = null;
        getActivity();
    }

    /**
     * Order matters here. Creating the presenter sets this.presenter, and the adapter must exist
     * before notifyAssociateSearch, or that call's guard returns without searching.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The constructor calls setPresenter on this fragment, so the new instance is kept even
        // though the expression result is discarded.
        new SearchAssociatePresenter(this);

        String searchText = "";
        Bundle args = getArguments();
        if (args != null) {
            searchText = args.getString(ARG_SEARCH_TEXT);
            traceKey = args.getString(TRACE_KEY);
        }

        recyclerView = view.findViewById(R.id.search_associate_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Any scroll-state change, including the drag start, notifies resultListener.onScrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (resultListener != null) {
                    resultListener.onScrolling();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter = new AssociateAdapter();
        recyclerView.setAdapter(adapter);

        notifyAssociateSearch(searchText);
    }

    @Override
    protected int getResId() {
        return R.layout.module_search_fragment_associate;
    }

    /**
     * Renders the fragment's renderObjects directly; it holds no copy, so every change must be
     * followed by a notify call.
     */
    public class AssociateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returns -1 for a position past the list; onCreateViewHolder has no branch for -1 and
         * returns null for it.
         */
        @Override
        public int getItemViewType(int position) {
            if (renderObjects != null && position < renderObjects.size()) {
                return renderObjects.get(position).type;
            }
            return -1;
        }

        /**
         * Every holder created here is handled as a BaseViewHolder, so the cast expects both
         * holder classes to extend it.
         */
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.viewRecycled();
        }

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentActivity activity = getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (viewType == typeSingle) {
                SearchAssociateSingleViewHolder singleViewHolder = new SearchAssociateSingleViewHolder(
                        inflater.inflate(R.layout.module_view_holder_search_associate, parent, false),
                        activity
                );
                return singleViewHolder;
            } else if (viewType == typeTwo) {
                SearchAssociateTwoViewHolder viewHolder = new SearchAssociateTwoViewHolder(
                        inflater.inflate(R.layout.module_view_holder_search_associate_two, parent, false),
                        activity
                );
                return viewHolder;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // Skips binds for positions beyond the current list, which can happen when the list
            // shrank before the bind.
            if (position >= renderObjects.size()) {
                return;
            }

            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            SearchRenderObject object = renderObjects.get(position);
            viewHolder.renderView(object, new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onReadBtnClickListener(Object obj, String pageName, Object... params) {
                }

                @Override
                public void onClickListener(Object obj, String pageName, Object... params) {
                    // Routing depends on bookInfo.style. Styles 2 and 3 open jumpUrl and style 1
                    // opens the reader with that book. Any other value, including the default 0,
                    // opens the detail page. Only that last branch reports the tap to the host
                    // listener.
                    SearchRenderObject renderObject = (SearchRenderObject) obj;
                    if (holder instanceof SearchAssociateSingleViewHolder
                            || holder instanceof SearchAssociateTwoViewHolder) {
                        if (getActivity() == null) {
                            return;
                        }

                        // resultListener hears a tap as a scroll too, before any navigation
                        // starts.
                        if (resultListener != null) {
                            resultListener.onScrolling();
                        }

                        // The click event carries the book's style and id as strings, together
                        // with the row's trace.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("style", String.valueOf(renderObject.bookInfo.style));
                        map.put("id", String.valueOf(renderObject.bookInfo.bookId));
                        BiStoreEngine.getInstance().logEvent("15-3-2", "click",
                                BiStoreEngine.getInstance().buildParamsWithArgs(0, renderObject.trace, map));

                        if (renderObject.bookInfo.style == 2 || renderObject.bookInfo.style == 3) {
                            AppHelper.jumpToUrl(getActivity(), renderObject.bookInfo.jumpUrl, "", pageName);
                        } else if (renderObject.bookInfo.style == 1) {
                            Map<String, Object> params1 = new HashMap<>();
                            params1.put("keyBookId", renderObject.bookInfo.bookId);
                            // The reader receives the fragment's traceKey, the same value each row
                            // was stamped with.
                            params1.put("keyIsTmpBookTrace", traceKey);
                            params1.put("keyAutoOpenBook", "TRUE");
                            AppHelper.startActivityWithParams(getActivity(), ReadActivity.class, params1);
                        } else {
                            BookDetailActivity.start(getActivity(), renderObject.bookInfo.bookId, pageName);

                            if (listener != null) {
                                listener.onBookClicked(renderObject.bookInfo.bookId, renderObject.bookInfo.bookName);
                            }
                        }

                    }
                }

                @Override
                public void onLongClick(Object obj, String pageName, Object... params) {
                }
            });
        }
    }
}

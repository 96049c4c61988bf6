/*
 * Shows one bookstore block as a paged list with pull-to-refresh, load-more, loading and error
 * states, and show/click reporting. newInstance puts the arguments in a bundle, and onCreate reads
 * them into channelId, level, blockId and trace. onViewCreated wires the views, and onLazyLoad
 * asks for the first page. Requests go through the loader given to setPresenter, while this class
 * keeps the page counter. Results come back through onDataLoaded or onDataLoadFailed, which ignore
 * results for any other block id. After a first-page load or when scrolling stops, items that have
 * just come into view are reported; reportedIds remembers what was visible last time.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.ResourceUtils
import com.evveza.adreader.util.image.ImageLoader
import com.evveza.adreader.view.AppRefreshHeaderView
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.ClickUtil
import com.evveza.common.base.BasePageFragment
import com.evveza.common.util.Util

open class AssembleFragment2 : BasePageFragment() {
    private var recyclerView: RecyclerView? = null
    private var loader: AssembleCallbacks.AssembleLoader? = null
    private var tipsView: View? = null
    private var loadingText: TextView? = null
    private var loadingImage: ImageView? = null
    /**
     * Only controls the block-level show event in onLazyLoad; item show and click events in
     * buildBiReport are logged whatever its value.
     */
    private var reportEnabled = false
    var channelId = 0
    var blockId = 0
    var level = 0
    /**
     * Built in onCreate from the PAGE_TRACE argument; click reports extend it with
     * buildTraceWithArgs.
     */
    private var trace: String? = null
    private var rootView: View? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var lastRefreshTime = 0L
    /**
     * The first requestFirstPage call clears this, so any later call with immediate false does
     * nothing.
     */
    private var firstLoad = true
    private val adapter: Lazy<AssembleAdapter> = lazy { AssembleAdapter() }
    /**
     * The next page to request: reset to 1 for a first-page load, and advanced only when a load
     * returns items.
     */
    private var page = 1
    /**
     * Ids of the items that were visible at the last report pass; each key is also stored as its
     * value.
     */
    private val reportedIds = HashMap<String, Any>()

    companion object {
        // onCreate reads these argument keys back; level falls back to 1 and blockId to 0 when a
        // key is absent.
        fun newInstance(
            channelId: Int,
            trace: String,
            level: Int,
            blockId: Int
        ): AssembleFragment2 {
            val fragment = AssembleFragment2()
            val bundle = Bundle()
            bundle.putString("PAGE_TRACE", trace)
            bundle.putInt("PAGE_CHANNEL_ID", channelId)
            bundle.putInt("PAGE_LEVEL", level)
            bundle.putInt("PAGE_BLOCK_ID", blockId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val reportLevel: Int
        get() = level

    private fun getAdapter(): AssembleAdapter {
        return adapter.value
    }

    fun setPresenter(presenter: AssembleCallbacks.AssembleLoader?) {
        loader = presenter
    }

    fun setReportEnabled(reportEnabled: Boolean) {
        this.reportEnabled = reportEnabled
    }

    /**
     * Always logs one event for the item, "click" or "show". It returns a trace string only for
     * clicks; for shows it returns an empty string, which callers ignore.
     */
    private fun buildBiReport(isClick: Boolean, data: AssembleItem): String {
        val param = HashMap<String, String>()
        param["plv"] = reportLevel.toString()
        param["channelId"] = channelId.toString()
        param["blockId"] = blockId.toString()
        param["rankId"] = data.id.toString()
        BiStoreEngine.getInstance().logEvent(
            "33-15-2",
            if (isClick) "click" else "show",
            BiStoreEngine.getInstance().buildParamsWithArgs(
                data.id, "33", param
            )
        )
        return if (isClick) BiStoreEngine.getInstance()
            .buildTraceWithArgs(trace, "33-15-2", data.id.toString(), param) else ""
    }
    private fun retryLoad() {
        loadData()
    }

    private fun finishLoadMoreDelayed() {
        getAdapter().loadMoreModule.loadMoreFail()
    }

    /**
     * The first page is reloaded with immediate true, so a pull-to-refresh still runs after the
     * first load has happened.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        lastRefreshTime = SystemClock.currentThreadTimeMillis()
        requestFirstPage(true)
    }

    /**
     * Shows the spinner before reloading, because requestFirstPage only hides the loading text;
     * the tips view stays visible and is hidden again when the result arrives.
     */
    private fun onRetryClick(v: View) {
        loadingImage?.visibility = View.VISIBLE
        tipsView?.visibility = View.GONE
        requestFirstPage(true)
    }

    private fun onItemClick(position: Int) {
        val data = getAdapter().data[position]
        val biReport = buildBiReport(true, data)
        openItem(data, biReport)
    }

    private fun openItem(data: AssembleItem, biReport: String) {
        // Returns early on a fast double click, so one tap cannot open two screens.
        if (ClickUtil.isFastDoubleClick(99)) {
            return
        }
        // Items of type 10 or 12 go through a bannerList jump URL that ends in the item id; every
        // other type opens the level page directly.
        if (data.type == 10 || data.type == 12) {
            val url = "novelapp://bookStore/v4/section/bannerList/${data.id}"
            AppHelper.dispatchJumpUrl(activity, url, data.disName, biReport, reportLevel)
        } else {
            AssembleLevelPageActivity.launchAssemble(activity, data.id, data.disName, biReport, "")
        }
    }

    /**
     * Reports show events only for newly visible items. The old reportedIds is copied aside and
     * replaced with the ids on screen now, and an id is reported only if it was not in the old
     * set. For example, if ids 5, 6 and 7 were visible and now 6, 7, 8 and 9 are, only 8 and 9 are
     * reported.
     */
    private fun findVisibleItem() {
        val list = recyclerView
        if (list == null || list.layoutManager == null) {
            return
        }
        if (getAdapter().data.size <= 0) {
            return
        }
        var firstVisible = 0
        var lastVisible = 0
        // Visible positions are read only from a LinearLayoutManager; any other layout manager
        // leaves both at 0.
        when (val manager = list.layoutManager) {
            is LinearLayoutManager -> {
                firstVisible = manager.findFirstVisibleItemPosition()
                lastVisible = manager.findLastVisibleItemPosition()
            }
        }
        // -1 means nothing is laid out, for example right after the data changes.
        if (firstVisible == -1 || lastVisible == -1) {
            return
        }
        val tmpReportedMap = HashMap<String, Any>()
        tmpReportedMap.putAll(reportedIds)
        reportedIds.clear()
        // The last visible position can be a footer such as the load-more view, so the loop stops
        // at the data size.
        val limit = (lastVisible + 1).coerceAtMost(getAdapter().data.size)
        for (position in firstVisible until limit) {
            val itemData = getAdapter().getItem(position)
            reportedIds[itemData.id.toString()] = itemData.id.toString()
            if (!tmpReportedMap.containsKey(itemData.id.toString())) {
                buildBiReport(false, itemData)
            }
        }
    }

    private fun reportVisibleItemsDelayed() {
        findVisibleItem()
    }

    /**
     * 显示网络错误界面
     */
    private fun showNetworkError() {
        ToastUtil.showToastByResId(this.context, R.string.http_error, Toast.LENGTH_SHORT)
        refreshLayout?.finishRefresh()
        // The full-screen error view appears only when the list is empty; with items already
        // shown, only the toast and the finished refresh remain.
        if (getAdapter().data.size == 0) {
            showErrorView(false)
        }
    }

    /**
     * noContent true means the server returned nothing, so the no-content text and image are
     * shown. false means a network or load error, so the reload text and no-network image are
     * shown.
     */
    private fun showErrorView(noContent: Boolean) {
        tipsView?.visibility = View.VISIBLE
        loadingImage?.visibility = View.GONE
        loadingText?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        loadingText?.setText(if (noContent) R.string.error_no_content else R.string.error_reload)
        val drawable = ResourceUtils.getDrawable(
            EvveZaApplication.getContext(),
            if (noContent) R.drawable.error_no_content else R.drawable.error_no_network
        )
        if (drawable != null) {
            loadingText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        }
    }

    /**
     * Open so subclasses can change paging. With auto load and a pre-load number of 2, loadData
     * asks for the current page when the user scrolls near the end, even if the first page does
     * not fill the screen.
     */
    open fun setupLoadMore() {
        getAdapter().loadMoreModule.loadMoreView = AssembleLoadMoreView()
        getAdapter().loadMoreModule.setOnLoadMoreListener {
            retryLoad()
        }
        getAdapter().loadMoreModule.isAutoLoadMore = true
        getAdapter().loadMoreModule.preLoadNumber = 2
        getAdapter().loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    fun loadData() {
        if (!Util.Network.isConnected()) {
            // Offline, the load-more footer is marked as failed after 800 ms so the user can tap
            // it to retry.
            recyclerView?.postDelayed({
                finishLoadMoreDelayed()
            }, 800)
            return
        }
        loader?.loadPage(channelId, blockId, page)
    }

    fun requestFirstPage(immediate: Boolean) {
        // Calls with immediate false only act on the first call; refresh and retry pass true.
        if (immediate == false && firstLoad == false) {
            return
        }
        firstLoad = false
        // firstLoad is already false here, so after an offline first attempt, only an immediate
        // call loads again.
        if (!Util.Network.isConnected()) {
            recyclerView?.postDelayed({
                showNetworkError()
            }, 400)
            return
        }
        page = 1
        tipsView?.visibility = View.VISIBLE
        loadingText?.visibility = View.GONE
        loadingImage?.visibility = View.VISIBLE
        getAdapter().loadMoreModule.isEnableLoadMore = true
        loader?.loadPage(channelId, blockId, page)
    }

    /**
     * Loading views are reset and the refresh is finished before the block check, so the spinner
     * stops even when a result for another block arrives.
     */
    fun onDataLoaded(reqBlockId: Int, data: List<AssembleItem>) {
        loadingImage?.takeIf { it.visibility == View.VISIBLE }?.apply {
            visibility = View.GONE
        }
        recyclerView?.visibility = View.VISIBLE
        refreshLayout?.visibility = View.VISIBLE
        tipsView?.visibility = View.GONE
        loadingText?.visibility = View.GONE
        getAdapter().loadMoreModule.isEnableLoadMore = true
        refreshLayout?.finishRefresh()
        if (this.blockId != reqBlockId) {
            return
        }
        if (data.isNullOrEmpty()) {
            // An empty first page swaps the list for the no-content view. An empty later page ends
            // load-more, and passing false keeps the footer visible.
            if (page == 1) {
                refreshLayout?.visibility = View.GONE
                showErrorView(true)
            } else {
                getAdapter().loadMoreModule.loadMoreEnd(false)
            }
        } else {
            // A first page replaces the list and reports visible items after 150 ms, giving the
            // RecyclerView time to lay out the new rows.
            if (page == 1) {
                getAdapter().setList(data)
                recyclerView?.postDelayed({
                    reportVisibleItemsDelayed()
                }, 150)
            } else {
                getAdapter().addData(data)
            }
            // For example, page 1 returns items, so page becomes 2 and the next load-more asks for
            // page 2. If page 2 comes back empty, page stays at 2.
            page = page + 1
            getAdapter().loadMoreModule.loadMoreComplete()
        }
    }

    fun onDataLoadFailed(reqBlockId: Int, error: Boolean) {
        loadingImage?.takeIf { it.visibility == View.VISIBLE }?.apply {
            visibility = View.GONE
        }
        refreshLayout?.finishRefresh()
        if (this.blockId != reqBlockId) {
            return
        }
        // With nothing listed the error view replaces the list. Otherwise the footer shows a
        // failure, so tapping it retries the same page.
        if (getAdapter().data.size == 0) {
            refreshLayout?.visibility = View.GONE
            showErrorView(error)
        } else {
            tipsView?.visibility = View.GONE
            getAdapter().loadMoreModule.isEnableLoadMore = true
            getAdapter().loadMoreModule.loadMoreFail()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val trace = bundle.getString("PAGE_TRACE", "")
            channelId = bundle.getInt("PAGE_CHANNEL_ID")
            // A missing bundle keeps the field defaults, which leaves level at 0 rather than 1.
            level = bundle.getInt("PAGE_LEVEL", 1)
            blockId = bundle.getInt("PAGE_BLOCK_ID", 0)
            this.trace = BiStoreEngine.getInstance()
                .buildTrace(trace, "33-15-1", channelId.toString() + "")
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent, so the root layout's own layout params are not applied.
        rootView = inflater.inflate(R.layout.fragment_book_store_assemble, null)
        return rootView
    }

    override fun onLazyLoad() {
        requestFirstPage(false)
        // The first-page request above runs first. The block show event is then logged only when
        // both ids are set and reporting is enabled.
        if (blockId == 0 || channelId == 0) {
            return
        }
        if (reportEnabled) {
            val param = HashMap<String, String>()
            param["plv"] = reportLevel.toString()
            param["channelId"] = channelId.toString()
            param["blockId"] = blockId.toString()
            BiStoreEngine.getInstance().logEvent(
                "33-15-1", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(
                    blockId, "33", param
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.apply {
            refreshLayout = findViewById(R.id.book_store_refreshLayout)
            refreshLayout!!.setRefreshHeader(AppRefreshHeaderView(activity, 0))
            refreshLayout?.setOnRefreshListener(this@AssembleFragment2::onRefresh)
            loadingText = findViewById(R.id.loading_tv)
            loadingImage = findViewById(R.id.loading_img)
            ImageLoader.load(this@AssembleFragment2.context, R.drawable.page_loading, loadingImage)
            loadingImage?.visibility = View.GONE
            tipsView = findViewById(R.id.tips_v)
            tipsView!!.setOnClickListener(this@AssembleFragment2::onRetryClick)
            tipsView?.setBackgroundColor(Color.TRANSPARENT)
            recyclerView = findViewById(R.id.book_store_item_recyclerview)
            recyclerView!!.apply {
                this.setHasFixedSize(true)
                // Change animations are turned off, so rows do not fade when they are updated in
                // place.
                this.itemAnimator?.let {
                    (it as DefaultItemAnimator).supportsChangeAnimations = false
                }
                // Checks for newly visible items when scrolling stops rather than on every scroll
                // step.
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            findVisibleItem()
                        }
                    }
                })
                this@AssembleFragment2.getAdapter().setOnItemClickListener { adapter, view, position ->
                    this@AssembleFragment2.onItemClick(position)
                }
                // The adapter is attached before setupLoadMore configures its load-more module.
                this.adapter = this@AssembleFragment2.getAdapter()
                setupLoadMore()
            }
        }


    }
}

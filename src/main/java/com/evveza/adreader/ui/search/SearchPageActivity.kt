/*
 * Runs the search screen, which moves between three modes kept in `mode`: home (saved history, hot
 * searches, a hot rank list and a rotating hint word), associate (a suggestion fragment shown
 * while the user types) and result (a result fragment). Non-empty text in the edit box opens the
 * associate fragment. Empty text returns to home. A search always ends in result mode. The home
 * content comes from `SearchViewModel` LiveData, requested at startup and on retry. Search history
 * is a JSON `SearchHistoryHolder` kept in `DefaultKV`, with the package `SharedPreferences` entry
 * under the same key read as a fallback. Every analytics event goes through `BiStoreEngine`, and
 * its ref paths start with the trace prefix passed in the launch intent.
 */
package com.evveza.adreader.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.ui.base.BaseActivityKt
import com.evveza.adreader.ui.bookdetail.BookDetailActivity
import com.evveza.adreader.ui.main.VipShowIndexStore
import com.evveza.adreader.ui.read.ReadDataManager
import com.evveza.adreader.ui.search.adapter.HotSearchAdapter
import com.evveza.adreader.ui.search.adapter.HotSearchRankAdapter
import com.evveza.adreader.ui.search.adapter.SearchHistoryAdapter
import com.evveza.adreader.ui.search.associate.SearchAssociateFragment
import com.evveza.adreader.ui.search.model.SearchHistoryHolder
import com.evveza.adreader.ui.search.model.SearchHistoryItem
import com.evveza.adreader.ui.search.model.SearchResponse.SearchData
import com.evveza.adreader.ui.search.model.SearchResponse.SearchData.HotWord.HotWordSubject
import com.evveza.adreader.ui.search.model.SearchResponse.SearchData.SearchSection
import com.evveza.adreader.ui.search.model.SearchResponse.SearchData.SearchSection.SectionBook
import com.evveza.adreader.ui.search.result.SearchResultFragment
import com.evveza.adreader.ui.search.viewmodel.SearchViewModel
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.ResourceUtils
import com.evveza.adreader.util.config.AppConfigManager
import com.evveza.adreader.util.config.ExposureStats
import com.evveza.common.ClickUtil
import com.evveza.common.database.DefaultKV
import com.evveza.common.util.KeyboardUtil
import com.evveza.common.util.LanguageUtil
import com.evveza.common.util.Util

//搜索 activity
class SearchPageActivity : BaseActivityKt(), SearchAssociateFragment.AssociateListener {

    /**
     * Builds the launch intent and holds the keys and mode values shared by the activity.
     */
    companion object Launcher {

        /**
         * The same key is used for the `DefaultKV` entry and for the older `SharedPreferences`
         * entry, so reading, saving and clearing history all refer to this one name.
         */
        const val SEARCH_HISTORY_KEY = "search_history_key"

        const val EXTRA_SEARCH_KEY = "search_key_board"

        const val EXTRA_SEARCH_TRACE = "search_key_trace"

        /**
         * These are the only values assigned to `mode`. The tracking helpers and `search` map each
         * one to a different event id.
         */
        const val MODE_HOME = 0
        const val MODE_ASSOCIATE = 1
        const val MODE_RESULT = 2

        /**
         * `searchKey` is put into the edit box when the screen starts. `prefix` becomes
         * `searchTrace`, which starts every analytics ref path built on this screen.
         */
        fun launch(context: Context, searchKey: String, prefix: String) {
            val intent = Intent(context, SearchPageActivity::class.java)
            intent.putExtra(EXTRA_SEARCH_KEY, searchKey)
            intent.putExtra(EXTRA_SEARCH_TRACE, prefix)
            context.startActivity(intent)
        }
    }

    private var backIcon: AppCompatImageView? = null
    private var searchEdit: AppCompatEditText? = null

    private var searchButton: AppCompatTextView? = null
    private var scrollView: NestedScrollView? = null

    private var historyDeleteIcon: AppCompatImageView? = null
    private var historyRecycler: RecyclerView? = null
    private var hotSearchRecycler: RecyclerView? = null
    private var hotRankRecycler: RecyclerView? = null
    private var clearIcon: AppCompatImageView? = null
    private var hotSearchTitle: View? = null
    private var hotSearchLine: View? = null

    private var historyGroup: Group? = null
    private var rankCard: CardView? = null
    private var rankLayout: View? = null
    private var tipsText: AppCompatTextView? = null

    /**
     * If the trace extra is missing, this stays null and the string templates produce ref paths
     * such as "null_40-1-1". `postRankExposure` skips rank reporting while it is null.
     */
    private var searchTrace: String? = null
    private var mode = 0

    private val historyAdapter by lazy {

        SearchHistoryAdapter()
    }

    private val hotSearchAdapter by lazy {

        HotSearchAdapter()
    }

    private val rankAdapter by lazy {
        HotSearchRankAdapter()
    }

    private val viewModel: SearchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    /**
     * Candidate words shown one at a time as the edit box hint. `nextHotWord` and `setHotWords`
     * rotate through them, using an index stored in `VipShowIndexStore` so the rotation continues
     * across visits.
     */
    private var hotWords = emptyList<SearchData.PrefilledWord.PrefilledSubject>()

    /**
     * Set by `setHotWords` only when a non-empty word list arrives. Until then, hint word events
     * report an empty cfgId.
     */
    private var hotWordCfgId = ""

    /**
     * Set in `renderHotRank` and attached to every rank show or click event and to the rank
     * exposure report.
     */
    private var rankCfgId = ""

    /**
     * Used by `trackShowOnce` to log a given event id only once. It is also handed to the rank
     * adapter's exposure report. `postRankExposure` clears it, so after a rank exposure pass
     * `trackShowOnce` can log the same id again.
     */
    private val reportedKeys = mutableMapOf<String, String>()

    /**
     * Called from the associate fragment when a book is picked. Here it only saves the book as a
     * type 1 history entry with its id; it does not navigate.
     */
    override fun onBookClicked(
        id: Int,
        name: String
    ) {
        saveKeyword(id, name)
    }

    /**
     * The launch keyword is written into the edit box before `bindListeners` attaches the text
     * watcher, so a prefilled keyword does not open the associate fragment. The keyboard is shown
     * after a 300 ms delay so the edit box has time to be laid out and take focus.
     */
    override fun initViews() {
        setSecureFlag(
            AppConfigManager.getInstance().appConfig?.behaviorConf?.isForbid("search") == true
        )
        backIcon = findViewById(R.id.back_iv)
        searchEdit = findViewById(R.id.search_et)
        searchEdit?.hint = LanguageUtil.getRealStr(getString(R.string.search_default_text))
        clearIcon = findViewById(R.id.search_clear_iv)
        searchButton = findViewById(R.id.search_tv)
        scrollView = findViewById(R.id.scroll_view)
        historyDeleteIcon = findViewById(R.id.history_delete_iv)
        historyRecycler = findViewById(R.id.search_history_rv)
        hotSearchRecycler = findViewById(R.id.hot_search_rv)
        hotSearchTitle = findViewById(R.id.hot_search_tv)
        hotSearchLine = findViewById(R.id.hot_search_line)
        hotRankRecycler = findViewById(R.id.hot_search_rank_rv)
        historyGroup = findViewById(R.id.search_history_group)
        rankCard = findViewById(R.id.rank_cv)
        rankLayout = findViewById(R.id.rank_cl)

        tipsText = findViewById(R.id.tips_tv)
        searchEdit?.setText(intent.getStringExtra(EXTRA_SEARCH_KEY))
        searchTrace = intent.getStringExtra(EXTRA_SEARCH_TRACE)

        trackPageShow()

        loadHistory(true)
        loadViewModelData()
        bindListeners()
        searchEdit?.let { editText ->
            editText.postDelayed({
                KeyboardUtil.showKeyBoard(editText)
            }, 300L)
        }
    }

    /**
     * Wires the click handlers, the ViewModel observers, the IME action, the text watcher and the
     * rank scroll listener. It runs once from `initViews`.
     */
    private fun bindListeners() {

        backIcon?.setOnClickListener(::onBackClick)

        searchButton?.setOnClickListener(::onSearchClick)

        clearIcon?.setOnClickListener(::onClearClick)

        historyDeleteIcon?.setOnClickListener(::onDeleteHistoryClick)

        viewModel.searchResult.observe(this, ::renderSearchData)

        viewModel.isEmpty.observe(this, ::showEmptyState)

        // `isLoading` values go to `showErrorState`, which reacts only to true.
        viewModel.isLoading.observe(this, ::showErrorState)



        // Repeated taps on the same view id are dropped. Any IME action is logged and hides the
        // keyboard, but only the search action runs a search. Returning false leaves the default
        // editor handling in place.
        searchEdit?.let { editText ->
            editText.setOnEditorActionListener { v, actionID, event ->

                if (!ClickUtil.isFastDoubleClick(editText.id)) {
                    trackEditorAction()
                    if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                        useHintAsText()
                        search(getInputText())
                    }
                    KeyboardUtil.hideKeyBoard(editText)
                }
                false
            }
        }

        // This watcher drives mode changes. `autoAssociate` works as a one-shot switch: code that
        // fills the box itself first sets it to false, so this pass skips the associate fragment
        // and then sets it back to true. For example, a history tap sets it false and then calls
        // setText("abc"); the watcher sees non-empty text, skips `showAssociate`, and re-arms the
        // flag.
        searchEdit?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                s?.toString()?.apply {
                    if (this.isNotEmpty()) {
                        clearIcon?.visibility = View.VISIBLE
                        if (autoAssociate) showAssociate(this)
                        autoAssociate = true
                    } else {
                        // When the box becomes empty, the screen returns to home: the next hint
                        // word is shown, the associate fragment is hidden if it is open, history
                        // is reloaded without tracking, and the keyboard comes back after 100 ms.
                        clearIcon?.visibility = View.GONE
                        nextHotWord()
                        if (mode == MODE_ASSOCIATE) {
                            hideAssociate()
                        }
                        autoAssociate = true
                        loadHistory(false)
                        searchEdit?.let { editText ->
                            editText.postDelayed({
                                KeyboardUtil.showKeyBoard(editText)
                            }, 100L)
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        // When the rank list stops scrolling, the rows now fully on screen are reported as
        // exposed.
        hotRankRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postRankExposure()
                }
            }
        })
    }

    /**
     * Never returns null. It returns the `DefaultKV` value when that is non-empty. Otherwise it
     * returns the older `SharedPreferences` value, or "" when both are empty. Every caller treats
     * "" as meaning there is no history.
     */
    private fun getSearchHistoryJson(): String {
        val context: Context = EvveZaApplication.getContext()
        val json: String? =
            DefaultKV.getInstance(context).getValue(SEARCH_HISTORY_KEY, "")
        val oldPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // sv中数据为空时，读取旧版sp中的数据
        if (TextUtils.isEmpty(json)) {
            val oldAdInfo = oldPref.getString(SEARCH_HISTORY_KEY, "")
            return oldAdInfo ?: ""
        }
        return json ?: ""
    }

    private fun trackHotSearchShow(cfgId: String) {
        val args = hashMapOf<String, String>()
        args["cfgId"] = cfgId
        val params = BiStoreEngine.getInstance()
            .buildParamsWithArgs(0, "${searchTrace}_40-1-1", args)
        BiStoreEngine.getInstance().logEvent("40-1-5", "show", params)
    }

    private fun trackPageShow() {
        BiStoreEngine.getInstance().logEvent(
            "40-1-1",
            "show",
            BiStoreEngine.getInstance()
                .buildParams(0, "${searchTrace}_40-1-1", "")
        )
    }


    /**
     * `traceId` chooses between a click event and a show event. Only a click returns a trace
     * string, which the caller passes on to the jump target; a show returns "". For example, a
     * click on the book at pos 2 logs "40-5-2" with action click and the args pos, rankId, cfgId
     * and bookId.
     */
    private fun trackRankItem(
        traceId: Boolean,
        index: Int,
        book: SectionBook
    ): String {
        val args = hashMapOf<String, String>()
        args["pos"] = index.toString()
        args["rankId"] = "${book.sectionId}"
        args["cfgId"] = rankCfgId
        args["bookId"] = "${book.bookId}"
        val refPath = "${searchTrace}_40-1-1_40-5-1"
        val action = if (traceId) "click" else "show"
        val params =
            BiStoreEngine.getInstance().buildParamsWithArgs(0, refPath, args)
        BiStoreEngine.getInstance().logEvent("40-5-2", action, params)
        return if (traceId)
            BiStoreEngine.getInstance().buildTraceWithArgs(refPath, "40-5-2", book.bookId.toString(), args)
        else
            ""
    }

    /**
     * Logs a show or click for one hot search entry. On a click, the returned trace is built from
     * "${searchTrace}_40-1-5", a shorter path than the ref path used for the logged parameters.
     */
    private fun trackHotSearchItem(index: Int, traceId: Boolean, item: HotWordSubject): String {
        val args = hashMapOf<String, String>()
        args["pos"] = index.toString()
        args["id"] = item.id.toString()
        args["style"] = item.style.toString()
        val refPath = "${searchTrace}_40-1-1_40-1-5"
        val action = if (traceId) "click" else "show"
        val params = BiStoreEngine.getInstance().buildParamsWithArgs(0, refPath, args)
        BiStoreEngine.getInstance().logEvent("40-1-6", action, params)
        return if (traceId) BiStoreEngine.getInstance().buildTraceWithArgs("${searchTrace}_40-1-5", "40-1-6", item.id.toString(), args) else ""
    }

    /**
     * Logs a show for `eventId` only if `reportedKeys` does not yet hold that id, then records it
     * there.
     */
    private fun trackShowOnce(eventId: String) {
        if (!reportedKeys.containsKey(eventId)) {
            BiStoreEngine.getInstance().logEvent(
                eventId,
                "show",
                BiStoreEngine.getInstance()
                    .buildParams(0, "${searchTrace}_40-1-1", "")
            )
            reportedKeys[eventId] = eventId
        }
    }

    /**
     * Logs a show or click for one history entry with its position and type. A click trace is
     * built with "0" as its item id.
     */
    private fun trackHistoryItem(index: Int, traceId: Boolean, item: SearchHistoryItem): String {
        val args = hashMapOf<String, String>()
        args["pos"] = index.toString()
        args["type"] = item.type.toString()
        val refPath = "${searchTrace}_40-1-1_40-2-1"
        val action = if (traceId) "click" else "show"
        val params = BiStoreEngine.getInstance().buildParamsWithArgs(0, refPath, args)
        BiStoreEngine.getInstance().logEvent("40-2-4", action, params)
        return if (traceId) BiStoreEngine.getInstance()
            .buildTraceWithArgs(refPath, "40-2-4", "0", args) else ""
    }

    /**
     * `MODE_RESULT` falls into the else branch and shares its id.
     */
    private fun trackEditorAction() {
        val eventId = when (mode) {
            MODE_HOME -> "40-1-4"
            MODE_ASSOCIATE -> "40-3-5"
            else -> "40-4-4"
        }
        BiStoreEngine.getInstance().logEvent(
            eventId,
            "click",
            BiStoreEngine.getInstance()
                .buildParams(0, "${searchTrace}_40-1-1", "")
        )
    }

    /**
     * Maps the current mode to an event id. `search` uses the same mapping to build its trace id.
     */
    private fun trackBackOrSearch() {
        val eventId = when (mode) {
            MODE_HOME -> "40-1-3"
            MODE_ASSOCIATE -> "40-3-3"
            MODE_RESULT -> "40-4-3"
            else -> "40-4-3"
        }
        BiStoreEngine.getInstance().logEvent(
            eventId,
            "click",
            BiStoreEngine.getInstance()
                .buildParams(0, "${searchTrace}_40-1-1", "")
        )
    }

    /**
     * Tells the result fragment how the query was entered: 0 for typed text, 1 for the hint word,
     * 2 for a history tap. It is set by `useHintAsText` and by the history click listener, then
     * read in `search`.
     */
    private var searchSource = 0

    /**
     * The hint word currently shown. It is used for the click event and as the hot word id passed
     * to the result fragment.
     */
    private var currentHotWord: SearchData.PrefilledWord.PrefilledSubject? = null

    private fun trackHotWordShow(wordId: String) {
        val params = HashMap<String, String>()
        params["cfgId"] = hotWordCfgId
        params["id"] = wordId
        BiStoreEngine.getInstance().logEvent(
            "40-6-1",
            "show",
            BiStoreEngine.getInstance()
                .buildParamsWithArgs(0, "${searchTrace}_40-1-1", params)
        )
    }

    /**
     * Does nothing when no hint word has been set yet.
     */
    private fun trackHotWordClick() {

        currentHotWord?.apply {
            val params = HashMap<String, String>()
            params["cfgId"] = hotWordCfgId
            params["id"] = "${id}"
            BiStoreEngine.getInstance().logEvent(
                "40-6-2",
                "click",
                BiStoreEngine.getInstance()
                    .buildParamsWithArgs(0, "${searchTrace}_40-1-1", params)
            )
        }
    }

    private fun trackDeleteClick() {
        BiStoreEngine.getInstance().logEvent(
            "40-2-5",
            "click",
            BiStoreEngine.getInstance()
                .buildParams(
                    0,
                    "${searchTrace}_40-1-1",
                    ""
                )
        )
    }

    private val pendingParams = HashMap<String, String>()

    // 上报热搜榜中完整可见的书籍曝光（首尾为头部和底部视图）
    private fun postRankExposure() {
        try {
            hotRankRecycler?.postDelayed({
                val lastVisibleItemPosition = hotRankRecycler?.childCount
                if (lastVisibleItemPosition != null) {
                    for (index in 1..lastVisibleItemPosition - 2) {
                        val child = hotRankRecycler?.getChildAt(index)
                        if (child != null && isViewVisible(child) && searchTrace != null) {
                            val bookSection = rankAdapter.data[index - 1]
                            try {
                                reportedKeys.putAll(pendingParams)
                                reportedKeys.clear()
                                searchTrace?.let { trace ->
                                    rankAdapter.reportRankShow(
                                        reportedKeys,
                                        pendingParams,
                                        index,
                                        rankCfgId,
                                        trace,
                                        bookSection
                                    )
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }, 500L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackSearchClick() {
        BiStoreEngine.getInstance().logEvent(
            "40-6-3",
            "click",
            BiStoreEngine.getInstance()
                .buildParams(
                    0,
                    "${searchTrace}_40-1-1",
                    ""
                )
        )
    }

    private fun trackRankShow() {

        val args = hashMapOf<String, String>()
        args["cfgId"] = rankCfgId
        BiStoreEngine.getInstance().logEvent(
            "40-5-1",
            "show",
            BiStoreEngine.getInstance()
                .buildParamsWithArgs(0, "${searchTrace}_40-1-1", args)
        )
    }

    /**
     * A view counts as visible only when it is fully shown. For example, a 120 px tall row with 80
     * px on screen returns false.
     */
    private fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        val isVisible = view.getGlobalVisibleRect(rect)
        val visibleHeight = rect.bottom - rect.top
        return isVisible && visibleHeight >= view.height
    }

    /**
     * Debounced by view id. It logs the delete and then removes the stored history.
     */
    private fun onDeleteHistoryClick(view: View) {
        if (!ClickUtil.isFastDoubleClick(view.id)) {
            trackDeleteClick()
            clearHistory()
        }
    }

    /**
     * Returns to home: `nextHotWord` clears the text and rotates the hint, and hiding both
     * fragments leaves `mode` at `MODE_HOME`.
     */
    private fun onClearClick(view: View) {
        if (!ClickUtil.isFastDoubleClick(view.id)) {
            nextHotWord()
            hideAssociate()
            hideResult()
            searchEdit?.let { editText ->
                editText.postDelayed({
                    KeyboardUtil.showKeyBoard(editText)
                }, 100L)
            }
        }
    }

    /**
     * `useHintAsText` must run before `getInputText` so that an empty box is first filled with the
     * hint word, which then becomes the query.
     */
    private fun onSearchClick(view: View) {
        if (!ClickUtil.isFastDoubleClick(view.id)) {
            trackBackOrSearch()
            useHintAsText()
            search(getInputText())
            KeyboardUtil.hideKeyBoard(view)
        }
    }

    /**
     * Logs an event, then steps back one mode in the same way as the system back button.
     */
    private fun onBackClick(view: View) {

        if (!ClickUtil.isFastDoubleClick(view.id)) {
            trackSearchClick()
            handleBack()
        }
    }

    /**
     * Set as the tips click handler in the empty state, so it replaces any retry handler left
     * there by the error state.
     */
    private fun onNoOpClick(view: View) = Unit

    /**
     * Uses a one-second debounce before requesting the page data again.
     */
    private fun onRetryClick(view: View) {
        if (!ClickUtil.isFastDoubleClickOneSecond()) {
            loadViewModelData()
        }
    }

    /**
     * In home mode the activity finishes. The other modes go back to home and reload history with
     * show tracking. After leaving the result view, the keyboard reopens after 200 ms.
     */
    private fun handleBack() {
        when (mode) {
            MODE_HOME -> finish()
            MODE_ASSOCIATE -> {
                nextHotWord()
                hideAssociate()
                loadHistory(true)
            }

            MODE_RESULT -> {
                nextHotWord()
                hideResult()
                loadHistory(true)
                searchEdit?.let { editText ->
                    editText.postDelayed({
                        KeyboardUtil.showKeyBoard(editText)
                    }, 200L)
                }
            }
        }
    }

    private var autoAssociate = true

    /**
     * The response arrives through the observers set up in `bindListeners`.
     */
    private fun loadViewModelData() {
        viewModel.requestSearchPage()
    }

    /**
     * The full-screen error tip appears only when there is no saved history. Otherwise the home
     * content stays visible. Tapping the tip retries the request.
     */
    private fun showErrorState(isError: Boolean) {

        if (!isError) return
        val json = getSearchHistoryJson()

        if (json.isEmpty()) {

            scrollView?.visibility = View.GONE

            tipsText?.visibility = View.VISIBLE

            val drawable = ResourceUtils.getDrawable(this, R.drawable.error_no_network)

            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            tipsText?.setCompoundDrawables(null, drawable, null, null)

            tipsText?.text = getString(R.string.error_reload)

            tipsText?.setOnClickListener(::onRetryClick)
        }
    }

    /**
     * Like the error state, the no-content tip replaces the page only when no history is saved,
     * and tapping it does nothing.
     */
    private fun showEmptyState(isEmpty: Boolean) {

        if (!isEmpty) return
        val json = getSearchHistoryJson()

        if (json.isEmpty()) {

            scrollView?.visibility = View.GONE

            tipsText?.visibility = View.VISIBLE

            val drawable = ResourceUtils.getDrawable(this, R.drawable.error_no_content)

            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            tipsText?.setCompoundDrawables(null, drawable, null, null)

            tipsText?.text = getString(R.string.no_relevant_books)

            tipsText?.setOnClickListener(::onNoOpClick)
        }
    }

    /**
     * Shows the content and hides the tips. Each section of the response is optional, and a null
     * section is skipped, leaving that part of the page as it was.
     */
    private fun renderSearchData(it: SearchData) {

        scrollView?.visibility = View.VISIBLE

        tipsText?.visibility = View.GONE

        it.prefilledWord?.apply {

            setHotWords(this.id.toString(), this.list)
        }
        it.searchHotWord?.apply {
            showHotSearch(this.id.toString(), this.list)
        }
        it.section?.apply { renderHotRank(this) }
    }

    /**
     * `track` controls whether the history block and each entry are logged as shown. A
     * `SearchHistoryHolder` with an empty list is passed as the Gson fallback. The flex layout
     * caps history at 3 lines. Each call sets the adapter's list and click listener again.
     */
    private fun loadHistory(track: Boolean) {

        val json = getSearchHistoryJson()

        if (json.isNotEmpty()) {
            if (track) {
                trackShowOnce("40-2-1")
            }
            val history =
                Util.Gson.fromJson(json, SearchHistoryHolder::class.java, SearchHistoryHolder(ArrayList()))

            historyGroup?.visibility = View.VISIBLE

            historyRecycler?.layoutManager = FlexBoxLayoutMaxLinesManager(this).apply {
                lineLimit = 3
            }
            historyRecycler?.adapter = historyAdapter
            historyAdapter.setList(history.history)

            if (track) {
                val list = history.history
                if (list != null) {
                    for (index in list.indices) {
                        trackHistoryItem(index, false, history.history[index])
                    }
                }
            }

            // Tapping an entry fills the box without opening suggestions. A type 1 entry opens the
            // book detail page, and a type 0 entry runs a search. `saveHistoryItem` then moves the
            // entry to the front. For a type 0 entry, `search` has already saved the keyword, and
            // `saveHistoryItem` then writes the adapter's list over it.
            historyAdapter.setOnItemClickListener { _, _, position ->
                searchEdit?.let { KeyboardUtil.hideKeyBoard(it) }
                if (Util.Network.isConnected()) {
                    autoAssociate = false
                    val item = historyAdapter.data[position]
                    searchEdit?.setText(item.content)
                    searchEdit?.setSelection(item.content.length)
                    searchSource = 2
                    val traceId = trackHistoryItem(position, true, item)
                    when (item.type) {
                        1 -> BookDetailActivity.start(
                            this,
                            item.bookId,
                            traceId
                        )

                        0 -> search(item.content)
                    }
                    saveHistoryItem(item)
                } else {
                    showToast("网络异常，请检查网络")
                }
            }
        } else {
            historyGroup?.visibility = View.GONE
        }
    }

    /**
     * An empty list leaves the hot search views as the layout set them. Exposure is reported in a
     * post so the flex layout has been measured before its last visible position is read.
     */
    private fun showHotSearch(cfgId: String, list: List<HotWordSubject>) {
        if (list.isNotEmpty()) {
            hotSearchTitle?.visibility = View.VISIBLE
            hotSearchLine?.visibility = View.VISIBLE
            hotSearchRecycler?.visibility = View.VISIBLE
            hotSearchRecycler?.let {
                it.layoutManager = FlexBoxLayoutMaxLinesManager(this).apply {
                    lineLimit = 2
                }
            }
            hotSearchRecycler?.adapter = hotSearchAdapter
            hotSearchAdapter.setList(list)
            trackHotSearchShow(cfgId)
            hotSearchRecycler?.post {
                reportHotSearchExposure(list)
            }
            hotSearchAdapter.setOnItemClickListener { _, _, index ->
                if (Util.Network.isConnected()) {
                    val item = hotSearchAdapter.data[index]
                    val traceId = trackHotSearchItem(index, true, item)
                    AppHelper.dispatchJumpUrl(this, item.jumpUrl, item.displayName, traceId, 0)
                } else {
                    showToast("网络异常，请检查网络")
                }
            }
        }
    }

    /**
     * Logs a show for every entry from 0 to the last visible position. A result of -1 means
     * nothing is visible, so nothing is logged.
     */
    private fun reportHotSearchExposure(list: List<HotWordSubject>) {
        val manager = hotSearchRecycler?.layoutManager as FlexBoxLayoutMaxLinesManager
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition >= 0) {
            for (index in 0..lastVisibleItemPosition) {
                trackHotSearchItem(index, false, list[index])
            }
        }
    }

    /**
     * The header view is inflated only once, tracked by `headView`, and the footer only while the
     * adapter has none. This keeps repeated data from adding duplicates. When there is no rank
     * data, the card is made INVISIBLE, which keeps its space in the layout.
     */
    private fun renderHotRank(data: SearchSection?) {

        if (data != null && !data.list.isNullOrEmpty()) {

            rankCfgId = data.id.toString()

            hotRankRecycler?.layoutManager = LinearLayoutManager(this)

            hotRankRecycler?.setNestedScrollingEnabled(true)

            hotRankRecycler?.adapter = rankAdapter

            rankAdapter.setList(data.list)

            trackRankShow()

            if (headView == null) {
                headView = layoutInflater.inflate(R.layout.head_hot_search_rank, rankAdapter.headerLayout)
                rankAdapter.addHeaderView(headView!!)
            }

            if (data.list.isNullOrEmpty()) {
                headView?.setOnClickListener(::hideKeyboardOnHead)
            }

            val headTextView = headView?.findViewById<AppCompatTextView>(R.id.head_tv)
            headTextView?.text = data.displayName

            rankAdapter.footerLayout ?: let {
                val footerView =
                    layoutInflater.inflate(R.layout.footer_hot_search_rank, rankAdapter.footerLayout)

                if (data.list.isNullOrEmpty()) {
                    footerView.setOnClickListener(::hideKeyboardOnHead)
                }
                rankAdapter.addFooterView(footerView)
            }

            rankAdapter.setOnItemClickListener(this::onRankItemClicked)

            rankLayout?.visibility = View.VISIBLE

            // Posting the exposure lets the new rows be laid out before visibility is checked.
            hotRankRecycler?.post(::postRankExposure)

        } else {

            rankCard?.visibility = View.INVISIBLE
        }
    }

    /**
     * Needs a network connection. It logs the click, opens the item's jump URL with the click
     * trace, and records a click in the "8002" exposure bucket for items whose source is 3.
     */
    private fun onRankItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (Util.Network.isConnected()) {
            val item = rankAdapter.data[position]

            val traceId = trackRankItem(true, position, item)

            AppHelper.dispatchJumpUrl(this, item.jumpUrl, item.bookName, traceId, 0)
            if (item.source == 3) {
                ExposureStats.instance.getBucket("8002").recordClick("${item.bookId}")
            }
        } else {
            showToast("网络异常，请检查网络")
        }
    }

    /**
     * Holds the rank header once it has been inflated, so `renderHotRank` reuses it and only
     * updates its title.
     */
    private var headView: View? = null

    private fun hideKeyboardOnHead(view: View) {
        searchEdit?.let { KeyboardUtil.hideKeyBoard(it) }
    }

    /**
     * Removes the key from both stores. If only the `DefaultKV` entry were removed,
     * `getSearchHistoryJson` would fall back to the older preference and the history would come
     * back.
     */
    private fun clearHistory() {
        historyGroup?.visibility = View.GONE
        DefaultKV.getInstance(EvveZaApplication.getInstance())
            .remove(SEARCH_HISTORY_KEY)
        val context: Context = EvveZaApplication.getContext()
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .remove(SEARCH_HISTORY_KEY).apply()
    }

    /**
     * Saves a typed keyword as a type 0 entry with book id 0. Blank text is ignored.
     */
    private fun saveHistoryKeyword(content: String?) {
        if (content.isNullOrBlank()) return
        val item = SearchHistoryItem(
            content,
            0,
            0
        )
        addHistory(item)
    }

    /**
     * Saves a book name as a type 1 entry with its book id, which a later history tap uses to open
     * the detail page.
     */
    private fun saveKeyword(bookId: Int, bookName: String?) {
        if (bookName.isNullOrBlank()) return
        val item = SearchHistoryItem(
            bookName,
            1,
            bookId
        )
        addHistory(item)
    }

    /**
     * Removes any entry with the same content, whatever its type, puts the new entry first, and
     * keeps at most 10. For example, 10 stored entries plus a new word gives 11, and the oldest is
     * dropped. The result is always written to `DefaultKV`, so history read from the older
     * preference moves there on the first save.
     */
    private fun addHistory(searchHistoryItem: SearchHistoryItem) {

        val json = getSearchHistoryJson()

        if (json.isNotEmpty()) {
            val searchHistory = Util.Gson.fromJson(json, SearchHistoryHolder::class.java)
            val toRemove = searchHistory.history.find { it.content == searchHistoryItem.content }
            toRemove?.let { searchHistory.history.remove(it) }
            searchHistory.history.add(0, searchHistoryItem)
            if (searchHistory.history.size > 10) {
                searchHistory.history = searchHistory.history.subList(0, 10)
            }
            val newSearch = Util.Gson.toJson(searchHistory)
            DefaultKV.getInstance(EvveZaApplication.getInstance())
                .putValue(SEARCH_HISTORY_KEY, newSearch)
        } else {
            val history = SearchHistoryHolder(listOf(searchHistoryItem).toMutableList())
            val json = Util.Gson.toJson(history)
            DefaultKV.getInstance(EvveZaApplication.getInstance())
                .putValue(SEARCH_HISTORY_KEY, json)
        }
    }

    /**
     * Moves the entry that matches both content and type to the front of the adapter's list, then
     * stores the whole list. Inserting at 0 shifts the match to index+1 before it is removed. For
     * example, with [a,b,c] and a tap on c: the add gives [c,a,b,c], and removeAt(3) gives
     * [c,a,b].
     */
    private fun saveHistoryItem(searchHistoryItem: SearchHistoryItem) {
        val history = historyAdapter.data
        if (!history.isNullOrEmpty()) {
            for (index in history.indices) {
                val item = history[index]
                if (TextUtils.equals(searchHistoryItem.content, item.content) && searchHistoryItem.type == item.type) {
                    history.add(0, searchHistoryItem)
                    history.removeAt(index + 1)
                    break
                }
            }
        }
        val json = Util.Gson.toJson(SearchHistoryHolder(history))
        DefaultKV.getInstance(EvveZaApplication.getInstance())
            .putValue(SEARCH_HISTORY_KEY, json)
    }

    /**
     * When the box is blank and the hint is a real hot word rather than the default hint, the hint
     * is copied into the box as the query. `autoAssociate` is cleared first so the insert does not
     * open suggestions, `searchSource` becomes 1, and the hint word click is logged. In every
     * other case `searchSource` is reset to 0.
     */
    private fun useHintAsText() {
        var hint = searchEdit?.hint
        var text = searchEdit?.text
        if (text.isNullOrBlank() && !hint.isNullOrBlank() && hint != (LanguageUtil.getRealStr(getString(
                    R.string.search_default_text)))
        ) {
            searchEdit?.editableText?.clear()
            autoAssociate = false
            searchEdit?.editableText?.insert(0, LanguageUtil.getRealStr(hint.toString()))
            searchEdit?.setSelection(hint.length)
            clearIcon?.visibility = View.VISIBLE
            searchSource = 1
            trackHotWordClick()
        } else {
            searchSource = 0
        }
    }

    /**
     * Removes '&' and trims leading and trailing characters up to and including space, then falls
     * back to the hint when the box is blank. It returns "" when the result equals the default
     * hint text, and `search` then shows a toast instead of searching.
     */
    private fun getInputText(): String {
        val inputText = searchEdit?.text.toString().replace("&", "").trim { it <= ' ' }
        val text = if (inputText.isBlank()) {
            searchEdit?.hint.toString().replace("&", "").trim { it <= ' ' }
        } else inputText
        return if (text != getString(R.string.search_default_text)) text else ""
    }

    /**
     * The fragment is hidden, not removed, so `showAssociate` can show it again. `mode` is set to
     * home even if no fragment exists.
     */
    private fun hideAssociate() {
        val manager = supportFragmentManager
        val fragment =
            manager.findFragmentByTag("SearchAssociateFragment") as SearchAssociateFragment?
        if (fragment != null && fragment.isAdded) {
            manager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
        mode = MODE_HOME
    }

    /**
     * The first time, the fragment is added with the converted text as its starting query. After
     * that it is shown again and told the new text. Any result view is hidden, which sets `mode`
     * to home, so `mode` is set to associate last.
     */
    private fun showAssociate(input: String) {
        val text = LanguageUtil.getCNStr(input)
        val manager = supportFragmentManager
        var fragment =
            manager.findFragmentByTag("SearchAssociateFragment") as SearchAssociateFragment?
        if (fragment == null) {
            fragment = SearchAssociateFragment.newInstance(text, "")
        }
        if (fragment != null) {
            if (fragment.isAdded.not()) {
                manager.beginTransaction()
                    .add(R.id.search_container, fragment, "SearchAssociateFragment")
                    .commitAllowingStateLoss()

            } else {
                manager.beginTransaction().show(fragment).commitAllowingStateLoss()
                fragment.notifyAssociateSearch(text)
            }
        }
        hideResult()
        mode = MODE_ASSOCIATE
    }

    /**
     * Clears the box and shows the next hint word. It returns early, without clearing, when called
     * again in quick succession for the edit box id. The stored index wraps around the list. For
     * example, with 3 words and a stored 2, word 2 is shown and 0 is stored. A stored 5 is out of
     * range, so word 0 is shown and 1 is stored.
     */
    private fun nextHotWord() {
        if (ClickUtil.isFastDoubleClick(searchEdit!!.id)) return
        var index = 0
        autoAssociate = false
        searchEdit?.editableText?.apply { replace(0, this.length, "") }
        val lastIndex = VipShowIndexStore.getInstance().searchHotWordShowIndex

        if (lastIndex in 0 until hotWords.size) {
            index = lastIndex
        }
        if (hotWords.isNotEmpty()) {
            val item = hotWords[index]
            currentHotWord = item
            searchEdit?.hint = LanguageUtil.getRealStr(item.displayName)
            trackHotWordShow(currentHotWord?.id.toString())
            index++
            VipShowIndexStore.getInstance().searchHotWordShowIndex = index % hotWords.size
        }
        clearIcon?.visibility = View.GONE
    }

    /**
     * Replaces the word list and cfgId only when the new list is non-empty, so an empty response
     * keeps the previous words. Within the inner branch, `list` and `hotWords` are the same list,
     * so the stored index is checked against the right size. The edit box takes focus whenever any
     * words are known.
     */
    private fun setHotWords(
        cfgId: String,
        list: List<SearchData.PrefilledWord.PrefilledSubject>?
    ) {
        if (!list.isNullOrEmpty()) {
            hotWords = list
            hotWordCfgId = cfgId
        }
        if (hotWords.isNotEmpty()) {
            searchEdit?.let { editText ->
                if (!list.isNullOrEmpty()) {
                    var index = 0
                    val lastIndex = VipShowIndexStore.getInstance().searchHotWordShowIndex
                    if (lastIndex in 0 until hotWords.size) {
                        index = lastIndex
                    }
                    val item = list[index]
                    currentHotWord = item
                    editText.hint = LanguageUtil.getRealStr(item.displayName)
                    trackHotWordShow(currentHotWord?.id.toString())
                    VipShowIndexStore.getInstance().searchHotWordShowIndex =
                        (index + 1) % hotWords.size
                }
                editText.requestFocus()
            }
        }
    }

    /**
     * Blank input shows a toast and stops. The trace id is taken from the mode before it changes
     * to result. A new fragment is added and given the content. An existing one is shown, given
     * the content and reloaded with the source. The hot word id is passed only for hint word
     * searches.
     */
    private fun search(content: String?) {

        if (content.isNullOrBlank()) {
            showToast("请输入搜索关键词")
            return
        }
        saveHistoryKeyword(content)
        val manager = supportFragmentManager
        var fragment = manager.findFragmentByTag("SearchResultFragment") as SearchResultFragment?
        var traceId = "${searchTrace}_"
        traceId += when (mode) {
            MODE_HOME -> "40-1-3"
            MODE_ASSOCIATE -> "40-3-3"
            else -> "40-4-3"
        }
        if (fragment == null) {
            fragment = SearchResultFragment.newInstance(traceId)
        }
        if (fragment != null) {
            if (fragment.isAdded.not()) {
                manager.beginTransaction()
                    .add(R.id.search_container, fragment, "SearchResultFragment")
                    .commitAllowingStateLoss()
                fragment.setSearchContent(content)
            } else {
                manager.beginTransaction().show(fragment).commitAllowingStateLoss()
                fragment.setSearchContent(content)
                fragment.reload(true, searchSource)
            }
            fragment.setTrackInfo(
                searchSource,
                hotWordCfgId,
                if (searchSource == 1 && currentHotWord != null) currentHotWord?.id.toString() else ""
            )
        }
        // `hideAssociate` sets `mode` back to home, so result mode has to be set after it.
        hideAssociate()
        mode = MODE_RESULT
    }

    /**
     * Clears the old results before hiding the fragment, so the next search does not briefly show
     * them. `mode` always ends at home.
     */
    private fun hideResult() {
        val manager = supportFragmentManager
        val fragment = manager.findFragmentByTag("SearchResultFragment") as SearchResultFragment?
        if (fragment != null && fragment.isAdded) {
            fragment.clearResults()
            manager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
        mode = MODE_HOME
    }

    /**
     * Routes the system back button through the same mode steps as the back icon, so it leaves the
     * screen only from home mode.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Every touch-down anywhere hides the keyboard, and the event is still passed on as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        ev?.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                searchEdit?.let { KeyboardUtil.hideKeyBoard(it) }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onPause() {
        searchEdit?.apply {
            KeyboardUtil.hideKeyBoard(this)
            clearFocus()
        }
        super.onPause()
    }

    /**
     * Reloads history without show tracking, picking up entries saved while the screen was in the
     * background, such as a book chosen from suggestions.
     */
    override fun onResume() {
        super.onResume()
        applyNightMode()
        initModeNight()
        loadHistory(false)
    }

    /**
     * Shows the mask and dark navigation bar when the reader's night setting is on, and the light
     * bar otherwise. Any exception is printed and the current look is kept.
     */
    private fun applyNightMode() {
        try {
            val readSettingInfo = ReadDataManager.getInstance().readSettingInfo
            if (readSettingInfo != null && readSettingInfo.isNight) {
                findViewById<View>(com.evveza.adreader.R.id.search_mask).visibility = View.VISIBLE
                AppHelper.setNavigationBarColorRes(
                    com.evveza.adreader.R.color.readMenu,
                    this
                )
            } else {
                findViewById<View>(com.evveza.adreader.R.id.search_mask).visibility = View.GONE
                AppHelper.setNavigationBarColorRes(
                    com.evveza.adreader.R.color.color_white,
                    this
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId() = R.layout.activity_search_page

}

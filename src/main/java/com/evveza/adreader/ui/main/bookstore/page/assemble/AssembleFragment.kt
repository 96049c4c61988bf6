package com.evveza.adreader.ui.main.bookstore.page.assemble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.evveza.adreader.binding.BookstoreAssembleTabBinding
import com.evveza.adreader.ui.main.ProgressDialogCallback
import com.evveza.common.base.BasePageFragment

/**
 * An assemble channel of the store: its blocks (the channel's configs, first page) one page each
 * (AssembleFragment2), the one the server marks chosen shown first. One presenter serves all
 * pages; its answers go to the page of their block.
 */
class AssembleFragment : BasePageFragment(), AssembleCallbacks.AssembleView {
    companion object factory {
        private const val KEY_CHANNEL_ID = "channel_id"
        private const val KEY_TRACE = "trace"
        private const val KEY_PAGE_LEVEL = "page_level"

        fun newInstance(channelId: Int, trace: String, pageLevel: Int): AssembleFragment {
            val fragment = AssembleFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_CHANNEL_ID, channelId)
            bundle.putString(KEY_TRACE, trace)
            bundle.putInt(KEY_PAGE_LEVEL, pageLevel)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: BookstoreAssembleTabBinding? = null
    private val presenter = AssemblePresenter(this)
    private var ranks: List<AssembleRank> = ArrayList()
    private val pages = HashMap<Int, AssembleFragment2>()
    private var loaded = false
    private var progressCallback: ProgressDialogCallback? = null

    private val channelId: Int
        get() = arguments?.getInt(KEY_CHANNEL_ID) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BookstoreAssembleTabBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onLazyLoad() {
        if (!loaded) {
            loaded = true
            progressCallback?.showProDialog()
            presenter.loadFirstPage(channelId)
        }
    }

    override fun onNotify(isBottom: Boolean, state: Int, tip: Boolean) {
        // A block's page failed: tip tells an empty answer from a failed request.
        if (!isBottom) {
            pages[state]?.onDataLoadFailed(state, tip)
        } else {
            progressCallback?.hideProDialog()
        }
    }

    override fun showConfigs(list: List<AssembleRank>) {
        progressCallback?.hideProDialog()
        val pager = binding?.viewPager ?: return
        ranks = list
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                val rank = ranks[position]
                val page = AssembleFragment2.newInstance(channelId, arguments?.getString(KEY_TRACE) ?: "",
                    arguments?.getInt(KEY_PAGE_LEVEL) ?: 1, rank.id)
                page.setPresenter(presenter)
                pages[rank.id] = page
                return page
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = super.instantiateItem(container, position) as AssembleFragment2
                page.setPresenter(presenter)
                pages[ranks[position].id] = page
                return page
            }

            override fun getCount(): Int = ranks.size
        }
        val chosen = ranks.indexOfFirst { it.choice == 1 }
        pager.currentItem = if (chosen >= 0) chosen else 0
    }

    override fun showRanks(position: Int, list: List<AssembleItem>) {
        pages[position]?.onDataLoaded(position, list)
    }

    override fun onDestroy() {
        presenter.cancel()
        presenter.view = null
        super.onDestroy()
    }

    /** Shown while the channel's blocks load, hidden when they came or failed. */
    fun setProgressDialogCallback(callback: ProgressDialogCallback?) {
        progressCallback = callback
    }
}

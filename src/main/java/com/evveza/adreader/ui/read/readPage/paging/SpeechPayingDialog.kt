/*
 * Shows a bottom-sheet paywall for a chapter and lets the reader unlock it by rewarded video,
 * chapter purchase, recharge or VIP. The host calls setChapterData before the view exists.
 * onViewCreated then shows the free-book panel when the chapter carries a pageRangeInfo, or
 * otherwise the paid panel driven by its payInfo. The free-book panel can start a countdown that
 * requests an unlock ad on its own unless cancelled, and the sheet can't be dismissed while it
 * runs. Ad results come back through the DetailedCloseAdListener callbacks, and onReward tells the
 * attached PayingActionListener which chapter range to save.
 */
package com.evveza.adreader.ui.read.readPage.paging

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gallatec.coroutine.Dispatcher
import com.gallatec.coroutine.factory.FlowFactory
import com.gallatec.coroutine.flow.Observable
import com.gallatec.coroutine.flow.Task
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.ReadSettingInfo
import com.evveza.adreader.bean.chapter.ChapterInfo
import com.evveza.adreader.bean.chapter.DLChapterPayInfo
import com.evveza.adreader.bean.read.UnlockChapterBean
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.bistore.SettingsStore
import com.evveza.adreader.service.api.ChapterApi
import com.evveza.adreader.ui.read.ReadDataManager
import com.evveza.adreader.ui.read.readPage.ad.PageRangeInfo
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor
import com.evveza.adreader.util.AppUtils
import com.evveza.adreader.util.config.AppConfigManager
import com.evveza.adreader.view.ToastUtil
import com.evveza.adreader.view.ads.PayManager
import com.evveza.common.ClickUtil
import com.evveza.common.YYHandler
import com.evveza.common.YYLog
import com.evveza.common.base.YYBottomSheetDialogFragment
import com.evveza.sea.ad.core.response.AdContainer
import com.evveza.sea.ad.request.AdSlot
import com.evveza.sea.ad.view.close.AdHelper
import com.evveza.sea.ad.view.close.DetailedCloseAdListener
import com.evveza.sea.ad.reward.AdLoader

/**
 * This dialog is also the ad callback target, because every AdLoader it creates gets this instance
 * as its handle listener.
 */
class SpeechPayingDialog : YYBottomSheetDialogFragment(), DetailedCloseAdListener {

    /**
     * The host context implements this. onAttach takes it only when the context implements it, so
     * with any other host the reward callbacks reach no one.
     */
    interface PayingActionListener {
        fun buyVideoCompleted()
        fun saveSuperUnlockRange(chapterId: Int, chapterCount: Int, superUnlock: Boolean, showAd: Boolean)
    }

    /**
     * The inflated layout. Every view lookup goes through it, so a lookup made before onCreateView
     * yields null.
     */
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var payingPromptView: TextView? = null
    /**
     * Price and unlock data of the paid chapter, set by showSuperUnlockView. onReward reads it
     * only when chapterPayState is null.
     */
    private var payInfo: DLChapterPayInfo? = null
    private var priceContainer: View? = null
    private var subscribeView: View? = null
    private var normalPayWrapper: View? = null
    private var superUnlockWrapper: View? = null

    /**
     * Checkbox state for automatic purchase, reset to true whenever the paid panel is built. It is
     * passed to PayManager.handleBuyResult and appended to recharge URLs as auto_buy.
     */
    private var autoBuy = true

    private var listener: PayingActionListener? = null

    private var freeBookPayingGroup: View? = null
    private var speechPayTipRewardText: TextView? = null
    /**
     * Non-null only in free-book mode. onReward uses it to choose the free-book unlock path over
     * the super-unlock path.
     */
    private var chapterPayState: PageRangeInfo? = null
    /**
     * Filled only in free-book mode, where onReward uses it to mark the unlocked chapter. Like
     * bookId, it stays 0 in paid mode.
     */
    private var chapterId: Int = 0
    private var bookId: Int = 0
    private var pageIndex: Int = 0
    /**
     * Set by setChapterData, which must run before onViewCreated and onResume read it, or the
     * lateinit access throws.
     */
    private lateinit var mChapter: TxtChapter
    private lateinit var mChapterList: List<ChapterInfo>
    /**
     * Seconds left before the automatic ad request; 0 means no countdown. The value survives
     * onPause, so onResume can continue from what remains.
     */
    var countdownSeconds: Int = 0
    /**
     * The running countdown. The cancel button, requestUnlockAd and onPause cancel it.
     */
    var countdownTask: Observable<Int>? = null

    private var freeAutoContainer: View? = null
    private var freeBookAutoText: TextView? = null
    private var freeBookAutoCancel: TextView? = null

    // 记录已上报展示的 ChapterId
    private var shownChapterIds = HashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to take effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYDialog2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = View.inflate(context, R.layout.dialog_speech_paying, null)
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PayingActionListener) {
            // Only a host that implements the interface receives reward results.
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so callbacks arriving after detach don't reach the old host.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Matches the system bars to the reading theme. Night mode and skin value 5 get light
        // status-bar icons with a night or brown navigation bar; everything else gets dark icons
        // with white. A failure only prints the trace.
        try {
            val readSettingInfo: ReadSettingInfo? = ReadDataManager.getInstance().getReadSettingInfo()
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_night).init()
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_brown).init()
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_white).init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        freeAutoContainer = rootView?.findViewById(R.id.free_auto_container)
        freeBookAutoText = rootView?.findViewById(R.id.free_book_auto_text)
        freeBookAutoCancel = rootView?.findViewById(R.id.free_book_auto_cancel)
        
        titleView = rootView?.findViewById(R.id.tv_title)
        payingPromptView = rootView?.findViewById(R.id.paying_prompt)
        priceContainer = rootView?.findViewById(R.id.paying_price_container)
        subscribeView = rootView?.findViewById(R.id.ll_subscribe)
        normalPayWrapper = rootView?.findViewById(R.id.rl_normal_pay_wrapper)
        superUnlockWrapper = rootView?.findViewById(R.id.rl_super_unlock_wrapper)

        freeBookPayingGroup = rootView?.findViewById(R.id.speech_free_book_paying_group)
        speechPayTipRewardText = rootView?.findViewById(R.id.speech_free_book_pay_tip_reward)

        // Free-book VIP entry. An empty configured URL makes the tap do nothing. Otherwise a query
        // marker and the recharge_and_buy flag are added when missing, so /vip becomes
        // /vip?&recharge_and_buy=1 before the recharge web view opens.
        rootView?.findViewById<View>(R.id.speech_free_book_vip)?.setOnClickListener { v ->
            var vipUrl = AppConfigManager.getInstance().getVipUrl()
            if (vipUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }

            if (!vipUrl.contains("?")) {
                vipUrl += "?"
            }
            if (!vipUrl.contains("recharge_and_buy=1")) {
                vipUrl += "&recharge_and_buy=1"
            }

            BiStoreEngine.getInstance().logEvent("12-15-16", "click", hashMapOf<String, Any>())
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-15-16")
        }
        
        // Cancelling zeroes the countdown so onResume won't restart it, and makes the sheet
        // dismissible again.
        freeBookAutoCancel?.setOnClickListener { 
            BiStoreEngine.getInstance().logEvent("12-15-18", "click", hashMapOf<String, Any>())
            countdownSeconds = 0
            countdownTask?.cancel()
            setAutoContainerVisible(false)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }

        // Reads mChapter, so setChapterData must already have run.
        titleView?.text = mChapter.title
        
        // Decide which UI to show
        if (mChapter.pageRangeInfo != null) {
            // Free-book mode hides every paid control. The fields set next are what onReward and
            // onStart rely on.
            freeBookPayingGroup?.visibility = View.VISIBLE
            priceContainer?.visibility = View.GONE
            subscribeView?.visibility = View.GONE
            normalPayWrapper?.visibility = View.GONE
            superUnlockWrapper?.visibility = View.GONE
            
            chapterPayState = mChapter.pageRangeInfo
            chapterId = mChapter.chapterId
            bookId = mChapter.bookId
            showFreeBookPaying(mChapter, mChapterList)
        } else {
            freeBookPayingGroup?.visibility = View.GONE
            // Paid mode. showSuperUnlockView dismisses the sheet when the chapter has no payInfo.
            this@SpeechPayingDialog.showSuperUnlockView(context, pageIndex, mChapter)
        }
    }

    /**
     * Runs after onViewCreated, so the visibility chosen there decides which panel the night-mode
     * mask is stretched over.
     */
    override fun onStart() {
        super.onStart()
        val p = dialog as BottomSheetDialog? ?: return
        val bottomSheet = p.delegate.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null && activity != null) {
            try {
                // A missing mask throws here. The catch then skips the constraint and mask work,
                // but the sheet background is still made transparent below.
                val mask = bottomSheet.findViewById<View>(R.id.pay_view_mask)!!
                val groupView = freeBookPayingGroup
                if (groupView != null) {
                    val constraints = ConstraintSet()
                    constraints.clone(bottomSheet.findViewById<ConstraintLayout>(R.id.root_cl))
                    if (groupView.visibility == View.VISIBLE) {
                        // Side 4 is ConstraintSet.BOTTOM. The mask's bottom is tied to the bottom
                        // of the visible panel, checked in the order free-book group, normal pay,
                        // super unlock.
                        constraints.connect(mask.id, 4, groupView.id, 4)
                    } else if (normalPayWrapper!!.visibility == View.VISIBLE) {
                        constraints.connect(mask.id, 4, normalPayWrapper!!.id, 4)
                    } else if (superUnlockWrapper!!.visibility == View.VISIBLE) {
                        constraints.connect(mask.id, 4, superUnlockWrapper!!.id, 4)
                    }
                    constraints.applyTo(bottomSheet.findViewById<ConstraintLayout>(R.id.root_cl))
                }

                // The mask is shown only in night mode.
                val readSettingInfo: ReadSettingInfo? = ReadDataManager.getInstance().getReadSettingInfo()
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    mask.visibility = View.VISIBLE
                } else {
                    mask.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Clears the default bottom-sheet background so only the inflated layout is drawn.
            bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticking while paused but keeps countdownSeconds, so onResume restarts from the
        // seconds that remain.
        countdownTask?.cancel()
        countdownTask = null
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onViewCreated. If checkAutoShowReward already started a
        // countdown, startCountdown cancels it and starts a fresh one from the current value.
        startCountdown(mChapter)
    }

    /**
     * Does nothing when no seconds are left, and drops the countdown entirely for an active VIP
     * user. Otherwise it locks the sheet and builds a task whose every run decrements the counter
     * and refreshes the label. The subscriber requests the ad once the returned value is below 1,
     * so starting from 3 the third run, returning 0, fires it. If the label view is null the
     * counter isn't decremented and the ad isn't triggered from here.
     */
    @SuppressLint("DefaultLocale")
    private fun startCountdown(chapter: TxtChapter) {
        if (countdownSeconds <= 0) return
        
        if (SettingsStore.isUserVipActive()) {
            countdownSeconds = 0
            return
        }

        // Cancelling any earlier task keeps two tasks from decrementing the same counter.
        countdownTask?.cancel()

        // The sheet can't be dismissed while counting. The cancel button and requestUnlockAd
        // restore dismissal.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        freeBookAutoText?.text = String.format("%ds后自动播放广告解锁章节", countdownSeconds)
        
        countdownTask = FlowFactory.create(object : Task<Int>() {
            @SuppressLint("DefaultLocale")
            override fun submit(): Int {
                val textView = freeBookAutoText
                if (textView != null) {
                    countdownSeconds--
                    textView.text = String.format("%ds后自动播放广告解锁章节", countdownSeconds)
                }
                return countdownSeconds
            }
        }).subscribe { t ->
            if (t < 1) {
                requestUnlockAd(chapter, true)
            }
        }.executeTime(Dispatcher.MAIN, 1000)
    }

    /**
     * Must be called before the dialog's view is created. pageIndex feeds the analytics params,
     * and the list is used to count how many chapters a free-book video unlocks.
     */
    fun setChapterData(pageIndex: Int, chapter: TxtChapter, list: List<ChapterInfo>) {
        this.pageIndex = pageIndex
        this.mChapter = chapter
        this.mChapterList = list
    }

    /**
     * Builds the paid panel from the chapter's payInfo: the super-unlock layout when isSuperUnlock
     * is 1, else the normal layout. Labels are chosen from balance and price at build time. The
     * tap handlers compare them again at click time.
     */
    @SuppressLint("SetTextI18n")
    private fun showSuperUnlockView(context: Context?, pageIndex: Int, mCurChapter: TxtChapter) {
        payInfo = mCurChapter.payInfo
        
        val biData = BiStoreEngine.getInstance().buildParamsWithArgs(pageIndex, "", object : HashMap<String, String>() {
            init {
                put("bookId", mCurChapter.bookId.toString())
                put("chapterId", mCurChapter.chapterId.toString())
            }
        })
        
        val pi = payInfo
        if (pi == null) {
            // State loss is allowed because this runs during view creation. With no payInfo there
            // is nothing to show.
            dismissAllowingStateLoss()
            return
        }

        if (pi.isSuperUnlock == 1) {
            BiStoreEngine.getInstance().logEvent("12-15-2", "show", biData)
        } else {
            BiStoreEngine.getInstance().logEvent("12-15-5", "show", biData)
        }

        val priceText = "本章价格:${pi.price}阅币"
        val balanceText = "余额:${pi.balance}阅币"

        rootView?.findViewById<TextView>(R.id.paying_price)?.text = priceText
        rootView?.findViewById<TextView>(R.id.paying_balance)?.text = balanceText

        // A zero or negative price hides both the price line and, below, the auto-buy toggle.
        if (pi.price <= 0) {
            priceContainer?.visibility = View.GONE
        } else {
            priceContainer?.visibility = View.VISIBLE
        }
        
        val imageView = rootView?.findViewById<ImageView>(R.id.iv_select_icon)
        // Auto-buy starts checked every time the panel is built.
        imageView?.setImageResource(R.drawable.vector_checkbox_sel)
        autoBuy = true

        if (pi.price <= 0) {
            subscribeView!!.visibility = View.GONE
        } else {
            subscribeView!!.visibility = View.VISIBLE
        }

        // Flips autoBuy and its checkbox icon. The event logged depends on the new state and on
        // the super-unlock flag.
        subscribeView!!.setOnClickListener { v ->
            autoBuy = !autoBuy
            if (autoBuy) {
                if (payInfo!!.isSuperUnlock == 1) {
                    BiStoreEngine.getInstance().logEvent("12-15-1", "click", biData)
                } else {
                    BiStoreEngine.getInstance().logEvent("12-15-11", "click", biData)
                }
                imageView?.setImageResource(R.drawable.vector_checkbox_sel)
            } else {
                if (payInfo!!.isSuperUnlock == 1) {
                    BiStoreEngine.getInstance().logEvent("12-15-4", "click", biData)
                } else {
                    BiStoreEngine.getInstance().logEvent("12-15-10", "click", biData)
                }
                imageView?.setImageResource(R.drawable.vector_checkbox_nor)
            }
        }

        if (pi.isSuperUnlock == 1) {
            BiStoreEngine.getInstance().logEvent("12-12-1", "show", biData)
            
            superUnlockWrapper!!.visibility = View.VISIBLE
            normalPayWrapper!!.visibility = View.GONE
            
            payingPromptView!!.text = "解锁章节"

            val watchVideoText = "完整观看视频，免费解锁${pi.getUnlockPer()}章节"
            rootView?.findViewById<TextView>(R.id.bt_super_watch_video)?.text = watchVideoText

            // Creates a loader with type 19 and this dialog as listener. On reward, onReward saves
            // unlockPer chapters starting from payInfo's chapterId.
            rootView?.findViewById<View>(R.id.bt_super_watch_video)?.setOnClickListener { v ->
                BiStoreEngine.getInstance().logEvent("12-12-1", "click", biData)
                val adSecondEventName = AppUtils.buildChapterEventSecondary(context, mCurChapter.bookId, mCurChapter.chapterId)
                val adLoader = AdLoader(19, mCurChapter.bookId, mCurChapter.chapterId, adSecondEventName)
                adLoader.setHandleListener(this@SpeechPayingDialog)
                adLoader.setActivity(this@SpeechPayingDialog.context as Activity?)
            }

            // The VIP row appears when the chapter is free for VIP or costs nothing. For example,
            // isVipFree 0 with price 10 hides it.
            if (pi.isVipFree != 1 && pi.price > 0) {
                rootView?.findViewById<View>(R.id.ll_super_buying_vip)?.visibility = View.GONE
            } else {
                BiStoreEngine.getInstance().logEvent("12-13-1", "show", biData)
                rootView?.findViewById<View>(R.id.ll_super_buying_vip)?.visibility = View.VISIBLE
            }

            // Guarded against fast double taps. It prefers payInfo's VIP URL, falls back to the
            // configured one, then adds the same query markers as the free-book VIP entry.
            rootView?.findViewById<View>(R.id.ll_super_buying_vip)?.setOnClickListener { v ->
                if (!ClickUtil.isFastDoubleClick()) {
                    BiStoreEngine.getInstance().logEvent("12-13-1", "click", biData)
                    try {
                        var vipUrl = payInfo!!.getVipUrl()
                        if (vipUrl.isNullOrEmpty()) {
                            vipUrl = AppConfigManager.getInstance().getVipUrl()
                        }
                        if (!vipUrl.contains("?")) {
                            vipUrl += "?"
                        }
                        if (!vipUrl.contains("recharge_and_buy=1")) {
                            vipUrl += "&recharge_and_buy=1"
                        }
                        ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-13-1")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The subscribe link exists only for priced chapters. A balance of 5 against a price
            // of 10 labels it as recharge-and-subscribe.
            if (pi.price > 0) {
                rootView?.findViewById<View>(R.id.ll_buying_chapter)?.visibility = View.VISIBLE
                val switchBtnText = rootView?.findViewById<TextView>(R.id.tv_buying_chapter)
                if (mCurChapter.payInfo.balance < mCurChapter.payInfo.price) {
                    switchBtnText?.text = "充值订阅本章 >"
                    BiStoreEngine.getInstance().logEvent("12-14-1", "show", biData)
                } else {
                    switchBtnText?.text = "订阅本章 >"
                    BiStoreEngine.getInstance().logEvent("12-15-3", "show", biData)
                }

                // Re-checks the balance on tap. With enough balance it buys through PayManager,
                // registering the host context with setBuySucceedListener(2, …), so the host must
                // implement PayManager.BuySucceedListener or be null. Otherwise it opens recharge
                // with auto_buy appended after "&", which expects rechargeUrl to carry a query
                // already.
                switchBtnText?.setOnClickListener { t ->
                    if (mCurChapter.payInfo.balance >= mCurChapter.payInfo.price) {
                        ChapterApi.instance().setInBuyView(true)
                        PayManager.setBuySucceedListener(2, context as PayManager.BuySucceedListener?)
                        PayManager.handleBuyResult(context, autoBuy)
                        BiStoreEngine.getInstance().logEvent("12-15-3", "click", biData)
                    } else {
                        val url = payInfo!!.rechargeUrl + "&auto_buy=$autoBuy"
                        ChapterApi.instance().startRechargeWebView(context, 2, "充值", url, "12-14-1")
                        BiStoreEngine.getInstance().logEvent("12-14-1", "click", biData)
                    }
                }
            } else {
                rootView?.findViewById<View>(R.id.ll_buying_chapter)?.visibility = View.GONE
            }

        } else {
            superUnlockWrapper!!.visibility = View.GONE
            normalPayWrapper!!.visibility = View.VISIBLE

            payingPromptView!!.text = "购买本章"

            // The label always advertises 2 chapters. Remaining uses are total minus used: 5 and 3
            // give 2, while 5 and 5 give 0 and hide the video row.
            val videoProLimit = 2
            val total = pi.getUnlockTotal()
            val used = pi.getUnlockUsed()
            val raminUnlockNum = total - used
            
            val text = "观看视频兑换${videoProLimit}章（ 剩余${raminUnlockNum}次 ）"
            val ivVideo = rootView?.findViewById<TextView>(R.id.paying_tv_video)

            // The video row needs both the video switch set to 1 and at least one remaining use.
            if (pi.isOpenVideo == 1 && raminUnlockNum > 0) {
                rootView?.findViewById<View>(R.id.paying_ll_video)?.visibility = View.VISIBLE
                ivVideo?.text = text
                BiStoreEngine.getInstance().logEvent("12-15-6", "show", biData)
            } else {
                rootView?.findViewById<View>(R.id.paying_ll_video)?.visibility = View.GONE
            }

            val payingButton = rootView?.findViewById<TextView>(R.id.paying_button)
            
            // Equal balance and price count as enough, so the label offers a plain subscription.
            if (mCurChapter.payInfo.balance >= mCurChapter.payInfo.price) {
                payingButton?.text = "订阅本章"
                BiStoreEngine.getInstance().logEvent("12-15-9", "show", biData)
            } else {
                payingButton?.text = "充值订阅本章"
                BiStoreEngine.getInstance().logEvent("12-15-8", "show", biData)
            }

            // For VIP-free chapters the VIP row is shown and the video text gets a stroke
            // background. Otherwise the background is removed.
            if (pi.isVipFree == 1) {
                rootView?.findViewById<View>(R.id.paying_ll_vip)?.visibility = View.VISIBLE
                BiStoreEngine.getInstance().logEvent("12-15-7", "show", biData)
                ivVideo?.setBackgroundResource(R.drawable.shape_theme_stroke_20dp)
            } else {
                rootView?.findViewById<View>(R.id.paying_ll_vip)?.visibility = View.GONE
                ivVideo?.background = null
            }

            // Same purchase-or-recharge choice as the super-unlock subscribe link, made from the
            // balance at tap time.
            payingButton?.setOnClickListener { t ->
                if (mCurChapter.payInfo.balance >= mCurChapter.payInfo.price) {
                    ChapterApi.instance().setInBuyView(true)
                    PayManager.setBuySucceedListener(2, context as PayManager.BuySucceedListener?)
                    PayManager.handleBuyResult(context, autoBuy)
                    BiStoreEngine.getInstance().logEvent("12-15-9", "click", biData)
                } else {
                    val url = payInfo!!.rechargeUrl + "&auto_buy=$autoBuy"
                    ChapterApi.instance().startRechargeWebView(context, 2, "充值", url, "12-15-8")
                    BiStoreEngine.getInstance().logEvent("12-15-8", "click", biData)
                }
            }

            // Same loader setup as the super-unlock video button. Here isSuperUnlock isn't 1 and
            // chapterPayState is null, so onReward saves no range and only reports
            // buyVideoCompleted.
            rootView?.findViewById<View>(R.id.paying_ll_video)?.setOnClickListener { t ->
                BiStoreEngine.getInstance().logEvent("12-15-6", "click", biData)

                val adSecondEventName = AppUtils.buildChapterEventSecondary(context, mCurChapter.bookId, mCurChapter.chapterId)
                val adLoader = AdLoader(19, mCurChapter.bookId, mCurChapter.chapterId, adSecondEventName)
                adLoader.setHandleListener(this@SpeechPayingDialog)
                adLoader.setActivity(this@SpeechPayingDialog.context as Activity?)
            }

            // Runs on the UI thread through YYHandler. It reads the vipUrl property and falls back
            // to the configured URL before adding the query markers.
            rootView?.findViewById<View>(R.id.paying_ll_vip)?.setOnClickListener { t ->
                YYHandler.getInstance().runOnUi {
                    try {
                        var vipUrl = payInfo!!.vipUrl
                        if (vipUrl.isNullOrEmpty()) {
                            vipUrl = AppConfigManager.getInstance().getVipUrl()
                        }
                        if (!vipUrl.contains("?")) {
                            vipUrl += "?"
                        }
                        if (!vipUrl.contains("recharge_and_buy=1")) {
                            vipUrl += "&recharge_and_buy=1"
                        }
                        ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-15-7")
                        BiStoreEngine.getInstance().logEvent("12-15-7", "click", biData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Free-book panel. It may start the auto countdown first, logs the show events once per
     * chapter id for this dialog instance, and preloads a reward video. It then labels the tap
     * target with the number of chapters a video would unlock, which shows -1 when the chapter
     * list is empty.
     */
    @SuppressLint("SetTextI18n")
    private fun showFreeBookPaying(chapter: TxtChapter, chapterList: List<ChapterInfo>) {
        checkAutoShowReward(chapter)
        
        if (!shownChapterIds.contains(chapter.chapterId)) {
            shownChapterIds.add(chapter.chapterId)
            BiStoreEngine.getInstance().logEvent("12-15-15", "show", hashMapOf<String, Any>())
            BiStoreEngine.getInstance().logEvent("12-15-16", "show", hashMapOf<String, Any>())
        }

        preloadRewardVideo(chapter.bookId, chapter.chapterId, chapter.pageRangeInfo.template)
        val opencount = countFreeChapters(chapter, chapterList)
        
        speechPayTipRewardText?.text = "观看完整视频解锁${opencount}章节"
        
        // A manual tap requests the ad with autoplay 0, which also stops any running countdown.
        speechPayTipRewardText?.setOnClickListener {
            requestUnlockAd(chapter, false)
        }
    }
    
    /**
     * Starts a 3-second countdown only when the template isn't 2, no countdown was opened in the
     * current round, and the unlock config asks for it. Setting the low-value and unlock flags
     * here makes later chapters skip the countdown until onReward clears them.
     */
    private fun checkAutoShowReward(chapter: TxtChapter) {
        if (chapter.pageRangeInfo.template == 2) return
        if (ChapterProcessor.getInstance().isLowValueOpened) {
            YYLog.logD("chapter_unlock_speech", "当前轮次中，不展示倒计时")
            return
        }
        
        val bean: UnlockChapterBean? = ChapterProcessor.getInstance().unlockConfig
        if (bean != null && bean.autoShowReward()) {
            countdownSeconds = 3
            setAutoContainerVisible(true)
            
            ChapterProcessor.getInstance().setLowValueOpened(true)
            ChapterProcessor.getInstance().setUnlockOpened(true)
            
            startCountdown(chapter)
        } else {
            YYLog.logD("chapter_unlock_speech", "配置为空，不展示倒计时")
        }
    }
    
    private fun setAutoContainerVisible(visible: Boolean) {
        freeAutoContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            BiStoreEngine.getInstance().logEvent("12-15-18", "show", hashMapOf<String, Any>())
        }
    }
    
    /**
     * Template 2 turns preloading off and returns. Otherwise a preload starts only when the flag
     * allows it and this chapter isn't marked yet. The flag reset and the mark both happen before
     * loading, so a second exposure preloads nothing until onReward sets the flag again.
     */
    private fun preloadRewardVideo(bookId: Int, chapterId: Int, template: Int) {
        if (template == 2) {
            YYLog.logD("chapter_unlock_speech", "低价值用户，曝光的时候不再次发起预请求")
            ChapterProcessor.getInstance().setNeedPreLoad(false)
            return
        }
        if (ChapterProcessor.getInstance().isNeedPreLoad && !ChapterProcessor.getInstance().isMarkedUnlocked(bookId, chapterId)) {
            ChapterProcessor.getInstance().setNeedPreLoad(false)
            ChapterProcessor.getInstance().markUnlockedChapter(bookId, chapterId)
            YYLog.logD("chapter_unlock_speech", "章节曝光，再次发起激励视频预请求")
            val adLoader = AdLoader(59, bookId, chapterId, "")
            adLoader.setForcePreLoad(true)
            adLoader.load(context as Activity?, true, false)
        }
    }
    
    /**
     * Returns how many chapters a video would unlock from the current one, capped by unLockCount.
     * The sorted copy is indexed by chapter id minus the first id, which assumes consecutive ids.
     * Example: ids 100 to 109, current 103, unLockCount 3, chapter 104 already unlocked. The walk
     * counts 103, 105 and 106, count reaches 0, and 3 is returned; with only two locked chapters
     * left it ends at 1 and returns 2. A start index out of range returns unLockCount unchanged.
     */
    private fun countFreeChapters(chapter: TxtChapter, chapterList: List<ChapterInfo>?): Int {
        if (chapterList.isNullOrEmpty()) return -1
        var count = chapter.pageRangeInfo.unLockCount
        // Sorts a copy, so the caller's list keeps its order.
        var list = ArrayList(chapterList)
        list.sortWith(Comparator { o1, o2 -> compareChapters(o1, o2) })
        if (list.isEmpty()) return count
        var startId = chapter.chapterId - list[0].chapterID
        if (startId in 0 until list.size) {
            val chapterSize = list.size
            for (i in startId until chapterSize) {
                val chapter1 = list[i]
                // Chapters that are already unlocked don't use up the allowance.
                if (ChapterProcessor.getInstance().isChapterUnlocked(chapter.bookId, chapter1.chapterID)) {
                    continue
                } else {
                    count--
                    if (count <= 0) break
                }
            }
            return chapter.pageRangeInfo.unLockCount - count
        } else {
            return count
        }
    }
    
    private fun compareChapters(o1: ChapterInfo, o2: ChapterInfo): Int {
        // Orders chapters by ascending chapterID.
        return o1.chapterID.compareTo(o2.chapterID)
    }
    
    /**
     * Stops the countdown and restores dismissal first, so a manual tap and the auto trigger leave
     * the sheet in the same state. Template 2 uses ad type 61 and any other template 59. The
     * loader gets load policy 2 and this dialog as listener, and the host context must be an
     * Activity or null for the cast to pass.
     */
    private fun requestUnlockAd(chapter: TxtChapter, isAutoPlay: Boolean) {
        countdownSeconds = 0
        countdownTask?.cancel()
        setAutoContainerVisible(false)
        
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        
        val paramsMap = HashMap<String, String>()
        paramsMap["template"] = chapter.pageRangeInfo.template.toString()
        paramsMap["autoplay"] = if (isAutoPlay) "1" else "0"
        BiStoreEngine.getInstance().logEvent("12-15-15", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", paramsMap))
        
        val type = if (chapter.pageRangeInfo.template == 2) 61 else 59
        
        val adLoader = AdLoader(type, chapter.bookId, chapter.chapterId, "")
        adLoader.setLoadPolicy(2)
        adLoader.setHandleListener(this)
        adLoader.setActivity(context as Activity?)
    }

    /**
     * Free-book mode marks the chapter, re-enables preloading, clears the round flags set by
     * checkAutoShowReward and saves unLockCount chapters without super unlock. Paid mode saves a
     * range only for super unlock, using payInfo's chapterId and unlockPer. Both paths then report
     * buyVideoCompleted and post the success toast, which uses the application context rather than
     * the dialog's.
     */
    override fun onReward(context: Context?, slot: AdSlot?) {
        val payState = chapterPayState
        if (payState != null) {
            ChapterProcessor.getInstance().markUnlockedChapter(bookId, chapterId)
            ChapterProcessor.getInstance().setNeedPreLoad(true)
            ChapterProcessor.getInstance().setLowValueOpened(false)
            ChapterProcessor.getInstance().setUnlockOpened(false)
            listener?.saveSuperUnlockRange(chapterId, payState.unLockCount, false, payState.isShowAd)
        } else if (payInfo?.isSuperUnlock == 1) {
            payInfo?.let {
                listener?.saveSuperUnlockRange(it.chapterId, it.unlockPer, true, true)
            }
        }
        listener?.buyVideoCompleted()
        YYHandler.getInstance().weakHandler.post(this::showUnlockSuccessToast)
    }

    override fun onAdLoaded(container: AdContainer?) {
        // The remaining ad callbacks are forwarded to AdHelper with this dialog as the source.
        AdHelper.notifyLoaded(this, container)
    }

    override fun onAdShow() {
        AdHelper.notifyShow(this)
    }

    override fun onAdClick() {
        AdHelper.notifyClick(this)
    }

    override fun onAdClose(isInsert: Boolean, countDownLoad: Boolean) {
        AdHelper.showRewardTip(this, isInsert, countDownLoad)
    }

    override fun onError(code: Int, message: String?) {
        // The error toast is posted through the handler rather than shown inside the ad callback.
        YYHandler.getInstance().weakHandler.post { this.showAdErrorToast(code) }
    }
    
    private fun showUnlockSuccessToast() {
        ToastUtil.showToast(EvveZaApplication.getContext(), "观看成功，后续章节已解锁", 0)
    }
    
    private fun showAdErrorToast(code: Int) {
        // Code 30000 gets the network-check message; any other code gets the retry message.
        if (code == 30000) {
            ToastUtil.showToast(context, "网络异常，请检查网络", 0)
        } else {
            ToastUtil.showToast(context, "视频请求失败，请重试", 0)
        }
    }
}

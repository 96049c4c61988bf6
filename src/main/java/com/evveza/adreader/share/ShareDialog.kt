/*
 * Shows a bottom-sheet share dialog for one book and logs its show and click stats. newInstance
 * packs the book data into arguments, onCreate copies them into fields, and onCreateView inflates
 * getLayoutId. onViewCreated then logs the show stat, styles the status and navigation bars from
 * the reader's night and skin settings, and calls bindViews. Every clickable view shares
 * clickListener, which hands off to the companion's onButtonClick for dispatch by view id. The
 * host must implement ShareListener, which onAttach checks; the host is asked to open the book
 * detail from the header and is told through onDlgClose when the dialog is dismissed.
 */
package com.evveza.adreader.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.bistore.SettingsStore
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.ui.bookdetail.BookDetailActivity
import com.evveza.adreader.ui.read.ReadDataManager
import com.evveza.adreader.util.AdConfigCrypt
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.AppUtils
import com.evveza.adreader.util.image.ImageLoader
import com.evveza.common.ClickUtil
import com.evveza.common.base.YYBottomSheetDialogFragment

/**
 * 分享弹窗
 */
open class ShareDialog
    // Required empty public constructor
    : YYBottomSheetDialogFragment() {
    // default trace的值，post和url里面都需要这个数据
    private var defaultTrace: String = "67-1-1"

    // Entry source read from KEY_FROM in onCreate. Only the value 1 shows the book header and lets
    // the day-mode status bar use dark text. It is sent with every stat under "source".
    var source = 1
    var bookId = 0
    var bookName = ""
    var bookDesc: String = ""
    var bookPic = ""
    private var bookWebUrl = ""
    var bookAuthor = ""
    // Caller's trace from KEY_TRACE. biStat uses it only for the "67-1-1" key; all other keys fall
    // back to defaultTrace.
    var trace: String = ""

    /**
     * 分享需要处理的回调接口。
     */
    var listener: ShareListener? = null

    // Shared by every clickable view, so a single when-block in onButtonClick dispatches by view
    // id.
    val clickListener: View.OnClickListener = View.OnClickListener { view ->
        run {
            onButtonClick(this@ShareDialog, view)
        }
    }

    open fun getLayoutId(): Int {
        return R.layout.dialog_share
    }

    // Called at the end of onViewCreated, so the fields already hold the argument values.
    // Overrides must keep the view ids the bind methods look up, because the findViewById results
    // are used without null checks.
    open fun bindViews(v: View) {
        bindBookSection(v)
        bindShareButtons(v)
    }

    open fun bindBookSection(v: View) {
        // source为1时展示顶部书籍信息
        if (source == 1) {
            // The key differs from "67-1-1", so this show stat is traced with defaultTrace rather
            // than the caller's trace.
            biStat("67-1-2")
            v.findViewById<Group>(R.id.g_top).visibility = View.VISIBLE
            v.findViewById<View>(R.id.tv_name).visibility = View.GONE
            v.findViewById<TextView>(R.id.tv_book_name).text = bookName
            v.findViewById<TextView>(R.id.tv_author).text = bookAuthor
            ImageLoader.loadRoundedImage(
                v.findViewById<ImageView>(R.id.iv_pic),
                bookPic,
                2
            )
            v.findViewById<View>(R.id.cl_top).setOnClickListener(clickListener)
        } else {
            v.findViewById<Group>(R.id.g_top).visibility = View.GONE
        }
    }

    open fun bindShareButtons(v: View) {
        v.findViewById<View>(R.id.tv_share_wx_friend).setOnClickListener(clickListener)
        v.findViewById<View>(R.id.tv_share_wx_zone).setOnClickListener(clickListener)
        v.findViewById<View>(R.id.tv_share_qq_friend).setOnClickListener(clickListener)
        v.findViewById<View>(R.id.tv_share_qq_zone).setOnClickListener(clickListener)
        v.findViewById<View>(R.id.tv_close).setOnClickListener(clickListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ShareListener or attach fails with a RuntimeException,
        // so listener is set on every attached dialog.
        if (context is ShareListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ShareListener")
        }
    }

    interface ShareListener {
        fun openBookDetail(bookId: Int)
        fun onDlgClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults stay (source 1, bookId 0, empty strings). With
        // arguments, a missing int key reads as 0 and a missing string key as empty.
        if (arguments != null) {
            source = requireArguments().getInt(KEY_FROM)
            bookId = requireArguments().getInt(KEY_BOOK_ID)
            bookName = requireArguments().getString(KEY_BOOK_NAME, "")
            bookDesc = requireArguments().getString(KEY_BOOK_DESC, "")
            bookPic = requireArguments().getString(KEY_BOOK_PIC, "")
            bookWebUrl = requireArguments().getString(KEY_BOOK_WEB_URL, "")
            bookAuthor = requireArguments().getString(KEY_BOOK_AUTHOR, "")
            trace = requireArguments().getString(KEY_TRACE, "")
        }
        // setStyle has to run before the dialog is created, and that happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.YYDialog2)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, so the root's own layout params are not applied; the lint
        // warning for this is suppressed above.
        return inflater.inflate(getLayoutId(), null)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports each dismissal to the host through onDlgClose.
        if (listener != null) {
            listener!!.onDlgClose()
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog there is nothing to style, so it returns early. The cast assumes the base
        // class builds a BottomSheetDialog.
        val dialog =
            dialog as BottomSheetDialog?
                ?: return
        // Looks up the Material sheet container that wraps the inflated layout.
        val bottomSheet = dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null && activity != null) {
            if (activity != null) {
                try {
                    // Night reading shows webview_mask over the sheet. A missing mask view or a
                    // failed settings lookup is caught and only logged, and the transparent
                    // background below is still applied.
                    val readSettingInfo = ReadDataManager.getInstance().readSettingInfo
                    if (readSettingInfo != null && readSettingInfo.isNight) {
                        bottomSheet.findViewById<View>(R.id.webview_mask)
                            .setVisibility(View.VISIBLE)
                    } else {
                        bottomSheet.findViewById<View>(R.id.webview_mask)
                            .setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Clears the container's background so only the inflated layout's own background
            // shows.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        biStat("67-1-1")
        val readSettingInfo = ReadDataManager.getInstance().readSettingInfo

        // Example: night mode gives light status text with the night navigation color. Day mode
        // with source 1 gives dark text unless skin is 5. Every other case, including missing
        // settings, gives light text on a white navigation bar. Failures are logged, and bindViews
        // still runs.
        try {
            if (readSettingInfo != null) {
                if (readSettingInfo.isNight) {
                    ImmersionBar.with(this).statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_remove_ad_night).init()
                } else {
                    if (source == 1) {
                        ImmersionBar.with(this)
                            .statusBarDarkFont(readSettingInfo.skin != 5)
                            .navigationBarColor(R.color.color_white).init()
                    } else {
                        ImmersionBar.with(this).statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_white).init()
                    }
                }
            } else {
                ImmersionBar.with(this).statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_white).init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bindViews(view)
    }

    // Builds the parameter map and logs the key as a "click" or "show" event. State and error are
    // added only when state is not -1, and platform only when it is not -1, under the key
    // "platFrom".
    fun biStat(
        key: String,
        isClick: Boolean = false,
        platform: Int = -1,
        state: Int = -1,
        error: String = ""
    ) {
        val map = HashMap<String, String>()
        map["source"] = source.toString() + ""
        map["bookId"] = bookId.toString() + ""
        if (state != -1) {
            map["state"] = state.toString() + ""
            map["error"] = error
        }
        if (platform != -1) {
            map["platFrom"] = platform.toString() + ""
        }
        val st = if (isClick) "click" else "show"
        // Example: trace "t" with key "67-1-1" gives "t_67_67-1-1", while key "67-1-2" gives
        // "67-1-1_67_67-1-2" from defaultTrace.
        val finTrace: String = if ("67-1-1" == key) trace else defaultTrace
        BiStoreEngine.getInstance().logEvent(
            key, st,
            BiStoreEngine.getInstance()
                .buildParamsWithArgs(0, finTrace + "_67_" + key, map)
        )
    }

    private fun shareTo(type: Int) {
    }

    private fun buildShareUrl(): String {
        val source = AdConfigCrypt.encryptBkWithSignature(
            EvveZaApplication.getContext(),
            "channel=" + AppHelper.getChannelId() + "&userId=" + SettingsStore.getUserId()
        )
        val dataMap = HashMap<String, String>()
        dataMap["needChapter"] = "1"
        dataMap["needRecommend"] = "0"
        dataMap[BookDetailActivity.keyBookIdMap] = bookId.toString()
        dataMap[BookDetailActivity.keyTrace] = "67-1-1"
        dataMap["shareSource"] = source
        val url =
            AppHelper.urlEncode(ActionUrl.getUrl(EvveZaApplication.getContext(), 27, dataMap))
        val post = AppHelper.urlEncode(
            "needChapter=1&needRecommend=0&bookId=" + bookId +
                    "&trace=67-1-1&shareSource=" + AppHelper.urlEncode(source)
        )
        val dataMap1 = HashMap<String, String>()
        val md5Source = SettingsStore.getUserId().toString() + "<SIGN_SALT>"
        val signData = AppUtils.md5(md5Source)
        dataMap1["signData"] = signData

        val reportUrl =
            AppHelper.urlEncode(ActionUrl.getUrl(EvveZaApplication.getContext(), 104, dataMap1))
        return "$bookWebUrl?url=$url&post=$post&signData=$signData&reportUrl=$reportUrl"
    }

    companion object {
        const val KEY_TRACE = "key_trace"

        /**
         * 默认值
         */
        const val DEFAULT_VALUE = 0

        // 分享渠道。 0-微信好友  1-微信朋友圈  2- QQ好友	3- QQ空间
        const val KEY_FROM = "key_from"
        const val KEY_BOOK_ID = "key_book_id"
        const val KEY_BOOK_NAME = "key_book_name"
        const val KEY_BOOK_DESC = "key_book_desc"
        const val KEY_BOOK_PIC = "key_book_pic"
        const val KEY_BOOK_WEB_URL = "key_book_web_url"
        const val KEY_BOOK_AUTHOR = "key_book_author"

        const val MAX_COUNT = 10
        /**
         * Packs every value into the arguments Bundle, which the fragment keeps across recreation,
         * and onCreate reads them back with the same keys. It always builds a plain ShareDialog,
         * never a subclass.
         */
        fun newInstance(
            from: Int,
            bookId: Int,
            bookName: String,
            descriptor: String,
            picUrl: String,
            webUrl: String,
            author: String,
            trace: String
        ): ShareDialog {
            val fragment = ShareDialog()
            val args = Bundle()
            args.putInt(KEY_FROM, from)
            args.putInt(KEY_BOOK_ID, bookId)
            args.putString(KEY_BOOK_NAME, bookName)
            args.putString(KEY_BOOK_DESC, descriptor)
            args.putString(KEY_BOOK_PIC, picUrl)
            args.putString(KEY_BOOK_WEB_URL, webUrl)
            args.putString(KEY_BOOK_AUTHOR, author)
            args.putString(KEY_TRACE, trace)
            fragment.arguments = args
            return fragment
        }

        /**
         * Clicks that ClickUtil reports as fast repeats for that view id are dropped, and ids
         * outside the when-block are ignored.
         */
        private fun onButtonClick(shareDialog: ShareDialog, clickView: View) {
            if (!ClickUtil.isFastDoubleClick(clickView.id)) {
                when (clickView.id) {
                    R.id.tv_share_wx_friend -> shareDialog.shareTo(0) // 微信好友
                    R.id.tv_share_wx_zone -> shareDialog.shareTo(1) // 微信朋友圈
                    R.id.tv_share_qq_friend -> shareDialog.shareTo(2) // QQ好友
                    R.id.tv_share_qq_zone -> shareDialog.shareTo(3) // QQ空间
                    R.id.tv_close -> shareDialog.dismissDialog()
                    // Book header click: log the click stat, ask the host to open this book's
                    // detail by bookId, then dismiss.
                    R.id.cl_top -> {
                        shareDialog.biStat("67-1-2", true)
                        if (shareDialog.listener != null) {
                            shareDialog.listener!!.openBookDetail(shareDialog.bookId)
                        }
                        shareDialog.dismissDialog()
                    }
                    else -> {}
                }
            }
        }
    }
}

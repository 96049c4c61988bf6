/*
 * Drives a home-screen widget that shows the last book read, or a prompt to start reading, and
 * opens ShortcutActivity when tapped. The platform callbacks (onEnabled, onUpdate, onReceive with
 * ACTION_UPDATE) all end in refreshWidgetViews, which builds the RemoteViews and pushes them to
 * every instance. The first time a widget is enabled, fetchAwardAndRefresh also asks
 * DeskTopAwardApi for a one-off VIP award once per install. That award is tracked by the
 * AppWidgetConf flag; when granted, it extends the stored VIP end time and shows a toast. onUpdate
 * also keeps the ids it is given in DefaultKV under WIDGET_ID_LIST.
 */
package com.evveza.adreader.widget.desktop

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.gallatec.multi.DataStore
import com.evveza.adreader.R
import com.evveza.adreader.activity.ShortcutActivity
import com.evveza.adreader.bean.app.WidgetAwardBean
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.bistore.SettingsStore
import com.evveza.adreader.download.BookShelfManager
import com.evveza.adreader.model.BookShelfItem
import com.evveza.adreader.model.UserVipInfo
import com.evveza.adreader.service.api.DeskTopAwardApi
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.util.ShortcutHelper
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.YYHandler
import com.evveza.common.database.DefaultKV
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.util.Util
import com.evveza.data.conf.AppWidgetConf

import java.text.SimpleDateFormat
import java.util.Date

/**
 * APP 桌面小部件提供者
 */
class AppWidget : AppWidgetProvider() {
    /**
     * The platform calls this when the first instance of this widget is placed. The award fetch
     * and refresh are handed to YYHandler.runOnUi rather than run inline.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        YYHandler.getInstance().runOnUi { fetchAwardAndRefresh(this@AppWidget, context) }

        BiStoreEngine.getInstance().logEvent("56-1-6", "show",
            BiStoreEngine.getInstance().buildParamsWithArgs(0, "",
                hashMapOf(Pair("type", "1"))))
    }

    /**
     * The platform calls this when the last instance is removed; it only logs an event.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        BiStoreEngine.getInstance().logEvent("56-1-5", "show",
            BiStoreEngine.getInstance().buildParamsWithArgs(0, "",
                hashMapOf(Pair("type", "1"))))
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        refreshWidgetViews(context)
        // Ids are appended with a trailing "*" and no check for ones already stored. For example,
        // "" plus [3, 7] gives "3*7*", and a later call with [3] gives "3*7*3*".
        var widgetIDs = DefaultKV.getInstance(context).getValue(WIDGET_ID_LIST, "")
        appWidgetIds.forEach { it ->
            widgetIDs = if (widgetIDs.isNullOrEmpty()) {
                "$it*"
            }else {
                widgetIDs + it + "*"
            }
        }
        DefaultKV.getInstance(context).putValue(WIDGET_ID_LIST, widgetIDs)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * super dispatches the standard widget broadcasts to onUpdate and the other callbacks; the
     * custom ACTION_UPDATE broadcast only triggers a redraw.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (TextUtils.equals(intent.action, ACTION_UPDATE)) {
            refreshWidgetViews(context)
        }
    }

    @SuppressLint("RemoteViewLayout", "UnspecifiedImmutableFlag")
    private fun refreshWidgetViews(context: Context) {

        // A numeric last book id that ShortcutHelper marks as still on the shelf is looked up in
        // BookShelfManager; otherwise the book is read from the "shortcut_last_book" JSON pref. If
        // the shelf lookup returns null, the JSON fallback is not tried and the empty-state branch
        // is used.
        var item: BookShelfItem? = null
        val bookId = ShortcutHelper.getInstance().lastBookId
        if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId) && ShortcutHelper.getInstance().isLastBookInShelf) {
            item = BookShelfManager.getInstance().getBookById(bookId.toInt())
        }else {
            val json = AppHelper.getStringPref("shortcut_last_book", "")
            if (!TextUtils.isEmpty(json)) {
                item = Util.Gson.fromJson(json, BookShelfItem::class.java)
            }
        }
        val remoteViews = RemoteViews(context.packageName, R.layout.app_widget)
        // 定义跳转事件
        val intent = Intent(context, ShortcutActivity::class.java)
        if (item != null) { // 有最近阅读的书籍
            // 刷新封面、书籍名、最近阅读位置
            remoteViews.setTextViewText(R.id.read_content_tv, item.bookName)
            remoteViews.setTextViewText(R.id.read_tv, "继续阅读")
            remoteViews.setTextViewText(R.id.read_position_tv, context.getString(R.string.top_read_to_chapter, ((item.chapterIndex) - item.bookId).toString()))
            remoteViews.setViewVisibility(R.id.read_position_tv, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.read_content_tv, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.to_new_content_tv, View.GONE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            if (appWidgetManager != null) {
                // The cover is loaded asynchronously, and the AppWidgetTarget applies the bitmap
                // only to the first widget id. Until it arrives, the placeholder cover shows.
                val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget::class.java))
                if (widgetIds != null && widgetIds.isNotEmpty()) {
                    Glide
                        .with(context)
                        .asBitmap()
                        .load(item.bookCover)
                        .transform(RoundedCorners(DensityUtil.dp(2f)))
                        .override(DensityUtil.dp(30f), DensityUtil.dp(40f))
                        .format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.ic_widget_book_cover)
                        .into(AppWidgetTarget(context, R.id.book_cover_iv, remoteViews, *intArrayOf(widgetIds[0])))
                }
                // These extras are set only when AppWidgetManager is available, so without it the
                // tap intent carries no bundle type.
                intent.putExtra("shortcut_bundle_type", 5)
                intent.putExtra("key_book_id", item.bookId.toString())
                intent.putExtra("key_chapter_id", item.chapterIndex.toString())
            }
        }else {
            // 没有最近阅读的书籍
            remoteViews.setImageViewResource(R.id.book_cover_iv, R.drawable.ic_widget_book_cover)
            remoteViews.setTextViewText(R.id.read_tv, context.getString(R.string.goto_read))
            remoteViews.setViewVisibility(R.id.read_content_tv, View.GONE)
            remoteViews.setViewVisibility(R.id.read_position_tv, View.GONE)
            remoteViews.setViewVisibility(R.id.to_new_content_tv, View.VISIBLE)
            // Bundle type 4 (no book) versus 5 (resume with book and chapter ids) is what
            // ShortcutActivity receives on tap.
            intent.putExtra("shortcut_bundle_type", 4)
        }
        // REORDER_TO_FRONT brings an existing ShortcutActivity to the front instead of stacking
        // another one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // 指定PendingIntent的操作
        val pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        remoteViews.setOnClickPendingIntent(R.id.root_layout, pendingIntent)
        // 更新Widget
        val widget = ComponentName(context, AppWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Updating by ComponentName applies the same views to every placed instance.
        appWidgetManager?.updateAppWidget(widget, remoteViews)
    }

    companion object {
        const val TAG = "AppWidget"
        /**
         * The broadcast action that onReceive turns into a redraw.
         */
        const val ACTION_UPDATE = "action_update"
        /**
         * DefaultKV key for the "*"-separated widget id string built in onUpdate.
         */
        const val WIDGET_ID_LIST = "widget_id_list"
        /**
         * The widget is refreshed first. The award request is made only while the AppWidgetConf
         * flag is false, and the flag is set only after a successful positive award. So a failed
         * or empty response leaves it false, and the next onEnabled asks again.
         */
        private fun fetchAwardAndRefresh(widget: AppWidget, context: Context) {
            widget.refreshWidgetViews(context)
            if (DataStore.Companion.get(AppWidgetConf::class.java).isGetWidgetAward) {
                return
            }
            val api = DeskTopAwardApi()
            api.getDeskTopAward(context,"1", object : ApiListener{
                @SuppressLint("SimpleDateFormat")
                override fun onResponse(response: ApiResponse?) {
                    if (response == null) {
                        return;
                    }
                    if (response.code!=0) {
                        return
                    }
                    // The response data is converted through WidgetAwardTypeToken so the generic
                    // conversion yields a WidgetAwardBean.
                    val dataBean = AppHelper.convertToType(response!!.data, WidgetAwardTypeToken().type) as WidgetAwardBean
                    if (dataBean.amount <= 0) {
                        return
                    }
                    val userInfoStr: String = AppHelper.getStringPref("user_vip_info", "")
                    val date = Date()
                    // The award is added to the stored VIP end time. The current time is used when
                    // no VIP info is stored or when parsing yields null.
                    if (TextUtils.isEmpty(userInfoStr)) {
                        date.setTime(System.currentTimeMillis())
                    }else {
                        val userVipInfo =
                            AppHelper.fromJsonSafe(userInfoStr, UserVipInfo::class.java) as UserVipInfo
                        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val endDate: Date? = formatter.parse(userVipInfo.vipEndTime)
                        date.time = endDate?.time?:System.currentTimeMillis()
                    }
                    var awardMills = 0L
                    // The unit picks the scale: 1 is days, 2 minutes and 3 hours. For example,
                    // amount 3 with unit 1 gives 3 × 86,400,000 = 259,200,000 ms, and amount 30
                    // with unit 2 gives 1,800,000 ms. Any other unit leaves 0, so the end time is
                    // saved unchanged and the flag is still set.
                    when(dataBean.unit) {
                        1 -> {
                            awardMills = dataBean.amount * (24 * 60 * 60 * 1000L)
                        }
                        2 -> {
                            awardMills = dataBean.amount * 60 * 1000L
                        }
                        3 -> {
                            awardMills = dataBean.amount * 60 * 60 * 1000L
                        }
                    }
                    date.time  += awardMills
                    // 存储效期
                    SettingsStore.saveUserVipEndTime(date)
                    // Setting the flag here stops later onEnabled calls from requesting the award
                    // again.
                    DataStore.Companion.get(AppWidgetConf::class.java).setIsGetWidgetAward(true)
                    YYHandler.getInstance().runOnUi { showAwardDialog(dataBean, context) }
                }

                private fun showAwardDialog(dataBean: WidgetAwardBean, context: Context) {
                    var unitStr = ""
                    when(dataBean.unit) {
                        1 -> {
                            unitStr = "天"
                        }
                        2 -> {
                            unitStr = "分钟"
                        }
                        3 -> {
                            unitStr = "小时"
                        }
                    }
                    // For an unknown unit, unitStr stays empty, so no toast and no event follow,
                    // even though the flag was already set.
                    if (unitStr.isNotEmpty()) {
                        val content = context.getString(
                            R.string.dialog_new_award_content,
                            dataBean.amount.toString(), unitStr, "VIP"
                        )

                        ToastUtil.showVipToastText(
                            context,
                            1,
                            content
                        )
                        BiStoreEngine.getInstance().logEvent("30-10-4",
                            "show",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0,"", hashMapOf(Pair("type", "2"))))
                    }
                }

                // Failures are ignored; the award flag stays false.
                override fun onFailure(code: Int, msg: String?) {

                }
            })
        }
    }

}

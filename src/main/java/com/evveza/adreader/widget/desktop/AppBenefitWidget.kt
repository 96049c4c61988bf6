/*
 * Runs a home-screen widget with two entries, each opening ShortcutActivity with a different
 * shortcut_bundle_type. One shows the last read book with its cover and a read-history line; the
 * other is a benefit entry. updateWidget rebuilds the whole RemoteViews and pushes it to every
 * placed instance. It runs from onUpdate, from the ACTION_BENEFIT_UPDATE broadcast, and from
 * fetchAward when the first instance is added. fetchAward also requests a one-time VIP award, adds
 * it to the stored VIP end time, marks it claimed in AppWidgetConf so later enables skip the
 * request, and shows a toast.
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
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.reflect.TypeToken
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
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.util.Util
import com.evveza.data.conf.AppWidgetConf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class AppBenefitWidget:AppWidgetProvider() {
    companion object {
        const val TAG = "AppBenefitWidget"
        /**
         * Custom broadcast handled in onReceive to redraw the widget outside the system's update
         * schedule.
         */
        const val ACTION_BENEFIT_UPDATE = "action_benefit_update"
    }
    @SuppressLint("RemoteViewLayout", "UnspecifiedImmutableFlag")
    private fun updateWidget(context: Context) {
        // The shelf entry is used when the last book id is numeric and still on the shelf.
        // Otherwise the JSON saved under shortcut_last_book is parsed. With neither, the default
        // cover and text are shown.
        val lastBookId = ShortcutHelper.getInstance().getLastBookId()
        var bookShelfItem: BookShelfItem? = null
        if (!TextUtils.isEmpty(lastBookId) && TextUtils.isDigitsOnly(lastBookId) && ShortcutHelper.getInstance().isLastBookInShelf()) {
            // A null result here also leads to the default branch below.
            bookShelfItem = BookShelfManager.getInstance().getBookById(lastBookId.toInt())
        } else {
            val lastBookJson = AppHelper.getStringPref("shortcut_last_book", "")
            if (!TextUtils.isEmpty(lastBookJson)) {
                bookShelfItem = Util.Gson.fromJson(lastBookJson, BookShelfItem::class.java)
            }
        }
        val views = RemoteViews(context.packageName, R.layout.app_widget_benefit)
        val intent2 = Intent(context, ShortcutActivity::class.java)
        if (bookShelfItem != null) {
            val readChapter = bookShelfItem.chapterIndex - bookShelfItem.bookId
            views.setTextViewText(R.id.tv_read_history, context.getString(R.string.widget_benefit_history_desc, readChapter.toString()))
            val appWidgetManager = AppWidgetManager.getInstance(context)
            if (appWidgetManager != null) {
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context,
                        AppBenefitWidget::class.java
                    )
                )
                // Glide loads the cover asynchronously into the first widget id only, showing the
                // placeholder until it arrives; text and click intents reach all instances through
                // updateAppWidget at the end.
                if (appWidgetIds != null && appWidgetIds.size > 0) {
                    Glide.with(context)
                        .asBitmap()
                        .load(bookShelfItem.bookCover)
                        .transform(RoundedCorners(DensityUtil.dp2px(2f)))
                        .override(DensityUtil.dp2px(30f), DensityUtil.dp2px(40f))
                        .format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.ic_widget_book_cover)
                        .into(AppWidgetTarget(context, R.id.iv_book_pic, views, appWidgetIds[0]))
                }
            }
            // Type 9 carries the book and chapter ids as strings; type 8 below carries no book.
            intent2.putExtra("shortcut_bundle_type", 9)
            intent2.putExtra("key_book_id", bookShelfItem.bookId.toString())
            intent2.putExtra("key_chapter_id", bookShelfItem.chapterIndex.toString())
        } else {
            views.setImageViewResource(R.id.iv_book_pic, R.drawable.ic_widget_book_cover)
            views.setTextViewText(R.id.tv_read_history, context.getString(R.string.widget_benefit_default_history_desc))
            intent2.putExtra("shortcut_bundle_type", 8)
        }
        // REORDER_TO_FRONT brings an existing ShortcutActivity to the front instead of stacking a
        // new instance.
        intent2.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // The distinct request codes 11 and 12 keep the two PendingIntents separate. Intents to
        // the same activity that differ only in extras would otherwise match, and
        // FLAG_UPDATE_CURRENT would overwrite one's extras with the other's. FLAG_IMMUTABLE is
        // added only from M, where it exists.
        views.setOnClickPendingIntent(
            R.id.ll_book_container,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
                context,
                11,
                intent2,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getActivity(
                context,
                11,
                intent2,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        val intent = Intent(context, ShortcutActivity::class.java)
        intent.putExtra("shortcut_bundle_type", 7)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        views.setOnClickPendingIntent(
            R.id.ll_benefit_container,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
                context,
                12,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getActivity(
                context,
                12,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Updating by ComponentName applies the same views to every placed instance of this
        // provider.
        val componentName = ComponentName(context, AppBenefitWidget::class.java)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager?.updateAppWidget(componentName, views)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * Called when the last instance is removed; logs with type 2, the same type used when
     * enabling.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val args: MutableMap<String, String> = HashMap()
        args["type"] = 2.toString()
        BiStoreEngine.getInstance().logEvent(
            "56-1-5",
            "show",
            BiStoreEngine.getInstance().buildParamsWithArgs(0, "", args)
        )
    }

    /**
     * Called when the first instance is added; fetchAward is posted to the UI handler and the
     * event is logged right away.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        YYHandler.getInstance().runOnUi {
            fetchAward(context)
        }
        val args: MutableMap<String, String> = HashMap()
        args["type"] = 2.toString()
        BiStoreEngine.getInstance().logEvent(
            "56-1-6",
            "show",
            BiStoreEngine.getInstance().buildParamsWithArgs(0, "", args)
        )
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate, onEnabled and
     * onDisabled; the custom action only triggers a redraw.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        if (TextUtils.equals(action, ACTION_BENEFIT_UPDATE)) {
            updateWidget(context)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateWidget(context)
    }

    private fun fetchAward(context: Context) {
        updateWidget(context)
        // The flag is set only after a successful grant, so failed or empty responses leave it
        // false and a later enable asks again.
        if(DataStore.get(AppWidgetConf::class.java).isGetWidgetAward) return

        DeskTopAwardApi().getDeskTopAward(context, "2", object : ApiListener {
            private fun showAward(dataBean: WidgetAwardBean, context: Context) {
                val unit = dataBean.unit
                var unitStr = ""
                // Units 1, 2 and 3 match the day, minute and hour lengths used in onResponse; any
                // other unit leaves unitStr empty, so no toast and no event.
                when (unit) {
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
                if (unitStr.isNotEmpty()) {
                    val award = context.getString(R.string.dialog_new_award_content, dataBean.amount.toString(), unitStr,"VIP")
                    ToastUtil.showVipToastText(
                        context,
                        1,
                        award
                    )
                    val paramArgs: MutableMap<String, String> = HashMap()
                    paramArgs["type"] = "3"
                    BiStoreEngine.getInstance().logEvent("30-10-4","show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", paramArgs), )
                }
            }

            @SuppressLint("SimpleDateFormat")
            override fun onResponse(response: ApiResponse?) {
                if (response == null) {
                    return
                }
                // Null or nonzero-code responses are ignored without marking the award as claimed.
                if (response.code != 0) {
                    return
                }
                val bean = AppHelper.convertToType(
                    response.data,
                    object : TypeToken<WidgetAwardBean>() {}.type
                ) as WidgetAwardBean
                // A zero or negative amount grants nothing and leaves the award unclaimed.
                if (bean.amount>0) {
                    val vipJson = AppHelper.getStringPref("user_vip_info", "")
                    val endDate = Date()
                    // Without stored VIP info the award counts from now; otherwise it extends the
                    // stored end time.
                    if (TextUtils.isEmpty(vipJson)) {
                        endDate.time = System.currentTimeMillis()
                    } else {
                        val vipInfo =
                            AppHelper.fromJsonSafe(vipJson, UserVipInfo::class.java) as UserVipInfo
                        val endDateStr = vipInfo.vipEndTime
                        endDate.time =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDateStr).time
                    }
                    var awardTime: Long = 0
                    when (bean.unit) {
                        // For example, unit 1 with amount 3 adds 3 × 86,400,000 = 259,200,000 ms;
                        // an unknown unit adds 0 but still marks the award claimed.
                        1 -> awardTime = bean.amount * (24 * 60 * 60 * 1000L)
                        2 -> awardTime = bean.amount * 60 * 1000L
                        3 -> awardTime = bean.amount * 60 * 60 * 1000L
                    }
                    endDate.time = endDate.time + awardTime
                    SettingsStore.saveUserVipEndTime(endDate)
                    // Marked claimed only after the new end time has been saved.
                    DataStore.get(AppWidgetConf::class.java).setIsGetWidgetAward(true)
                    //show award
                    YYHandler.getInstance().runOnUi {
                        showAward(bean, context)
                    }
                }
            }

            // Failures are ignored and leave the award unclaimed for a later attempt.
            override fun onFailure(code: Int, message: String?) {}
        })
    }
}

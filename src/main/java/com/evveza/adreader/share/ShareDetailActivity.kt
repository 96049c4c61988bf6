/*
 * Shows a share card for one book (cover, name, chapter, author and description) with a QR code,
 * and lets the user save the card as a JPEG into the device gallery. onCreate reads the intent
 * extras into fields and binds them to views. It then asks for a color from the cover; that color
 * is appended to the share URL, which is posted to the server, and the returned value is appended
 * to webUrl and drawn as the QR bitmap. Saving first checks storage permissions: if a request is
 * launched, a rationale popup is posted 300 ms later, and the permission result both removes that
 * popup and starts the background draw-and-insert.
 */
package com.evveza.adreader.share

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.activity.base.BaseActivity
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.bistore.SettingsStore
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.service.api.base.ApiEngine
import com.evveza.adreader.ui.bookdetail.BookDetailActivity
import com.evveza.adreader.ui.read.ReadDataManager
import com.evveza.adreader.util.AdConfigCrypt
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.AppUtils
import com.evveza.adreader.view.BookCoverWithTagView
import com.evveza.adreader.view.dlg.PermissionRationaleDialog
import com.evveza.common.ClickUtil
import com.evveza.common.YYHandler
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.permission.PermissionManager
import com.evveza.common.util.ColorByUrlListener
import com.evveza.common.util.Util
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.EnumMap
import java.util.HashMap

class ShareDetailActivity : BaseActivity() {
    companion object {
        private const val KEY_FROM = "key_from"
        private const val KEY_BOOK_ID = "key_book_id"
        private const val KEY_BOOK_NAME = "key_book_name"
        private const val KEY_BOOK_CHAPTER = "key_book_chapter"
        private const val KEY_BOOK_DESC = "key_book_desc"
        private const val KEY_BOOK_PIC = "key_book_pic"
        private const val KEY_BOOK_WEB_URL = "key_book_web_url"
        private const val KEY_BOOK_AUTHOR = "key_book_author"
        private const val KEY_TRACE = "key_trace"

        /**
         * Puts every book field into extras under the KEY_ constants. readIntentExtras reads them
         * back with the same keys, so the two must change together.
         */
        fun start(
            context: Context,
            from: Int,
            bookId: Int,
            bookName: String,
            chapter: String,
            descriptor: String,
            picUrl: String,
            webUrl: String,
            author: String,
            trace: String
        ) {
            val intent = Intent(context, ShareDetailActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_BOOK_ID, bookId)
            intent.putExtra(KEY_BOOK_NAME, bookName)
            intent.putExtra(KEY_BOOK_CHAPTER, chapter)
            intent.putExtra(KEY_BOOK_DESC, descriptor)
            intent.putExtra(KEY_BOOK_PIC, picUrl)
            intent.putExtra(KEY_BOOK_WEB_URL, webUrl)
            intent.putExtra(KEY_BOOK_AUTHOR, author)
            intent.putExtra(KEY_TRACE, trace)
            context.startActivity(intent)
        }

        @Throws(IOException::class)
        fun saveBitmap(path: String, bitmap: Bitmap): String? {
            var fileOutputStream: FileOutputStream? = null
            try {
                val file = File(
                    path + Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmssSSS")
                )
                val parentPath = file.getParentFile()
                if (parentPath != null && !parentPath.exists()) {
                    parentPath.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }

                fileOutputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                fileOutputStream.flush()
                val savedPath = file.getPath()
                return savedPath
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close()
                }
            }
            return null
        }

    }
    /**
     * Defaults to 1, the same fallback readIntentExtras uses; it is sent as from= in the QR
     * request.
     */
    var from: Int = 1
    var bookId: Int = 0
    var bookName: String = ""
    private var chapter: String = ""
    var desc: String = ""
    var picUrl: String = ""
    private var webUrl: String = ""
    var author: String = ""
    var trace: String = ""
    /**
     * Trace prefix that reportEvent uses for every event key except "67-1-1".
     */
    private var defTrace = "67-4-1"

    private var popupWindow: PopupWindow? = null
    /**
     * Starts as the URL-encoded black color and is replaced by the encoded cover color in
     * loadCoverColor before the QR request is built.
     */
    private var bgColor: String? = AppHelper.urlEncode("#000000")
    private lateinit var rootView: View
    /**
     * Created in readIntentExtras, posted on rootView by saveToAlbum and removed by dismissPopup.
     * Both calls must use this same instance, or the removal has no effect.
     */
    private var runnable: Runnable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_detail_qr)
        rootView = findViewById(R.id.cl_root)
        // A tap on the root layout closes the screen, as the close button does.
        rootView.setOnClickListener {
            finish()
        }
        // Deletes the direct entries of the umeng_cache folder under the app's external files
        // directory each time the screen is created. File.delete leaves non-empty subdirectories
        // in place.
        clearUmengCache()
        // Must run before bindBookInfo and loadCoverColor, which read the fields filled here, and
        // before saveToAlbum, which posts the runnable created here.
        readIntentExtras()
        bindBookInfo()
        loadCoverColor()
        bindShareClicks()
        // Uses the defaults isClick=false and platform=-1, so this is logged as a "show" event
        // with no platFrom entry.
        reportEvent("67-4-1")
    }

    override fun onResume() {
        super.onResume()
        // Matches the night mask and the navigation bar color to the reader's night setting. A
        // null setting leaves both unchanged, and any exception is only printed so that resuming
        // continues.
        try {
            val readSetting = ReadDataManager.getInstance().readSettingInfo
            readSetting?.apply {
                findViewById<View>(R.id.night_mask).setVisibility(
                    if (this.isNight) View.VISIBLE else View.GONE
                )
                ImmersionBar.with(this@ShareDetailActivity).reset()
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .navigationBarColor(
                        if (this.isNight) R.color.readMenu
                        else R.color.color_white
                    )
                    .init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindBookInfo() {
        val cover: BookCoverWithTagView = findViewById(R.id.bt_cover)
        cover.hideClickArea()
        cover.loadCover(picUrl)
        findViewById<TextView>(R.id.tv_book_name).text = bookName
        findViewById<TextView>(R.id.tv_chapter).text = chapter
        findViewById<TextView>(R.id.tv_book_author).text = author
        findViewById<TextView>(R.id.tv_share).text = desc
    }

    private fun readIntentExtras() {
        this.intent.apply {
            from = getIntExtra(KEY_FROM, 1)
            bookId = getIntExtra(KEY_BOOK_ID, 0)
            // getStringExtra returns null for a missing key, and toString() turns that into the
            // text "null", which is then shown in the views.
            bookName = getStringExtra(KEY_BOOK_NAME).toString()
            desc = getStringExtra(KEY_BOOK_DESC).toString()
            chapter = getStringExtra(KEY_BOOK_CHAPTER).toString()
            picUrl = getStringExtra(KEY_BOOK_PIC).toString()
            webUrl = getStringExtra(KEY_BOOK_WEB_URL).toString()
            trace = getStringExtra(KEY_TRACE).toString()
            author = getStringExtra(KEY_BOOK_AUTHOR).toString()
        }
        runnable = Runnable {
            showPermissionPopup()
        }
    }

    private fun loadCoverColor() {
        // The QR request starts only inside this callback, so the QR image stays empty until a
        // color has been reported. The data is the full share URL followed by &bgColor=<encoded
        // color>&from=<from>&platform=4.
        Util.getColorByUrl(EvveZaApplication.getContext(), picUrl, object :
            ColorByUrlListener {
            override fun onGetColor(color: String) {
                bgColor = AppHelper.urlEncode(color)
                val json = buildShareUrl() + "&bgColor=" + bgColor + "&from=" + from + "&platform=4"
                requestQrCode(json)
            }
        })
    }

    private fun bindShareClicks() {
        findViewById<View>(R.id.tv_share_wx_friend).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_wx_zone).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_qq_friend).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_qq_zone).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_phone_album).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_close).setOnClickListener(clickListener)
    }

    /**
     * Posts the string as the form field data to action URL 110. On failure, the QR view is hidden
     * and a toast is shown on the UI thread. On code 0, the content becomes
     * webUrl?unique=<response data>. The bitmap is encoded on the callback's thread and only
     * setImageBitmap is moved to the UI thread. Any other code leaves the view unchanged.
     */
    private fun requestQrCode(json: String) {
        val params = HashMap<String, String>().apply {
            put("data", json)
        }
        ApiEngine.postFormASyncWithTag(
            "",
            ActionUrl.getUrl(EvveZaApplication.getContext(), 110, params),
            params,
            object : ApiListener {
                override fun onFailure(code: Int, message: String) {
                    YYHandler.getInstance().runOnUi {
                        findViewById<AppCompatImageView>(R.id.iv_qr).setVisibility(View.GONE)
                        showToast("生成二维码失败")
                    }
                }

                override fun onResponse(response: ApiResponse) {
                    if (response.code == 0) {
                        val iv_qr: AppCompatImageView = findViewById(R.id.iv_qr)
                        val content = "$webUrl?unique=" + response.data
                        val bitmap: Bitmap? = createQrBitmap(content)
                        YYHandler.getInstance().runOnUi {
                            iv_qr.setImageBitmap(bitmap)
                        }
                    }
                }
            }, false
        )
    }

    /**
     * Repeated fast taps on the same view id are dropped by ClickUtil. The four share buttons pass
     * platform indexes 0 to 3, the album button saves the card, and the close button finishes.
     */
    val clickListener = View.OnClickListener { v ->
        if (ClickUtil.isFastDoubleClick(v.id)) {
            return@OnClickListener
        }
        val id = v.id
        if (id == R.id.tv_share_wx_friend) {
            shareToPlatform(0)
        } else if (id == R.id.tv_share_wx_zone) {
            shareToPlatform(1)
        } else if (id == R.id.tv_share_qq_friend) {
            shareToPlatform(2)
        } else if (id == R.id.tv_share_qq_zone) {
            shareToPlatform(3)
        } else if (id == R.id.tv_share_phone_album) {
            saveToAlbum()
        }
        else if (id == R.id.tv_close) {
            finish()
        }
    }

    private fun saveToAlbum() {
        // true means a permission request has just been launched. The popup is shown 300 ms later,
        // and onRequestPermissionsResult removes it and continues the save. false means no request
        // was needed, so saving starts at once.
        if (requestStoragePermissions()) {
            //正在申请权限，稍后展示权限说明弹窗
            rootView.postDelayed(runnable, 300)
        } else {
            saveImageInBackground()
        }
    }


    private fun saveImageInBackground() {
        // Logs a click for platform 4 before the save work is queued at IMMEDIATE priority on the
        // background executor.
        reportEvent("67-4-2", true, 4)
        val executorSupplier: DefaultExecutorSupplier = DefaultExecutorSupplier.getInstance()
        executorSupplier.forBackgroundTasks().submit(object : PriorityRunnable(Priority.IMMEDIATE) {
            override fun run() {
                saveBitmapToAlbum()
            }
        })
    }

    /**
     * 保存图片
     */
    private fun saveBitmapToAlbum() {
        // Runs on a background thread, so toasts and finish() are posted to the UI thread. The
        // content view is drawn at 0.7 scale in RGB_565, which has no alpha channel; a 1000x1500
        // view gives a 700x1050 bitmap.
        var result: Bitmap? = null
        try {
            val rootView = findViewById<View>(R.id.cl_content_view)
            result = drawViewToBitmap(rootView, Bitmap.Config.RGB_565, 0.7F)
            //创建uri
            val uri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            if (uri != null) {
                contentResolver.openOutputStream(uri).use { outputStream ->
                    if (result!!.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                        showToastOnUi("保存成功")
                        YYHandler.getInstance().runOnUi {
                            finish()
                        }
                    } else {
                        showToastOnUi("保存失败")
                    }
                }
                // Below API 30, a media-scan broadcast is sent for the file path resolved from the
                // new URI. For a non-null URI, resolveImagePath falls back to a built path rather
                // than returning null.
                if (Build.VERSION.SDK_INT < 30) {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val path = resolveImagePath(uri, null, null)
                    val file: File = File(path!!)
                    val contentUri = Uri.fromFile(file)
                    intent.setData(contentUri)
                    activity.sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            showToastOnUi("保存失败")
        } finally {
            // Recycled only after compress has finished writing, whether the save succeeded or
            // failed.
            result?.recycle()
        }
    }

    private fun showToastOnUi(msg: String) {
        YYHandler.getInstance().runOnUi {
            showToast(msg)
        }
    }

    /**
     * 将已完成布局的View按比例绘制成Bitmap
     */
    private fun drawViewToBitmap(
        view: View,
        config: Bitmap.Config = Bitmap.Config.RGB_565,
        scale: Float
    ): Bitmap {
        // An unlaid view has no size to measure from, so it is rejected before a bitmap is
        // allocated.
        if (!ViewCompat.isLaidOut(view)) {
            throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
        }
        // Scaled sizes are truncated: a 333 px width at 0.7 gives 233 px.
        val bitmap = Bitmap.createBitmap((view.width * scale).toInt(), (view.height * scale).toInt(), config)
        val canvas = Canvas(bitmap)
        // The scroll offset is undone first, and the scale is then applied to everything the view
        // draws.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        canvas.scale(scale, scale)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 权限请求
     */
    private fun requestStoragePermissions(): Boolean {
        // Below API 23 there are no runtime permissions, so nothing is requested and false is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        val permissions =
            PermissionManager.getNeedStoragePermissions(EvveZaApplication.getContext())
        // When no permissions are returned, no request is made and the caller saves directly.
        if (permissions == null || permissions.isEmpty()) {
            return false
        }
        // The result comes back through this activity's onRequestPermissionsResult.
        PermissionManager.requestPermissions(permissions, this)
        return true
    }


    private fun clearUmengCache() {
        val imageCache = File(getExternalFilesDir(null).toString() + "/umeng_cache/")
        //清除友盟缓存
        if (imageCache.isDirectory) {
            val files = imageCache.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    file.delete()
                }
            }
        }
    }

    /**
     * The popup is the screen width minus 40dp wide and is shifted 20dp right, leaving a 20dp gap
     * on each side. The y offset moves it up from the bottom of rootView by the screen height less
     * 60dp; on a 2400 px screen at density 3, that is 180 - 2400 = -2220.
     */
    private fun showPermissionPopup() {
        activity?.apply {
            val popWidth: Int = Util.Size.getScreenWidth() - Util.Size.dp2px(40f)
            popupWindow = PopupWindow(
                View.inflate(this, R.layout.pop_layput_permission, null),
                popWidth,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
            )
            // Being focusable, the popup takes touch and key input, and outside touches are not
            // passed through.
            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow!!.setAnimationStyle(R.style.PopupWindowAnimStyle)
            //设置这个PopupWindow是否可以获得焦点
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = false
            popupWindow!!.showAsDropDown(
                rootView,
               Util.Size.dp2px(20f),
                Util.Size.dp2px(60f)-Util.Size.getScreenHeight(),
                Gravity.NO_GRAVITY
            )
        }
    }

    /**
     * Removes the pending runnable first, so that a popup not yet shown cannot appear after the
     * result. It is safe to call when no popup exists, because the field is null-checked and
     * cleared.
     */
    private fun dismissPopup() {
        rootView.removeCallbacks(runnable)
        popupWindow?.apply {
            dismiss()
            popupWindow = null
        }
    }

    /**
     * 按1/4采样从文件解码图片
     */
    private fun decodeSampledBitmap(path: String): Bitmap? {
        // inSampleSize 4 quarters each dimension, so a 2000x1600 file decodes to about 500x400, a
        // sixteenth of the pixels. Returns null when the file is missing or decoding fails.
        val options = BitmapFactory.Options()
        options.inSampleSize = 4
        var bitmap: Bitmap? = null
        var stream: FileInputStream? = null
        try {
            stream = FileInputStream(path)
            bitmap = BitmapFactory.decodeFileDescriptor(stream.fd, null, options)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: Exception) {
                }
            }
        }
        return bitmap
    }

    private fun resolveImagePath(
        uri: Uri?,
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ): String? {
        // File URIs, and URIs without a scheme, use their own path. Content URIs read the DATA
        // column of the first row. Other schemes keep the empty initial value and go straight to
        // the fallback.
        if (uri == null) {
            return null
        }
        var path: String? = ""
        when (uri.scheme) {
            null, "file" -> {
                path = uri.path
            }

            "content" -> {
                val cursor = contentResolver.query(
                    uri, arrayOf(MediaStore.Images.Media.DATA),
                    selection, selectionArgs, null
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex)
                        }
                    }
                    cursor.close()
                }
            }
            else -> {
            }
        }
        if (TextUtils.isEmpty(path)) {
            val url: String = uri.toString()
            val lastIndex = url.lastIndexOf("/")
            val fileName = url.substring(lastIndex)

            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(directory, fileName)
            if (file.exists()) {
                path = file.absolutePath
            } else {
                // 保存的文件地址
                val tarUri =
                    File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
                path = tarUri.absolutePath
            }
        }
        return path
    }


    /**
     * 根据二维码内容生成二维码
     * @param url           二维码内容
     * @return              二维码Bitmap
     */
    private fun createQrBitmap(url: String?): Bitmap? {
        // 设置二维码相关配置
        val hintsMap =
            EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // Error correction level H lets the code survive the most damage of the ZXing levels, and
        // margin 0 removes the quiet-zone border. The bitmap is 58dp square in pixels.
        hintsMap.put(EncodeHintType.CHARACTER_SET, "utf-8") // 字符转码格式设置
        hintsMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H) // 容错级别设置
        hintsMap.put(EncodeHintType.MARGIN, 0) // 空白边距设置
        //构建二维码
        return encodeQrCode(url, AppHelper.dpToPxInt(58f), hintsMap)
    }

    /**
     * 生成二维码
     * @param content       二维码内容
     * @param size          二维码大小
     * @param hintsMap      二维码配置
     * @return              二维码Bitmap
     */
    private fun encodeQrCode(
        content: String?,
        size: Int,
        hintsMap: Map<EncodeHintType, Any>?
    ): Bitmap? {
        //编码矩阵
        var bitMatrix: BitMatrix? = null
        var bitmap: Bitmap? = null
        try {
            // The writer scales its modules to fill the requested size, so the matrix is size by
            // size.
            bitMatrix = com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hintsMap)
            val pixels = IntArray(size * size)
            // Pixels are stored row by row at index y*size+x; at size 174, pixel (3,2) is at 351.
            // Set modules become opaque black (ARGB 0xFF000000), and the rest become 0, which is
            // transparent, so the layout background shows through.
            for (y in 0 until size) {
                for (x in 0 until size) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = -0x1000000
                    } else {
                        pixels[y * size + x] = 0
                    }
                }
            }

            bitmap = Bitmap.createBitmap(
                size,
                size,
                Bitmap.Config.ARGB_8888
            )
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        } catch (e: Exception) {
            // On any encoding exception, the message is logged and null is returned, so iv_qr gets
            // a null image.
            com.king.zxing.util.LogUtils.w(e.message)
        }
        return bitmap
    }


    /**
     * 获取分享URL
     */
    private fun buildShareUrl(): String {
        //签名
        val shareSign: String = AdConfigCrypt.encryptBkWithSignature(
            EvveZaApplication.getContext(),
            "channel=" + AppHelper.getChannelId() + "&userId=" + SettingsStore.getUserId()
        )

        // Builds the book detail URL for action 27 with the book id, trace 67-1-1 and the signed
        // share source. The whole URL is URL-encoded so that its own & and = do not split the
        // outer query string.
        val params = HashMap<String, String>()
        params["needChapter"] = "1"
        params["needRecommend"] = "0"
        params[BookDetailActivity.keyBookIdMap] = bookId.toString()
        params[BookDetailActivity.keyTrace] = "67-1-1"
        params["shareSource"] = shareSign
        val finalUrl = AppHelper.urlEncode(
            ActionUrl.getUrl(EvveZaApplication.getContext(), 27, params)
        )

        // Repeats the same parameters as a plain string, with shareSign encoded once inside it and
        // the whole string encoded again. In the result, shareSign is therefore double-encoded.
        var postString: String? =
            "needChapter=1&needRecommend=0&bookId=$bookId&trace=67-1-1&shareSource=${AppHelper.urlEncode(shareSign)}"
        postString = AppHelper.urlEncode(postString)
        val paramsSign = HashMap<String, String>()
        // MD5 of the user id followed by a fixed suffix. It is sent both as the signData parameter
        // of the action 104 report URL and as a top-level parameter.
        val sign: String = AppUtils.md5(SettingsStore.getUserId().toString() + "YOUR_SIGN_SALT")
        paramsSign["signData"] = sign

        val url: String = AppHelper.urlEncode(
            ActionUrl.getUrl(EvveZaApplication.getContext(), 104, paramsSign)
        )

        // The result is webUrl?url=<enc>&post=<enc>&signData=<md5>&reportUrl=<enc>; loadCoverColor
        // then appends bgColor, from and platform.
        val newUrl: String = "$webUrl?url=$finalUrl&post=$postString&signData=$sign&reportUrl=$url"

        return newUrl
    }

    fun reportEvent(
        eventKey: String,
        isClick: Boolean = false,
        platform: Int = -1,
        state: Int = -1,
        error: String = ""
    ) {
        // state and error are added only when state is not -1, and platFrom only when platform is
        // not -1. The action is "click" or "show". For eventKey "67-4-2", the trace key is
        // "67-4-1_67_67-4-2"; only "67-1-1" uses the trace from the intent.
        val map = java.util.HashMap<String, String>()
        map["bookId"] = "$bookId"
        if (state != -1) {
            map["state"] = "$state"
            map["error"] = error
        }
        if (platform != -1) {
            map["platFrom"] = "$platform"
        }
        val action = if (isClick) "click" else "show"
        val bookTrace = if("67-1-1".equals(eventKey)) trace else defTrace
        val param =
            BiStoreEngine.getInstance().buildParamsWithArgs(0, "${bookTrace}_67_$eventKey", map)
        BiStoreEngine.getInstance().logEvent(eventKey, action, param)
    }

    override fun finish() {
        super.finish()
        // The slide-down exit animation is applied to every close path: the root tap, the close
        // button and a successful save.
        overridePendingTransition(0, R.anim.anim_activity_out_to_down);
    }

    private fun shareToPlatform(from: Int) {
        // 暂不支持分享到第三方平台
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Removes the pending runnable or the visible popup, unless the activity is already
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing) {
            dismissPopup()
        }
        // A grant starts the background save. Otherwise a rationale dialog is shown: confirm calls
        // requestStoragePermissions directly, so no popup is posted this time, and its result
        // comes back here again. Cancel does nothing and the screen stays open.
        if (PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            saveImageInBackground()
        } else {
            val rationaleDialog = PermissionRationaleDialog()
            rationaleDialog.setListener(object :
                PermissionRationaleDialog.PermissionRationaleListener {
                override fun onConfirm() {
                    rationaleDialog.dismiss()
                    requestStoragePermissions()
                }

                override fun onCancel() {}
            })
            rationaleDialog.show(
                supportFragmentManager,
                PermissionRationaleDialog::class.java.simpleName
            )
        }
    }

}

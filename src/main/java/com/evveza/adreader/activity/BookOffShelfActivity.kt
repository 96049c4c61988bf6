/*
 * Shows a screen that tells the user a book is off the shelf. getLayoutId supplies its layout, and
 * initViews binds the title and back button, sets the title from a string resource and makes the
 * back button close the screen. Callers open it through launch with any Context.
 */
package com.evveza.adreader.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.evveza.adreader.R
import com.evveza.adreader.ui.base.BaseActivityKt

class BookOffShelfActivity : BaseActivityKt() {
    private var backButton: AppCompatImageButton? = null
    private var titleView: AppCompatTextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_book_off_shelf
    }

    override fun initViews() {
        // 初始化视图
        titleView = findViewById(R.id.title_tv)
        backButton = findViewById(R.id.back_btn)

        // 设置标题文本
        titleView?.text = getString(R.string.book_already_off)

        // 设置返回按钮点击事件
        backButton?.setOnClickListener { view -> onBackClicked(this, view) }
    }

    companion object {

        /**
         * Starts the screen with a plain explicit intent that carries no extras or flags.
         */
        fun launch(context: Context) {
            val intent = Intent(context, BookOffShelfActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The click listener passes the current instance as activity, so finish closes only this
     * screen.
     */
    private fun onBackClicked(activity: BookOffShelfActivity, view: View?) {
        // 结束当前Activity
        activity.finish()
    }
}

/*
 * Mutable holder for page content, title, book and chapter ids, page percent and push state, which
 * default to empty or zero.
 */
package com.evveza.adreader.ui.read.tip

data class NextPageContentBean (
        //内容
        var content: String = "",
        //标题
        var title: String = "",
        var bookId: String = "",
        var curChapterId: String = "",
        var nextChapterId: String = "",
        var curPagePercent: Int = 0,
        var pushState: Int = 0
)

/*
 * Map holding one entry: the chapter's id stored as a string.
 */
package com.evveza.adreader.ui.read.readPage.paging

class ChapterBiData(g: TxtChapter) : HashMap<String?, String?>() {
    init {
        put("chapterId", "" + g.chapterId)
    }
}

/*
 * One search history entry with its text, an icon type and a book id.
 */
package com.evveza.adreader.ui.search.model

class SearchHistoryItem(val content: String, val type: Int, val bookId: Int)

/*
 * Supplies a chapter list through one method, with the same signature CatalogListener declares.
 */
package com.evveza.adreader.catalog;

import com.evveza.adreader.bean.chapter.ChapterInfo;

import java.util.List;

public interface ChapterListSource {

    List<ChapterInfo> getChapterList();
}

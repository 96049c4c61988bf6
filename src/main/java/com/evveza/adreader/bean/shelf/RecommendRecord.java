package com.evveza.adreader.bean.shelf;

/**
 * Today's (simpleData, yyyy-MM-dd) shelf recommendation pop-ups: how many were shown and the book
 * and activity ids exposed, each list comma separated.
 */
public class RecommendRecord {

    public String simpleData;
    public int count;
    public String exposeBookIds;
    public String exposeActivityCfgIds;

    public void addBook(int bookId) {
        exposeBookIds = join(exposeBookIds, bookId);
    }

    public void addActive(int id) {
        exposeActivityCfgIds = join(exposeActivityCfgIds, id);
    }

    private static String join(String ids, int id) {
        return ids == null || ids.isEmpty() ? String.valueOf(id) : ids + "," + id;
    }
}

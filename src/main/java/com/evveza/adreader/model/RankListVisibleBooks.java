/*
 * Tracks which books of a ranked list are already in a set for a given trace string, along with
 * the list's scroll position values.
 */
package com.evveza.adreader.model;

import com.evveza.adreader.bistore.BiStoreEngine;

import java.util.HashSet;
import java.util.Set;

public class RankListVisibleBooks {

    private static final String TAG = "RankListVisibleBooks";
    /**
     * All three position fields start at -1 until their setters run.
     */
    private int firstVisibleItem = -1;
    private int visibleItemCount = -1;
    private int totalItemCount = -1;
    private String mTrace;

    /**
     * A HashSet, so adding the same book id twice keeps only one entry.
     */
    private Set<Integer> bookSet = new HashSet<>();

    public RankListVisibleBooks(String trace) {
        this.mTrace = trace;
    }

    public void addBook(int bookId){

        if(bookSet == null){
            bookSet = new HashSet<>();
        }

        bookSet.add(bookId);
    }

    /**
     * Logs a "33-8-2" show event built from this book id and mTrace when the id is absent from the
     * set; it does not add the id, so repeated calls keep logging until addBook is called.
     */
    public void checkBook(int bookId){

        if(bookSet == null){
            bookSet = new HashSet<>();
        }

        if(!bookSet.contains(bookId)){
            BiStoreEngine.getInstance().logEvent("33-8-2","show",BiStoreEngine.getInstance().buildParams(bookId,mTrace,""));
        }
    }

    public void clearBookSet(){
        if(bookSet == null){
            bookSet = new HashSet<>();
        }
        try {
            bookSet.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }


}

package com.evveza.adreader.util;

/**
 * A click on a list item, given the item and its position.
 */
public interface OnItemClickListener2<T> {

    void onItemClick(T item, int position);
}

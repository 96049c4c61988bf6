package com.evveza.adreader.viewHolder.bookVault;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the book vault filter list: the condition header (list holds its condition beans),
 * a book (list holds its one search bean), the load-error row or the end tips row.
 */
public class BookVaultConditionRenderObject {
    /** The row type, as the activity numbers them. */
    public int type;
    /** The sort the list was loaded with; a book row shows the matching figure. */
    public String orderBy;
    /** The trace prefix handed on when a book row is tapped. */
    public String prefix;
    public List<Object> list = new ArrayList<>();
}

package com.evveza.sea.ad.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide pool of inflated views, keyed by layout resource id. Views handed out are removed
 * from the pool, so one view is never given to two callers.
 */
public class ViewRecycler {

    static final ViewRecycler instance = new ViewRecycler();

    public static ViewRecycler getInstance(){
        return instance;
    }

    final Map<Integer, List<View>> viewPool = new HashMap<>();

    private ViewRecycler(){
    }

    /**
     * Reuses the oldest pooled view for this layout if one exists; otherwise inflates a new one
     * without a parent. Also registers an empty list for the layout, which recycleView depends on.
     */
    public View obtainView(Context context, int layout) {
        List<View> views = viewPool.get(layout);
        if (views != null && views.size() > 0) {
            return views.remove(0);
        }
        if (views == null) {
            views = new ArrayList<>();
            viewPool.put(layout, views);
        }
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    /**
     * Throws NullPointerException unless obtainView was called earlier for the same layout, since
     * only obtainView creates the list.
     */
    public void recycleView(int layout, View view) {
        List<View> views = viewPool.get(layout);
        views.add(view);
    }

}

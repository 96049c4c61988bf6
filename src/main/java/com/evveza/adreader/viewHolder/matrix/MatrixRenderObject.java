package com.evveza.adreader.viewHolder.matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Render data for one row of the partner-app list: its view type (item, tips footer or load
 * error), the entries it shows (an item row shows the first) and the trace prefix of its clicks.
 */
public class MatrixRenderObject {
    public int type = -1;
    public String prefix = "";
    public List<Object> list = new ArrayList<>();
}

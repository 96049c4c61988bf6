package com.evveza.common.adapter;

/**
 * Marker for the host a RecyclerAdapter passes to its rows; each screen extends it with the
 * callbacks its rows need.
 */
public interface IBaseListener {
}

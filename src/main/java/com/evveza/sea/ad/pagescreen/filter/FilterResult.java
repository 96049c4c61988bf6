/*
 * A small value that carries a filter's verdict; every ContentFilter call builds and returns a new
 * one.
 */
package com.evveza.sea.ad.pagescreen.filter;

/**
 * 过滤器结果反馈
 */
public class FilterResult {

    /**
     * 是否过滤
     */
    public boolean filtered;
    /**
     * 是否是用户设置的无返回生效时间过滤，而且还未到达生效时间
     */
    public boolean userConfig;

    public FilterResult(boolean filtered, boolean userConfig) {
        this.filtered = filtered;
        this.userConfig = userConfig;
    }
}

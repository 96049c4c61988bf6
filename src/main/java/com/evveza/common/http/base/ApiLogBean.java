package com.evveza.common.http.base;

import java.util.Map;

/**
 * What a request logs about itself: its url and parameters, passed along as the request's log
 * parameters and handed back with its result.
 */
public class ApiLogBean {

    public String url;
    public Map<String, String> params;

    public ApiLogBean(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }
}

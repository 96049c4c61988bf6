package com.evveza.common.http.base;

/**
 * Callback of an API request: onResponse with the parsed response (whose code tells the
 * server's result), onFailure when the request itself failed (code -1 for a network error).
 */
public interface ApiListener {

    void onFailure(int code, String msg);

    void onResponse(ApiResponse response);
}

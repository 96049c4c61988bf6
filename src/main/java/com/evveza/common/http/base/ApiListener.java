package com.evveza.common.http.base;

/**
 * Callback of an API request: onResponse with the parsed envelope when the server answered,
 * onFailure with the HTTP or transport error otherwise.
 */
public interface ApiListener {
    void onResponse(ApiResponse response);

    void onFailure(int code, String msg);
}

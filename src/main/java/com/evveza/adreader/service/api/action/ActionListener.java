package com.evveza.adreader.service.api.action;

/** Result of a request that the Api classes hand back already parsed: a code (0 = success) and its data. */
public interface ActionListener {
    void onResponse(int code, Object data);
}

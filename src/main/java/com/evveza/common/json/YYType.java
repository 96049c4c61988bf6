package com.evveza.common.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: new YYType&lt;List&lt;Foo&gt;&gt;() {}.getType() gives List&lt;Foo&gt;.
 */
public class YYType<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

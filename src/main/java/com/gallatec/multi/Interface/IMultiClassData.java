package com.gallatec.multi.Interface;

/**
 * A conf table that extends a bean: saveByObj stores every field of the given bean.
 */
public interface IMultiClassData<T> {
    void saveByObj(T obj);
}

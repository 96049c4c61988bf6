package com.store.multi.Interface;

/**
 * A collection that writes itself back to its table key whenever it changes.
 */
public interface IMultiCollection {
}

package com.evveza.common.base;

/**
 * View side of a contract; the presenter hands itself to the view through setPresenter.
 */
public interface BaseContractView<T> {

    void setPresenter(T presenter);
}

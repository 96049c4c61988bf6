/*
 * Common base that lets each sign style fill the welfare view from one model.
 */
package com.evveza.adreader.ui.main.welfare;

public abstract class SignStyleBinder {
    abstract void bind(BookWelfareView ui, SignWelfareModel model, boolean isSign);
}

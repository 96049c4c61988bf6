/*
 * Base for template ads: adds view type, layout, factory and placement tracking to BaseResponse.
 * useState drives the status checks: 0 means unused, anything above 0 means used, and exactly 2
 * means rendered. A reservedPosition of 0 means not reserved. reset clears use state, view type
 * and reserved position, but keeps layout, factory and child index.
 */
package com.evveza.sea.ad.core.response.base.template;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.base.BaseResponse;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

/**
 * 模板广告
 */
public abstract class TemplateResponse<T> extends BaseResponse<T> implements TemplateRenderer {

  protected int viewType;
  protected int useState;
  protected int reservedPosition = 0;
  public ViewGroup container;
  public NativeViewFactory factory;
  int childrenIndex = 0;
  int layout = 0;
  public TemplateResponse(T nativeAd, AdSlot adSlot) {
    super(nativeAd, adSlot);
  }

  @Override
  public void setLayout(int layout){
    this.layout = layout;
  }

  @Override
  public int getLayout(){
    return layout;
  }

  @Override
  public void setType(int type){
    this.viewType = type;
  }

  @Override
  public void setFactory(NativeViewFactory factory){
    this.factory = factory;
  }

  @Override
  public int getType(){
    return viewType;
  }

  @Override
  public boolean isReserved() {
    return reservedPosition != 0;
  }

  @Override
  public int getReservedPosition() {
    return reservedPosition;
  }

  @Override
  public boolean isRendered() {
    return useState == 2;
  }

  @Override
  public int getUseState() {
    return useState;
  }

  @Override
  public void setUseState(int state) {
    this.useState = state;
  }

  @Override
  public boolean isSameAd(TemplateRenderer response) {
    if (response == null) {
      return false;
    }
    // Two renderers match when the placement ids from their getInfo are equal; a null id on this
    // side throws NullPointerException.
    return getInfo().getPlacementId().equals(response.getInfo().getPlacementId());
  }

  @Override
  public boolean isUsed() {
    return useState > 0;
  }

  @Override
  public int getChildrenIndex() {
    return childrenIndex;
  }

  @Override
  @CallSuper
  public void destroy() {
    // Only drops the native ad reference; overriding subclasses must call super, as @CallSuper
    // requires.
    nativeAd = null;
  }

  @Override
  public void reset() {
    useState = 0;
    viewType = 0;
    reservedPosition = 0;
  }

  @Override
  public ViewGroup createView(Context context) {
    // Returns null unless a subclass overrides it.
    return null;
  }

  @Override
  public void setReservedPosition(int position) {
    this.reservedPosition = position;
  }

  @Override
  public void setChildrenIndex(int position) {
    childrenIndex = position;
  }

  @Override
  public boolean canRefresh() {
    // Template responses report that they cannot refresh unless a subclass overrides this.
    return false;
  }
}

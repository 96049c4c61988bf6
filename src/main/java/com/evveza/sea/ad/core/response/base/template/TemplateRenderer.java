/*
 * Adds template rendering to AdContainer. setLayout, setType and setFactory configure the view
 * that createView builds. The reserved position, child index and use state record where the ad is
 * placed and whether it has been used or rendered.
 */
package com.evveza.sea.ad.core.response.base.template;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

public interface TemplateRenderer extends AdContainer {

  void setLayout(int layout);

  int getLayout();

  void setType(int type);

  int getType();

  void setFactory(NativeViewFactory factory);

  ViewGroup createView(Context context);

  boolean isReserved();

  /** 预留位置 */
  int getReservedPosition();

  /** 设置预留位置 */
  void setReservedPosition(int position);

  /** 是否已经被渲染 */
  boolean isRendered();
  /** 是否可以刷新 */
  boolean canRefresh();
  /** 使用状态 */
  int getUseState();
  /** 设置使用状态 */
  void setUseState(int state);
  /** 判断是否与该Response是相同 */
  boolean isSameAd(TemplateRenderer response);

  /** 子view的position */
  int getChildrenIndex();

  /** 设置子view的position */
  void setChildrenIndex(int position);

  /** 是否被使用 */
  boolean isUsed();

  void reset();
}

/*
 * Holds the views of one paging layout: its containers, the page view, the two side icons and a
 * shadow view, assigned from outside.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PagingViewHolder {

    public ViewGroup topContainer, bottomContainer;
    public ViewGroup headerContainer;
    public ViewGroup footerContainer;
    public ViewGroup menuContainer;
    public ViewGroup adContainer;
    public ViewGroup tipContainer;
    public ViewGroup contentContainer;
    public PageView pageView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public View shadowView;
}

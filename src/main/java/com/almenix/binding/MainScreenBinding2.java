/*
 * Abstract base for a main screen binding. It keeps the refresh button, the recycler and list
 * views, the toolbar, the footer, the loading indicator and the animation view passed to its
 * constructor, plus an included AppBarMainBinding. Three presenter slots, mListItem, mMainItem and
 * mSecondaryItem, belong to the abstract setters that a concrete binding implements.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.viewmodel.ChannelLinksModel;
import com.almenix.viewmodel.SocialChannelPresenter;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class MainScreenBinding2 extends ViewDataBinding {
  public final ImageButton refreshButton;

  public final RecyclerView recyclerView;

  public final RelativeLayout toolbar;

  public final ListView listView;

  public final AVLoadingIndicatorView loadingIndicator;

  public final LottieAnimationView animationView;

  public final RelativeLayout footer;

  /**
   * Filled through setSocialChannelPresenter.
   */
  protected SocialChannelPresenter mListItem;

  public final AppBarMainBinding mRowBinding;

  /**
   * Filled through setToolbarPresenter; mSecondaryItem below is filled through
   * setChannelLinksModel.
   */
  protected ToolbarPresenter mMainItem;

  protected ChannelLinksModel mSecondaryItem;

  protected MainScreenBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton refreshButton, RecyclerView recyclerView, RelativeLayout toolbar, ListView listView, AVLoadingIndicatorView loadingIndicator, LottieAnimationView animationView, RelativeLayout footer, AppBarMainBinding mRowBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.listView = listView;
    this.loadingIndicator = loadingIndicator;
    this.animationView = animationView;
    this.footer = footer;
    this.mRowBinding = mRowBinding;
    // Registers the included row binding as contained in this one, so the library treats it as a
    // child of this binding rather than a standalone one.
    setContainedBinding(this.mRowBinding);
  }

  public abstract void setSocialChannelPresenter(SocialChannelPresenter listItem);

  public abstract void setToolbarPresenter(ToolbarPresenter mainItem);

  public abstract void setChannelLinksModel(ChannelLinksModel secondaryItem);
}

/*
 * Abstract base for a title bar binding. It keeps the titleText view and titleBar layout given by
 * the concrete binding, and the AmountViewModel slot mTitleItem that setTitleItem fills and
 * getTitleItem returns.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel2.AmountViewModel;

public abstract class TitleBarBinding extends ViewDataBinding {
  public final TextView titleText;

  protected AmountViewModel mTitleItem;

  public final LinearLayout titleBar;

  protected TitleBarBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.titleBar = titleBar;
  }

  public abstract void setTitleItem(AmountViewModel titleItem);

  public AmountViewModel getTitleItem() {
    return mTitleItem;
  }
}

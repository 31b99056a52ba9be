/*
 * Abstract base for a contract item row binding. It keeps the title, subtitle and badge views the
 * concrete binding passes in, and the ContractViewModel slot mItem that setItem fills and getItem
 * returns. ItemDetailBinding supplies the views.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almenix.viewmodel2.ContractViewModel;

public abstract class ItemLayoutBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView subtitle;

  public final FrameLayout badge;

  protected ContractViewModel mItem;

  protected ItemLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView title, TextView subtitle, FrameLayout badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
  }

  public abstract void setItem(ContractViewModel item);

  public ContractViewModel getItem() {
    return mItem;
  }
}

/*
 * Abstract base for the email form binding. It keeps the edit text, loading indicator and
 * container passed in by the concrete binding, and the mSettings slot for the EmailViewModel.
 * FormScreenBinding implements setViewModel, and both it and ViewModelTextListener read mSettings.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.almenix.viewmodel.EmailViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingFormBinding extends ViewDataBinding {
  protected EmailViewModel mSettings;

  public final EditText editText;

  public final LinearLayout container;

  public final AVLoadingIndicatorView loadingIndicator;

  protected LoadingFormBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText editText, AVLoadingIndicatorView loadingIndicator, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.loadingIndicator = loadingIndicator;
    this.container = container;
  }

  public abstract void setViewModel(EmailViewModel viewModel);
}

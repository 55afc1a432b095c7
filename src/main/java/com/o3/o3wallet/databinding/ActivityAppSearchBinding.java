/*
 * Declares the data-binding surface of the activity_app_search layout: a SearchView, a ViewPager2,
 * a TextView and the LinearLayout container, plus the AppSearchViewModel they show. The static
 * inflate and bind overloads supply DataBindingUtil's default component when none is given, pass
 * R.layout.activity_app_search to ViewDataBinding, and cast the result to this type. setViewModel
 * is abstract; the subclass stores mViewModel and schedules the rebind that copies the model's
 * search key into searchView.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.apps.AppSearchViewModel;

public abstract class ActivityAppSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout container;

  /**
   * Read by getViewModel and by the subclass's executeBindings; it stays null until setViewModel
   * runs.
   */
  @Bindable
  protected AppSearchViewModel mViewModel;

  protected ActivityAppSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ViewPager2 viewPager, SearchView searchView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.viewPager = viewPager;
    this.searchView = searchView;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable AppSearchViewModel viewModel);

  @Nullable
  public AppSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAppSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppSearchBinding>inflateInternal(inflater, R.layout.activity_app_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root is outside any view
    // hierarchy until the caller adds it.
    return ViewDataBinding.<ActivityAppSearchBinding>inflateInternal(inflater, R.layout.activity_app_search, null, false, component);
  }

  @Deprecated
  public static ActivityAppSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for view by layout id, so the cast holds only when view
    // is the root of activity_app_search.
    return (ActivityAppSearchBinding)bind(component, view, R.layout.activity_app_search);
  }
}

/*
 * Declares the data-binding class for the app-search home layout, holding six view references and
 * a view-model slot for the layout's expressions. setViewModel is abstract, so this class only
 * stores the views passed to its constructor and reads mViewModel back. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_app_search_home layout. They use DataBindingUtil's default component unless a component
 * is passed in.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.apps.AppSearchViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAppSearchHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView searchIcon;

  @Bindable
  protected AppSearchViewModel mViewModel;

  protected FragmentAppSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, RecyclerView appList, ImageView searchIcon,
      LinearLayout rootLayout, RecyclerView resultList, SmartRefreshLayout refreshLayout) {
    // The superclass keeps the binding component, the root and the local field count. The six
    // views are stored here by name, so the parameter order, which differs from the field order,
    // must match the callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.appList = appList;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
    this.rootLayout = rootLayout;
    this.searchIcon = searchIcon;
  }

  public abstract void setViewModel(@Nullable AppSearchViewModel viewModel);


  @Nullable

  public AppSearchViewModel getViewModel() {

    return mViewModel;

  }

  @NonNull
  public static FragmentAppSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and takes the same path as the deprecated
    // overload that accepts an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding, and the explicit type argument
    // types the result as this class.
    return ViewDataBinding.<FragmentAppSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_app_search_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentAppSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_app_search_home, null, false, component);
  }

  public static FragmentAppSearchHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSearchHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the matching binding is created. The cast assumes the view was
    // inflated from fragment_app_search_home.
    return (FragmentAppSearchHomeBinding)bind(component, view, R.layout.fragment_app_search_home);
  }
}

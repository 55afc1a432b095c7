/*
 * Declares the data-binding holder for an address book row: five child views plus a bindable
 * NeoAddressBook that a concrete subclass reads when it rebinds. Every static inflate and bind
 * overload routes through ViewDataBinding. The overloads without a component argument fill in
 * DataBindingUtil's default component. Which concrete class comes back is decided by the
 * data-binding library from the layout id, and the cast in bind relies on that mapping.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.database.NeoAddressBook;

public abstract class AdapterAddressBookItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Written through the subclass setter rather than directly, so that a change also marks the
   * binding dirty and schedules a rebind.
   */
  @Bindable
  protected NeoAddressBook mAddressBookItem;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it must track for this
   * binding.
   */
  protected AdapterAddressBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View separator, TextView nameText, TextView addressText,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.separator = separator;
    this.nameText = nameText;
    this.addressText = addressText;
    this.iconImage = iconImage;
  }

  @NonNull
  public static AdapterAddressBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddressBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding the library maps to it,
    // passing root and attachToRoot straight through.
    return ViewDataBinding.<AdapterAddressBookItemBinding>inflateInternal(inflater, 2131492941, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAddressBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddressBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but never attaches: root is null and attachToRoot is false.
    return ViewDataBinding.<AdapterAddressBookItemBinding>inflateInternal(inflater, 2131492941, null, false, component);
  }

  public static AdapterAddressBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAddressBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding for this layout id on an existing view.
    // The cast assumes the view was inflated from that layout.
    return (AdapterAddressBookItemBinding)bind(component, view, 2131492941);
  }
}

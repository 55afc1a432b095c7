/*
 * Maps this module's layout resources to their binding classes for the data binding framework, so
 * that a root view inflated from one of these layouts gets its matching ...BindingImpl object. A
 * layout resource id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then switches on that local id, checks the view's tag string and constructs the
 * binding. getLayoutId runs the other way, from a tag string back to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding-variable id into its name through
 * BrIdLookup. All three tables are static, filled once when their class is initialized and only
 * read afterwards; inputs not found in them give null or 0.
 */
package com.o3.o3wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.databinding.ActivityAddAssetsBindingImpl;
import com.o3.o3wallet.databinding.ActivityAppSearchBindingImpl;
import com.o3.o3wallet.databinding.ActivityAssetDetailBindingImpl;
import com.o3.o3wallet.databinding.ActivityBtcAssetDetailBindingImpl;
import com.o3.o3wallet.databinding.ActivityBtcTransactionTransferBindingImpl;
import com.o3.o3wallet.databinding.ActivityDotAssetDetailBindingImpl;
import com.o3.o3wallet.databinding.ActivityDotTransactionTransferBindingImpl;
import com.o3.o3wallet.databinding.ActivityEthAddAssetsBindingImpl;
import com.o3.o3wallet.databinding.ActivityEthAssetDetailBindingImpl;
import com.o3.o3wallet.databinding.ActivityEthTransactionTransferBindingImpl;
import com.o3.o3wallet.databinding.ActivityMainBindingImpl;
import com.o3.o3wallet.databinding.ActivitySwapInquiryBindingImpl;
import com.o3.o3wallet.databinding.ActivityTransactionTransferBindingImpl;
import com.o3.o3wallet.databinding.AdapterAddressBookItemBindingImpl;
import com.o3.o3wallet.databinding.FragmentAppSearchHomeBindingImpl;
import com.o3.o3wallet.databinding.FragmentHecoWalletImportBindingImpl;
import com.o3.o3wallet.databinding.FragmentBscWalletImportBindingImpl;
import com.o3.o3wallet.databinding.FragmentHecoWalletBindingImpl;
import com.o3.o3wallet.databinding.FragmentBscWalletBindingImpl;
import com.o3.o3wallet.databinding.FragmentDotWalletCreateBindingImpl;
import com.o3.o3wallet.databinding.FragmentBtcWalletCreateBindingImpl;
import com.o3.o3wallet.databinding.FragmentHecoWalletCreateBindingImpl;
import com.o3.o3wallet.databinding.FragmentBscWalletCreateBindingImpl;
import com.o3.o3wallet.databinding.ActivityHecoTransactionTransferBindingImpl;
import com.o3.o3wallet.databinding.ActivityHecoAssetDetailBindingImpl;
import com.o3.o3wallet.databinding.ActivityBscAssetDetailBindingImpl;
import com.o3.o3wallet.databinding.ActivityHecoAddAssetsBindingImpl;
import com.o3.o3wallet.databinding.ActivityBscAddAssetsBindingImpl;
import com.o3.o3wallet.databinding.FragmentBscWalletDetailBindingImpl;
import com.o3.o3wallet.databinding.FragmentBtcWalletBindingImpl;
import com.o3.o3wallet.databinding.FragmentBtcWalletDetailBindingImpl;
import com.o3.o3wallet.databinding.FragmentBtcWalletImportBindingImpl;
import com.o3.o3wallet.databinding.FragmentDotWalletBindingImpl;
import com.o3.o3wallet.databinding.FragmentDotWalletDetailBindingImpl;
import com.o3.o3wallet.databinding.FragmentDotWalletImportBindingImpl;
import com.o3.o3wallet.databinding.FragmentEthNftHomeBindingImpl;
import com.o3.o3wallet.databinding.FragmentEthNftSendBindingImpl;
import com.o3.o3wallet.databinding.FragmentEthWalletBindingImpl;
import com.o3.o3wallet.databinding.FragmentEthWalletCreateBindingImpl;
import com.o3.o3wallet.databinding.FragmentEthWalletDetailBindingImpl;
import com.o3.o3wallet.databinding.FragmentEthWalletImportBindingImpl;
import com.o3.o3wallet.databinding.FragmentHecoWalletDetailBindingImpl;
import com.o3.o3wallet.databinding.FragmentNftSendBindingImpl;
import com.o3.o3wallet.databinding.FragmentSwapPagerBindingImpl;
import com.o3.o3wallet.databinding.FragmentWalletBindingImpl;
import com.o3.o3wallet.databinding.FragmentWalletCreateBindingImpl;
import com.o3.o3wallet.databinding.FragmentWalletDetailBindingImpl;
import com.o3.o3wallet.databinding.FragmentWalletEditBindingImpl;
import com.o3.o3wallet.databinding.FragmentWalletImportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every override reads only the static tables, so separate instances
 * behave identically and the class needs no setup before its methods are called.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs run from 1 to 49. They must stay positive and unique, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown key and getDataBinder reads 0 as "not ours".
   * Two equal values would also make the switch fail to compile.
   */
  private static final int LAYOUT_ACTIVITYADDASSETS = 1;

  /**
   * Each following constant is the next integer in sequence. A new layout would take 50 and needs
   * four matching entries: a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, a tag key
   * in InnerLayoutIdLookup and the import of its binding class.
   */
  private static final int LAYOUT_ACTIVITYAPPSEARCH = 2;

  private static final int LAYOUT_ACTIVITYASSETDETAIL = 3;

  private static final int LAYOUT_ACTIVITYBTCASSETDETAIL = 4;

  private static final int LAYOUT_ACTIVITYBTCTRANSACTIONTRANSFER = 5;

  private static final int LAYOUT_ACTIVITYDOTASSETDETAIL = 6;

  private static final int LAYOUT_ACTIVITYDOTTRANSACTIONTRANSFER = 7;

  private static final int LAYOUT_ACTIVITYETHADDASSETS = 8;

  private static final int LAYOUT_ACTIVITYETHASSETDETAIL = 9;

  private static final int LAYOUT_ACTIVITYETHTRANSACTIONTRANSFER = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYSWAPINQUIRY = 12;

  private static final int LAYOUT_ACTIVITYTRANSACTIONTRANSFER = 13;

  private static final int LAYOUT_ADAPTERADDRESSBOOKITEM = 14;

  private static final int LAYOUT_FRAGMENTAPPSEARCHHOME = 15;

  /**
   * These values are used only as lookup results and switch labels, never as array indexes, so
   * gaps or reordering would not break anything as long as every value stays unique.
   */
  private static final int LAYOUT_FRAGMENTBTCWALLET = 16;

  private static final int LAYOUT_FRAGMENTBTCWALLETDETAIL = 17;

  private static final int LAYOUT_FRAGMENTBTCWALLETIMPORT = 18;

  private static final int LAYOUT_FRAGMENTDOTWALLET = 19;

  private static final int LAYOUT_FRAGMENTDOTWALLETDETAIL = 20;

  private static final int LAYOUT_FRAGMENTDOTWALLETIMPORT = 21;

  private static final int LAYOUT_FRAGMENTETHNFTHOME = 22;

  private static final int LAYOUT_FRAGMENTETHNFTSEND = 23;

  private static final int LAYOUT_FRAGMENTETHWALLET = 24;

  private static final int LAYOUT_FRAGMENTETHWALLETCREATE = 25;

  private static final int LAYOUT_FRAGMENTETHWALLETDETAIL = 26;

  private static final int LAYOUT_FRAGMENTETHWALLETIMPORT = 27;

  private static final int LAYOUT_FRAGMENTNFTSEND = 28;

  private static final int LAYOUT_FRAGMENTSWAPPAGER = 29;

  private static final int LAYOUT_FRAGMENTWALLET = 30;

  private static final int LAYOUT_FRAGMENTWALLETCREATE = 31;

  private static final int LAYOUT_FRAGMENTWALLETDETAIL = 32;

  private static final int LAYOUT_FRAGMENTWALLETEDIT = 33;

  private static final int LAYOUT_FRAGMENTWALLETIMPORT = 34;

  /**
   * From 35 on the numbering no longer follows the alphabetical order of the layout names that 1
   * to 34 follow; only uniqueness and positivity matter, so the order carries no meaning.
   */
  private static final int LAYOUT_FRAGMENTBSCWALLETDETAIL = 35;

  private static final int LAYOUT_FRAGMENTHECOWALLETDETAIL = 36;

  private static final int LAYOUT_ACTIVITYBSCADDASSETS = 37;

  private static final int LAYOUT_ACTIVITYHECOADDASSETS = 38;

  private static final int LAYOUT_ACTIVITYBSCASSETDETAIL = 39;

  private static final int LAYOUT_ACTIVITYHECOASSETDETAIL = 40;

  private static final int LAYOUT_ACTIVITYHECOTRANSACTIONTRANSFER = 41;

  private static final int LAYOUT_FRAGMENTBSCWALLETCREATE = 42;

  private static final int LAYOUT_FRAGMENTHECOWALLETCREATE = 43;

  private static final int LAYOUT_FRAGMENTBTCWALLETCREATE = 44;

  private static final int LAYOUT_FRAGMENTDOTWALLETCREATE = 45;

  private static final int LAYOUT_FRAGMENTBSCWALLET = 46;

  private static final int LAYOUT_FRAGMENTHECOWALLET = 47;

  private static final int LAYOUT_FRAGMENTBSCWALLETIMPORT = 48;

  /**
   * Highest local id. getDataBinder has one case for each value from 1 to 49, so every value this
   * table can return selects a case.
   */
  private static final int LAYOUT_FRAGMENTHECOWALLETIMPORT = 49;

  /**
   * Sized for the 49 layouts below. This is only the starting capacity; the array grows if more
   * are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Keys are R.layout resource ids and values the local ids above. Example:
    // R.layout.activity_add_assets maps to 1, so getDataBinder goes to the
    // LAYOUT_ACTIVITYADDASSETS case. A resource id left out of this block is never found, and
    // getDataBinder then returns null for it even if a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_add_assets, LAYOUT_ACTIVITYADDASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_app_search, LAYOUT_ACTIVITYAPPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_asset_detail, LAYOUT_ACTIVITYASSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_btc_asset_detail, LAYOUT_ACTIVITYBTCASSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_btc_transaction_transfer, LAYOUT_ACTIVITYBTCTRANSACTIONTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_dot_asset_detail, LAYOUT_ACTIVITYDOTASSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_dot_transaction_transfer, LAYOUT_ACTIVITYDOTTRANSACTIONTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_eth_add_assets, LAYOUT_ACTIVITYETHADDASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_eth_asset_detail, LAYOUT_ACTIVITYETHASSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_eth_transaction_transfer, LAYOUT_ACTIVITYETHTRANSACTIONTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_swap_inquiry, LAYOUT_ACTIVITYSWAPINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_transaction_transfer, LAYOUT_ACTIVITYTRANSACTIONTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.adapter_address_book_item, LAYOUT_ADAPTERADDRESSBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_app_search_home, LAYOUT_FRAGMENTAPPSEARCHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_btc_wallet, LAYOUT_FRAGMENTBTCWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_btc_wallet_detail, LAYOUT_FRAGMENTBTCWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_btc_wallet_import, LAYOUT_FRAGMENTBTCWALLETIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_dot_wallet, LAYOUT_FRAGMENTDOTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_dot_wallet_detail, LAYOUT_FRAGMENTDOTWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_dot_wallet_import, LAYOUT_FRAGMENTDOTWALLETIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_eth_nft_home, LAYOUT_FRAGMENTETHNFTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_eth_nft_send, LAYOUT_FRAGMENTETHNFTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_eth_wallet, LAYOUT_FRAGMENTETHWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_eth_wallet_create, LAYOUT_FRAGMENTETHWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_eth_wallet_detail, LAYOUT_FRAGMENTETHWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_eth_wallet_import, LAYOUT_FRAGMENTETHWALLETIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_nft_send, LAYOUT_FRAGMENTNFTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_swap_pager, LAYOUT_FRAGMENTSWAPPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_wallet_create, LAYOUT_FRAGMENTWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_wallet_detail, LAYOUT_FRAGMENTWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_wallet_edit, LAYOUT_FRAGMENTWALLETEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_wallet_import, LAYOUT_FRAGMENTWALLETIMPORT);
    // Put order does not affect lookups. Each pair only has to agree with the case label and
    // constructor for the same layout in getDataBinder; pairing a resource id with another
    // layout's constant would send its views to the wrong tag check and fail there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_bsc_wallet_detail, LAYOUT_FRAGMENTBSCWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_heco_wallet_detail, LAYOUT_FRAGMENTHECOWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_bsc_add_assets, LAYOUT_ACTIVITYBSCADDASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_heco_add_assets, LAYOUT_ACTIVITYHECOADDASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_bsc_asset_detail, LAYOUT_ACTIVITYBSCASSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_heco_asset_detail, LAYOUT_ACTIVITYHECOASSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.activity_heco_transaction_transfer, LAYOUT_ACTIVITYHECOTRANSACTIONTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_bsc_wallet_create, LAYOUT_FRAGMENTBSCWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_heco_wallet_create, LAYOUT_FRAGMENTHECOWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_btc_wallet_create, LAYOUT_FRAGMENTBTCWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_dot_wallet_create, LAYOUT_FRAGMENTDOTWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_bsc_wallet, LAYOUT_FRAGMENTBSCWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_heco_wallet, LAYOUT_FRAGMENTHECOWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_bsc_wallet_import, LAYOUT_FRAGMENTBSCWALLETIMPORT);
    // Last of the 49 puts, one per LAYOUT_ constant; with distinct resource ids as keys, no put
    // overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.o3.o3wallet.R.layout.fragment_heco_wallet_import, LAYOUT_FRAGMENTHECOWALLETIMPORT);
  }

  /**
   * Returns the two mappers this module's bindings depend on. A new list and new mapper objects
   * are built on every call, so a caller that changes the list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list does not need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx base adapters package; this class keeps no reference to it after
    // returning.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.chad.library package; the list keeps insertion order, so it always comes
    // second.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding-variable id to its name through BrIdLookup. SparseArray.get returns null
   * for an id that was never put, so only 0, 1 and 2 give a name; for example 2 gives viewModel
   * and 3 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for one inflated root view. The steps run in a fixed order: resource id to
   * local id, reject a view with no tag, then, in the matching case, accept only the exact
   * expected tag string. When the local id is 0 all of this is skipped.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: for R.layout.fragment_wallet this yields 30, which selects the
    // LAYOUT_FRAGMENTWALLET case. For a resource id that was never put, SparseIntArray.get returns
    // its default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is between 1 and 49, so any value that is not positive means the layout
    // is not listed here and the view is left untouched.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from layouts
      // outside this table are never required to carry a tag by this method.
      final Object tag = view.getTag();
      // Checked before the switch so that a missing tag gives this RuntimeException. Without it,
      // each case's equals test would return false for null and throw the per-layout
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so for local ids 1 to 49 control never
      // leaves the switch normally; the trailing return null is reached only when the local id was
      // not positive.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDASSETS: {
          // Only a String equal to the whole expected tag passes. A tag of another type, or
          // another layout's tag such as layout/activity_main_0 arriving with the
          // activity_add_assets resource id, makes equals return false and falls to the throw
          // below.
          if ("layout/activity_add_assets_0".equals(tag)) {
            // A new binding object is built for every call; nothing is cached, so calling twice
            // for the same view gives two separate bindings.
            return new ActivityAddAssetsBindingImpl(bindingComponent, view);
          }
          // Thrown rather than returning null: the resource id has already matched a layout of
          // this class, so a wrong tag means the view and the id disagree. The message includes
          // the tag that was received.
          throw new IllegalArgumentException("The tag for activity_add_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPSEARCH: {
          if ("layout/activity_app_search_0".equals(tag)) {
            return new ActivityAppSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSETDETAIL: {
          if ("layout/activity_asset_detail_0".equals(tag)) {
            return new ActivityAssetDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_asset_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBTCASSETDETAIL: {
          if ("layout/activity_btc_asset_detail_0".equals(tag)) {
            return new ActivityBtcAssetDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_btc_asset_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBTCTRANSACTIONTRANSFER: {
          if ("layout/activity_btc_transaction_transfer_0".equals(tag)) {
            return new ActivityBtcTransactionTransferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_btc_transaction_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOTASSETDETAIL: {
          if ("layout/activity_dot_asset_detail_0".equals(tag)) {
            return new ActivityDotAssetDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dot_asset_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOTTRANSACTIONTRANSFER: {
          if ("layout/activity_dot_transaction_transfer_0".equals(tag)) {
            return new ActivityDotTransactionTransferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dot_transaction_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYETHADDASSETS: {
          if ("layout/activity_eth_add_assets_0".equals(tag)) {
            return new ActivityEthAddAssetsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_eth_add_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYETHASSETDETAIL: {
          if ("layout/activity_eth_asset_detail_0".equals(tag)) {
            return new ActivityEthAssetDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_eth_asset_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYETHTRANSACTIONTRANSFER: {
          if ("layout/activity_eth_transaction_transfer_0".equals(tag)) {
            return new ActivityEthTransactionTransferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_eth_transaction_transfer is invalid. Received: " + tag);
        }
        // Same pattern as every other case: one exact tag string and one binding class per layout,
        // with the tag text built from the layout name between layout/ and _0.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWAPINQUIRY: {
          if ("layout/activity_swap_inquiry_0".equals(tag)) {
            return new ActivitySwapInquiryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_swap_inquiry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONTRANSFER: {
          if ("layout/activity_transaction_transfer_0".equals(tag)) {
            return new ActivityTransactionTransferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_transfer is invalid. Received: " + tag);
        }
        // A list-item layout goes through the same check as screen layouts; each inflated item
        // root needs its own tag, and each call returns a separate binding for it.
        case  LAYOUT_ADAPTERADDRESSBOOKITEM: {
          if ("layout/adapter_address_book_item_0".equals(tag)) {
            return new AdapterAddressBookItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_address_book_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSEARCHHOME: {
          if ("layout/fragment_app_search_home_0".equals(tag)) {
            return new FragmentAppSearchHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_search_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBTCWALLET: {
          if ("layout/fragment_btc_wallet_0".equals(tag)) {
            return new FragmentBtcWalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_btc_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBTCWALLETDETAIL: {
          if ("layout/fragment_btc_wallet_detail_0".equals(tag)) {
            return new FragmentBtcWalletDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_btc_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBTCWALLETIMPORT: {
          if ("layout/fragment_btc_wallet_import_0".equals(tag)) {
            return new FragmentBtcWalletImportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_btc_wallet_import is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOTWALLET: {
          if ("layout/fragment_dot_wallet_0".equals(tag)) {
            return new FragmentDotWalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dot_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOTWALLETDETAIL: {
          if ("layout/fragment_dot_wallet_detail_0".equals(tag)) {
            return new FragmentDotWalletDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dot_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOTWALLETIMPORT: {
          if ("layout/fragment_dot_wallet_import_0".equals(tag)) {
            return new FragmentDotWalletImportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dot_wallet_import is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTETHNFTHOME: {
          if ("layout/fragment_eth_nft_home_0".equals(tag)) {
            return new FragmentEthNftHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eth_nft_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTETHNFTSEND: {
          if ("layout/fragment_eth_nft_send_0".equals(tag)) {
            return new FragmentEthNftSendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eth_nft_send is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTETHWALLET: {
          if ("layout/fragment_eth_wallet_0".equals(tag)) {
            return new FragmentEthWalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eth_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTETHWALLETCREATE: {
          if ("layout/fragment_eth_wallet_create_0".equals(tag)) {
            return new FragmentEthWalletCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eth_wallet_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTETHWALLETDETAIL: {
          if ("layout/fragment_eth_wallet_detail_0".equals(tag)) {
            return new FragmentEthWalletDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eth_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTETHWALLETIMPORT: {
          if ("layout/fragment_eth_wallet_import_0".equals(tag)) {
            return new FragmentEthWalletImportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eth_wallet_import is invalid. Received: " + tag);
        }
        // fragment_nft_send and fragment_eth_nft_send are separate layouts with separate tags and
        // binding classes; a view inflated from one fails the tag check of the other.
        case  LAYOUT_FRAGMENTNFTSEND: {
          if ("layout/fragment_nft_send_0".equals(tag)) {
            return new FragmentNftSendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nft_send is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWAPPAGER: {
          if ("layout/fragment_swap_pager_0".equals(tag)) {
            return new FragmentSwapPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swap_pager is invalid. Received: " + tag);
        }
        // equals compares the whole string, so layout/fragment_wallet_detail_0, which starts with
        // the same text, never satisfies this case and is handled only by the
        // LAYOUT_FRAGMENTWALLETDETAIL case.
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new FragmentWalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCREATE: {
          if ("layout/fragment_wallet_create_0".equals(tag)) {
            return new FragmentWalletCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETDETAIL: {
          if ("layout/fragment_wallet_detail_0".equals(tag)) {
            return new FragmentWalletDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETEDIT: {
          if ("layout/fragment_wallet_edit_0".equals(tag)) {
            return new FragmentWalletEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETIMPORT: {
          if ("layout/fragment_wallet_import_0".equals(tag)) {
            return new FragmentWalletImportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_import is invalid. Received: " + tag);
        }
        // Cases 35 to 49 follow the numbering of their constants rather than the layout names. A
        // switch matches by value, so the order of cases does not change which one runs.
        case  LAYOUT_FRAGMENTBSCWALLETDETAIL: {
          if ("layout/fragment_bsc_wallet_detail_0".equals(tag)) {
            return new FragmentBscWalletDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bsc_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHECOWALLETDETAIL: {
          if ("layout/fragment_heco_wallet_detail_0".equals(tag)) {
            return new FragmentHecoWalletDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heco_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSCADDASSETS: {
          if ("layout/activity_bsc_add_assets_0".equals(tag)) {
            return new ActivityBscAddAssetsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsc_add_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHECOADDASSETS: {
          if ("layout/activity_heco_add_assets_0".equals(tag)) {
            return new ActivityHecoAddAssetsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_heco_add_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSCASSETDETAIL: {
          if ("layout/activity_bsc_asset_detail_0".equals(tag)) {
            return new ActivityBscAssetDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsc_asset_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHECOASSETDETAIL: {
          if ("layout/activity_heco_asset_detail_0".equals(tag)) {
            return new ActivityHecoAssetDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_heco_asset_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHECOTRANSACTIONTRANSFER: {
          if ("layout/activity_heco_transaction_transfer_0".equals(tag)) {
            return new ActivityHecoTransactionTransferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_heco_transaction_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBSCWALLETCREATE: {
          if ("layout/fragment_bsc_wallet_create_0".equals(tag)) {
            return new FragmentBscWalletCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bsc_wallet_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHECOWALLETCREATE: {
          if ("layout/fragment_heco_wallet_create_0".equals(tag)) {
            return new FragmentHecoWalletCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heco_wallet_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBTCWALLETCREATE: {
          if ("layout/fragment_btc_wallet_create_0".equals(tag)) {
            return new FragmentBtcWalletCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_btc_wallet_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOTWALLETCREATE: {
          if ("layout/fragment_dot_wallet_create_0".equals(tag)) {
            return new FragmentDotWalletCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dot_wallet_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBSCWALLET: {
          if ("layout/fragment_bsc_wallet_0".equals(tag)) {
            return new FragmentBscWalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bsc_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHECOWALLET: {
          if ("layout/fragment_heco_wallet_0".equals(tag)) {
            return new FragmentHecoWalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heco_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBSCWALLETIMPORT: {
          if ("layout/fragment_bsc_wallet_import_0".equals(tag)) {
            return new FragmentBscWalletImportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bsc_wallet_import is invalid. Received: " + tag);
        }
        // Last case, local id 49; a new layout would add its case after this one, with the same
        // tag string as its key in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTHECOWALLETIMPORT: {
          if ("layout/fragment_heco_wallet_import_0".equals(tag)) {
            return new FragmentHecoWalletImportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heco_wallet_import is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this module's 49 layouts, which lets the caller
    // move on to the dependency mappers.
    return null;
  }

  /**
   * Runs the lookup the other way, from a tag string to an R.layout id. Example:
   * layout/activity_main_0 gives R.layout.activity_main, which getDataBinder maps to local id 11.
   * A null or unknown tag gives 0, the same value the local-id table uses for a layout it does not
   * know.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map is touched; HashMap.get would return null for a null key as well, so
    // the result is the same 0 either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout inflated into several root views. Only the first view's tag is examined,
   * and the resource id goes through the same local-id table as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so a null array cannot cause a NullPointerException and an
    // empty one cannot cause an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: 0 means the layout is not listed here and control
    // goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message as the single-view method, so a missing tag is reported the same way
        // whichever method is called.
        throw new RuntimeException("view must have a tag");
      }
      // No local id has a case in this switch, so for a listed layout whose first view carries a
      // tag, control passes through it to the return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Nested holder, so the tag table is built when getLayoutId first reads sKeys, which triggers
   * this class's initialization, rather than when the outer class is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the same 49 layouts. Each key must equal, character for character, the tag that
     * getDataBinder compares against for that layout. Otherwise getLayoutId and getDataBinder
     * disagree about the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Keys are the same tag strings tested in getDataBinder, and values are R.layout ids, the
      // reverse of that method's path. HashMap.put replaces the value on a duplicate key, so two
      // entries with one tag would keep only the later resource id.
      sKeys.put("layout/activity_add_assets_0", com.o3.o3wallet.R.layout.activity_add_assets);
      sKeys.put("layout/activity_app_search_0", com.o3.o3wallet.R.layout.activity_app_search);
      sKeys.put("layout/activity_asset_detail_0", com.o3.o3wallet.R.layout.activity_asset_detail);
      sKeys.put("layout/activity_btc_asset_detail_0", com.o3.o3wallet.R.layout.activity_btc_asset_detail);
      sKeys.put("layout/activity_btc_transaction_transfer_0", com.o3.o3wallet.R.layout.activity_btc_transaction_transfer);
      sKeys.put("layout/activity_dot_asset_detail_0", com.o3.o3wallet.R.layout.activity_dot_asset_detail);
      sKeys.put("layout/activity_dot_transaction_transfer_0", com.o3.o3wallet.R.layout.activity_dot_transaction_transfer);
      sKeys.put("layout/activity_eth_add_assets_0", com.o3.o3wallet.R.layout.activity_eth_add_assets);
      sKeys.put("layout/activity_eth_asset_detail_0", com.o3.o3wallet.R.layout.activity_eth_asset_detail);
      sKeys.put("layout/activity_eth_transaction_transfer_0", com.o3.o3wallet.R.layout.activity_eth_transaction_transfer);
      sKeys.put("layout/activity_main_0", com.o3.o3wallet.R.layout.activity_main);
      sKeys.put("layout/activity_swap_inquiry_0", com.o3.o3wallet.R.layout.activity_swap_inquiry);
      sKeys.put("layout/activity_transaction_transfer_0", com.o3.o3wallet.R.layout.activity_transaction_transfer);
      sKeys.put("layout/adapter_address_book_item_0", com.o3.o3wallet.R.layout.adapter_address_book_item);
      sKeys.put("layout/fragment_app_search_home_0", com.o3.o3wallet.R.layout.fragment_app_search_home);
      sKeys.put("layout/fragment_btc_wallet_0", com.o3.o3wallet.R.layout.fragment_btc_wallet);
      sKeys.put("layout/fragment_btc_wallet_detail_0", com.o3.o3wallet.R.layout.fragment_btc_wallet_detail);
      sKeys.put("layout/fragment_btc_wallet_import_0", com.o3.o3wallet.R.layout.fragment_btc_wallet_import);
      sKeys.put("layout/fragment_dot_wallet_0", com.o3.o3wallet.R.layout.fragment_dot_wallet);
      sKeys.put("layout/fragment_dot_wallet_detail_0", com.o3.o3wallet.R.layout.fragment_dot_wallet_detail);
      sKeys.put("layout/fragment_dot_wallet_import_0", com.o3.o3wallet.R.layout.fragment_dot_wallet_import);
      sKeys.put("layout/fragment_eth_nft_home_0", com.o3.o3wallet.R.layout.fragment_eth_nft_home);
      sKeys.put("layout/fragment_eth_nft_send_0", com.o3.o3wallet.R.layout.fragment_eth_nft_send);
      // Tags for the eth wallet layouts differ only in the suffix before _0, so each must be typed
      // in full; lookups are exact and never match on a prefix.
      sKeys.put("layout/fragment_eth_wallet_0", com.o3.o3wallet.R.layout.fragment_eth_wallet);
      sKeys.put("layout/fragment_eth_wallet_create_0", com.o3.o3wallet.R.layout.fragment_eth_wallet_create);
      sKeys.put("layout/fragment_eth_wallet_detail_0", com.o3.o3wallet.R.layout.fragment_eth_wallet_detail);
      sKeys.put("layout/fragment_eth_wallet_import_0", com.o3.o3wallet.R.layout.fragment_eth_wallet_import);
      sKeys.put("layout/fragment_nft_send_0", com.o3.o3wallet.R.layout.fragment_nft_send);
      sKeys.put("layout/fragment_swap_pager_0", com.o3.o3wallet.R.layout.fragment_swap_pager);
      sKeys.put("layout/fragment_wallet_0", com.o3.o3wallet.R.layout.fragment_wallet);
      sKeys.put("layout/fragment_wallet_create_0", com.o3.o3wallet.R.layout.fragment_wallet_create);
      sKeys.put("layout/fragment_wallet_detail_0", com.o3.o3wallet.R.layout.fragment_wallet_detail);
      sKeys.put("layout/fragment_wallet_edit_0", com.o3.o3wallet.R.layout.fragment_wallet_edit);
      sKeys.put("layout/fragment_wallet_import_0", com.o3.o3wallet.R.layout.fragment_wallet_import);
      sKeys.put("layout/fragment_bsc_wallet_detail_0", com.o3.o3wallet.R.layout.fragment_bsc_wallet_detail);
      sKeys.put("layout/fragment_heco_wallet_detail_0", com.o3.o3wallet.R.layout.fragment_heco_wallet_detail);
      sKeys.put("layout/activity_bsc_add_assets_0", com.o3.o3wallet.R.layout.activity_bsc_add_assets);
      sKeys.put("layout/activity_heco_add_assets_0", com.o3.o3wallet.R.layout.activity_heco_add_assets);
      sKeys.put("layout/activity_bsc_asset_detail_0", com.o3.o3wallet.R.layout.activity_bsc_asset_detail);
      sKeys.put("layout/activity_heco_asset_detail_0", com.o3.o3wallet.R.layout.activity_heco_asset_detail);
      sKeys.put("layout/activity_heco_transaction_transfer_0", com.o3.o3wallet.R.layout.activity_heco_transaction_transfer);
      sKeys.put("layout/fragment_bsc_wallet_create_0", com.o3.o3wallet.R.layout.fragment_bsc_wallet_create);
      sKeys.put("layout/fragment_heco_wallet_create_0", com.o3.o3wallet.R.layout.fragment_heco_wallet_create);
      sKeys.put("layout/fragment_btc_wallet_create_0", com.o3.o3wallet.R.layout.fragment_btc_wallet_create);
      sKeys.put("layout/fragment_dot_wallet_create_0", com.o3.o3wallet.R.layout.fragment_dot_wallet_create);
      sKeys.put("layout/fragment_bsc_wallet_0", com.o3.o3wallet.R.layout.fragment_bsc_wallet);
      sKeys.put("layout/fragment_heco_wallet_0", com.o3.o3wallet.R.layout.fragment_heco_wallet);
      sKeys.put("layout/fragment_bsc_wallet_import_0", com.o3.o3wallet.R.layout.fragment_bsc_wallet_import);
      // Last of 49 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId can return
      // every resource id that getDataBinder accepts.
      sKeys.put("layout/fragment_heco_wallet_import_0", com.o3.o3wallet.R.layout.fragment_heco_wallet_import);
    }
  }

  /**
   * Table from binding-variable ids to their names, read only by convertBrIdToString and, like
   * InnerLayoutIdLookup, built on first use.
   */
  private static class BrIdLookup {
    /**
     * Capacity 3 matches the three puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys run from 0 to 2 with no gaps; any other id, negative or above 2, is absent, and
      // convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "viewModel");
    }
  }
}

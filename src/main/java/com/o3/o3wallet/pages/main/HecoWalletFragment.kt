/*
 * Drives a wallet home screen: it binds shared MainViewModel state to the layout, hosts a one-page
 * asset pager with tabs, and wires header buttons to scanning, transfer, receipt, wallet
 * management, detail and add-asset screens. The view model comes from the host activity's
 * ViewModelProvider, so other fragments of that activity share the same instance. An app-bar
 * offset listener cross-fades the expanded header into a compact toolbar as the bar collapses.
 * Results from the add-asset screen and from one other request code come back through
 * onActivityResult and are forwarded to the view model.
 */
package com.o3.o3wallet.pages.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentHecoWalletBinding
import com.o3.o3wallet.fragments.HecoAssetsFragment
import com.o3.o3wallet.pages.asset.HecoAddAssetsActivity
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.transaction.HecoTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.HecoWalletDetailActivity
import com.o3.o3wallet.pages.wallet.WalletManageActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * mViewModel is lateinit, so initListeners must run before initView or initObservers; reading it
 * earlier throws UninitializedPropertyAccessException.
 */
class HecoWalletFragment : BaseVMFragment<FragmentHecoWalletBinding>() {
  private lateinit var mViewModel: MainViewModel
  private val tabList = arrayListOf(R.string.wallet_homepage_token, R.string.wallet_homepage_collection)
  private val fragmentList = ArrayList<Fragment>()
  /**
   * Forced at construction by the init block below, so one HecoAssetsFragment exists as soon as
   * this fragment is created.
   */
  private val assetFragmentLazy by lazy {
    HecoAssetsFragment()
  }

  override fun initObservers() {
    // refreshFinish is a nullable Boolean: true finishes the pull-to-refresh spinner as
    // successful, false as failed, and null leaves it running.
    this.mViewModel.uiState.observe(this.viewLifecycleOwner, Observer { ui ->
      if (ui.refreshFinish == true) requireView().requireViewById<SmartRefreshLayout>(com.o3.o3wallet.R.id.smartListPagerSRL)
        .finishRefresh(true)
      if (ui.refreshFinish == false) requireView().requireViewById<SmartRefreshLayout>(com.o3.o3wallet.R.id.smartListPagerSRL)
        .finishRefresh(false)
      // Every UI state with isChangeWallet set rebuilds the pager. This replaces the adapter and
      // attaches a new TabLayoutMediator each time.
      if (ui.isChangeWallet) setupPager()
    })
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_heco_wallet
  }

  override fun initView() {
    (binding as FragmentHecoWalletBinding).setViewModel(this.mViewModel)
    setupPager()
    initListener()
  }

  private fun initListener() {
    // Built once and reused by every navigation click below, so all of them slide in from the
    // right.
    val animation = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left).toBundle()
    requireView().requireViewById<SmartRefreshLayout>(com.o3.o3wallet.R.id.smartListPagerSRL)
        .setOnRefreshListener(object : OnRefreshListener {
              override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.showAddAssets()
              }
            }
        )
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletScanTV)
        .setOnClickListener {
          // Because the integrator is built from the host activity, the scan result goes to that
          // activity rather than to this fragment's onActivityResult.
          val integrator = IntentIntegrator(this@HecoWalletFragment.activity).setCaptureActivity(ScanQRCodeActivity::class.java)
          integrator.setOrientationLocked(true)
          integrator.initiateScan()
        }
    // The compact-header scan icon starts the same portrait-locked scan as the text button.
    requireView().requireViewById<ImageView>(com.o3.o3wallet.R.id.walletHeadScanIV)
        .setOnClickListener {
          val integrator = IntentIntegrator(this@HecoWalletFragment.activity).setCaptureActivity(ScanQRCodeActivity::class.java)
          integrator.setOrientationLocked(true)
          integrator.initiateScan()
        }
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletByNeoTV)
        .setOnClickListener(NeoTextClickListener)
    requireView()
        .requireViewById<ImageView>(com.o3.o3wallet.R.id.walletHeadByNeoIV)
        .setOnClickListener(NeoIconClickListener)

    // The text buttons and their compact-header icon twins open the same activities, so a change
    // to one target usually needs the matching change on its twin.
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletSendTV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@HecoWalletFragment.context,
                        HecoTransactionTransferActivity::class.java,
                    ),
                    animation
                )
              }
            }
        )
    requireView()
        .requireViewById<ImageView>(com.o3.o3wallet.R.id.walletHeadSendIV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@HecoWalletFragment.context,
                        HecoTransactionTransferActivity::class.java,
                    ),
                    animation
                )
              }
            }
        )
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletReceiveTV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@HecoWalletFragment.context,
                        WalletReceiptActivity::class.java,
                    ),
                    animation
                )
              }
            }
        )
    requireView()
        .requireViewById<ImageView>(com.o3.o3wallet.R.id.walletHeadReceiveIV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@HecoWalletFragment.context,
                        WalletReceiptActivity::class.java,
                    ),
                    animation
                )
              }
            }
        )
    requireView()
        .requireViewById<ImageView>(com.o3.o3wallet.R.id.walletBoxIsShowIV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                // Toggles whether balances are hidden, switching both eye icons and the view
                // model's money display.
                refreshBalanceIcons()
              }
            }
        )
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletHeadBarBalanceTV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                // The toolbar alpha is (fraction - 0.8) / 0.1, so alpha > 0.8 means the app bar is
                // more than 88% collapsed; below that the tap is ignored while the toolbar is
                // still fading in.
                if (requireView().requireViewById<Toolbar>(com.o3.o3wallet.R.id.walletHeadBarBox).alpha > 0.8) {
                  refreshBalanceIcons()
                }
              }
            }
        )
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletBoxAddressTV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                // The address is read twice; the null check guards only the first read, and
                // nothing is copied when no address is set.
                if (this@HecoWalletFragment.mViewModel.walletAddress.get() != null) {
                  this@HecoWalletFragment.copyToClipboard(this@HecoWalletFragment.mViewModel.walletAddress.get()!!)
                }
              }
            }
        )
    requireView()
        .requireViewById<ImageView>(com.o3.o3wallet.R.id.walletHeadMenuIV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@HecoWalletFragment.context,
                        WalletManageActivity::class.java,
                    ),
                    animation
                )
              }
            }
        )
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletBoxKeyTV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@HecoWalletFragment.context,
                        HecoWalletDetailActivity::class.java,
                    ),
                    animation
                )
              }
            }
        )
    requireView()
        .requireViewById<TextView>(com.o3.o3wallet.R.id.walletHeadBarKeyTV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@HecoWalletFragment.context,
                        HecoWalletDetailActivity::class.java,
                    ),
                    animation
                )
              }
            }
        )
    requireView()
        .requireViewById<ImageView>(com.o3.o3wallet.R.id.homeWalletAssetsAddIV)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View?) {
                // Launched from the fragment, so the result reaches this fragment's
                // onActivityResult with request code 995.
                startActivityForResult(
                    Intent(
                        this@HecoWalletFragment.context,
                        HecoAddAssetsActivity::class.java,
                    ),
                    995,
                    animation
                )
              }
            }
        )

    requireView()
        .requireViewById<AppBarLayout>(com.o3.o3wallet.R.id.walletAppBar)
        .addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
              // verticalOffset is 0 when expanded and -totalScrollRange when fully collapsed.
              // Example: range 300, offset -150 gives fraction 0.5, so the compact icons show at
              // alpha 0.5, the name hides, and the toolbar stays gone.
              override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Fraction of the app bar that is collapsed; drives the compact header's visibility and alpha.
                val appbarlayout = requireView().requireViewById<AppBarLayout>(com.o3.o3wallet.R.id.walletAppBar)
                val totalScrollRange = appbarlayout.totalScrollRange
                // The division is done in Double, so a totalScrollRange of 0 yields NaN or
                // infinity instead of throwing. With NaN, both comparisons below are false and the
                // else branches run.
                val verticalOffsetFinal = -verticalOffset * 1.0 / totalScrollRange
                // Past 30% collapse the compact icon row replaces the wallet name, and its alpha
                // tracks the fraction directly.
                if (verticalOffsetFinal > 0.3) {
                  requireView().requireViewById<LinearLayout>(com.o3.o3wallet.R.id.walletHeadIconsLL).alpha =
                      verticalOffsetFinal.toFloat()
                  requireView().requireViewById<LinearLayout>(com.o3.o3wallet.R.id.walletHeadIconsLL).visibility =
                      View.VISIBLE
                  requireView().requireViewById<TextView>(com.o3.o3wallet.R.id.walletHeadNameTV).visibility =
                      View.GONE
                } else {
                  requireView().requireViewById<LinearLayout>(com.o3.o3wallet.R.id.walletHeadIconsLL).alpha = 0f
                  requireView().requireViewById<LinearLayout>(com.o3.o3wallet.R.id.walletHeadIconsLL).visibility =
                      View.GONE
                  requireView().requireViewById<TextView>(com.o3.o3wallet.R.id.walletHeadNameTV).visibility =
                      View.VISIBLE
                }
                // From 80% collapse the toolbar fades in over the next 10%. Example: fraction 0.9
                // gives alpha 1.0 and a top padding and tab margin of one dpToPx(10). At full
                // collapse, fraction 1.0 gives alpha 2.0, which doubles that offset.
                if (verticalOffsetFinal >= 0.8) {
                  requireView().requireViewById<Toolbar>(com.o3.o3wallet.R.id.walletHeadBarBox).visibility =
                      View.VISIBLE
                  val alpha = ((verticalOffsetFinal - 0.8) / 0.1).toFloat()
                  requireView().requireViewById<Toolbar>(com.o3.o3wallet.R.id.walletHeadBarBox).alpha =
                      alpha
                  requireView().requireViewById<Toolbar>(com.o3.o3wallet.R.id.walletHeadBarBox)
                      .setPadding(
                          0,
                          (alpha * CommonUtils.dpToPx(requireContext(), 10f)).toInt(),
                          0,
                          0,
                      )
                  (requireView().requireViewById<ConstraintLayout>(com.o3.o3wallet.R.id.walletTabBoxLL).layoutParams as LinearLayout.LayoutParams)
                      .setMargins(
                          0,
                          (alpha * CommonUtils.dpToPx(requireContext(), 10f)).toInt(),
                          0,
                          0,
                      )
                } else {
                  // Below 80% every toolbar change is reset, so re-expanding the bar restores the
                  // original header spacing.
                  requireView().requireViewById<Toolbar>(com.o3.o3wallet.R.id.walletHeadBarBox).alpha = 0f
                  requireView().requireViewById<Toolbar>(com.o3.o3wallet.R.id.walletHeadBarBox).visibility =
                      View.GONE
                  requireView().requireViewById<Toolbar>(com.o3.o3wallet.R.id.walletHeadBarBox)
                      .setPadding(0, 0, 0, 0)
                  (requireView().requireViewById<ConstraintLayout>(com.o3.o3wallet.R.id.walletTabBoxLL).layoutParams as LinearLayout.LayoutParams)
                      .setMargins(0, 0, 0, 0)
                }
              }
            }
        )
  }

  // No action is bound to this button.
  private object NeoTextClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
  }

  // No action is bound to this button.
  private object NeoIconClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
  }

  @SuppressLint("SetTextI18n")
  private fun refreshBalanceIcons() {
    // The preference must be toggled before the icons are picked, because both drawable choices
    // read the new value. The two icons always end up showing the same state: open when balances
    // are visible, closed when hidden.
    AppPreferences.toggleHideBalance()
    requireView().requireViewById<ImageView>(R.id.walletBoxIsShowIV).setImageDrawable(
        ContextCompat.getDrawable(
            requireContext(),
            if (!AppPreferences.isBalanceHidden()) R.drawable.ic_pub_icon_open2 else R.drawable.ic_pub_icon_close2,
        )
    )
    requireView().requireViewById<TextView>(R.id.walletHeadBarBalanceTV).setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        ContextCompat.getDrawable(
            requireContext(),
            if (AppPreferences.isBalanceHidden()) R.drawable.ic_pub_icon_close2 else R.drawable.ic_pub_icon_open2,
        ),
        null,
    )
    // Keeps the view model's display state in step with the preference just flipped.
    this.mViewModel.toggleHideMoney()
  }

  private fun setupPager() {
    // A limit of 2 keeps up to two pages on each side alive, which already covers the single page
    // here.
    requireView().requireViewById<ViewPager2>(R.id.walletVP).offscreenPageLimit = 2
    requireView().requireViewById<ViewPager2>(R.id.walletVP).adapter =
        object : FragmentStateAdapter(this) {
          override fun getItemCount(): Int {
            // Only position 0 is ever requested, so tabList needs at least one entry.
            return 1
          }

          override fun createFragment(position: Int): Fragment {
            // Each call returns a new HecoAssetsFragment, as every adapter manages its own pages.
            return HecoAssetsFragment()
          }
        }

    // Each call replaces the adapter, so the previous mediator is detached first. Without this,
    // two mediators would drive the same TabLayout and ViewPager2.
    tabMediator?.detach()
    tabMediator = TabLayoutMediator(
        requireView().requireViewById(R.id.walletAssetTL),
        requireView().requireViewById(R.id.walletVP),
        object : TabLayoutMediator.TabConfigurationStrategy {
          override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // context can be null while the fragment is detached; in that case the tab text is set
            // to null.
            tab.setText(context?.getString(tabList[position]))
          }
        },
    )
    tabMediator?.attach()
  }

  /**
   * Initialized to null at construction, before any setupPager call, even though it is declared
   * below that method.
   */
  private var tabMediator: TabLayoutMediator? = null

  private val assetFragment: HecoAssetsFragment
    get() = assetFragmentLazy

  /**
   * This runs at construction, before initView calls setupPager. fragmentList is declared above
   * this block and is therefore already initialized.
   * Moving this block above that declaration would leave it null here.
   */
  init {
    // fragmentList is filled here, but setupPager builds its pages from createFragment and never
    // reads this list.
    fragmentList.apply {
      add(assetFragment)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun initData() {
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) {
      return
    }
    when (requestCode) {
      // An OK result for request 699 reloads the wallet through initWallet.
      699 -> mViewModel.initWallet()
      // An OK result from the add-asset screen passes the pager's current index to selectWallet.
      // With one page, that index is 0.
      995 -> mViewModel.selectWallet(requireView().requireViewById<ViewPager2>(R.id.walletVP).currentItem)
    }
  }

  override fun initListeners() {
    mViewModel = createViewModel()
  }

  private fun createViewModel(): MainViewModel {
    // Scoped to the activity rather than to this fragment, so the state outlives this fragment's
    // view and is shared with sibling fragments.
    return ViewModelProvider(requireActivity())[MainViewModel::class.java]
  }
}

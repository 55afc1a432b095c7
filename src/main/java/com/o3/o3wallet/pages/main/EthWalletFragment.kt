/*
 * Shows the wallet page for the chain named by the "chainType" argument: ETH, HECO or BSC, falling
 * back to ETH when the argument is missing. It has a banner, a collapsing header, a tab pager of
 * asset and NFT lists, and buttons that open the scan, transfer, receipt, manage, detail and
 * add-asset screens. initListeners must run first, because it assigns the lateinit viewModel.
 * After that, initView binds the view model, reads chainType, builds the pager and wires the
 * listeners. initObservers then ends pull-to-refresh or rebuilds the pager from uiState, and
 * onActivityResult passes OK results back to the view model.
 */
package com.o3.o3wallet.pages.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentEthWalletBinding
import com.o3.o3wallet.fragments.EthAssetsFragment
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.pages.asset.EthAddAssetsActivity
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.nft.EthNftFragment
import com.o3.o3wallet.pages.transaction.EthTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.EthWalletDetailActivity
import com.o3.o3wallet.pages.wallet.WalletManageActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

class EthWalletFragment : BaseVMFragment<FragmentEthWalletBinding>() {
    /**
     * Assigned only in initListeners, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MainViewModel;
    /**
     * Stays empty until initView reads the argument, and it decides the banner, the tab count and
     * every "chainType" extra.
     */
    private var chainType = "";
    /**
     * These instances only mark the page type in fragmentList, because createFragment builds fresh
     * fragments instead of returning them.
     */
    private val assetFragment: EthAssetsFragment by lazy { EthAssetsFragment(); }
    private val nftFragment: EthNftFragment by lazy { EthNftFragment(); }

    private val tabTitleIds = arrayListOf(
        R.string.assets,
        R.string.nftText,
    );

    /**
     * Touching the lazy properties here creates both instances at construction, and the order must
     * match tabTitleIds, with assets at 0 and NFT at 1.
     */
    private val fragmentList = arrayListOf<Fragment>(assetFragment, nftFragment);

    private var tabLayoutMediator: TabLayoutMediator? = null;

    private fun setupViewPager() {
        // With a limit of 2, both pages stay alive offscreen.
        binding.viewPager.offscreenPageLimit = fragmentList.size;

        binding.viewPager.adapter = object : FragmentStateAdapter(this@EthWalletFragment) {
            // Only the ETH chain shows the NFT tab
            override fun getItemCount(): Int {
                // Because the count depends on chainType, setupViewPager has to run after
                // chainType is set, and for HECO or BSC only position 0, the asset tab, exists.
                return if (chainType == ChainEnum.ETH.name) {
                    tabTitleIds.size
                } else {
                    1;
                }
            }

            override fun createFragment(position: Int): Fragment {
                // The page type is picked by the class of the list entry at that position, and
                // each call returns a new fragment so the adapter can recreate pages itself.
                val fragment = when (fragmentList[position]) {
                    is EthNftFragment -> EthNftFragment()
                    else -> EthAssetsFragment()
                };
                // Every page receives the current chainType, so a rebuild after a wallet change
                // hands it to the new pages.
                fragment.arguments = Bundle().apply {
                    putString("chainType", chainType);
                }
                return fragment;
            }
        };

        // Detaching the previous mediator first keeps repeated rebuilds from leaving two mediators
        // bound to the same TabLayout and ViewPager2.
        tabLayoutMediator?.detach();
        // The mediator's position never exceeds getItemCount, so the tabTitleIds lookup stays in
        // range.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = context?.getString(tabTitleIds[position]);
        };
        tabLayoutMediator?.attach();
    }

    @SuppressLint("SetTextI18n")
    private fun updateVisibilityIcons() {
        // The preference is flipped before it is read, so both icons below show the new state,
        // with the off icon while hidden.
        AppPreferences.toggleHideBalance();
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(
            requireContext(),
            if (AppPreferences.isBalanceHidden()) R.drawable.icon_visibility_off else R.drawable.icon_visibility
        ));
        binding.amountText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                requireContext(),
                if (!AppPreferences.isBalanceHidden()) R.drawable.icon_visibility else R.drawable.icon_visibility_off
            ),
            null
        );
        viewModel.toggleHideMoney();
    }
    private fun initListener() {
        // Built once and reused for every launch below, with a right-in and left-out slide.
        val options: Bundle = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.anim_slide_in_right,
            R.anim.anim_slide_out_left,
        ).toBundle()

        binding.refreshLayout.setOnRefreshListener {
            // Completion is not signalled here, because initObservers ends the refresh when
            // uiState reports refreshFinish.
            viewModel.showAddAssets();
        };

        // Fade the collapsed header and toolbar in as the app bar collapses
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val absOffset = (-verticalOffset * 1.0) / binding.appBarLayout.totalScrollRange;
            // absOffset is the collapsed fraction of the app bar; for example, verticalOffset -150
            // over a scroll range of 300 gives 0.5, which shows the header at alpha 0.5 and hides
            // copyText.
            if (absOffset > 0.3) {
                binding.headerContainer.apply {
                    alpha = absOffset.toFloat();
                    visibility = View.VISIBLE;
                }
                binding.copyText.visibility = View.GONE;
            } else {
                binding.headerContainer.apply {
                    alpha = 0f;
                    visibility = View.GONE;
                }
                binding.copyText.visibility = View.VISIBLE;
            }

            if (absOffset >= 0.8) {
                // This maps 0.8 through 0.9 onto 0 through 1; at 0.85, progress is 0.5, which
                // gives 5dp of top padding and margin.
                val progress = ((absOffset - 0.8) / 0.1).toFloat();
                binding.toolbar.apply {
                    visibility = View.VISIBLE;
                    alpha = progress;
                    setPadding(0, (CommonUtils.dpToPx(requireContext(), 10f) * progress).toInt(), 0, 0);
                };

                (binding.contentLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    // The existing layout params are changed in place, so the content margin
                    // follows the same progress as the toolbar padding.
                    setMargins(0, (CommonUtils.dpToPx(requireContext(), 10f) * progress).toInt(), 0, 0);
                }
            } else {
                // Below 0.8, the toolbar is hidden and the padding and margin are reset to zero.
                binding.toolbar.apply {
                    visibility = View.GONE;
                    alpha = 0f;
                    setPadding(0, 0, 0, 0);
                }
                (binding.contentLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, 0);
                }
            }
        }
        binding.valueText.setOnClickListener {
            // The scan is started from the activity, so its result returns through the activity
            // rather than through this fragment's onActivityResult.
            val scanner = IntentIntegrator(activity).setCaptureActivity(ScanQRCodeActivity::class.java);
            scanner.setOrientationLocked(true);
            scanner.initiateScan();
        }
        binding.searchIcon.setOnClickListener {
            val scanner = IntentIntegrator(activity).setCaptureActivity(ScanQRCodeActivity::class.java);
            scanner.setOrientationLocked(true);
            scanner.initiateScan();
        }
        binding.priceText.setOnClickListener {
        }

        binding.subtitleText.setOnClickListener {
        }

        binding.countText.setOnClickListener {
            // The transfer screen receives chainType, just as the menuIcon path does.
            val intent = Intent(context, EthTransactionTransferActivity::class.java);
            intent.putExtra("chainType", chainType);
            startActivity(intent, options)
        }

        binding.menuIcon.setOnClickListener {
            val intent = Intent(context, EthTransactionTransferActivity::class.java);
            intent.putExtra("chainType", chainType);
            startActivity(intent, options)
        }

        binding.tokenText.setOnClickListener {
            // The receipt screen is opened without chainType.
            startActivity(Intent(context, WalletReceiptActivity::class.java), options)
        }

        binding.qrIcon.setOnClickListener {
            startActivity(Intent(context, WalletReceiptActivity::class.java), options)
        }

        binding.iconImage.setOnClickListener {
            updateVisibilityIcons();
        }

        // Only react while the collapsed toolbar is visible
        binding.amountText.setOnClickListener {
            // A toolbar alpha above 0.8 means progress above 0.8, which is a collapse fraction
            // above 0.88.
            if (binding.toolbar.alpha > 0.8) {
                updateVisibilityIcons();
            }
        }

        binding.titleText.setOnClickListener {
            // Copying happens only when the address is non-null.
            viewModel.walletAddress.get()?.let { it1 -> copyToClipboard(it1) }
        }

        binding.shareIcon.setOnClickListener {
            startActivity(Intent(context, WalletManageActivity::class.java), options)
        }

        binding.balanceText.setOnClickListener {
            val intent = Intent(context, EthWalletDetailActivity::class.java);
            intent.putExtra("chainType", chainType);
            startActivity(intent, options)
        }
        binding.nameText.setOnClickListener {
            val intent = Intent(context, EthWalletDetailActivity::class.java);
            intent.putExtra("chainType", chainType);
            startActivity(intent, options)
        }

        binding.avatarImage.setOnClickListener {
            val intent = Intent(context, EthAddAssetsActivity::class.java);
            intent.putExtra("chainType", chainType);
            // The add-asset result comes back under request code 995 in onActivityResult.
            startActivityForResult(intent, 995, options)
        }
    }

    override fun initListeners() {
        // initView and initObservers both read viewModel, so this has to run before them.
        viewModel = getActivityViewModel(MainViewModel::class.java);
    }

    override fun getLayoutResId() = R.layout.fragment_eth_wallet;

    override fun initData() {}

    override fun initView() {
        binding.viewModel = viewModel;
        // A missing argument yields ETH, which gives banner_eth and both tabs.
        chainType = arguments?.getString("chainType") ?: ChainEnum.ETH.name;
        binding.bannerImage.setImageResource(
            when (chainType) {
                ChainEnum.ETH.name -> R.drawable.banner_eth;
                ChainEnum.HECO.name -> R.drawable.banner_heco;
                ChainEnum.BSC.name -> R.drawable.banner_bsc;
                else -> R.drawable.banner_eth;
            }
        )
        // The pager must be built after chainType is set, since its item count and page arguments
        // read it.
        setupViewPager();
        initListener();
    }

    override fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            // refreshFinish is nullable: true or false ends the refresh with that success flag,
            // and null leaves it running.
            if (it.refreshFinish == true) {
                binding.refreshLayout.finishRefresh(true);
            }

            if (it.refreshFinish == false) {
                binding.refreshLayout.finishRefresh(false);
            }

            if (it.isChangeWallet) {
                // After a wallet change, the pager is rebuilt so the pages get new fragments with
                // fresh arguments.
                setupViewPager();
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                699 -> {
                    // No launch with request code 699 is made from this class.
                    viewModel.initWallet();
                }
                995 -> {
                    // The current tab index is passed on, which is 0 for assets and 1 for NFT when
                    // both tabs exist.
                    viewModel.selectWallet(binding.viewPager.currentItem);
                }
            }
        }
    }
}

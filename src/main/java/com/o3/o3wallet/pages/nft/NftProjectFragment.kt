/*
 * Shows one NFT project's header (name, description, image) above a two-tab pager of token and
 * activity lists. It shares an activity-scoped NftViewModel with its tab fragments. initData asks
 * that view model for the asset detail, and the nftDetail observer fills the header from the
 * result. The pager's pages and tab titles come from two parallel lists that are matched by
 * position.
 */
package com.o3.o3wallet.pages.nft

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentNftProjectBinding
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader

class NftProjectFragment : BaseVMFragment<FragmentNftProjectBinding>(false)
{
    /**
     * This is activity-scoped, so it is the same instance that the tab fragments get, and
     * selectedNft set here is visible to them. It is lateinit, so initListeners must assign it
     * before initData or initObservers read it.
     */
    private lateinit var mViewModel: NftViewModel

    /**
     * The tab mediator indexes this by pager position, so its order must match fragmentList:
     * position 0 is tokens and position 1 is activity.
     */
    private val tabTitles = arrayListOf(R.string.tokens, R.string.activity)

    private val fragmentList = ArrayList<Fragment>()
    private val tokenListFragment by lazy { NftTokenListFragment() }
    private val transactionListFragment by lazy { NftTransactionListFragment() }

    /**
     * Adding the fragments here forces both lazy fragments at construction. The adapter then
     * returns these same instances instead of building new ones in createFragment.
     */
    init
    {
        fragmentList.add(tokenListFragment)
        fragmentList.add(transactionListFragment)
    }

    override fun initListeners()
    {
        mViewModel = getActivityViewModel(NftViewModel::class.java)
    }

    override fun initData()
    {
        mViewModel.getAssetDetail()
    }

    override fun initView()
    {
        initListener()
        setupViewPager()
    }

    private fun initListener()
    {
        binding.detailText.setOnClickListener { onNavigateClick(it) }
        binding.footerText.setOnClickListener { onEmptyClick(it) }
    }

    private fun onNavigateClick(it: View)
    {
        val navController = Navigation.findNavController(requireView())
        navController.navigate(R.id.action_blank_nav)
    }

    private fun onEmptyClick(it: View)
    {
        when
        {
            context == null -> return
        }

    }

    private fun setupViewPager()
    {
        // There are only two pages, so a limit of 2 keeps both pages' views alive while either one
        // is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object: FragmentStateAdapter(this)
        {
            override fun getItemCount(): Int
            {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment
            {
                return fragmentList[position]
            }
        }

        // The title comes from tabTitles at the same position as the page, using the application
        // context rather than the fragment's.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = BaseApplication.CONTEXT.getString(tabTitles[position])
        }.attach()
    }

    override fun initObservers()
    {
        mViewModel.nftDetail.observe(
            viewLifecycleOwner,
            Observer { onNftLoaded(mViewModel, it) }
        )
    }

    /**
     * The pair holds the loaded NFT first and an error code second. A non-null code shows an error
     * dialog and leaves the header as it was. Otherwise the NFT is stored as selectedNft and its
     * fields fill the header. viewModel and mViewModel are the same object here.
     */
    private fun onNftLoaded(viewModel: NftViewModel, it: Pair<NFT?, Int?>)
    {
        it.second?.also {
            DialogUtils.showErrorCode(context, it)
        } ?: run {
            // A null first leaves selectedNft null, so the name and description texts are set to
            // null and the image loader gets a null URL.
            mViewModel.selectedNft = it.first
            binding.subtitleText.text = viewModel.selectedNft?.name
            binding.titleText.text = viewModel.selectedNft?.description

            ImageLoader.loadImage(
                context,
                binding.imageView,
                viewModel.selectedNft?.image_url,
                rotation = 5,
                placeholderRes = R.drawable.place_nep5
            )
        }
    }

    override fun getLayoutResId() = R.layout.fragment_nft_project

}

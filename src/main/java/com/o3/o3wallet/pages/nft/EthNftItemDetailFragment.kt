/*
 * Shows one NFT's name, token id, burned amount, description and image from selectedNft on the
 * activity-scoped ETHNftViewModel. Whichever screen picks the NFT must set selectedNft on the same
 * activity first. nftData is read lazily on its first use in initView, after initListeners has
 * assigned mViewModel. The back button navigates with navToEthNftHome. Tapping the image opens a
 * single-image browser, and the tip button shows the burned-tip message dialog.
 */
package com.o3.o3wallet.pages.nft

import android.view.View
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentEthNftItemDetailBinding
import com.o3.o3wallet.models.EthNftListItem
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader

class EthNftItemDetailFragment : BaseVMFragment<FragmentEthNftItemDetailBinding>(false) {

    lateinit var mViewModel: ETHNftViewModel
    /**
     * Lazy, so selectedNft is captured once, and later changes to it on the view model are not
     * shown. Needs mViewModel assigned before its first access.
     */
    private val nftData: EthNftListItem? by lazy { mViewModel.selectedNft }

    override fun initData() {
        // no - op
    }

    override fun initObservers() {
        // no - op
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(ETHNftViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_eth_nft_item_detail

    override fun initView() {
        with(binding) {
            // With no NFT selected, toString on the null name shows the text "null".
            nftItemDetailNameTV.text = nftData?.name.toString()
            // Likewise, a missing token id shows as "# null".
            nftItemDetailTokenIdTV.text = "# ${nftData?.token_id}"
            // The burned amount and its tip button appear only for a non-blank o3_burned.
            // INVISIBLE keeps their space in the layout when hidden.
            if (!nftData?.o3_burned.isNullOrBlank()) {
                nftItemDetailBurnedTV.text = "${nftData?.o3_burned} O3"
                nftItemDetailBurnedTV.visibility = View.VISIBLE
                nftItemDetailBurnedTipBtn.visibility = View.VISIBLE
            } else {
                nftItemDetailBurnedTV.visibility = View.INVISIBLE
                nftItemDetailBurnedTipBtn.visibility = View.INVISIBLE
            }
            // A null desc and an empty desc both end up as an empty string.
            nftItemDetailDescTV.text = if (nftData?.desc?.isNotEmpty() == true) nftData?.desc else ""
            ImageLoader.loadImage(context, nftItemDetailLogoIV, nftData?.image_url, 15, placeholderRes = 2131230890)
        }
        initListener()
    }

    private fun initListener() {
        binding.nftItemDetailBackBtn.setOnClickListener { onBackClick(it) }
        binding.nftItemDetailLogoIV.setOnClickListener { onImageClick(it) }
        binding.nftItemDetailBurnedTipBtn.setOnClickListener { onBurnClick(it) }
    }

    private fun onBackClick(view: View) {
        this.view?.let {
            Navigation.findNavController(it).navigate(R.id.navToEthNftHome)
        }
    }

    private fun onImageClick(view: View) {
        nftData?.let {
            val urlList = arrayListOf<String>()
            // Null and empty URLs are treated alike, and the browser opens only for a non-empty
            // URL, so the !! below never sees null.
            val imageUrl = it.image_url ?: ""
            if (imageUrl.isNotEmpty()) {
                urlList.add(it.image_url!!)
                // The one-element list is passed both as the images to browse and as the last
                // argument, and browsing starts at index 0.
                DialogUtils.imageBrowse(
                    requireContext(),
                    childFragmentManager,
                    urlList,
                    0,
                    urlList
                )
            }

        }
    }

    private fun onBurnClick(view: View) {
        val content = getString(R.string.o3_burned_tip)
        DialogUtils.showMessageDialog(
            requireContext(),
            -1,
            content,
            2131886191,
            null,
            true,
            false
        ) { }
    }
}

/*
 * Shows the NFT currently selected in the activity-scoped NftViewModel: its name with token id,
 * its description, its balance with symbol, and its cover image. initListeners fetches the view
 * model, and nftData reads selectedNft lazily, so the first read of nftData must come after that
 * call. Once read, the value is kept for the life of the fragment. Tapping the link text moves to
 * the project landing page, and tapping the cover opens the image browser.
 */
package com.o3.o3wallet.pages.nft

import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentNftItemDetailBinding
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.DecimalFormatter
import com.o3.o3wallet.utils.ImageLoader

class NftItemDetailFragment : BaseVMFragment<FragmentNftItemDetailBinding>(false) {

    private lateinit var mViewModel: NftViewModel

    /**
     * Reads selectedNft once, on first access, so a later change in the view model is not shown
     * here.
     */
    private val nftData: NFT? by lazy {
        mViewModel.selectedNft
    }

    override fun getLayoutResId(): Int = R.layout.fragment_nft_item_detail

    override fun initView() {
        binding.idText.text = "${nftData?.info?.name} #${nftData?.token_id}"

        binding.nameText.text = nftData?.info?.description?.let {
            if (it.isNotEmpty()) it else ""
        } ?: ""

        // A missing balance is formatted as 0.0 and is still followed by the symbol.
        binding.ownerText.text = "${DecimalFormatter.formatDecimal(nftData?.balance?.toDouble() ?: 0.0)} ${nftData?.symbol}"

        ImageLoader.loadImage(context, binding.coverImage, nftData?.info?.image, -1, placeholderRes = R.drawable.default_coin)

        initListener()
    }

    private fun initListener() {
        binding.linkText.setOnClickListener {
            view?.let { view ->
                Navigation.findNavController(view).navigate(R.id.action_nftItemDetailFragment_to_nftProjectLandingPageFragment)
            }
        }

        // Opens the NFT image in the full-screen image browser
        binding.coverImage.setOnClickListener {
            val image = nftData?.info?.image ?: ""
            // With no image URL or an empty one, tapping the cover does nothing.
            if (image.isNotEmpty()) {
                val images = arrayListOf(image)
                // A one-element list with start index 0 opens the browser on this single image.
                DialogUtils.imageBrowse(requireContext(), childFragmentManager, images, 0, images)
            }
        }
    }

    override fun initListeners() {
        // The instance is scoped to the hosting activity, so selectedNft holds whatever another
        // screen stored there.
        mViewModel = getActivityViewModel(NftViewModel::class.java)
    }

    override fun initData() {
    }

    override fun initObservers() {
    }
}

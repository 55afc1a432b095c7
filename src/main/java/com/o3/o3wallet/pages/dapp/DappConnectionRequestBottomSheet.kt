/*
 * Shows a bottom sheet that asks the user to accept or reject a dapp's connection request. It
 * previews the dapp's title and logo from its OpenGraph data and shows the wallet that would be
 * connected. onStart binds the views and starts the preview fetch on a background coroutine. It
 * then copies the host activity's wallet into a local ConnectionViewModel, whose LiveData fills
 * the address fields. Callers set the message, title and logo bitmap through the setters before
 * the sheet starts, and must pass a "url" argument. Accept, reject and cancel each reply through
 * respondToConnectionRequest and dereference dappMessage with !!.
 */
package com.o3.o3wallet.pages.dapp

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.models.DappMessage
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader
import org.opengraph.OpenGraph
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DappConnectionRequestBottomSheet : BottomSheetDialogFragment() {

    private lateinit var behavior: BottomSheetBehavior<View>

    private lateinit var logoView : ImageView
    private lateinit var titleView : TextView
    private lateinit var addressTextView : TextView
    private lateinit var addressNameTextView : TextView
    private lateinit var acceptConnectionTV : TextView
    private lateinit var rejectConnectionTV : TextView

    private lateinit var dappViewModel : DappViewModel
    private lateinit var connectionViewModel: ConnectionViewModel

    /**
     * Fallbacks supplied by the caller: the title is used when OpenGraph has none, and the bitmap
     * replaces whatever logo the preview loads.
     */
    private var logoBitmap : Bitmap ? = null
    private var title : String = ""
    private var dappMessage : DappMessage? = null

    fun getDappMessage(): DappMessage? {
        return dappMessage
    }

    fun getLogoBitmap(): Bitmap? {
        return logoBitmap
    }

    fun getTitle(): String {
        return title
    }

    fun setDappMessage(dappMessage: DappMessage?) {
        this.dappMessage = dappMessage
    }

    fun setLogoBitmap(logoBitmap: Bitmap?) {
        this.logoBitmap = logoBitmap
    }

    fun setTitle(title: String) {
        this.title = title
    }


    /**
     * Built directly with its constructor in onStart rather than through a provider, so each
     * onStart gets a fresh instance that does not outlive this fragment.
     */
    class ConnectionViewModel : ViewModel() {
        private val pairData = MutableLiveData<Pair<NeoWallet, String>>()
        val getPairData: LiveData<Pair<NeoWallet, String>>
            get() = this.pairData

        /**
         * postValue delivers on the main thread later, so the observer and getPairData.value see
         * the pair only after the main looper runs that post.
         */
        fun postWallet(wallet: NeoWallet, walletName: String) {
            pairData.postValue(Pair(wallet, walletName))
        }
    }

    private fun observeConnection(){
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        connectionViewModel.getPairData.observe(this, Observer<Pair<NeoWallet, String>> { pair ->
            this.addressTextView.text = pair.first.address
            this.addressNameTextView.text = pair.second
        })
    }

    // ************************** INITIALIZATION FUNCTIONS ***********************************
    private fun loadPreview(){
        val url = requireArguments().getString("url")
        try {
            // URL to process
            val dapp: OpenGraph = OpenGraph(url, true)
            GlobalScope.launch {
                // Tags are read off the main thread, and views are touched only inside the Main
                // context that follows.
                val dappTitle = dapp.getContent("title")
                val dappImage = dapp.getContent("image")
                withContext(Dispatchers.Main) {

                    CommonUtils.log(dappTitle)
                    CommonUtils.log(title)

                    // Note: sometimes the image is not https://* but just /path/*
                    // So we have to add the current root of the URL to make it valid
                    if (dappTitle == null && title.isEmpty()){
                        titleView.text = url!!
                    }else{
                        titleView.text = if(dappTitle != null) dappTitle else title

                        if(dappImage == null){
                            logoView.setImageDrawable(ContextCompat.getDrawable(logoView.context, R.drawable.ic_auth))
                        }else if(URLUtil.isNetworkUrl(dappImage)){
                            ImageLoader.loadImage(context, logoView, dappImage)
                        }else{
                            val protocol = URL(url!!).protocol
                            ImageLoader.loadImage(context, logoView, "$protocol://${URL(url).authority}$dappImage")
                        }
                    }

                    // This runs even when both titles were missing, so the caller's bitmap, or a
                    // relative image, still appears in that case. Otherwise the bitmap overrides
                    // the image loaded above.
                    if(logoBitmap != null){
                        ImageLoader.loadImage(context, logoView, logoBitmap)
                    }else if(dappImage != null && !URLUtil.isNetworkUrl(dappImage)){
                        val protocol = URL(url!!).protocol
                        ImageLoader.loadImage(context, logoView, "$protocol://${URL(url).authority}$dappImage")
                    }
                }
            }
        }catch (ex : Exception){
            // On failure the URL and default icon are shown first, then replaced by the caller's
            // title and bitmap where those exist.
            titleView.text = url!!
            logoView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_auth))
            if(title.isNotEmpty()){
                titleView.text = title
            }
            if(logoBitmap != null){
                ImageLoader.loadImage(context, logoView, logoBitmap)
            }
        }

    }
    // ***************************************************************************************

    // **************************** LISTENER FUNCTIONS ****************************************
    fun setClickListeners(){
        acceptConnectionTV.setOnClickListener {
            // If no wallet pair has been posted yet, the tap does nothing and the sheet stays
            // open.
            val pair = connectionViewModel.getPairData.value ?: return@setOnClickListener
            // The chosen wallet and name are set on the activity's view model before the
            // acceptance is sent.
            dappViewModel.wallet = pair.first
            dappViewModel.walletName = pair.second
            dappViewModel.respondToConnectionRequest(dappMessage!!, true)
            dismiss()
        }

        rejectConnectionTV.setOnClickListener {
            // This reaches the same activity view model that onStart stores in dappViewModel.
            val dvm = (activity as DappBrowserActivity).viewModel
            dvm.respondToConnectionRequest(dappMessage!!, false)
            dismiss()
        }
    }
    // ***************************************************************************************

    override fun onCancel(dialog: DialogInterface) {
        // A back press or a tap outside the sheet is reported as a rejection.
        super.onCancel(dialog)
        val dvm = (activity as DappBrowserActivity).viewModel
        dvm.respondToConnectionRequest(dappMessage!!, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.Theme_BottomSheet
        )
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.bottom_sheet_dapp_connection_request, null)
        dialog.setContentView(contentView)
        // The behavior is taken from the content view's parent, the sheet container that
        // BottomSheetDialog wraps it in.
        behavior = BottomSheetBehavior.from(contentView.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears any system UI flags on the dialog's decor view.
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }


    override fun onStart() {
        super.onStart()

        this.logoView = dialog!!.findViewById(R.id.dialogDappConnectLogoIV)
        this.titleView = dialog!!.findViewById(R.id.dialogDappConnectGraphTitleTV)
        this.addressTextView = dialog!!.findViewById(R.id.dialogDappConnectWalletAddressTV)
        this.addressNameTextView = dialog!!.findViewById(R.id.dialogDappConnectWalletNameTV)
        this.acceptConnectionTV = dialog!!.findViewById(R.id.dialogDappConnectConfirmTV)
        this.rejectConnectionTV = dialog!!.findViewById(R.id.dialogDappConnectCancelTV)

        // The host must be a DappBrowserActivity, or this cast throws.
        this.dappViewModel = (activity as DappBrowserActivity).viewModel
        this.connectionViewModel = ConnectionViewModel()
        // The views must be bound before these calls, since each writes to them or sets listeners
        // on them. The observer is attached before the wallet is posted.
        loadPreview()
        setClickListeners()
        observeConnection()

        CommonUtils.log(dappViewModel.wallet.toString())

        // When the activity has no wallet, nothing is posted, the address fields keep their layout
        // text and accept stays inert.
        if(dappViewModel.wallet != null){
            connectionViewModel.postWallet(dappViewModel.wallet!!, dappViewModel.walletName)
        }

    }

    companion object

}

/*
 * Shows a bottom-sheet picker that lists the swap assets for one side of a swap, and reports the
 * pick back through a callback. The companion show() creates the sheet and attaches the listener.
 * onCreateDialog inflates the layout and takes the sheet behavior, and onStart binds the views,
 * wires the clicks and builds the first list. initList rebuilds the adapter's data on each
 * chain-icon tap, filtering by chain, by isFrom and by what anotherAsset is. onDismiss hands
 * selectedAsset and chooseAddress to the callback, and the static showing flag blocks a second
 * sheet until then.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.SwapChooseCurrencyAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.SimpleBalanceData
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.swap.SwapTxBuilder
import com.o3.o3wallet.utils.swap.SwapUtils

/**
 * selectedAsset is replaced by a row tap and returned on dismiss. anotherAsset is the asset on the
 * other side of the swap: it is removed from the list and decides which cross-chain assets are
 * offered. addressBalance is read only when isFrom is true, and it must be non-null then, because
 * initList dereferences it with !!.
 */
class DialogSwapChooseCurrency(
    private var selectedAsset: SwapAsset = SwapAsset(),
    private var anotherAsset: SwapAsset = SwapAsset(),
    private var addressBalance: ArrayList<SimpleBalanceData>? = null,
    private val isFrom: Boolean = true,
    var chooseAddress: String = ""
) : BottomSheetDialogFragment() {

    private val swapAssetAdapter: SwapChooseCurrencyAdapter by lazy {
        SwapChooseCurrencyAdapter()
    }

    /**
     * Assigned in onCreateDialog and read in onStart, so the dialog must be created before the
     * sheet starts.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * This and the view fields below are bound in onStart. onDismiss, initList and updateSelected
     * read them, so none of those may run before the first onStart.
     */
    private lateinit var boxLL: LinearLayout

    private lateinit var cancelTV: TextView

    private lateinit var searchLL: LinearLayout

    private lateinit var searchET: EditText

    private lateinit var allIV: ImageView

    private lateinit var neoIV: ImageView

    private lateinit var bscIV: ImageView

    private lateinit var ethIV: ImageView

    private lateinit var hecoIV: ImageView

    private lateinit var assetListRV: RecyclerView

    /**
     * Set only by the companion show(); onDismiss calls it with the final selection and address.
     */
    private var onDismissListener: ((SwapAsset, String) -> Unit)? = null

    fun setOnDismissListener(listener: ((from: SwapAsset, address: String) -> Unit)?) {
        onDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.BottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // Back presses and taps outside do not close the sheet, so only the cancel text or a row
        // selection dismisses it.
        dialog.setCancelable(false)
        val view = View.inflate(
            context,
            R.layout.dialog_swap_choose_currency,
            null
        )
        dialog.setContentView(view)
        // The parent is the container that setContentView placed the layout in, and it carries the
        // BottomSheetBehavior that onStart expands.
        behavior =
            BottomSheetBehavior.from((view.parent as View))
        // Clearing every system UI visibility flag on API 23+ resets the decor view's flags on
        // this dialog window.
        if (Build.VERSION.SDK_INT >= 23) dialog.window?.decorView.apply {
            this?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        searchET.clearFocus()
        hideKeyboard(searchET.windowToken)
        // A cancelled sheet still reports, passing the selectedAsset it was opened with and the
        // unchanged chooseAddress.
        onDismissListener?.invoke(selectedAsset, chooseAddress)
    }

    override fun onStart() {
        super.onStart()
        // Opening fully expanded shows the whole list without a drag.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog!!.apply {
            boxLL = findViewById(R.id.dialogSwapChooseCurrencyBoxLL)
            cancelTV = findViewById(R.id.dialogSwapChooseCurrencyCancelTV)
            searchLL = findViewById(R.id.dialogSwapChooseCurrencySearchBoxLL)
            searchET = findViewById(R.id.dialogSwapChooseCurrencySearchET)
            allIV = findViewById(R.id.dialogSwapChooseCurrencyAllIV)
            neoIV = findViewById(R.id.dialogSwapChooseCurrencyNeoIV)
            ethIV = findViewById(R.id.dialogSwapChooseCurrencyEthIV)
            bscIV = findViewById(R.id.dialogSwapChooseCurrencyBscIV)
            hecoIV = findViewById(R.id.dialogSwapChooseCurrencyHecoIV)
            assetListRV = findViewById(R.id.dialogSwapChooseCurrencyListRV)
            searchET.clearFocus()
            assetListRV.layoutManager = LinearLayoutManager(assetListRV.context)
            assetListRV.adapter = swapAssetAdapter
            swapAssetAdapter.selectedAsset = selectedAsset
            initListener()
            // An empty type selects the "all" icon and builds the home-asset list.
            initList("")

        }
    }

    companion object {
        /**
         * Static across instances: set before a sheet is shown and cleared only in the dismiss
         * listener, so repeated calls while a sheet is open do nothing.
         */
        private var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            selectedAsset: SwapAsset,
            anotherAsset: SwapAsset,
            balance: ArrayList<SimpleBalanceData>?,
            isFrom: Boolean,
            chooseAddress: String,
            callback: (from: SwapAsset, address: String) -> Unit
        ) {
            if (!showing) {
                showing = true
                DialogSwapChooseCurrency(selectedAsset, anotherAsset, balance, isFrom, chooseAddress).apply {
                    show(manager, "selector")
                    // This wrapper is the only place showing is reset, so every close, cancel
                    // included, frees the next call.
                    setOnDismissListener { from: SwapAsset, address: String ->
                        run {
                            showing = false
                            callback.invoke(from, address)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the rows for chain type, where an empty string means all chains. Filters are chained
     * lists, so the first matching when-branch wins: an asset that is both O3 and ETH cross-chain
     * is treated as O3.
     */
    private fun initList(type: String) {
        updateSelected(type)

        val list: List<SwapAsset> = if (isFrom) {
            // from can select all
            val originList = SwapUtils.getSwapAssetList().filter {
                // An empty type keeps every chain. Otherwise only assets whose chain equals the
                // type are kept.
                type == "" || it.chain == type
            }
            val userChain = AppPreferences.walletType
            originList.forEachIndexed { index, swapAsset ->
                val userAddressIndex =
                    addressBalance!!.indexOfFirst { it.hash.equals(swapAsset.address, true) && (userChain == swapAsset.chain) }
                if (userAddressIndex >= 0) {
                    // filter returns a new list holding the same SwapAsset objects, so balance is
                    // written onto the assets that SwapUtils handed out.
                    originList[index].balance = addressBalance!![userAddressIndex].balance
                } else {
                    originList[index].balance = "0"
                }
            }

            // With no chain filter, only assets also in getHomeAssets (exact address and chain
            // match) remain. A chain filter keeps them all.
            val homeAsset = originList.filter lit@{ swapAsset ->
                if (type.isEmpty()) {
                    SwapUtils.getHomeAssets().find {
                        it.address == swapAsset.address && it.chain == swapAsset.chain
                    } ?: return@lit false
                    return@lit true
                }
                return@lit true
            }

            homeAsset.filter {
                // When the other side is this fixed address, the only asset offered is the one at
                // the mix contract hash.
                if (anotherAsset.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b") {
                    it.address == SwapTxBuilder.getMixContractHash()
                } else {
                    true
                }
            }

        } else {
            if (type.isEmpty()) {
                val homeAsset = SwapUtils.getSwapAssetList().filter lit@{ swapAsset ->
                    SwapUtils.getHomeAssets().find {
                        it.address == swapAsset.address && it.chain == swapAsset.chain
                    } ?: return@lit false
                    return@lit true
                }
                // If deviceId differs from ChainEnum.NEO.name, NEO assets are dropped and
                // cross-chain rules apply. Otherwise only NEO assets remain.
                if (BaseApplication.deviceId != ChainEnum.NEO.name) {
                    homeAsset.filter {
                        it.chain != ChainEnum.NEO.name
                    }.run {
                        // Each branch keeps the other side's own chain plus the families that pair
                        // with its kind. The ETH branch leaves out the all-zero address from the
                        // ETH cross-chain family.
                        when {
                            SwapUtils.isO3Asset(anotherAsset.address) -> {
                                filter { it.chain == anotherAsset.chain || SwapUtils.isO3Asset(it.address) }
                            }
                            SwapUtils.isEthCrossChainAsset(anotherAsset) -> {
                                filter {
                                    it.chain == anotherAsset.chain || ((SwapUtils.isEthCrossChainAsset(it) && !it.address.equals("0x0000000000000000000000000000000000000000", true)) || SwapUtils.isPolyAsset(it.address))
                                }
                            }
                            SwapUtils.isBtcCrossChainAsset(anotherAsset.address) -> {
                                filter {
                                    it.chain == anotherAsset.chain || (SwapUtils.isBtcCrossChainAsset(it.address) || SwapUtils.isPolyAsset(it.address))
                                }
                            }
                            else -> {
                                filter {
                                    it.chain == anotherAsset.chain || SwapUtils.isPolyAsset(it.address) || SwapUtils.isBtcCrossChainAsset(it.address) || (SwapUtils.isEthCrossChainAsset(it) && !it.address.equals("0x0000000000000000000000000000000000000000", true))
                                }
                            }
                        }
                    }
                } else {
                    homeAsset.filter {
                        it.chain == ChainEnum.NEO.name
                    }.filter {
                        if (anotherAsset.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b") {
                            it.address == SwapTxBuilder.getMixContractHash()
                        } else {
                            true
                        }
                    }
                }

            } else if (type != anotherAsset.chain) {
                // A chain other than anotherAsset's was picked, so same-chain pairs cannot occur
                // here, and each branch below keeps only cross-chain families.
                val swapAsset = SwapUtils.getSwapAssetList()
                    .filter { it.chain != anotherAsset.chain && it.chain == type }
                // type already differs from the other side's chain here, so when anotherAsset is
                // on NEO this filter leaves an empty list.
                val choose = if (anotherAsset.chain == ChainEnum.NEO.name) {
                    swapAsset.filter {
                        it.chain == ChainEnum.NEO.name
                    }
                } else {
                    swapAsset
                }
                when {
                    // Unlike the all-chains branch, nothing here keeps assets by chain, because
                    // every remaining asset is on another chain.
                    SwapUtils.isO3Asset(anotherAsset.address) -> {
                        choose.filter { SwapUtils.isO3Asset(it.address) }
                    }
                    SwapUtils.isEthCrossChainAsset(anotherAsset) -> {
                        choose.filter {
                            (SwapUtils.isEthCrossChainAsset(it) && !it.address.equals("0x0000000000000000000000000000000000000000", true)) || SwapUtils.isPolyAsset(it.address) || SwapUtils.isBtcCrossChainAsset(it.address)
                        }
                    }
                    SwapUtils.isBtcCrossChainAsset(anotherAsset.address) -> {
                        choose.filter {
                            SwapUtils.isBtcCrossChainAsset(it.address) || SwapUtils.isPolyAsset(it.address) || (SwapUtils.isEthCrossChainAsset(it) && !it.address.equals("0x0000000000000000000000000000000000000000", true))
                        }
                    }
                    else -> {
                        choose.filter {
                            SwapUtils.isPolyAsset(it.address) || SwapUtils.isBtcCrossChainAsset(it.address) || (SwapUtils.isEthCrossChainAsset(it) && !it.address.equals("0x0000000000000000000000000000000000000000", true))
                        }
                    }
                }

            } else {
                // Same chain as the other side. The fixed address pairs only with the mix contract
                // hash, the mix contract pairs with everything, and any other asset never sees the
                // fixed address.
                val normalList = SwapUtils.getSwapAssetList().filter {
                    it.chain == anotherAsset.chain
                }
                if (anotherAsset.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b") {
                    normalList.filter {
                        it.address == SwapTxBuilder.getMixContractHash()
                    }
                } else if (anotherAsset.address == SwapTxBuilder.getMixContractHash()) {
                    normalList
                } else {
                    normalList.filter { it.address != "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b" }
                }
            }
        }
        // balances are only shown on the "from" side
        if (!isFrom) {
            // On the "to" side the balance is set to "" on these shared objects, overwriting any
            // value the "from" side wrote.
            list.forEach {
                it.balance = ""
            }
        }
        // The other side's asset itself (same address and chain) is never offered. The whole list
        // is replaced and redrawn.
        swapAssetAdapter.setNewInstance(list.filter { !(it.address == anotherAsset.address && it.chain == anotherAsset.chain) }.toMutableList())
        swapAssetAdapter.notifyDataSetChanged()
    }

    /**
     * Binds the chain icons to initList, so each tap rebuilds the list from SwapUtils rather than
     * narrowing the current rows.
     */
    private fun initListener() {
        boxLL.setOnClickListener {
            searchET.clearFocus()
            hideKeyboard(searchET.windowToken)
        }
        searchLL.setOnClickListener {
            // Tapping the search box makes the field focusable again after the clearFocus calls on
            // open and on taps on the box.
            searchET.isFocusable = true
            searchET.isFocusableInTouchMode = true
        }
        // filter
        allIV.setOnClickListener {
            initList("")
        }
        neoIV.setOnClickListener {
            initList(ChainEnum.NEO.name)
        }
        ethIV.setOnClickListener {
            initList(ChainEnum.ETH.name)
        }
        bscIV.setOnClickListener {
            initList(ChainEnum.BSC.name)
        }
        hecoIV.setOnClickListener {
            initList(ChainEnum.HECO.name)
        }
        //recyclerView
        swapAssetAdapter.setOnItemClickListener { adapter, view, position ->
            selectedAsset = adapter.data[position] as SwapAsset
            AppPreferences.walletType
            // An asset on the wallet's own chain needs no other address, so chooseAddress is
            // cleared and the sheet closes at once.
            if (selectedAsset.chain == AppPreferences.walletType) {
                chooseAddress = ""
                dialog!!.dismiss()
            } else {
                // For another chain, a wallet picker opens first with the current chooseAddress.
                // The sheet closes after that picker answers, keeping the old address when it
                // returns null.
                DialogWalletChoose.show(childFragmentManager, WalletItem("", chooseAddress, selectedAsset.chain), selectedAsset.chain) {
                    it?.let {
                        chooseAddress = it.address
                    }
                    dialog!!.dismiss()
                }
            }
        }
        //cancel
        cancelTV.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Exactly one icon is marked for "" and the four known chains. Any other type leaves none
     * marked.
     */
    private fun updateSelected(type: String = "") {
        allIV.isSelected = type == ""
        ethIV.isSelected = type == ChainEnum.ETH.name
        neoIV.isSelected = type == ChainEnum.NEO.name
        bscIV.isSelected = type == ChainEnum.BSC.name
        hecoIV.isSelected = type == ChainEnum.HECO.name
    }

    /**
     * A null token (a view not attached to a window) is ignored. HIDE_NOT_ALWAYS leaves a keyboard
     * that was opened explicitly by the user.
     */
    fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm: InputMethodManager = context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

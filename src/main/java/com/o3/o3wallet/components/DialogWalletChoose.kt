/*
 * Bottom-sheet picker that lets the user choose one wallet from the local database, either across
 * all chains or within one chain, and hands the choice back when it closes. The companion show()
 * keeps a single picker open at a time and routes the caller's callback through the instance's
 * dismiss listener. In onStart the sheet expands, looks up its views, installs click handlers,
 * marks the current chain icon and starts initList. initList reads the wallet tables off the main
 * thread and publishes the filtered list to the adapter on the main thread. Tapping a wallet
 * records it and dismisses, and onDismiss passes the recorded wallet on. An empty list shows a
 * view that leads to chain-specific create or import activities.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.WalletAdapter
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.pages.wallet.BtcWalletImportActivity
import com.o3.o3wallet.pages.wallet.DotWalletImportActivity
import com.o3.o3wallet.pages.wallet.EthWalletCreateActivity
import com.o3.o3wallet.pages.wallet.EthWalletImportActivity
import com.o3.o3wallet.pages.wallet.WalletCreateActivity
import com.o3.o3wallet.pages.wallet.WalletImportActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * selectedWallet is highlighted at first and is what the callback gets if the user closes with
 * confirm without tapping a wallet; a non-empty chainType locks the sheet to that chain and is
 * also the initial filter.
 */
class DialogWalletChoose(
    private var selectedWallet: WalletItem? = null,
    private val chainType: String = ""
) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Process-wide flag so only one chooser is open at a time. It is set only in show() and
         * cleared whenever an instance is dismissed.
         */
        private var showing = false

        /**
         * The callback receives the wallet held at dismiss time: the tapped one, or the
         * selectedWallet passed in here.
         */
        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            selectedWallet: WalletItem?,
            chainType: String,
            callback: (selectedWallet: WalletItem?) -> Unit
        ) :DialogWalletChoose ?{
            // A second call while a picker is open creates no dialog and never invokes its
            // callback.
            if (showing) {
                return null
            }
            showing = true
            val dialog = DialogWalletChoose(selectedWallet, chainType)
            dialog.show(manager, "selector")
            // DialogFragment.show commits its transaction asynchronously, so this listener is in
            // place before the sheet can be dismissed.
            dialog.setOnDismissListener { selectedWallet ->
                showing = false
                callback(selectedWallet)
            }
            return dialog
        }
    }

    /**
     * Last type passed to initList; when non-empty, addWallet uses it directly instead of asking
     * for a chain.
     */
    private var selectWalletType: String = ""
    /**
     * Lazy because it reads lateinit views: it must first be touched after onStart assigns them,
     * which initListener does. The empty value marks the all-chains icon.
     */
    private val chainTypeMap by lazy {
        mapOf(
            allIV to "",
            btcIV to ChainEnum.BTC.name,
            ethIV to ChainEnum.ETH.name,
            neoIV to ChainEnum.NEO.name,
            ontIV to ChainEnum.ONT.name,
            dotIV to ChainEnum.DOT.name,
            hecoIV to ChainEnum.HECO.name,
            bscIV to ChainEnum.BSC.name
        )
    }
    private val walletAdapter by lazy { WalletAdapter() }
    private var walletArr = arrayListOf<WalletItem>()
    /**
     * The most recent list load; each initList cancels the previous one.
     */
    private var loadJob: Job? = null
    /**
     * Assigned in onCreateDialog and used in onStart to expand the sheet.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    private lateinit var walletListRV: RecyclerView

    private lateinit var allIV: ImageView
    private lateinit var btcIV: ImageView
    private lateinit var ethIV: ImageView
    private lateinit var bscIV: ImageView
    private lateinit var hecoIV: ImageView
    private lateinit var neoIV: ImageView
    private lateinit var ontIV: ImageView
    private lateinit var dotIV: ImageView
    private lateinit var confirmTV: TextView

    private var onDismissListener: ((selectedWallet: WalletItem?) -> Unit)? = null

    fun setOnDismissListener(listener: (selectedWallet: WalletItem?) -> Unit) {
        this.onDismissListener = listener
    }

    /**
     * Option 0 leads to create and 1 to import; any other value does nothing. With a chain filter
     * active that chain is used at once; otherwise DialogWalletType asks, in mode 0 or 1, and an
     * empty pick is dropped.
     */
    private fun addWallet() {
        DialogUtils.showAddWalletDialog(requireContext()) {
            if (it == 0) {
                if (selectWalletType.isNotEmpty()) {
                    createWallet(selectWalletType)
                } else {
                    DialogWalletType.show(childFragmentManager, 0) { walletType ->
                        if (walletType.isNotEmpty()) {
                            createWallet(walletType)
                        }
                    }
                }
            } else if (it == 1) {
                if (selectWalletType.isNotEmpty()) {
                    importWallet(selectWalletType)
                } else {
                    DialogWalletType.show(childFragmentManager, 1) { walletType ->
                        if (walletType.isNotEmpty()) {
                            importWallet(walletType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Matching is case-insensitive through toUpperCase. BTC, ETH, BSC, HECO and DOT all open
     * EthWalletCreateActivity with a "chainType" extra; any other type, including NEO, ONT or
     * empty, opens WalletCreateActivity with a "walletType" extra.
     */
    private fun createWallet(type: String = "") {
        when {
            type.toUpperCase() == ChainEnum.BTC.name -> {
                startActivity(Intent(requireContext(), EthWalletCreateActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.ETH.name -> {
                startActivity(Intent(requireContext(), EthWalletCreateActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.BSC.name -> {
                startActivity(Intent(requireContext(), EthWalletCreateActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.HECO.name -> {
                startActivity(Intent(requireContext(), EthWalletCreateActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.DOT.name -> {
                startActivity(Intent(requireContext(), EthWalletCreateActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            else -> {
                startActivity(Intent(requireContext(), WalletCreateActivity::class.java).apply {
                    putExtra("walletType", type.toUpperCase())
                })
            }
        }
    }

    /**
     * The extras differ by target: ETH, BSC and HECO get "chainType", NEO, ONT and DOT get
     * "walletType", and BTC gets none.
     */
    private fun importWallet(type: String = "") {
        when {
            type.toUpperCase() == ChainEnum.BTC.name -> {
                startActivity(Intent(requireContext(), BtcWalletImportActivity::class.java))
            }
            type.toUpperCase() == ChainEnum.ETH.name -> {
                startActivity(Intent(requireContext(), EthWalletImportActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.BSC.name -> {
                startActivity(Intent(requireContext(), EthWalletImportActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.HECO.name -> {
                startActivity(Intent(requireContext(), EthWalletImportActivity::class.java).apply {
                    putExtra("chainType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.NEO.name || type.toUpperCase() == ChainEnum.ONT.name -> {
                startActivity(Intent(requireContext(), WalletImportActivity::class.java).apply {
                    putExtra("walletType", type.toUpperCase())
                })
            }
            type.toUpperCase() == ChainEnum.DOT.name -> {
                startActivity(Intent(requireContext(), DotWalletImportActivity::class.java).apply {
                    putExtra("walletType", type.toUpperCase())
                })
            }
            else -> {
                //啥也不进 不清楚要导哪家钱包
            }
        }
    }

    // Loads the wallets of the given chain; an empty type means all chains.
    private fun initList(type: String) {
        // Recorded before the load starts, so addWallet sees the filter even while the query is
        // still running.
        selectWalletType = type
        // Cancelling keeps an older, slower load from replacing the list after the user switched
        // chain; withContext is cancellable, so a cancelled job stops before publishing.
        loadJob?.cancel()
        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, keeping the database
        // reads off the main thread.
        loadJob = GlobalScope.launch {
            val db = O3Database.getInstance(requireContext())
            var walletArr = arrayListOf<WalletItem>()
            // Only this table has per-chain queries; for any other type it reads all rows, which
            // are then added only when the type is NEO, ONT or empty.
            val neoWallets = if (type == ChainEnum.NEO.name) {
                db?.transactionDao?.getNeoWallets()
            } else if (type == ChainEnum.ONT.name) {
                db?.transactionDao?.getOntWallets()
            } else {
                db?.transactionDao?.getAll()
            }
            // These tables are read whatever the type; the conditions below decide which results
            // are added.
            val ethWallets = db?.ethWalletDao?.getAllWallets()
            val btcWallets = db?.btcWalletDao?.getAll()
            val dotWallet = db?.dotWalletDao?.getAllWallets()
            val heocWallets = db?.accountDao?.getAll()
            val bscWallets = db?.walletDao?.getAll()

            walletArr = arrayListOf()
            // Additions run BTC, ETH, DOT, NEO/ONT, HECO, BSC, which fixes the list order for all
            // chains. Rows with negative registerStatus are left out, and each kept row becomes
            // WalletItem(name, address, tag). A type matching no branch yields an empty list.
            if (type == ChainEnum.BTC.name || type.isEmpty()) {
                btcWallets?.let { ethList ->
                    walletArr.addAll(ethList.filter { it.registerStatus >= 0 }
                        .map { WalletItem(it.name, it.address, it.tag) })
                }
            }
            if (type == ChainEnum.ETH.name || type.isEmpty()) {
                ethWallets?.let { ethList ->
                    walletArr.addAll(ethList.filter { it.registerStatus >= 0 }
                        .map { WalletItem(it.name, it.address, it.tag) })
                }
            }
            if (type == ChainEnum.DOT.name || type.isEmpty()) {
                dotWallet?.let { ethList ->
                    walletArr.addAll(ethList.filter { it.registerStatus >= 0 }
                        .map { WalletItem(it.name, it.address, it.tag) })
                }
            }

            if (type == ChainEnum.NEO.name || type == ChainEnum.ONT.name || type.isEmpty()) {
                neoWallets?.let {
                    walletArr.addAll(it.filter { it.registerStatus >= 0 }
                        .map { WalletItem(it.name, it.address, it.tag) })
                }
            }
            if (type == ChainEnum.HECO.name || type.isEmpty()) {
                heocWallets?.let { ethList ->
                    walletArr.addAll(ethList.filter { it.registerStatus >= 0 }
                        .map { WalletItem(it.name, it.address, it.tag) })
                }
            }
            if (type == ChainEnum.BSC.name || type.isEmpty()) {
                bscWallets?.let { ethList ->
                    walletArr.addAll(ethList.filter { it.registerStatus >= 0 }
                        .map { WalletItem(it.name, it.address, it.tag) })
                }
            }

            // Chooses what the adapter highlights. Example: no selectedWallet, walletType "ETH",
            // chosenAddress A gives chain ETH and address A; a selectedWallet tagged "BTC" with an
            // empty address gives chain BTC and an empty address, since walletType differs.
            if (this@DialogWalletChoose.selectedWallet?.tag.isNullOrEmpty()) {
                walletAdapter.currentChain = AppPreferences.walletType
            } else {
                walletAdapter.currentChain = this@DialogWalletChoose.selectedWallet!!.tag
            }
            if (this@DialogWalletChoose.selectedWallet?.address.isNullOrEmpty()) {
                walletAdapter.currentAddress = if (AppPreferences.walletType == walletAdapter.currentChain) {
                    AppPreferences.chosenAddress
                } else {
                    ""
                }
            } else {
                walletAdapter.currentAddress = this@DialogWalletChoose.selectedWallet!!.address
            }

            // Adapter and views are touched only on the main thread; the empty view shows exactly
            // when no wallet passed the filters.
            withContext(Dispatchers.Main) {
                walletAdapter.setNewInstance(walletArr)
                if (walletArr.size == 0) {
                    walletAdapter.emptyLayout?.visibility = View.VISIBLE
                } else {
                    walletAdapter.emptyLayout?.visibility = View.GONE
                }
            }
        }
    }

    private fun initListener() {

        // Each icon reloads the list and moves the selection mark; chainType itself, and so which
        // icons are visible, stays unchanged.
        chainTypeMap.forEach {
            it.key.setOnClickListener { _ ->
                initList(it.value)
                updateSelected(it.value)
            }
        }
        // Updates the highlight, stores the wallet for onDismiss and closes the sheet.
        walletAdapter.setOnItemClickListener { adapter, view, position ->
            val wallet = adapter.data[position] as WalletItem
            walletAdapter.currentAddress = wallet.address
            walletAdapter.currentChain = wallet.tag
            selectedWallet = wallet
            walletAdapter.notifyDataSetChanged()
            dialog?.dismiss()
        }

        // Closes without changing selectedWallet, so the callback gets whatever was set before.
        confirmTV.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun updateSelected(type: String = "") {
        // In locked mode every icon except the one for chainType is hidden, the all-chains icon
        // included; for example "ETH" leaves only ethIV visible.
        if (this@DialogWalletChoose.chainType.isNotEmpty()) {
            chainTypeMap.forEach {
                if (it.value != chainType) {
                    it.key.visibility = View.GONE
                } else {
                    it.key.visibility = View.VISIBLE
                }
            }
        }
        // A known type or the empty string selects exactly one icon; an unrecognized type selects
        // none.
        allIV.isSelected = type == ""
        btcIV.isSelected = type == ChainEnum.BTC.name
        ethIV.isSelected = type == ChainEnum.ETH.name
        neoIV.isSelected = type == ChainEnum.NEO.name
        ontIV.isSelected = type == ChainEnum.ONT.name
        dotIV.isSelected = type == ChainEnum.DOT.name
        hecoIV.isSelected = type == ChainEnum.HECO.name
        bscIV.isSelected = type == ChainEnum.BSC.name
    }

    /**
     * A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard that the user opened
     * explicitly.
     */
    fun hideKeyboard(token: IBinder?) {
        token?.let {
            val inputManager =
                context
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager
                .hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before onCreateDialog builds the dialog, for the style to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogNoBackground)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // Back presses and outside taps do not close the sheet, so it closes only through a wallet
        // tap, confirm or a dismiss from code.
        dialog.setCancelable(false)
        val view = View.inflate(context, R.layout.layout_dialog_wallet_choose, null)
        dialog.setContentView(view)
        // After setContentView the inflated view's parent is the bottom-sheet container, whose
        // behavior controls expansion.
        behavior = BottomSheetBehavior.from((view.parent as View))
        // Clearing the flags resets the window's system UI visibility, including the
        // light-status-bar flag that exists from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss. The showing flag is reset here, and the listener reaches the
        // callback given to show().
        showing = false
        // selectedWallet here is the last tapped wallet, or the constructor value if none was
        // tapped.
        onDismissListener?.invoke(selectedWallet)
    }

    override fun onStart() {
        super.onStart()
        // Opens fully instead of at peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Views come from the dialog because the content was set in onCreateDialog, not
        // onCreateView. onStart runs again when the fragment restarts, for example after returning
        // from a create or import activity, so the list reloads with the initial chainType filter
        // and can show a newly added wallet.
        confirmTV = dialog!!.findViewById(R.id.dialogWalletChooseConfirmTV)
        allIV = dialog!!.findViewById(R.id.dialogWalletChooseAllIV)
        btcIV = dialog!!.findViewById(R.id.dialogWalletChooseBtcIV)
        ethIV = dialog!!.findViewById(R.id.dialogWalletChooseEthIV)
        neoIV = dialog!!.findViewById(R.id.dialogWalletChooseNeoIV)
        ontIV = dialog!!.findViewById(R.id.dialogWalletChooseOntIV)
        dotIV = dialog!!.findViewById(R.id.dialogWalletChooseDotIV)
        hecoIV = dialog!!.findViewById(R.id.dialogWalletChooseHeocIV)
        bscIV = dialog!!.findViewById(R.id.dialogWalletChooseBscIV)
        walletListRV = dialog!!.findViewById(R.id.dialogWalletChooseListRV)
        walletListRV.layoutManager = LinearLayoutManager(walletListRV.context)
        walletListRV.adapter = walletAdapter
        // Tapping the empty view starts the add flow; it stays hidden until the first load decides
        // whether any wallets exist.
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty_wallet, null)
        emptyView.setOnClickListener {
            addWallet()
        }
        walletAdapter.setEmptyView(emptyView)
        walletAdapter.emptyLayout?.visibility = View.GONE
        initListener()
        // The icon state is set from chainType first, then the list is loaded for the same type,
        // which also sets selectWalletType.
        updateSelected(chainType)
        initList(chainType)
    }
}

/*
 * Shows a bottom sheet where the user can search assets, pick one, and get back that asset's id
 * and symbol when the sheet closes. onCreateDialog inflates the layout and captures the sheet
 * behavior. onStart then finds the views, attaches the adapter and listeners, and runs a first
 * search. searchResult fetches a list on a background coroutine and gives it to the adapter on the
 * main thread. Item clicks update assetId and currSymbol, and onDismiss passes both to the
 * listener. The companion's show and its showing flag stop a second sheet from opening until the
 * first one is dismissed.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BottomSelectorAssetAdapter
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ValidFragment")
class DialogSearchAsset : BottomSheetDialogFragment() {
    /**
     * This is assigned in onCreateDialog and read in onStart, so onStart depends on onCreateDialog
     * having run first.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var boxCL: ConstraintLayout
    private lateinit var saveTV: TextView
    private lateinit var searchET: EditText
    private lateinit var searchTipTV: TextView
    private lateinit var listRV: RecyclerView
    private var onDismissListener: ((String, String) -> Unit)? = null
    /**
     * This is the default selection. If the sheet is dismissed without any item being tapped, the
     * listener receives this id together with "NEO".
     */
    private var assetId = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
    private var currSymbol = "NEO"

    /**
     * The adapter is created lazily, so repeated onStart calls reuse one adapter along with its
     * item-click listener.
     */
    internal val selectAdapter by lazy {
        BottomSelectorAssetAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.drawable.bottom_sheet_drawable)
        val view = View.inflate(context, R.layout.dialog_search_asset, null)
        dialog.setContentView(view)
        // The sheet behavior belongs to the parent of the content view, so this cast only works
        // after setContentView has run.
        behavior = BottomSheetBehavior.from(view.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting this to zero clears every system UI visibility flag on the decor view.
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is also cleared here, so it resets even when the sheet was shown without going
        // through the companion's show.
        showing = false
        onDismissListener?.invoke(assetId, currSymbol)
    }

    override fun onStart() {
        super.onStart()
        // The sheet is set to fully expanded on every start.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        boxCL = dialog!!.findViewById(R.id.dialogSearchAssetLL)
        saveTV = dialog!!.findViewById(R.id.dialogSearchAssetSaveTV)
        searchTipTV = dialog!!.findViewById(R.id.dialogSearchAssetTipTV)
        searchET = dialog!!.findViewById(R.id.dialogSearchAssetET)
        listRV = dialog!!.findViewById(R.id.dialogSearchAssetListRV)
        // The current selection is marked before any data arrives, and item clicks change it
        // later.
        selectAdapter.selectedAssetId = assetId
        listRV.layoutManager = LinearLayoutManager(listRV.context)
        listRV.adapter = selectAdapter
        boxCL.setOnClickListener {
            hideKeyboard(searchET.windowToken)
        }
        saveTV.setOnClickListener {
            dialog!!.dismiss()
        }
        initListener()
        // On a first start the field is empty, so this loads the full asset list.
        searchResult()
    }

    private fun hideKeyboard(token: IBinder?) {
        // If the view has no window token, the keyboard is left alone.
        token?.let {
            val im = (this.context?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            im.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun initListener() {
        searchET.setOnClickListener {
            searchTipTV.visibility = View.GONE
        }

        searchTipTV.setOnClickListener {
            searchET.isFocusable = true
            searchET.isFocusableInTouchMode = true
        }

        // This runs on the search action, on an unspecified action with either no event or a
        // key-down, or on an Enter key-down. Returning false lets the default editor handling
        // continue as well.
        searchET.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && (event == null || event.action == KeyEvent.ACTION_DOWN))
                    || event != null
                    && KeyEvent.KEYCODE_ENTER == event.keyCode
                    && KeyEvent.ACTION_DOWN == event.action) {
                val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                hideKeyboard(searchET.windowToken)
                searchResult()
            }
            false
        }

        searchET.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                searchTipTV.visibility = View.GONE
            } else {
                // When the field loses focus while still empty, the tip is shown again.
                val _text = searchET.text
                if (_text.isEmpty()) {
                    searchTipTV.visibility = View.VISIBLE
                }
            }
        }

        // Saves the tapped item's id and symbol, then redraws the whole list so the highlight
        // moves to the new item.
        selectAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as AssetItem
            assetId = item.asset_id
            currSymbol = item.symbol
            selectAdapter.selectedAssetId = assetId
            selectAdapter.notifyDataSetChanged()
        }
    }

    private fun searchResult() {
        // The text is read before launching, so the coroutine never touches the view off the main
        // thread.
        val searchText = searchET.text.toString()
        GlobalScope.launch {
            var assetResult: O3Result<ArrayList<AssetItem>>
            // Non-empty text runs a search. Empty text fetches every asset, so "" leads to
            // getAllAssetList(false).
            if (searchText.isNotEmpty()) {
                assetResult = AssetRepository().getSearchAssetList(true, searchText)
            } else {
                assetResult = AssetRepository().getAllAssetList( false)
            }
            // Any result other than Success is ignored, and the list keeps whatever it showed
            // before.
            when (assetResult) {
                is O3Result.Success -> {
                    withContext(Dispatchers.Main) {
                        // The adapter is only changed on the main thread.
                        selectAdapter.setNewInstance(assetResult.data)
                    }
                }
                else -> {}
            }
        }
    }

    fun setOnDismissListener(listener: ((String, String) -> Unit)?) {
        this.onDismissListener = listener
    }

    companion object {
        /**
         * Blocks a second sheet while one is open. It is reset whenever the sheet is dismissed.
         */
        var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, callback: (String, String) -> Unit) {
            // If a sheet is already open, the call returns at once and this callback is never
            // stored or run.
            if (showing) return
            showing = true
            DialogSearchAsset().also {
                it.show(manager, "selector")
                // The callback receives whatever id and symbol are selected when the sheet closes,
                // and the flag is reset before the callback runs.
                it.setOnDismissListener { assetId, symbol ->
                    showing = false
                    callback.invoke(assetId, symbol)
                }
            }
        }
    }
}

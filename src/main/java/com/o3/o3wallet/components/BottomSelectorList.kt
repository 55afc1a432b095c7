/*
 * Shows a bottom-sheet list of choices and reports the user's pick through callbacks. Callers
 * either pass their own selections to the three-argument show and get back the tapped index, or
 * call init to build a sheet and pass it to the second show. For "languages", init builds a list
 * of four app languages with a save button, and the second show keeps the companion's list and
 * selected flags in step before returning the chosen key and value. Everything reaches the
 * fragment through its arguments bundle, which onStart reads to fill the adapter. A companion-wide
 * showing flag, set by both show methods and cleared in onDismiss, makes both show methods return
 * early while a sheet is open.
 */
package com.o3.o3wallet.components

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BottomSelectorItemAdapter
import com.o3.o3wallet.databinding.DialogBottomSelectorListBinding
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.LocaleUtils
import java.util.ArrayList
import java.util.Locale

class BottomSelectorList: BottomSheetDialogFragment() {
    
    companion object {
        private val gson = Gson()
        
        /**
         * Language entries shared between init and the second show; their selected flags are
         * flipped there each time the user saves a choice.
         */
        private var menuData = arrayOf<Selection>()
        
        private var title = ""
        
        private var haveSave = false
        
        private var showValue = false
        
        /**
         * True from a show call until the sheet is dismissed; while it is set, both show methods
         * return without doing anything.
         */
        var showing = false
        
        /**
         * For type "languages" the companion's title, save flag and list are rebuilt, and the
         * callback fires at once with currKey and currValue. For any other type the bundle carries
         * whatever title, flags and list the companion last held. The returned sheet is not shown
         * yet; pass it to the second show.
         */
        fun init(context: Context, type: String = "", key: String = "", callback: (String, String) -> Unit): BottomSelectorList {
            val selector = BottomSelectorList()
            if(type == "languages") {
                title = context.getString(R.string.dialog_select_languages)
                haveSave = true
                getLanguages(context)
                callback(currKey, currValue)
            }
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putBoolean("haveSave", haveSave)
            bundle.putBoolean("showValue", showValue)
            bundle.putParcelableArrayList("list", menuData.toCollection(ArrayList()))
            
            selector.arguments = bundle
            return selector
        }
    
        private var currKey = ""
    
        private var currValue = ""
        
        /**
         * Each entry's key is its localized display name and its value is empty. The entry whose
         * locale equals the stored one is marked selected; for example, with Korean stored it is
         * index 2. The stored locale must match one of the four, since a -1 from indexOfFirst
         * would make the lookup below throw.
         */
        private fun getLanguages(context: Context) {
            menuData = arrayOf()
            menuData = arrayOf(
                Selection(context.getString(R.string.global_english), "", AppPreferences.getLocale() == Locale.ENGLISH),
                Selection(context.getString(R.string.global_chinese), "", AppPreferences.getLocale() == Locale.SIMPLIFIED_CHINESE),
                Selection(context.getString(R.string.global_korea), "", AppPreferences.getLocale() == Locale.KOREA),
                Selection(context.getString(R.string.global_japanese), "", AppPreferences.getLocale() == Locale.JAPANESE)
            )
            oldIndex = menuData.indexOfFirst { it.selected }
            currKey = menuData[oldIndex].key
        }
    
        private fun updateSelect(key: String, value: String) {
            BottomSelectorList.currKey = key
            BottomSelectorList.currValue = value
        }
        
        fun show(
            manager: FragmentManager,
            title: String = "",
            selections: Array<Selection>,
            callback: (Int) -> Unit
        ) {
            // Only one selector may be open at a time. The flag is cleared when the sheet is
            // dismissed.
            if(showing) {
                return
            }
            showing = true
            val  selector = BottomSelectorList()
            val bundle = Bundle()
            bundle.putString("title", title)
            // The generic selector reports a tap at once and has no save button.
            bundle.putBoolean("haveSave", false)
            bundle.putParcelableArrayList("list", selections.toCollection(ArrayList()))
            selector.arguments = bundle
    
            selector.show(manager, "selector")
            // show() only commits a fragment transaction, so these listeners are set before the
            // sheet's onStart can wire the adapter that fires them.
            selector.setOnResultListener(callback)
    
            selector.setOnDismissListener {
                showing = false
            }
        }
    
        /**
         * Index of the language currently marked selected, so a later pick can clear that flag
         * before setting the new one.
         */
        private var oldIndex = 0
        
        fun show(manager: FragmentManager, selector: BottomSelectorList, callback: (String, String) -> Unit) {
            if(showing) {
                return
            }
            showing = true
            selector.show(manager, "selector")
            // In save mode the position is the last tapped row, or the initially selected row if
            // none was tapped, as kept in the sheet's currPosition.
            selector.setOnResultListener { position ->
                menuData[oldIndex].selected = false
                menuData[position].selected = true
                oldIndex = position
                callback(menuData[position].key, menuData[position].value)
            }
    
            selector.setOnDismissListener {
                showing = false
            }
        }
    }
    
    private lateinit var mBinding: DialogBottomSelectorListBinding
    
    /**
     * Behavior of the sheet's container, used in onStart to open the sheet fully expanded.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    
    /**
     * Per-sheet copies read back from the arguments in onStart; they shadow the companion fields
     * of the same name.
     */
    private var haveSave = false
    
    private var showValue = false
    
    /**
     * Row to report when the save button is pressed; -1 when no row is marked selected and none
     * was tapped.
     */
    private var currPosition = -1
    
    private var onDismissListener: (() -> Unit)? = null
    
    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }
    
    private lateinit var adapter: BottomSelectorItemAdapter
    
    private var onResultListener: ((Int) -> Unit)? = null
    
    fun setOnResultListener(listener: ((Int) -> Unit)?) {
        onResultListener = listener
    }
    
    data class Selection(var key: String = "", var value: String = "", var selected: Boolean = false, var isIndex: Boolean = false): Parcelable {
    
        companion object CREATOR : Parcelable.Creator<Selection> {
            override fun createFromParcel(parcel: Parcel): Selection {
                return Selection(parcel)
            }
    
            override fun newArray(size: Int): Array<Selection?> {
                return arrayOfNulls(size)
            }
        }
    
        /**
         * Reads fields in the same order writeToParcel writes them; isIndex keeps its default of
         * false.
         */
        constructor(parcel: Parcel) : this() {
            key = parcel.readString() ?: ""
            value = parcel.readString() ?: ""
            selected = parcel.readByte() != 0.toByte()
        }
    
        // isIndex is not written to the parcel
        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            parcel?.writeString(key)
            parcel?.writeString(value)
            parcel?.writeByte(if (selected) 1 else 0)
        }
    
        override fun describeContents(): Int {
            return 0
        }
    
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        
        mBinding = DialogBottomSelectorListBinding.bind(View.inflate(context, R.layout.dialog_bottom_selector_list, null))
        dialog.setContentView(mBinding.root)

        // The inflated root is placed inside the bottom sheet's container view, so its parent is
        // the view that BottomSheetBehavior is attached to.
        val parent = mBinding.root.parent as View
        behavior = BottomSheetBehavior.from(parent)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Clears all system UI visibility flags on the dialog window on API 23 and above.
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        
        return dialog
    }
    
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the companion's showing flag, also for a recreated sheet without listeners.
        showing = false
        onDismissListener?.invoke()
    }
    
    override fun onStart() {
        super.onStart()
        
        // onStart runs each time the fragment starts, so the list, flags, title and adapter are
        // rebuilt from the arguments each time, and any unsaved tap falls back to the initially
        // selected row.
        val list = arguments?.getParcelableArrayList<Selection>("list") ?: arrayListOf()
        haveSave = arguments?.getBoolean("haveSave") ?: false
        showValue = arguments?.getBoolean("showValue") ?: false
        
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        
        mBinding.secondText.text = arguments?.getString("title")
        
        currPosition = list.indexOfFirst { it.selected }
        
        adapter = BottomSelectorItemAdapter(list, showValue)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
    
        // firstText acts as the save button and is shown only when haveSave is set.
        mBinding.root.findViewById<View>(R.id.firstText).visibility = if(this.haveSave) View.VISIBLE else View.GONE
        
        // Without a save button, a tap closes the sheet and reports the row at once; with one, the
        // tap is only remembered until save is pressed.
        adapter.onItemSelectedListener = {
            if(!haveSave) {
                dialog!!.dismiss()
                onResultListener?.invoke(it)
            } else {
                currPosition = it
            }
        }
    
        // Reports the remembered row, which stays -1 if no row was selected or tapped.
        mBinding.root.findViewById<View>(R.id.firstText).setOnClickListener {
            onResultListener?.invoke(currPosition)
            dialog!!.dismiss()
        }
    }
}

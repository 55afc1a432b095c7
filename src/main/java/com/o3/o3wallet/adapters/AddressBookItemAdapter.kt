/*
 * Binds address book entries through the data binding base class and adds only control over the
 * selected view's visibility.
 */
package com.o3.o3wallet.adapters

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseBindAdapter
import com.o3.o3wallet.database.NeoAddressBook

// 1 is the data binding variable id of the item layout
class AddressBookItemAdapter: BaseBindAdapter<NeoAddressBook>(
    R.layout.adapter_address_book_item, 1
) {

    var hideCheck = true

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: NeoAddressBook) {

        // setGone hides the view when its flag is true, so the default hideCheck of true leaves
        // the view shown.
        holder.setGone(R.id.selected, !hideCheck)

        super.convert(holder, item)

    }

}

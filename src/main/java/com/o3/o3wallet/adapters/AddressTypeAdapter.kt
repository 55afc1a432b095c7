/*
 * Binds wallet type rows with name, info text and icon. It marks the selected chain with a checked
 * icon unless the adapter is in add mode.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ChooseOrAddEnum
import com.o3.o3wallet.models.WalletType
import com.o3.o3wallet.utils.ImageLoader

class AddressTypeAdapter constructor(private val chooseOrAdd: String, var selected: String = ChainEnum.NEO.name) :
    BaseQuickAdapter<WalletType, BaseViewHolder>(R.layout.item_address_type) {

    override fun convert(holder: BaseViewHolder, item: WalletType) {
        val icon = holder.getView<ImageView>(R.id.icon)
        val check = holder.getView<ImageView>(R.id.address_type_check)
        holder.setText(R.id.name, item.name)
        holder.setText(R.id.detail, item.info)
        ImageLoader.loadImage(context, icon, item.icon, -1)

        if (chooseOrAdd == ChooseOrAddEnum.ADD.name) {
            check.visibility = View.GONE
        } else {
            // selected holds an upper-case enum name, so an item named Neo matches the default
            // NEO. Any other row, and every row in add mode, hides the check, and a change to
            // selected appears only after rows are rebound.
            if (selected == item.name.toUpperCase()) {
                check.visibility = View.VISIBLE
                check.setImageResource(R.drawable.checked)

            } else {
                check.visibility = View.GONE
            }
        }
    }

}

/*
 * Feeds a list of Album objects to a spinner. The closed spinner shows only the selected album's
 * name, and each drop-down row shows a cover, the name and the image count in parentheses. The
 * adapter reads the same albums list the caller passed in, and addAlbums appends to that list. No
 * observer is stored, so rows change only when the spinner next asks for views.
 */
package com.fenmetro.hmage.picker

import android.content.Context
import android.content.res.Resources
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SpinnerAdapter
import android.widget.TextView

import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R

class AlbumSpinnerAdapter(private val context: Context, private val albums: ArrayList<Album>) :
    SpinnerAdapter {
    override fun registerDataSetObserver(observer: DataSetObserver?) {
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
    }

    fun addAlbums(albs: ArrayList<Album>) {
        albums.addAll(albs)
    }

    override fun getCount(): Int {
        return albums.size
    }

    override fun getItem(position: Int): Any {
        return albums[position]
    }

    override fun getItemId(position: Int): Long {
        return albums[position].id
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused as it is and only its name text is reset; otherwise a new one
        // is inflated from the chosen-item layout without being attached to parent.
        val view = convertView ?: run {
            LayoutInflater.from(context).inflate(R.layout.hmage_adapter_chosen, parent, false)
        }
        val name = view.findViewById<TextView>(R.id.hmage_adapter_chosen_name)
        name.text = albums[position].name
        return view
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun isEmpty(): Boolean {
        return albums.size < 1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: run {
            LayoutInflater.from(context).inflate(R.layout.hmage_adapter_album, parent, false)
        }
        val cover = view.findViewById<ImageView>(R.id.hmage_adapter_album_cover)
        val name = view.findViewById<TextView>(R.id.hmage_adapter_album_name)
        val size = view.findViewById<TextView>(R.id.hmage_adapter_album_size)
        // The cover loads only when a loader has been set on Hmager. The density is truncated to
        // an integer before being multiplied, so a density of 2.75 gives 2 × 70 = 140.
        Hmager.imageLoader?.invoke(
            context,
            cover,
            albums[position].cover,
            Resources.getSystem().displayMetrics.density.toInt() * 70,
            0,
            R.drawable.icon_image_placeholder
        )
        name.text = albums[position].name
        size.text = "(${albums[position].count})"
        return view
    }

}

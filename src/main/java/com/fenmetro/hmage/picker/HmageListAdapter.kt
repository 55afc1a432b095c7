/*
 * Shows cursor rows as square thumbnails in a RecyclerView, optionally preceded by a camera tile
 * at position 0, and keeps track of which images are chosen. swapCursor attaches the cursor
 * together with an observer that toggles cursorValid. Item counts, ids and row binding read the
 * cursor only while that flag is set, and they shift positions by one when the camera tile is
 * shown. Each bound row becomes an Hmage that goes to Hmager.imageLoader, and its number badge
 * adds the image to or removes it from chosen. Preview and selection callbacks receive cursor
 * positions, not adapter positions.
 */
package com.fenmetro.hmage.picker

import android.content.res.Resources
import android.database.Cursor
import android.database.DataSetObserver
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R

class HmageListAdapter(
  chosen: ArrayList<Hmage>,
  cursor: Cursor?,
  private var limit: Int,
  private val showCamera: Boolean
) : RecyclerView.Adapter<HmageListAdapter.ViewHolder>() {
  /**
   * Replacing the whole list redraws every item so the badge numbers are recalculated.
   */
  var chosen: ArrayList<Hmage> = chosen
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  /**
   * Starts null, so the swapCursor call in init attaches a non-null constructor cursor; a null one
   * returns early and cursorValid stays false.
   */
  private var cursor: Cursor? = null
  private var previewListener: ((position: Int) -> Unit)? = null
  private var selectionListener: ((position: Int) -> Unit)? = null
  private var cameraListener: (() -> Unit)? = null
  /**
   * A quarter of the screen width, for example 270 px on a 1080 px screen; used for the tile size
   * and as the loader's target size.
   */
  private val thumbSize: Int = Resources.getSystem().displayMetrics.widthPixels / 4

  private val cursorObserver: DataSetObserver
  /**
   * False with no cursor or after the cursor reports invalidation; every row read checks it first.
   */
  private var cursorValid = false
  /**
   * Cached by swapCursor for getItemId; set to -1 when there is no cursor.
   */
  private var idColumnIndex = 0

  class ViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView? = view.findViewById(R.id.hmage_adapter_img) as ImageView?
    val numberView: TextView? = view.findViewById(R.id.hmage_adapter_img_chosen) as TextView?
  }

  init {
    // Stable ids are the MediaStore _ID values, so items keep their identity across full redraws.
    setHasStableIds(true)
    cursorObserver = object : DataSetObserver() {
      override fun onChanged() {
        cursorValid = true
        notifyDataSetChanged()
      }

      override fun onInvalidated() {
        cursorValid = false
        notifyDataSetChanged()
      }
    }
    swapCursor(cursor)
  }

  /**
   * With the camera tile, adapter position 1 is cursor row 0; position 0 maps to -1, which
   * moveToPosition rejects.
   */
  private fun toCursorPosition(p: Int): Int = if (showCamera) p - 1 else p

  /**
   * The camera tile counts even with no cursor, so a 10-row cursor gives 11 items and no cursor
   * gives 1.
   */
  override fun getItemCount(): Int {
    val extra = if (showCamera) 1 else 0
    if (cursorValid && cursor != null) {
      return cursor!!.count + extra
    }
    return extra
  }

  override fun getItemId(position: Int): Long {
    if (cursorValid && cursor != null) {
      if (cursor!!.moveToPosition(toCursorPosition(position))) {
        return cursor!!.getLong(idColumnIndex)
      }
    }
    // The camera tile, a missing cursor and an invalid cursor all end up here.
    return RecyclerView.NO_ID
  }

  override fun getItemViewType(position: Int): Int {
    return if (showCamera && position == 0) {
      0
    } else {
      1
    }
  }

  /**
   * Closes the displaced cursor, unlike swapCursor; passing the current cursor closes nothing
   * because swapCursor then returns null.
   */
  fun changeCursor(cursor: Cursor) {
    val oldCursor = swapCursor(cursor)
    oldCursor?.close()
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (holder.itemViewType == 0) { //相机
      holder.itemView.setOnClickListener { cameraListener?.invoke() }
    } else {
      // Image rows show only a placeholder until the cursor becomes valid again.
      if (!cursorValid) {
        holder.imageView?.setImageResource(R.drawable.icon_image_placeholder)
        return
      }

      if (cursor != null && cursor!!.moveToPosition(toCursorPosition(position))) {
        // getColumnIndexOrThrow throws if the cursor lacks any of these columns.
        val id = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        val data = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
        val width = cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
        val height = cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))
        val mimeType = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
        val isGif: Boolean = "image/gif" == mimeType
        val h = Hmage(id, data, width, height, isGif)
        // With no loader configured, the view keeps whatever image it already has.
        Hmager.imageLoader?.let {
          it(
            holder.itemView.context,
            holder.imageView!!,
            h.Data,
            thumbSize,
            30,
            R.drawable.icon_image_placeholder
          )

        }
        //通知预览
        holder.imageView?.setOnClickListener {
          // The position is read when the click happens, because the holder may have moved since
          // it was bound.
          previewListener?.invoke(toCursorPosition(holder.adapterPosition))
        }

        //通知选择了
        var chosenIndex = -1
        // The index in chosen gives a 1-based badge number, so the third chosen image shows 3.
        for (i in 0 until chosen.size) {
          if (chosen[i].Id == h.Id) {
            chosenIndex = i
            break
          }
        }
        if (chosenIndex >= 0) {
          holder.numberView?.text = (chosenIndex + 1).toString()
          // Drawable badges are used above API 22; older versions get plain black with white text.
          if (Build.VERSION.SDK_INT > 22) {
            holder.numberView?.setBackgroundResource(R.drawable.hmage_shape_number)
          } else {
            holder.numberView?.setBackgroundColor(Color.BLACK)
            holder.numberView?.setTextColor(Color.WHITE)
          }
        } else {
          holder.numberView?.text = ""
          if (Build.VERSION.SDK_INT > 22) {
            holder.numberView?.setBackgroundResource(R.drawable.hmage_shape_unchecked)
          } else {
            holder.numberView?.setBackgroundColor(Color.BLACK)
            holder.numberView?.setTextColor(Color.WHITE)
          }
        }

        holder.numberView?.setOnClickListener {
          var index = -1
          // Searched again on click because chosen may have changed since binding.
          for (i in 0 until chosen.size) {
            if (chosen[i].Id == h.Id) {
              index = i
              break
            }
          }
          if (index >= 0) {
            chosen.removeAt(index)
            selectionListener?.invoke(toCursorPosition(holder.adapterPosition))
            // A full redraw renumbers every badge after the removal shifts the later indexes.
            notifyDataSetChanged()
          } else {
            // Adding stops once chosen holds limit images (0 means no limit); removing is always allowed.
            if (limit > 0 && chosen.size >= limit) {
              Toast.makeText(holder.itemView.context, R.string.over_limit, Toast.LENGTH_SHORT).show()
            } else {
              chosen.add(h)
              selectionListener?.invoke(toCursorPosition(holder.adapterPosition))
              notifyDataSetChanged()
            }
          }
        }
      } else {
        holder.imageView?.setImageResource(R.drawable.icon_image_placeholder)
      }


    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    if (viewType == 0) {
      val cameraItemView: ViewGroup = LayoutInflater.from(parent.context)
          .inflate(R.layout.hmage_adapter_list_camera, parent, false) as ViewGroup
      val holder = ViewHolder(cameraItemView)
      // Both tile types are forced into thumbSize squares.
      holder.itemView.layoutParams = FrameLayout.LayoutParams(thumbSize, thumbSize)
      return holder
    } else {
      val itemView: ViewGroup = LayoutInflater.from(parent.context)
          .inflate(R.layout.hmage_adapter_list, parent, false) as ViewGroup
      val holder = ViewHolder(itemView)
      holder.itemView.layoutParams = FrameLayout.LayoutParams(thumbSize, thumbSize)
      return holder
    }
  }

  override fun onViewRecycled(holder: ViewHolder) {
    // Resetting to the placeholder keeps a recycled view from showing its previous image before
    // the loader runs.
    holder.imageView?.setImageResource(R.drawable.icon_image_placeholder)
    super.onViewRecycled(holder)
  }

  fun setPreviewListener(listener: (position: Int) -> Unit) {
    this.previewListener = listener
  }

  fun setSelectionListener(listener: (position: Int) -> Unit) {
    this.selectionListener = listener
  }

  fun setCameraListener(listener: () -> Unit) {
    this.cameraListener = listener
  }

  /**
   * Moves the observer to the new cursor and redraws. Returns the old cursor unclosed, leaving the
   * caller to close it, or null when nothing changed.
   */
  fun swapCursor(newCursor: Cursor?): Cursor? {
    if (newCursor === cursor) {
      return null
    }
    val oldCursor = cursor
    oldCursor?.unregisterDataSetObserver(cursorObserver)
    cursor = newCursor
    if (newCursor != null) {
      newCursor.registerDataSetObserver(cursorObserver)
      // Throws if the new cursor has no _ID column, by which point it is already assigned and
      // observed.
      idColumnIndex = newCursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
      cursorValid = true
      notifyDataSetChanged()
    } else {
      idColumnIndex = -1
      cursorValid = false
      notifyDataSetChanged()
    }
    return oldCursor
  }

}

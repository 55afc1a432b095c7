/*
 * A GridLayout that rebuilds its children from a list of image URLs whenever the list is assigned.
 * It adds one HmageGridItemView per URL and reports taps by index. itemSpace and limit come from
 * XML attributes and drive both spacing and cell size. One image gets a single column sized by the
 * item itself. Two or four images get two columns, and other counts get three.
 */
package com.fenmetro.hmage.grider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R
import java.util.ArrayList

class HmageGridView : GridLayout {
    var itemSpace = 0f
    var limit = 0f
    /**
     * Only assignment rebuilds the grid. Changing the list in place does not.
     */
    var items: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            layoutItems()
        }
    private var onImageClickListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initAttrs(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(attrs, defStyle)
    }

    fun setOnImageClickListener(listener: ((Int) -> Unit)?) {
        onImageClickListener = listener
    }

    private fun initAttrs(attrs: AttributeSet?, defStyle: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HmageGridView, defStyle, 0)
        itemSpace = array.getDimension(R.styleable.HmageGridView_itemSpace, itemSpace)
        limit = array.getDimension(R.styleable.HmageGridView_limit, limit)
        array.recycle()
    }

    private fun layoutItems() {
        removeAllViews()
        if (items.isEmpty()) return

        // Requires margin-type layout params to be present before items is assigned.
        val parentSpace = (layoutParams as MarginLayoutParams).marginStart + (layoutParams as MarginLayoutParams).marginEnd
        // Example: limit 0, a 1080-wide screen, 16+16 margins and itemSpace 8 give maxWidth 1048.
        // The three-column itemSize is then (1048 - 16)/3 = 344.
        val maxWidth = (if (limit > 0) limit else Hmager.screenWidth.toFloat()) - parentSpace

        var itemSize = (maxWidth - itemSpace * 2) / 3
        //每行间距
        val space = if (limit == 0f && items.size == 1) 0 else itemSpace.toInt()
        when (items.size) {
            1 -> {
                // Zero size sends the item to its screen-width path when limit is 0, or to its box
                // of limit * 0.7 otherwise.
                columnCount = 1
                // a single image is sized by its item view
                itemSize = 0f
            }
            4, 2 -> {
                columnCount = 2
                // Example without limit: (1080 - 32 - 8)/2 = 520 per cell. With a limit, the cell
                // is the three-column size times 1.2.
                itemSize = if (limit == 0f) (Hmager.screenWidth.toFloat() - parentSpace - space) / 2
                else itemSize * 1.2f
            }
            else -> columnCount = 3
        }
        for (i in 0 until items.size) {
            val result = HmageGridItemView(context)
            val lp = LayoutParams()
            // Four items form a 2x2 grid, so odd indices get a left gap. Other counts place a gap
            // on all but every third index.
            if (items.size == 4) lp.leftMargin = if (i % 2 == 0) 0 else space
            else lp.leftMargin = if (i % 3 == 0) 0 else space
            // items below the first row
            if (i >= (if (items.size == 4) 2 else 3)) lp.topMargin = space
            result.layoutParams = lp
            // Bounding box for single images. It stays 0 when no limit is set.
            result.maxHeight = limit * 0.7f
            result.maxWidth = limit * 0.7f
            result.minSize = 70f
            result.myHeight = itemSize
            result.myWidth = itemSize
            // Assigned last because the url setter starts loading with the sizes above.
            result.url = items[i]
            //点击监听
            val index = i
            result.setOnClickListener(
                object : OnClickListener {
                    override fun onClick(v: View?) {
                        onImageClickListener?.let { it(index) }
                    }

                }
            )
            addView(result)
        }
    }
}

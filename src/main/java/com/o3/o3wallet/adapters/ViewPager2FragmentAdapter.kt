/*
 * Feeds a ViewPager2 from a mutable list of Pager entries. It hands out each entry's existing
 * fragment instead of building a new one, and it uses the entry's id as the stable item id.
 * getItemId and containsItem read the same ids, which FragmentStateAdapter uses to decide which
 * fragments to keep after a change.
 */
package com.o3.o3wallet.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.o3.o3wallet.models.Pager

class ViewPager2FragmentAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private var pagerList: ArrayList<Pager>
) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * index must lie within the list bounds, or removeAt throws. The old entry is swapped in place
     * and then the whole adapter is refreshed.
     */
    fun replacePage(page: Pager, index: Int) {
        pagerList.removeAt(index)
        notifyItemRemoved(0)
        pagerList.add(index, page)
        notifyItemChanged(index)
        notifyDataSetChanged()
    }

    /**
     * Scans the whole list linearly, so an id disappears as soon as its page is replaced by one
     * with a different id.
     */
    override fun containsItem(itemId: Long): Boolean {
        pagerList.forEach {
            if (it.id.toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        return pagerList[position].fragment
    }

    override fun getItemCount(): Int {
        return pagerList.size
    }

    override fun getItemId(position: Int): Long {
        return pagerList[position].id.toLong()
    }
}

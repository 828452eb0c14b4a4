package com.fintech.peday.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * Pages are prebuilt views, and each view serves as its own page key.
 */
class ReceiptPagerAdapter(val context: Context, val list : ArrayList<View>) : PagerAdapter()
{
    override fun getCount() = list.size

    /**
     * A view no longer in the list returns POSITION_NONE, so a data-set change removes its page.
     * Other views keep their list index.
     */
    override fun getItemPosition(obj: Any): Int
    {
        val index = list.indexOf(obj)
        return if (index == -1)
            POSITION_NONE
        else
            index
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any)
    {
        // The view must leave the container before instantiateItem adds it again, since a view
        // with a parent cannot be re-added. The page's own view is removed, since position may
        // no longer index it in a changed list.
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any) =  view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        val v = list[position]
        container.addView(v)
        return v
    }

    override fun getPageTitle(position: Int): CharSequence?
    {
        // Titles are 1-based, so position 0 gives "Part Payment - 1".
        return "Part Payment - ${position+1}"
    }
}

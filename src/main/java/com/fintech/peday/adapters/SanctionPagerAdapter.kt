/*
 * Pages one SanctionFrag per string in the list. Each fragment gets its string under the "id"
 * argument, and each tab is titled with the given title and that same string, for example
 * "Sanction - 7".
 */
package com.fintech.peday.adapters

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.fintech.peday.fragments.SanctionFrag

class SanctionPagerAdapter(val fm: FragmentManager, val list: ArrayList<String>?, val title: String) : FragmentStatePagerAdapter(fm)
{
    override fun getCount() = list!!.size

    /**
     * A new fragment is created each time the pager asks, and its arguments bundle carries the id,
     * so the fragment can read it again when recreated.
     */
    override fun getItem(position: Int): Fragment
    {
        val ff = SanctionFrag()
        val bundle = Bundle()
        bundle.putString("id", list?.get(position))
        ff.arguments = bundle
        return ff
    }

    override fun getPageTitle(position: Int): CharSequence?
    {
        return "$title - ${list?.get(position)}"
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any)
    {
        super.destroyItem(container, position, obj)
    }
}

/*
 * Feeds a view pager one NoticeFrag per string in list, passing that string as the fragment's "id"
 * argument. As a FragmentStatePagerAdapter, it can destroy pages that are off screen and rebuild
 * them later through getItem.
 */
package com.fintech.peday.adapters

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.fintech.peday.fragments.NoticeFrag

class NoticePagerAdapter(
    val fm: FragmentManager,
    val list: ArrayList<String>?,
    val title: String
) : FragmentStatePagerAdapter(fm) {


    override fun getCount(): Int {
        return list?.size!!
    }

    override fun getItem(position: Int): Fragment {
        var ff = NoticeFrag()
        var bundle = Bundle()
        bundle.putString("id", list?.get(position))
        ff.arguments = bundle
        return ff
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Page numbers are 1-based: position 0 with title "Notice" reads "Notice - 1".
        return "$title - ${position + 1}"
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}

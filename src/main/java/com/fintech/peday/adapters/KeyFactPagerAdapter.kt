/*
 * Builds one KeyFactFrag page per string in list, passing that string as the page's "id" argument.
 * For example, with title "Loan" and entry "12", the page title is "Loan - 12".
 */
package com.fintech.peday.adapters

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.fintech.peday.fragments.KeyFactFrag

class KeyFactPagerAdapter(val fm: FragmentManager, val list: ArrayList<String>?, val title:String) :
    FragmentStatePagerAdapter(fm) {


    // Get total number of pages
    override fun getCount(): Int {
        // The list must be non-null; a null list makes this throw.
        return list?.size!!
    }

    // Returns the fragment to display for that page
    override fun getItem(position: Int): Fragment {
        // A new fragment is created for each requested page, since the state pager adapter may
        // destroy pages and restore them later.
        val ff = KeyFactFrag()
        val bundle = Bundle()
        bundle.putString("id", list?.get(position))
        ff.arguments = bundle
        return ff
    }

    // Returns the page title
    override fun getPageTitle(position: Int): CharSequence? {
        return "$title - ${list?.get(position)}"
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

}

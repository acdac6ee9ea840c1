/*
 * Pager adapter backed by a list of title and fragment pairs: position i shows the fragment of
 * pair i and uses its string as the page title. The list is held by reference, so getCount reads
 * its current size.
 */
package com.brareto.ui.pager;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PairPagerAdapter extends FragmentPagerAdapter {

    private final List<Pair<String, Fragment>> pages;

    public PairPagerAdapter(final FragmentManager fm, final List<Pair<String, Fragment>> pages) {
        // behavior 1: resume only the current fragment
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.pages.get(position).second;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return this.pages.get(position).first;
    }

}

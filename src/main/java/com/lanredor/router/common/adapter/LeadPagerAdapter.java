/*
 * Feeds a FragmentPagerAdapter from a fixed list. Page n is the list's fragment n, and the page
 * count is the list's size, so the list must not be null.
 */
package com.lanredor.router.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one fragment each, in the list's order.
 */
public class LeadPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public LeadPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

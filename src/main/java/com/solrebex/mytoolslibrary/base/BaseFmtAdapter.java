/*
 * Supplies a ViewPager's pages from a list of fragments, with each page's title taken from the
 * same index in a parallel list of titles.
 */
package com.solrebex.mytoolslibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment分页适配器，标题与Fragment按位置对应
 */
public class BaseFmtAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFmt> fragments;
    private final ArrayList<String> titles;

    public BaseFmtAdapter(FragmentManager fm, ArrayList<BaseFmt> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the fragment list, gives an empty title. With
        // three fragments and two titles, page 2 gets "".
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}

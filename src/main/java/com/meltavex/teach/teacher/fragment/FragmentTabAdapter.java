/*
 * Pager adapter over a fixed list of fragments that also records which fragment instance is live
 * at each position, so callers can reach it through getFragment. Entries are added when the pager
 * creates or restores a page and removed when it destroys one. getFragment therefore returns null
 * for a position the pager does not currently hold.
 */
package com.meltavex.teach.teacher.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment管理类
 *
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List fragments;
    /**
     * Keys are boxed Integer positions and values are the live Fragment at that position.
     */
    private Map fragmentMap;


    public FragmentTabAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentMap = new HashMap(fragments.size());
    }

    public Fragment getFragment(int position) {
        return (Fragment) this.fragmentMap.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.fragmentMap.remove(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (this.fragments != null) {
            // Position must be within the list bounds, or get throws.
            fragment = (Fragment) this.fragments.get(position);
        }

        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After state restoration the FragmentManager can hand back a restored fragment without
        // calling getItem, so recording it here keeps the map pointing at the instance actually
        // shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentMap.put(position, fragment);
        return fragment;
    }

}

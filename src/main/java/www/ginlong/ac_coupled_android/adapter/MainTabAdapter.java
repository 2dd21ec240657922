/*
 * Shows a caller-supplied list of pages in a pager, where position n is the list's n-th fragment.
 */
package www.ginlong.ac_coupled_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import www.ginlong.ac_coupled_android.base.BaseFragment;

/**
 * The main screen's pages, in the order of the list.
 */
public class MainTabAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so the page count and the pages follow whatever the caller's list holds.
     */
    private final List<BaseFragment> fragments;

    public MainTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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

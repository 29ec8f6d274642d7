/*
 * Builds a new MainIndexFragment for each pager position; the count passed in sets how many
 * positions exist.
 */
package com.talbetro.learnhadith.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talbetro.learnhadith.fragments.MainIndexFragment;

/**
 * Pager adapter over the index pages, one MainIndexFragment for each position.
 */
public class MainIndexAdapter extends FragmentStatePagerAdapter {

    private final int mPageCount;

    public MainIndexAdapter(FragmentManager fm, int pageCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the zero-based position and the one-based page number, so position 0 gives (0,
        // 1).
        return MainIndexFragment.newInstance(position, position + 1);
    }

    @Override
    public int getCount() {
        return mPageCount;
    }
}

/*
 * Builds a new BuyBookPageFragment for each pager position; the count passed in sets how many
 * positions exist.
 */
package com.talbetro.learnhadith.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talbetro.learnhadith.fragments.BuyBookPageFragment;

/**
 * Pager adapter over the buy-book pages, one BuyBookPageFragment for each position.
 */
public class BuyBookPageAdapter extends FragmentStatePagerAdapter {

    private final int mPageCount;

    public BuyBookPageAdapter(FragmentManager fm, int pageCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the zero-based position and the one-based page number, so position 9 gives (9,
        // 10).
        return BuyBookPageFragment.newInstance(position, position + 1);
    }

    @Override
    public int getCount() {
        return mPageCount;
    }
}

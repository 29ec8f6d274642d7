/*
 * Builds a new OurTalkPageFragment for each pager position; the count passed in sets how many
 * positions exist.
 */
package com.talbetro.learnhadith.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talbetro.learnhadith.fragments.OurTalkPageFragment;

/**
 * Pager adapter over the talk pages, one OurTalkPageFragment for each position.
 */
public class OurTalkPageAdapter extends FragmentStatePagerAdapter {

    private final int mPageCount;

    public OurTalkPageAdapter(FragmentManager fm, int pageCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the zero-based position and the one-based page number, so position 11 gives (11,
        // 12).
        return OurTalkPageFragment.newInstance(position, position + 1);
    }

    @Override
    public int getCount() {
        return mPageCount;
    }
}

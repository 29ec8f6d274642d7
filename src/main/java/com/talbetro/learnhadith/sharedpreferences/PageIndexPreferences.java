/*
 * Stores one int under a single key in a private preferences file; savePageIndex writes it and
 * MainActivity reads it as its fallback start page.
 */
package com.talbetro.learnhadith.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the zero-based index of the book page that a list screen last opened, for MainActivity.
 */
public class PageIndexPreferences {

    private static final String PREFS_NAME = "page_index_preferences";
    private static final String KEY_PAGE_INDEX = "page_index";

    private final SharedPreferences mPreferences;

    private PageIndexPreferences(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper, but all of them share the same named file, so a value saved
     * through one is read by the next.
     */
    public static PageIndexPreferences getInstance(Context context) {
        return new PageIndexPreferences(context);
    }

    public void savePageIndex(int pageIndex) {
        // apply updates the in-memory value at once and writes the file later.
        mPreferences.edit().putInt(KEY_PAGE_INDEX, pageIndex).apply();
    }

    /**
     * The saved page, or the first page when nothing is saved.
     */
    public int getPageIndex() {
        return mPreferences.getInt(KEY_PAGE_INDEX, 0);
    }
}

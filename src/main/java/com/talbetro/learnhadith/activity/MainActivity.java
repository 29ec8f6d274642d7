/*
 * Runs the book reader. onCreate builds a 295-page pager and opens it at the page named by the
 * launching intent, or else at the page kept in PageIndexPreferences. The options menu comes from
 * main_menu. onOptionsItemSelected maps each of its items to a screen and starts that screen, and
 * leaves unknown items to the superclass.
 */
package com.talbetro.learnhadith.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.talbetro.learnhadith.R;
import com.talbetro.learnhadith.adapters.BookPageAdapter;
import com.talbetro.learnhadith.sharedpreferences.PageIndexPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The book reader and the app's start: swipes through the book pages and opens every other
 * screen from its options menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Enough pages for the highest page that any index names, zero-based 294.
     */
    private static final int BOOK_PAGE_COUNT = 295;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pager);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        BookPageAdapter bookPageAdapter = new BookPageAdapter(getSupportFragmentManager(), BOOK_PAGE_COUNT);

        ViewPager vpBook = findViewById(R.id.pager);
        // The adapter goes in before setCurrentItem, since the pager can only move to a position
        // that its adapter provides.
        vpBook.setAdapter(bookPageAdapter);

        // The list screens send the zero-based page as PAGE_NO. Without it, open the saved page.
        int positionPage = getIntent().getIntExtra("PAGE_NO",
                PageIndexPreferences.getInstance(getApplicationContext()).getPageIndex());
        // For example, no PAGE_NO with a saved index of 49 opens page 49. PAGE_NO 220 opens 220
        // whatever is saved. With neither, getPageIndex's default of 0 opens the first page.
        vpBook.setCurrentItem(positionPage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The intent started below carries no extras, so a screen opened from this menu never
        // receives a PAGE_NO.
        Class<?> screen;
        int id = item.getItemId();
        if (id == R.id.menu_quran_index) {
            screen = QuranIndexActivity.class;
        } else if (id == R.id.menu_hadith_index) {
            screen = HadithIndexActivity.class;
        } else if (id == R.id.menu_bookmarks) {
            screen = BookmarksActivity.class;
        } else if (id == R.id.menu_page_index) {
            screen = IndexActivity.class;
        } else if (id == R.id.menu_buy_book) {
            screen = BuyBookActivity.class;
        } else if (id == R.id.menu_our_talk) {
            screen = OurTalkActivity.class;
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        // true reports the selection as handled.
        return true;
    }
}

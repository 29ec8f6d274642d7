/*
 * Robolectric tests of the pager screens that are not the reader. openPager starts a screen and
 * checks its page count against the count the activity passes to its adapter. It then asks
 * Screens.loadedBackground for the background of a page's container, which must be a
 * BitmapDrawable. The Bengali test instead hands Screens an unstarted activity controller.
 * tearDown runs Screens.resetImageLoader after every test.
 */
package com.talbetro.learnhadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.talbetro.learnhadith.activity.BuyBookActivity;
import com.talbetro.learnhadith.activity.IndexActivity;
import com.talbetro.learnhadith.activity.MainActivity;
import com.talbetro.learnhadith.activity.OurTalkActivity;
import com.talbetro.learnhadith.sharedpreferences.PageIndexPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PagedScreensTest {

    @After
    public void tearDown() {
        Screens.resetImageLoader();
    }

    /**
     * pages must match the activity's count: 10 for buy-book, 12 for talk and 19 for the index.
     */
    private static ViewPager openPager(Class<? extends AppCompatActivity> screen, int pagerId, int pages,
                                       int containerId) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        assertEquals(pages, pager.getAdapter().getCount());
        assertTrue(Screens.loadedBackground(pager, containerId) instanceof BitmapDrawable);
        return pager;
    }

    @Test
    public void buyBookAndTalkScreensShowTheirPages() throws Exception {
        openPager(BuyBookActivity.class, R.id.pager, 10, R.id.buy_book_container);
        // Both screens share the pager id, but each page uses its own container id.
        openPager(OurTalkActivity.class, R.id.pager, 12, R.id.our_talk_container);
    }

    @Test
    @Config(qualifiers = "bn")
    public void pagesLoadOnABengaliPhoneEvenAfterTheScreenCloses() throws Exception {
        assertTrue(Screens.backgroundLoadedAfterClosing(Robolectric.buildActivity(BuyBookActivity.class),
                R.id.pager, R.id.buy_book_container) instanceof BitmapDrawable);
        assertTrue(Screens.backgroundLoadedAfterClosing(Robolectric.buildActivity(OurTalkActivity.class),
                R.id.pager, R.id.our_talk_container) instanceof BitmapDrawable);
        // The index screen uses its own pager and container ids.
        assertTrue(Screens.backgroundLoadedAfterClosing(Robolectric.buildActivity(IndexActivity.class),
                R.id.index_pager, R.id.index_container) instanceof BitmapDrawable);
    }

    @Test
    public void indexShowsItsPagesAndGoesToTypedPage() throws Exception {
        ViewPager pager = openPager(IndexActivity.class, R.id.index_pager, 19, R.id.index_container);
        IndexActivity activity = (IndexActivity) pager.getContext();
        EditText box = activity.findViewById(R.id.id_txt_go_to_page_index);

        // An empty box must start nothing.
        box.setText("");
        activity.findViewById(R.id.id_button_goto_page_index).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The typed page is one-based, so "5" must open zero-based page 4 and also save 4.
        box.setText("5");
        activity.findViewById(R.id.id_button_goto_page_index).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("PAGE_NO", -1));
        assertEquals(4, PageIndexPreferences.getInstance(RuntimeEnvironment.getApplication()).getPageIndex());
    }
}

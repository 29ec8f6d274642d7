/*
 * Robolectric tests of MainActivity: its start page, its menu and page zoom. start launches the
 * reader with a given intent and lets the main looper settle. touch builds a MotionEvent from x, y
 * pairs, one pointer per pair. pinch strings touches into a two-finger gesture. tearDown resets
 * the image loader through Screens after each test.
 */
package com.talbetro.learnhadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talbetro.learnhadith.activity.BookmarksActivity;
import com.talbetro.learnhadith.activity.BuyBookActivity;
import com.talbetro.learnhadith.activity.HadithIndexActivity;
import com.talbetro.learnhadith.activity.IndexActivity;
import com.talbetro.learnhadith.activity.MainActivity;
import com.talbetro.learnhadith.activity.OurTalkActivity;
import com.talbetro.learnhadith.activity.QuranIndexActivity;
import com.talbetro.learnhadith.sharedpreferences.PageIndexPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Rises by 16 ms per event across a whole test, so each event is later than the one before.
     */
    private long eventTime;

    @After
    public void tearDown() {
        Screens.resetImageLoader();
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewPager pager(MainActivity activity) {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    @Test
    public void opensAtPageNoElseAtSavedPageElseAtFirst() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // With nothing saved and no PAGE_NO, the reader opens at 0.
        assertEquals(0, pager(start(launch)).getCurrentItem());

        PageIndexPreferences.getInstance(RuntimeEnvironment.getApplication()).savePageIndex(49);
        ViewPager saved = pager(start(launch));
        assertEquals(49, saved.getCurrentItem());
        // More than 294 pages means the highest index page, 294, exists.
        assertTrue(saved.getAdapter().getCount() > 294);

        // PAGE_NO 220 wins over the saved 49.
        assertEquals(220, pager(start(new Intent(launch).putExtra("PAGE_NO", 220))).getCurrentItem());
    }

    @Test
    public void pageImageBecomesTheBackground() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(Screens.loadedBackground(pager(activity), R.id.root_container) instanceof BitmapDrawable);
    }

    @Test
    @Config(qualifiers = "bn")
    public void pageLoadsOnABengaliPhoneEvenAfterTheReaderCloses() throws Exception {
        assertTrue(Screens.backgroundLoadedAfterClosing(Robolectric.buildActivity(MainActivity.class),
                R.id.pager, R.id.root_container) instanceof BitmapDrawable);
    }

    @Test
    public void menuOpensEveryScreen() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        int[] items = {R.id.menu_quran_index, R.id.menu_hadith_index, R.id.menu_bookmarks,
                R.id.menu_page_index, R.id.menu_buy_book, R.id.menu_our_talk};
        Class<?>[] screens = {QuranIndexActivity.class, HadithIndexActivity.class, BookmarksActivity.class,
                IndexActivity.class, BuyBookActivity.class, OurTalkActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns onOptionsItemSelected's result, so true means the item was
            // handled; each pop takes the intent that item started.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pinchZoomsDragMovesAndPinchBackRestores() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = pager(activity);
        // Returns the fragment the pager already made for page 0.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        View zoomLayout = page.getView().findViewById(R.id.zoomLayout);
        View content = page.getView().findViewById(R.id.root_container);

        // The span between the fingers grows from 200 to 300 pixels, so onScale raises the scale
        // above 1.
        pinch(zoomLayout, 60, 260, 10, 310);
        assertTrue(content.getScaleX() > 1.1f);

        // One finger moves from (160, 200) to (190, 220), adding 30 and 20 to the offset; the test
        // expects both to stay inside the zoomed limits.
        touch(zoomLayout, MotionEvent.ACTION_DOWN, 160, 200);
        touch(zoomLayout, MotionEvent.ACTION_MOVE, 190, 220);
        touch(zoomLayout, MotionEvent.ACTION_UP, 190, 220);
        assertEquals(30f, content.getTranslationX(), 0.01f);
        assertEquals(20f, content.getTranslationY(), 0.01f);

        // The span shrinks from 300 to 100, so the scale drops to its floor of 1, the limits
        // become 0 and the offset clamps back to 0.
        pinch(zoomLayout, 10, 310, 110, 210);
        assertEquals(1f, content.getScaleX(), 0.001f);
        assertEquals(0f, content.getTranslationX(), 0.001f);
    }

    /** Two fingers on a line at y 200 move from x0 and x1 to x2 and x3. */
    private void pinch(View view, float x0, float x1, float x2, float x3) {
        touch(view, MotionEvent.ACTION_DOWN, x0, 200);
        // Pointer index 1 is shifted into the action to mark finger 1 as the one going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, 200, x1, 200);
        for (int step = 1; step <= 10; step++) {
            // Ten even steps move both fingers; step 5 puts each one halfway.
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x2 - x0) * step / 10, 200, x1 + (x3 - x1) * step / 10, 200);
        }
        // Finger 1 lifts first, so ZoomLayout keeps finger 0's position for any later drag.
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x2, 200, x3, 200);
        touch(view, MotionEvent.ACTION_UP, x2, 200);
    }

    private void touch(View view, int action, float... xy) {
        // Pointer i gets id i and the pair at 2i and 2i + 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        eventTime += 16;
        // After the coords come meta state, button state, x and y precision, device id, edge
        // flags, source and flags; every event shares down time 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, eventTime, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }
}

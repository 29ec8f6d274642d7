/*
 * Robolectric tests of the three list screens. openList starts a screen, runs queued main-thread
 * work and checks the row count and the first row's image. A row click, or a choice in the
 * bookmark dialog, must then start MainActivity with PAGE_NO set to a given page. It must also
 * leave that page in PageIndexPreferences, which assertOpensReaderAt checks. The activity field
 * carries the last opened screen between the helpers.
 */
package com.talbetro.learnhadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talbetro.learnhadith.activity.BookmarksActivity;
import com.talbetro.learnhadith.activity.HadithIndexActivity;
import com.talbetro.learnhadith.activity.MainActivity;
import com.talbetro.learnhadith.activity.QuranIndexActivity;
import com.talbetro.learnhadith.activity.TestActivity;
import com.talbetro.learnhadith.sharedpreferences.PageIndexPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private AppCompatActivity activity;

    /** Opens a list screen and checks that it shows its rows with their images. */
    private ListView openList(Class<? extends AppCompatActivity> screen, int listId, int rows) {
        activity = Robolectric.buildActivity(screen).setup().get();
        // Runs work queued on the main looper so the screen is settled before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(listId);
        assertEquals(rows, list.getAdapter().getCount());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.id_image_index)).getDrawable());
        return list;
    }

    /** The reader was started at the page, and the page was saved. */
    private void assertOpensReaderAt(int page) {
        // Pops the oldest intent the screen started; a second call returns the next one, or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing extra fail instead of matching a real page.
        assertEquals(page, started.getIntExtra("PAGE_NO", -1));
        assertEquals(page, PageIndexPreferences.getInstance(RuntimeEnvironment.getApplication()).getPageIndex());
    }

    @Test
    public void quranRowOpensItsPage() {
        ListView list = openList(QuranIndexActivity.class, R.id.lv_index, 10);
        // The first of the ten Quran rows must open zero-based page 48.
        list.performItemClick(null, 0, 0);
        assertOpensReaderAt(48);
    }

    @Test
    public void hadithRowOpensItsPage() {
        ListView list = openList(HadithIndexActivity.class, R.id.lv_index, 7);
        // Position 6 is the last of the seven Hadith rows; it must open page 34.
        list.performItemClick(null, 6, 6);
        assertOpensReaderAt(34);
    }

    private AlertDialog tapBookmark(int position) {
        // openList replaces activity, so every tap starts from a fresh screen that has started
        // nothing yet.
        openList(BookmarksActivity.class, R.id.lv_bookmarks, 6).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void bookmarkDialogFirstChoiceOpensQuranPage() {
        AlertDialog dialog = tapBookmark(0);
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertTrue(title.getText().toString().contains("০১.কালেমা"));
        // The dialog must offer exactly two choices.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 0, 0);
        assertOpensReaderAt(48);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bookmarkDialogSecondChoiceOpensHadithPageAndCancelStartsNothing() {
        AlertDialog dialog = tapBookmark(5);
        // The second choice on the sixth bookmark must open page 230.
        dialog.getListView().performItemClick(null, 1, 1);
        assertOpensReaderAt(230);

        // The second tap builds a new screen, so any intent popped at the end could only come from
        // Cancel, and none is expected.
        dialog = tapBookmark(5);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void testActivityShowsHadithLayoutWithNoList() {
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // TestActivity shows lv_index but never gives it an adapter.
        assertNull(((ListView) activity.findViewById(R.id.lv_index)).getAdapter());
    }
}

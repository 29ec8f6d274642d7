/*
 * Helpers for Robolectric screen tests that find the visible page's container view inside a
 * ViewPager and wait until ImageLoader sets its background. The pager's adapter gives the current
 * page's fragment, whose view holds the container. The wait alternates idling the main looper with
 * short sleeps, so tasks posted from the decode thread get to run.
 */
package com.talbetro.learnhadith;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.android.controller.ActivityController;

/**
 * What the screen tests share: waiting for ImageLoader's decode thread, and the current page's
 * background.
 */
final class Screens {

    /**
     * Only static helpers, so it is never instantiated.
     */
    private Screens() {
    }

    /** Runs the main looper until the current page's container has its image, for at most 5 s. */
    static Drawable loadedBackground(ViewPager pager, int containerId) throws InterruptedException {
        return loadedBackground(currentContainer(pager, containerId));
    }

    /**
     * Opens the screen with ImageLoader held, closes it while its first page is still loading,
     * then lets the load finish: the detached page's container gets its image, for at most 5 s.
     */
    static Drawable backgroundLoadedAfterClosing(ActivityController<? extends AppCompatActivity> screen,
                                                 int pagerId, int containerId) throws InterruptedException {
        screen.create();
        // Pausing after create but before start holds back the first page's load, so the screen
        // can be closed while that load is still pending.
        ImageLoader.getInstance().pause();
        screen.start().resume().visible();
        View container = currentContainer((ViewPager) screen.get().findViewById(pagerId), containerId);
        // The container reference taken above outlives the destroyed activity, which is what the
        // caller checks.
        screen.pause().stop().destroy();
        ImageLoader.getInstance().resume();
        return loadedBackground(container);
    }

    private static View currentContainer(ViewPager pager, int containerId) {
        // The cast assumes the adapter's page object is a Fragment whose view is already created,
        // otherwise getView returns null.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(containerId);
    }

    private static Drawable loadedBackground(View container) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit. The loop stops as soon as a background appears,
        // and the method returns null if none ever does.
        for (int i = 0; i < 250 && container.getBackground() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return container.getBackground();
    }

    /** ImageLoader is a singleton: each test starts with it as a fresh app would. */
    static void resetImageLoader() {
        // Destroying only an initialised instance leaves the next test free to init it anew.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }
}

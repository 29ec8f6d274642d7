package com.talbetro.learnhadith;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * What the screen tests share: waiting for ImageLoader's decode thread, and the current page's
 * background.
 */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the current page's container has its image, for at most 5 s. */
    static Drawable loadedBackground(ViewPager pager, int containerId) throws InterruptedException {
        Drawable background = null;
        for (int i = 0; i < 250 && background == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            background = page.getView().findViewById(containerId).getBackground();
            Thread.sleep(20);
        }
        return background;
    }

    /** ImageLoader is a singleton: each test starts with it as a fresh app would. */
    static void resetImageLoader() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }
}

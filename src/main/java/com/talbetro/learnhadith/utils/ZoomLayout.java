/*
 * Keeps one scale and one offset and applies them to its first child after each touch event. The
 * scale detector sees every event first and changes the scale in onScale. onTouchEvent turns
 * one-finger moves into offset, and applyScaleAndTranslation clamps that offset for the current
 * scale. canScrollHorizontally reads the same offset, so a ViewPager parent turns the page only
 * once an edge shows.
 */
package com.talbetro.learnhadith.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one page view. A pinch zooms it in and out, and a drag moves it while zoomed in, never
 * past the page's edges.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    private ScaleGestureDetector mScaleDetector;
    private float mScale = MIN_ZOOM;
    private float mTranslateX;
    private float mTranslateY;
    private float mLastX;
    private float mLastY;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the gesture handling. The page fragments call it on every touch, so it does its
     * work once.
     */
    public void init(Context context) {
        if (mScaleDetector == null) {
            mScaleDetector = new ScaleGestureDetector(context, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before init has run, events go to FrameLayout and no zoom or drag applies.
        if (mScaleDetector == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on with the drag from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(stays);
                mLastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger outside a pinch moves the page. The last position is
                // updated on every move, so a drag that follows a pinch starts without a jump.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mTranslateX += event.getX() - mLastX;
                    mTranslateY += event.getY() - mLastY;
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
        }
        applyScaleAndTranslation();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // For example, scale 3.5 with a factor of 1.5 gives 5.25, which is held at 4.
        mScale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mScale * detector.getScaleFactor()));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * While zoomed in, a sideways drag moves the page until its edge shows instead of turning it.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        float maxX = getWidth() * (mScale - 1) / 2;
        // With width 300 at scale 2, maxX is 150. At offset 150 the left edge shows, so direction
        // -1 returns false and the pager may turn back. At scale 1 maxX is 0, so both directions
        // return false.
        return direction < 0 ? mTranslateX < maxX : mTranslateX > -maxX;
    }

    private void applyScaleAndTranslation() {
        // The page scales about its centre, so it can move half its extra size each way.
        float maxX = getWidth() * (mScale - 1) / 2;
        float maxY = getHeight() * (mScale - 1) / 2;
        // Shrinking back to scale 1 makes both limits 0, so the offset returns to 0 as well.
        mTranslateX = Math.max(-maxX, Math.min(maxX, mTranslateX));
        mTranslateY = Math.max(-maxY, Math.min(maxY, mTranslateY));
        // The page must already be the first child; only that view is scaled and moved.
        View page = getChildAt(0);
        page.setScaleX(mScale);
        page.setScaleY(mScale);
        page.setTranslationX(mTranslateX);
        page.setTranslationY(mTranslateY);
    }
}

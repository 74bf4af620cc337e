/*
 * A WebView that reports its vertical drags and flings to a nested-scrolling parent through a
 * NestedScrollingChildHelper. Each touch event is copied and shifted by how far the parent has
 * moved this view during the gesture, so the WebView's own scrolling sees steady coordinates. On a
 * move, the parent may consume part of the distance first, the WebView scrolls by the rest, and
 * what it did not use goes back to the parent. On lift, the fling velocity is offered to the
 * parent before the WebView flings.
 */
package com.qualetra.app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * WebView that takes part in nested scrolling, so an AppBarLayout or CoordinatorLayout around it
 * collapses and expands with the page.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    /**
     * Scratch arrays the helper fills on each dispatch; index 1 holds the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private int lastY;
    /**
     * Total vertical shift of this view in its window during the current gesture; reset on
     * ACTION_DOWN.
     */
    private int nestedOffsetY;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNestedScrollingEnabled(true);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is shifted and recycled at the end, so the caller's event is never changed.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Taken from the unshifted event, so lastY and deltaY are in window-relative terms.
        int eventY = (int) ev.getY();
        event.offsetLocation(0, nestedOffsetY);
        // Created lazily, since ACTION_UP and other ending actions recycle it and set it to null.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                velocityTracker.addMovement(event);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 500 and eventY 480 give 20.
                int deltaY = lastY - eventY;
                // If the parent consumes 15 of those 20 and moves this view up by 15, deltaY
                // becomes 5 and nestedOffsetY drops by 15.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Folds in the view's shift so the next move measures finger travel only.
                lastY = eventY - scrollOffset[1];
                int oldScrollY = getScrollY();
                velocityTracker.addMovement(event);
                result = super.onTouchEvent(event);
                // The WebView's scroll is measured from the scrollY change, and what it did not
                // use, deltaY minus this, is passed on as unconsumed.
                int scrolledDeltaY = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                // Pixels per second, capped at the platform maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated so a positive value matches a positive scroll delta, as with deltaY.
                float velocityY = -velocityTracker.getYVelocity();
                // Only flings above the minimum reach the parent; if it does not pre-consume, it
                // is told with consumed true, since super.onTouchEvent still flings the page.
                if (Math.abs(velocityY) > minFlingVelocity && !dispatchNestedPreFling(0, velocityY)) {
                    dispatchNestedFling(0, velocityY, true);
                }
                result = super.onTouchEvent(event);
                stopNestedScroll();
                recycleVelocityTracker();
                break;
            // Every other action, such as cancel or a second pointer, ends the nested scroll and
            // drops the tracker.
            default:
                result = super.onTouchEvent(event);
                stopNestedScroll();
                recycleVelocityTracker();
                break;
        }
        event.recycle();
        return result;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The NestedScrollingChild methods below all forward to childHelper, which finds the
     * cooperating parent and keeps the nested-scroll state.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}

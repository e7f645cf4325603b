/*
 * Reparents the activity's content view under this layout and hands all touch handling to a
 * ViewDragHelper. A drag can only begin from the left edge. The callback clamps the position and
 * decides what happens on release. computeScroll keeps the settle animation running frame by frame
 * until it ends.
 */
package brarelix.chengnuovax.easyanontion;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content for @SlideBack: the content follows a drag from the left edge to the
 * right; released past a third of the width the activity is finished, otherwise it settles back.
 */
public class SlideBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private final View content;

    private SlideBackLayout(final Activity activity) {
        super(activity);
        // Must run after setContentView, because child 0 of the content frame is taken as the
        // content. The view is removed before being re-added because a view may have only one
        // parent.
        ViewGroup parent = activity.findViewById(android.R.id.content);
        content = parent.getChildAt(0);
        parent.removeView(content);
        addView(content);
        parent.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Touches elsewhere never capture the content; only onEdgeDragStarted does.
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(content, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within 0..width, so with a width of 480 a drag to 600 stops at 480
                // and a leftward drag stops at 0.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Integer division: a width of 480 gives 160, so a left of 161 finishes the
                // activity and 160 settles back.
                if (child.getLeft() > getWidth() / 3) {
                    activity.finish();
                } else {
                    dragHelper.settleCapturedViewAt(0, 0);
                    // Starts the computeScroll loop that animates the settle.
                    invalidate();
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's content view, set by setContentView, into a new SlideBackLayout.
     */
    public static void attach(Activity activity) {
        new SlideBackLayout(activity);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}

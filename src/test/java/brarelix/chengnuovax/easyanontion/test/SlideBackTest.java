/*
 * Simulates a swipe from the left edge on a @SlideBack activity by sending raw touch events to the
 * decor view. It then checks whether the release finished the activity.
 */
package brarelix.chengnuovax.easyanontion.test;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brarelix.chengnuovax.easyanontion.FrameActivity;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EActivity;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.SlideBack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlideBackTest {

    @SlideBack
    @EActivity(R.layout.main)
    public static class SlidingActivity extends FrameActivity {
    }

    private static SlidingActivity dragFromLeftEdgeTo(int endX) {
        SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
        // Runs pending main-looper work so the activity is fully set up before touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        long time = down;
        // The down lands at x 5, inside the left-edge zone, so the drag helper reports an edge
        // drag and captures the content.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, 5, 200, 0));
        // Moves 10 pixels every 16 ms; for an endX of 45 that gives moves at 15, 25, 35 and 45.
        for (int x = 15; x <= endX; x += 10) {
            time += 16;
            decor.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, time + 16, MotionEvent.ACTION_UP, endX, 200, 0));
        return activity;
    }

    @Test
    public void dragPastAThirdFinishesAndAShortDragDoesNot() {
        // 300 should land past a third of the width and 45 short of it.
        assertTrue(dragFromLeftEdgeTo(300).isFinishing());
        assertFalse(dragFromLeftEdgeTo(45).isFinishing());
    }
}

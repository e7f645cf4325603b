/*
 * Robolectric checks of annotation-driven setup for FrameActivity subclasses. They cover injected
 * views, intent extras and animations, event methods wired by id or by name, and the decorator
 * hooks on the shared AnnotionInit instance. Each activity goes through the full Robolectric
 * lifecycle, so all injection happens inside setup().
 */
package brarelix.chengnuovax.easyanontion.test;

import android.content.Intent;
import android.view.animation.Animation;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brarelix.chengnuovax.easyanontion.FrameActivity;
import brarelix.chengnuovax.easyanontion.simpleannotion.AnnotionInit;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AfterTextChange;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AfterViews;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AnimationRes;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.CheckedChange;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Click;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EActivity;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Extra;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.LongClick;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.ViewById;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @EActivity(R.layout.main)
    public static class InjectedActivity extends FrameActivity {
        /**
         * With an explicit id the field name is irrelevant; subtitle below has no id and is
         * expected to be found by its field name.
         */
        @ViewById(R.id.title)
        TextView header;
        @ViewById
        TextView subtitle;
        /**
         * Reads the extra keyed "user"; the unkeyed count below is expected to use its field name
         * as the key.
         */
        @Extra("user")
        String userName;
        @Extra
        int count;
        /**
         * No extra named absent is sent, so injection is expected to leave the initializer value
         * untouched.
         */
        @Extra
        String absent = "kept";
        @AnimationRes(R.anim.fade)
        Animation fade;
    }

    @Test
    public void injectsLayoutViewsExtrasAndAnimation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InjectedActivity.class)
                .putExtra("user", "ann").putExtra("count", 3);
        InjectedActivity activity = Robolectric.buildActivity(InjectedActivity.class, intent).setup().get();

        assertSame(activity.findViewById(R.id.title), activity.header);
        assertSame(activity.findViewById(R.id.subtitle), activity.subtitle);
        assertEquals("ann", activity.userName);
        assertEquals(3, activity.count);
        assertEquals("kept", activity.absent);
        assertNotNull(activity.fade);
        // Checks by its declared duration that the animation was loaded from the resource, not
        // merely created.
        assertEquals(100, activity.fade.getDuration());
    }

    @EActivity(R.layout.main)
    public static class EventsActivity extends FrameActivity {
        @ViewById
        TextView title;
        final List<String> calls = new ArrayList<>();

        @Click(R.id.title)
        void clickTitle() {
            calls.add("clickTitle");
        }

        /**
         * Bare event annotations bind to the view whose id matches the method name: send here, and
         * the EditText name below.
         */
        @Click
        void send() {
            calls.add("send");
        }

        @LongClick(R.id.send)
        void longSend() {
            calls.add("longSend");
        }

        @AfterTextChange
        void name() {
            calls.add("name");
        }

        /**
         * The method parameter receives the new checked state, giving "agree true" then "agree
         * false" below.
         */
        @CheckedChange(R.id.agree)
        void agree(boolean checked) {
            calls.add("agree " + checked);
        }

        /**
         * Runs once after views are injected, so title is already set, and this is the only entry
         * before any event.
         */
        @AfterViews
        void ready() {
            calls.add("ready " + (title != null));
        }
    }

    @Test
    public void wiresEventMethodsByIdAndByName() {
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        assertEquals(Arrays.asList("ready true"), activity.calls);

        activity.findViewById(R.id.title).performClick();
        activity.findViewById(R.id.send).performClick();
        // performLongClick returns true only when the listener consumes the press.
        assertTrue("long press is handled", activity.findViewById(R.id.send).performLongClick());
        ((EditText) activity.findViewById(R.id.name)).setText("x");
        ((CheckBox) activity.findViewById(R.id.agree)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.agree)).setChecked(false);

        // Order matters: each call is recorded synchronously when its event fires.
        assertEquals(Arrays.asList("ready true", "clickTitle", "send", "longSend", "name", "agree true", "agree false"),
                activity.calls);
    }

    @Test
    public void decoratorGetsEventsFirstAndTrueSkipsTheMethod() {
        final List<String> seen = new ArrayList<>();
        final List<Context> contexts = new ArrayList<>();
        // Decorators see each event method before it runs, and returning true skips the method.
        // Here ready returns true and is skipped, clickTitle returns true and is skipped, and send
        // returns false and runs. So calls holds only send.
        AnnotionInit.getInstance()
                .clickPlugDecorate((context, method) -> {
                    seen.add(method.getName());
                    contexts.add(context);
                    return method.getName().equals("clickTitle");
                })
                .afterViewsPlugDecorate((context, method) -> {
                    seen.add(method.getName());
                    contexts.add(context);
                    return true;
                });
        // The hooks live on the shared singleton, so they are cleared in finally; otherwise they
        // would alter every later test.
        try {
            EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
            activity.findViewById(R.id.title).performClick();
            activity.findViewById(R.id.send).performClick();

            // ready comes first because AfterViews fires during setup, before either click.
            assertEquals(Arrays.asList("ready", "clickTitle", "send"), seen);
            assertEquals(Arrays.asList("send"), activity.calls);
            for (Context context : contexts) {
                // The context handed to decorators is the activity itself.
                assertSame(activity, context);
            }
        } finally {
            AnnotionInit.getInstance().clickPlugDecorate(null).afterViewsPlugDecorate(null);
        }
    }
}

package brarelix.chengnuovax.easyanontion.test;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brarelix.chengnuovax.easyanontion.FrameActivity;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AnimationRes;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EActivity;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Extra;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.ViewById;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @EActivity(R.layout.main)
    public static class InjectedActivity extends FrameActivity {
        @ViewById(R.id.title)
        TextView header;
        @ViewById
        TextView subtitle;
        @Extra("user")
        String userName;
        @Extra
        int count;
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
        assertEquals(100, activity.fade.getDuration());
    }
}

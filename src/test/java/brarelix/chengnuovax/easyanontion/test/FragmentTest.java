/*
 * Covers the same injection for a support Fragment, where the fragment wires it in by hand.
 * onCreateView returns AnnotionInit's initView for the @EFragment layout. onViewCreated then calls
 * init to fill views, arguments, animation and click methods. The test adds the fragment
 * synchronously and inspects the resulting view.
 */
package brarelix.chengnuovax.easyanontion.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brarelix.chengnuovax.easyanontion.simpleannotion.AnnotionInit;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AnimationRes;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Click;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EFragment;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EFragmentArg;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.ViewById;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FragmentTest {

    @EFragment(R.layout.main)
    public static class InjectedFragment extends Fragment {
        @ViewById(R.id.title)
        TextView header;
        @ViewById
        TextView subtitle;
        /**
         * Arguments come from getArguments(); this one reads the key "user", and the unkeyed count
         * below uses its field name.
         */
        @EFragmentArg("user")
        String userName;
        @EFragmentArg
        int count;
        @AnimationRes(R.anim.fade)
        Animation fade;
        int sends;

        @Click
        void send() {
            sends++;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Returns the inflated @EFragment layout as the fragment's view; the container is not
            // used.
            return AnnotionInit.getInstance().initView(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Runs after onCreateView has returned, when getView() is the inflated layout that the
            // asserted views belong to.
            AnnotionInit.getInstance().init(this);
        }
    }

    @Test
    public void injectsViewsArgumentsAnimationAndClicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InjectedFragment fragment = new InjectedFragment();
        Bundle arguments = new Bundle();
        arguments.putString("user", "ann");
        arguments.putInt("count", 3);
        // Arguments must be set before the fragment is added, so they are present when init reads
        // them.
        fragment.setArguments(arguments);
        // commitNow runs the transaction and the fragment's view creation synchronously, so
        // getView() is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View root = fragment.getView();
        assertSame(root.findViewById(R.id.title), fragment.header);
        assertSame(root.findViewById(R.id.subtitle), fragment.subtitle);
        assertEquals("ann", fragment.userName);
        assertEquals(3, fragment.count);
        assertNotNull(fragment.fade);
        root.findViewById(R.id.send).performClick();
        // One click on send, matched by method name, increments the counter once.
        assertEquals(1, fragment.sends);
    }
}

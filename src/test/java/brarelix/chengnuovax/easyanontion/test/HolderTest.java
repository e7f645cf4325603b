/*
 * Exercises the holder-based adapters with two holder types that record what they are bound with.
 * It covers a plain list adapter, a RecyclerView adapter and an expandable list adapter. It also
 * covers bindIds on its own and a FrameViewGroup inflated from XML. The list widgets get a fixed
 * 480 by 800 layout pass so they actually create their rows.
 */
package brarelix.chengnuovax.easyanontion.test;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brarelix.chengnuovax.easyanontion.FrameViewGroup;
import brarelix.chengnuovax.easyanontion.adapter.BaseHolder;
import brarelix.chengnuovax.easyanontion.adapter.ExpandObject;
import brarelix.chengnuovax.easyanontion.adapter.HolderBaseListener;
import brarelix.chengnuovax.easyanontion.adapter.RecycleBaseAdapter;
import brarelix.chengnuovax.easyanontion.adapter.RecycleBaseHolder;
import brarelix.chengnuovax.easyanontion.adapter.SimpleBaseAdapter;
import brarelix.chengnuovax.easyanontion.adapter.SimpleExpandableListAdapter;
import brarelix.chengnuovax.easyanontion.simpleannotion.AnnotionInit;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AnimationRes;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Layout;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.ViewById;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HolderTest {

    /**
     * Empty marker listener; the tests only check that the same instance reaches each holder.
     */
    public static class Listener implements HolderBaseListener {
    }

    @Layout(R.layout.row)
    public static class RowHolder extends BaseHolder<Listener> {
        @ViewById(R.id.label)
        TextView label;
        @ViewById
        TextView detail;
        @AnimationRes(R.anim.fade)
        Animation fade;
        Context context;
        Map<Object, Object> map;
        int position, size;
        List<Object> list;
        Listener listenerAtBind;

        @Override
        protected void setData(Context context, Object obj, Map<Object, Object> map, int position, int size, List<Object> list) {
            // The list is captured here, then super is expected to call the five-argument
            // overload, since the list test asserts values from both.
            this.list = list;
            super.setData(context, obj, map, position, size, list);
        }

        @Override
        protected void setData(Context context, Object obj, Map<Object, Object> map, int position, int size) {
            this.context = context;
            this.map = map;
            this.position = position;
            this.size = size;
            // listener is the BaseHolder field; copying it during binding proves it was set before
            // setData was called.
            listenerAtBind = listener;
            label.setText(String.valueOf(obj));
        }
    }

    /**
     * Used for group rows; it overrides only the two-argument setData, which the expandable
     * adapter is expected to call with the ExpandObject.
     */
    @Layout(R.layout.row)
    public static class GroupHolder extends BaseHolder<Listener> {
        Object group;
        Listener listenerAtBind;

        @Override
        protected void setData(Context context, Object obj) {
            group = obj;
            listenerAtBind = listener;
        }
    }

    @Layout(R.layout.row)
    public static class Card extends FrameViewGroup {
        @ViewById
        TextView label;

        public Card(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Listener listener = new Listener();
    private final Map<Object, Object> map = new HashMap<>();

    /**
     * A list widget creates rows only during layout; without this pass getChildCount would stay 0.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void bindIdsInflatesTheLayoutAndSetsViewsAndAnimation() {
        RowHolder holder = new RowHolder();
        // bindIds inflates the holder's layout, injects its fields and returns the root view.
        View view = AnnotionInit.getInstance().bindIds(holder, context);

        assertSame(view.findViewById(R.id.label), holder.label);
        assertSame(view.findViewById(R.id.detail), holder.detail);
        assertNotNull(holder.fade);
    }

    @Test
    public void frameViewGroupInXmlShowsItsBoundLayout() {
        Card card = (Card) LayoutInflater.from(context).inflate(R.layout.card, null);

        assertEquals(1, card.getChildCount());
        assertSame(card.getChildAt(0).findViewById(R.id.label), card.label);
    }

    @Test
    public void listAdapterBindsAndReusesHolders() {
        List<Object> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        SimpleBaseAdapter<RowHolder, Listener> adapter = new SimpleBaseAdapter<>(items, RowHolder.class, map, listener);
        ListView parent = new ListView(context);

        // A null convertView makes the adapter create and bind a new holder and store it as the
        // row's tag; position 1 binds "b" with size 3.
        View row = adapter.getView(1, null, parent);
        RowHolder holder = (RowHolder) row.getTag();
        assertEquals("b", holder.label.getText().toString());
        assertSame(context, holder.context);
        assertSame(map, holder.map);
        assertEquals(1, holder.position);
        assertEquals(3, holder.size);
        assertSame(items, holder.list);
        assertSame(listener, holder.listenerAtBind);

        // Passing the row back as convertView reuses both view and holder, and rebinding at
        // position 2 shows "c".
        assertSame(row, adapter.getView(2, row, parent));
        assertSame(holder, row.getTag());
        assertEquals("c", holder.label.getText().toString());

        // addList appends, taking the count from 3 to 4.
        adapter.addList(Arrays.<Object>asList("d"));
        assertEquals(4, adapter.getCount());
        // Removes by position: index 0 drops "a".
        adapter.deletItem(0);
        assertEquals(Arrays.asList("b", "c", "d"), adapter.getAllList());
        // addAll replaces the whole list rather than appending, leaving only "z".
        adapter.addAll(new ArrayList<Object>(Arrays.asList("z")));
        assertEquals(Arrays.asList("z"), adapter.getAllList());
    }

    @Test
    public void recyclerAdapterShowsEachItemWithTheListener() {
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // This adapter takes no map argument; RowHolder still gets its position and the listener.
        recycler.setAdapter(new RecycleBaseAdapter<RowHolder, Listener>(Arrays.asList("a", "b", "c"), RowHolder.class, listener));
        layout(recycler);

        // All three rows fit in the 800-pixel height, so every item gets a child view.
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            RecycleBaseHolder<?> viewHolder = (RecycleBaseHolder<?>) recycler.getChildViewHolder(recycler.getChildAt(i));
            // The RecyclerView holder wraps the BaseHolder, which is reached through getBase.
            RowHolder holder = (RowHolder) viewHolder.getBase();
            assertEquals("abc".substring(i, i + 1), holder.label.getText().toString());
            assertEquals(i, holder.position);
            assertSame(listener, holder.listenerAtBind);
        }
    }

    @Test
    public void expandableAdapterBindsGroupsAndChildrenAndTracksExpansion() {
        ExpandObject first = new ExpandObject(Arrays.asList("x", "y"));
        ExpandObject second = new ExpandObject(Arrays.asList("z"));
        ExpandableListView list = new ExpandableListView(context);
        list.setAdapter(new SimpleExpandableListAdapter<GroupHolder, RowHolder, Listener>(
                Arrays.asList(first, second), GroupHolder.class, RowHolder.class, map, listener));
        // Expanding before layout gives four rows: group 0, its children x and y, then group 1.
        list.expandGroup(0);
        layout(list);

        assertEquals(4, list.getChildCount());
        GroupHolder group = (GroupHolder) list.getChildAt(0).getTag();
        assertSame(first, group.group);
        assertSame(listener, group.listenerAtBind);
        for (int i = 0; i < 2; i++) {
            RowHolder child = (RowHolder) list.getChildAt(i + 1).getTag();
            assertEquals("xy".substring(i, i + 1), child.label.getText().toString());
            assertEquals(i, child.position);
            // size is the child count of the enclosing group, 2 for the first.
            assertEquals(2, child.size);
            assertSame(listener, child.listenerAtBind);
        }
        assertEquals(second, ((GroupHolder) list.getChildAt(3).getTag()).group);
        // The adapter is expected to record each group's expanded state in the shared map, keyed
        // by group position.
        assertEquals(true, map.get(0));
        assertEquals(false, map.get(1));

        list.collapseGroup(0);
        // A relayout follows the collapse before the map is checked again.
        layout(list);
        assertEquals(false, map.get(0));
    }
}

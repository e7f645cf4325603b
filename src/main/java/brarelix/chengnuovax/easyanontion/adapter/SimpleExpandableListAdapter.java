/*
 * Expandable list adapter in which each group is an ExpandObject and its children come from that
 * object's getObjectList. Group rows and child rows each reuse views through the tag, built from
 * their own holder class, and both receive the same map and listener. Before a group row is bound,
 * its expanded flag is written into the map, so holders read expansion state from there. Both row
 * kinds call the five-argument setData, so the list argument of the six-argument form is never
 * passed.
 */
package brarelix.chengnuovax.easyanontion.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleExpandableListAdapter<G extends BaseHolder, C extends BaseHolder, K extends HolderBaseListener> extends BaseExpandableListAdapter {
    private List<ExpandObject> objectList = new ArrayList<>();
    private Class<? extends BaseHolder> groupHolder, childHolder;
    private Map<Object, Object> map = new HashMap<>();

    private K listener;

    public SimpleExpandableListAdapter(List<ExpandObject> objectList, Class<? extends BaseHolder> groupHolder, Class<? extends BaseHolder> childHolder) {
        this.objectList = objectList;
        this.groupHolder = groupHolder;
        this.childHolder = childHolder;
    }

    public SimpleExpandableListAdapter(List<ExpandObject> objectList, Class<? extends BaseHolder> groupHolder, Class<? extends BaseHolder> childHolder, K listener) {
        this.objectList = objectList;
        this.groupHolder = groupHolder;
        this.childHolder = childHolder;
        this.listener = listener;
    }

    public SimpleExpandableListAdapter(List<ExpandObject> objectList, Class<? extends BaseHolder> groupHolder, Class<? extends BaseHolder> childHolder, Map<Object, Object> map, K listener) {
        this.objectList = objectList;
        this.groupHolder = groupHolder;
        this.childHolder = childHolder;
        this.map = map;
        this.listener = listener;
    }

    public SimpleExpandableListAdapter(List<ExpandObject> objectList, Class<? extends BaseHolder> groupHolder, Class<? extends BaseHolder> childHolder, Map<Object, Object> map) {
        this.objectList = objectList;
        this.groupHolder = groupHolder;
        this.childHolder = childHolder;
        this.map = map;
    }


    @Override
    public int getGroupCount() {
        return objectList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty child list shows no children; getObjectList must not return null.
        return objectList.get(groupPosition).getObjectList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return objectList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return objectList.get(groupPosition).getObjectList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children at the same index in different groups
        // share an id, and hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        G mHolder = null;
        if (convertView == null) {
            mHolder = BaseHolder.Builder(parent, groupHolder);
            convertView = mHolder.getConvertView();
            convertView.setTag(mHolder);
        } else {
            mHolder = (G) convertView.getTag();
        }
        Object object = objectList.get(groupPosition);
        // expose the expanded state of each group to the holder through the shared map
        map.put(groupPosition,isExpanded);
        mHolder.setListener(listener);
        // The map key is the group position boxed to Integer, so a holder reads it with an int or
        // Integer key, not a Long. For example, expanding group 2 stores 2 -> true. Entries stay
        // for every group drawn so far, and a map supplied by the caller is written into directly.
        mHolder.setData(parent.getContext(), object, map, groupPosition, objectList.size());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        C mHolder = null;
        if (convertView == null) {
            mHolder = BaseHolder.Builder(parent, childHolder);
            convertView = mHolder.getConvertView();
            convertView.setTag(mHolder);
        } else {
            mHolder = (C) convertView.getTag();
        }
        Object object = objectList.get(groupPosition).getObjectList().get(childPosition);
        // size is the child count of this group, so a child holder can spot the last row as
        // position + 1 == size, for example child 2 in a group of 3.
        int size = objectList.get(groupPosition).getObjectList().size();
        // The group position itself is not handed to the child holder; only the shared map, whose
        // expanded flags are keyed by group position, carries group state.
        mHolder.setListener(listener);
        // Children receive their position and their group's child count.
        mHolder.setData(parent.getContext(), object, map, childPosition, size);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver child clicks.
        return true;
    }
}

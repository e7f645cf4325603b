/*
 * ListView-style adapter that reuses rows by storing each row's BaseHolder in the row view's tag.
 * A fresh view gets a new holder from the holder class, and a recycled one gives back its stored
 * holder. Data, map and listener handling match the RecyclerView adapter, with the list held by
 * reference.
 */
package brarelix.chengnuovax.easyanontion.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleBaseAdapter<T extends BaseHolder, K extends HolderBaseListener> extends BaseAdapter {

    private List<Object> allList = new ArrayList<>();

    private Class<? extends BaseHolder> holder;
    private Map<Object, Object> map = new HashMap<>();

    private K listener;

    public SimpleBaseAdapter(List allList, Class<? extends BaseHolder> holder) {
        this.allList = allList;
        this.holder = holder;
    }

    public SimpleBaseAdapter(List allList, Class<? extends BaseHolder> holder, K listener) {
        this.allList = allList;
        this.holder = holder;
        this.listener = listener;
    }

    public SimpleBaseAdapter(List allList, Class<? extends BaseHolder> holder, Map<Object, Object> map) {
        this.allList = allList;
        this.holder = holder;
        this.map = map;
    }

    public SimpleBaseAdapter(List allList, Class<? extends BaseHolder> holder, Map<Object, Object> map, K listener) {
        this.allList = allList;
        this.holder = holder;
        this.map = map;
        this.listener = listener;
    }


    public List<Object> getAllList() {
        return allList;
    }

    public void addAll(List<Object> allList) {
        this.allList = allList;
        notifyDataSetChanged();
    }

    public void addList(List<Object> list) {
        allList.addAll(list);
        notifyDataSetChanged();
    }

    public void deletItem(int position) {
        allList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty here.
        return allList == null ? 0 : allList.size();
    }

    @Override
    public Object getItem(int position) {
        return allList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T mHolder = null;
        // Example: the first rows arrive with a null convertView and build holders; when a row
        // scrolls off and comes back as convertView, getTag returns the holder stored when it was
        // built.
        if (convertView == null) {
            mHolder = BaseHolder.Builder(parent, holder);
            convertView = mHolder.getConvertView();
            convertView.setTag(mHolder);
        } else {
            mHolder = (T) convertView.getTag();
        }
        // Set on every call, recycled holders included; the value is the one given to the
        // constructor, or null if none was.
        mHolder.setListener(listener);
        mHolder.setData(parent.getContext(), allList.get(position), map, position, allList.size(), allList);
        return convertView;
    }
}

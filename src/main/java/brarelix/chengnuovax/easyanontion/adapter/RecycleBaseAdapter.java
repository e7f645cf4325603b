/*
 * RecyclerView adapter that builds one BaseHolder per view holder from a single holder class and
 * binds each list item into it. The list is kept by reference, so addList and deletItem also
 * change the caller's list. The map and listener are shared by all rows, and they stay an empty
 * map and null when not given.
 */
package brarelix.chengnuovax.easyanontion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecycleBaseAdapter<T extends BaseHolder, K extends HolderBaseListener> extends RecyclerView.Adapter<RecycleBaseHolder> {

    private List<Object> allList = new ArrayList<>();

    private Class<? extends BaseHolder> holder;
    private Map<Object, Object> map = new HashMap<>();

    private K listener;

    public RecycleBaseAdapter(List allList, Class<? extends BaseHolder> holder) {
        this.allList = allList;
        this.holder = holder;
    }

    public RecycleBaseAdapter(List allList, Class<? extends BaseHolder> holder, K listener) {
        this.allList = allList;
        this.holder = holder;
        this.listener = listener;
    }

    public RecycleBaseAdapter(List allList, Class<? extends BaseHolder> holder, Map<Object, Object> map) {
        this.allList = allList;
        this.holder = holder;
        this.map = map;
    }

    public RecycleBaseAdapter(List allList, Class<? extends BaseHolder> holder, Map<Object, Object> map, K listener) {
        this.allList = allList;
        this.holder = holder;
        this.map = map;
        this.listener = listener;
    }

    public List<Object> getAllList() {
        return allList;
    }

    /**
     * Replaces the backing list rather than appending; later addList calls then grow the new list.
     */
    public void addAll(List<Object> allList) {
        this.allList = allList;
        notifyDataSetChanged();
    }

    public void addList(List<Object> list) {
        allList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void deletItem(int position) {
        allList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecycleBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder class. The local on the next line
        // shadows the field, so the field is read here only.
        T baseHolder = BaseHolder.Builder(parent, holder);
        baseHolder.setListener(listener);
        RecycleBaseHolder holder = new RecycleBaseHolder<>(baseHolder.getConvertView());
        holder.setBase(baseHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleBaseHolder holder, int position) {
        // Passes the item, the shared map, the position and the total count, which reaches the
        // holder's six-argument setData.
        holder.getBase().setData(holder.getItemView().getContext(),
                allList.get(position), map, position, allList.size(), allList);
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }
}

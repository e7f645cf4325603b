/*
 * RecyclerView holder that carries the reflectively built BaseHolder beside its item view, so
 * onBindViewHolder can reach the holder that binds the data.
 */
package brarelix.chengnuovax.easyanontion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleBaseHolder<T extends BaseHolder> extends RecyclerView.ViewHolder {
    private View itemView;
    private T base;

    public RecycleBaseHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public <P extends BaseHolder> void setBase(P base) {
        this.base = (T) base;
    }

    public T getBase() {
        return base;
    }

    public View getItemView() {
        return itemView;
    }
}

/*
 * Reflective holder base used by every adapter here. Builder creates an instance of a holder
 * class, binds its view through AnnotionInit, and adapters then push a listener and per-row data
 * into it. The setData overloads chain downward, so a subclass overrides whichever arity it needs.
 */
package brarelix.chengnuovax.easyanontion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import brarelix.chengnuovax.easyanontion.simpleannotion.AnnotionInit;

public class BaseHolder<K extends HolderBaseListener> {
    private View convertView;
    public K listener;

    /**
     * The holder class needs a public no-arg constructor. On any failure a RuntimeException
     * carrying the cause is thrown.
     */
    public static <T extends BaseHolder> T Builder(ViewGroup parent, Class<? extends BaseHolder> clazz) {
        T holder = null;
        try {
            holder = (T) clazz.newInstance();
            holder.bindIds(parent);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return holder;
    }

    protected void bindIds(ViewGroup parent) {
        convertView = AnnotionInit.getInstance().bindIds(this, parent.getContext());
    }

    public View getConvertView() {
        return convertView;
    }

    protected void setData(Context context, Object obj, Map<Object, Object> map, int position, int size) {
        setData(context, obj);
    }

    /**
     * The six-argument form falls through to the five-argument form and then the two-argument
     * form; overriding a wider form stops the narrower ones from being reached unless it calls
     * super.
     */
    protected void setData(Context context, Object obj, Map<Object, Object> map, int position, int size, List<Object> list) {
        setData(context, obj, map, position, size);
    }

    protected void setData(Context context, Object obj) {

    }

    public <P extends HolderBaseListener> void setListener(P listener) {
        this.listener = (K) listener;
    }
}

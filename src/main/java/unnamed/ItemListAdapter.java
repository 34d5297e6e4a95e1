/*
 * Base ListView adapter over a raw List. Each row is inflated from a single layout resource when
 * no recycled view is offered, and subclasses fill it in bindView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

    protected List items;
    protected int layoutRes;
    protected Context context;
    protected LayoutInflater inflater;

    public ItemListAdapter(Context context, int layoutRes, List items) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Stores the new list by reference without notifying observers, so callers must call
     * notifyDataSetChanged themselves.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null, and getView then skips binding for them.
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            // Recycled views are reused as they are, so bindView must reset every field it sets.
            view = createView(parent, position);
        }

        Object item = getItem(position);

        if (item != null) {
            bindView(view, context, item);
        }

        return view;
    }

    protected View createView(ViewGroup parent, int position) {
        return inflater.inflate(layoutRes, parent, false);
    }

    protected abstract void bindView(View view, Context context, Object item);

    public List getItems() {
        return items;
    }

}

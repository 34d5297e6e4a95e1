/*
 * RecyclerView adapter over a raw List that inflates one layout for every view type. It hands
 * holder construction to createHolder and binding to onBindItem in subclasses. A null list counts
 * as empty, and out-of-range positions or null items are skipped rather than bound.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerItemAdapter extends RecyclerView.Adapter {

	private int layoutRes;
	private List items;

	public RecyclerItemAdapter(int layoutRes, List items) {
		this.layoutRes = layoutRes;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return items == null ? 0 : items.size();
	}

	public final Object getItem(int pos) {
		if (items != null && pos < items.size() && pos >= 0) {
			return items.get(pos);
		}

		return null;
	}

	public final void setItems(List items) {
		// Stores the list without notifying the RecyclerView, so callers must trigger a refresh
		// themselves.
		this.items = items;
	}

	public final List getItems() {
		return items;
	}

	public final void bindItem(final ItemViewHolder holder, int position) {
		Object item = getItem(position);

		if (item != null && holder != null) {
			onBindItem(holder, item);
		}
	}

	protected abstract void onBindItem(final ItemViewHolder holder, Object item);

	public final ItemViewHolder createViewHolder(ViewGroup parent, int type) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because the RecyclerView attaches the item view itself.
		View itemView = layoutInflater.inflate(layoutRes, parent, false);

		return createHolder(itemView);
	}

	protected abstract ItemViewHolder createHolder(View parent);

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because every holder comes from createViewHolder, whose createHolder
		// returns an ItemViewHolder.
		bindItem((ItemViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		return createViewHolder(parent, type);
	}

}

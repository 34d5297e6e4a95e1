/*
 * Base holder that runs the subclass's initViews on the item view during construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

	public ItemViewHolder(View view) {
		super(view);
		initViews(view);
	}

	protected abstract void initViews(View view);

}

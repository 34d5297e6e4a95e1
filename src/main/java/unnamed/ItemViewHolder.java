package unnamed;

import android.view.View;

public abstract class ItemViewHolder extends RecyclerViewHolder {

	public ItemViewHolder(View view) {
		super(view);
		// Runs from the constructor, before subclass field initializers.
		initViews(view);
	}

	protected abstract void initViews(View view);

}

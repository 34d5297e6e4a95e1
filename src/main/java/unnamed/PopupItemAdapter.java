/*
 * Fills the rows of PopupController's list, setting each row's label from its item's string
 * resource. createView stores the label view in a PopupItemHolder tagged on the row, and bindItem
 * reads it from there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

class PopupItemAdapter extends ItemListAdapter {
    final PopupController owner;

    public PopupItemAdapter(PopupController owner, Context context, List<PopupItem> items) {
        super(context, LayoutIds.context_item, items);
        this.owner = owner;
    }

    @Override
    protected View createView(ViewGroup group, int position) {
        View view = super.createView(group, position);

        PopupItemHolder holder = new PopupItemHolder(owner);
        holder.label = (TextView) view.findViewById(ViewIds.text);
        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(View view, Context context, Object data) {
        // Each item in the list must be a PopupItem, or this cast fails.
        PopupItem item = (PopupItem) data;
        bindItem(view, context, item);
    }

    protected void bindItem(View view, Context context, PopupItem item) {
        PopupItemHolder holder = (PopupItemHolder) view.getTag();
        // setText with an int reads it as a resource id, so textRes must be a valid string
        // resource.
        holder.label.setText(item.textRes);
    }
}

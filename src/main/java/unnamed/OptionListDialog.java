/*
 * Dialog that lists OptionItems in a plain ListView, where a tap runs the item and dismisses the
 * dialog. Icons are tinted with the theme's textColor2 value, resolved once here and read by
 * OptionItemAdapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import java.util.List;

public class OptionListDialog extends AlertDialog {

    private final List<OptionItem> items;

    final int color;

    public OptionListDialog(Context context, List<OptionItem> items) {
        super(context);
        this.items = items;
        color = ThemeUtils.resolveAttrData(context, AttrRes.textColor2);
    }

    protected void onCreate(Bundle savedInstanceState) {
        final ListView listView = new ListView(getContext());
        // A transparent cache color hint keeps a solid background from flashing while the list
        // scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);

        ItemListAdapter adapter = new OptionItemAdapter(this, getContext(),
                LayoutIds.option_item, items);

        listView.setOnItemClickListener(new OptionItemClickListener(this));
        listView.setAdapter(adapter);

        // Set before super.onCreate so that AlertDialog includes the list.
        setView(listView);
        super.onCreate(savedInstanceState);
    }

}

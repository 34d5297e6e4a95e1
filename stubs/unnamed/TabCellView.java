package unnamed;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

/**
 * Stands in for the design library's TabLayout.TabView: the view of one tab in the strip, which
 * knows its tab.
 */
public class TabCellView extends TextView {
    private final TabLayout.Tab tab;

    public TabCellView(Context context, TabLayout.Tab tab) {
        super(context);
        this.tab = tab;
    }

    public TabLayout.Tab getTab() {
        return tab;
    }
}

package android.support.design.internal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Stands in for the design library's NavigationMenuView: the list that shows a NavigationView's
 * header views and menu items.
 */
public class NavigationMenuView extends RecyclerView {

    public NavigationMenuView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }
}

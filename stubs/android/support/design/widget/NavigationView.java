package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import android.support.design.internal.NavigationMenuPresenter;
import android.support.design.internal.NavigationMenuView;

import com.android.internal.view.menu.MenuBuilder;

/**
 * Stands in for the design library's NavigationView: a drawer panel listing its header views and
 * its menu, which reports a tapped item to its listener. The layout gives the menu and a
 * header with app:menu and app:headerLayout.
 */
public class NavigationView extends FrameLayout {
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    private final MenuBuilder menu;
    // the presenter of the menu view; NavigationHelper reads it through reflection under this name
    private final NavigationMenuPresenter d;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NavigationMenuView menuView = new NavigationMenuView(context);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        d = new NavigationMenuPresenter(menuView, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return listener != null && listener.onNavigationItemSelected(item);
            }
        });
        menu = new MenuBuilder(context);
        menu.addMenuPresenter(d);
        // Read straight from the layout's attributes, so a value given through a style is missed,
        // unlike the library.
        int header = attrs == null ? 0 : attrs.getAttributeResourceValue(APP, "headerLayout", 0);
        if (header != 0) {
            addHeaderView(LayoutInflater.from(context).inflate(header, menuView, false));
        }
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue(APP, "menu", 0);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void addHeaderView(View view) {
        d.addHeaderView(view);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Told of the tapped item of a NavigationView.
     */
    public interface OnNavigationItemSelectedListener {

        boolean onNavigationItemSelected(MenuItem item);
    }
}

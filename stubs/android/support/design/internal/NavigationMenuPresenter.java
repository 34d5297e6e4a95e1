/*
 * This stub is handed its view at construction and draws fixed-size rows, not the design library's
 * item layouts. It keeps no checked item.
 */
package android.support.design.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.android.internal.view.menu.MenuPresenter;
import com.android.internal.view.menu.MenuView;
import com.android.internal.view.menu.SubMenuBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the design library's NavigationMenuPresenter: fills a NavigationView's menu view
 * (field a) with the header views and then the visible menu items, each submenu as its title
 * followed by its items, rebuilt whenever the menu or a submenu changes; a tapped item goes to
 * the listener.
 */
public class NavigationMenuPresenter implements MenuPresenter {
    private static final int ITEM = 0;
    private static final int SUBHEADER = 1;
    private static final int HEADER = 2;

    private final NavigationMenuView a;
    private final MenuItem.OnMenuItemClickListener listener;
    private final List<View> headers = new ArrayList<View>();
    private final List<MenuItemImpl> items = new ArrayList<MenuItemImpl>();
    private final Set<MenuBuilder> menus = new HashSet<MenuBuilder>();
    private final RowAdapter adapter = new RowAdapter();
    private MenuBuilder menu;

    public NavigationMenuPresenter(NavigationMenuView view, MenuItem.OnMenuItemClickListener listener) {
        this.a = view;
        this.listener = listener;
        view.setAdapter(adapter);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        if (this.menu == null) {
            this.menu = menu;
        }
    }

    @Override
    public void updateMenuView(boolean cleared) {
        items.clear();
        for (MenuItemImpl item : menu.getVisibleItems()) {
            items.add(item);
            if (item.hasSubMenu()) {
                MenuBuilder sub = (MenuBuilder) item.getSubMenu();
                if (menus.add(sub)) {
                    sub.addMenuPresenter(this);
                }
                items.addAll(sub.getVisibleItems());
            }
        }
        adapter.notifyDataSetChanged();
    }

    // The menu view is made by the NavigationView and handed in.
    @Override
    public MenuView getMenuView(ViewGroup root) {
        return null;
    }

    @Override
    public void setCallback(Callback cb) {
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public int getId() {
        // This is always 0 here. The library's presenter returns the id given to setId.
        return 0;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Nothing is saved here. The library's presenter returns a Bundle holding the menu view's
        // state, so the scroll position and checked item are lost on recreation.
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return headers.size() + items.size();
        }

        // each header view is a type of its own, so that its one holder comes back to it
        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER + position;
            }
            return items.get(position - headers.size()).hasSubMenu() ? SUBHEADER : ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER) {
                return new RecyclerView.ViewHolder(headers.get(viewType - HEADER)) {
                };
            }
            Context context = parent.getContext();
            float dp = context.getResources().getDisplayMetrics().density;
            TypedArray a = context.obtainStyledAttributes(new int[]{
                    android.R.attr.textColorSecondary, android.R.attr.selectableItemBackground});
            TextView row = new TextView(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Math.round(48 * dp)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
            row.setCompoundDrawablePadding(Math.round(32 * dp));
            row.setTextAppearance(android.R.style.TextAppearance_Material_Body2);
            if (viewType == SUBHEADER) {
                row.setTextColor(a.getColorStateList(0));
            } else {
                row.setCompoundDrawableTintList(a.getColorStateList(0));
                row.setBackground(a.getDrawable(1));
            }
            a.recycle();
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < headers.size()) {
                return;
            }
            final MenuItemImpl item = items.get(position - headers.size());
            TextView row = (TextView) holder.itemView;
            row.setText(item.getTitle());
            if (item.hasSubMenu()) {
                return;
            }
            Drawable icon = item.getIcon();
            if (icon != null) {
                int size = Math.round(24 * row.getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, size, size);
            }
            row.setCompoundDrawablesRelative(icon, null, null, null);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap goes straight to the listener. The library's presenter instead has
                    // the menu perform the item and marks it checked.
                    listener.onMenuItemClick(item);
                }
            });
        }
    }
}

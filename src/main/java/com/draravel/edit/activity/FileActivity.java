package com.draravel.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.Collections;
import java.util.List;

import unnamed.CloudResource;
import unnamed.DatabaseHelper;
import unnamed.AccountStore;
import unnamed.PathClickListener;
import unnamed.FileItemAdapter;
import unnamed.FileItemDecoration;
import unnamed.FileLoadTask;
import unnamed.DrawerItemListener;
import unnamed.FileScrollListener;
import unnamed.FileUtils;
import unnamed.LayoutIds;
import unnamed.MenuIds;
import unnamed.NavigationHelper;
import unnamed.PathItem;
import unnamed.PathOpenListener;
import unnamed.ScrollToRightEndRunnable;
import unnamed.ThemedActivity;
import unnamed.UriResolver;
import unnamed.ViewIds;

/**
 * The file browser: lists a folder, folders first, under a bar of its path; the drawer switches
 * between the storage locations. A picked file goes back to the caller as extra "path".
 */
public class FileActivity extends ThemedActivity implements PathOpenListener {

    public CloudResource currentDir;

    private final NavigationHelper navigationHelper = new NavigationHelper();
    private DatabaseHelper database;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private HorizontalScrollView scrollView;
    private ViewGroup pathView;
    private FileItemAdapter adapter;
    private View emptyView;
    private View progressView;
    // pref "fileFilter", as in the Save As dialog
    private boolean textFilesOnly;

    // bar hide/show
    private boolean barVisible = true;
    private int scrollOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.file_page);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        textFilesOnly = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("fileFilter", true);

        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        navigationView = (NavigationView) findViewById(ViewIds.navigation_view);
        getMenuInflater().inflate(MenuIds.storage, navigationView.getMenu());
        database = new DatabaseHelper(this);
        navigationHelper.setupDrawer(this, navigationView, new AccountStore(database), false);
        navigationHelper.applyNavigationBackground(navigationView);
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));

        scrollView = (HorizontalScrollView) findViewById(ViewIds.scrollView);
        pathView = (ViewGroup) findViewById(ViewIds.path);
        emptyView = findViewById(ViewIds.empty);
        progressView = findViewById(ViewIds.progress);

        RecyclerView listView = (RecyclerView) findViewById(ViewIds.listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileItemAdapter(this, Collections.emptyList());
        listView.setAdapter(adapter);
        listView.addItemDecoration(new FileItemDecoration(this));
        listView.addOnScrollListener(new FileScrollListener(this));

        accept(Environment.getExternalStorageDirectory().getPath());
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(navigationView);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The storage manager (request code 5) hands back the picked location as extra "path"; the
     * drawer lists the accounts it added or removed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            navigationHelper.populateStorageMenu(this, navigationView, new AccountStore(database), false);
            if (resultCode == RESULT_OK) {
                accept(data.getStringExtra("path"));
            }
        }
    }

    /**
     * Shows the folder behind a drawer entry.
     */
    @Override
    public void accept(String path) {
        CloudResource dir = UriResolver.resolve(this, path);
        if (dir != null) {
            openEntry(this, dir, true);
        }
    }

    /**
     * A folder is listed; a file is handed back to the caller.
     */
    public static void openEntry(FileActivity activity, CloudResource entry, boolean folder) {
        if (folder) {
            activity.currentDir = entry;
            FileUtils.executeTask(new FileLoadTask(activity), new Void[0]);
        } else {
            activity.setResult(RESULT_OK, new Intent().putExtra("path", entry.getUri()));
            activity.finish();
        }
    }

    public void showFiles(List files) {
        progressView.setVisibility(View.GONE);
        adapter.setItems(files);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The path bar: one crumb per folder from the root, each opening its folder.
     */
    public static void showDirectory(FileActivity activity, CloudResource dir) {
        activity.pathView.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Object crumb : dir.getBreadcrumbs()) {
            PathItem item = (PathItem) crumb;
            View view = item.createView(inflater, activity.pathView);
            view.setOnClickListener(new PathClickListener(activity, item.getLabel()));
            activity.pathView.addView(view);
        }
        activity.scrollView.post(new ScrollToRightEndRunnable(activity));
    }

    /**
     * On a tablet the path bar has room and stays.
     */
    public boolean isHideOnScrollEnabled() {
        return !FileUtils.isTablet(getResources().getConfiguration());
    }

    public static boolean isBarVisible(FileActivity activity) {
        return activity.barVisible;
    }

    public static void addScrollOffset(FileActivity activity, int dy) {
        activity.scrollOffset += dy;
    }

    public static int getScrollOffset(FileActivity activity) {
        return activity.scrollOffset;
    }

    public static void hideBar(FileActivity activity) {
        activity.scrollView.setVisibility(View.GONE);
        activity.scrollOffset = 0;
        activity.barVisible = false;
    }

    public static void showBar(FileActivity activity) {
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.scrollOffset = 0;
        activity.barVisible = true;
    }

    public static View getEmptyView(FileActivity activity) {
        return activity.emptyView;
    }

    public static View getProgressView(FileActivity activity) {
        return activity.progressView;
    }

    public static boolean isTextFilesOnly(FileActivity activity) {
        return activity.textFilesOnly;
    }

    public static HorizontalScrollView getScrollView(FileActivity activity) {
        return activity.scrollView;
    }

    public static NavigationHelper getNavigationHelper(FileActivity activity) {
        return activity.navigationHelper;
    }

    public static DrawerLayout getDrawerLayout(FileActivity activity) {
        return activity.drawerLayout;
    }

    public static NavigationView getNavigationView(FileActivity activity) {
        return activity.navigationView;
    }
}

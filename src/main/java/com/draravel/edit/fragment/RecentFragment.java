/*
 * Shows recent files in two tabs: recently opened entries in a panel with a swipe adapter, and
 * added entries in a plain list. Both are fed by RecentFilesLoadTask from a RecentFiles store on a
 * DatabaseHelper that is opened in onCreate and closed in onDestroy. Tab clicks switch which list
 * is visible and recheck the empty view. A floating button with ClearRecentClickListener slides
 * away and back as the opened list scrolls; fabVisible and scrollDelta hold that state, and static
 * helpers let code outside the class change it. Picking an entry opens it through MainActivity.
 */
package com.draravel.edit.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TabStrip;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import unnamed.AnalyticsTracker;
import unnamed.FileUtils;
import unnamed.DatabaseHelper;
import unnamed.RecentFiles;
import unnamed.RecentScrollListener;
import unnamed.RecentDividerDecoration;
import unnamed.ClearRecentClickListener;
import unnamed.RecentFilesLoadTask;
import unnamed.NotifyDataRunnable;
import unnamed.RecentSwipeAdapter;
import unnamed.RecentFileAdapter;
import unnamed.AttrRes;
import unnamed.DimenResources;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.DocumentHandle;
import unnamed.CloudResource;
import unnamed.ThemeUtils;
import unnamed.OnTabClickListener;
import android.app.Fragment;

public class RecentFragment extends Fragment implements OnTabClickListener {

    private View openedPanel;
    private RecyclerView addedList;
    private View emptyView;
    private FloatingActionButton fab;

    private RecentSwipeAdapter openedAdapter;
    private RecentFileAdapter addedAdapter;

    private DatabaseHelper recentDatabase;
    private RecentFiles recentStore;

    /**
     * 24-hour clock in the default locale, for example "14:05"; dateFormat comes from the content
     * resolver's settings in onCreate.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private DateFormat dateFormat;
    private int dividerColor;

    // fab hide/show
    private boolean fabVisible = true;
    /**
     * Scroll added since the floating button last moved; showFab and hideFab reset it to 0.
     */
    private int scrollDelta = 0;

    public RecentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each fragment opens its own database helper, and onDestroy closes it.
        recentDatabase = new DatabaseHelper(getActivity());
        recentStore = new RecentFiles(recentDatabase);

        dateFormat = FileUtils.getDateFormat(getActivity().getContentResolver());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.recent, null, false);

        TabStrip tabStrip = (TabStrip) view.findViewById(ViewIds.tabView);
        tabStrip.setExpandColumn(true);
        tabStrip.setTextColor(ThemeUtils.resolveAttrData(getActivity(), AttrRes.textColor));
        tabStrip.setTextSize(getResources().getDimension(DimenResources.fontSize16));

        // Kept in a field so getDividerColor can give it to the shared divider decoration.
        dividerColor = ThemeUtils.resolveAttrData(getActivity(), AttrRes.dividerColor);
        tabStrip.setDividerColor(dividerColor);
        tabStrip.setIndicatorColor(ThemeUtils.resolveAttrData(getActivity(), AttrRes.colorAccent));

        tabStrip.setOnTabClickListener(this);
        tabStrip.addTab(getString(StringRes.recent_open));
        tabStrip.addTab(getString(StringRes.recent_add));

        openedPanel = view.findViewById(ViewIds.recentOpenedPanel);

        RecyclerView openedList = (RecyclerView) view.findViewById(ViewIds.recentOpened);
        addedList = (RecyclerView) view.findViewById(ViewIds.recentAdded);

        openedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        openedAdapter = new RecentSwipeAdapter(this, Collections.emptyList());
        openedList.setAdapter(openedAdapter);
        // Only the opened list gets a scroll listener, so only scrolling there moves the floating
        // button.
        openedList.addOnScrollListener(new RecentScrollListener(this));

        addedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        addedAdapter = new RecentFileAdapter(this, Collections.emptyList());
        addedList.setAdapter(addedAdapter);

        RecentDividerDecoration dividerDecoration = new RecentDividerDecoration(this);
        // One decoration instance serves both lists, so their dividers stay the same.
        openedList.addItemDecoration(dividerDecoration);
        addedList.addItemDecoration(dividerDecoration);

        emptyView = view.findViewById(ViewIds.empty);

        fab = (FloatingActionButton) view.findViewById(ViewIds.fab);
        fab.setOnClickListener(new ClearRecentClickListener(this));

        tabStrip.setSelection(0);
        // Calls onTabClick directly so the opened panel starts visible and the added list hidden.
        onTabClick(0);

        // Both adapters are still empty here, so onTabClick just made the empty view visible;
        // hiding it keeps it out of sight until the load task fills the lists.
        emptyView.setVisibility(View.GONE);

        return view;
    }

    /**
     * The switch out of the current mode comes before the file opens; the event records the source
     * label and the entry's name. A null entry or another host activity does nothing.
     */
    private void openRecentFile(CloudResource entry, String source) {
        if (getActivity() instanceof MainActivity && entry != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.releaseMode();
            mainActivity.openDocument(new DocumentHandle(getActivity(), entry));

            AnalyticsTracker.trackEvent(getActivity(), "recent file", source, entry.getName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads only after the views exist, since the task fills the adapters made in
        // onCreateView.
        FileUtils.executeTask(new RecentFilesLoadTask(this), new Void[0]);
    }

    private void updateEmptyState() {
        // Only the visible tab decides; if neither list is visible, the empty view keeps its
        // state.
        if (openedPanel.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(openedAdapter == null || openedAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (addedList.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(addedAdapter == null || addedAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (recentDatabase != null) {
            recentDatabase.close();
        }

        super.onDestroy();
    }

    @Override
    public void onTabClick(int position) {
        // Any position other than 0 shows the added list.
        if (position == 0) {
            openedPanel.setVisibility(View.VISIBLE);
            addedList.setVisibility(View.GONE);
        } else {
            openedPanel.setVisibility(View.GONE);
            addedList.setVisibility(View.VISIBLE);
        }

        updateEmptyState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (openedPanel != null)
            openedPanel.postDelayed(new NotifyDataRunnable(this), 200);

        // reset fab state
        if (fab != null && fab.getVisibility() == View.VISIBLE) {
            fab.setTranslationY(0f);
            scrollDelta = 0;
            fabVisible = true;
        }
    }

    private void showFab() {
        fab.animate()
                .translationY(0f)
                .setInterpolator(new DecelerateInterpolator(2f))
                .start();

        scrollDelta = 0;
        fabVisible = true;
    }

    private void hideFab() {
        // Moves the button down by its height plus its margin plus 1 pixel, for example 56 + 16 +
        // 1 = 73, which takes it fully past the edge.
        int offY = fab.getHeight() + getResources().getDimensionPixelOffset(DimenResources.fab_margin) + 1;
        fab.animate()
                .translationY(offY)
                .setInterpolator(new AccelerateInterpolator(2f))
                .start();

        scrollDelta = 0;
        fabVisible = false;
    }

    /**
     * Static accessors and wrappers that let code outside the class, given this fragment, read its
     * state and call its private methods.
     */
    public static RecentSwipeAdapter getOpenedAdapter(RecentFragment fragment) {
        return fragment.openedAdapter;
    }

    public static RecentFileAdapter getAddedAdapter(RecentFragment fragment) {
        return fragment.addedAdapter;
    }

    public static FloatingActionButton getFab(RecentFragment fragment) {
        return fragment.fab;
    }

    public static View getEmptyView(RecentFragment fragment) {
        return fragment.emptyView;
    }

    public static View getOpenedPanel(RecentFragment fragment) {
        return fragment.openedPanel;
    }

    public static RecentFiles getRecentStore(RecentFragment fragment) {
        return fragment.recentStore;
    }

    public static DateFormat getDateFormat(RecentFragment fragment) {
        return fragment.dateFormat;
    }

    public static DateFormat getTimeFormat(RecentFragment fragment) {
        return fragment.timeFormat;
    }

    public static int getDividerColor(RecentFragment fragment) {
        return fragment.dividerColor;
    }

    public static boolean isFabVisible(RecentFragment fragment) {
        return fragment.fabVisible;
    }

    public static void addScrollDelta(RecentFragment fragment, int delta) {
        fragment.scrollDelta += delta;
    }

    public static int getScrollDelta(RecentFragment fragment) {
        return fragment.scrollDelta;
    }

    public static void invokeHideFab(RecentFragment fragment) {
        fragment.hideFab();
    }

    public static void invokeShowFab(RecentFragment fragment) {
        fragment.showFab();
    }

    public static void invokeUpdateEmptyState(RecentFragment fragment) {
        fragment.updateEmptyState();
    }

    public static void invokeOpenRecentFile(RecentFragment fragment, CloudResource entry, String source) {
        fragment.openRecentFile(entry, source);
    }
}

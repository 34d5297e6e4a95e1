/*
 * Robolectric tests of MainActivity's recent-files screen, with its opened and added tabs, plus
 * the HTML and Markdown preview and read-only mode. Each test opens temporary files through VIEW
 * intents, then drives the File or More menu through choose, which builds the options menu in a
 * RoboMenu. Lists and previews load asynchronously, so helpers wait with settle and lay out the
 * decor at 480x800 so RecyclerViews create their rows. MediaStoreProvider serves mediaRows as the
 * media store's contents for the added tab.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.FindAndSyntaxTest.settle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.fragment.RecentFragment;
import com.draravel.edit.view.SwipeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The recent files screen, the preview and read-only mode, reached from MainActivity's menus.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentAndPreviewTest {

    /**
     * Each test gets its own directory, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Files the fake media store reports as added: path and date added in seconds. */
    static MatrixCursor mediaRows;

    /**
     * query ignores all its arguments and returns mediaRows, which is null until a test fills it.
     * The write methods change nothing.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return mediaRows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    private File file(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private MainActivity start(File file) throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // Waits until the opened file has a source behind it.
        settle(() -> activity.getEditorStack().getActiveFile().hasSource());
        return activity;
    }

    /** Chooses an entry of the File (0) or More (2) menu as the action bar does. */
    private static void choose(MainActivity activity, int menu, int name) {
        // Builds the options menu into a RoboMenu. The item's action provider then fills a fresh
        // submenu, and the entry is clicked, so no laid-out action bar is needed.
        Menu bar = new RoboMenu(activity);
        activity.onCreateOptionsMenu(bar);
        SubMenu entries = bar.addSubMenu("");
        bar.getItem(menu).getActionProvider().onPrepareSubMenu(entries);
        ((RoboMenuItem) entries.findItem(name)).click();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recent screen from the File menu, once loaded (the opened list is never empty here) and laid out. */
    private static RecentFragment recent(final MainActivity activity) throws Exception {
        choose(activity, 0, StringRes.recent);
        final RecentFragment fragment = (RecentFragment) activity.getFragmentManager().findFragmentById(ViewIds.container);
        // The opened list loads later. With at least one file opened it ends up non-empty, so this
        // wait finishes.
        settle(() -> RecentFragment.getOpenedAdapter(fragment).getItemCount() > 0);
        // Without a measure and layout pass the RecyclerViews create no rows, and row() would
        // return null.
        layout(activity);
        return fragment;
    }

    private static void layout(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Taps a tab of the recent screen: 0 opened, 1 added. */
    private static void tab(MainActivity activity, int index) {
        ViewGroup tabs = (ViewGroup) activity.findViewById(ViewIds.tabView);
        // Index 0 takes the first tab, and any other index takes the last.
        tabs.getChildAt(index == 0 ? 0 : tabs.getChildCount() - 1).performClick();
        layout(activity);
    }

    private static View row(MainActivity activity, int list, int index) {
        // This is the child view at index, which matches the list position while the list sits at
        // its top.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** a.txt opened an hour ago, then b.txt (both opens fall in the same second otherwise). */
    private MainActivity openTwo() throws Exception {
        final MainActivity activity = start(file("a.txt", "one"));
        // date_opened is in seconds, so 3600 moves it back one hour. Only a.txt has a row yet, so
        // only it is changed.
        activity.getDatabaseHelper().getWritableDatabase().execSQL("UPDATE recent_files SET date_opened = date_opened - 3600");
        activity.openDocument(new DocumentHandle(activity, Uri.fromFile(file("b.txt", "two"))));
        // Opening b.txt completes later, so this waits until both files are open.
        settle(() -> activity.getEditorStack().getFileSources().size() == 2);
        return activity;
    }

    private static String recentNames(MainActivity activity) {
        String names = "";
        // Each entry is a Pair whose first is a CloudResource. The result is "" when there are
        // none.
        for (Object entry : new RecentFiles(activity.getDatabaseHelper()).loadRecent(activity)) {
            names += ((CloudResource) ((Pair) entry).first).getName() + " ";
        }
        return names.trim();
    }

    @Test
    public void recentListsOpenedFilesNewestFirstWithDateAndTime() throws Exception {
        // The system date format is set to the same pattern the expected strings below use.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.DATE_FORMAT, "yyyy-MM-dd");
        MainActivity activity = openTwo();
        SQLiteDatabase db = activity.getDatabaseHelper().getReadableDatabase();
        // Times are stored in seconds, and Date wants milliseconds.
        Date newest = new Date(1000 * DatabaseUtils.longForQuery(db, "SELECT max(date_opened) FROM recent_files", null));
        Date oldest = new Date(1000 * DatabaseUtils.longForQuery(db, "SELECT min(date_opened) FROM recent_files", null));

        recent(activity);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        View first = row(activity, ViewIds.recentOpened, 0);
        View second = row(activity, ViewIds.recentOpened, 1);
        assertEquals("b.txt", text(first, ViewIds.name));
        assertEquals(format.format(newest), text(first, ViewIds.date));
        assertEquals("a.txt", text(second, ViewIds.name));
        assertEquals(format.format(oldest), text(second, ViewIds.date));
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty).getVisibility());
    }

    @Test
    public void tappingARecentFileOpensIt() throws Exception {
        final MainActivity activity = openTwo();
        // Closes the active file so that tapping the row has to open b.txt again.
        activity.getEditorStack().closeActiveFile();
        recent(activity);

        // The tap goes to the row's container view.
        row(activity, ViewIds.recentOpened, 0).findViewById(ViewIds.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle(() -> "b.txt".equals(activity.getEditorStack().getActiveFile().getName()));

        assertEquals(View.VISIBLE, activity.getEditorStack().getVisibility());
        // Opening a file hides the recent screen by removing its fragment.
        assertEquals(null, activity.getFragmentManager().findFragmentById(ViewIds.container));
    }

    @Test
    public void swipingARowAndDeletingRemovesIt() throws Exception {
        MainActivity activity = openTwo();
        RecentFragment fragment = recent(activity);

        SwipeView row = (SwipeView) row(activity, ViewIds.recentOpened, 0);
        // Scrolling the row fully right brings its delete button into view.
        row.fullScroll(View.FOCUS_RIGHT);
        row.findViewById(ViewIds.delete).performClick();

        // Both the adapter and the database keep only a.txt.
        assertEquals(1, RecentFragment.getOpenedAdapter(fragment).getItemCount());
        assertEquals("a.txt", recentNames(activity));
    }

    @Test
    public void addedTabListsRecentTextFilesAndTheButtonClearsTheOpenedList() throws Exception {
        MainActivity activity = start(file("a.txt", "one"));
        recent(activity);
        tab(activity, 1);
        // No provider is registered yet, so the added tab has no rows.
        assertEquals("no media store rows: the added tab is empty", View.VISIBLE, activity.findViewById(ViewIds.empty).getVisibility());
        // Leaves the recent screen so that it can be chosen again after the provider is
        // registered.
        activity.releaseMode();

        // date_added is in seconds.
        long now = System.currentTimeMillis() / 1000;
        mediaRows = new MatrixCursor(new String[]{"_data", "date_added"});
        // Of the four rows (a text file, a PNG, a missing path and a file in a hidden folder),
        // only notes.md is expected in the added tab.
        mediaRows.addRow(new Object[]{file("notes.md", "# n").getPath(), now});
        mediaRows.addRow(new Object[]{file("photo.png", "").getPath(), now});
        mediaRows.addRow(new Object[]{folder.getRoot() + "/gone.txt", now});
        File hidden = new File(folder.newFolder(".hidden"), "x.txt");
        hidden.createNewFile();
        mediaRows.addRow(new Object[]{hidden.getPath(), now});
        // Registers the fake under the "media" authority, so media store queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        RecentFragment fragment = recent(activity);
        tab(activity, 1);

        assertEquals(1, RecentFragment.getAddedAdapter(fragment).getItemCount());
        assertEquals("notes.md", text(row(activity, ViewIds.recentAdded, 0), ViewIds.name));
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty).getVisibility());

        // the button clears the opened list; the added tab stays as it is
        activity.findViewById(ViewIds.fab).performClick();
        assertEquals("", recentNames(activity));
        assertEquals(0, RecentFragment.getOpenedAdapter(fragment).getItemCount());
        // With nothing opened to clear, the button is hidden. The empty view stays hidden while
        // the added tab still has notes.md.
        assertEquals(View.GONE, activity.findViewById(ViewIds.fab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty).getVisibility());
        tab(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty).getVisibility());
    }

    private static ShadowWebView.LoadDataWithBaseURL preview(final MainActivity activity) throws Exception {
        choose(activity, 2, StringRes.preview);
        final WebView web = (WebView) activity.findViewById(ViewIds.webView);
        // The WebView load happens later, so this waits until a load has been recorded.
        settle(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL();
    }

    @Test
    public void htmlPreviewShowsThePageAndLeavingReturnsToTheEditor() throws Exception {
        File page = file("page.html", "<p>hi</p>");
        MainActivity activity = start(page);

        ShadowWebView.LoadDataWithBaseURL loaded = preview(activity);
        assertEquals("<p>hi</p>", loaded.data);
        // The base URL is the file's own URI.
        assertEquals(Uri.fromFile(page).toString(), loaded.baseUrl);
        assertEquals(View.GONE, activity.getEditorStack().getVisibility());

        activity.releaseMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.getEditorStack().getVisibility());
        assertEquals(null, activity.getFragmentManager().findFragmentById(ViewIds.container));
    }

    @Test
    public void markdownPreviewShowsTheRenderedHtml() throws Exception {
        MainActivity activity = start(file("readme.md", "# Title\n\nsome *text*"));

        // The heading becomes h1 and the emphasis becomes em inside a paragraph.
        assertEquals("<h1>Title</h1>\n<p>some <em>text</em></p>\n", preview(activity).data);
    }

    /** The view of the editor that takes the keyboard's input. */
    private static TextSelectionView field(View view) {
        // Depth-first search that returns the first TextSelectionView found, or null if there is
        // none.
        if (view instanceof TextSelectionView) {
            return (TextSelectionView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextSelectionView found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void readOnlyModeStopsEditsAndHidesTheAccessoryBar() throws Exception {
        // Set before start, so the accessory bar shows from the beginning.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("accessoryView", true).commit();
        MainActivity activity = start(file("a.txt", "one"));
        TextSelectionView field = field(activity.getEditorStack().getActiveEditor());
        View bar = activity.findViewById(ViewIds.accessory_view);
        assertEquals(View.VISIBLE, bar.getVisibility());

        choose(activity, 2, StringRes.read_only);
        // A null input connection means the keyboard has nowhere to type.
        assertEquals("the keyboard gets nothing to type into", null, field.onCreateInputConnection(new EditorInfo()));
        assertEquals(View.GONE, bar.getVisibility());

        // Choosing the entry a second time turns read-only off again.
        choose(activity, 2, StringRes.read_only);
        assertTrue(field.onCreateInputConnection(new EditorInfo()) != null);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}

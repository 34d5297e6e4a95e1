/*
 * Drives the file browser activity under Robolectric over a small folder tree made in external
 * storage: two folders, a Java file, a text file and an image. Each test opens a folder or the
 * navigation drawer, then calls settle to let the background listing finish and lay the window out
 * at 480 by 800. It then checks the list rows, the breadcrumb path, the returned result or the
 * started activity.
 */
package com.draravel.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.internal.NavigationMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.DrawableRes;
import unnamed.FileUtils;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {
    /**
     * The "browse" folder in external storage, filled with the same files before each test.
     */
    private File root;
    private FileActivity activity;

    @Before
    public void setUp() throws Exception {
        root = new File(Environment.getExternalStorageDirectory(), "browse");
        // mkdirs creates docs and its sub folder in one call.
        new File(root, "docs/sub").mkdirs();
        new File(root, "empty").mkdirs();
        write(new File(root, "Notes.txt"), "hello");
        write(new File(root, "Main.java"), "class Main {}\n");
        write(new File(root, "photo.png"), "x");
        // setup() runs the activity through creation and resume; settle then waits for its first
        // listing.
        activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        settle();
    }

    private static void write(File file, String text) throws Exception {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    // waits for the folder listing, which runs on its own thread, and lays the screen out again
    private void settle() throws Exception {
        View progress = activity.findViewById(ViewIds.progress);
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // that work posted from the listing thread can run and hide the progress view.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        // Rows exist as list children only after a measure and layout pass, and row() and findText
        // depend on those children.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    private void open(String path) throws Exception {
        activity.accept(path);
        settle();
    }

    private View row(int index) {
        // Returns the index-th child view of the list, or null if no such child was laid out.
        return ((RecyclerView) activity.findViewById(ViewIds.listView)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsFoldersFirstThenTextFiles() throws Exception {
        open(root.getPath());

        RecyclerView list = (RecyclerView) activity.findViewById(ViewIds.listView);
        // photo.png is left out, so four items remain: the folders first, then the text files in
        // name order.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("docs", text(row(0), ViewIds.name));
        assertEquals("empty", text(row(1), ViewIds.name));
        assertEquals("Main.java", text(row(2), ViewIds.name));
        assertEquals("Notes.txt", text(row(3), ViewIds.name));

        assertEquals(DrawableRes.folder, shadowOf(((ImageView) row(0).findViewById(ViewIds.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(DrawableRes.ico_java, shadowOf(((ImageView) row(2).findViewById(ViewIds.icon)).getDrawable()).getCreatedFromResId());
        // Folder rows hide the size; the 5-character "hello" file shows "5 B".
        assertEquals(View.GONE, row(0).findViewById(ViewIds.size).getVisibility());
        assertEquals("5 B", text(row(3), ViewIds.size));
        Date date = new Date(new File(root, "Notes.txt").lastModified());
        // The date column shows the system date format followed by hours and minutes.
        assertEquals(FileUtils.getDateFormat(activity.getContentResolver()).format(date) + " "
                + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date), text(row(3), ViewIds.date));
    }

    @Test
    public void breadcrumbGoesUp() throws Exception {
        open(new File(root, "docs/sub").getPath());
        ViewGroup path = (ViewGroup) activity.findViewById(ViewIds.path);
        assertEquals("sub", ((TextView) path.getChildAt(path.getChildCount() - 1)).getText().toString());

        // Counting back from the end, the crumbs are sub, docs, browse, so the third-last crumb
        // leads back to the root.
        path.getChildAt(path.getChildCount() - 3).performClick();
        settle();

        assertEquals(root.getPath(), activity.currentDir.getUri());
        assertEquals("browse", ((TextView) path.getChildAt(path.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void pickedFileGoesBackToCaller() throws Exception {
        open(root.getPath());

        // Row 3 is Notes.txt. Clicking a file ends the activity and returns its path in the "path"
        // extra.
        row(3).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(new File(root, "Notes.txt").getPath(), shadow.getResultIntent().getStringExtra("path"));
    }

    @Test
    public void emptyFolderShowsEmptyView() throws Exception {
        open(new File(root, "empty").getPath());

        // A folder with no entries gives an empty adapter and shows the empty view instead.
        assertEquals(0, ((RecyclerView) activity.findViewById(ViewIds.listView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty).getVisibility());
    }

    @Test
    public void drawerSwitchesLocation() throws Exception {
        open(root.getPath());
        // The home button opens the navigation drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        View drawer = activity.findViewById(ViewIds.navigation_view);
        settle();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // the drawer's menu view got its background through the reflection on the presenter
        NavigationMenuView menuView = (NavigationMenuView) ((ViewGroup) drawer).getChildAt(0);
        assertNotNull(menuView.getBackground());

        // Picking a location closes the drawer and lists that location. Advancing the looper by
        // 300 ms lets delayed main-thread work, such as the drawer closing, run.
        findText(menuView, "Internal storage").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();

        assertEquals(View.GONE, drawer.getVisibility());
        // "Internal storage" leads to the root of the external storage directory.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), activity.currentDir.getUri());
    }

    @Test
    public void drawerOpensHelp() throws Exception {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();

        findText(activity.findViewById(ViewIds.navigation_view), "Help").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is replayed into a real HelpActivity to check that it shows the help
        // text.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
        assertEquals(help.getString(unnamed.R.string.help_text),
                ((TextView) help.findViewById(ViewIds.text)).getText().toString());
    }

    @Test
    public void storageManagerPickOpensFolder() throws Exception {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();

        findText(activity.findViewById(ViewIds.navigation_view), "Storage manager").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.draravel.edit.activity.StorageActivity", started.getComponent().getClassName());

        // The storage picker's result is fed back by hand, and its "path" extra becomes the
        // current folder.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("path", root.getPath()));
        settle();

        assertEquals(root.getPath(), activity.currentDir.getUri());
    }
}

/*
 * Drives the save path, the back-press exit, the analytics events and the rate prompt of
 * MainActivity under Robolectric. It borrows settle and find from sibling tests. Save tests make
 * the document dirty, choose File > Save, and watch SaveProgressDialog's views change as the
 * background save ends. Analytics checks read the categories in the static Tracker.sentHits list,
 * so that test clears it first. Rate prompt tests seed the "tracker" preferences and reach
 * AppTracker either through application start or by calling it directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.EditorTest.find;
import static unnamed.FindAndSyntaxTest.settle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;
import com.google.android.gms.analytics.Tracker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The save and exit dialogs with their ads, the analytics events and the rate prompt, reached
 * from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Unlike MainActivityTest, no controller is kept, because these tests never pause or resume.
     */
    private MainActivity start(File file) throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        settle(() -> activity.getEditorStack().getActiveFile().hasSource());
        return activity;
    }

    private File file(String name, String text) throws Exception {
        // new File plus mkdirs, rather than newFile, lets a name include subfolders such as
        // "gone/a.txt".
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Chooses an entry of the action bar's menu at index (File, Edit, More). */
    private static void choose(MainActivity activity, int index, int name) {
        ActionMenuView bar = find(activity.getWindow().getDecorView(), ActionMenuView.class);
        bar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = bar.getMenu().getItem(index).getSubMenu();
        // Failing on a disabled entry keeps a no-op choice from passing silently.
        assertTrue(menu.findItem(name).isEnabled());
        menu.performIdentifierAction(name, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SaveProgressDialog save(MainActivity activity) {
        // Inserts "!" at offset 0, so the saved file reads "!one". This is needed because a clean
        // document may have nothing to save.
        activity.getEditorStack().getActiveEditor().getText().replaceText(0, 0, "!", 0, 1, true, true, true);
        choose(activity, 0, StringRes.save);
        // The cast fails with ClassCastException if the save showed some other dialog.
        SaveProgressDialog dialog = (SaveProgressDialog) ShadowDialog.getLatestDialog();
        // Checked right after choosing, before any settle, while the save may still be running.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void savingShowsProgressThenTheSavedTickWithTheAd() throws Exception {
        File file = file("a.txt", "one");
        MainActivity activity = start(file);
        final TextEditor editor = activity.getEditorStack().getActiveEditor();

        final SaveProgressDialog dialog = save(activity);
        // The action button stays hidden while saving, and its appearing marks the end of the
        // save.
        assertEquals(View.GONE, dialog.findViewById(R.id.action_button).getVisibility());
        settle(() -> dialog.findViewById(R.id.action_button).getVisibility() == View.VISIBLE);

        assertFalse(editor.getCommandStack().isDirty());
        assertEquals("!one", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.circle_container).getVisibility());
        // Exactly one ad view has been put in the ad container by then.
        assertEquals(1, ((ViewGroup) dialog.findViewById(ViewIds.ad_container)).getChildCount());
        dialog.findViewById(R.id.action_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedSaveShowsTheErrorInTheDialog() throws Exception {
        // An unrooted device: Shell finds no root, so the failed save takes no root fallback into mount.
        Boolean rooted = ReflectionHelpers.getField(Shell.instance, "rooted");
        ReflectionHelpers.setField(Shell.instance, "rooted", false);
        try {
            File file = file("gone/a.txt", "one");
            MainActivity activity = start(file);
            // Removing the file and its folder after opening makes the write fail with the
            // FileNotFoundException checked below.
            file.delete();
            file.getParentFile().delete();

            final SaveProgressDialog dialog = save(activity);
            settle(() -> dialog.findViewById(R.id.action_button).getVisibility() == View.VISIBLE);

            // A failed save leaves the document dirty.
            assertTrue(activity.getEditorStack().getActiveEditor().getCommandStack().isDirty());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_frame).getVisibility());
            ImageView icon = (ImageView) dialog.findViewById(R.id.error_icon);
            assertTrue(icon.isShown());
            assertNotNull(icon.getDrawable());
            String error = ((TextView) dialog.findViewById(ViewIds.text)).getText().toString();
            // The error text is also the assertion message, so a failure prints what the dialog
            // said.
            assertTrue(error, error.contains("java.io.FileNotFoundException"));
        } finally {
            ReflectionHelpers.setField(Shell.instance, "rooted", rooted);
        }
    }

    @Test
    public void leavingShowsTheExitDialogWhoseCloseExitsAndDismissStays() throws Exception {
        MainActivity activity = start(file("a.txt", "one"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Advances the looper clock by 400 ms so delayed posts in that window run. The ad is
        // counted only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, ((ViewGroup) dialog.findViewById(ViewIds.ad_container)).getChildCount());
        dialog.findViewById(ViewIds.dismiss).performClick();
        assertFalse(dialog.isShowing());
        // Dismiss only hides the dialog, while close finishes the activity.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AdDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private static List<String> categories() {
        List<String> categories = new ArrayList<>();
        // Copies the categories while holding the list's lock, so a hit added from another thread
        // can't change it mid-iteration.
        synchronized (Tracker.sentHits) {
            for (Map<String, String> hit : Tracker.sentHits) {
                categories.add(hit.get("category"));
            }
        }
        return categories;
    }

    @Test
    public void openSaveSearchPreviewAndEncodingSendAnalyticsEvents() throws Exception {
        // The list is cleared before starting, because the "open file" event is sent during
        // start-up.
        Tracker.sentHits.clear();
        MainActivity activity = start(file("page.html", "<b>hi</b>"));
        assertTrue(categories().contains("open file"));

        final SaveProgressDialog saving = save(activity);
        // The save event may come after the background work, so the test waits for it.
        settle(() -> categories().contains("save file"));
        saving.findViewById(R.id.action_button).performClick();

        choose(activity, 1, StringRes.search);
        SearchDialog search = (SearchDialog) ShadowDialog.getLatestDialog();
        search.searchInput.setText("hi");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(categories().contains("search file"));

        choose(activity, 2, StringRes.preview);
        assertTrue(categories().contains("file preview"));
        activity.releaseMode();

        choose(activity, 2, StringRes.encoding);
        AlertDialog encoding = (AlertDialog) ShadowDialog.getLatestDialog();
        int index = 0;
        // Looks up the position of ISO-8859-1 in EncodingList. If it is absent, the loop runs off
        // the end and throws.
        while (!"ISO-8859-1".equals(((EncodingEntry) EncodingList.getEncodings().get(index)).name)) {
            index++;
        }
        // Clicks that row to select it, and the positive button then applies it.
        find(encoding.getWindow().getDecorView(), ListView.class).performItemClick(null, index, 0);
        encoding.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The encoding event comes later, so it is awaited rather than checked at once.
        settle(() -> categories().contains("encoding"));
    }

    /** Ten hits and two earlier launch days, as a prompt due at the next launch. */
    private static SharedPreferences tracker(Context context) {
        SharedPreferences pref = context.getSharedPreferences("tracker", Context.MODE_PRIVATE);
        // commit writes synchronously, so the seeded values are visible to AppTracker at once.
        pref.edit().putInt("hits", 10).putInt("launches", 2).putLong("track_time", 0).putBoolean("track", true).commit();
        return pref;
    }

    private static AlertDialog prompt(MainActivity activity) {
        tracker(activity);
        // Counts one more launch, 2 to 3, as onCreate does in the test below. The rate check then
        // shows the MessageDialog.
        AppTracker.recordLaunch(activity);
        AppTracker.checkRatePrompt(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void ratePromptShowsOnTheThirdLaunchAndItsButtonsDoWhatTheySay() throws Exception {
        SharedPreferences pref = tracker(RuntimeEnvironment.getApplication());
        // Running the application's onCreate again records this launch, taking launches from 2 to
        // 3.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(3, pref.getInt("launches", 0));
        // No intent is given, and the prompt shows once the looper idles.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());

        // later: asks again after ten more hits on three more days
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pref.getBoolean("track", false));
        assertEquals(0, pref.getInt("launches", -1));
        assertEquals(0, pref.getInt("hits", -1));

        // no thanks: never again
        prompt(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pref.getBoolean("track", true));

        // rate now: the store page opens, and the prompt is not shown again
        prompt(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertNotNull(market);
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertFalse(pref.getBoolean("track", true));
    }
}

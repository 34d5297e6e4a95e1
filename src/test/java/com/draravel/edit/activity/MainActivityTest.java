/*
 * Tests MainActivity end to end under Robolectric. Most tests open a temporary file through an
 * ACTION_VIEW intent. They reach menu entries by clicking the action bar items found in the decor
 * view. Then they check the editor stack, the file on disk, dialogs, fragments or started
 * activities. Each step runs in the same order: start, open a menu, choose an entry, then idle or
 * settle the main looper before asserting, since dialogs and background results appear only once
 * the looper runs. The controller field keeps the lifecycle of the activity made by start() so a
 * test can pause and resume it.
 */
package com.draravel.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.view.View;

import com.draravel.edit.fragment.PreviewFragment;
import com.draravel.edit.fragment.RecentFragment;
import com.draravel.edit.view.TextEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AdDialog;
import unnamed.GotoLineDialog;
import unnamed.RecentFiles;
import unnamed.SearchDialog;
import unnamed.SpanText;
import unnamed.StringRes;
import unnamed.UnsavedChangesDialog;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test gets a fresh directory that is removed afterwards, so names such as a.txt can
     * repeat across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set only by start(). Tests that build their activity directly leave it untouched.
     */
    private ActivityController<MainActivity> controller;

    /** Runs the main looper until done says so (background tasks post their results to it). */
    static void settle(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 20 ms, about 4 s. The sleep gives background threads time, and
        // idle runs whatever they posted to the main looper.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last check turns a timeout into a "settled" failure instead of a confusing failure
        // in a later assertion.
        assertTrue("settled", done.call());
    }

    private MainActivity start(File file) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        final MainActivity activity = controller.get();
        // Opening is asynchronous, so the activity is returned only once its active document
        // reports a source.
        settle(() -> activity.getEditorStack().getActiveFile().hasSource());
        return activity;
    }

    private File file(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The action bar's menu view. */
    private static ActionMenuView bar(View view) {
        // Depth-first search over the view tree. It returns the first ActionMenuView met in child
        // order, or null when there is none.
        if (view instanceof ActionMenuView) {
            return (ActionMenuView) view;
        }
        // The instanceof test in the loop condition lets leaf views fall through to null without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ActionMenuView bar = bar(((ViewGroup) view).getChildAt(i));
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    /** Taps the action bar item at index (File, Edit, More) and returns the entries it shows. */
    private static Menu open(MainActivity activity, int index) {
        ActionMenuView bar = bar(activity.getWindow().getDecorView());
        // Assumes the bar's child views line up with its menu items. Idling lets the popup that
        // the click opens be shown.
        bar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned menu is the SubMenu of the item at the same index, so its entries can be
        // looked up by resource id.
        return bar.getMenu().getItem(index).getSubMenu();
    }

    private static void choose(Menu menu, int name) {
        // Asserting enabled first makes a disabled entry fail the test, rather than have
        // performIdentifierAction quietly do nothing.
        assertTrue(menu.findItem(name).isEnabled());
        menu.performIdentifierAction(name, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsToAnEditorWithThreeMenus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // No file is requested, so one idle is enough for the startup posts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getApplication() instanceof BaseApplication);
        assertTrue(activity.getEditorStack().getActiveEditor() != null);
        assertEquals("Untitled", activity.getActionBar().getTitle());
        Menu bar = bar(activity.getWindow().getDecorView()).getMenu();
        // Exactly three top-level items, in the order File, Edit, More.
        assertEquals(3, bar.size());
        // titles shown beside the shapes get a leading space
        assertEquals(" File", bar.getItem(0).getTitle());
        assertEquals(" Edit", bar.getItem(1).getTitle());
        assertEquals("More", bar.getItem(2).getTitle());
    }

    @Test
    public void fileHandedByIntentOpensInATabAndJoinsTheRecentList() throws Exception {
        File file = file("notes.txt", "hello world");
        MainActivity activity = start(file);

        assertEquals("notes.txt", activity.getEditorStack().getActiveFile().getName());
        assertEquals("hello world", activity.getEditorStack().getActiveEditor().getText().toString());
        assertEquals("notes.txt", activity.getActionBar().getTitle());
        // loadRecent returns a raw list whose entries are Pairs, with the resource in first.
        List recent = new RecentFiles(activity.getDatabaseHelper()).loadRecent(activity);
        assertEquals(1, recent.size());
        assertEquals("notes.txt", ((unnamed.CloudResource) ((Pair) recent.get(0)).first).getName());
    }

    @Test
    public void fileMenuEntriesReachTheirJobs() throws Exception {
        File file = file("a.txt", "one");
        final MainActivity activity = start(file);
        final TextEditor editor = activity.getEditorStack().getActiveEditor();

        // open: the file browser starts, and the file it picks opens in a new tab
        choose(open(activity, 0), StringRes.open);
        // Pops the intent recorded by startActivityForResult, which shows the browser was started
        // for a result.
        Intent browser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.draravel.edit.activity.FileActivity", browser.getComponent().getClassName());
        File other = file("b.txt", "two");
        // Delivers RESULT_OK with a "path" extra to the activity, as if the browser had returned
        // b.txt.
        shadowOf(activity).receiveResult(browser, Activity.RESULT_OK, new Intent().putExtra("path", other.getPath()));
        // The second file opens in the background, so the test waits for a second tab.
        settle(() -> activity.getEditorStack().getFileSources().size() == 2);
        assertEquals("b.txt", activity.getEditorStack().getActiveFile().getName());

        // recent: the recent files replace the editor until the mode ends
        choose(open(activity, 0), StringRes.recent);
        assertTrue(activity.getFragmentManager().findFragmentById(ViewIds.container) instanceof RecentFragment);
        // While the recent list fills the container, the editor stack is GONE, and releaseMode
        // shows it again.
        assertEquals(View.GONE, activity.getEditorStack().getVisibility());
        activity.releaseMode();
        assertEquals(View.VISIBLE, activity.getEditorStack().getVisibility());

        // save: the text reaches the file
        activity.getEditorStack().onTabClick(0);
        // Inserts "!" at offset 3, after "one", so the file should read "one!" once saved.
        editor.getText().replaceText(3, 3, "!", 0, 1, true, true, true);
        choose(open(activity, 0), StringRes.save);
        // Saving runs off the main thread, so the test waits for the command stack to become
        // clean.
        settle(() -> !editor.getCommandStack().isDirty());
        assertEquals("one!", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // save as: the folder and name dialog
        choose(open(activity, 0), StringRes.save_as);
        // The save-as dialog is a fragment found by its "save as" tag. It is dismissed so later
        // menus are not covered.
        assertTrue(activity.getFragmentManager().findFragmentByTag("save as") instanceof MainActivity.SaveAsFileDialog);
        ((MainActivity.SaveAsFileDialog) activity.getFragmentManager().findFragmentByTag("save as")).dismiss();

        // exit: unsaved changes are asked about first, then the exit dialog shows
        editor.getText().replaceText(0, 0, "?", 0, 1, true, true, true);
        choose(open(activity, 0), StringRes.exit);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof UnsavedChangesDialog);
        ((UnsavedChangesDialog) prompt).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
    }

    @Test
    public void closingAModifiedTabAsksFirst() throws Exception {
        File file = file("a.txt", "one");
        final MainActivity activity = start(file);
        // "one" becomes "one!", leaving the tab modified.
        activity.getEditorStack().getActiveEditor().getText().replaceText(3, 3, "!", 0, 1, true, true, true);

        choose(open(activity, 0), StringRes.close);
        ((UnsavedChangesDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("a.txt", activity.getEditorStack().getActiveFile().getName());

        choose(open(activity, 0), StringRes.close);
        ((UnsavedChangesDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !activity.getEditorStack().getActiveFile().hasSource());
        assertEquals("one!", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void fileChangedWhileAwayIsOfferedForReloadOnReturn() throws Exception {
        File file = file("a.txt", "old");
        final MainActivity activity = start(file);
        controller.pause();
        Files.write(file.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        // Moving the timestamp 5 s ahead makes the change visible even where file times have
        // one-second or coarser resolution.
        file.setLastModified(file.lastModified() + 5000);
        // Resuming runs the change check, which shows an AlertDialog.
        controller.resume();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> "new".equals(activity.getEditorStack().getActiveEditor().getText().toString()));
    }

    @Test
    public void failedFirstOpenLeavesAnEditableUntitledDocument() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(folder.getRoot(), "missing.txt")))).setup().get();
        // The failed open is reported by a toast, so the toast marks the end of the attempt.
        settle(() -> ShadowToast.getLatestToast() != null);

        // The failure leaves the single untitled tab, still editable.
        assertEquals(1, activity.getEditorStack().getFileSources().size());
        assertEquals("Untitled", activity.getActionBar().getTitle());
        assertTrue(activity.getEditorStack().getActiveEditor().isEditable());
    }

    @Test
    public void editMenuEntriesReachTheirJobs() throws Exception {
        MainActivity activity = start(file("a.txt", "ab\ncd"));
        TextEditor editor = activity.getEditorStack().getActiveEditor();
        SpanText text = editor.getText();

        // A fresh file has nothing to undo, so undo starts disabled. The menu is reopened for each
        // entry.
        assertFalse(open(activity, 1).findItem(StringRes.undo).isEnabled());
        text.replaceText(0, 0, "x", 0, 1, true, true, true);
        choose(open(activity, 1), StringRes.undo);
        assertEquals("ab\ncd", text.toString());
        choose(open(activity, 1), StringRes.redo);
        assertEquals("xab\ncd", text.toString());

        choose(open(activity, 1), StringRes.search);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchDialog);

        // Goto line is checked with the text "xab\ncd" left by the redo.
        choose(open(activity, 1), StringRes.goto_line);
        GotoLineDialog dialog = (GotoLineDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((View) dialog.findViewById(ViewIds.label).getParent()).findViewById(ViewIds.name)).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, android.text.Selection.getSelectionStart(text));
    }

    @Test
    public void moreMenuEntriesReachTheirJobs() throws Exception {
        MainActivity activity = start(file("page.html", "<b>hi</b>"));

        // Opening may already have shown dialogs, so the count is taken first. Encoding and syntax
        // should each add exactly one.
        int shown = ShadowDialog.getShownDialogs().size();
        choose(open(activity, 2), StringRes.encoding);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        choose(open(activity, 2), StringRes.syntax);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());

        choose(open(activity, 2), StringRes.preview);
        assertTrue(activity.getFragmentManager().findFragmentById(ViewIds.container) instanceof PreviewFragment);
        activity.releaseMode();

        Menu more = open(activity, 2);
        // Read-only starts unchecked. Choosing it stores readOnly=true, makes the editor
        // uneditable and checks the entry when the menu is reopened.
        assertFalse(more.findItem(StringRes.read_only).isChecked());
        choose(more, StringRes.read_only);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("readOnly", false));
        assertFalse(activity.getEditorStack().getActiveEditor().isEditable());
        assertTrue(open(activity, 2).findItem(StringRes.read_only).isChecked());

        choose(open(activity, 2), StringRes.settings);
        // Settings uses a plain startActivity, so it is read with getNextStartedActivity rather
        // than the for-result form.
        assertEquals("com.draravel.edit.activity.SettingsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

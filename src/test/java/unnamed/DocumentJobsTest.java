/*
 * Drives MainActivity's EditorStack through opening, saving, reloading and re-encoding documents
 * under Robolectric. The documents are real files in a temporary folder or content URIs served by
 * the shadow resolver. Loads and saves finish through the main looper, so open and most checks go
 * through settle, which idles the looper until a condition holds. Dialogs are answered by taking
 * the latest one from ShadowDialog and clicking its buttons, and preferences are committed before
 * the step that reads them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Selection;
import android.widget.ListView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.EditorStack;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private EditorStack stack;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        stack = activity.getEditorStack();
    }

    /**
     * Polls done, idling the main looper and sleeping 5 ms between checks so results posted back
     * from other threads get delivered; after about 10 seconds it fails the test instead of
     * hanging.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Encodes text in the given charset before writing, so a test can put non-UTF-8 bytes such as
     * windows-1251 on disk.
     */
    private File file(String name, String text, String charset) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(charset));
        return file;
    }

    private String text() {
        return stack.getActiveEditor().getText().toString();
    }

    /**
     * Waits until the stack reports this exact handle as its active file, so the text is loaded
     * before the test goes on.
     */
    private void open(File file) throws InterruptedException {
        DocumentHandle doc = new DocumentHandle(activity, Uri.fromFile(file));
        stack.showFile(doc);
        settle(() -> doc.equals(stack.getActiveFile()));
    }

    /**
     * Appends at the end of the active editor's text, which is what makes the document count as
     * dirty in the save tests.
     */
    private void edit(String added) {
        SpanText text = stack.getActiveEditor().getText();
        text.insert(text.length(), added);
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void opensLocalFileAndContentUri() throws Exception {
        open(file("a.txt", "Grüße\n", "UTF-8"));
        assertEquals("Grüße\n", text());
        assertEquals("a.txt", stack.getActiveFile().getName());

        // The content URI is backed by an in-memory stream of KOI8-R bytes, so the assertion below
        // passes only if those bytes are decoded as KOI8-R.
        Uri uri = Uri.parse("content://docs.test/doc/b.txt");
        byte[] bytes = "Добрый день, как ваши дела сегодня? Всё хорошо, спасибо большое за ваш вопрос.".getBytes("KOI8-R");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        DocumentHandle doc = new DocumentHandle(activity, uri);
        stack.showFile(doc);
        settle(() -> doc.equals(stack.getActiveFile()));
        assertEquals("Добрый день, как ваши дела сегодня? Всё хорошо, спасибо большое за ваш вопрос.", text());
        assertEquals("b.txt", doc.getName());
    }

    @Test
    public void savesAllOnExitThroughTheUnsavedChangesDialog() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("lineBreak", "CRLF").commit();
        File a = file("a.txt", "one\n", "UTF-8");
        open(a);
        edit("two\n");
        boolean[] saved = {false};
        // The first callback records the exit result; the second fails the test if it is ever
        // called.
        stack.confirmExit(result -> saved[0] = result, result -> fail());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnsavedChangesDialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> saved[0]);
        // The editor held one\ntwo\n, so with the CRLF setting the file holds one\r\ntwo\r\n, and
        // the saved document is no longer dirty.
        assertEquals("one\r\ntwo\r\n", read(a));
        assertFalse(stack.getActiveEditor().getCommandStack().isDirty());
    }

    @Test
    public void autoSavesAfterItsInterval() throws Exception {
        // The interval is stored as a string, and the timings below treat 5 as seconds.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("autoSave", true).putString("autoSaveInterval", "5").commit();
        stack.restartAutoSave();
        File a = file("a.txt", "one\n", "UTF-8");
        open(a);
        edit("two");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("one\n", read(a));
        // Two more seconds make six, past the 5 second interval, so the save runs; settle then
        // waits until the dirty flag clears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(() -> !stack.getActiveEditor().getCommandStack().isDirty());
        assertEquals("one\ntwo", read(a));
    }

    @Test
    public void fileChangedOnDiskIsOfferedForReloadOnTabSwitch() throws Exception {
        File a = file("a.txt", "old\n", "UTF-8");
        open(a);
        open(file("b.txt", "bee\n", "UTF-8"));
        // The file is rewritten behind the editor, and its timestamp is pushed 5 seconds ahead so
        // it differs from the one seen at opening even with coarse file times.
        Files.write(a.toPath(), "new\n".getBytes("UTF-8"));
        a.setLastModified(a.lastModified() + 5000);
        // Tab 0 is a.txt, opened first; switching to it brings up the reload prompt, whose
        // positive button loads the new content.
        stack.onTabClick(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> "new\n".equals(text()));
        assertTrue(stack.getActiveFile().isUpToDate());
    }

    @Test
    public void caretPositionIsKeptPerFile() throws Exception {
        File a = file("a.txt", "first line\nsecond line\n", "UTF-8");
        open(a);
        // Offset 14 is inside the second line: first line\n takes 11 characters, so the caret sits
        // after sec, and reopening must restore it there.
        stack.getActiveEditor().moveCursor(14, true);
        stack.closeActiveFile();
        open(a);
        assertEquals(14, Selection.getSelectionEnd(stack.getActiveEditor().getText()));
    }

    /**
     * Depth-first search for the first ListView under view, or null when there is none; it reaches
     * the list inside the encoding dialog's window.
     */
    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = listIn(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void encodingIsChangedAndTheFileReloaded() throws Exception {
        String russian = "Съешь же ещё этих мягких французских булок, да выпей чаю.";
        // With UTF-8 as the default, the windows-1251 file is read as UTF-8 at first, and only
        // choosing the right charset restores the Russian text.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("defaultEncoding", "UTF-8").commit();
        open(file("a.txt", russian, "windows-1251"));
        EditorMenu menu = new MoreMenuAction(activity);
        EncodingDialog action = new EncodingDialog(menu, activity, 0, 0, 0);

        action.onClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds where windows-1251 sits in EncodingList's order; that index is then clicked in the
        // dialog's list, which relies on both using the same order.
        int index = 0;
        while (!"windows-1251".equals(((EncodingEntry) EncodingList.getEncodings().get(index)).name)) {
            index++;
        }
        // Selecting the item only marks the choice; the positive button then applies it and
        // reloads the file.
        listIn(dialog.getWindow().getDecorView()).performItemClick(null, index, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> russian.equals(text()));
        assertEquals("windows-1251", stack.getActiveFile().getEncoding());

        // another file: OK without a choice keeps its charset
        open(file("b.txt", russian, "windows-1251"));
        String garbled = text();
        action.onClick(null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // There is no change to wait for, so the looper is idled, given 200 ms for any background
        // reload, and idled again before checking nothing changed.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(garbled, text());
        assertEquals("UTF-8", stack.getActiveFile().getEncoding());
    }

    /**
     * A public static nested subclass with the implicit public no-argument constructor, the form a
     * FragmentManager needs to create and restore a fragment.
     */
    public static class SaveAs extends com.draravel.edit.dialog.SaveAsDialog {
    }

    @Test
    public void savesAsIntoAnotherFolder() throws Exception {
        // docs holds a folder sub and a file Taken.txt, and lastSaveAsPath makes docs the folder
        // the dialog opens in.
        File docs = folder.newFolder("home", "docs");
        new File(docs, "sub").mkdir();
        Files.write(new File(docs, "Taken.txt").toPath(), "old".getBytes("UTF-8"));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("lastSaveAsPath", docs.getPath()).commit();
        File a = new File(folder.getRoot(), "a.txt");
        // a.txt starts with the UTF-8 byte order mark EF BB BF before hi; the saved copy must keep
        // it.
        Files.write(a.toPath(), new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'h', 'i'});
        open(a);

        com.draravel.edit.dialog.SaveAsDialog saveAs = new SaveAs();
        saveAs.show(activity.getFragmentManager(), "save as");
        // The listing loads asynchronously; its 3 entries are the link to the parent, sub and
        // Taken.txt, with sub at position 1.
        settle(() -> com.draravel.edit.dialog.SaveAsDialog.getAdapter(saveAs) != null
                && com.draravel.edit.dialog.SaveAsDialog.getAdapter(saveAs).getCount() == 3);
        FileEntryAdapter adapter = com.draravel.edit.dialog.SaveAsDialog.getAdapter(saveAs);
        assertEquals("sub", ((CloudResource) adapter.getItem(1)).getName());
        assertEquals("a.txt", com.draravel.edit.dialog.SaveAsDialog.getNameEdit(saveAs).getText().toString());

        // up to the parent folder and back
        ListView list = com.draravel.edit.dialog.SaveAsDialog.getListView(saveAs);
        // Position 0 goes up to home, which lists 2 entries with docs at position 1; clicking that
        // returns to the 3-entry listing of docs.
        list.performItemClick(null, 0, 0);
        settle(() -> adapter.getCount() == 2 && "docs".equals(((CloudResource) adapter.getItem(1)).getName()));
        list.performItemClick(null, 1, 0);
        settle(() -> adapter.getCount() == 3);

        AlertDialog dialog = (AlertDialog) saveAs.getDialog();
        android.widget.EditText name = com.draravel.edit.dialog.SaveAsDialog.getNameEdit(saveAs);
        // Blank and SUB are refused, SUB because it matches the folder sub ignoring case, while
        // taken.txt is accepted although it matches Taken.txt and so needs a confirmation.
        name.setText(" ");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        name.setText("SUB");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        name.setText("taken.txt");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm != dialog);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File saved = new File(docs, "taken.txt");
        settle(() -> saved.getPath().equals(stack.getActiveFile().getUri()));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // Five bytes: the 3-byte mark carried over from a.txt followed by hi.
        assertEquals(5, bytes.length);
        assertEquals((byte) 0xEF, bytes[0]);
        assertEquals("hi", new String(bytes, 3, 2, "UTF-8"));
    }

    @Test
    public void backOnTheSaveAsStepOfExitEndsTheSave() throws Exception {
        // Built with no file, so saving it needs a save-as step first.
        stack.showFile(new DocumentHandle(activity));
        edit("draft");
        boolean[] called = {false};
        stack.confirmExit(result -> called[0] = true, null);
        Dialog unsaved = ShadowDialog.getLatestDialog();
        ((AlertDialog) unsaved).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog that follows the unsaved-changes one, skipping any WheelDialog in
        // between, and backs out of it.
        settle(() -> ShadowDialog.getLatestDialog() != unsaved && !(ShadowDialog.getLatestDialog() instanceof WheelDialog));
        ShadowDialog.getLatestDialog().onBackPressed();
        // the save thread no longer waits for the answer
        settle(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                .noneMatch(frame -> frame.getClassName().equals(SaveFilesTask.class.getName())));
        assertFalse(called[0]);
        assertTrue(stack.getActiveEditor().getCommandStack().isDirty());
    }
}

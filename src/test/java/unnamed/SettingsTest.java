/*
 * Drives the real settings screen as a user would, then checks the effect in the editor or in a
 * saved file. open starts MainActivity, optionally on a file, waits for it to load, pauses and
 * stops it, then starts SettingsActivity over it and takes its default SharedPreferences; back
 * destroys the settings screen and restarts the editor, which is when the editor must show the
 * change. click, choose and seek find preference rows and dialog entries by key, title or exact
 * label, so a renamed row or entry makes them throw AssertionError. A fresh TemporaryFolder per
 * test holds the files to open or save.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.EditorTest.find;
import static unnamed.FindAndSyntaxTest.settle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.SeekBar;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.activity.SettingsActivity;
import com.draravel.edit.fragment.SettingsFragment;
import com.draravel.edit.view.TextEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Each setting is changed on the settings screen, shown over the editor, and is then seen in the
 * editor or in the next save.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by open and used by back, so every test must call open first.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingsActivity> settings;
    private SharedPreferences prefs;

    /**
     * Runs the tasks queued on the main looper, so work posted by a click or a lifecycle step is
     * done before asserting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor opens the file (or an empty document); the settings screen then covers it. */
    private void open(final File file) throws Exception {
        // ACTION_VIEW with the file's URI opens it; ACTION_MAIN starts with an empty document.
        Intent intent = file != null ? new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)) : new Intent(Intent.ACTION_MAIN);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // With a file, waits until the active file has a source; with null there is nothing to
        // wait for.
        settle(() -> file == null || main.get().getEditorStack().getActiveFile().hasSource());
        // Paused and stopped as if covered, so back can restart it.
        main.pause().stop();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        prefs = PreferenceManager.getDefaultSharedPreferences(settings.get());
    }

    /** Back from the settings screen to the editor. */
    private TextEditor back() {
        // The settings screen is torn down before the editor is restarted and resumed.
        settings.pause().stop().destroy();
        main.restart().resume();
        idle();
        return main.get().getEditorStack().getActiveEditor();
    }

    private SettingsFragment fragment() {
        return (SettingsFragment) settings.get().getFragmentManager().findFragmentById(ViewIds.settingsFragment);
    }

    /** Taps the row of the preference whose key or title is given. */
    private void click(String name) {
        // Walks the fragment's preference list and taps the first row whose key or title equals
        // name.
        ListView list = (ListView) fragment().getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference pref = (Preference) list.getAdapter().getItem(i);
            if (name.equals(pref.getKey()) || name.equals(String.valueOf(pref.getTitle()))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the entry with the label in the list a choice preference shows. */
    private void choose(String key, String label) {
        click(key);
        // The click shows a dialog with one ListView of labels; each item must equal the label
        // exactly.
        ListView list = find(dialogView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Sets the value in the seek bar dialog of the preference and confirms it. */
    private void seek(String key, int value, int min) {
        click(key);
        // Progress counts from the minimum: fontSize 20 with min 8 sets progress 12; the positive
        // button then stores it.
        find(dialogView(), SeekBar.class).setProgress(value - min);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private int sp(int value) {
        // Converts sp to rounded pixels with the editor's display metrics, the unit the layout
        // values are compared in.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, main.get().getResources().getDisplayMetrics()));
    }

    @Test
    public void viewSettingsReachTheEditor() throws Exception {
        open(null);
        // Each checkbox row toggles on a click; afterwards the layout must wrap words and the
        // gutter must be GONE.
        click("lineWrap");
        click("lineNumbers");
        choose("fontType", "Monospace");
        seek("fontSize", 20, 8);
        seek("lineSpacing", 5, 0);
        assertEquals("20sp", fragment().findPreference("fontSize").getSummary());

        TextEditor editor = back();
        LineLayout layout = TextEditor.getLayoutEngine(editor);
        assertTrue("word wrap", layout instanceof WordWrapLayout);
        assertEquals("line numbers hidden", View.GONE, find(editor, GutterView.class).getVisibility());
        assertSame(Typeface.MONOSPACE, layout.typeface);
        assertEquals(sp(20), layout.textSize);
        assertEquals(sp(5), layout.getLineGap());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void externalFontFileFromStorage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File font = new File(root, "Mono.ttf");
        // Copies a monospaced TrueType font from the host into external storage as Mono.ttf.
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf"), font.toPath());
        // A .txt and a .ttf that both hold plain text: only the .ttf may be listed, and then it
        // must be refused for its content.
        Files.write(new File(root, "notes.txt").toPath(), "not a font".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "broken.ttf").toPath(), "not a font".getBytes(StandardCharsets.UTF_8));
        open(null);

        choose("fontType", main.get().getString(StringRes.external));
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        // The listing fills in later; after it there must be exactly three rows.
        settle(() -> list.getAdapter().getCount() > 1);
        assertEquals("the parent row, broken.ttf and the font; the text file is not listed", 3, list.getAdapter().getCount());
        // OK stays disabled until a row is picked.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        // a .ttf that is no font is refused
        list.performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(main.get().getString(StringRes.font_file_error), ShadowToast.getTextOfLatestToast());
        // The refused font leaves fontPath unset.
        assertNull(prefs.getString("fontPath", null));

        // Row 2 is Mono.ttf, after the parent row and broken.ttf.
        list.performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(font.getPath(), prefs.getString("fontPath", null));
        assertEquals("Mono.ttf", fragment().findPreference("fontType").getSummary());

        Paint paint = new Paint();
        paint.setTypeface(TextEditor.getLayoutEngine(back()).typeface);
        // In a monospaced font W and i have the same width, so a zero difference shows the
        // external font reached the layout.
        assertEquals("the monospaced font", paint.measureText("W"), paint.measureText("i"), 0f);
    }

    @Test
    public void themeAndFullScreenReachTheOpenScreens() throws Exception {
        open(null);
        choose("theme", "Dark");
        // The theme and the full-screen flag apply to the open settings screen at once, and then
        // to the editor after back.
        assertEquals("the settings screen itself", "THEME_DARK", ThemeUtils.getThemeName(settings.get()));
        click("fullScreen");
        assertTrue((settings.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        back();
        assertEquals("THEME_DARK", ThemeUtils.getThemeName(main.get()));
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // A second trip with a new settings screen checks that a later change also reaches the
        // editor.
        main.pause().stop();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        choose("theme", "Black");
        back();
        assertEquals("THEME_BLACK", ThemeUtils.getThemeName(main.get()));
    }

    @Test
    public void defaultEncodingOpensAndLineBreakSaves() throws Exception {
        // The Greek bytes decode right only if the default encoding is used when opening; the
        // line-break setting applies only on save, so the LF read in becomes CRLF.
        Charset greek = Charset.forName("ISO-8859-7");
        File file = folder.newFile("a.txt");
        Files.write(file.toPath(), "αβγ\nδ".getBytes(greek));
        open(null);
        choose("defaultEncoding", main.get().getString(StringRes.greek) + " (ISO-8859-7)");
        choose("lineBreak", "Windows (CRLF)");
        back();

        main.get().openDocument(new DocumentHandle(main.get(), Uri.fromFile(file)));
        settle(() -> main.get().getEditorStack().getActiveFile().hasSource());
        final TextEditor editor = main.get().getEditorStack().getActiveEditor();
        assertEquals("αβγ\nδ", editor.getText().toString());

        // Inserts ε at offset 5, the end of the five-character text.
        editor.getText().replaceText(5, 5, "ε", 0, 1, true, true, true);
        main.get().save();
        // The save is done once the command stack is no longer dirty.
        settle(() -> !editor.getCommandStack().isDirty());
        assertArrayEquals("αβγ\r\nδε".getBytes(greek), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void autoSaveAfterTheChosenInterval() throws Exception {
        File file = folder.newFile("a.txt");
        Files.write(file.toPath(), "one".getBytes(StandardCharsets.UTF_8));
        open(file);
        click("autoSave");
        choose("autoSaveInterval", "30 " + main.get().getString(StringRes.seconds));
        final TextEditor editor = back();

        editor.getText().replaceText(3, 3, "!", 0, 1, true, true, true);
        // After 29 seconds of idle clock the file is unchanged; the thirtieth second triggers the
        // auto save.
        ShadowLooper.idleMainLooper(29, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("one", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        settle(() -> !editor.getCommandStack().isDirty());
        assertEquals("one!", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void inputBehaviourAndAutoIndentReachTheTextField() throws Exception {
        open(folder.newFile("a.c"));
        // IME behaviour On should set auto-correct and autoCap sentence capitals; clicking
        // autoIndent toggles auto indent, and the test expects Enter after an indented line to add
        // no indent.
        choose("imeBehavior", main.get().getString(StringRes.on));
        click("autoCap");
        click("autoIndent");
        TextEditor editor = back();

        TextSelectionView field = TextEditor.getTextField(editor);
        EditorInfo info = new EditorInfo();
        // Creating the connection fills info.inputType; committing "    x" gives a line that
        // starts with four spaces.
        field.onCreateInputConnection(info).commitText("    x", 1);
        assertEquals(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT, info.inputType & InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        assertEquals(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, info.inputType & InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        long now = SystemClock.uptimeMillis();
        // Only a key-down Enter is sent.
        field.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
        assertEquals("no indent on the new line", "    x\n", editor.getText().toString());
    }

    @Test
    public void resumeSessionReopensTheFilesOfTheLastRunWithTheirUnsavedText() throws Exception {
        File file = folder.newFile("a.txt");
        open(file);
        // The typed "x" is never saved: after the activity finishes and a new one starts, the file
        // must reopen with "x" marked unsaved while the file on disk stays empty.
        click("resumeSession");
        back().getText().replaceText(0, 0, "x", 0, 1, true, true, true);
        // finish marks the activity as finishing, as leaving the app does, before it is destroyed.
        main.get().finish();
        main.pause().stop().destroy();

        final MainActivity next = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        settle(() -> next.getEditorStack().getActiveFile().hasSource());
        assertEquals("a.txt", next.getEditorStack().getActiveFile().getName());
        assertEquals("x", next.getEditorStack().getActiveEditor().getText().toString());
        assertTrue(next.getEditorStack().hasUnsavedChanges(0));
        assertEquals(0, file.length());
    }

    @Test
    public void feedbackMailNamesTheVersion() throws Exception {
        open(null);
        click(main.get().getString(StringRes.send_feedback));
        // The started intent carries the mail intent in EXTRA_INTENT, whose subject must name the
        // version.
        Intent mail = shadowOf(settings.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Edit 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backUndoesTheLastEditWithBackKeyUndo() throws Exception {
        open(null);
        // With the setting on, back undoes the typed "x" and the activity keeps running.
        click("backKeyUndo");
        TextEditor editor = back();
        editor.getText().replaceText(0, 0, "x", 0, 1, true, true, true);
        main.get().onBackPressed();
        assertEquals("", editor.getText().toString());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void removeAdOpensTheStorePageInTheFreeVersion() throws Exception {
        open(null);
        click(main.get().getString(StringRes.remove_ad));
        // The store page is opened as an ACTION_VIEW intent on a market URI.
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.notepad.pro1", intent.getDataString());
    }
}

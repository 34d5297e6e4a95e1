/*
 * Robolectric tests of the editor's find bar, find and replace, replace-all, go-to-line, syntax
 * highlighting and search history. The first group runs a TextEditor inside the bare Host
 * activity: findNext starts an action mode, Host stores it, and tap drives that mode's menu. The
 * later tests start MainActivity on a temporary file and reach dialogs through its action-bar
 * menus. Results of background work reach the main looper, so tests poll with settle.
 * RecentAndPreviewTest imports the static helpers settle, start and choose.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.util.Pair;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * setUp gives each test a fresh Host, editor and text, so selections and replacements never carry
 * over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class FindAndSyntaxTest {

    /** Hosts a bare editor; keeps the find bar the editor starts. */
    public static class Host extends AppCompatActivity {
        /**
         * The last action mode started on this activity. It stays null until findNext opens the
         * find bar, and tap needs it to be set.
         */
        ActionMode mode;

        @Override
        public void onActionModeStarted(ActionMode mode) {
            this.mode = mode;
        }
    }

    /**
     * Gives each test its own directory for the files that start opens; the directory is deleted
     * after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private TextEditor editor;
    /**
     * The text that selection() and spans() read. Tests that give the editor new text or switch to
     * MainActivity's editor reassign it, or those helpers would read the old text.
     */
    private SpanText text;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so it has a window before
        // the editor becomes its content view.
        host = Robolectric.buildActivity(Host.class).setup().get();
        editor = new TextEditor(host);
        host.setContentView(editor);
        // Offsets used by the find tests: "Foo" 0-3, "bar" 4-7, "foo" 8-11, "BAR" 12-15, "foo"
        // 16-19.
        text = new SpanText("Foo bar foo BAR foo");
        editor.setText(text);
    }

    private String selection() {
        // Reads "start-end" from the selection spans on text. Equal numbers such as "4-4" mean a
        // bare caret.
        return Selection.getSelectionStart(text) + "-" + Selection.getSelectionEnd(text);
    }

    /** Taps an item of the find bar: 1 previous, 2 next, 3 replace. */
    private void tap(int id) {
        // Flags of 0 run the item's action as a tap would, through the menu of the stored mode.
        host.mode.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void findNextAndPrevious() {
        // The flags are case-sensitive, regex and wrap, as the later assertion messages show.
        // Ignoring case, "foo" first matches "Foo" at 0-3.
        editor.findNext("foo", null, false, false, true);
        assertEquals("0-3", selection());
        // From 0-3, the next case-insensitive "foo" is at 8-11. "bar" and "BAR" do not match.
        tap(2);
        assertEquals("8-11", selection());
        tap(2);
        // 8-11 moves to 16-19, and the next step finds nothing after 19, so the search wraps to
        // 0-3.
        tap(2);
        assertEquals("wraps to the start", "0-3", selection());
        // Searching backwards from 0-3 finds nothing before it and wraps to the last match at
        // 16-19.
        tap(1);
        assertEquals("wraps to the end", "16-19", selection());

        // Case-sensitive "BAR" has no match after 19, so the search wraps and lands on 12-15.
        editor.findNext("BAR", null, true, false, true);
        assertEquals("case-sensitive, wrapped", "12-15", selection());
        // Ignoring case, "b.r" matches only at 4-7 and 12-15, and both lie at or before the caret.
        // Without wrap the selection stays at 12-15 and a toast reports the miss.
        editor.findNext("b.r", null, false, true, false);
        assertEquals("regex, no wrap: nothing after", "12-15", selection());
        assertEquals("\"b.r\" not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replacingWithNothingFindsTheMatchBesideTheCaret() {
        // Three back-to-back matches at 0, 3 and 6. This checks that a search after an empty
        // replacement does not skip the match touching the caret.
        text = new SpanText("foofoofoo");
        editor.setText(text);
        editor.findNext("foo", "", false, false, true);
        // Removing 0-3 leaves "foofoo" with the caret at 0. The next search must take the match
        // starting right at that caret.
        tap(3);
        assertEquals("foofoo", text.toString());
        tap(2);
        assertEquals("the match starting at the caret", "0-3", selection());
        tap(2);
        // Next moves to 3-6, and replacing it leaves "foo" with the caret at 3. Previous must then
        // find 0-3, which ends at the caret.
        tap(3);
        tap(1);
        assertEquals("the match ending at the caret", "0-3", selection());
    }

    @Test
    public void replaceOneWithGroupIgnoringCase() {
        // Regex with case ignored matches "Foo" first. Group 1 captures "F" exactly as written, so
        // "$1X" gives "FX".
        editor.findNext("(f)oo", "$1X", false, true, true);
        tap(3);
        assertEquals("FX bar foo BAR foo", text.toString());
    }

    @Test
    public void replaceAllReportsCount() throws Exception {
        // Both flags false makes this case-insensitive and literal, so "bar" at 4 and "BAR" at 12
        // both count, giving 2.
        editor.replaceAll("bar", "q", false, false);
        // Polls up to 100 times at 20 ms, about 2 s, draining the main looper each time, because
        // the result toast is posted to it.
        for (int i = 0; i < 100 && !"Replaced 2 of \"bar\" with \"q\"".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Replaced 2 of \"bar\" with \"q\"", ShadowToast.getTextOfLatestToast());
        assertEquals("Foo q foo q foo", text.toString());
    }

    @Test
    public void replaceAllWidensTheTextToItsNewLongestLine() throws Exception {
        // Eleven 4-char lines plus "b" make 56 chars with a longest line of 4. Replacing "b" with
        // 40 chars gives 95 chars and a 40-char line.
        text = new SpanText(String.join("\n", Collections.nCopies(11, "aaaa")) + "\nb");
        editor.setText(text);
        LineLayout layout = TextEditor.getLayoutEngine(editor);
        // The x of measureContent is the content width, measured from the top-left corner.
        int before = layout.measureContent(TextEditor.getTextField(editor), 0, 0).x;
        editor.replaceAll("b", "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb", false, false);
        // The length passes 80 only once the replacement (95 chars) is in place, so the layout has
        // been updated before it is measured again.
        settle(() -> text.length() > 80);
        assertTrue(layout.measureContent(TextEditor.getTextField(editor), 0, 0).x > before);
    }

    @Test
    public void gotoLine() throws Exception {
        MainActivity main = start(folder, "a.txt", "a\n\t\tb\nc");
        text = main.getEditorStack().getActiveEditor().getText();
        // Index 1 is the Edit menu.
        choose(main, 1, StringRes.goto_line);
        GotoLineDialog dialog = (GotoLineDialog) ShadowDialog.getLatestDialog();
        // The input is found through the parent of the label view, since both views sit in the
        // same layout.
        EditText input = (EditText) ((View) dialog.findViewById(ViewIds.label).getParent()).findViewById(ViewIds.name);
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // There are only 3 lines, so 4 must disable OK.
        input.setText("4");
        assertFalse("past the last line", ok.isEnabled());
        input.setText("2");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("after the indent of line 2", "4-4", selection());
    }

    /** The spans of the text as "start-end:style" for the styles named. */
    private String spans(String... styles) {
        // Returns an empty string when no span matches any of the named styles.
        StringBuilder sb = new StringBuilder();
        for (Match m : text.getSpanRanges(0, text.length())) {
            for (String style : styles) {
                // Spans are matched by the colour the style gets under the current light or dark
                // theme. A style sharing that colour with another would list the same span for
                // both.
                if (m.position.offset == TokenUtils.colorFor(ThemeUtils.isLightTheme(editor.getContext()), style)) {
                    sb.append(m.start).append('-').append(m.end).append(':').append(style).append(' ');
                }
            }
        }
        return sb.toString().trim();
    }

    @Test
    public void chosenSyntaxHighlightsAndFollowsEdits() {
        text = new SpanText("x = 1;");
        editor.setText(text);
        // The language is named explicitly, while the file name alone would point to plain text.
        SyntaxMode mode = new SyntaxHighlighter(host, "notes.txt", "Java");
        text.setHighlighter(mode);
        // In "x = 1;" Java highlighting gives only the literal "1" at 4-5 and no keyword.
        text.applySpans((List<Match>) mode.highlight(text.toString()), false);
        assertEquals("4-5:lit", spans("kwd", "lit"));
        // Inserting "int " at 0 must both shift "1" to 8-9 and add the new keyword "int" at 0-3.
        text.replaceText(0, 0, "int ", 0, 4, true, true, true);
        assertEquals("0-3:kwd 8-9:lit", spans("kwd", "lit"));
    }

    @Test
    public void searchHistoryKeepsSearchesAndReplacementsApart() {
        DatabaseHelper db = new DatabaseHelper(host);
        // The boolean puts an entry in searches (true) or replacements (false), which come back as
        // first and second.
        SearchHistory.saveSearch(db, "foo", true);
        // " foo " adds no second entry to the searches.
        SearchHistory.saveSearch(db, " foo ", true);
        SearchHistory.saveSearch(db, "bar", false);
        Pair<String[], String[]> saved = SearchHistory.loadSuggestions(db);
        assertEquals("[foo]", Arrays.toString(saved.first));
        assertEquals("[bar]", Arrays.toString(saved.second));
    }

    /** Runs the main looper until done says so (background tasks post their results to it). */
    static void settle(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 20 ms, about 4 s. The final assertion fails the test if done never
        // became true.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("settled", done.call());
    }

    /** MainActivity started on a file holding content, once the text is shown. */
    static MainActivity start(TemporaryFolder folder, String name, String content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // The editor may exist before the file has loaded, so this also waits until the text
        // length equals the content's length.
        settle(() -> main.getEditorStack().getActiveEditor() != null
                && main.getEditorStack().getActiveEditor().getText().length() == content.length());
        return main;
    }

    /** Taps the action bar's menu at index (File, Edit, More), then its entry name. */
    static void choose(MainActivity main, int index, int name) {
        // Clicks the bar child at index, then runs the entry from the same item's submenu.
        ActionMenuView bar = EditorTest.find(main.getWindow().getDecorView(), ActionMenuView.class);
        bar.getChildAt(index).performClick();
        bar.getMenu().getItem(index).getSubMenu().performIdentifierAction(name, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchDialogRefusesEmptySearch() throws Exception {
        MainActivity main = start(folder, "a.txt", "foo bar");
        // With the search box still empty, the search button starts disabled.
        choose(main, 1, StringRes.search);
        SearchDialog dialog = (SearchDialog) ShadowDialog.getLatestDialog();
        Button search = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(search.isEnabled());
        dialog.searchInput.setText("bar");
        assertTrue(search.isEnabled());
        dialog.searchInput.setText("");
        assertFalse(search.isEnabled());
    }

    @Test
    public void searchDialogOffersEarlierSearches() throws Exception {
        MainActivity main = start(folder, "a.txt", "foo bar bar");
        choose(main, 1, StringRes.search);
        SearchDialog dialog = (SearchDialog) ShadowDialog.getLatestDialog();
        dialog.searchInput.setText("bar");
        // Enter submits the search. Waiting until one search is saved means the find has finished,
        // and "bar" first matches at 4-7.
        EditorTest.key(dialog.searchInput, KeyEvent.KEYCODE_ENTER, 0);
        settle(() -> ((String[]) SearchHistory.loadSuggestions(main.getDatabaseHelper()).first).length == 1);
        text = main.getEditorStack().getActiveEditor().getText();
        assertEquals("4-7", selection());

        choose(main, 1, StringRes.search);
        SearchDialog again = (SearchDialog) ShadowDialog.getLatestDialog();
        // The suggestions adapter fills up later, so this waits until it holds the saved entry.
        settle(() -> again.searchInput.getAdapter().getCount() == 1);
        assertEquals("bar", again.searchInput.getAdapter().getItem(0));
    }

    @Test
    public void syntaxChosenInDialogReHighlightsText() throws Exception {
        MainActivity main = start(folder, "a.txt", "int x = 1;");
        editor = main.getEditorStack().getActiveEditor();
        text = editor.getText();
        String before = spans("kwd", "lit");
        // Before a syntax is chosen, a .txt file gets no keyword spans.
        assertFalse(before.contains("kwd"));

        choose(main, 2, StringRes.syntax);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = EditorTest.find(dialog.getWindow().getDecorView(), ListView.class);
        // List positions are one higher than indexes into getLanguages(), so something other than
        // a language sits at position 0.
        list.performItemClick(null, FileUtils.getLanguages().indexOf("Java") + 1, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for "int" to become a keyword, which shows the re-highlight has run.
        settle(() -> spans("kwd", "lit").startsWith("0-3:kwd"));
        assertEquals("0-3:kwd 8-9:lit", spans("kwd", "lit"));

        // a tap in a cancelled dialog is not what a later OK applies
        choose(main, 2, StringRes.syntax);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps position 0 and then cancels, so that choice must not stick.
        EditorTest.find(dialog.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        choose(main, 2, StringRes.syntax);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Nothing should change, so there is no condition to wait for. The looper is drained for a
        // fixed 200 ms before checking that Java highlighting remains.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0-3:kwd 8-9:lit", spans("kwd", "lit"));
    }
}

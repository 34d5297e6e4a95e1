package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.util.Pair;
import android.view.ActionMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.draravel.edit.view.TextEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindAndSyntaxTest {

    /** Hosts the editor until MainActivity exists; keeps the find bar the editor starts. */
    public static class Host extends AppCompatActivity {
        ActionMode mode;

        @Override
        public void onActionModeStarted(ActionMode mode) {
            this.mode = mode;
        }
    }

    private Host host;
    private TextEditor editor;
    private SpanText text;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        editor = new TextEditor(host);
        host.setContentView(editor);
        text = new SpanText("Foo bar foo BAR foo");
        editor.setText(text);
    }

    private String selection() {
        return Selection.getSelectionStart(text) + "-" + Selection.getSelectionEnd(text);
    }

    /** Taps an item of the find bar: 1 previous, 2 next, 3 replace. */
    private void tap(int id) {
        host.mode.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void findNextAndPrevious() {
        editor.findNext("foo", null, false, false, true);
        assertEquals("0-3", selection());
        tap(2);
        assertEquals("8-11", selection());
        tap(2);
        tap(2);
        assertEquals("wraps to the start", "0-3", selection());
        tap(1);
        assertEquals("wraps to the end", "16-19", selection());

        editor.findNext("BAR", null, true, false, true);
        assertEquals("case-sensitive, wrapped", "12-15", selection());
        editor.findNext("b.r", null, false, true, false);
        assertEquals("regex, no wrap: nothing after", "12-15", selection());
        assertEquals("\"b.r\" not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replaceOneWithGroupIgnoringCase() {
        editor.findNext("(f)oo", "$1X", false, true, true);
        tap(3);
        assertEquals("FX bar foo BAR foo", text.toString());
    }

    @Test
    public void replaceAllReportsCount() throws Exception {
        editor.replaceAll("bar", "q", false, false);
        for (int i = 0; i < 100 && !"Replaced 2 of \"bar\" with \"q\"".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Replaced 2 of \"bar\" with \"q\"", ShadowToast.getTextOfLatestToast());
        assertEquals("Foo q foo q foo", text.toString());
    }

    @Test
    public void gotoLine() {
        text = new SpanText("a\n\t\tb\nc");
        editor.setText(text);
        GotoLineDialog dialog = new GotoLineDialog(host, text.getLineCount()) {
            @Override
            protected void onLineSelected(int line) {
                editor.setCursor(line);
            }
        };
        dialog.show();
        EditText input = (EditText) ((View) dialog.findViewById(ViewIds.label).getParent()).findViewById(ViewIds.name);
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        input.setText("4");
        assertFalse("past the last line", ok.isEnabled());
        input.setText("2");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("after the indent of line 2", "4-4", selection());
    }

    /** The spans of the text as "start-end:style" for the styles named. */
    private String spans(String... styles) {
        StringBuilder sb = new StringBuilder();
        for (Match m : text.getSpanRanges(0, text.length())) {
            for (String style : styles) {
                if (m.position.offset == TokenUtils.colorFor(ThemeUtils.isLightTheme(host), style)) {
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
        SyntaxMode mode = new SyntaxHighlighter(host, "notes.txt", "Java");
        text.setHighlighter(mode);
        text.applySpans((List<Match>) mode.highlight(text.toString()), false);
        assertEquals("4-5:lit", spans("kwd", "lit"));
        text.replaceText(0, 0, "int ", 0, 4, true, true, true);
        assertEquals("0-3:kwd 8-9:lit", spans("kwd", "lit"));
    }

    @Test
    public void searchHistoryKeepsSearchesAndReplacementsApart() {
        DatabaseHelper db = new DatabaseHelper(host);
        SearchHistory.saveSearch(db, "foo", true);
        SearchHistory.saveSearch(db, " foo ", true);
        SearchHistory.saveSearch(db, "bar", false);
        Pair<String[], String[]> saved = SearchHistory.loadSuggestions(db);
        assertEquals("[foo]", Arrays.toString(saved.first));
        assertEquals("[bar]", Arrays.toString(saved.second));
    }
}

/*
 * Exercises TextEditor's drawing, typing, touch selection, undo, word wrap and symbol bar under
 * Robolectric with native graphics, driving it with synthetic key and touch events and an
 * InputConnection. Each test builds an editor through open, which sets the text and idles the main
 * looper so layout is done. Drawn text is captured by TextRecorder, so assertions compare the
 * strings that would reach the screen. The tab test reuses FindAndSyntaxTest's start and settle to
 * run a full MainActivity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.EditorStack;
import com.draravel.edit.view.TabScrollView;
import com.draravel.edit.view.TextEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The editor's jobs, run in a TextEditor hosted by a plain activity; the tabs in MainActivity's
 * EditorStack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        activity = controller.get();
        activity.setTheme(R.style.AppTheme_Light);
        controller.setup();
    }

    /**
     * Each call hosts a new editor as the whole content view and idles so its text is laid out
     * before a test measures or draws it.
     */
    private TextEditor open(String content) {
        TextEditor editor = new TextEditor(activity);
        activity.setContentView(editor);
        editor.setText(new SpanText(content));
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTextWithLineNumbers() {
        TextEditor editor = open("alpha\nbeta\ngamma");

        TextRecorder gutter = new TextRecorder();
        // Gutter and content are drawn separately into recorders, one drawText call per line in
        // each.
        find(editor, GutterView.class).draw(gutter);
        TextRecorder content = new TextRecorder();
        find(editor, ContentView.class).draw(content);

        assertEquals(List.of("1", "2", "3"), gutter.texts);
        assertEquals(List.of("alpha", "beta", "gamma"), content.texts);
    }

    @Test
    public void typesAndDeletesThroughInputConnectionAndKeysWithAutoIndent() {
        TextEditor editor = open("");
        SpanText text = editor.getText();
        text.setHighlighter(new SyntaxHighlighter(activity, "a.c", null));
        TextSelectionView field = TextEditor.getTextField(editor);
        InputConnection input = field.onCreateInputConnection(new EditorInfo());

        input.commitText("    if (x) {", 1);
        // Enter keeps the line's four-space indent and adds four more after the open brace, giving
        // eight spaces on the new line.
        key(field, KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("    if (x) {\n        ", text.toString());

        // Traced: the A key types a, the commit adds bc for abc, DEL removes c and
        // deleteSurroundingText(1, 0) removes b, leaving a.
        key(field, KeyEvent.KEYCODE_A, 0);
        input.commitText("bc", 1);
        key(field, KeyEvent.KEYCODE_DEL, 0);
        input.deleteSurroundingText(1, 0);
        assertEquals("    if (x) {\n        a", text.toString());
    }

    @Test
    public void doubleTapSelectsWordAndActionModeCopiesCutsPastes() {
        TextEditor editor = open("hello world");
        SpanText text = editor.getText();
        TextSelectionView field = TextEditor.getTextField(editor);

        // Offset 8 falls inside world, so the double tap selects the whole word, offsets 6 to 11.
        doubleTap(field, editor, 8);
        assertEquals(6, Selection.getSelectionStart(text));
        assertEquals(11, Selection.getSelectionEnd(text));

        click(field, TextSelectionView.ID_COPY);
        assertEquals("world", ClipboardUtil.paste(activity).toString());
        // Offset 2 selects hello, and cutting it both leaves " world" and puts hello on the
        // clipboard.
        doubleTap(field, editor, 2);
        click(field, TextSelectionView.ID_CUT);
        assertEquals(" world", text.toString());

        // The double tap only opens the action mode; select all then paste replaces everything
        // with the clipboard's hello.
        doubleTap(field, editor, 3);
        click(field, TextSelectionView.ID_SELECT_ALL);
        click(field, TextSelectionView.ID_PASTE);
        assertEquals("hello", text.toString());
    }

    @Test
    public void tapPlacesCaretAndShowsItsHandle() {
        TextEditor editor = open("hello world");
        TextSelectionView field = TextEditor.getTextField(editor);
        LineLayout layout = TextEditor.getLayoutEngine(editor);
        CharPosition position = layout.getCharPosition(field, 3);

        // One pixel right of the character's left edge and half a line down lands the touch inside
        // offset 3's cell rather than on a boundary.
        tap(field, position.horizontal + 1, position.vertical + layout.getLineHeight() / 2);
        // 500 ms of looper time lets any delayed work posted for the tap run before the caret is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, Selection.getSelectionStart(editor.getText()));
        assertEquals(3, Selection.getSelectionEnd(editor.getText()));

        // Drawing places the caret handle below the line; a point 2 px under the line's bottom
        // must hit it.
        field.draw(new TextRecorder());
        assertTrue(field.isTouchOnHandle(position.horizontal, position.vertical + layout.getLineHeight() + 2));
    }

    @Test
    public void undoesAndRedoesEditsWithCtrlZAndCtrlY() {
        TextEditor editor = open("");
        TextSelectionView field = TextEditor.getTextField(editor);
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        input.commitText("a", 1);
        input.commitText("b", 1);
        assertTrue(editor.isModified());

        // One Ctrl+Z removes both commits, so the two typed letters form one undo step, and back
        // at the original text the editor no longer counts as modified.
        key(field, KeyEvent.KEYCODE_Z, KeyEvent.META_CTRL_ON);
        assertEquals("", editor.getText().toString());
        assertFalse(editor.isModified());

        // Ctrl+Y redoes that step, leaving it undoable and nothing left to redo.
        key(field, KeyEvent.KEYCODE_Y, KeyEvent.META_CTRL_ON);
        assertEquals("ab", editor.getText().toString());
        assertTrue(editor.getCommandStack().canUndo());
        assertFalse(editor.getCommandStack().canRedo());
    }

    @Test
    public void wrapsLongLinesWhenWordWrapIsOn() throws InterruptedException {
        // 200 copies of word joined by spaces make one 999-character line.
        TextEditor editor = open(String.join(" ", Collections.nCopies(200, "word")));

        editor.setWordWrap(true, true);
        // The wrapped layout arrives later, so this polls up to 200 times, 10 ms apart, while the
        // line count is still 1.
        for (int i = 0; i < 200 && TextEditor.getLayoutEngine(editor).getLineCount() == 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(TextEditor.getLayoutEngine(editor) instanceof WordWrapLayout);
        assertTrue(TextEditor.getLayoutEngine(editor).getLineCount() > 1);

        // Turning wrap off returns to a single line after one idle.
        editor.setWordWrap(false, true);
        idle();
        assertEquals(1, TextEditor.getLayoutEngine(editor).getLineCount());
    }

    @Test
    public void symbolBarInsertsSymbolAtCaret() {
        final TextEditor editor = open("ab");
        editor.moveCursor(1, true);
        LinearLayout bar = new LinearLayout(activity);
        SymbolBar symbols = new SymbolBar();
        symbols.addSymbolButtons(activity, bar);
        // The host's part: the symbol goes in at the caret.
        symbols.setListener(symbol -> {
            SpanText text = editor.getText();
            text.replace(Selection.getSelectionStart(text), Selection.getSelectionEnd(text), symbol);
        });

        button(bar, "{").performClick();
        button(bar, "\u21E5").performClick();
        assertEquals("a{\tb", editor.getText().toString());
    }

    @Test
    public void tabTapSwitchesTheShownDocument() throws Exception {
        // Starts a MainActivity with a.txt holding one, then opens b.txt holding two; settle waits
        // for both tabs and a 3-character active text.
        MainActivity main = FindAndSyntaxTest.start(folder, "a.txt", "one");
        EditorStack stack = main.getEditorStack();
        File other = folder.newFile("b.txt");
        Files.write(other.toPath(), "two".getBytes());
        main.openDocument(new DocumentHandle(main, Uri.fromFile(other)));
        FindAndSyntaxTest.settle(() -> stack.getFileSources().size() == 2 && stack.getActiveEditor().getText().length() == 3);
        TabScrollView tabs = EditorStack.getTabBar(stack);
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Tapping a tab shows its document, hides the other editor and puts the file's name in the
        // action bar title.
        tabs.getTab(0).performClick();
        assertEquals("one", stack.getActiveEditor().getText().toString());
        assertEquals(View.GONE, stack.getEditorAt(1).getVisibility());
        assertEquals("a.txt", main.getActionBar().getTitle());
        tabs.getTab(1).performClick();
        assertEquals("two", stack.getActiveEditor().getText().toString());
        assertEquals(View.GONE, stack.getEditorAt(0).getVisibility());
    }

    /**
     * Looks only at direct children of bar and fails the test if no TextView carries exactly that
     * label.
     */
    private static TextView button(ViewGroup bar, String label) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Depth-first search returning view itself or its first matching descendant, or null if none
     * matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends a down and an up with the same time and meta state, such as META_CTRL_ON for the
     * Ctrl+Z and Ctrl+Y shortcuts.
     */
    static void key(View view, int keyCode, int meta) {
        long now = SystemClock.uptimeMillis();
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, meta));
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0, meta));
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The up comes 50 ms after the down at the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Taps twice on the character at offset, in the text field's coordinates.
     */
    private static void doubleTap(TextSelectionView field, TextEditor editor, int offset) {
        // All four events share down time t and one point, with event times 0, 60, 120 and 180 ms
        // after it, aiming 1 px inside the character and half a line below its top.
        LineLayout layout = TextEditor.getLayoutEngine(editor);
        CharPosition position = layout.getCharPosition(field, offset);
        float x = position.horizontal + 1;
        float y = position.vertical + layout.getLineHeight() / 2;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            field.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], x, y, 0));
        }
        idle();
    }

    /**
     * Taps an item of the selection action mode.
     */
    private static void click(TextSelectionView field, int id) {
        // The double tap must already have started the selection action mode.
        assertNotNull(field.actionMode);
        field.actionMode.onActionItemClicked(null, new RoboMenuItem(id));
        idle();
    }

    /**
     * A Canvas over a 400 by 400 bitmap that records the string of each drawText(String, float,
     * float, Paint) call instead of drawing it.
     */
    private static class TextRecorder extends Canvas {
        final List<String> texts = new ArrayList<>();

        TextRecorder() {
            super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }
}

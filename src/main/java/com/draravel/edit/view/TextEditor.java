/*
 * Hosts a scrollable text editor built from stacked views. A vertical scroll view holds a
 * horizontal row: a line-number gutter, a divider, and a horizontally scrolling container. That
 * container holds a frame with three layers: a selection highlight, rendered content and the
 * editable text field. One LineLayout is shared by the gutter, field and content view, and is
 * swapped when word wrap changes. Every draw, scroll or size change turns the scroll offset into a
 * first/last visible line range and pushes it into that layout. Edits on the SpanText buffer
 * become undo commands, and custom scrollbar thumbs are painted over the children and hidden again
 * by delayed tasks.
 */
package com.draravel.edit.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.text.MessageFormat;

import unnamed.AttrRes;
import unnamed.CharPosition;
import unnamed.ContentView;
import unnamed.TextChangeListener;
import unnamed.DrawableRes;
import unnamed.EditorKeyListener;
import unnamed.FileUtils;
import unnamed.FindCallback;
import unnamed.GutterView;
import unnamed.HideVerticalScrollbarTask;
import unnamed.LineLayout;
import unnamed.NoWrapLayout;
import unnamed.WordWrapLayout;
import unnamed.Logger;
import unnamed.SelectionRangeListener;
import unnamed.RegexUtils;
import unnamed.ReplaceAllTask;
import unnamed.ScrollContainer;
import unnamed.ScrollListener;
import unnamed.ScrollbarState;
import unnamed.SelectionView;
import unnamed.HideHorizontalScrollbarTask;
import unnamed.StringRes;
import unnamed.TaskExecutors;
import unnamed.SpanText;
import unnamed.TextEditCommand;
import unnamed.TextSelectionView;
import unnamed.ThemeUtils;
import unnamed.HandleHitTester;
import unnamed.UndoManager;
import unnamed.UndoStateListener;

/**
 * Registered as text-change and selection listener on the current SpanText in setText, and as
 * scroll listener on the horizontal container in initViews.
 */
public class TextEditor extends ScrollView implements SelectionRangeListener, TextChangeListener, ScrollListener {

    private GutterView gutterView;
    private ContentView contentView;
    private TextSelectionView textField;
    private SelectionView highlightView;
    private ScrollContainer horizontalScroller;
    private View divider;
    /**
     * Replaced wholesale by setWordWrap; the same instance must be handed to the gutter, text
     * field and content view so all three lay out lines identically.
     */
    private LineLayout layoutEngine;
    /**
     * How many lines fit in the viewport height, recomputed in dispatchDraw and onSizeChanged and
     * used by updateScrollPosition to size the visible range.
     */
    private float lineScale = 1.0f;

    /**
     * Sums of absolute finger movement since ACTION_DOWN, compared in onInterceptTouchEvent to
     * decide whether a drag is vertical enough to scroll this view.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastTouchX;
    private float lastTouchY;
    private HandleHitTester handleHitTester;

    /**
     * Assigned after initViews in the constructor, so nothing reached from initViews may use it;
     * it is still null there.
     */
    private final UndoManager commandStack;
    private SpanText text;
    /**
     * The find action mode started by findNext; onRange finishes it when the selection changes.
     */
    private ActionMode actionMode;
    /**
     * True when the current gesture began on the text cursor, which keeps vertical interception
     * off for the whole gesture.
     */
    private boolean startedOnText = false;

    private Drawable verticalThumb;
    private Drawable verticalThumbPressed;
    private Drawable horizontalThumb;
    /**
     * Stored in scroll-content coordinates (scrollY included) by drawScrollbars, and zeroed while
     * a thumb is hidden so the touch hit test cannot match an invisible thumb.
     */
    private Rect verticalThumbBounds = new Rect();
    private Rect horizontalThumbBounds = new Rect();
    private int verticalThumbWidth;
    private int verticalThumbHeight;
    private int horizontalThumbHeight;
    /**
     * Used as the minimum width of the horizontal thumb, e.g. 20 dp at density 2.0 gives 40 px.
     */
    private int minThumbHeight;
    /**
     * NONE hides a thumb, DEFAULT draws it and PRESSED (vertical only) means it is being dragged;
     * showVerticalScrollbar and showHorizontalScrollbar never leave both visible.
     */
    private ScrollbarState verticalScrollState = ScrollbarState.NONE;
    private ScrollbarState horizontalScrollState = ScrollbarState.NONE;

    /**
     * Created lazily and reused, so removeCallbacks can cancel the pending hide before it is
     * posted again.
     */
    private Runnable hideVerticalTask;
    private Runnable hideHorizontalTask;

    public TextEditor(Context activity) {
        super(activity);
        initViews();
        // Must follow initViews, because initViews needs the view tree but not the undo stack.
        commandStack = new UndoManager(this);
    }

    public UndoManager getCommandStack() {
        return commandStack;
    }

    /**
     * Called from the constructor to initialize the view tree.
     */
    private void initViews() {
        // setup scroll container
        setFillViewport(true);
        setSmoothScrollingEnabled(true);
        // The built-in bar is off because drawScrollbars paints its own thumbs.
        setVerticalScrollBarEnabled(false);
        // Clears the ViewGroup default that skips drawing the view itself.
        setWillNotDraw(false);

        // initialize scrollbars
        int accentColor = ThemeUtils.resolveAttrData(getContext(), AttrRes.colorAccent);
        this.verticalThumb = getResources().getDrawable(DrawableRes.fastscroll_default);
        verticalThumb.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        this.verticalThumbPressed = getResources().getDrawable(DrawableRes.fastscroll_pressed);
        verticalThumbPressed.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        this.horizontalThumb = getResources().getDrawable(DrawableRes.scrollbar_horizontal);
        horizontalThumb.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

        // Both vertical thumbs are sized from the pressed drawable, so the default and pressed
        // images occupy identical bounds.
        this.verticalThumbWidth = verticalThumbPressed.getIntrinsicWidth();
        this.verticalThumbHeight = verticalThumbPressed.getIntrinsicHeight();
        this.horizontalThumbHeight = horizontalThumb.getIntrinsicHeight();
        float density = getResources().getDisplayMetrics().density;
        this.minThumbHeight = Math.round(20 * density);

        // setup main body
        LinearLayout body = new LinearLayout(getContext());
        body.setWillNotDraw(true);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(body);

        // line number gutter
        gutterView = new GutterView(getContext());
        gutterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 5 dp top and bottom padding matches the highlight, content and field layers so
        // gutter numbers line up with text rows.
        gutterView.setPadding(ThemeUtils.dpToPxInt(getResources(), 2), ThemeUtils.dpToPxInt(getResources(), 5), ThemeUtils.dpToPxInt(getResources(), 2), ThemeUtils.dpToPxInt(getResources(), 5));
        body.addView(gutterView);

        // divider
        divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(ThemeUtils.dpToPxInt(getResources(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
        body.addView(divider);

        // setup scroll container
        horizontalScroller = new ScrollContainer(getContext());
        horizontalScroller.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        horizontalScroller.setPadding(0, 0, 0, 0);
        horizontalScroller.setFillViewport(true);
        horizontalScroller.setScrollListener(this);
        body.addView(horizontalScroller);

        // Layers added later sit on top: highlight at the bottom, then content, then the text
        // field, which receives touches and keys.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setWillNotDraw(true);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        horizontalScroller.addView(frameLayout);

        // selection highlight
        highlightView = new SelectionView(getContext());
        highlightView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        highlightView.setPadding(0, ThemeUtils.dpToPxInt(getResources(), 5), 0, ThemeUtils.dpToPxInt(getResources(), 5));
        highlightView.setBgColor(ThemeUtils.resolveAttrData(getContext(), AttrRes.highlightColor));
        highlightView.setSelectionColor(ThemeUtils.resolveAttrData(getContext(), AttrRes.selectionColor));
        frameLayout.addView(highlightView);

        // content text
        contentView = new ContentView(getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setPadding(ThemeUtils.dpToPxInt(getResources(), 5), ThemeUtils.dpToPxInt(getResources(), 5), ThemeUtils.dpToPxInt(getResources(), 5), ThemeUtils.dpToPxInt(getResources(), 5));
        frameLayout.addView(contentView);

        // textField to handle text editing
        textField = new TextSelectionView(getContext());
        textField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textField.setPadding(ThemeUtils.dpToPxInt(getResources(), 5), ThemeUtils.dpToPxInt(getResources(), 5), ThemeUtils.dpToPxInt(getResources(), 5), ThemeUtils.dpToPxInt(getResources(), 5));
        textField.setOnKeyListener(new EditorKeyListener(this));
        frameLayout.addView(textField);

        // Selection changes in the field go straight to the highlight layer, without passing
        // through the editor.
        textField.setSelectionListener(highlightView);

        // raw touch event handler
        handleHitTester = new HandleHitTester(this, horizontalScroller, textField);
        horizontalScroller.setHandleHitTester(handleHitTester);

        // setWordWrap must run before applyTheme, because applyTheme configures layoutEngine,
        // which is null until setWordWrap creates it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // On this first call there is no previous layout, so setWordWrap skips applyTheme; the
        // explicit call below covers it.
        setWordWrap(prefs.getBoolean("lineWrap", false), false);
        setGutterVisible(prefs.getBoolean("lineNumbers", true));

        applyTheme(false);
    }

    /**
     * Reads colors and font preferences and pushes them into the current layout; with redraw set
     * and text present, listeners are told to re-render, and the selection is cleared in every
     * case.
     */
    public void applyTheme(boolean redraw) {
        int textColor = ThemeUtils.resolveAttrData(getContext(), AttrRes.textColor);
        int gutterTextColor = ThemeUtils.resolveAttrData(getContext(), AttrRes.gutterColor);
        int dividerColor = ThemeUtils.resolveAttrData(getContext(), AttrRes.dividerColor);

        divider.setBackgroundColor(dividerColor);

        textField.setCursorColor(ThemeUtils.resolveAttrData(getContext(), AttrRes.colorAccent));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Unknown or missing values keep Typeface.DEFAULT; FONT_EXTERNAL falls back to it when no
        // path is stored or loading fails.
        String fontType = prefs.getString("fontType", "FONT_NORMAL");
        Typeface typeface = Typeface.DEFAULT;
        if ("FONT_MONOSPACE".equals(fontType)) {
            typeface = Typeface.MONOSPACE;
        } else if ("FONT_SANS_SERIF".equals(fontType)) {
            typeface = Typeface.SANS_SERIF;
        } else if ("FONT_SERIF".equals(fontType)) {
            typeface = Typeface.SERIF;
        } else if ("FONT_EXTERNAL".equals(fontType)) {
            String fontPath = prefs.getString("fontPath", null);
            if (fontPath != null) {
                // Throwable is caught so an unreadable or malformed font file only logs and leaves
                // the default typeface in place.
                try {
                    Typeface tf = Typeface.createFromFile(fontPath);
                    if (tf != null) {
                        typeface = tf;
                    }
                } catch (Throwable ex) {
                    Logger.logErrorText("Error when parsing external font: " + ex.getMessage());
                }
            }
        }

        // Raw preference numbers; configure receives the display metrics to convert them for this
        // screen.
        int fontSize = prefs.getInt("fontSize", 16);
        int lineGap = prefs.getInt("lineSpacing", 2);

        layoutEngine.configure(typeface, fontSize, textColor, gutterTextColor, lineGap, getResources().getDisplayMetrics());
        if (redraw && text != null) {
            text.notifyContentListeners();
        }

        textField.clearSelection();
    }

    /**
     * Moves the cursor and range listeners from the previous buffer to the new one and clears the
     * undo history. A change is only fired when a buffer is being replaced, not on the first set.
     * Passing null throws at addTextChangeListener.
     */
    public void setText(final SpanText text) {
        boolean notify = false;
        // Detaches from the old buffer so it stops calling onTextChanged and onRange on this
        // editor.
        if (this.text != null) {
            this.text.removeTextChangeListener(this);
            this.text.removeSelectionListener(this);
            notify = true;
        }

        this.text = text;
        this.text.addTextChangeListener(this);
        this.text.addSelectionListener(this);

        // All four views get the same buffer, so layout, editing, rendering and gutter numbering
        // stay consistent.
        layoutEngine.setText(this.text);
        textField.setText(this.text);
        contentView.setText(this.text);
        gutterView.setText(this.text);
        // Edits recorded against the previous buffer are dropped so they cannot be undone against
        // the new one.
        commandStack.clear();

        if (notify) {
            this.text.notifyContentListeners();
        }
    }

    public SpanText getText() {
        return text;
    }

    // Give the find and replace tasks and the scrollbar tasks access to the editor's parts
    public static SpanText getTextModel(TextEditor editor) {
        return editor.text;
    }

    public static TextSelectionView getTextField(TextEditor editor) {
        return editor.textField;
    }

    public static SelectionView getHighlightView(TextEditor editor) {
        return editor.highlightView;
    }

    public static LineLayout getLayoutEngine(TextEditor editor) {
        return editor.layoutEngine;
    }

    /**
     * Goes through highlightRange, so external callers get the same range checks and scrolling as
     * findNext.
     */
    public static void selectRange(TextEditor editor, int start, int end) {
        editor.highlightRange(start, end);
    }

    /**
     * Lets the find callback store its mode here so onRange can finish it.
     */
    public static void setActionMode(TextEditor editor, ActionMode actionMode) {
        editor.actionMode = actionMode;
    }

    /**
     * These accessors let the delayed hide tasks flip thumb states from outside the editor.
     */
    public static ScrollbarState getHorizontalScrollState(TextEditor editor) {
        return editor.horizontalScrollState;
    }

    public static void setHorizontalScrollState(TextEditor editor, ScrollbarState state) {
        editor.horizontalScrollState = state;
    }

    public static ScrollbarState getVerticalScrollState(TextEditor editor) {
        return editor.verticalScrollState;
    }

    public static void setVerticalScrollState(TextEditor editor, ScrollbarState state) {
        editor.verticalScrollState = state;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The field's vertical padding is excluded from the usable height, e.g. height 1000 minus
        // padding 20 over line height 38 plus gap 2 gives about 24 lines.
        int padding = textField.getPaddingBottom() + textField.getPaddingTop();
        lineScale = (getHeight() - padding) / (layoutEngine.getLineHeight() + layoutEngine.getLineGap());

        float scrollY = getScrollY();
        // redraw is false because the children are drawn right below with the updated range.
        updateScrollPosition(scrollY, false);
        super.dispatchDraw(canvas);

        // draw scrollbars
        drawScrollbars(canvas);
    }

    private void drawScrollbars(Canvas canvas) {
        // vertical scroll bar
        if (verticalScrollState == ScrollbarState.DEFAULT || verticalScrollState == ScrollbarState.PRESSED) {
            int thumbLeft = getWidth() - verticalThumbWidth;
            int scrollY = getScrollY();
            int textHeight = textField.getHeight();
            int viewHeight = getHeight();

            // Fraction of the scroll travel used; short text gives 0, which also avoids a zero or
            // negative divisor.
            float scrollValue = textHeight <= viewHeight ? 0.0f : (float) scrollY / (float) (textHeight - viewHeight);
            // Adds scrollY because the canvas is in content coordinates. Example: text 3000, view
            // 1000, scrollY 1000, thumb 100 gives 0.5 and top round(1000 + 0.5 * 900) = 1450, i.e.
            // 450 px down the screen.
            int thumbTop = Math.round(scrollY + scrollValue * (viewHeight - verticalThumbHeight));
            // Keeps the thumb's bottom inside the visible viewport.
            if (thumbTop + verticalThumbHeight > scrollY + viewHeight) {
                thumbTop = scrollY + viewHeight - verticalThumbHeight;
            }
            verticalThumbBounds.set(thumbLeft, thumbTop, thumbLeft + verticalThumbWidth, thumbTop + verticalThumbHeight);
            if (verticalScrollState == ScrollbarState.DEFAULT) {
                verticalThumb.setBounds(verticalThumbBounds);
                verticalThumb.draw(canvas);
            } else {
                verticalThumbPressed.setBounds(verticalThumbBounds);
                verticalThumbPressed.draw(canvas);
            }
        } else {
            verticalThumbBounds.set(0, 0, 0, 0);
        }

        // horizontal scroll bar
        if (horizontalScrollState == ScrollbarState.DEFAULT) {
            // Places the thumb along the bottom edge of the visible viewport, again in content
            // coordinates.
            int thumbTop = getScrollY() + getHeight() - horizontalThumbHeight;
            int scrollX = horizontalScroller.getScrollX();
            int textWidth = textField.getWidth();
            // The scroller's left edge is the combined gutter and divider width, so the thumb only
            // travels across the text area.
            int viewLeft = horizontalScroller.getLeft();
            int viewWidth = getWidth() - viewLeft;
            // Thumb width is proportional to the visible share, e.g. view 800 and text 2000 give
            // 800 * 800 / 2000 = 320 px, raised to minThumbHeight if smaller.
            int thumbWidth = viewWidth * viewWidth / textWidth;
            if (thumbWidth < minThumbHeight) {
                thumbWidth = minThumbHeight;
            }

            // Example: scrollX 600 of text 2000 gives 0.3, so the left edge is 240 px past
            // viewLeft before the clamp below.
            float scrollValue = (float) scrollX / (float) textWidth;
            int thumbLeft = Math.round(scrollValue * viewWidth) + viewLeft;
            if (thumbLeft + thumbWidth > viewLeft + viewWidth) {
                thumbLeft = viewLeft + viewWidth - thumbWidth;
            }
            horizontalThumbBounds.set(thumbLeft, thumbTop, thumbLeft + thumbWidth, thumbTop + horizontalThumbHeight);
            horizontalThumb.setBounds(horizontalThumbBounds);
            horizontalThumb.draw(canvas);
        } else {
            horizontalThumbBounds.set(0, 0, 0, 0);
        }
    }

    private void updateScrollPosition(float scrollY, boolean redraw) {
        // calculate line number visible in the current viewport
        int first = layoutEngine.getLineAtY(textField, scrollY);
        int lineCount = layoutEngine.getLineCount();
        // One extra line plus the rounded scale covers a partly visible row, e.g. first 10 and
        // scale 24.5 give 10 + 1 + 25 = 36, cut to lineCount if smaller.
        int last = first + 1 + Math.round(lineScale);
        if (last > lineCount) {
            last = lineCount;
        }

        layoutEngine.setScale(lineScale);
        setVisibleRange(first, last, redraw);
    }

    /**
     * Always stores the range; only when animated is set and the range actually changed does it
     * invalidate the content, gutter and handles.
     */
    private void setVisibleRange(int first, int last, boolean animated) {
        int prevFirst = layoutEngine.getFirstLine();
        int prevLast = layoutEngine.getLastLine();

        layoutEngine.setFirstLine(first);
        layoutEngine.setLastLine(last);

        if (animated && (prevFirst != first || prevLast != last)) {
            contentView.invalidate(); // request redraw of line content.
            gutterView.invalidate(); // request redraw of line numbers.
            // Handles are repositioned so they follow the text after the visible lines change.
            textField.refreshHandles();
        }
    }

    /**
     * Returning true takes the gesture from the children for this ScrollView; returning false
     * leaves it with the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                totalDeltaY = totalDeltaX = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (handleHitTester != null) {
                    // Raw coordinates are used because the tester checks the cursor in screen
                    // space.
                    startedOnText = handleHitTester.hitTestCursor(event.getRawX(), event.getRawY());
                }
                // scrollY is added because the thumb bounds are stored in content coordinates.
                if (verticalThumbBounds.contains(Math.round(this.lastTouchX), Math.round(this.lastTouchY + getScrollY()))) {
                    verticalScrollState = ScrollbarState.PRESSED;
                    invalidate();
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: // missed touch
            case MotionEvent.ACTION_UP: // finished touch
            {
                // invalidate so that scroll bar fades out.
                if (verticalScrollState == ScrollbarState.PRESSED) {
                    // Releasing a dragged thumb returns it to DEFAULT and restarts its hide timer.
                    showVerticalScrollbar();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // Despite the names these are absolute touch positions; the deltas are taken
                // against the previous event below.
                float deltaX = event.getX();
                float deltaY = event.getY();

                totalDeltaX += Math.abs(deltaX - this.lastTouchX);
                totalDeltaY += Math.abs(deltaY - this.lastTouchY);

                this.lastTouchX = deltaX;
                this.lastTouchY = deltaY;

                if (verticalScrollState == ScrollbarState.PRESSED) {
                    // Maps finger y to scroll offset, e.g. height 1000 and thumb 100 give max 900;
                    // y 450 gives 0.5, and text 3000 gives range 2000 and target 1000.
                    int max = getHeight() - verticalThumbHeight;
                    float fraction = lastTouchY / max;
                    fraction = Math.min(fraction, 1.0f);
                    int range = textField.getHeight() - getHeight();
                    int target = Math.round(fraction * range);
                    // directly access the superclass scrollTo() method.
                    scrollTo(getScrollX(), target);
                    return false;
                }

                // if not yet handled, then let the scroll container (ScrollContainer) handle the move
                if (totalDeltaY == 0 || startedOnText || totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // redraw is true here because scrolling alone does not redraw the children with the new
        // range.
        updateScrollPosition(y, true);
        // While the thumb is dragged it stays PRESSED instead of switching to the fading DEFAULT
        // state.
        if (verticalScrollState != ScrollbarState.PRESSED && needsVerticalScroll()) {
            showVerticalScrollbar();
        }
    }

    /**
     * Returns whether or not this scrollview needs to be scrolled.
     */
    private boolean needsVerticalScroll() {
        // Compares the body's height plus padding with this view's height, e.g. body 900 in a 1000
        // px view needs no scrolling.
        View child = getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            return getHeight() < childHeight + getPaddingTop() + getPaddingBottom();
        }

        return false;
    }

    @Override
    public void onScrolled(int x, int y, int oldX, int oldY) {
        // Horizontal scroll callback from the ScrollContainer.
        if (horizontalScrollState != ScrollbarState.PRESSED) {
            showHorizontalScrollbar();
        }
    }

    /**
     * Cancels any pending hide, shows only the vertical thumb and hides it again after two seconds
     * of no further scrolling.
     */
    private void showVerticalScrollbar() {
        // reset any existing hide callback task.
        if (hideVerticalTask != null) {
            removeCallbacks(hideVerticalTask);
        }
        verticalScrollState = ScrollbarState.DEFAULT;
        horizontalScrollState = ScrollbarState.NONE;
        if (hideVerticalTask == null) {
            hideVerticalTask = new HideVerticalScrollbarTask(this);
        }
        postDelayed(hideVerticalTask, 2000); // 2 seconds
        invalidate();
    }

    /**
     * Same pattern as the vertical thumb, but with a shorter 500 ms timeout and hiding the
     * vertical thumb.
     */
    private void showHorizontalScrollbar() {
        if (hideHorizontalTask != null) {
            removeCallbacks(hideHorizontalTask);
        }
        horizontalScrollState = ScrollbarState.DEFAULT;
        verticalScrollState = ScrollbarState.NONE;
        if (hideHorizontalTask == null) {
            hideHorizontalTask = new HideHorizontalScrollbarTask(this);
        }
        postDelayed(hideHorizontalTask, 500); // 500 ms
        invalidate();
    }

    public void setGutterVisible(boolean visible) {
        // GONE lets the text take the gutter's width, while the INVISIBLE divider keeps its 1 dp
        // slot.
        gutterView.setVisibility(visible ? View.VISIBLE : View.GONE);
        divider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setEditable(boolean editable) {
        textField.setEditable(editable);
    }

    public void setImeBehavior(String inputMode) {
        textField.setInputMode(inputMode);
    }

    public void setAutoCap(boolean autoCap) {
        textField.setAutoCorrect(autoCap);
    }

    public boolean isEditable() {
        return textField.isEditable();
    }

    boolean isWrapping() {
        // False before any layout exists; otherwise follows whether the layout uses a fixed width.
        return layoutEngine != null && layoutEngine.useFixedWidth();
    }

    public void setWordWrap(boolean wordWrap, boolean reset) {
        // A fresh layout is built on every call, even when the mode does not change.
        LineLayout newRenderer = wordWrap ? new WordWrapLayout() : new NoWrapLayout();

        LineLayout oldRenderer = layoutEngine;
        layoutEngine = newRenderer;
        gutterView.setRenderer(this.layoutEngine);
        textField.setRenderer(this.layoutEngine);
        contentView.setRenderer(this.layoutEngine);

        // Only when replacing a layout does the new one need the current text and theme; on the
        // first call from initViews the text is null and initViews applies the theme itself.
        if (oldRenderer != null) {
            layoutEngine.setText(text);
            applyTheme(false);
        }

        // With reset and a buffer present, listeners are notified so every view relays out with
        // the new mode.
        if (reset && text != null) {
            text.notifyContentListeners();
        }
    }

    @Override
    public void onTextChanged(int cursor, String removed, String added) {
        if (text == null) return;

        // Null-safe comparison skips no-op changes, e.g. replacing "a" with "a" records nothing.
        if (!FileUtils.isEqualNullable(removed, added)) {
            commandStack.addCommand(new TextEditCommand(cursor, removed, added));
        }
    }

    public void moveCursor(int position, boolean setSelection) {
        // Positions 0 through text.length() inclusive are accepted, the end being a valid cursor
        // spot; anything else, or no buffer, is ignored.
        if (text == null || position < 0 || position > text.length()) {
            return;
        }

        // setSelection moves the cursor through the field; otherwise the range is collapsed at the
        // position.
        if (setSelection) {
            textField.setCursor(position);
        } else {
            textField.updateSelectionRange(position, position);
        }
    }

    public void selectAll() {
        if (text != null) {
            textField.setSelectionRange(0, text.length());
        }
    }

    public void setCursor(int position) {
        textField.moveCursorTo(position);
    }

    public boolean isModified() {
        return commandStack.isDirty();
    }

    public void setCommandStackListener(UndoStateListener listener) {
        commandStack.setListener(listener);
    }

    /**
     * Needs an AppCompatActivity context to start the find action mode; the search begins at the
     * current selection end.
     */
    public void findNext(String searchFor, String replaceWith, boolean isMatchCase, boolean useRegex, boolean wrapAround) {
        if (!(getContext() instanceof AppCompatActivity) || text == null) {
            return;
        }
        int selectionEnd = Selection.getSelectionEnd(text);
        Point point;
        try {
            point = RegexUtils.search(text, searchFor, selectionEnd, isMatchCase, useRegex, wrapAround);
        } catch (Throwable e) {
            // An OutOfMemoryError is followed by a collection request before the error is shown,
            // and the search stops.
            if (e instanceof OutOfMemoryError) {
                System.gc();
            }
            FileUtils.showError(getContext(), StringRes.operation_failed, e, true);
            return;
        }

        // The point carries the match as x = start and y = end.
        if (point != null) {
            textField.clearSelection();
            highlightRange(point.x, point.y);
            // The callback receives the match and every search option, so the action mode can
            // continue or replace with the same settings.
            FindCallback findCallback = new FindCallback(this, point.x, point.y, searchFor, replaceWith, isMatchCase, useRegex, wrapAround);
            actionMode = ((AppCompatActivity) getContext()).startSupportActionMode(findCallback);
        } else {
            // On no match the query is formatted into the failure message.
            String msg = MessageFormat.format(getContext().getString(StringRes.search_failed), searchFor);
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A non-empty forward range is selected, highlighted and scrolled into view; any other input
     * clears the cursor line, and equal indices still collapse the selection there.
     */
    private void highlightRange(int start, int end) {
        if (start >= 0 && end >= 0 && start < end) {
            textField.updateSelectionRange(start, end);
            CharPosition startPos = layoutEngine.getCharPosition(textField, start);
            CharPosition endPos = layoutEngine.getCharPosition(textField, end);
            if (startPos != null && endPos != null) {
                // The highlight needs both ends' positions and the line height to cover the last
                // row.
                highlightView.setSelection(startPos.horizontal, startPos.vertical, endPos.horizontal, endPos.vertical,
                        layoutEngine.getLineHeight());
                Rect rect = new Rect((int) startPos.horizontal, (int) startPos.vertical, (int) endPos.horizontal,
                        (int) (endPos.vertical + layoutEngine.getLineHeight()));

                // Asks the parents to scroll so the matched text becomes visible.
                highlightView.requestRectangleOnScreen(rect);
            }
        } else {
            highlightView.setCursorLine(-1, -1, layoutEngine.getLineHeight());
            // Example: 5, 5 places the cursor at 5, while 7, 3 only clears the cursor line.
            if (start == end) {
                textField.updateSelectionRange(start, end);
            }
        }
    }

    public void replaceAll(String searchFor, String replaceWith, boolean isMatchCase, boolean useRegex) {
        if (text != null) {
            // Without a buffer nothing is started; the replacement itself runs in ReplaceAllTask
            // on the shared executor.
            ReplaceAllTask task = new ReplaceAllTask(this, getContext(), false, searchFor, replaceWith, isMatchCase, useRegex);
            task.executeOnExecutor(TaskExecutors.instance);
        }
    }

    @Override
    public void onRange(int start, int end) {
        // Any selection change reported by the buffer ends the open action mode; the field keeps
        // its reference.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        // need to recalculate the total lines.
        int padding = textField.getPaddingBottom() + textField.getPaddingTop();
        lineScale = (h - padding) / (layoutEngine.getLineHeight() + layoutEngine.getLineGap());
        float scrollY = (float) getScrollY();
        // redraw is true so the views refresh if the resize changed the visible range.
        updateScrollPosition(scrollY, true);
    }
}

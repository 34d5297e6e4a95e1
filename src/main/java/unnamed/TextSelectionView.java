/*
 * Extends the base editor view with a caret, selection handles, an action mode and soft-keyboard
 * plumbing. The selection itself lives as Selection spans in the SpanText: setSelectionRange
 * writes those spans, the text calls back through onRange, and onRange turns offsets into pixel
 * corners. Those corners (selectX/Y for a caret, startX/Y and endX/Y for a range) are read by
 * onDraw, getFocusedRect and ScrollToSelectionTask. onDraw records the handle rectangles it paints
 * so that handleAt can hit-test later touches against them. Caret blinking and handle hiding run
 * on posted runnables, and every processed selection change is reported to the input method unless
 * a batch edit is open.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Registers itself as the selection listener of whatever text setText installs, so onRange is the
 * single entry point for selection changes.
 */
public class TextSelectionView extends BaseEditorView implements SelectionRangeListener {

    /**
     * Action ids of performAction, shared by the selection action mode, the popup and the input
     * connection.
     */
    static final int ID_SELECT_ALL = 1, ID_CUT = 2, ID_COPY = 3, ID_PASTE = 4, ID_SHARE = 5;

    /**
     * Top-left pixel of the caret, or -1 on both axes when there is none; isCursorVisible and
     * ScrollToSelectionTask treat negative values as absent.
     */
    float selectX = -1, selectY = -1;

    /**
     * Offsets onRange last processed, used to skip repeated callbacks; resetting them to -1
     * (refresh, clearSelection) forces the next callback through.
     */
    private int lastSelectionStart = -1, lastSelectionEnd = -1;

    /**
     * Top-left pixel of the range start, set by onRange for a non-empty range and by handleTouch
     * just before it sets the range; -1 when cleared.
     */
    float startX = -1, startY = -1;
    /**
     * Same for the range end; the right handle is drawn just below this point.
     */
    float endX = -1, endY = -1;

    private int middleHandleWidth;
    /**
     * Package-visible because ScrollToSelectionTask adds it to the scroll rectangle height while
     * the caret handle shows.
     */
    int middleHandleHeight;
    private Drawable middleHandle;
    int leftHandleWidth, leftHandleHeight;
    private Drawable leftHandle;
    int rightHandleWidth, rightHandleHeight;
    private Drawable rightHandle;

    private Paint paint;
    /**
     * Half the caret thickness: onDraw paints from selectX - cursorWidth to selectX + cursorWidth.
     */
    private float cursorWidth;

    /**
     * When true, the next onLayout schedules a scroll to the selection; scrollToCursor resets it.
     */
    boolean scrollPending = false;
    /**
     * Set on configuration changes so onRange recomputes pixel positions even when the offsets are
     * unchanged, since the layout may have moved them.
     */
    private boolean layoutChanged = false;

    private CursorBlinker cursorBlinker;

    /**
     * One Rect reused by every ScrollToSelectionTask run instead of a new one per scroll.
     */
    Rect scrollRect = new Rect();

    /**
     * Handle rectangles as last drawn; (0,0,0,0) means that handle is not shown, and an empty Rect
     * never contains a point, so handleAt cannot match it.
     */
    private Rect middleHandleBounds = new Rect();
    Rect leftHandleBounds = new Rect();
    Rect rightHandleBounds = new Rect();
    /**
     * Whether the caret's middle handle is painted; HideHandleTask clears it after a delay.
     */
    boolean handleVisible = false;

    /**
     * Which handle a touch grabbed; together with dragMode it tells ScrollToSelectionTask which
     * end to keep on screen.
     */
    HandleType handleType = HandleType.NONE;
    DragMode dragMode = DragMode.NONE;

    /**
     * Nesting depth of input-method batch edits; notifyImeSelection stays silent while it is above
     * zero.
     */
    int batchEditDepth = 0;
    private boolean editable = true;
    private boolean autoCorrect = false;
    /**
     * Read by onCreateInputConnection: "ON" requests autocorrect, "AGGRESSIVE" adds the
     * visible-password variation, and any other value only turns suggestions off.
     */
    private String inputMode = "OFF";
    InputMethodManager inputMethodManager;
    ResultReceiver resultReceiver;
    TextKeyListener keyListener;

    SelectionChangeListener selectionListener;
    ActionMode actionMode;
    PopupController popupController;
    /**
     * When true, onDraw paints the text but neither caret nor handles.
     */
    private boolean hideHandles = false;

    private Runnable hideHandleTask;
    /**
     * Uptime at which the current blink cycle began; onDraw shows the caret during the first 500
     * ms of every 1000 ms measured from it.
     */
    private long blinkStartTime;
    /**
     * Built in a field initializer so it exists before the constructor body runs; onTouchEvent
     * only feeds it while text is set.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureListener(this));

    public TextSelectionView(Context context) {
        super(context);
        initHandles();
    }

    /**
     * Makes the view focusable and loads the three handle drawables tinted with the theme accent
     * colour. Their intrinsic sizes are cached for drawing, scrolling and hit testing. Then it
     * prepares the caret paint, the input-method objects and the key listener.
     */
    private void initHandles() {
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
        setFocusableInTouchMode(true);

        int color = ThemeUtils.resolveAttrData(getContext(), R.attr.colorAccent);

        middleHandle = getResources().getDrawable(R.drawable.text_select_handle_middle);
        middleHandle.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        middleHandleWidth = middleHandle.getIntrinsicWidth();
        middleHandleHeight = middleHandle.getIntrinsicHeight();

        leftHandle = getResources().getDrawable((R.drawable.text_select_handle_left));
        leftHandle.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        leftHandleWidth = leftHandle.getIntrinsicWidth();
        leftHandleHeight = leftHandle.getIntrinsicHeight();

        rightHandle = getResources().getDrawable((R.drawable.text_select_handle_right));
        rightHandle.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        rightHandleWidth = rightHandle.getIntrinsicWidth();
        rightHandleHeight = rightHandle.getIntrinsicHeight();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // One density-independent pixel truncated to whole pixels and floored at 1, so the caret
        // stays visible: at density 0.75, for example, 1 dp truncates to 0 and becomes 1.
        cursorWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        if (cursorWidth < 1) {
            cursorWidth = 1;
        }

        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Receives the result of showSoftInput; a "hidden" result makes the view visible again,
        // which through setVisibility also resets the handle state.
        resultReceiver = new ResultReceiver(getHandler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                switch (resultCode) {
                    case InputMethodManager.RESULT_SHOWN:
                        break;
                    case InputMethodManager.RESULT_HIDDEN:
                        setVisibility(TextSelectionView.VISIBLE);
                        break;
                    case InputMethodManager.RESULT_UNCHANGED_SHOWN:
                        break;
                    default:
                        break;
                }
            }
        };

        keyListener = TextKeyListener.getInstance();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still sees every event for click and focus handling, but the return value
        // comes from the gesture detector whenever text is set.
        boolean ret = super.onTouchEvent(event);

        if (text != null) {
            ret = gestureDetector.onTouchEvent(event);
        }

        return ret;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Marks positions stale so the next onRange recomputes them even for unchanged offsets.
        layoutChanged = true;
    }

    @SuppressLint("NewApi")
    void notifyViewClicked(InputMethodManager inputMethodManager) {
        // viewClicked is only called from ICE_CREAM_SANDWICH on, and only when a manager is
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && inputMethodManager != null) {
            inputMethodManager.viewClicked(TextSelectionView.this);
        }
    }

    public void refreshHandles() {
        // A null argument leaves handleVisible as it is and only restarts or stops the blink.
        updateHandleState(null);
    }

    /**
     * A non-null argument sets handle visibility. When the caret and its handle both show outside
     * action mode, the one HideHandleTask is removed and re-posted for 4000 ms, so each call
     * pushes the hide back. Whatever the argument, a visible caret restarts the blink cycle from
     * now and queues the blinker 500 ms later, while an invisible caret cancels any pending blink.
     */
    void updateHandleState(Boolean showHandle) {
        boolean showCursor = isCursorVisible();
        if (showHandle != null) {
            handleVisible = showHandle;
            if (showCursor && handleVisible && !hasActionMode()) {
                if (hideHandleTask != null) {
                    removeCallbacks(hideHandleTask);
                }
                if (hideHandleTask == null) {
                    hideHandleTask = new HideHandleTask(this);
                }
                postDelayed(hideHandleTask, 4000);
            }
            invalidate();
        }

        if (showCursor) {
            blinkStartTime = SystemClock.uptimeMillis();

            if (cursorBlinker == null) {
                cursorBlinker = new CursorBlinker(this);
            }
            // Cancels any pending blinker run before queuing the next one, so repeated calls leave
            // a single scheduled blink.
            cursorBlinker.removeCallbacks(cursorBlinker);
            cursorBlinker.postAtTime(cursorBlinker, blinkStartTime + 500);
        } else {
            if (cursorBlinker != null) {
                cursorBlinker.removeCallbacks(cursorBlinker);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text is drawn by super first; with handles hidden, nothing else is painted.
        if (hideHandles) {
            return;
        }

        if (hasActionMode()) {
            // In action mode both range handles hang below their line. The left one reaches three
            // quarters of its width left of startX and the right one three quarters right of endX:
            // a 40 px left handle at startX 100 spans x 70 to 110.
            leftHandleBounds.set(Math.round(startX - leftHandleWidth * 3.0f / 4),
                    Math.round(startY + renderer.getLineHeight()),
                    Math.round(startX + leftHandleWidth / 4.0f),
                    Math.round(startY + renderer.getLineHeight() + leftHandleHeight));

            rightHandleBounds.set(Math.round(endX - rightHandleWidth / 4.0f),
                    Math.round(endY + renderer.getLineHeight()),
                    Math.round(endX + rightHandleWidth * 3.0f / 4),
                    Math.round(endY + renderer.getLineHeight() + rightHandleHeight));

            leftHandle.setBounds(leftHandleBounds);
            leftHandle.draw(canvas);

            rightHandle.setBounds(rightHandleBounds);
            rightHandle.draw(canvas);

            // Clearing the middle bounds stops handleAt from matching a caret handle that is not
            // drawn.
            middleHandleBounds.set(0, 0, 0, 0);
        } else if (isEditable()) {
            if (isCursorVisible()) {
                // Blink phase: 1250 ms after blinkStartTime gives 250, which is under 500, so the
                // caret is drawn; at 1700 ms the remainder is 700 and the caret is skipped.
                if ((SystemClock.uptimeMillis() - blinkStartTime) % 1000 < 500) {
                    canvas.drawRect(selectX - cursorWidth, selectY, selectX + cursorWidth,
                            selectY + renderer.getLineHeight(), paint);
                }

                if (handleVisible) {
                    // The middle handle is centred horizontally on the caret and placed just below
                    // its line.
                    int left = Math.round(selectX - middleHandleWidth / 2.0f);
                    int top = Math.round(selectY + renderer.getLineHeight());
                    middleHandleBounds.set(left, top, left + middleHandleWidth,
                            top + middleHandleHeight);
                    middleHandle.setBounds(middleHandleBounds);
                    middleHandle.draw(canvas);
                } else {
                    middleHandleBounds.set(0, 0, 0, 0);
                }
            }

            // Range handles are not shown outside action mode, so their hit areas are emptied.
            leftHandleBounds.set(0, 0, 0, 0);
            rightHandleBounds.set(0, 0, 0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A scroll requested before layout runs here, posted with a delay so the new sizes are in
        // place first.
        if (scrollPending) {
            scrollToCursor(false);
        }
    }

    /**
     * Either scrolls at once or posts the scroll 200 ms later; the pending flag is consumed in
     * both cases. Each call creates and posts its own task, so quick successive calls can queue
     * several scrolls.
     */
    private void scrollToCursor(boolean immediately) {
        Runnable scrollTask = new ScrollToSelectionTask(this);
        if (immediately) {
            scrollTask.run();
        } else {
            postDelayed(scrollTask, 200);
        }
        scrollPending = false;
    }

    @Override
    public void getFocusedRect(Rect r) {
        // Reports the area the system should keep visible. For a caret this is a 4 px wide strip;
        // for a range it is the box from start to end. Either is extended down by line height and
        // gap, plus any visible handle. It falls back to the superclass when there is no selection
        // end or no renderer.
        int end = Selection.getSelectionEnd(text);
        if (end < 0 || renderer == null) {
            super.getFocusedRect(r);
            return;
        }

        int start = Selection.getSelectionStart(text);
        // A missing start, or one after end, is treated as a caret at end, without handle padding.
        if (start < 0 || start > end) {
            CharPosition pos = renderer.getCharPosition(this, end);
            r.left = (int) pos.horizontal - 2;
            r.right = r.left + 4;
            r.top = (int) pos.vertical;
            r.bottom = (int) Math.ceil(pos.vertical + renderer.getLineHeight()
                    + renderer.getLineGap());
            return;
        }

        if (start == end) {
            CharPosition pos = renderer.getCharPosition(this, end);
            r.left = (int) pos.horizontal - 2;
            r.right = r.left + 4;
            r.top = (int) pos.vertical;
            r.bottom = (int) Math
                    .ceil(pos.vertical + renderer.getLineHeight() + renderer.getLineGap()
                            + (handleVisible ? middleHandleHeight : 0));
        } else {
            CharPosition startPos = renderer.getCharPosition(this, start);
            CharPosition endPos = renderer.getCharPosition(this, end);

            // min and max are needed because the end can lie left of the start when it is on a
            // later line.
            r.left = (int) Math.min(startPos.horizontal, endPos.horizontal);
            r.right = (int) Math.max(startPos.horizontal, endPos.horizontal);
            r.top = (int) startPos.vertical;
            r.bottom = (int) Math.ceil(endPos.vertical + renderer.getLineHeight()
                    + renderer.getLineGap() + rightHandleHeight);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Only an editable view asks for a soft keyboard.
        return isEditable();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = null;

        if (isEditable()) {
            // No enter action, no fullscreen and no extract UI, so the keyboard sits beside the
            // editor; IME_ACTION_DONE is ORed into the same field.
            outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
                    | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                    | EditorInfo.IME_ACTION_DONE;

            if ("ON".equals(inputMode)) {
                outAttrs.inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            } else {
                outAttrs.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_CLASS_TEXT;

                if ("AGGRESSIVE".equals(inputMode)) {
                    outAttrs.inputType |= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                }
            }

            // Sentence capitalisation is requested independently of the input mode.
            if (autoCorrect) {
                outAttrs.inputType |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            }

            inputConnection = new InputConnectionImpl(this);

            // The initial selection and caps mode let the keyboard start in step with the text;
            // caps mode is read through the new connection itself.
            outAttrs.initialSelStart = Selection.getSelectionStart(text);
            outAttrs.initialSelEnd = Selection.getSelectionEnd(text);
            outAttrs.initialCapsMode = inputConnection.getCursorCapsMode(0);
        }

        return inputConnection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the popup, and Escape then ends selection mode. Only after these does
        // the editor key handler get the key, then the text key listener. The superclass handles
        // whatever both leave.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupController != null
                && popupController.isShowing()) {
            popupController.dismiss();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_ESCAPE && hasActionMode()) {
            finishActionMode();
            return true;
        }

        boolean handled = false;
        // Any throwable from key handling is logged and treated as unhandled, so a failing handler
        // falls through to the key listener.
        try {
            handled = KeyHandler.handleKey(this, keyCode, event);
        } catch (Throwable t) {
            Logger.logException(t);
        }
        if (!handled && keyListener != null) {
            try {
                handled = keyListener.onKeyDown(this, text, keyCode, event);
            } catch (Throwable t) {
                Logger.logException(t);
            }
        }
        return handled ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyListener != null) {
            try {
                handled = keyListener.onKeyUp(this, text, keyCode, event);
            } catch (Exception e) {
                // ignore
            }
        }
        return handled ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        // Masking out Ctrl means the shortcut matches with Ctrl or no modifier only; combinations
        // that add Shift or Alt go to the superclass.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState() & ~KeyEvent.META_CTRL_MASK)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_A:
                    performAction(ID_SELECT_ALL);
                    return true;
                case KeyEvent.KEYCODE_C:
                    performAction(ID_COPY);
                    return true;
                case KeyEvent.KEYCODE_V:
                    // Paste and cut on a read-only view are consumed without any effect.
                    if (isEditable()) {
                        performAction(ID_PASTE);
                    }
                    return true;
                case KeyEvent.KEYCODE_X:
                    if (isEditable()) {
                        performAction(ID_CUT);
                    }
                    return true;
                case KeyEvent.KEYCODE_DEL:
                    // Below Android M this shortcut deletes backward from a collapsed caret to the
                    // offset KeyHandler.findDeleteStart returns. Nothing happens for a range, or
                    // when that offset is not before the caret.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && text != null) {
                        int start = Selection.getSelectionStart(text);
                        int end = Selection.getSelectionEnd(text);
                        if (start == end && start >= 0 && start <= text.length()) {
                            int deleteStart = KeyHandler.findDeleteStart(this, text, start);
                            if (deleteStart >= 0 && deleteStart < start) {
                                text.delete(deleteStart, start);
                                return true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return super.onKeyShortcut(keyCode, event);
    }

    final boolean isCursorVisible() {
        // Negative coordinates mean no caret; a hidden or unfocused view shows none either.
        if (selectX < 0 || selectY < 0 || getVisibility() != VISIBLE || !isFocused()) {
            return false;
        }

        // 有可能删除文字了，光标不在可视区域
        int line = renderer.getLineAtY(this, selectY);
        return line >= getLineCount() && line <= getRenderHeight();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible hides the caret handle and restarts the blink through
        // updateHandleState.
        if (visibility == VISIBLE) {
            updateHandleState(false);
        }
    }

    /**
     * Going read-only drops the key listener and any selection. Any real change restarts input so
     * the keyboard rereads onCreateInputConnection.
     */
    public void setEditable(boolean editable) {
        if (editable != this.editable) {
            this.editable = editable;
            if (editable) {
                keyListener = TextKeyListener.getInstance();
            } else {
                keyListener = null;
                if (text != null) {
                    Selection.removeSelection(text);
                }
                clearSelection();
                invalidate();
            }

            if (inputMethodManager != null) {
                inputMethodManager.restartInput(this);
            }
        }
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Null or unchanged modes are ignored; a real change restarts input so the new type flags take
     * effect.
     */
    public void setInputMode(String inputMode) {
        if (inputMode != null && !inputMode.equals(this.inputMode)) {
            this.inputMode = inputMode;
            if (inputMethodManager != null) {
                inputMethodManager.restartInput(this);
            }
        }
    }

    public void setAutoCorrect(boolean autoCorrect) {
        // As with setInputMode, input is restarted only on an actual change.
        if (autoCorrect != this.autoCorrect) {
            this.autoCorrect = autoCorrect;
            if (inputMethodManager != null) {
                inputMethodManager.restartInput(this);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Gaining focus with a visible caret in an editable view opens the keyboard; losing focus
        // ends the action mode and hides the keyboard. Handles and blink are refreshed in both
        // cases.
        if (gainFocus) {
            if (isEditable() && isCursorVisible()) {
                notifyViewClicked(inputMethodManager);

                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(TextSelectionView.this, 0, resultReceiver);
                }
            }
        } else {
            finishActionMode();

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }

        refreshHandles();
    }

    public SpanText getSpannable() {
        return text;
    }

    @Override
    public void setText(SpanText spannable) {
        // Unregistering from the old text stops its selection changes from reaching this view; the
        // new text is then registered and all coordinates reset.
        if (text != null) {
            text.removeSelectionListener(this);
        }
        super.setText(spannable);
        text.addSelectionListener(this);
        clearSelection();
    }

    public void setCursorColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void refresh() {
        // Forgetting the last offsets makes the next onRange recompute positions after the
        // refresh.
        lastSelectionStart = lastSelectionEnd = -1;
        super.refresh();
    }

    /**
     * Resets every caret and range coordinate and the remembered offsets, so the next onRange is
     * not skipped. It then tells the listener the caret is gone, hides the keyboard if this view
     * has it, and ends any action mode.
     */
    public void clearSelection() {
        selectX = -1;
        selectY = -1;
        startX = startY = endX = endY = -1;
        lastSelectionStart = lastSelectionEnd = -1;

        if (selectionListener != null) {
            selectionListener.setCursorLine(selectX, selectY, renderer.getLineHeight());
        }

        if (inputMethodManager != null && inputMethodManager.isActive(this)) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        finishActionMode();
    }

    @Override
    public void onRange(int start, int end) {
        if (text == null) {
            return;
        }

        if (lastSelectionStart == start && lastSelectionEnd == end && !layoutChanged) {
            return;
        }

        if (start == end) {
            finishActionMode();

            if (Logger.debugEnabled) {
                Logger.markStart();
            }
            CharPosition pos = renderer.getCharPosition(this, start);
            if (pos != null) {
                selectX = pos.horizontal;
                selectY = pos.vertical;

                // A grabbed left or right handle is dropped when the range collapses; a grabbed
                // centre handle stays, so the caret handle keeps showing while it is dragged.
                if (handleType != HandleType.CENTER) {
                    handleType = HandleType.NONE;
                }
                updateHandleState(handleType == HandleType.CENTER);

                scrollToCursor(false);

                if (selectionListener != null && isEditable()) {
                    selectionListener.setCursorLine(selectX, selectY, renderer.getLineHeight());
                }
            }

            if (Logger.debugEnabled) {
                Logger.logElapsed("Touch View onSelectionChanged");
            }
        } else if (end > start) {
            CharPosition startPos = renderer.getCharPosition(this, start);
            CharPosition endPos = renderer.getCharPosition(this, end);
            // Returning early leaves the remembered offsets unchanged, so the same range is
            // processed again on the next callback.
            if (startPos == null || endPos == null) {
                //ignore if the position is not valid
                return;
            }

            startX = startPos.horizontal;
            startY = startPos.vertical;

            endX = endPos.horizontal;
            endY = endPos.vertical;

            startSelection();

            scrollToCursor(false);
        }

        // Remembered only after processing, so a caret whose position lookup returned null is
        // still marked as handled.
        lastSelectionStart = start;
        lastSelectionEnd = end;
        layoutChanged = false;

        notifyImeSelection();
    }

    public void setSelectionListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    boolean isTouchOnHandle(float x, float y) {
        HandleType type = handleAt(x, y);
        return type != HandleType.NONE;
    }

    /**
     * Rounds the touch point and tests the rectangles from the last onDraw in the order middle,
     * left, right; the first match wins where they overlap.
     */
    HandleType handleAt(float x, float y) {
        int ix = Math.round(x);
        int iy = Math.round(y);

        if (middleHandleBounds.contains(ix, iy)) {
            return HandleType.CENTER;
        }

        if (leftHandleBounds.contains((ix), iy)) {
            return HandleType.LEFT;
        }

        if (rightHandleBounds.contains(ix, iy)) {
            return HandleType.RIGHT;
        }

        return HandleType.NONE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The renderer turns the default width and height into the measured size.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        Point pt = renderer.measureContent(this, width, height);
        setMeasuredDimension(pt.x, pt.y);
    }

    boolean handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The line comes from y alone; the word is then found by x within that line.
        int line = renderer.getLineAtY(this, y);

        // A touch selects the word under the point; the handle corners are set before
        // setSelectionRange so onRange can see them.
        WordBounds word = renderer.getWordAt(this, line, x);
        if (word == null) {
            return false;
        }

        // Both corners use the line top because a word lies on a single line.
        float top = renderer.getLineTop(this, line);
        startX = word.left;
        startY = top;

        endX = word.right;
        endY = top;

        setSelectionRange(word.startOffset, word.endOffset);

        return true;
    }

    /**
     * The support action mode is started only from an AppCompatActivity and only if none is open;
     * editable text also opens the keyboard then. Each call requests focus, hides the caret handle
     * and passes both corners to the listener.
     */
    private void startSelection() {
        if (getContext() instanceof AppCompatActivity && actionMode == null) {
            ActionModeCallback actionCallback = new ActionModeCallback(this);
            actionMode = ((AppCompatActivity) getContext()).startSupportActionMode(actionCallback);

            if (isEditable()) {
                notifyViewClicked(inputMethodManager);

                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(TextSelectionView.this, 0, resultReceiver);
                }
            }
        }

        requestFocus();

        updateHandleState(false);

        if (selectionListener != null) {
            selectionListener
                    .setSelection(startX, startY, endX, endY, renderer.getLineHeight());
        }
    }

    final boolean hasActionMode() {
        return actionMode != null;
    }

    void setHideHandles(boolean hide) {
        // Redraw so onDraw applies the new flag at once.
        hideHandles = hide;
        invalidate();
    }

    public void setCursor(int offset) {
        setSelectionRange(offset, offset);
    }

    public void setSelectionRange(int selectionStart, int selectionEnd) {
        // Reversed offsets and offsets outside the text are ignored. Following the Selection
        // convention, the start span carries SPAN_INTERMEDIATE to mark the update incomplete until
        // the end span is set.
        if (text == null || selectionStart < 0 || selectionEnd < 0 || selectionEnd < selectionStart
                || selectionEnd > text.length()) {
            return;
        }

        text.setSpan(Selection.SELECTION_START, selectionStart, selectionStart,
                Spannable.SPAN_POINT_POINT | Spannable.SPAN_INTERMEDIATE);
        text.setSpan(Selection.SELECTION_END, selectionEnd, selectionEnd,
                Spannable.SPAN_POINT_POINT);
    }

    public void updateSelectionRange(int selectionStart, int selectionEnd) {
        int oldStart = Selection.getSelectionStart(text);
        int oldEnd = Selection.getSelectionEnd(text);

        // Unlike setSelectionRange this returns early when the range is already set, and it marks
        // both spans intermediate.
        if (oldStart == selectionStart && oldEnd == selectionEnd) {
            return;
        }

        if (text == null || selectionStart < 0 || selectionEnd < 0 || selectionEnd < selectionStart
                || selectionEnd > text.length()) {
            return;
        }

        text.setSpan(Selection.SELECTION_START, selectionStart, selectionStart,
                Spannable.SPAN_POINT_POINT | Spannable.SPAN_INTERMEDIATE);
        text.setSpan(Selection.SELECTION_END, selectionEnd, selectionEnd,
                Spannable.SPAN_POINT_POINT | Spannable.SPAN_INTERMEDIATE);
    }

    final void notifyImeSelection() {
        // Sends the current selection and composing region to the input method, except while a
        // batch edit is open.
        if (inputMethodManager != null && text != null && batchEditDepth <= 0) {
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);

            int candidatesStart = InputConnectionImpl.getComposingSpanStart(text);
            int candidatesEnd = InputConnectionImpl.getComposingSpanEnd(text);

            inputMethodManager
                    .updateSelection(TextSelectionView.this, selectionStart, selectionEnd,
                            candidatesStart, candidatesEnd);
        }
    }

    public void moveCursorTo(int line) {
        if (text != null) {
            try {
                // Places the caret after the line's leading indentation; any exception from the
                // lookup is shown to the user as an error instead of propagating.
                int lineStartOffset = text.getLineStart(line) + getIndentLength(
                        text.getLineText(line));
                setCursor(lineStartOffset);
            } catch (Exception e) {
                FileUtils.showError(getContext(), R.string.operation_failed, e, true);
            }
        }
    }

    void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
        // Drag state resets even when no action mode is open.
        dragMode = DragMode.NONE;
    }

    public boolean canPaste() {
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        // True only when there is a selection (or caret) and the clipboard has content.
        return start >= 0 && end >= 0 && ClipboardUtil.hasContent(getContext());
    }

    /**
     * Runs one ID_ action on the current selection and returns true for a known id; an unknown id,
     * missing text or a logged exception gives false. Cut and copy with an empty range still end
     * the action mode.
     */
    boolean performAction(int id) {
        if (text == null) {
            return false;
        }

        try {
            switch (id) {
                case ID_SELECT_ALL:
                    setSelectionRange(0, text.length());
                    return true;
                case ID_CUT: {
                    int start = Selection.getSelectionStart(text);
                    int end = Selection.getSelectionEnd(text);
                    if (start != end) {
                        ClipboardUtil.copy(getContext(), text.getTextRange(start, end));
                        // Replacing the range with empty text deletes the selection after it has
                        // been copied.
                        text.replace(start, end, "", 0, 0);
                    }
                    finishActionMode();
                    return true;
                }
                case ID_COPY: {
                    int start = Selection.getSelectionStart(text);
                    int end = Selection.getSelectionEnd(text);
                    if (start != end) {
                        ClipboardUtil.copy(getContext(), text.getTextRange(start, end));
                    }
                    finishActionMode();
                    return true;
                }
                case ID_PASTE: {
                    int start = Selection.getSelectionStart(text);
                    int end = Selection.getSelectionEnd(text);
                    CharSequence clip = ClipboardUtil.paste(getContext());
                    // Replaces the selection, or inserts at the caret when start equals end.
                    text.replace(start, end, clip, 0, clip.length());
                    return true;
                }
                case ID_SHARE:
                    int start = Selection.getSelectionStart(text);
                    int end = Selection.getSelectionEnd(text);
                    if (start != end) {
                        try {
                            String previewText = text.getTextRange(start, end);

                            // Sharing needs an Activity context to start the chooser; with any
                            // other context nothing is shown.
                            if (getContext() instanceof Activity) {
                                Activity activity = (Activity) getContext();
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, previewText);
                                activity.startActivity(Intent.createChooser(intent,
                                        activity.getText(R.string.share_via)));
                            }
                        } catch (Throwable e) {
                            // Reports the throwable's cause when it has one, otherwise the
                            // throwable itself.
                            FileUtils.showError(getContext(), R.string.operation_failed,
                                    e.getCause() != null ? e.getCause() : e, true);
                        }
                    }
                    return true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return false;
    }
}

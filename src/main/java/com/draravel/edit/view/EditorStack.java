/*
 * Hosts several open documents in one vertical view: a tab strip, a 1 dp divider and a frame that
 * stacks one text editor per document, with only the active editor visible. The list of document
 * handles, the frame's children and the tabs are kept in the same order, so one index addresses
 * all three, and activeIndex picks the shown one. Opening goes through showFile, which either
 * switches to an existing tab or loads the file, directly for a document without a source or
 * through OpenFileTask otherwise. Close, exit and autosave read each editor's command stack for
 * unsaved edits, and the caret offset of each sourced document is stored in and restored from a
 * database store.
 */
package com.draravel.edit.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.SaveCallback;
import unnamed.Logger;
import unnamed.FileUtils;
import unnamed.DatabaseHelper;
import unnamed.SelectOffsetStore;
import unnamed.UnsavedChangesDialog;
import unnamed.AttrRes;
import unnamed.DimenResources;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.DocumentHandle;
import unnamed.FileChangedListener;
import unnamed.SpanText;
import unnamed.ThemeUtils;
import unnamed.OpenFilesTask;
import unnamed.OpenFileTask;
import unnamed.KeepEditsListener;
import unnamed.ReloadFileListener;
import unnamed.ContinueClickListener;
import unnamed.SaveAllClickListener;
import unnamed.AutoSaveTask;
import unnamed.EditorChangeListener;
import unnamed.OnTabClickListener;

/**
 * Implements OnTabClickListener so that a tap on a tab switches the visible editor.
 */
public class EditorStack extends LinearLayout implements OnTabClickListener {

    /**
     * Screen density used to scale the tab bar height from dp to pixels.
     */
    private final float density;

    /**
     * On tablets the tab bar stays visible; on other devices it is shown only while more than one
     * tab is open.
     */
    private final boolean tabletLayout;
    private TabScrollView tabBar;
    private FrameLayout editorContainer;

    private View divider;

    private FileChangedListener fileChangedListener;
    /**
     * Index shared by fileSources, the editor frame's children and the tabs; -1 means nothing has
     * been added yet, which makes addFile always create a new editor.
     */
    private int activeIndex = -1;

    // contains all opened files, use the order as the editors order
    private final List<DocumentHandle> fileSources = new ArrayList<>();
    /**
     * Pending autosave runnables posted on this view, one per document; an entry must be cancelled
     * with removeCallbacks before it is dropped, or it still fires later.
     */
    private final Map<DocumentHandle, AutoSaveTask> autoSaveTasks = new HashMap<>();

    private boolean autoSaveEnabled = false;
    /**
     * Autosave delay in milliseconds; 60000 is 60 seconds.
     */
    private long autoSaveInterval = 60000;

    /**
     * Current editor settings, kept so that editors created later in addFile start with the same
     * values.
     */
    private boolean editable = true;
    private boolean autoCap = false;
    private String imeBehavior = "OFF";

    public EditorStack(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        this.density = metric.density;
        this.tabletLayout = FileUtils.isTablet(context.getResources().getConfiguration());

        initViews(context);
        loadPreferences(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setWillNotDraw(true);

        // create the tab bar
        this.tabBar = new TabScrollView(context);
        // Height is 40 dp rounded to pixels, e.g. density 1.5 gives 60 px.
        this.tabBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(40 * density)));
        this.tabBar.setTextColor(ThemeUtils.resolveAttrData(getContext(), AttrRes.textColor));
        this.tabBar.setTextSize(getResources().getDimension(DimenResources.fontSize16));
        this.tabBar.setDividerColor(ThemeUtils.resolveAttrData(getContext(), AttrRes.dividerColor));
        this.tabBar.setIndicatorColor(ThemeUtils.resolveAttrData(getContext(), AttrRes.colorAccent));
        this.tabBar.setOnTabClickListener(this);

        // Non-tablet layouts start with the tab bar hidden; addFile shows it once a second tab
        // exists.
        if (!tabletLayout) {
            tabBar.setVisibility(GONE);
        }
        addView(tabBar);

        this.divider = new View(getContext());
        this.divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ThemeUtils.dpToPxInt(getResources(), 1)));
        this.divider.setBackgroundColor(ThemeUtils.resolveAttrData(getContext(), AttrRes.dividerColor));
        // The divider only appears on non-tablet layouts with the splitter setting on, and is
        // hidden again whenever the tab bar is shown.
        this.divider.setVisibility(!tabletLayout && ThemeUtils.isSplitterEnabled(getContext()) ? VISIBLE : GONE);
        addView(this.divider);


        this.editorContainer = new FrameLayout(context);
        this.editorContainer.setWillNotDraw(true);
        // Height 0 with weight 1 lets the editor frame take all space left below the tab bar and
        // divider.
        this.editorContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addView(this.editorContainer);
    }

    private void loadPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.autoSaveEnabled = preferences.getBoolean("autoSave", false);
        try {
            // The preference holds seconds as a string, so "90" becomes 90000 ms; a non-numeric
            // value falls back to 60 seconds.
            this.autoSaveInterval = 1000 * Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("autoSaveInterval", "60"));
        } catch (Throwable e) {
            this.autoSaveInterval = 60 * 1000;
        }
    }

    public EditorStack(Context context) {
        this(context, null);
    }

    /**
     * Matches open documents with equals; a match only switches tabs, otherwise the file is loaded
     * with replaceCurrent set, so it may take over an untouched untitled editor.
     */
    public void showFile(DocumentHandle file) {
        for (int i = 0; i < fileSources.size(); i++) {
            if (file.equals(fileSources.get(i))) {
                setActiveEditor(i);
                return;
            }
        }
        loadFile(file, true);
    }

    /**
     * Passes the list, charset and callback to OpenFilesTask and runs it with
     * FileUtils.executeTask; the work happens in that task.
     */
    public void saveFiles(List<DocumentHandle> files, String charset, SaveCallback callback) {
        OpenFilesTask task = new OpenFilesTask(this, getContext(), charset, true, files, callback);
        FileUtils.executeTask(task, new Void[0]);
    }

    /**
     * Static accessors let helper classes reach private state; getFileList hands out the live
     * list, so changes to it change the stack.
     */
    public static DocumentHandle fileAt(EditorStack stack, int index) {
        return stack.getFileAt(index);
    }

    public static List<DocumentHandle> getFileList(EditorStack stack) {
        return stack.fileSources;
    }

    public static void notifyFileChanged(EditorStack stack, DocumentHandle file) {
        stack.notifyListener(file);
    }

    public static void openFileWithText(EditorStack stack, DocumentHandle file, SpanText text, boolean replaceCurrent) {
        stack.addFile(file, text, replaceCurrent);
    }

    public static void openFileWithState(EditorStack stack, DocumentHandle file, boolean replaceCurrent) {
        stack.loadFile(file, replaceCurrent);
    }

    public static TabScrollView getTabBar(EditorStack stack) {
        return stack.tabBar;
    }

    public static boolean isAutoSaveEnabled(EditorStack stack) {
        return stack.autoSaveEnabled;
    }

    public static Map<DocumentHandle, AutoSaveTask> getAutoSaveTasks(EditorStack stack) {
        return stack.autoSaveTasks;
    }

    public static long getAutoSaveInterval(EditorStack stack) {
        return stack.autoSaveInterval;
    }

    private void loadFile(DocumentHandle file, boolean replaceCurrent) {
        // A document without a source opens at once with empty text and takes the default encoding
        // preference unless it is "autoDetect"; sourced files are read by OpenFileTask.
        if (!file.hasSource()) {
            // create empty file
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String defaultEncoding = preferences.getString("defaultEncoding", "autoDetect");
            if (!"autoDetect".equals(defaultEncoding)) {
                file.setEncoding(defaultEncoding);
            }
            this.addFile(file, new SpanText(), replaceCurrent);
        } else {
            OpenFileTask task = new OpenFileTask(this, getContext(), true, file, replaceCurrent);
            FileUtils.executeTask(task, new Void[0]);
        }
    }

    /**
     * Dirty state comes from the editor's command stack; an index with no editor yields false.
     */
    public boolean hasUnsavedChanges(int index) {
        TextEditor editor = getEditorAt(index);
        return editor != null ? editor.getCommandStack().isDirty() : false;
    }

    /**
     * replace the editor at index with a new file content
     */
    private void replaceFile(int index, DocumentHandle file, SpanText text) {
        TextEditor editor = (TextEditor) this.editorContainer.getChildAt(index);
        editor.setText(text);
        editor.setCommandStackListener(new EditorChangeListener(this, file));
        this.tabBar.getTab(index).setText(file.getName());

        DocumentHandle old = fileSources.get(index);
        if (old != null && autoSaveTasks.containsKey(old)) {
            AutoSaveTask task = autoSaveTasks.get(old);
            if (task != null) {
                this.removeCallbacks(task);
            }
            autoSaveTasks.remove(old);
        }

        this.fileSources.set(index, file);
        if (activeIndex == index) {
            notifyListener(file);
        }
    }

    private void addFile(DocumentHandle file, SpanText text, boolean replaceCurrent) {
        // A new editor is made when nothing is open, or when replaceCurrent is set and either the
        // active document is not an untouched untitled one or the new file has no source.
        // Otherwise the active editor is reused, e.g. a clean blank untitled tab is replaced when
        // a file from storage is opened.
        if (activeIndex < 0 || (replaceCurrent && (!isUnmodified(activeIndex) || !file.hasSource()))) {
            TextEditor editor = new TextEditor(getContext());
            this.editorContainer.addView(editor);

            if (activeIndex >= 0) {
                this.editorContainer.getChildAt(activeIndex).setVisibility(GONE);
            }
            // The editor was appended last, so its child index equals the position the handle gets
            // in fileSources below.
            activeIndex = this.editorContainer.indexOfChild(editor);
            editor.setVisibility(VISIBLE);

            this.tabBar.addTab(file.getName());
            this.tabBar.setSelection(activeIndex);
            // Two or more tabs on a non-tablet layout show the tab bar and hide the divider.
            if (this.tabBar.getTabCount() > 1 && !tabletLayout) {
                this.tabBar.setVisibility(VISIBLE);
                this.divider.setVisibility(GONE);
            }

            editor.setText(text);
            editor.setCommandStackListener(new EditorChangeListener(this, file));
            editor.setEditable(editable);
            editor.setImeBehavior(imeBehavior);
            editor.setAutoCap(autoCap);
            // The handle is added after the editor and tab so all three stay aligned at the same
            // index.
            this.fileSources.add(file);
            notifyListener(file);
        } else {
            replaceFile(activeIndex, file, text);
        }

        // Runs for both the new-editor and the replace path, so a reopened file gets its stored
        // caret offset back.
        restoreSelection(file, this.getActiveEditor());
    }


    public List<DocumentHandle> getFileSources() {
        return this.fileSources;
    }

    /**
     * True only for a clean document that has no source, or for an index outside the list.
     */
    public boolean isUnmodified(int index) {
        if (hasUnsavedChanges(index)) {
            return false;
        } else {
            if (index < this.fileSources.size() && index >= 0) {
                return !fileSources.get(index).hasSource();
            } else {
                return true;
            }
        }
    }

    @Override
    public void onTabClick(int index) {
        if (activeIndex != index) {
            setActiveEditor(index);
        }
    }

    private void setActiveEditor(int activeIndex) {
        // The old index is hidden only if it still names a child, since after a removal it can be
        // out of range.
        if (this.activeIndex >= 0 && this.activeIndex < editorContainer.getChildCount()) {
            this.editorContainer.getChildAt(this.activeIndex).setVisibility(GONE);
        }

        this.activeIndex = activeIndex;
        this.tabBar.setSelection(this.activeIndex);

        View child = this.editorContainer.getChildAt(this.activeIndex);
        child.setVisibility(VISIBLE);
        child.requestFocus();

        notifyListener(getActiveFile());
        // Switching tabs also checks whether the newly active file changed on disk.
        checkFileChanged();
    }


    /**
     * With one document open the stack is never emptied: the document is replaced by a new blank
     * untitled one; with more, its editor, tab and handle are removed at the same index and the
     * first tab becomes active.
     */
    public void closeActiveFile() {
        if (activeIndex >= 0) {
            // save selection first
            saveActiveSelection();

            // will leave one file
            int count = fileSources.size();
            if (count == 1) {
                DocumentHandle file = new DocumentHandle(this.getContext());
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                String defaultEncoding = preferences.getString("defaultEncoding", "autoDetect");
                if (!"autoDetect".equals(defaultEncoding)) {
                    file.setEncoding(defaultEncoding);
                }
                replaceFile(0, file, new SpanText());
            } else if (count >= 2) {
                TextEditor editor = this.getEditorAt(activeIndex);
                if (editor != null) {
                    editor.setCommandStackListener(null); // release reference
                }

                DocumentHandle doc = getFileAt(activeIndex);
                // Cancels any pending autosave so it does not run for a closed document.
                if (doc != null && autoSaveTasks.containsKey(doc)) {
                    AutoSaveTask task = autoSaveTasks.get(doc);
                    if (task != null) {
                        removeCallbacks(task);
                        autoSaveTasks.remove(doc);
                    }
                }

                // Removing view, tab and handle at the same index keeps the three aligned.
                this.editorContainer.removeViewAt(activeIndex);
                this.tabBar.removeTab(activeIndex);
                this.fileSources.remove(activeIndex);

                // Back to a single tab on a non-tablet layout hides the tab bar and restores the
                // divider if the splitter is on.
                if (this.tabBar.getTabCount() <= 1 && !tabletLayout) {
                    this.tabBar.setVisibility(GONE);
                    this.divider.setVisibility(ThemeUtils.isSplitterEnabled(getContext()) ? VISIBLE : GONE);
                }

                setActiveEditor(0);
            }
        }
    }

    /**
     * Closes the active file. With unsaved changes a dialog first offers cancel, close without
     * saving, or save and then close.
     */
    public void confirmClose() {
        // The close callback acts only on a true result; the cancel button has a null listener and
        // just dismisses.
        SaveCallback close = new SaveCallback() {
            @Override
            public void accept(boolean result) {
                if (result) {
                    closeActiveFile();
                }
            }
        };
        if (!hasUnsavedChanges(activeIndex)) {
            close.accept(true);
        } else {
            UnsavedChangesDialog dialog = new UnsavedChangesDialog(getContext(), Collections.singletonList(getActiveFile().getName()));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getText(StringRes.cancel), (DialogInterface.OnClickListener) null);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getContext().getText(StringRes.close), new ContinueClickListener(this, close));
            // Both the neutral and the positive button get the close callback; the positive one
            // also gets a list holding only the active index.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getText(StringRes.save), new SaveAllClickListener(this, close, Collections.singletonList(activeIndex)));
            dialog.show();
        }
    }

    public TextEditor getActiveEditor() {
        return this.getEditorAt(activeIndex);
    }

    public DocumentHandle getActiveFile() {
        return getFileAt(activeIndex);
    }

    /**
     * Returns null outside the list, e.g. for -1 when nothing is open.
     */
    private DocumentHandle getFileAt(int index) {
        if (index >= 0 && index < fileSources.size()) {
            return fileSources.get(index);
        }
        return null;
    }

    public TextEditor getEditorAt(int index) {
        // Every child added to the frame is a TextEditor, so the cast holds for any in-range
        // index.
        return index >= 0 && index < editorContainer.getChildCount() ? (TextEditor) editorContainer.getChildAt(index) : null;
    }

    public int indexOfFile(DocumentHandle file) {
        return this.fileSources.indexOf(file);
    }

    public boolean isTabBarVisible() {
        return this.tabBar.getVisibility() == VISIBLE;
    }

    public void setFileChangedListener(FileChangedListener listener) {
        fileChangedListener = listener;
    }

    private void notifyListener(DocumentHandle file) {
        // Ignored when no listener is set or the file is null, e.g. when nothing is active.
        if (fileChangedListener != null && file != null) {
            fileChangedListener.onFileChanged(file);
        }
    }

    public void checkFileChanged() {
        final DocumentHandle activeFile = getActiveFile();
        // When the active file is no longer up to date, asks whether to reload it or keep the
        // edits.
        if (activeFile != null && !activeFile.isUpToDate()) {
            View title = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_title, null);
            TextView titleView = (TextView) title.findViewById(ViewIds.name);
            titleView.setText(StringRes.file_changed);

            String msg = MessageFormat.format(getContext().getString(StringRes.out_of_date), activeFile.getName());
            AlertDialog dialog = new AlertDialog.Builder(this.getContext()).setCustomTitle(title).setMessage(msg).setPositiveButton(StringRes.yes, new ReloadFileListener(this, activeFile)).setNegativeButton(StringRes.no, new KeepEditsListener(this, activeFile)).create();
            // Exceptions from show are swallowed so a failed dialog does not break tab switching.
            try {
                dialog.show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * True if any document has a source or any untitled editor holds text; false only when every
     * document is untitled and empty, regardless of dirty state.
     */
    public boolean hasChanges() {
        for (int i = 0, size = fileSources.size(); i < size; i++) {
            DocumentHandle doc = fileSources.get(i);
            if (doc.hasSource()) {
                return true;
            } else {
                TextEditor editor = getEditorAt(i);
                if (editor != null && editor.getText() != null && editor.getText().length() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void confirmExit(SaveCallback saveCallback, SaveCallback exitCallback) {
        // check if there are files that can be saved
        List<Integer> saveList = new ArrayList<>();
        // check the current file first
        TextEditor editor = getActiveEditor();
        if (editor != null && editor.getCommandStack().isDirty()) {
            saveList.add(activeIndex);
        }

        // check the remaining files
        for (int i = fileSources.size() - 1; i >= 0; --i) {
            if (i == activeIndex) {
                continue;
            }

            editor = getEditorAt(i);
            if (editor != null && editor.getCommandStack().isDirty()) {
                saveList.add(i);
            }
        }

        // With nothing dirty exitCallback runs at once; saveCallback is only reached through the
        // dialog buttons.
        if (saveList.isEmpty()) {
            if (exitCallback != null) {
                exitCallback.accept(true);
            }
        } else {
            // some files are not saved, show confirm dialog first
            List<String> names = new ArrayList<>();
            for (int i : saveList) {
                DocumentHandle doc = fileSources.get(i);
                names.add(doc.getName());
            }

            UnsavedChangesDialog dialog = new UnsavedChangesDialog(getContext(), names);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getText(StringRes.cancel), (DialogInterface.OnClickListener) null);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getContext().getText(StringRes.exit), new ContinueClickListener(this, saveCallback));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getText(StringRes.save), new SaveAllClickListener(this, saveCallback, saveList));

            try {
                dialog.show();
            } catch (Throwable e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Walks indices up to the document count and fetches each editor, skipping any index without
     * one.
     */
    public void setGutterVisible(boolean visible) {
        for (int i = 0, size = fileSources.size(); i < size; i++) {
            final TextEditor editor = getEditorAt(i);
            if (editor != null) {
                editor.setGutterVisible(visible);
            }
        }
    }

    public void setEditable(boolean editable) {
        // An unchanged value skips the loop; the stored value is also applied by addFile to
        // editors made later.
        if (editable != this.editable) {
            this.editable = editable;
            for (int i = 0, size = fileSources.size(); i < size; i++) {
                final TextEditor editor = getEditorAt(i);
                if (editor != null) {
                    editor.setEditable(editable);
                }
            }
        }
    }

    public void setImeBehavior(String imeBehavior) {
        // A null value is ignored and leaves the current behaviour in place.
        if (imeBehavior != null && !imeBehavior.equals(this.imeBehavior)) {
            this.imeBehavior = imeBehavior;
            for (int i = 0, size = fileSources.size(); i < size; i++) {
                final TextEditor editor = getEditorAt(i);
                if (editor != null) {
                    editor.setImeBehavior(imeBehavior);
                }
            }
        }
    }

    public void setAutoCap(boolean autoCap) {
        if (autoCap != this.autoCap) {
            this.autoCap = autoCap;
            for (int i = 0, size = fileSources.size(); i < size; i++) {
                final TextEditor editor = getEditorAt(i);
                if (editor != null) {
                    editor.setAutoCap(autoCap);
                }
            }
        }
    }

    public void refreshEditors() {
        // Iterates the frame's children directly rather than the document list.
        for (int i = 0, size = this.editorContainer.getChildCount(); i < size; i++) {
            TextEditor editor = (TextEditor) this.editorContainer.getChildAt(i);
            editor.applyTheme(true);
        }
    }

    public void applyLineWrap() {
        // Reads the lineWrap preference, false when unset, and applies it to every editor.
        boolean fixWrap = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("lineWrap", false);
        for (int i = 0, size = this.editorContainer.getChildCount(); i < size; i++) {
            TextEditor editor = (TextEditor) this.editorContainer.getChildAt(i);
            editor.setWordWrap(fixWrap, true);
        }
    }

    /**
     * Rereads the preferences, then either reschedules every existing entry with the new interval,
     * replacing its task, or cancels all tasks and clears the map; no entries are created for
     * documents that lack one.
     */
    public void restartAutoSave() {
        this.loadPreferences(this.getContext());

        if (autoSaveEnabled) {
            Set<Map.Entry<DocumentHandle, AutoSaveTask>> items = autoSaveTasks.entrySet();
            for (Map.Entry<DocumentHandle, AutoSaveTask> item : items) {
                DocumentHandle file = item.getKey();
                AutoSaveTask task = item.getValue();
                if (task != null) {
                    this.removeCallbacks(task);
                }
                task = new AutoSaveTask(this, file);
                this.postDelayed(task, autoSaveInterval);
                autoSaveTasks.put(file, task);
            }
        } else {
            for (AutoSaveTask task : autoSaveTasks.values()) {
                if (task != null) {
                    this.removeCallbacks(task);
                }
            }
            autoSaveTasks.clear();
        }
    }

    /**
     * Stores the selection end of each sourced document; untitled ones are skipped. Any failure is
     * logged and the helper is closed in finally.
     */
    public void saveAllSelections() {
        DatabaseHelper helper = null;
        try {
            helper = new DatabaseHelper(getContext());
            SelectOffsetStore store = new SelectOffsetStore(helper);
            for (int i = 0; i < fileSources.size(); i++) {
                DocumentHandle file = fileSources.get(i);
                if (file.hasSource()) {
                    TextEditor editor = getEditorAt(i);
                    store.saveOffset(file, Selection.getSelectionEnd(editor.getText()));
                }
            }
        } catch (Throwable t) {
            Logger.logException(t);
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
    }

    /**
     * Same as saveAllSelections, but only for the active document and only when it has a source
     * and an editor.
     */
    private void saveActiveSelection() {
        DatabaseHelper helper = null;
        try {
            helper = new DatabaseHelper(getContext());
            SelectOffsetStore store = new SelectOffsetStore(helper);
            DocumentHandle file = getActiveFile();

            if (file != null && file.hasSource()) {
                TextEditor editor = getActiveEditor();
                if (editor != null) {
                    store.saveOffset(file, Selection.getSelectionEnd(editor.getText()));
                }
            }
        } catch (Throwable t) {
            Logger.logException(t);
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
    }

    /**
     * Offsets of zero or less leave the caret where it is; otherwise the editor takes focus and
     * the cursor moves to the stored offset.
     */
    private void restoreSelection(DocumentHandle file, TextEditor editor) {
        if (file == null || editor == null)
            return;

        DatabaseHelper helper = null;
        try {
            helper = new DatabaseHelper(getContext());
            SelectOffsetStore store = new SelectOffsetStore(helper);

            int off = store.loadOffset(file);
            if (off > 0) {
                editor.requestFocus();
                editor.moveCursor(off, !editor.isWrapping());
            }
        } catch (Throwable t) {
            Logger.logException(t);
        } finally {
            if (helper != null) {
                helper.close();
            }
        }

    }
}

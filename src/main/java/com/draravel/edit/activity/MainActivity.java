package com.draravel.edit.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
import android.text.Selection;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.draravel.edit.dialog.SaveAsDialog;
import com.draravel.edit.view.EditorStack;
import com.draravel.edit.view.TextEditor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccessRequest;
import unnamed.AccessRequester;
import unnamed.AdController;
import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.AppTracker;
import unnamed.DatabaseHelper;
import unnamed.DefaultAppConfig;
import unnamed.DocumentHandle;
import unnamed.FileChangedListener;
import unnamed.FileIo;
import unnamed.GrantAccessDialog;
import unnamed.LayoutIds;
import unnamed.LocalFileEntry;
import unnamed.Logger;
import unnamed.MenuHelper;
import unnamed.RecentFiles;
import unnamed.PreviewModeCallback;
import unnamed.SaveCallback;
import unnamed.SpanText;
import unnamed.SuggestionPrefs;
import unnamed.SymbolBar;
import unnamed.SymbolListener;
import unnamed.ThemedActivity;
import unnamed.UriResolver;
import unnamed.ViewIds;

/**
 * The editor screen: the stack of open files under the File, Edit and More menus. An empty
 * document opens at start; a file handed to the app (view or edit) takes its place.
 */
public class MainActivity extends ThemedActivity implements AccessRequester, FileChangedListener, SymbolListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final int REQUEST_OPEN = 1;
    private static final int REQUEST_ACCESS = 2;

    private EditorStack editorStack;
    private LinearLayout mainLayout;
    private DatabaseHelper databaseHelper;
    private MenuHelper menuHelper;
    private AdController adController;
    private AppConfig appConfig;
    private ActionMode mode;
    private AccessRequest accessRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.main);

        mainLayout = (LinearLayout) findViewById(ViewIds.main);
        editorStack = (EditorStack) findViewById(ViewIds.editor);
        editorStack.setFileChangedListener(this);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editorStack.setEditable(!preferences.getBoolean("readOnly", false));
        SymbolBar symbolBar = new SymbolBar();
        symbolBar.addSymbolButtons(this, (LinearLayout) findViewById(ViewIds.accessory_content));
        symbolBar.setListener(this);
        updateAccessoryView();
        editorStack.setImeBehavior(preferences.getString("imeBehavior", SuggestionPrefs.getSuggestionState(preferences)));
        editorStack.setAutoCap(preferences.getBoolean("autoCap", false));
        preferences.registerOnSharedPreferenceChangeListener(this);

        databaseHelper = new DatabaseHelper(this);
        menuHelper = new MenuHelper(this);

        adController = new AdManager();
        adController.loadAd(this);
        appConfig = new DefaultAppConfig();
        appConfig.attach(this, mainLayout);

        // An empty document opens first; a file handed to the app takes its place once it loads.
        Intent intent = getIntent();
        openDocument(new DocumentHandle(this));
        if (intent.getData() != null) {
            openDocument(new DocumentHandle(this, intent));
        }
        resumeSession();

        AppTracker.checkRatePrompt(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuHelper.populateMenu(menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        appConfig.resume();
        editorStack.checkFileChanged();
    }

    @Override
    protected void onPause() {
        appConfig.pause();
        if (isFinishing()) {
            saveSession();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        appConfig.destroy();
        databaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adController.onConfigurationChanged(this, newConfig);
        appConfig.onConfigurationChanged(newConfig, mainLayout);
    }

    @Override
    public void onBackPressed() {
        TextEditor editor = editorStack.getActiveEditor();
        // With backKeyUndo, Back undoes the last edit while there is one.
        if (editor != null && editor.isEditable() && editor.getCommandStack().canUndo()
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("backKeyUndo", false)) {
            editor.getCommandStack().undo();
        } else {
            exit();
        }
    }

    /**
     * A setting changed on the settings screen reaches the open editors.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if ("lineWrap".equals(key)) {
            editorStack.applyLineWrap();
        } else if ("lineNumbers".equals(key)) {
            editorStack.setGutterVisible(sp.getBoolean("lineNumbers", true));
        } else if ("fontType".equals(key) || "fontPath".equals(key) || "fontSize".equals(key) || "lineSpacing".equals(key)) {
            editorStack.refreshEditors();
        } else if ("autoSave".equals(key) || "autoSaveInterval".equals(key)) {
            editorStack.restartAutoSave();
        } else if ("imeBehavior".equals(key)) {
            editorStack.setImeBehavior(sp.getString("imeBehavior", SuggestionPrefs.getSuggestionState(sp)));
        } else if ("autoCap".equals(key)) {
            editorStack.setAutoCap(sp.getBoolean("autoCap", false));
        } else if ("accessoryView".equals(key)) {
            updateAccessoryView();
        }
    }

    /**
     * With resumeSession, the files open when the app last closed open again, each with its kept
     * unsaved text.
     */
    private void resumeSession() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String lastSession = preferences.getString("lastSession", null);
        if (preferences.getBoolean("resumeSession", false) && lastSession != null && getIntent().getData() == null) {
            List<DocumentHandle> files = new ArrayList<>();
            for (String uri : lastSession.split("\n")) {
                DocumentHandle file = new DocumentHandle(this, UriResolver.resolve(this, uri));
                File kept = keptText(files.size());
                file.setKeptTextPath(kept.exists() ? kept.getPath() : null);
                files.add(file);
            }
            editorStack.saveFiles(files, null, null);
        }
    }

    private void saveSession() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.getBoolean("resumeSession", false)) {
            StringBuilder uris = new StringBuilder();
            List<DocumentHandle> files = editorStack.getFileSources();
            int count = 0;
            for (int index = 0; index < files.size(); index++) {
                if (files.get(index).hasSource()) {
                    uris.append(uris.length() > 0 ? "\n" : "").append(files.get(index).getUri());
                    keepText(index, keptText(count++));
                }
            }
            preferences.edit().putString("lastSession", uris.length() > 0 ? uris.toString() : null).apply();
        }
    }

    /**
     * The private file that keeps the unsaved text of the session's file at index.
     */
    private File keptText(int index) {
        return new File(getFilesDir(), "session" + index);
    }

    /**
     * The text of a modified file, at index in the stack, is kept for the next start; an
     * unmodified one keeps none.
     */
    private void keepText(int index, File kept) {
        DocumentHandle file = editorStack.getFileSources().get(index);
        kept.delete();
        if (editorStack.hasUnsavedChanges(index)) {
            try {
                DocumentHandle copy = new DocumentHandle(this, new LocalFileEntry(kept));
                copy.setBom(file.getBom());
                FileIo.writeFile(this, copy, editorStack.getEditorAt(index).getText(), file.getEncoding());
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    public EditorStack getEditorStack() {
        return editorStack;
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public AdController getAdController() {
        return adController;
    }

    /**
     * Shows the document in a tab and records it in the recent list.
     */
    public void openDocument(DocumentHandle document) {
        editorStack.showFile(document);
        new RecentFiles(databaseHelper).addOrTouch(document.getUri());
    }

    @Override
    public void onFileChanged(DocumentHandle file) {
        ActionBar bar = getSupportActionBar();
        DocumentHandle active = editorStack.getActiveFile();
        if (bar != null && active != null) {
            bar.setTitle(active.getName());
            bar.setSubtitle(active.getDisplayUri());
        }
    }

    /**
     * The mode started last (recent files, preview, find) is kept so that releaseMode can end it.
     */
    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        mode = super.startSupportActionMode(callback);
        return mode;
    }

    public void releaseMode() {
        if (mode != null) {
            mode.finish();
            mode = null;
        }
    }

    /**
     * Shows the active document in the preview.
     */
    public void showPreview() {
        startSupportActionMode(new PreviewModeCallback(this));
    }

    public void updateAccessoryView() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean show = preferences.getBoolean("accessoryView", false) && !preferences.getBoolean("readOnly", false);
        findViewById(ViewIds.accessory_view).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A symbol bar button puts its text in at the caret of the active editor.
     */
    @Override
    public void onSymbolClick(String symbol) {
        TextEditor editor = editorStack.getActiveEditor();
        if (editor != null && editor.getText() != null) {
            SpanText text = editor.getText();
            text.replace(Selection.getSelectionStart(text), Selection.getSelectionEnd(text), symbol);
        }
    }

    /**
     * The file browser returns the picked file's path under the extra "path".
     */
    public void openFileBrowser() {
        startActivityForResult(new Intent().setClassName(this, "com.draravel.edit.activity.FileActivity"), REQUEST_OPEN);
    }

    /**
     * A document without a place to be written to goes to save as.
     */
    public void save() {
        DocumentHandle document = editorStack.getActiveFile();
        TextEditor editor = editorStack.getActiveEditor();
        if (document != null && editor != null) {
            if (document.hasSource()) {
                adController.showSaveAd(this, document, editor, null);
            } else {
                saveAs();
            }
        }
    }

    public void saveAs() {
        new SaveAsFileDialog().show(getFragmentManager(), "save as");
    }

    /**
     * Unsaved files are offered for saving first; then the exit dialog shows when its ad is ready,
     * else the screen closes.
     */
    public void exit() {
        SaveCallback exit = new SaveCallback() {
            @Override
            public void accept(boolean result) {
                if (result) {
                    if (adController.isAdReady()) {
                        adController.showExitDialog(MainActivity.this);
                    } else {
                        finish();
                    }
                }
            }
        };
        editorStack.confirmExit(exit, exit);
    }

    /**
     * Called by a writer thread: the request is answered in onActivityResult, or by the dialog's
     * cancel.
     */
    @Override
    public void requestAccess(AccessRequest request) {
        accessRequest = request;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new GrantAccessDialog(MainActivity.this, REQUEST_ACCESS).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN && resultCode == RESULT_OK && data != null) {
            openDocument(new DocumentHandle(this, UriResolver.resolve(this, data.getStringExtra("path"))));
        } else if (requestCode == REQUEST_ACCESS && accessRequest != null) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                getContentResolver().takePersistableUriPermission(data.getData(),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("extSdUri", data.getData().toString()).commit();
            } else {
                accessRequest.cancelled = true;
            }
            synchronized (accessRequest) {
                accessRequest.notify();
            }
        }
    }

    /**
     * Save as from the File menu: once written, the editor's text counts as saved and the file
     * joins the recent list.
     */
    public static class SaveAsFileDialog extends SaveAsDialog {

        @Override
        public void onSaveSuccess(Context context, File dest) {
            super.onSaveSuccess(context, dest);
            MainActivity activity = (MainActivity) context;
            DocumentHandle document = SaveAsDialog.getActiveFile(this);
            TextEditor editor = activity.getEditorStack().getEditorAt(activity.getEditorStack().indexOfFile(document));
            if (editor != null) {
                editor.getCommandStack().markSaved();
            }
            new RecentFiles(activity.getDatabaseHelper()).addOrTouch(document.getUri());
        }
    }
}

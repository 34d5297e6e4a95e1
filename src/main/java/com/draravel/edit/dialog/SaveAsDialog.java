/*
 * Lets the user pick a folder, local or remote as a CloudResource, and a file name, then saves the
 * editor's text there. The text and document come from setSources, or else lazily from
 * MainActivity's active editor. onStart reads the file filter setting, fills in the name and picks
 * a start folder: a remote document's own folder, then the last save path, then the storage root.
 * navigateTo records the folder, disables Save and starts a FileListTask, and updateOkButton
 * enables Save only for a usable name in a writable folder. saveFile sends remote folders through
 * the ad controller and local ones to LocalSaveAsTask.
 */
package com.draravel.edit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;

import java.io.File;
import java.util.Collections;

import unnamed.Shell;
import unnamed.FileUtils;
import unnamed.FileEntryAdapter;
import unnamed.SaveAsHomeClickListener;
import unnamed.SaveAsItemClickListener;
import unnamed.SaveAsNameWatcher;
import unnamed.SaveAsCancelListener;
import unnamed.SaveAsShowListener;
import unnamed.FileListTask;
import unnamed.LocalSaveAsTask;
import unnamed.DrawableRes;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.LocalFileEntry;
import unnamed.DocumentHandle;
import unnamed.CloudResource;
import unnamed.SpanText;
import unnamed.ThemeUtils;

/**
 * Abstract, so subclasses can override hooks such as onSaveCancelled.
 */
public abstract class SaveAsDialog extends DialogFragment {

    private FrameLayout frame;
    private View progressView;
    private ListView listView;

    private TextView titleView;
    /**
     * The folder the save will write into; set only by navigateTo and assumed non-null by
     * saveFile.
     */
    private CloudResource currentFolder;

    private FileEntryAdapter adapter;
    private EditText nameEdit;

    /**
     * Together with activeFile, filled by setSources or, when still null, by the resolve methods
     * from the activity's active editor.
     */
    private SpanText editorText;
    private DocumentHandle activeFile;

    /**
     * Read from preferences on every onStart, defaulting to true; isFileFilter exposes it.
     */
    private boolean fileFilter;

    public SaveAsDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // title
        View titleView = inflater.inflate(LayoutIds.path_title, null);
        this.titleView = (TextView) titleView.findViewById(ViewIds.title);
        this.titleView.setSelected(true);

        ImageView imageView = (ImageView) titleView.findViewById(ViewIds.homeImage);
        imageView.setImageResource(ThemeUtils.isLightTheme(getActivity()) ? DrawableRes.l_home : DrawableRes.d_home);

        View home = titleView.findViewById(ViewIds.homeBtn);
        home.setOnClickListener(new SaveAsHomeClickListener(this));

        // content
        View contentView = inflater.inflate(LayoutIds.save_as, null, false);

        frame = (FrameLayout) contentView.findViewById(ViewIds.frame);
        progressView = contentView.findViewById(ViewIds.progress);

        listView = (ListView) contentView.findViewById(ViewIds.listView);
        listView.setOnItemClickListener(new SaveAsItemClickListener(this));
        adapter = new FileEntryAdapter(getActivity(), LayoutIds.directory_entry, Collections.emptyList());
        listView.setAdapter(adapter);

        updateLayoutSize(getActivity().getResources().getConfiguration());

        nameEdit = (EditText) contentView.findViewById(ViewIds.name);

        nameEdit.setFocusable(false);
        nameEdit.addTextChangedListener(new SaveAsNameWatcher(this));

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .setCustomTitle(titleView)
                .setPositiveButton(StringRes.save, null).setNegativeButton(StringRes.cancel, new SaveAsCancelListener(this)).create();
        // The show listener gets the dialog, since its buttons exist only once it is shown.
        dialog.setOnShowListener(new SaveAsShowListener(this, dialog));

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    private void navigateTo(CloudResource dir) {
        if (dir != null) {
            currentFolder = dir;
            titleView.setText(dir.getUri());

            // update ok button
            if (getDialog() != null) {
                AlertDialog dialog = (AlertDialog) getDialog();
                Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                FileUtils.setButtonEnabled(btn, false);
            }

            FileUtils.executeTask(new FileListTask(this), new Void[0]);
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void onSaveCancelled() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // filter the files list?
        fileFilter = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("fileFilter", true);

        // update file name
        DocumentHandle activeFile = resolveActiveFile();
        // A name with no dot gets ".txt": "notes" becomes "notes.txt", while "a.md" and ".bashrc"
        // stay as they are.
        if (activeFile != null) {
            String fileName = activeFile.getName();

            if (fileName.contains(".")) {
                nameEdit.setText(fileName);
            } else {
                nameEdit.setText(String.format("%s.txt", fileName));
            }
        }

        // navigate path
        String lastPath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("lastSaveAsPath", null);
        // A remote document (one without a local path) starts in its own folder.
        CloudResource remoteFolder = activeFile != null && activeFile.hasSource() && activeFile.getLocalPath() == null
                ? activeFile.getSource().getParent() : null;
        // The remote folder wins over the saved path. The saved path is used only if it still
        // exists; otherwise the dialog falls back to the storage root.
        if (remoteFolder != null) {
            navigateTo(remoteFolder);
        } else if (lastPath != null) {
            File dir = new File(lastPath);
            if (dir.exists())
                navigateTo(new LocalFileEntry(dir));
            else
                resetToStorageRoot();
        } else {
            resetToStorageRoot();
        }
    }

    private void resetToStorageRoot() {
        navigateTo(new LocalFileEntry(Environment.getExternalStorageDirectory()));
    }

    /**
     * Must be called before the dialog starts for onStart to use this document; after that, the
     * resolve methods fall back only for values left null.
     */
    public void setSources(SpanText text, DocumentHandle file) {
        this.editorText = text;
        this.activeFile = file;
    }

    /**
     * Fetches the active file once and caches it. Without an activity it returns null and tries
     * again on the next call.
     */
    private DocumentHandle resolveActiveFile() {
        if (activeFile == null) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activeFile = activity.getEditorStack().getActiveFile();
            }
        }

        return activeFile;
    }

    /**
     * Same lazy caching as resolveActiveFile, and it stays null when there is no active editor.
     */
    private SpanText resolveEditorText() {
        if (editorText == null) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                TextEditor editor = activity.getEditorStack().getActiveEditor();
                if (editor != null) {
                    editorText = editor.getText();
                }
            }
        }

        return editorText;
    }

    private void updateLayoutSize(Configuration configuration) {
        int dp = FileUtils.getScreenHeightDp(configuration);
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int height;

        // Tablets leave 200 dp for the rest of the dialog, phones 180. For a phone in portrait
        // with dp=640, min(460, 345) gives 345; in landscape with dp=360, the height is 180.
        int offset = FileUtils.isTablet(configuration) ? 200 : 180;
        if (landscape)
            height = dp - offset;
        else
            height = Math.min(dp - offset, (int) (0.54 * dp));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getActivity().getResources().getDisplayMetrics()));

        frame.setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        updateLayoutSize(configuration);
    }

    private void updateOkButton() {
        boolean enable = false;

        // Saving needs a writable target folder unless root access has been acquired.
        if (currentFolder != null && (currentFolder.isWritable() || Shell.instance.isRoot())) {
            String fileName = nameEdit.getText().toString();
            enable = true;
            // A blank or all-space name keeps Save disabled.
            if (fileName.trim().length() == 0) {
                enable = false;
            } else {
                // Names are compared without regard to case, with the first match deciding. With
                // "Notes", an existing folder "notes" disables Save, while an existing file
                // "notes" enables it and allows overwriting.
                for (Object item : adapter.getItems()) {
                    CloudResource entry = (CloudResource) item;
                    if (fileName.equalsIgnoreCase(entry.getName())) {
                        enable = !entry.isFolder();
                        break;
                    }
                }
            }
        }


        // update the ok button
        Dialog dialog = getDialog();
        // No dialog means nothing to update; enable is still worked out but dropped.
        if (dialog != null) {
            Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            FileUtils.setButtonEnabled(button, enable);
        }
    }

    private void saveFile() {
        // Does nothing when the host is not a MainActivity.
        if (getActivity() instanceof MainActivity) {
            this.activeFile = resolveActiveFile();
            this.editorText = resolveEditorText();

            // Both values come from the resolve methods; if either is still missing, an error is
            // shown and nothing is written.
            if (editorText == null || activeFile == null) {
                FileUtils.showError(getActivity(), StringRes.error_saving, null, false);
                return;
            }

            // A folder that is not local is written through its CloudResource, with the save ad.
            if (currentFolder.getLocalPath() == null) {
                final MainActivity activity = (MainActivity) getActivity();
                // Finds the editor that shows activeFile by its index in the editor stack.
                TextEditor editor = activity.getEditorStack().getEditorAt(activity.getEditorStack().indexOfFile(activeFile));
                activity.getAdController().showSaveAsAd(activity, activeFile, editor, currentFolder.getUri(),
                        nameEdit.getText().toString(), result -> { if (result) onSaveSuccess(activity, null); });
                return;
            }

            // Local folders are written by LocalSaveAsTask, which gets this dialog to reach its
            // state.
            FileUtils.executeTask(new LocalSaveAsTask(this, getActivity(), false), new Void[0]);
        }
    }

    /**
     * Shows the save_success message through the same helper used for errors.
     */
    public void onSaveSuccess(Context context, File dest) {
        FileUtils.showError(context, StringRes.save_success, null, false);
        // A remote file has no local File: it is not scanned, and its folder is not kept as the
        // folder a local document's save as starts in.
        if (dest == null) {
            return;
        }
        FileUtils.scanMediaFile(context, dest);

        if (currentFolder != null && context != null) {
            // Stores the folder's URI under lastSaveAsPath; onStart later reads it back with new
            // File(lastPath).
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lastSaveAsPath", currentFolder.getUri()).apply();
        }
    }

    public void onSaveError(Context context, Throwable throwable) {
        // Passes the throwable and true, unlike the success message, which passes null and false.
        FileUtils.showError(context, StringRes.error_saving, throwable, true);
    }

    /**
     * Static accessors and wrappers that let code outside the class, given this dialog, read its
     * state and call its private methods.
     */
    public static EditText getNameEdit(SaveAsDialog dialog) {
        return dialog.nameEdit;
    }

    public static FileEntryAdapter getAdapter(SaveAsDialog dialog) {
        return dialog.adapter;
    }

    public static CloudResource getCurrentFolder(SaveAsDialog dialog) {
        return dialog.currentFolder;
    }

    public static DocumentHandle getActiveFile(SaveAsDialog dialog) {
        return dialog.activeFile;
    }

    public static SpanText getEditorText(SaveAsDialog dialog) {
        return dialog.editorText;
    }

    public static View getProgressView(SaveAsDialog dialog) {
        return dialog.progressView;
    }

    public static ListView getListView(SaveAsDialog dialog) {
        return dialog.listView;
    }

    public static boolean isFileFilter(SaveAsDialog dialog) {
        return dialog.fileFilter;
    }

    public static void invokeNavigateTo(SaveAsDialog dialog, CloudResource dir) {
        dialog.navigateTo(dir);
    }

    public static void invokeUpdateOkButton(SaveAsDialog dialog) {
        dialog.updateOkButton();
    }

    public static void invokeResetToStorageRoot(SaveAsDialog dialog) {
        dialog.resetToStorageRoot();
    }

    public static void invokeSaveFile(SaveAsDialog dialog) {
        dialog.saveFile();
    }
}

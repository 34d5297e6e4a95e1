/*
 * Lets the user browse folders, starting at the external storage root, and pick a font file whose
 * path is saved in the default shared preferences. onCreateDialog builds a title bar that shows
 * the current path and has a home button, plus a list whose adapter starts empty. onStart then
 * calls navigateTo, which clears the selection, records the folder, shows its path, disables the
 * Open button and starts a load task built with this dialog. The static methods at the end give
 * code outside the class access to the private fields and methods. selectFontFile stores the
 * choice and dismisses the dialog.
 */
package com.draravel.edit.dialog;

import android.app.Dialog;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;

import unnamed.FileUtils;
import unnamed.FileListAdapter;
import unnamed.FontHomeClickListener;
import unnamed.FontFileClickListener;
import unnamed.FontFileAdapter;
import unnamed.FontDialogShowListener;
import unnamed.FontFileLoadTask;
import unnamed.DrawableRes;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.ThemeUtils;

public class FontDialog extends DialogFragment {

    /**
     * Holds the list and progress views; updateLayoutSize sets its height in dp.
     */
    private FrameLayout frame;
    private View progressView;
    private ListView listView;

    private TextView titleView;
    /**
     * The folder last passed to navigateTo; getCurrentDir reads it.
     */
    private File currentDir;

    /**
     * Reset to null on every navigation, so a file chosen in one folder never carries over to the
     * next.
     */
    private File selectedFile;

    private FileListAdapter adapter;

    public FontDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // title
        View titleView = inflater.inflate(LayoutIds.path_title, null);
        this.titleView = (TextView) titleView.findViewById(ViewIds.title);
        this.titleView.setSelected(true);

        ImageView imageView = (ImageView) titleView.findViewById(ViewIds.homeImage);
        // Picks the light or dark home icon to match the current theme.
        imageView.setImageResource(ThemeUtils.isLightTheme(getActivity()) ? DrawableRes.l_home : DrawableRes.d_home);

        View home = titleView.findViewById(ViewIds.homeBtn);
        home.setOnClickListener(new FontHomeClickListener(this));

        // content
        View contentView = inflater.inflate(LayoutIds.directory, null, false);

        frame = (FrameLayout) contentView.findViewById(ViewIds.frame);
        progressView = contentView.findViewById(ViewIds.progress);

        listView = (ListView) contentView.findViewById(ViewIds.listView);
        listView.setOnItemClickListener(new FontFileClickListener(this));
        // Starts with an empty list; entries only appear after a FontFileLoadTask has run for a
        // folder.
        adapter = new FontFileAdapter(this, getActivity(), LayoutIds.directory_entry, Collections.emptyList());
        listView.setAdapter(adapter);

        // Sizes the list frame before the dialog is built, using the current orientation.
        updateLayoutSize(getActivity().getResources().getConfiguration());

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .setCustomTitle(titleView)
                .setPositiveButton(StringRes.open, null)
                .setNegativeButton(StringRes.cancel, null)
                .create();
        // The show listener gets the dialog itself, because an AlertDialog's buttons exist only
        // once it has been shown.
        dialog.setOnShowListener(new FontDialogShowListener(this, dialog));
        // Only the buttons close the dialog; a touch outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart has already shown the dialog, so the Open button exists when navigateTo
        // disables it. Because onStart runs on every start, browsing always restarts at the
        // storage root.
        resetToStorageRoot();
    }

    private void resetToStorageRoot() {
        navigateTo(Environment.getExternalStorageDirectory());
    }

    private void updateLayoutSize(Configuration configuration) {
        // Height in dp: landscape leaves 120 dp for title and buttons, and portrait takes the
        // smaller of that and 60% of the screen. For dp=640 in portrait, min(520, 384) gives 384;
        // for dp=360 in landscape, it gives 240.
        int dp = FileUtils.getScreenHeightDp(configuration);
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int height;
        if (landscape)
            height = dp - 120;
        else
            height = Math.min(dp - 120, (int) (0.6 * dp));

        // Full width; the dp height is converted to pixels with the display metrics.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getActivity().getResources().getDisplayMetrics()));

        frame.setLayoutParams(params);
    }

    private void navigateTo(File dir) {
        // A null folder is ignored and leaves the current state as it is.
        if (dir != null) {
            selectedFile = null;
            currentDir = dir;

            titleView.setText(dir.getPath());

            AlertDialog dialog = (AlertDialog) getDialog();
            Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Open starts disabled in each new folder, since selectedFile was just cleared.
            FileUtils.setButtonEnabled(btn, false);

            FileUtils.executeTask(new FontFileLoadTask(this), new Void[0]);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        updateLayoutSize(configuration);
    }

    /**
     * Stores the font as an external one with its path; apply writes the preferences in the
     * background, and then the dialog closes.
     */
    public void selectFontFile(File file) {
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putString("fontType", "FONT_EXTERNAL")
                .putString("fontPath", file.getPath())
                .apply();
        dismiss();
    }

    /**
     * These static methods wrap private members so that code outside the class, given a
     * FontDialog, can navigate, read and set the selection, and reach the views and adapter.
     */
    public static void invokeResetToStorageRoot(FontDialog dialog) {
        dialog.resetToStorageRoot();
    }

    public static void invokeNavigateTo(FontDialog dialog, File dir) {
        dialog.navigateTo(dir);
    }

    public static File getCurrentDir(FontDialog dialog) {
        return dialog.currentDir;
    }

    public static File getSelectedFile(FontDialog dialog) {
        return dialog.selectedFile;
    }

    public static void setSelectedFile(FontDialog dialog, File file) {
        dialog.selectedFile = file;
    }

    public static FileListAdapter getAdapter(FontDialog dialog) {
        return dialog.adapter;
    }

    public static ListView getListView(FontDialog dialog) {
        return dialog.listView;
    }

    public static View getProgressView(FontDialog dialog) {
        return dialog.progressView;
    }
}

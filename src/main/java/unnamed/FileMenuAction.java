/*
 * Builds the File submenu once: six anonymous MenuAction entries, each forwarding its click to
 * MainActivity or its editor stack, go into the inherited actions list that EditorMenu shows each
 * time the submenu opens. None overrides isEnabled, so each keeps MenuAction's own rule.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.activity.MainActivity;

/**
 * The File menu: open, recent files, save, save as, close and exit.
 */
public class FileMenuAction extends EditorMenu {

    public FileMenuAction(MainActivity activity) {
        super(activity, StringRes.file, DrawableRes.folder, 0);

        actions.add(new MenuAction(activity, StringRes.open, 0, 0) {
            @Override
            public void onClick(View view) {
                activity.openFileBrowser();
            }
        });
        actions.add(new MenuAction(activity, StringRes.recent, 0, 0) {
            @Override
            public void onClick(View view) {
                // Shows recent files through a support action mode driven by RecentModeCallback.
                activity.startSupportActionMode(new RecentModeCallback(activity));
            }
        });
        actions.add(new MenuAction(activity, StringRes.save, 0, 0) {
            @Override
            public void onClick(View view) {
                activity.save();
            }
        });
        actions.add(new MenuAction(activity, StringRes.save_as, 0, 0) {
            @Override
            public void onClick(View view) {
                activity.saveAs();
            }
        });
        actions.add(new MenuAction(activity, StringRes.close, 0, 0) {
            @Override
            public void onClick(View view) {
                // Closing is handed to the editor stack's confirmClose, not done by the activity.
                activity.getEditorStack().confirmClose();
            }
        });
        actions.add(new MenuAction(activity, StringRes.exit, 0, 0) {
            @Override
            public void onClick(View view) {
                activity.exit();
            }
        });
    }
}

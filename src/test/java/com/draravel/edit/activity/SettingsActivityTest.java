package com.draravel.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;

import com.draravel.edit.fragment.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import unnamed.DocumentHandle;
import unnamed.FileIo;
import unnamed.SpanText;
import unnamed.StringRes;
import unnamed.ThemeUtils;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private ActivityController<SettingsActivity> controller;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        prefs = PreferenceManager.getDefaultSharedPreferences(controller.get());
    }

    /** Runs the main looper until done says so (background tasks post their results to it). */
    private static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private SettingsFragment fragment() {
        return (SettingsFragment) controller.get().getFragmentManager().findFragmentById(ViewIds.settingsFragment);
    }

    /** Taps the row of the preference in the settings list. */
    private void click(Preference pref) {
        ListView list = (ListView) fragment().getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == pref) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row for " + pref);
    }

    private void click(String key) {
        click(fragment().findPreference(key));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item at index in the list that a choice preference shows. */
    private void choose(String key, int index) {
        click(key);
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, index, index);
    }

    @Test
    public void lineBreakGoesIntoTheNextSave() throws Exception {
        choose("lineBreak", 1);
        assertEquals("CRLF", prefs.getString("lineBreak", null));

        File file = File.createTempFile("text", ".txt");
        FileIo.writeFile(controller.get(), new DocumentHandle(controller.get(), Uri.fromFile(file)), new SpanText("a\nb"), "UTF-8");
        assertEquals("a\r\nb", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void themeRecreatesTheOpenScreens() {
        SettingsActivity before = controller.get();
        choose("theme", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before != controller.get());
        assertEquals("THEME_DARK", ThemeUtils.getThemeName(controller.get()));

        choose("theme", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("THEME_BLACK", ThemeUtils.getThemeName(controller.get()));
    }

    @Test
    public void fullScreenOnTheWindow() {
        click("fullScreen");
        assertTrue(prefs.getBoolean("fullScreen", false));
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        click("fullScreen");
        assertEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void fontSizeAndLineSpacingThroughTheSeekBar() {
        click(fragment().findPreference("fontSize"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(20 - 8);
        ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, prefs.getInt("fontSize", 0));
        assertEquals("20sp", fragment().findPreference("fontSize").getSummary());

        click(fragment().findPreference("lineSpacing"));
        dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(5);
        ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs.getInt("lineSpacing", 0));
    }

    @Test
    public void externalFontFileFromStorage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File font = new File(root, "Mono.ttf");
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf"), font.toPath());
        Files.write(new File(root, "notes.txt").toPath(), "not a font".getBytes(StandardCharsets.UTF_8));

        choose("fontType", 4);
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        settle(() -> list.getAdapter().getCount() > 1);
        assertEquals("the parent row and the font; the text file is not listed", 2, list.getAdapter().getCount());
        assertFalse(((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).isEnabled());

        list.performItemClick(null, 1, 1);
        ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("FONT_EXTERNAL", prefs.getString("fontType", null));
        assertEquals(font.getPath(), prefs.getString("fontPath", null));
        assertEquals("Mono.ttf", fragment().findPreference("fontType").getSummary());
    }

    @Test
    public void removeAdOpensTheStorePageInTheFreeVersion() {
        ListView list = (ListView) fragment().getView().findViewById(android.R.id.list);
        Preference removeAd = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference pref = (Preference) list.getAdapter().getItem(i);
            if (controller.get().getString(StringRes.remove_ad).equals(pref.getTitle())) {
                removeAd = pref;
            }
        }
        click(removeAd);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.notepad.pro1", intent.getDataString());
    }
}

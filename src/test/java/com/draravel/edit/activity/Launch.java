/*
 * Runs MainActivity once under Robolectric and reports what it shows. The "open" property decides
 * the intent. The main looper is then polled until the requested document has a source or about
 * two seconds pass. After that the title, tabs and editor text are printed, and the decor view is
 * drawn into a PNG. Every read goes through the activity and its EditorStack, so the looper has to
 * be idled first for posted work to reach them.
 */
package com.draravel.edit.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.draravel.edit.view.EditorStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.DocumentHandle;

/**
 * Starts the program in its host: mvn -B test -Dtest=Launch [-Dopen=some/file.txt] [-Dpng=out.png].
 * Not part of the normal test run (its name does not end in Test). It starts MainActivity through
 * its launcher intent, or with ACTION_VIEW on the file given, lets it settle, prints what the
 * screen holds and writes a picture of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        String open = System.getProperty("open");
        // getAbsoluteFile resolves a relative command-line path against the working directory
        // before it becomes a file: URI.
        Intent intent = open != null
                ? new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(open).getAbsoluteFile()))
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so its views exist before
        // anything is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        EditorStack stack = activity.getEditorStack();
        // Polls at most 100 times, 20 ms each. The loop stops at once when no file was asked for.
        // A timeout is not reported, so the output then shows whatever has loaded.
        for (int i = 0; i < 100 && open != null && !stack.getActiveFile().hasSource(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This last pause and idle let work posted after the source appears run before the screen
        // is read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getActionBar().getTitle()
                + (activity.getActionBar().getSubtitle() != null ? " (" + activity.getActionBar().getSubtitle() + ")" : ""));
        StringBuilder tabs = new StringBuilder();
        for (DocumentHandle file : stack.getFileSources()) {
            // Tabs are compared by identity, so only the active one is bracketed, as in "a.txt
            // [b.txt]".
            tabs.append(file == stack.getActiveFile() ? "[" + file.getName() + "] " : file.getName() + " ");
        }
        System.out.println("Tabs: " + tabs.toString().trim());
        String text = String.valueOf(stack.getActiveEditor().getText());
        // Text longer than 300 chars is cut to its first 300 plus "...".
        System.out.println("Text: " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));

        View window = activity.getWindow().getDecorView();
        int width = window.getWidth();
        int height = window.getHeight();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Without -Dpng the picture goes to target/screen.png, which is resolved to an absolute
        // path so the printed location is unambiguous.
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png + " (" + width + "x" + height + ")");
    }
}

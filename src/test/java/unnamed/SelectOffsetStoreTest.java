/*
 * Checks that SelectOffsetStore keeps one caret offset per file, found again through a new
 * DocumentHandle for the same file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectOffsetStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private DocumentHandle document(String name) {
        return new DocumentHandle(context, Uri.fromFile(new File(context.getFilesDir(), name)));
    }

    @Test
    public void caretOffsetIsKeptPerFileWhenPositive() {
        SelectOffsetStore store = new SelectOffsetStore(new DatabaseHelper(context));
        DocumentHandle a = document("it's.txt");
        DocumentHandle b = document("b.txt");

        // Later saves replace earlier ones: a ends at 30; saving 0 for b leaves 5, so zero is not
        // stored. A file never saved and an untitled handle with no file both load -1; the
        // apostrophe in "it's.txt" checks a name with a quote.
        store.saveOffset(a, 12);
        store.saveOffset(b, 5);
        store.saveOffset(a, 30);
        store.saveOffset(b, 0);
        assertEquals(30, store.loadOffset(document("it's.txt")));
        assertEquals(5, store.loadOffset(b));
        assertEquals(-1, store.loadOffset(document("c.txt")));

        DocumentHandle untitled = new DocumentHandle(context);
        store.saveOffset(untitled, 9);
        assertEquals(-1, store.loadOffset(untitled));
    }
}

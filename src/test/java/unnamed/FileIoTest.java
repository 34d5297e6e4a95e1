/*
 * Checks FileIo.readText and writeFile on DocumentHandles over temporary files: byte order marks,
 * charset detection, line-break conversion and the fallback to a root shell when the plain input
 * stream cannot be opened. document joins byte arrays into a new file so exact bytes, such as a
 * mark before encoded text, reach the disk, and unreadable wraps a file in an entry whose
 * openInputStream always throws. The last readText argument is true where the charset is to be
 * detected and false where the handle's set encoding is used.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileIoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    private static final String RUSSIAN = "Съешь же ещё этих мягких французских булок, да выпей чаю. "
            + "Широкая электрификация южных губерний даст мощный толчок подъёму сельского хозяйства.\n";

    private DocumentHandle document(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        File file = folder.newFile();
        Files.write(file.toPath(), out.toByteArray());
        return new DocumentHandle(context, new LocalFileEntry(file));
    }

    /**
     * Narrows each int to a byte, so values above 127 such as 0xEF can be listed without a cast
     * each.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void byteOrderMarkDecidesTheCharsetAndIsWrittenBack() throws Exception {
        DocumentHandle utf8 = document(bytes(0xEF, 0xBB, 0xBF), "héllo\n".getBytes("UTF-8"));
        // The EF BB BF mark selects UTF-8 and is kept on the handle, not in the text.
        assertEquals("héllo\n", FileIo.readText(utf8, null, true));
        assertEquals("UTF-8", utf8.getEncoding());
        assertArrayEquals(bytes(0xEF, 0xBB, 0xBF), utf8.getBom());

        DocumentHandle utf16 = document(bytes(0xFF, 0xFE), "hi ж".getBytes("UTF-16LE"));
        assertEquals("hi ж", FileIo.readText(utf16, null, true));
        assertEquals("UTF-16LE", utf16.getEncoding());

        // Writing in the handle's UTF-16LE puts the FF FE mark back ahead of the encoded text.
        FileIo.writeFile(context, utf16, new SpanText("hi ж"), utf16.getEncoding());
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(bytes(0xFF, 0xFE));
        expected.write("hi ж".getBytes("UTF-16LE"));
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(new File(utf16.getLocalPath()).toPath()));
    }

    @Test
    public void legacyCharsetIsDetectedOnlyWhenAsked() throws Exception {
        byte[] cp1251 = RUSSIAN.getBytes("windows-1251");

        DocumentHandle detected = document(cp1251);
        // Detection recovers the windows-1251 text, which has no mark, so getBom stays null.
        assertEquals(RUSSIAN, FileIo.readText(detected, null, true));
        assertNull(detected.getBom());

        DocumentHandle fixed = document(cp1251);
        fixed.setEncoding("ISO-8859-1");
        // With detection off, the set ISO-8859-1 decodes each byte as one char and stays the
        // handle's encoding.
        assertEquals(new String(cp1251, Charset.forName("ISO-8859-1")), FileIo.readText(fixed, null, false));
        assertEquals("ISO-8859-1", fixed.getEncoding());
    }

    @Test
    public void lineBreaksReadAsLfAndWrittenAsTheSettingSays() throws Exception {
        DocumentHandle doc = document("a\r\nb\rc\n".getBytes("UTF-8"));
        String text = FileIo.readText(doc, null, false);
        // Both CR LF and a lone CR become LF on reading.
        assertEquals("a\nb\nc\n", text);

        // longer than one 8192-char write segment
        StringBuilder longText = new StringBuilder();
        // The 6-character text is repeated 1667 times, 10002 chars, before the emoji goes in.
        while (longText.length() < 10000) {
            longText.append(text);
        }
        // At 8191 the high surrogate is the last char of the first 8192-char segment and the low
        // one the first char of the next.
        longText.insert(8191, "\uD83D\uDE00"); // a surrogate pair across the segments' border
        String[][] settings = {{"LF", "\n"}, {"CRLF", "\r\n"}, {"CR", "\r"}};
        for (String[] setting : settings) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lineBreak", setting[0]).commit();
            // Each pass overwrites the same file, and the expected bytes are the text with every
            // LF swapped for the setting's break.
            FileIo.writeFile(context, doc, new SpanText(longText.toString()), "UTF-8");
            assertEquals(longText.toString().replace("\n", setting[1]),
                    new String(Files.readAllBytes(new File(doc.getLocalPath()).toPath()), "UTF-8"));
        }
    }

    /** A file the app may not open directly; the root shell can still read it. */
    private DocumentHandle unreadable(File file) {
        // Only openInputStream is overridden, so the entry still carries the file's URI, which the
        // error message names.
        return new DocumentHandle(context, new LocalFileEntry(file) {
            @Override
            public InputStream openInputStream() throws FileNotFoundException {
                throw new FileNotFoundException(getUri() + ": Permission denied");
            }
        });
    }

    @Test
    public void failedPlainReadGoesThroughTheRootShell() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), RUSSIAN.getBytes("windows-1251"));
        DocumentHandle doc = unreadable(file);
        doc.setEncoding("windows-1251");
        // The plain read fails, so the text comes through the root shell, still decoded with the
        // handle's windows-1251.
        assertEquals(RUSSIAN, FileIo.readText(doc, null, false));

        Files.write(file.toPath(), "plain\ntext".getBytes("UTF-8"));
        doc.setEncoding("UTF-8");
        assertEquals("plain\ntext", FileIo.readText(doc, null, false));

        // a charset the shell's end marker can't be read in fails instead of waiting for it
        Files.write(file.toPath(), "wide".getBytes("UTF-16LE"));
        doc.setEncoding("UTF-16LE");
        // Runs on its own thread with a 10 second limit, so a read stuck waiting for the end
        // marker fails the test instead of hanging it.
        Future<String> wide = Executors.newSingleThreadExecutor().submit(() -> FileIo.readText(doc, null, false));
        try {
            wide.get(10, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            // The failure arrives wrapped by the Future, with FileNotFoundException as its cause.
            assertTrue(expected.getCause() instanceof FileNotFoundException);
        }

        // a failing cat is no content: the original error stands
        DocumentHandle missing = unreadable(new File(folder.getRoot(), "missing.txt"));
        missing.setEncoding("windows-1251");
        try {
            FileIo.readText(missing, null, false);
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}

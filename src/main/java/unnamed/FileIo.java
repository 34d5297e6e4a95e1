/*
 * Reads and writes editor documents as text. readText skips and records any byte order mark,
 * optionally detects the charset, and rejoins lines with \n. writeFile restores the BOM, converts
 * \n to the preferred line break and writes in 8192-char segments; when the direct write fails it
 * falls back to a root shell copy, or to a stored SAF tree URI for external SD card paths. saveAs
 * finds or creates a target in a CloudResource parent, writes there and then repoints the
 * document, and the shared lock coordinates the SAF access prompt with the writing thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.text.CharsetDetector;
import android.icu.text.CharsetMatch;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.provider.DocumentFile;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

public class FileIo {

    /**
     * Monitor and cancel flag for the SD card access prompt: writeViaSaf waits on it after calling
     * requestAccess, and a true cancelled flag ends the attempt.
     */
    public static final AccessRequest lock = new AccessRequest();

    /**
     * Closes each non-null argument in turn; an IOException from one does not stop the rest.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * Returns the whole text, or null when currentTask was cancelled mid-read; on read failures a
     * local file is read through the shell instead.
     */
    public static String readText(DocumentHandle document, AsyncTask currentTask, boolean checkEncoding) throws IOException {
        LineReader reader = null;
        StringBuilderWriter writer = null;
        InputStream input = null;

        try {
            // check and get BOM
            input = new BufferedInputStream(document.openInputStream(), 8192);
            String bomEncoding = detectBom(input, document);

            // A BOM takes precedence over statistical detection; if neither finds anything, the
            // document keeps its current encoding.
            if (checkEncoding) {
                if (bomEncoding != null) {
                    document.setEncoding(bomEncoding);
                } else {
                    String detectedEncoding = detectEncoding(input);
                    if (detectedEncoding != null) {
                        document.setEncoding(detectedEncoding);
                    }
                }
            }

            writer = new StringBuilderWriter();

            reader = new LineReader(new InputStreamReader(input, document.getEncoding()));

            String line = reader.readLine();
            if (line != null) {
                writer.write(line);
            }

            // Each line after the first is preceded by one \n, so line breaks come out as \n; the
            // cancel check runs once per line.
            while ((line = reader.readLine()) != null) {
                if (currentTask != null && currentTask.isCancelled()) {
                    break;
                }

                writer.write("\n");
                writer.write(line);
            }

            if (currentTask != null && currentTask.isCancelled()) {
                return null;
            }

            // If the last character read was CR or LF, one \n is appended, so text that ended in a
            // break keeps it.
            int lastChar = reader.getLastChar();

            if (lastChar == '\r' || lastChar == '\n') {
                writer.write("\n");
            }

            return writer.toString();
        } catch (IOException e) {
            // On a read error the local path is read through the shell, when it is
            // available; otherwise the original exception is rethrown.
            String localPath = document.getLocalPath();
            String content;
            if (localPath != null && Shell.instance.isRoot() && (content = Shell.readFile(localPath, document.getEncoding())) != null) {
                return content;
            } else {
                throw e;
            }
        } finally {
            // Only one of reader or input is closed: the raw stream is closed directly only when
            // the reader was never built.
            closeQuietly(reader == null ? input : reader);
            closeQuietly(writer);
        }
    }

    /**
     * An Uploadable source gets the whole content in memory; other sources are streamed. When
     * either path throws an IOException and a local path exists, a root shell copy is tried, or
     * without root a SAF write on permission errors; if those fail, the original exception is
     * rethrown.
     */
    public static void writeFile(Context context, DocumentHandle document, SpanText buffer, String encoding) throws IOException {
        String localPath = document.getLocalPath();
        OutputStream os = null;
        try {
            if (document.getSource() instanceof Uploadable) {
                Uploadable uploadable = (Uploadable) document.getSource();
                ByteBuilder byteBuilder = buildBytes(context, document, buffer, encoding);
                uploadable.upload(new ByteArrayInputStream(byteBuilder.getBytes(), 0, byteBuilder.size()), byteBuilder.size());
                if (context != null && localPath != null) {
                    FileUtils.scanMediaFile(context, new File(localPath));
                }
                return;
            }

            // Any failure while creating the file is ignored; opening the output stream below
            // reports real problems.
            if (localPath != null) {
                try {
                    // let's see if we can create a file first
                    File file = new File(localPath);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Throwable t) {
                    // ignored
                }
            }

            os = document.openOutputStream();

            // write BOM if needed
            byte[] bytes = document.getBom();
            if (bytes != null)
                os.write(bytes);

            writeContent(context, os, buffer, encoding);

            if (context != null && localPath != null) {
                FileUtils.scanMediaFile(context, new File(localPath));
            }
        } catch (IOException e) {
            // Root path: the content goes to a private temp file, which the shell copies over the
            // target.
            if (localPath != null && context != null && Shell.instance.isRoot()) {
                try {
                    if (writeViaShell(context, document, buffer, encoding)) {
                        FileUtils.scanMediaFile(context, new File(localPath));
                        return;
                    } else {
                        throw e;
                    }
                } catch (Throwable t) {
                    // The inner rethrow of e also lands here; comparing against e keeps that case
                    // from being logged as a shell error, and callers always see the original
                    // exception.
                    if (t != e) {
                        String message = "Error when write file by shell " + document.getLocalPath() + " with temp file: ";
                        Log.e("com.example.edit", message, t);
                        Logger.logException(new IllegalStateException(message, t));
                    }
                    throw e;
                }
            } else if (localPath != null) {
                // Without root, only permission-denied messages (EACCES) try the SAF route; other
                // errors fall through to the rethrow.
                String message = e.getMessage() == null ? null : e.getMessage().toLowerCase(Locale.ENGLISH);
                if (message != null && (message.contains("eacces") || message.contains("permission denied"))) {
                    if (writeViaSaf(context, document, buffer, encoding)) {
                        FileUtils.scanMediaFile(context, new File(localPath));
                        return;
                    } else {
                        throw e;
                    }
                }
            }

            throw e;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Names match case-insensitively, so a save-as to Notes.txt reuses an existing notes.txt. The
     * document's source switches to dest only after writeFile succeeds, so on failure it still
     * points at the old file.
     */
    public static CloudResource saveAs(Context context, DocumentHandle document, SpanText buffer, CloudResource parent, String fileName) throws IOException {
        if (context == null || document == null || buffer == null || parent == null || fileName == null) {
            throw new IOException("Augments are invalid when save as.");
        }

        CloudResource dest = null;

        List<CloudResource> children = parent.listFiles();
        if (children != null) {
            for (CloudResource file : children) {
                if (file.getName().equalsIgnoreCase(fileName)) {
                    dest = file;
                    break;
                }
            }
        }

        if (dest == null) { // try to create
            // The children are listed again to get the newly created entry as a CloudResource.
            createFile(context, parent, fileName);

            children = parent.listFiles();
            if (children != null) {
                for (CloudResource file : children) {
                    if (file.getName().equalsIgnoreCase(fileName)) {
                        dest = file;
                        break;
                    }
                }
            }
        }

        if (dest == null) {
            throw new IOException("File can not be created: " + fileName);
        }

        DocumentHandle destDoc = new DocumentHandle(context, dest);
        // Keeps the original's BOM and encoding in the new file.
        destDoc.setBom(document.getBom());
        destDoc.setEncoding(document.getEncoding());

        writeFile(context, destDoc, buffer, document.getEncoding());

        // set the current document with the new file
        document.setSource(dest);

        return dest;
    }

    /**
     * Writes through a DocumentFile tree URI stored under extSdUri, only for paths on the external
     * SD card when the context is an AccessRequester; returns false otherwise. API 21 is needed
     * for DocumentFile.fromTreeUri.
     */
    private static boolean writeViaSaf(Context context, DocumentHandle document, SpanText buffer, String encoding) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }

        OutputStream os = null;

        String localPath = document.getLocalPath();
        String extSdCard = FileUtils.getExternalPath(context);
        Boolean result = null;

        if (extSdCard != null && localPath != null && localPath.startsWith(extSdCard) && context instanceof AccessRequester) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

            do {
                try {
                    String desiredTreeUri = sharedPreferences.getString("extSdUri", null);
                    // Access is requested when no tree URI is stored yet or a previous pass
                    // failed; result is FALSE exactly after a failed pass, so each continue below
                    // leads back here.
                    if (desiredTreeUri == null || Boolean.FALSE.equals(result)) {
                        // we really need the authorization
                        lock.cancelled = false;
                        // Blocks this thread until something notifies lock after requestAccess; an
                        // interrupt also ends the wait.
                        synchronized (lock) {
                            ((AccessRequester) context).requestAccess(lock);

                            try {
                                lock.wait();
                            } catch (InterruptedException ignore) {
                            }
                        }

                        if (lock.cancelled) {
                            break;
                        }

                        desiredTreeUri = sharedPreferences.getString("extSdUri", null);
                    }

                    result = Boolean.FALSE;
                    if (desiredTreeUri == null) {
                        continue;
                    }

                    File sourceFile = new File(localPath);
                    // The parent folder's path below the SD root: with root /mnt/sd and file
                    // /mnt/sd/docs/a.txt this is /docs, which is resolved through the tree one
                    // folder at a time.
                    String partialPath = sourceFile.getParent().substring(extSdCard.length());

                    DocumentFile root = DocumentFile.fromTreeUri(context, Uri.parse(desiredTreeUri));
                    if (root == null)
                        continue;

                    DocumentFile targetParent = resolveDocFile(root, partialPath);
                    if (targetParent == null)
                        continue;

                    DocumentFile dest;
                    // An existing file is looked up by name; a new one is created under the same
                    // name with a generic binary MIME type.
                    if (sourceFile.exists()) {
                        dest = targetParent.findFile(sourceFile.getName());
                    } else {
                        dest = targetParent.createFile("application/octet-stream", sourceFile.getName());
                    }

                    if (dest == null)
                        continue;

                    os = context.getContentResolver().openOutputStream(dest.getUri());

                    byte[] bytes = document.getBom();
                    if (bytes != null)
                        os.write(bytes);

                    writeContent(context, os, buffer, encoding);

                    result = Boolean.TRUE;
                    break;
                } catch (Throwable t) {
                    // Any exception ends the loop with result still FALSE; os is closed after
                    // every pass.
                    Logger.logException(t);
                    break;
                } finally {
                    closeQuietly(os);
                }
            } while (true);
        }

        // A null result (no attempt made) and FALSE both mean failure.
        return Boolean.TRUE.equals(result);
    }

    /**
     * Writes the BOM and content to a private temp file, then asks the root shell to copy it over
     * localPath; the temp file is deleted whether or not the copy works, and the copy's result is
     * returned.
     */
    private static boolean writeViaShell(Context context, DocumentHandle document, SpanText buffer, String encoding) throws IOException {
        FileOutputStream os = null;
        String localPath = document.getLocalPath();

        try {
            os = context.openFileOutput("shell_save.temporary", Context.MODE_PRIVATE);

            // write BOM if needed
            byte[] bytes = document.getBom();
            if (bytes != null)
                os.write(bytes);

            writeContent(context, os, buffer, encoding);

            return Shell.instance.copyFile(context.getFileStreamPath("shell_save.temporary").getPath(), localPath);
        } finally {
            closeQuietly(os);
            try {
                context.deleteFile("shell_save.temporary");
            } catch (Throwable t) {
                Logger.logException(t);
            }
        }
    }

    /**
     * Writes the given BOM bytes and the buffer to a plain local path, creating the file if
     * needed; returns false instead of throwing, and logs only non-IO failures.
     */
    public static boolean writeBytes(Context context, String localPath, SpanText buffer, String encoding, byte[] bytes) {
        FileOutputStream os = null;
        try {
            File file = new File(localPath);
            if (!file.exists()) {
                file.createNewFile();
            }

            os = new FileOutputStream(file);

            // write BOM if needed
            if (bytes != null)
                os.write(bytes);

            writeContent(context, os, buffer, encoding);
        } catch (IOException e) {
            return false;
        } catch (Throwable t) {
            Logger.logException(t);
            return false;
        } finally {
            closeQuietly(os);
        }

        return true;
    }

    /**
     * Returns false for a null parent or empty name. A false result from the parent is turned into
     * an IOException so that it shares the fallback: on the external SD card an empty file is
     * written through SAF, which creates it; elsewhere the original exception is rethrown.
     */
    public static boolean createFile(Context context, CloudResource parent, String fileName) throws IOException {
        if (parent == null || TextUtils.isEmpty(fileName))
            return false;

        try {
            if (!parent.createFile(fileName)) {
                throw new IOException("File creation failed for " + fileName);
            }
        } catch (IOException e) {
            String parentPath = parent.getLocalPath();
            if (!TextUtils.isEmpty(parentPath)) {
                String extPath = FileUtils.getExternalPath(context);
                // this a sdcard file
                if (extPath != null && parentPath.startsWith(extPath)) {
                    DocumentHandle document = new DocumentHandle(context, new LocalFileEntry(new File(parentPath + "/" + fileName)));
                    SpanText buffer = new SpanText();
                    String encoding = "UTF-8";
                    if (!writeViaSaf(context, document, buffer, encoding)) {
                        throw e;
                    }
                } else {
                    throw e;
                }
            } else {
                throw e;
            }
        }

        return true;
    }

    /**
     * Encodes and writes 8192 chars at a time, so the whole text is never held as one String. The
     * loop runs only while more than a segment remains, and the tail of at most 8192 chars is
     * written last; 20000 chars without a surrogate at the cut go out as 8192, 8192, then 3616.
     */
    private static void writeContent(Context context, OutputStream os, SpanText buffer, String encoding) throws IOException {
        // write string segment by segment
        // replace LF
        String lineBreak = getLineBreak(context);

        int SEGMENT = 8192;

        char[] cbuf = new char[SEGMENT];
        int len = buffer.length();
        int offset = 0;

        while (offset + SEGMENT < len) {
            // A surrogate pair is never split: a segment ending in its high half stops one short.
            int count = Character.isHighSurrogate(buffer.charAt(offset + SEGMENT - 1)) ? SEGMENT - 1 : SEGMENT;
            buffer.getChars(offset, offset + count, cbuf, 0);
            String s = new String(cbuf, 0, count);

            // Each \n becomes the preferred break, so with CRLF a 10-char segment holding two \n
            // encodes 12 chars.
            if (lineBreak != null)
                s = s.replace("\n", lineBreak);

            os.write(s.getBytes(encoding));

            offset += count;
        }

        buffer.getChars(offset, len, cbuf, 0);
        String s = new String(cbuf, 0, len - offset);

        if (lineBreak != null)
            s = s.replace("\n", lineBreak);

        os.write(s.getBytes(encoding));
    }

    /**
     * Same segmenting and line-break conversion as writeContent, but collected in memory behind
     * the document's BOM, so the upload can be passed the exact size.
     */
    private static ByteBuilder buildBytes(Context context, DocumentHandle document, SpanText buffer, String encoding) throws UnsupportedEncodingException {
        // write string segment by segment
        // replace LF
        String lineBreak = getLineBreak(context);

        int SEGMENT = 8192;

        int len = buffer.length();
        if (len < 0) {
            len = 0;
        }

        ByteBuilder byteBuilder = new ByteBuilder(len);

        byte[] bytes = document.getBom();
        if (bytes != null)
            byteBuilder.append(bytes);

        char[] cbuf = new char[SEGMENT];
        int offset = 0;

        while (offset + SEGMENT < len) {
            int count = Character.isHighSurrogate(buffer.charAt(offset + SEGMENT - 1)) ? SEGMENT - 1 : SEGMENT;
            buffer.getChars(offset, offset + count, cbuf, 0);
            String s = new String(cbuf, 0, count);

            if (lineBreak != null)
                s = s.replace("\n", lineBreak);

            byteBuilder.append(s.getBytes(encoding));

            offset += count;
        }

        buffer.getChars(offset, len, cbuf, 0);
        String s = new String(cbuf, 0, len - offset);

        if (lineBreak != null)
            s = s.replace("\n", lineBreak);

        byteBuilder.append(s.getBytes(encoding));

        return byteBuilder;
    }

    /**
     * Returns null for LF, for an unknown setting or for a null context, meaning the \n in the
     * buffer is written unchanged.
     */
    private static String getLineBreak(Context context) {
        String lineBreak = null;

        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String lineFeed = preferences.getString("lineBreak", "LF");

            if (!"LF".equals(lineFeed)) {
                if ("CR".equals(lineFeed)) {
                    lineBreak = "\r";
                } else if ("CRLF".equals(lineFeed)) {
                    lineBreak = "\r\n";
                }
            }
        }
        return lineBreak;
    }

    /**
     * Walks path one segment per call: /docs/notes finds docs under dest, then notes under it. A
     * missing folder gives null, which the next call returns as is; an empty path returns dest
     * itself.
     */
    private static DocumentFile resolveDocFile(DocumentFile dest, String path) {
        if (dest == null || path == null)
            return null;

        if (path.startsWith("/")) {
            path = path.substring(1);
        }

        if (path.length() == 0) {
            return dest;
        }

        int index = path.indexOf("/");
        if (index == -1) {
            return dest.findFile(path);
        } else {
            return resolveDocFile(dest.findFile(path.substring(0, index)), path.substring(index));
        }
    }

    /**
     * Peeks up to four bytes and restores the position; on a match the BOM bytes are skipped and
     * stored on source, otherwise source's BOM is cleared. Unread positions stay zero, so an empty
     * file matches nothing.
     */
    private static String detectBom(InputStream input, DocumentHandle source) {
        String encoding = null;

        if (!input.markSupported()) {
            return null;
        }

        try {
            input.mark(4);
            byte[] bom = new byte[4];
            // read four bytes
            int read = input.read(bom, 0, bom.length);
            input.reset();

            int offset = 0;
            // UTF-32LE is tested before UTF-16LE because both start with FF FE; read == 4 keeps a
            // two-byte FF FE file, whose unread bytes are zero, from passing as UTF-32LE.
            if ((bom[0] == (byte) 0x00) && (bom[1] == (byte) 0x00) && (bom[2] == (byte) 0xFE) && (bom[3] == (byte) 0xFF)) {
                encoding = "UTF-32BE";
                offset = 4;
            } else if (read == 4 && (bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE) && (bom[2] == (byte) 0x00) && (bom[3] == (byte) 0x00)) {
                encoding = "UTF-32LE";
                offset = 4;
            } else if ((bom[0] == (byte) 0xEF) && (bom[1] == (byte) 0xBB) && (bom[2] == (byte) 0xBF)) {
                encoding = "UTF-8";
                offset = 3;
            } else if ((bom[0] == (byte) 0xFE) && (bom[1] == (byte) 0xFF)) {
                encoding = "UTF-16BE";
                offset = 2;
            } else if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE)) {
                encoding = "UTF-16LE";
                offset = 2;
            }

            // Skipping after the reset leaves the stream just past the BOM, so the decoder never
            // sees it.
            if (offset > 0) {
                byte[] output = new byte[offset];
                System.arraycopy(bom, 0, output, 0, offset);
                source.setBom(output);
                input.skip(offset);
            } else {
                source.setBom(null);
            }
        } catch (Throwable t) {
            Log.i("com.example.edit", "Error when detect BOM: " + t.getMessage());
            Logger.logException(t);
            encoding = null;
        }

        return encoding;
    }

    /**
     * Samples up to 8192 bytes without consuming them; read may return fewer, so it loops until
     * the buffer is full or the stream ends.
     */
    private static String detectEncoding(InputStream input) {
        if (!input.markSupported()) {
            return null;
        }

        try {
            input.mark(8192);
            int toRead = 8192, offset = 0;
            byte[] buffer = new byte[toRead];

            int size;
            while (toRead > 0 && (size = input.read(buffer, offset, toRead)) > 0) {
                toRead -= size;
                offset += size;
            }

            input.reset();

            if (offset == 0)
                return null;

            // resize the array to the actual size
            if (offset != buffer.length) {
                // The detector gets exactly the bytes read, so the unfilled zeros cannot sway it.
                byte[] temp = new byte[offset];
                System.arraycopy(buffer, 0, temp, 0, temp.length);
                buffer = temp;
            }

            CharsetDetector detector = new CharsetDetector();
            detector.setText(buffer);

            // ICU lists matches from most to least confident; the first one that EncodingList
            // supports wins, and null is returned when none does.
            CharsetMatch[] encodings = detector.detectAll();
            if (encodings != null) {
                for (CharsetMatch encoding : encodings) {
                    String name = encoding.getName();
                    if (EncodingList.isEncodingSupported(name)) {
                        return name;
                    }
                }
            }
        } catch (Throwable t) {
            Log.i("com.example.edit", "Error when detect encoding: " + t.getMessage());
            Logger.logException(t);
        }

        return null;
    }

}

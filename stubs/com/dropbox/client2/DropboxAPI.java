// Stand-in for the Dropbox v1 SDK's DropboxAPI. The account's files live in the folder
// <cloud.dir>/dropbox on this machine (system property cloud.dir, by default <java.io.tmpdir>/cloud);
// paths such as "/a/b.txt" are relative to it. The account's name is the local user's name.
package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each call maps its path to a local file through file() and builds the returned Entry from that
 * file with entry(); the session is only held and returned, never sent anywhere, and isDeleted is
 * never set.
 */
public class DropboxAPI<S> {

    private final S session;

    public DropboxAPI(S session) {
        this.session = session;
    }

    public S getSession() {
        return session;
    }

    public Account accountInfo() throws DropboxException {
        Account account = new Account();
        account.displayName = System.getProperty("user.name");
        return account;
    }

    /**
     * fileLimit, hash and rev are ignored and every child is listed, whereas the SDK fails when a
     * folder holds more than fileLimit entries.
     */
    public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev) throws DropboxException {
        File file = file(path);
        if (!file.exists()) {
            throw new DropboxException("Not found: " + path);
        }
        Entry entry = entry(path, file);
        if (list && file.isDirectory()) {
            entry.contents = new ArrayList<>();
            String dir = path.endsWith("/") ? path : path + "/";
            for (String name : file.list()) {
                entry.contents.add(entry(dir + name, new File(file, name)));
            }
        }
        return entry;
    }

    public InputStream getFileStream(String path, String rev) throws DropboxException {
        try {
            return new FileInputStream(file(path));
        } catch (IOException e) {
            throw new DropboxException(e);
        }
    }

    /** Writes a new file; an existing file of that path is kept as it is. */
    public Entry putFile(String path, InputStream is, long length, String parentRev, ProgressListener listener) throws DropboxException {
        File file = file(path);
        if (!file.exists()) {
            write(is, file);
        }
        return entry(path, file);
    }

    public UploadRequest putFileOverwriteRequest(final String path, final InputStream is, long length, ProgressListener listener) {
        return new UploadRequest() {
            @Override
            public Entry upload() throws DropboxException {
                write(is, file(path));
                return entry(path, file(path));
            }
        };
    }

    public ChunkedUploader getChunkedUploader(InputStream is, long length) {
        return new ChunkedUploader(is, length);
    }

    private static File file(String path) {
        File root = new File(System.getProperty("cloud.dir", new File(System.getProperty("java.io.tmpdir"), "cloud").getPath()), "dropbox");
        return new File(root, path);
    }

    private static void write(InputStream is, File file) throws DropboxException {
        try {
            Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new DropboxException(e);
        }
    }

    private static Entry entry(String path, File file) {
        Entry entry = new Entry();
        entry.path = path;
        entry.isDir = file.isDirectory();
        entry.bytes = file.isDirectory() ? 0 : file.length();
        entry.modified = RESTUtility.formatDate(new Date(file.lastModified()));
        return entry;
    }

    public static class Account {
        public String displayName;
    }

    public static class Entry {
        public String path;
        public String modified;
        public boolean isDir;
        public boolean isDeleted;
        public long bytes;
        public List<Entry> contents;

        public String fileName() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    public interface UploadRequest {
        Entry upload() throws DropboxException;
    }

    /** Collects the stream in chunks in a temporary file, which finish moves to its path. */
    public static class ChunkedUploader {
        private final InputStream in;
        private final long length;
        private long offset;
        private File part;

        ChunkedUploader(InputStream in, long length) {
            this.in = in;
            this.length = length;
        }

        public boolean isComplete() {
            return offset >= length;
        }

        /**
         * The listener is never called here, unlike the SDK's, which reports progress to it; each
         * call appends at most one 4 MiB chunk.
         */
        public void upload(ProgressListener listener) throws DropboxException, IOException {
            if (part == null) {
                part = File.createTempFile("dropbox", ".part");
            }
            byte[] buf = new byte[4 << 20];
            int count = in.read(buf, 0, (int) Math.min(buf.length, length - offset));
            if (count < 0) {
                throw new IOException("The stream ended before " + length + " bytes");
            }
            try (java.io.OutputStream out = new java.io.FileOutputStream(part, true)) {
                out.write(buf, 0, count);
            }
            offset += count;
        }

        public Entry finish(String path, String parentRev) throws DropboxException {
            try {
                Files.move(part.toPath(), file(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new DropboxException(e);
            }
            return entry(path, file(path));
        }
    }
}

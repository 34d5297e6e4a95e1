/*
 * Presents a java.io.File as a CloudResource, taking reads, writes, size, time and writability
 * straight from the file. Its URI, display path and local path are all the file's path string.
 * Breadcrumbs are built by splitting that string rather than by walking getParent.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalFileEntry implements CloudResource {

    private File file;

    public LocalFileEntry(File file) {
        this.file = file;
    }

    @Override
    public long getLastModified() {
        return file.lastModified();
    }

    @Override
    public boolean createFile(String name) throws IOException {
        File f = new File(file, name);
        // Returns false without error when a file with that name already exists.
        return f.createNewFile();
    }

    @Override
    public boolean isFolder() {
        return file.isDirectory();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getDisplayPath() {
        return getUri();
    }

    @Override
    public String getLocalPath() {
        // DocumentHandle relies on it being non-null to track modification times.
        return getUri();
    }

    @Override
    public String getUri() {
        return file.getPath();
    }

    @Override
    public CloudResource getParent() {
        File parent = file.getParentFile();
        // The file-system root, or a relative path of a single name, has no parent.
        if (parent != null) {
            return new LocalFileEntry(parent);
        } else {
            return null;
        }
    }

    @Override
    public long getSize() {
        return file.length();
    }

    @Override
    public boolean isWritable() {
        return file.canWrite();
    }

    @Override
    public List listFiles() {
        return ShellFile.listFiles(this);
    }

    @Override
    public InputStream openInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public OutputStream openOutputStream() throws FileNotFoundException {
        // FileOutputStream without append replaces the existing content.
        return new FileOutputStream(file);
    }

    @Override
    public String getNetworkName() {
        return "file";
    }

    @Override
    public List getBreadcrumbs() {
        return buildBreadcrumbs(this);
    }

    static List buildBreadcrumbs(CloudResource currentFile) {
        String uri = currentFile.getUri();
        List res = new ArrayList();
        if (uri.equals("/")) {
            res.add(new Breadcrumb("/", "/"));
        } else {
            // split drops trailing empty parts; for "/sdcard/a" the parts are "", "sdcard" and
            // "a", giving crumbs "/" to "/", "sdcard" to "/sdcard" and "a" to "/sdcard/a".
            String[] parts = uri.split("/");
            int len = parts.length;
            StringBuilder abs = new StringBuilder();
            for (int i = 0; i < len; i++) {
                String p = parts[i];
                if (i == 0 && p.length() == 0) {
                    res.add(new Breadcrumb("/", "/"));
                } else {
                    abs.append("/").append(p);
                    res.add(new Breadcrumb(p, abs.toString()));
                }
            }
        }
        return res;
    }

}

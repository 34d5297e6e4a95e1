package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Represents a resource in a cloud drive.
 */
public interface CloudResource {

    /**
     * Retrieve last-modified attribute of the resource.
     *
     * @return The last-modify timestamp.
     */
    long getLastModified();

    /**
     * Creates an empty file with the given name inside this resource; the result reports whether
     * the backend attempted it.
     */
    boolean createFile(String name) throws IOException;

    boolean isFolder();

    String getNetworkName();

    String getName();

    String getUri();

    /**
     * Get the display path. Should be like: "dropbox://myfolder/mydoc.txt". Should not include account
     * id in this path.
     *
     * @return The display path.
     */
    String getDisplayPath();

    List getBreadcrumbs();

    String getLocalPath();

    CloudResource getParent();

    long getSize();

    boolean isWritable();

    /**
     * Lists the direct children of this resource as further CloudResource instances.
     */
    List listFiles() throws IOException;

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;
}

/*
 * Represents one OneDrive item, addressed by a Live Connect resource id plus a slash-separated
 * display path, and calls the Live REST service through the LiveConnectClient from the provider.
 * listFiles fetches a folder's children and records the folder's path-to-id mapping in a static
 * cache shared by all instances. getParent and upload read that cache to find a parent id, so for
 * a file built from a bare path they work only after its parent folder has been listed. Reads go
 * through a direct content URL that carries the access token, writes go through upload, and
 * openOutputStream always fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.microsoft.live.LiveConnectClient;
import com.microsoft.live.LiveOperation;
import com.microsoft.live.LiveOperationException;
import com.microsoft.live.OverwriteOption;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneDriveFile implements Uploadable, CloudResource {
    public static String LIVE_URL = "https://apis.live.net";
    /**
     * Maps path + "_" + userId to a resource id, for example "/Docs_u1" to "folder.12". Only
     * listFiles fills it; getParent and upload read it. It is shared by every instance and
     * account.
     */
    private static Map resourceIdCache = new HashMap();
    @SuppressLint("SimpleDateFormat")
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Id of the containing folder. listFiles sets it directly on the children it builds; otherwise
     * it is looked up lazily from resourceIdCache and kept once found.
     */
    private String parentId;
    private SkyDriveClientProvider clientProvider;
    private String resourceId;
    private String path;
    private String name;
    private Boolean isFolderFlag;
    private Long lastModified;
    private Long size;

    /**
     * A null id means the drive root "me/skydrive", which is always a folder; any other id counts
     * as a folder only when it starts with "folder.". A null or empty path becomes "/".
     */
    public OneDriveFile(SkyDriveClientProvider clientProvider, String resourceId, String path) {
        this.clientProvider = clientProvider;
        if (resourceId == null) {
            this.resourceId = "me/skydrive";
            this.isFolderFlag = true;
        } else {
            this.resourceId = resourceId;
            isFolderFlag = resourceId.startsWith("folder.") || "me/skydrive".equals(resourceId);
        }
        this.path = TextUtils.isEmpty(path) ? "/" : path;

    }

    @Override
    public long getLastModified() {
        return lastModified == null ? 0 : lastModified;
    }

    @Override
    public boolean isFolder() {
        return isFolderFlag == null ? true : isFolderFlag;
    }

    @Override
    public String getNetworkName() {
        return "OneDrive";
    }

    @Override
    public String getName() {
        // Caches the text after the last slash: "/Docs/a.txt" gives "a.txt", and the root path "/"
        // gives "", which getBreadcrumbs shows as the drive icon.
        if (name == null) {
            int delim = path.lastIndexOf('/');
            if (delim >= 0) {
                name = path.substring(delim + 1);
            } else {
                name = path;
            }
        }
        return name;
    }

    @Override
    public String getUri() {
        StringBuilder sb = new StringBuilder();
        sb.append("onedrive://");
        OneDriveAccount account = clientProvider.getAccount();
        if (account != null) {
            sb.append(account.userId);
        }
        if (resourceId != null && !"me/skydrive".equals(resourceId)) {
            sb.append("%3A");
            sb.append(resourceId);
        }
        if (path.startsWith("/")) {
            sb.append(path);
        } else {
            sb.append("/").append(path);
        }
        return sb.toString();
    }

    @Override
    public String getDisplayPath() {
        return path.startsWith("/") ? "onedrive://" + path.substring(1)
                : "onedrive://" + path;
    }

    @Override
    public List getBreadcrumbs() {
        // Walks up through getParent and inserts each crumb at the front, so the list runs from
        // root to this item; entries with an empty or "/" name get the icon crumb. The walk stops
        // wherever a parent id is unknown, so the list can start below the root.
        List breadcrumbs = new ArrayList();
        for (CloudResource resource = this; resource != null; resource = resource.getParent()) {
            String name = resource.getName();
            if (TextUtils.isEmpty(name) || "/".equals(name)) {
                breadcrumbs.add(0, new IconBreadcrumb(DrawableRes.ic_onedrive_24dp,
                        resource.getUri()));
            } else {
                breadcrumbs.add(0, new Breadcrumb(name, resource.getUri()));
            }
        }
        return breadcrumbs;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public CloudResource getParent() {
        if ("me/skydrive".equals(resourceId)) {
            return null;
        }
        if (TextUtils.isEmpty(path) || "/".equals(path)) {
            return null;
        }
        OneDriveFile drives;
        int delim = path.lastIndexOf('/');
        if (delim >= 0) {
            // The parent path is everything before the last slash, with "" mapped to "/":
            // "/Docs/a.txt" gives "/Docs", and "/Docs" gives "/".
            String pp = path.substring(0, delim);
            if (pp.length() == 0) {
                pp = "/";
            }
            if (parentId == null && clientProvider.getAccount() != null) {
                parentId = (String) resourceIdCache.get(pp + "_" + clientProvider.getAccount().userId);
            }
            // With no known parent id no parent is returned, which ends the breadcrumb walk.
            drives = parentId == null ? null : new OneDriveFile(clientProvider, parentId, pp);
        } else {
            drives = null;
        }
        return drives;
    }

    @Override
    public long getSize() {
        return size == null ? 0 : size;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public List listFiles() throws IOException {
        // A missing id, account or client each raises IOException before any request is made.
        if (resourceId == null) {
            throw new IOException("Error when list files for OneDrive, resource id is null.");
        }
        OneDriveAccount account = clientProvider.getAccount();
        if (account == null) {
            throw new IOException("Error when list files for OneDrive, account is null.");
        }
        LiveConnectClient client = clientProvider.getClient();
        if (client == null) {
            throw new IOException("Error when list files for OneDrive, LiveConnectClient can not be initialized.");
        }
        // Recorded before the request, so children and later bare-path files under this folder can
        // find it as their parent. The entry stays even if the request fails.
        resourceIdCache.put(path + "_" + account.userId, resourceId);
        try {
            // Sends GET "<id>/files". An "error" object in the reply becomes an IOException
            // carrying "code: message".
            LiveOperation result = client.get(resourceId + "/files");
            JSONObject json = result.getResult();
            String errorMessage = getErrorMessage(json);
            if (errorMessage != null) {
                throw new IOException(errorMessage);
            }
            List fileList = new ArrayList();
            JSONArray jsonArray = json.optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                String id = obj.optString("id");
                String name = obj.optString("name");
                // Joins without doubling the slash: "/" and "Docs" give "/Docs", and "/Docs" and
                // "a.txt" give "/Docs/a.txt".
                String newPath = path + (path.endsWith("/") ? "" : "/") + name;
                OneDriveFile file = new OneDriveFile(clientProvider, id, newPath);
                file.name = name;
                file.resourceId = id;
                file.isFolderFlag = file.resourceId.startsWith("folder.")
                        || "me/skydrive".equals(file.resourceId);
                String lastModifyStr = obj.optString("updated_time");// ISO8601 format
                // optString gives "" for a missing field, which fails to parse, so a missing time
                // and a malformed one both end up as lastModified 0.
                try {
                    file.lastModified = dateFormat.parse(lastModifyStr).getTime();
                } catch (ParseException e) {
                    Logger.warn("Error when convert time " + lastModifyStr + " using ISO8601 format.");
                    file.lastModified = 0l;
                }
                // optLong yields 0 when "size" is absent.
                file.size = obj.optLong("size");
                if (resourceId != null) {
                    // Children get this folder's id directly, so their getParent and upload need
                    // no cache lookup.
                    file.parentId = resourceId;
                } else {
                    Object parentId = json.opt("parent_id");
                    file.parentId = parentId == null || parentId == JSONObject.NULL ?
                            null
                            : parentId.toString();
                }
                fileList.add(file);
            }
            return fileList;
        } catch (LiveOperationException e) {
            throw new IOException("Error when list files for OneDrive: ", e);
        }
    }

    private String getErrorMessage(JSONObject json) {
        // Returns null when the reply has no "error" key; otherwise it builds "code: message" from
        // the nested object.
        String errorMessage = null;
        if (json.has("error")) {
            JSONObject innerException = json.optJSONObject("error");
            String msg = innerException.optString("message");
            errorMessage = innerException.optString("code") + ": " + msg;
        }
        return errorMessage;
    }

    @Override
    public InputStream openInputStream() {
        // Fetches the content URL "<LIVE_URL>/v5.0/<id>/content?access_token=<token>" through
        // DriveUtils.openStream. Every failure, including the IOExceptions raised for a missing
        // client or id, leaves through rethrow unchanged, although the method declares no checked
        // exception.
        InputStream fileInput;
        try {
            LiveConnectClient client = clientProvider.getClient();
            if (client == null || resourceId == null) {
                throw new IOException(client == null ?
                        "LiveConnectClient can not be initialized."
                        : "Resource id is null.");
            }
            String contentUrl = MessageFormat.format(
                    LIVE_URL + "/v5.0/{0}/content?access_token={1}",
                    resourceId, client.getSession().getAccessToken());
            fileInput = DriveUtils.openStream(contentUrl, null);
        } catch (Throwable e) {
            throw rethrow(e);
        }
        return fileInput;
    }

    @Override
    public OutputStream openOutputStream() {
        // Content is sent through upload instead; this method always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean createFile(String name) throws IOException {
        // Uploads an empty stream named name into this id with DoNotOverwrite. It returns false
        // without a request when no client or id is available, and turns a service error into
        // IOException.
        try {
            LiveConnectClient lc = clientProvider.getClient();
            if (lc != null && resourceId != null) {
                LiveOperation lo = lc.upload(resourceId, name, 0,
                        new ByteArrayInputStream(new byte[0]), OverwriteOption.DoNotOverwrite);
                String errorMessage = getErrorMessage(lo.getResult());
                if (errorMessage != null) {
                    throw new IOException(errorMessage);
                }
                return true;
            }
            return false;
        } catch (LiveOperationException e) {
            throw new IOException("Error when create OneDrive file: " + name, e);
        }
    }

    @Override
    public void upload(InputStream in, int fileSize) throws IOException {
        // Resolves the parent id the same way getParent does. A root or empty path, or a parent
        // folder that was never listed, leaves it null, and the upload then fails.
        if (parentId == null && !TextUtils.isEmpty(path) && !"/".equals(path)) {
            int delim = path.lastIndexOf('/');
            if (delim >= 0) {
                String pp = path.substring(0, delim);
                if (pp.length() == 0) {
                    pp = "/";
                }
                if (clientProvider.getAccount() != null) {
                    parentId = (String) resourceIdCache.get(pp + "_" + clientProvider.getAccount().userId);
                }
            }
        }
        if (parentId == null) {
            throw new IOException("File " + getName() + " has not been uploaded to OneDrive. Parent resource id is null.");
        }
        LiveConnectClient client = clientProvider.getClient();
        if (client == null) {
            throw new IOException("File " + getName() + " has not been uploaded to OneDrive. LiveConnectClient can not be initialized.");
        }
        try {
            String targetId = parentId;
            String fileExt = FileUtils.getFileExtension(getName());
            // The MIME type comes from the extension: "photo.jpg" maps to an image type, so the
            // target becomes "<parentId>?downsize_photo_uploads=false".
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
            if (mime != null && mime.startsWith("image/")) {
                // this is required to avoid auto-resizing of pictures by the OneDrive connect service.
                targetId = parentId + "?downsize_photo_uploads=false";
            }
            // Overwrite replaces any file with the same name in the parent folder.
            LiveOperation result = client.upload(targetId, getName(), fileSize,
                    in, OverwriteOption.Overwrite);
            JSONObject uploadResult = result.getResult();
            String errorMessage = getErrorMessage(uploadResult);
            if (errorMessage != null) {
                throw new IOException(errorMessage);
            }
            if (uploadResult.optString("id") == null) {
                throw new IOException("File " + getName() + " has not been uploaded to OneDrive. No resourceId received.");
            }
        } catch (LiveOperationException e) {
            throw new IOException("File " + getName() + " has not been uploaded to OneDrive.", e);
        } catch (java.lang.OutOfMemoryError e) {
            // An OutOfMemoryError during upload is turned into an IOException after garbage
            // collection is requested.
            System.gc();
            throw new IOException("File " + getName() + " has not been uploaded to OneDrive. File size is too big that cause out of memory error.");
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as it is. Returning
        // RuntimeException lets callers write "throw rethrow(e)", which ends the path for the
        // compiler.
        throw (T) thrown;
    }
}

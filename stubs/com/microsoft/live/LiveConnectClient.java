// Stand-in for the Live SDK's LiveConnectClient. The signed-in account's files live in the folder
// <cloud.dir>/onedrive on this machine (system property cloud.dir, by default
// <java.io.tmpdir>/cloud); the account's id and name are the local user's name. Answers come in the
// Live REST shapes: "me" gives {id, name}, "<folder id>/files" gives {data: [{id, name,
// updated_time, size}]}, a failed call gives {error: {code, message}}. The root folder is
// "me/skydrive"; other ids are "folder." or "file." and the path below the root, Base64url-encoded.
// A file's content is fetched over HTTP from <base>/v5.0/<id>/content (served by unnamed.CloudServer).
package com.microsoft.live;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveConnectClient {

    private final LiveConnectSession session;

    public LiveConnectClient(LiveConnectSession session) {
        this.session = session;
    }

    public LiveConnectSession getSession() {
        return session;
    }

    /**
     * Serves only "me" and "<folder id>/files". Any other path, which the real client sends to the
     * service, gets request_url_invalid here.
     */
    public LiveOperation get(String path) throws LiveOperationException {
        try {
            if ("me".equals(path)) {
                String user = System.getProperty("user.name");
                // Gives only id and name, where the real service also sends fields such as
                // first_name.
                return new LiveOperation(new JSONObject().put("id", user).put("name", user));
            }
            File folder = path.endsWith("/files") ? file(path.substring(0, path.length() - "/files".length())) : null;
            if (folder == null || !folder.isDirectory()) {
                return error("request_url_invalid", "No folder at " + path);
            }
            String dir = relativePath(folder);
            JSONArray data = new JSONArray();
            for (String name : folder.list()) {
                data.put(item(dir + name, new File(folder, name)));
            }
            return new LiveOperation(new JSONObject().put("data", data));
        } catch (JSONException e) {
            throw new LiveOperationException("Error in answer to " + path, e);
        }
    }

    public LiveOperation upload(String path, String name, int size, InputStream in, OverwriteOption option) throws LiveOperationException {
        try {
            int query = path.indexOf('?');
            File folder = file(query < 0 ? path : path.substring(0, query));
            if (!folder.isDirectory()) {
                return error("resource_not_found", "No folder at " + path);
            }
            File file = new File(folder, name);
            if (file.exists() && option == OverwriteOption.DoNotOverwrite) {
                return error("resource_already_exists", name + " already exists");
            }
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new LiveOperation(item(relativePath(folder) + name, file));
        } catch (IOException | JSONException e) {
            throw new LiveOperationException("Error when uploading " + name, e);
        }
    }

    private static File root() {
        return new File(System.getProperty("cloud.dir", new File(System.getProperty("java.io.tmpdir"), "cloud").getPath()), "onedrive");
    }

    private static File file(String id) {
        if ("me/skydrive".equals(id)) {
            return root();
        }
        String path = new String(Base64.getUrlDecoder().decode(id.substring(id.indexOf('.') + 1)), StandardCharsets.UTF_8);
        return new File(root(), path);
    }

    /** The path below the root with a trailing "/", or "" for the root. */
    private static String relativePath(File folder) {
        String path = root().toURI().relativize(folder.toURI()).getPath();
        return path.isEmpty() || path.endsWith("/") ? path : path + "/";
    }

    private static JSONObject item(String path, File file) throws JSONException {
        String id = (file.isDirectory() ? "folder." : "file.")
                + Base64.getUrlEncoder().withoutPadding().encodeToString(path.getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("id", id).put("name", file.getName())
                .put("updated_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(file.lastModified())))
                .put("size", file.isDirectory() ? 0 : file.length());
    }

    private static LiveOperation error(String code, String message) throws JSONException {
        return new LiveOperation(new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
    }
}

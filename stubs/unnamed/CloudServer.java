// Stand-in for the Google Drive REST service (v2) and for the Live content download, serving the
// calls the code makes, on loopback, over the folders <dir>/drive and <dir>/onedrive:
//   GET  /drive/v2/about                            {name}: the user named by the Bearer token
//   GET  /drive/v2/files?q='<id>' in parents ...    {items: [...]}: the folder's children
//   GET  /drive/v2/files/<id>[?alt=media]           the item, or with alt=media its content
//   POST /drive/v2/files {title, parents: [{id}]}   a new empty file
//   PUT  /upload/drive/v2/files/<id>                the file's new content
//   GET  /v5.0/<id>/content                         a OneDrive file's content (ids as in LiveConnectClient)
// An item is {id, title, mimeType, fileSize, modifiedDate, downloadUrl}; the root folder's id is
// "root", other ids are the path below <dir>/drive, Base64url-encoded. The Drive calls need an
// Authorization header. Point GoogleDriveApi.API_URL and OneDriveFile.LIVE_URL at getUrl().
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler answers every path on a loopback port that the system picks, and getUrl gives its
 * base address.
 */
public class CloudServer {

    private final HttpServer server;
    private final File drive;
    private final File onedrive;

    public CloudServer(File dir) throws IOException {
        drive = new File(dir, "drive");
        onedrive = new File(dir, "onedrive");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (path.startsWith("/v5.0/") && path.endsWith("/content")) {
                String id = path.substring("/v5.0/".length(), path.length() - "/content".length());
                sendFile(exchange, new File(onedrive, decode(id.substring(id.indexOf('.') + 1))));
            } else if (auth == null || !auth.startsWith("Bearer ")) {
                // Any Bearer token is accepted without a check, unlike Drive, which rejects tokens
                // it did not issue.
                send(exchange, 401, "{\"error\":\"unauthorized\"}");
            } else if (path.equals("/drive/v2/about")) {
                // The name is the token's own text, not an account's name as Drive gives.
                send(exchange, 200, new JSONObject().put("name", auth.substring("Bearer ".length())).toString());
            } else if (path.equals("/drive/v2/files") && method.equals("GET")) {
                String q = param(exchange, "q");
                // Only the id between the first two quotes is read and the rest of the query is
                // ignored, unlike Drive, which applies every clause.
                File folder = file(q.substring(q.indexOf('\'') + 1, q.indexOf('\'', q.indexOf('\'') + 1)));
                JSONArray items = new JSONArray();
                for (File child : folder.listFiles()) {
                    items.put(item(exchange, child));
                }
                send(exchange, 200, new JSONObject().put("items", items).toString());
            } else if (path.equals("/drive/v2/files") && method.equals("POST")) {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                File file = new File(file(body.getJSONArray("parents").getJSONObject(0).getString("id")), body.getString("title"));
                // An existing file of that title is kept and returned, whereas Drive makes another
                // file with the same title.
                file.createNewFile();
                send(exchange, 200, item(exchange, file).toString());
            } else if (path.startsWith("/drive/v2/files/") && method.equals("GET")) {
                File file = file(path.substring("/drive/v2/files/".length()));
                if ("media".equals(param(exchange, "alt"))) {
                    sendFile(exchange, file);
                } else if (file.exists()) {
                    send(exchange, 200, item(exchange, file).toString());
                } else {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                }
            } else if (path.startsWith("/upload/drive/v2/files/") && method.equals("PUT")) {
                File file = file(path.substring("/upload/drive/v2/files/".length()));
                if (file.isFile()) {
                    Files.copy(exchange.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    send(exchange, 200, item(exchange, file).toString());
                } else {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                }
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (JSONException | RuntimeException e) {
            // The error body is a quoted string, not Drive's error object with a code and a
            // message.
            send(exchange, 400, JSONObject.quote(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private File file(String id) {
        return "root".equals(id) ? drive : new File(drive, decode(id));
    }

    private static String decode(String id) {
        return new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8);
    }

    private JSONObject item(HttpExchange exchange, File file) throws JSONException {
        String path = drive.toURI().relativize(file.toURI()).getPath();
        String id = Base64.getUrlEncoder().withoutPadding().encodeToString(path.getBytes(StandardCharsets.UTF_8));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject item = new JSONObject().put("id", id).put("title", file.getName())
                .put("modifiedDate", format.format(new Date(file.lastModified())));
        if (file.isDirectory()) {
            item.put("mimeType", "application/vnd.google-apps.folder");
        } else {
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            item.put("mimeType", mimeType == null ? "application/octet-stream" : mimeType)
                    .put("fileSize", String.valueOf(file.length()))
                    .put("downloadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/drive/v2/files/" + id + "?alt=media");
        }
        return item;
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        exchange.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
        try (InputStream in = Files.newInputStream(file.toPath())) {
            in.transferTo(exchange.getResponseBody());
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}

/*
 * Models one Google Drive item, file or folder, by account, Drive id and slash path, and talks to
 * the Drive v2 REST endpoints through GoogleDriveApi. listFiles fetches a folder's children page
 * by page and builds child objects whose name, size, type, time and download link come straight
 * from the listing, while objects built by hand know only id and path. Each listing stores the
 * folder's id in a static map keyed by path and account, so getParent, and with it getBreadcrumbs,
 * can climb past the immediate parent only to folders that were listed earlier. Reading uses a
 * cached or freshly fetched download link; writing goes through upload, not openOutputStream.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation to represent remote file on Google Drive
 */
public class DriveFile implements Uploadable, CloudResource {
	// Known folder ids, keyed by path + "_" + account
	private static Map<String, String> parentIds = new HashMap<>();

	/**
	 * Passed to every GoogleDriveApi call and handed on to each parent or child object built from
	 * this one.
	 */
	private Context context;

	private String account;
	private String path;
	/**
	 * Drive requests address the item by this id; path serves only names, display and the
	 * parentIds key.
	 */
	private String fileId;

	/**
	 * Set by addItems to the listing folder's id; otherwise looked up lazily from parentIds in
	 * getParent.
	 */
	private String parentId;
	private String name;
	/**
	 * These stay null unless addItems fills them (downloadUrl may also be fetched by
	 * openInputStream); the getters turn null into defaults.
	 */
	private Long size;
	private Boolean folder;
	private Long modifiedTime;
	private String downloadUrl;

	/**
	 * Null or empty arguments fall back to "/" and "root", so fileId and path are never null
	 * afterwards and getParent can stop at "root".
	 */
	public DriveFile(Context context, String account, String fileId, String path) {
		this.context = context;
		this.account = account;
		this.path = path == null || path.length() == 0 ? "/" : path;
		this.fileId = fileId == null || fileId.length() == 0 ? "root" : fileId;
	}

	@Override
	public long getLastModified() {
		// Gives 0 when the object did not come from a listing and so has no time.
		return modifiedTime == null ? 0 : modifiedTime;
	}

	@Override
	public boolean isFolder() {
		// The root path is forced to folder even if a listing had said otherwise.
		if (path.equals("/")) {
			folder = true;
		}
		// An unknown type counts as a folder, so hand-built objects browse like folders.
		return folder == null ? true : folder;
	}

	@Override
	public String getNetworkName() {
		return "Google Drive";
	}

	@Override
	public String getName() {
		if (name == null) {
			// Cached after the first call; for "/docs/a.txt" the part after the last slash gives
			// "a.txt", and for "/" it gives "".
			int ind = path.lastIndexOf('/');
			if (ind >= 0) {
				name = path.substring(ind + 1);
			} else {
				name = path;
			}
		}
		return name;
	}

	@Override
	public String getUri() {
		return "drive://" + account + "%3A" + fileId + path;
	}

	@Override
	public String getDisplayPath() {
		return path.startsWith("/") ? ("drive://" + path.substring(1)) : ("drive://" + path);
	}

	@Override
	public List<PathItem> getBreadcrumbs() {
		List<PathItem> breadcrumbs = new ArrayList<>();
		CloudResource parent = this;
		// Each level is inserted at index 0, so the list runs from the topmost known folder down
		// to this item; the loop ends when getParent returns null, at root or where no parent id
		// is known.
		while (parent != null) {
			String name = parent.getName();
			// The root path yields an empty name, which is shown as the Drive icon instead of
			// text.
			if (TextUtils.isEmpty(name)) {
				breadcrumbs.add(0, new IconBreadcrumb(DrawableRes.ic_drive_24dp, parent.getUri()));
			} else {
				breadcrumbs.add(0, new Breadcrumb(name, parent.getUri()));
			}
			parent = parent.getParent();
		}
		return breadcrumbs;
	}

	@Override
	public String getLocalPath() {
		return null;
	}

	@Override
	public CloudResource getParent() {
		if (fileId.equals("root")) {
			return null;
		}
		if (!TextUtils.isEmpty(path) && !"/".equals(path)) {
			int ind = path.lastIndexOf('/');
			if (ind < 0) {
				return null;
			}
			// "/a/b" gives parent path "/a"; "/a" gives "", which is turned into "/".
			String parentPath = path.substring(0, ind);
			if (parentPath.length() == 0) {
				parentPath = "/";
			}
			if (parentId == null) {
				// The map has an entry only if that parent folder's listFiles ran earlier in this
				// process.
				parentId = parentIds.get(parentPath + "_" + account);
			}
			if (parentId != null) {
				return new DriveFile(context, account, parentId, parentPath);
			}
		}
		// Reached for "/" with a non-root id, or when the parent id is still unknown.
		return null;
	}

	@Override
	public long getSize() {
		// Folders from a listing have 0, and files whose listing gave no size keep -1, which
		// passes through unchanged.
		return size == null ? 0 : size;
	}

	@Override
	public boolean isWritable() {
		return true;
	}

	@Override
	public List<CloudResource> listFiles() throws IOException {
		// Recorded before the request, so children and later objects can find this folder as their
		// parent even if the request then fails.
		parentIds.put(path + "_" + account, fileId);
		// Doubled quotes are MessageFormat's escape for one quote, giving e.g. 'abc' in parents
		// and trashed = false.
		String q = MessageFormat.format("''{0}'' in parents and trashed = false", fileId);
		String url = MessageFormat.format(GoogleDriveApi.API_URL + "/drive/v2/files?maxResults=1000" + "&q={0}", Uri.encode(q));
		String content = GoogleDriveApi.sendAuthorizedRequest(context, account, url, null, null);
		List<CloudResource> files = new ArrayList<>();
		try {
			JSONObject json = new JSONObject(content);
			addItems(files, json);
			// Each page holds at most 1000 items; pages are fetched until one arrives without
			// nextPageToken.
			while (json.has("nextPageToken")) {
				String pageToken = json.getString("nextPageToken");
				url = MessageFormat.format(GoogleDriveApi.API_URL + "/drive/v2/files?maxResults=1000" + "&q={0}&pageToken={1}", Uri.encode(q), Uri.encode(pageToken));
				content = GoogleDriveApi.sendAuthorizedRequest(context, account, url, null, null);
				json = new JSONObject(content);
				addItems(files, json);
			}
		} catch (JSONException e) {
			// Malformed or unexpected JSON, including a page without items, surfaces to callers as
			// IOException.
			throw new IOException("Error from Google Drive: ", e);
		}
		return files;
	}

	private void addItems(List<CloudResource> files, JSONObject json) throws JSONException {
		JSONArray items = json.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			String fid = obj.getString("id");
			String fname = obj.getString("title");
			// Avoids a double slash below root: "/" plus "Docs" gives "/Docs", and "/Docs" plus
			// "a.txt" gives "/Docs/a.txt".
			String sep = path.endsWith("/") ? "" : "/";
			String fPath = path + sep + fname;
			DriveFile driveFile = new DriveFile(context, account, fid, fPath);
			// Lets the child's getParent find this folder without going through parentIds.
			driveFile.parentId = fileId;
			driveFile.name = fname;
			String mimeType = obj.getString("mimeType");
			driveFile.folder = "application/vnd.google-apps.folder".equals(mimeType);
			if (driveFile.folder) {
				// Folders get 0; a file without fileSize gets -1 to mark its size as unknown.
				driveFile.size = 0L;
			} else if (obj.has("fileSize")) {
				driveFile.size = obj.getLong("fileSize");
			} else {
				driveFile.size = -1L;
			}
			driveFile.modifiedTime = DriveUtils.parseTimestamp(obj.getString("modifiedDate"));
			if (!driveFile.folder) {
				if (obj.has("downloadUrl")) {
					driveFile.downloadUrl = obj.getString("downloadUrl");
				}
				// Google Docs formats have no direct download link, pick a matching export link
				if (driveFile.downloadUrl == null && obj.has("exportLinks")) {
					JSONObject exportLinks = obj.getJSONObject("exportLinks");
					if (exportLinks != null) {
						// For the four mapped types the first export link ending in the extension
						// wins; for any other type extension is null and the first link in names()
						// order is taken.
						String extension = getExportExtension(mimeType);
						JSONArray ar = exportLinks.names();
						for (int j = 0; j < ar.length(); j++) {
							String val = exportLinks.getString(ar.getString(j));
							if (val != null) {
								if (extension == null) {
									driveFile.downloadUrl = val;
									break;
								} else if (val.endsWith(extension)) {
									driveFile.downloadUrl = val;
									break;
								}
							}
						}
					}
				}
			}
			files.add(driveFile);
		}
	}

	/**
	 * Maps the Drive-native types to the export format the download should use; null means any
	 * export link is accepted.
	 */
	private String getExportExtension(String mimeType) {
		String extension;
		if ("application/vnd.google-apps.document".equals(mimeType) || "application/vnd.google-apps.kix".equals(mimeType)) {
			extension = "docx";
		} else if ("application/vnd.google-apps.presentation".equals(mimeType)) {
			extension = "pptx";
		} else if ("application/vnd.google-apps.spreadsheet".equals(mimeType)) {
			extension = "xlsx";
		} else if ("application/vnd.google-apps.drawing".equals(mimeType)) {
			extension = "png";
		} else {
			extension = null;
		}
		return extension;
	}

	@Override
	public InputStream openInputStream() throws IOException {
		// Objects not built by a listing, or listed without a link, fetch the file's metadata once
		// and cache its downloadUrl.
		if (downloadUrl == null && fileId != null) {
			String url = MessageFormat.format(GoogleDriveApi.API_URL + "/drive/v2/files/{0}", fileId);
			String response = GoogleDriveApi.sendAuthorizedRequest(context, account, url, null, null);
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					// A missing field gives null, which the check below reports.
					downloadUrl = json.optString("downloadUrl", null);
				} catch (JSONException e1) {
					// A parse failure is only logged, and only in debug builds; the null check
					// below then raises the error.
					if (Logger.debugEnabled) {
						Logger.logError("Error when parse json response: " + response, e1);
					}
				}
			}
		}
		if (downloadUrl == null) {
			throw new IOException("Error when retrieve stream from Google Drive file, download link is null.");
		}
		// The link found above is opened with the account's authorization.
		return GoogleDriveApi.openAuthorizedStream(context, account, downloadUrl);
	}

	@Override
	public OutputStream openOutputStream()  {
		// Writing is not done through a stream; callers send content with upload.
		throw new UnsupportedOperationException();
	}

	@Override
	public void upload(InputStream is, int sz) throws IOException {
		// The URL carries this object's id, so the stream replaces the content of this existing
		// file; sz is not sent.
		String url = MessageFormat.format(GoogleDriveApi.API_URL + "/upload/drive/v2/files/{0}", fileId);
		int response = GoogleDriveApi.uploadStream(context, account, url, is);
		// Success is decided by DriveUtils.isSuccessCode on the returned status.
		if (!DriveUtils.isSuccessCode(response)) {
			throw new IOException("Error when uploading file to Google Drive with status code: " + response);
		}
	}

	@Override
	public boolean createFile(String name) throws IOException {
		if (fileId == null) {
			throw new IOException("Create drive file failed, no parent resource id.");
		} else {
			String input;
			// Quoted braces are MessageFormat escapes and JSONObject.quote escapes the name, so
			// "notes.txt" under "root" gives {"title":"notes.txt","parents":[{"id": "root"}]}; the
			// new item goes into this object, so call it on a folder.
			input = MessageFormat.format("'{'" + "\"title\":{0}," + "\"parents\":['{'\"id\": \"{1}\"'}']" + "'}'", JSONObject.quote(name), fileId);
			String response = GoogleDriveApi.postJson(context, account, GoogleDriveApi.API_URL + "/drive/v2/files", input);
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					// Only a response carrying the new item's id counts as created.
					if (json.has("id")) {
						return true;
					}
				} catch (JSONException e) {
					throw new IOException("Error from Google Drive: ", e);
				}
			}
			// A null response or one without an id returns false instead of throwing.
			return false;
		}
	}
}

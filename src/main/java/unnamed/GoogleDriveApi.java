/*
 * Sends requests to Google Drive endpoints with a Bearer token. getDriveUserName uses a token the
 * caller already holds. The other calls fetch a token for the named Google account through
 * GoogleAuthUtil with the Drive scope and add it as the Authorization header. They then pass the
 * request to DriveUtils to read text, open a stream, upload a stream or post JSON. In those calls
 * any non-IO failure, such as an auth error, is rethrown wrapped in an IOException, so callers
 * handle one exception type.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls to the Google Drive API, authorized with the account's OAuth2 token.
 */
public class GoogleDriveApi {

	public static String API_URL = "https://www.googleapis.com";

	public static String getDriveUserName(String accessToken) throws IOException, JSONException {
		String result = null;
		// An empty or null token skips the request and returns null, as does a null response. A
		// response without a name field throws JSONException.
		if (!TextUtils.isEmpty(accessToken)) {
			Map<String, String> headers = new HashMap<>();
			headers.put("Authorization", "Bearer " + accessToken);
			String aboutJson = DriveUtils.getText(API_URL + "/drive/v2/about", null, headers);
			if (aboutJson != null) {
				result = new JSONObject(aboutJson).getString("name");
			}
		}
		return result;
	}

	public static String sendAuthorizedRequest(Context context, String account, String url, Map<String, String> params, Map<String, String> headers) throws IOException {

		try {
			String token = GoogleAuthUtil.getToken(context, new Account(account, "com.google"), "oauth2:https://www.googleapis.com/auth/drive");
			// A null header map is replaced so the token can be added. A map passed in by the
			// caller is changed in place and keeps the Authorization entry afterwards.
			if (headers == null) {
				headers = new HashMap<>();
			}
			headers.put("Authorization", "Bearer " + token);
			return DriveUtils.getText(url, params, headers);
		} catch (IOException ioe) {
			throw ioe;
		} catch (Exception e) {
			throw new IOException("Error from Google Drive: ", e);
		}
	}

	public static InputStream openAuthorizedStream(Context context, String account, String url) throws IOException {

		try {
			String token = GoogleAuthUtil.getToken(context, new Account(account, "com.google"), "oauth2:https://www.googleapis.com/auth/drive");
			Map<String, String> headers = new HashMap<>();
			headers.put("Authorization", "Bearer " + token);
			return DriveUtils.openStream(url, headers);
		} catch (IOException ioe) {
			throw ioe;
		} catch (Exception e) {
			throw new IOException("Error from Google Drive: ", e);
		}
	}

	/**
	 * Returns the value from DriveUtils.putStream after sending the stream with the token header.
	 */
	public static int uploadStream(Context context, String account, String url, InputStream stream) throws IOException {

		try {
			String token = GoogleAuthUtil.getToken(context, new Account(account, "com.google"), "oauth2:https://www.googleapis.com/auth/drive");
			Map<String, String> headers = new HashMap<>();
			headers.put("Authorization", "Bearer " + token);
			return DriveUtils.putStream(url, headers, stream);
		} catch (IOException ioe) {
			throw ioe;
		} catch (Exception e) {
			throw new IOException("Error from Google Drive: ", e);
		}
	}

	public static String postJson(Context context, String account, String url, String post) throws IOException {

		try {
			String token = GoogleAuthUtil.getToken(context, new Account(account, "com.google"), "oauth2:https://www.googleapis.com/auth/drive");
			Map<String, String> headers = new HashMap<>();
			headers.put("Authorization", "Bearer " + token);
			// Content-Type marks the posted body as JSON text, and it goes in the same map that
			// already holds the token.
			headers.put("Content-Type", "application/json");
			return DriveUtils.postText(url, headers, post);
		} catch (IOException ioe) {
			throw ioe;
		} catch (Exception e) {
			throw new IOException("Error from Google Drive: ", e);
		}

	}
}

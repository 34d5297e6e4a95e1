package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

public class SftpProfile extends CloudAccount {

	public String host;
	public int port = 22;
	public String user;
	public String password;
	public String remotePath;
	public String encoding = "UTF-8";

	@Override
	public void readFromCursor(Cursor c) {

		super.readFromCursor(c);

		host = c.getString(c.getColumnIndex("address"));
		// An address such as example.org:2222/home/me splits into host example.org, port 2222 and
		// path /home/me. Unless the split gives exactly two parts, the whole value stays as host
		// and port keeps its default of 22.
		String[] pair = host.split(":");
		if (pair.length == 2) {
			host = pair[0].trim();
			int index = pair[1].indexOf("/");
			if (index == -1) {
				port = Integer.parseInt(pair[1]);
			} else {
				port = Integer.parseInt(pair[1].substring(0, index));
				remotePath = pair[1].substring(index);
			}
		}
		user = c.getString(c.getColumnIndex("extra"));
		password = c.getString(c.getColumnIndex("extra2"));
		encoding = c.getString(c.getColumnIndex("extra3"));
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("address", formatAddress(host, remotePath, port));
		values.put("extra", user);
		values.put("extra2", password);
		values.put("extra3", encoding);
	}

	@Override
	public int getType() {
		return NetworkType.SFTP.getTypeId();
	}

	@Override
	public final int getIconResId() {
		return R.drawable.ic_net_24dp;
	}

	@Override
	public String getUrlPrefix() {
		return "sftp://";
	}

	@Override
	public String getRootUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(getUrlPrefix());

		// User and password are joined with %3A and followed by %40, the percent-encoded colon and
		// at sign.
		if (user != null && user.trim().length() > 0) {
			sb.append(user);

			if (password != null && password.length() > 0) {
				sb.append("%3A").append(password);
			}
			sb.append("%40");
		}

		sb.append(formatAddress(host, remotePath, port));
		return sb.toString();
	}

	private String formatAddress(String host, String path, int port) {

		StringBuilder sb = new StringBuilder();
		if (TextUtils.isEmpty(path)) {
			sb.append(host).append(":").append(port);
		} else {
			sb.append(host).append(":").append(port).append(path);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		String prefix = getUrlPrefix();
		return user != null && user.trim().length() > 0 ? prefix + user + "@" + formatAddress(host, remotePath, port) : prefix + formatAddress(host, remotePath, port);
	}

	@Override
	public String getDisplayName() {
		return "SFTP";
	}
}

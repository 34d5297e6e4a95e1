/*
 * Static HTTP and timestamp helpers built on HttpURLConnection. getText, postText and putStream
 * each open a connection, apply the caller's headers, send any body and disconnect in a finally
 * block. getText and postText read the whole reply as UTF-8 through readText; with debug logging
 * on, they log the status and error body before rethrowing. openStream instead returns a live
 * stream whose close ends the connection. parseTimestamp turns ISO-8601 style times into epoch
 * milliseconds using a pattern-keyed cache of UTC SimpleDateFormat objects.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

public class DriveUtils {

	/**
	 * Filled lazily by getDateFormat, which only the synchronized parseTimestamp calls, so each
	 * cached format is used by one thread at a time.
	 */
	private static final Map formatCache = new HashMap();

    /**
     * An error status (400 and above) makes getInputStream throw, so such responses reach the
     * caller as the IOException rethrown below rather than as text.
     */
    public static String getText(String uriStr, Map params, Map headers) throws IOException {
    	HttpURLConnection conn = null;
    	try {
    		if (params != null && !params.isEmpty()) { // Add all query params
    			StringBuilder sb = new StringBuilder(uriStr);
    			// A URI that already has a query is extended with '&', e.g. "a?x=1" plus {y="2 3"}
    			// gives "a?x=1&y=2+3".
    			if (uriStr.contains("?")) {
    				sb.append('&');
    			} else {
    				sb.append('?');
    			}
	        	Iterator it = params.entrySet().iterator();
		        // The first pair is written outside the loop so that '&' only separates pairs; the
		        // map is non-empty here, so next() has an entry. Keys go in unencoded, and values
		        // must be Strings.
		        Entry ent = (Entry) it.next();
		        sb.append(ent.getKey()).append('=').append(URLEncoder.encode((String) ent.getValue(), "UTF-8"));
		        while (it.hasNext()) {
		        	ent = (Entry) it.next();
		        	sb.append('&').append(ent.getKey()).append('=').append(URLEncoder.encode((String) ent.getValue(), "UTF-8"));
		        }
		        uriStr = sb.toString();
    		}
    		URL uri = new URL(uriStr);
    		conn = (HttpURLConnection) uri.openConnection();
			conn.setRequestMethod("GET");
			conn.setUseCaches(false);
			conn.setDoInput(true);
			if( headers != null && !headers.isEmpty() ) {
				Iterator it = headers.entrySet().iterator();
				while( it.hasNext() ) {
					Entry ent = (Entry) it.next();
					conn.setRequestProperty((String) ent.getKey(), (String) ent.getValue());
				}
			}
			return readText(new BufferedInputStream(conn.getInputStream()));
    	} catch( IOException e ) {
    		if (Logger.debugEnabled) {
    			if (conn != null) {
    				try {
	    				int statusCode = conn.getResponseCode();
	    				String log = "";
	    				if (!isSuccessCode(statusCode)) {
	    					log = '\n' + readText(new BufferedInputStream(conn.getErrorStream()));
	    				}
	        			Logger.logErrorText("Error when execute get method on uri {0}, status code [{1}], response message [{2}], error message: {3}",
	        					uriStr, statusCode, conn.getResponseMessage(), log);
    				} catch (IOException e1) {
	        			Logger.logErrorText("Error when execute get method on uri {0}: {1}", uriStr, e.getMessage());
    				}
    			} else {
        			Logger.logErrorText("Error when execute get method on uri {0}: {1}", uriStr, e.getMessage());
    			}
    		}
    		throw e;
    	} finally {
    		if (conn != null) {
    			conn.disconnect();
    		}
    	}
    }
    
    /**
     * Sends input as the PUT body in 8 KB chunks and returns the status code without reading the
     * reply, so an error status comes back as a number, not an exception. input is handed to
     * FileIo.closeQuietly along with the request stream, so the caller should not use it
     * afterwards.
     */
    public static int putStream(String uriString, Map headers, InputStream input) throws IOException {
    	HttpURLConnection conn = null;
		OutputStream out = null;
		try {
			URL uri = new URL(uriString);
			conn = (HttpURLConnection) uri.openConnection();
			conn.setUseCaches(false);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("PUT");
			// Set before the caller's headers, so a Content-Type given there replaces this
			// default.
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			if (headers != null && !headers.isEmpty()) {
				Iterator it = headers.entrySet().iterator();
				while( it.hasNext() ) {
					Entry ent = (Entry) it.next();
					conn.setRequestProperty((String) ent.getKey(), (String) ent.getValue());
				}
			}
			out = conn.getOutputStream();
			int count;
			byte[] buf = new byte[8 * 1024];
			while( (count = input.read(buf)) > 0 ) {
				out.write(buf, 0, count);
			}
			out.flush();
			return conn.getResponseCode();
		} finally {
			FileIo.closeQuietly(input, out);			
			if (conn != null) {
				conn.disconnect();
			}
		}
    }

    /**
     * Unlike putStream it sets no Content-Type, and the writer is built without a charset
     * argument, so the body is encoded with the platform default. Null content sends no body
     * bytes; errors are logged and rethrown as in getText.
     */
    public static String postText(String uriString, Map headers, String content) throws IOException {
    	HttpURLConnection conn = null;
    	OutputStreamWriter w = null;
    	try {
    		URL uri = new URL(uriString);
    		conn = (HttpURLConnection) uri.openConnection();
    		conn.setRequestMethod("POST");
    		if (headers != null && !headers.isEmpty()) {
    			Iterator it = headers.entrySet().iterator();
    			while( it.hasNext() ) {
    				Entry ent = (Entry) it.next();
    				conn.setRequestProperty((String) ent.getKey(), (String) ent.getValue());
    			}
    		}
    		conn.setUseCaches(false);
    		conn.setDoInput(true);
    		conn.setDoOutput(true);
    		if( content != null ) {
    			w = new OutputStreamWriter(conn.getOutputStream());
    			w.write(content);
    			w.flush();
    		}
    		InputStream in = new BufferedInputStream(conn.getInputStream());
    		return readText(in);
        } catch (IOException e) {
        	if (Logger.debugEnabled) {
        		if (conn != null) {
        			try {
        				int statusCode = conn.getResponseCode();
        				String log = "";
        				if (!isSuccessCode(statusCode)) {
        					log = '\n' + readText(new BufferedInputStream(conn.getErrorStream()));
        				}
            			Logger.logErrorText("Error when execute get method on uri {0}, status code [{1}], response message [{2}], error message: {3}",
            					uriString, statusCode, conn.getResponseMessage(), log);
        			} catch (IOException e1) {
            			Logger.logErrorText("Error when execute get method on uri {0}: {1}", uriString, e.getMessage());
        			}
        		} else {
        			Logger.logErrorText("Error when execute get method on uri {0}: {1}", uriString, e.getMessage());
        		}
        	}
        	throw e;
        } finally {
        	FileIo.closeQuietly(w);
        	if( conn != null ) {
        		conn.disconnect();
        	}
        }
    }
    
	/**
	 * Reads until end of stream, and an empty stream gives "". Closing the reader also closes
	 * input.
	 */
	private static String readText(InputStream input) throws IOException {
	    StringBuilderWriter sw = null;
	    InputStreamReader r = null;
	    try {
	    	sw = new StringBuilderWriter();
	    	r = new InputStreamReader(input, "UTF-8");
	    	int count;
	    	char[] buf = new char[8 * 1024];
	    	while ((count = r.read(buf)) != -1 ) {
	    		sw.write(buf, 0, count);
	    	}
	    	return sw.toString();
	    } finally {
	        if( sw != null ) {
	        	sw.close();
	        }
	        if( r != null ) {
	        	try {
	        		r.close();
	        	} catch(IOException e) {
	        		// Ignore
	        	}
	        }
	    }
	}

    /**
     * Returns 0 for anything neither branch can parse, null included, since every exception is
     * caught; 0 is also the value of the epoch itself.
     */
    public static synchronized long parseTimestamp(String timestamp)
    {
    	long time = 0;
    
		try {
			// Only milliseconds fit the S field: a longer fraction is cut to three digits.
			timestamp = timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
			Date dt;
			// Plain seconds are tried first. "2012-07-04T02:49:54.123456Z", cut to ".123Z" above,
			// fails that pattern, and the lenient one reads 123 as milliseconds. Leniency set here
			// stays on the cached instance.
			if (timestamp.endsWith("Z")) {
				try {
					dt = getDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(timestamp);
				} catch (ParseException pe) {
					SimpleDateFormat format = getDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
					format.setLenient(true);
					dt = format.parse(timestamp);
				}
				time = dt.getTime();
			} else {
				// Time zone given as an offset, e.g. 2012-07-04T02:49:54-07:00 or +05:30
				int sign = Math.max(timestamp.lastIndexOf('-'), timestamp.lastIndexOf('+'));
				String dateString = timestamp.substring(0,sign);
				String timeZone = timestamp.substring(sign);
				// The colon is dropped because the Z letter reads offsets like "-0700". An offset
				// with no colon makes indexOf return -1, so substring throws and the result is 0.
				String fixedTimeZone = timeZone.substring(0,timeZone.indexOf(':'))+timeZone.substring(timeZone.indexOf(':')+1);// remove : in time zone
				dateString = dateString+fixedTimeZone;
				SimpleDateFormat format = getDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				try {
					dt = format.parse(dateString);
				} catch (ParseException pe) {
					SimpleDateFormat lenientFormat = getDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
					lenientFormat.setLenient(true);
					dt = lenientFormat.parse(dateString);
				}
				time = dt.getTime();
			}
		} catch (Exception e) {
            // Ignore
		}
		return time;
    }
    
    @SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat getDateFormat(String pattern) {
    	SimpleDateFormat format = (SimpleDateFormat) formatCache.get(pattern);
    	if (format == null) {
    		format = new SimpleDateFormat(pattern);
    		// Drive's times are UTC; a pattern with a zone (Z) reads the offset it is given.
    		format.setTimeZone(TimeZone.getTimeZone("UTC"));
    		formatCache.put(pattern, format);
    	}
    	return format;
    }
    
    /**
     * Headers, when non-null, are added to a request that uses the default GET method. The caller
     * owns the returned stream and must close it to disconnect. Failures, including an error
     * status from getInputStream, throw the IOException unchanged although none is declared.
     */
    public static InputStream openStream(String uriString, Map headers) {
    	try {    	
    		URL uri = new URL(uriString);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
			if (headers != null) {
				Iterator i = headers.entrySet().iterator();
				while (i.hasNext()) {
					Entry e = (Entry) i.next();
					conn.addRequestProperty((String) e.getKey(), (String) e.getValue());
				}
			}
			InputStream is = conn.getInputStream();
			return new HttpResponseStream(is, conn);
		} catch (IOException e) {
			// The I/O failure reaches the caller unchanged without a throws clause
			throw sneakyThrow(e);
		}
    }
    
    /**
     * Accepts 200 to 299 inclusive: 204 passes, 304 does not.
     */
    public static boolean isSuccessCode(int statusCode) {
    	return statusCode >= HttpURLConnection.HTTP_OK &&
    			statusCode <= 299;
    }
    
	/**
	 * Removes all WebView cookies; the sync manager instance is created before use, and sync
	 * pushes the removal out. Any Throwable is logged and swallowed, so callers see no failure.
	 */
	public static void clearCookies(Context context)
    {
        try
        {
			CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);   
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieSyncMngr.sync();			
        }
        catch (Throwable t)
        {
        	Logger.logException(t);
        }
    }

	/**
	 * T is inferred as RuntimeException where this is called, and the cast is erased at run time,
	 * so a checked exception is thrown unchanged without a throws clause. The return type lets
	 * callers write throw sneakyThrow(e); the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Builds the list of offered EncodingEntry items lazily, once. It takes the fixed table from
 * buildEncodingLabels and keeps only the names that Charset.availableCharsets reports, in the
 * table's insertion order. isEncodingSupported then searches that cached list.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EncodingList {

	/**
	 * Built on the first call and shared by all callers. The getter is synchronized, so concurrent
	 * first calls build it only once.
	 */
	private static List encodingList;

	public static synchronized List getEncodings() {
		if (encodingList == null) {
			encodingList = new ArrayList();

			// Matching uses Charset.name(), the canonical name, so a table key spelled as an alias
			// is dropped.
			Set charsetNames = new HashSet();
			Collection charsets = Charset.availableCharsets().values();
			for (Iterator it = charsets.iterator(); it.hasNext(); ) {
				Charset charset = (Charset) it.next();
				charsetNames.add(charset.name());
			}

			// The map is a LinkedHashMap, so iteration follows insertion order: the Unicode forms
			// come first, then the regional groups as listed.
			Map encodingLabels = buildEncodingLabels();
			for (Iterator it = encodingLabels.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry) it.next();
				if (charsetNames.contains(entry.getKey())) {
					// A null value becomes -1; any other value unboxes to its resource id. For
					// example, UTF-8 gives -1 and windows-1256 gives StringRes.arabic.
					int labelResId = entry.getValue() == null ? -1 : (Integer) entry.getValue();
					encodingList.add(new EncodingEntry((String) entry.getKey(), labelResId));
				}
			}
		}

		return encodingList;
	}

	public static boolean isEncodingSupported(String encoding) {
		if (encoding == null) {
			return false;
		}
		// The match is exact and case-sensitive, so "utf-8" returns false even though UTF-8 is
		// listed. A listed name that the runtime lacks also returns false.
		for (Iterator it = getEncodings().iterator(); it.hasNext(); ) {
			EncodingEntry entry = (EncodingEntry) it.next();
			if (encoding.equals(entry.name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps each offered charset name to the string resource for its script or region, or to null
	 * for the Unicode forms. Several names can share one label; for example, five names map to
	 * cyrillic.
	 */
	private static Map buildEncodingLabels() {
		Map encodingLabels = new LinkedHashMap();

		encodingLabels.put("UTF-8", null);
		encodingLabels.put("UTF-16", null);
		encodingLabels.put("UTF-16BE", null);
		encodingLabels.put("UTF-16LE", null);
		encodingLabels.put("UTF-32", null);
		encodingLabels.put("UTF-32BE", null);
		encodingLabels.put("UTF-32LE", null);

		encodingLabels.put("ISO-8859-6", StringRes.arabic);
		encodingLabels.put("windows-1256", StringRes.arabic);

		encodingLabels.put("ISO-8859-4", StringRes.baltic);
		encodingLabels.put("ISO-8859-13", StringRes.baltic);
		encodingLabels.put("windows-1257", StringRes.baltic);

		encodingLabels.put("ISO-8859-14", StringRes.celtic);

		encodingLabels.put("IBM866", StringRes.cyrillic);
		encodingLabels.put("ISO-8859-5", StringRes.cyrillic);
		encodingLabels.put("KOI8-R", StringRes.cyrillic);
		encodingLabels.put("KOI8-U", StringRes.cyrillic);
		encodingLabels.put("windows-1251", StringRes.cyrillic);

		encodingLabels.put("windows-1250", StringRes.central_european);

		encodingLabels.put("ISO-8859-2", StringRes.eastern_european);

		encodingLabels.put("ISO-8859-7", StringRes.greek);
		encodingLabels.put("windows-1253", StringRes.greek);

		encodingLabels.put("ISO-8859-8", StringRes.hebrew);
		encodingLabels.put("windows-1255", StringRes.hebrew);

		encodingLabels.put("EUC-JP", StringRes.japanese);
		encodingLabels.put("ISO-2022-JP", StringRes.japanese);
		encodingLabels.put("Shift_JIS", StringRes.japanese);

		encodingLabels.put("EUC-KR", StringRes.korean);
		encodingLabels.put("ISO-2022-KR", StringRes.korean);

		encodingLabels.put("GB18030", StringRes.simplified_chinese);
		encodingLabels.put("GB2312", StringRes.simplified_chinese);
		encodingLabels.put("GBK", StringRes.simplified_chinese);
		encodingLabels.put("ISO-2022-CN", StringRes.simplified_chinese);

		encodingLabels.put("TIS-620", StringRes.thai);

		encodingLabels.put("Big5", StringRes.traditional_chinese);
		encodingLabels.put("Big5-HKSCS", StringRes.traditional_chinese);

		encodingLabels.put("ISO-8859-3", StringRes.turkish);
		encodingLabels.put("ISO-8859-9", StringRes.turkish);
		encodingLabels.put("windows-1254", StringRes.turkish);

		encodingLabels.put("windows-1258", StringRes.vietnamese);

		encodingLabels.put("ISO-8859-1", StringRes.western_european);
		encodingLabels.put("ISO-8859-15", StringRes.western_european);
		encodingLabels.put("windows-1252", StringRes.western_european);

		return encodingLabels;
	}

}

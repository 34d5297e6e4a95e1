/*
 * Regex or literal search and replace over a snapshot of a SpanText's text, each method holding
 * the SpanText's monitor for its whole run. All three build the Pattern alike: case-insensitive
 * unless asked otherwise, and LITERAL when regex is false so metacharacters match themselves.
 * Searches return a Point whose x is the match start and y its exclusive end, or null.
 */
package unnamed;

import android.graphics.Point;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

	public static Point search(SpanText tb, String findText, int startPos,
			boolean caseSensitive, boolean regex, boolean wrap) {
		synchronized (tb) {
			int flags = 0;
			if (!caseSensitive)
				flags |= Pattern.CASE_INSENSITIVE;
			if (!regex)
				flags |= Pattern.LITERAL;
			Pattern p = Pattern.compile(findText, flags);
			String text = tb.toString();
			Matcher m = p.matcher(text);
			// Only a positive startPos narrows the search; a startPos past the text length makes
			// region throw.
			if (startPos > 0)
				m.region(startPos, text.length());
			if (m.find()) {
				return new Point(m.start(), m.end());
			} else if (wrap && startPos > 0) {
				// The wrap pass covers only [0, startPos), so a match straddling startPos is found
				// in neither pass.
				m.region(0, startPos);
				if (m.find()) {
					return new Point(m.start(), m.end());
				}
			}
			return null;
		}
	}

	public static Point findLast(SpanText tb, String pattern, int firstOffset, int lastOffset,
			boolean caseSensitive, boolean regex) {
		synchronized (tb) {
			int flags = 0;
			if (!caseSensitive)
				flags |= Pattern.CASE_INSENSITIVE;
			if (!regex)
				flags |= Pattern.LITERAL;
			Pattern p = Pattern.compile(pattern, flags);
			Matcher m = p.matcher(tb.toString());
			m.region(firstOffset, lastOffset);
			Point ret = null;
			// Keeps the last of successive non-overlapping matches: for "aa" in "aaa" the scan
			// finds (0,2) only, so that is returned, not (1,3).
			while (m.find()) {
				ret = new Point(m.start(), m.end());
			}
			return ret;
		}
	}

	@SuppressWarnings("unchecked")
	public static Pair replaceWithTrace(SpanText gb, String findPattern,
			String replacePattern, boolean caseSensitive, boolean regex) {
		synchronized (gb) {
			int flags = 0;
			if (!caseSensitive)
				flags |= Pattern.CASE_INSENSITIVE;
			if (!regex)
				flags |= Pattern.LITERAL;
			Pattern p = Pattern.compile(findPattern, flags);
			String text = gb.toString();
			Matcher m = p.matcher(text);
			StringBuffer ret = new StringBuffer(text.length());
			// Per-match expansion is needed only for regex replacements containing a backslash or
			// dollar; otherwise the traced replacement is the raw pattern text.
			boolean needExpand = regex
					&& (replacePattern.contains("\\") || replacePattern
							.contains("$"));
			StringBuilder tempSb = new StringBuilder();
			List<ReplaceMatch> referenceList = new ArrayList();
			String replaceString = regex ? replacePattern : Matcher
					.quoteReplacement(replacePattern);
			for (; m.find();) {
				// Trace offsets refer to the original text, not to the replaced result.
				int offset = m.start();
				String matchedText = text
						.substring(offset, m.end());
				try {
					m.appendReplacement(ret, replaceString);
				} catch (ArrayIndexOutOfBoundsException e) {
					throw new IllegalArgumentException("Replacement pattern ["
							+ replacePattern + "] is not valid.", e);
				}
				String replacement;
				if (!needExpand)
					replacement = replacePattern;
				else {
					expandReplacement(tempSb, replacePattern, m);
					replacement = tempSb.toString();
				}
				ReplaceMatch replaceMatch = new ReplaceMatch(offset,
						matchedText, replacement);
				referenceList.add(replaceMatch);
			}
			String replacedText;
			// With no matches appendTail is skipped and the original string is returned unchanged.
			if (referenceList.isEmpty())
				replacedText = text;
			else
				replacedText = m.appendTail(ret).toString();
			return new Pair(replacedText, referenceList);
		}
	}

	// Resolves "$n" group references and backslash escapes of the replacement for the current match.
	private static void expandReplacement(StringBuilder tempSb,
			String replacePattern, Matcher m) {
		tempSb.setLength(0);
		boolean flag = false;
		boolean backslashFlag = false;
		for (int i = 0; i < replacePattern.length(); i++) {
			char c = replacePattern.charAt(i);
			if (c == '\\' && !backslashFlag) {
				backslashFlag = true;
			} else if (c == '$' && !backslashFlag) {
				flag = true;
			} else if (c >= '0' && c <= '9' && flag) {
				// Subtracting 48 turns the digit character into a group index, and only one digit
				// is read: "$12" yields group 1 followed by a literal 2.
				tempSb.append(m.group(c - 48));
				flag = false;
			} else {
				backslashFlag = false;
				tempSb.append(c);
				flag = false;
			}
		}
	}
}

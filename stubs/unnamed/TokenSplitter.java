// Stand-in for the match helpers of the java-prettify library (not served): splits text into
// tokens and tidies the offset/style list a lexer produces.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenSplitter {

    /**
     * Global: the text of every match in order. Otherwise the groups (0 = whole) of a match at the
     * start of the string, or an empty array when the pattern does not match there.
     */
    public static String[] match(Pattern pattern, String string, boolean global) {
        Matcher m = pattern.matcher(string);
        List<String> out = new ArrayList<String>();
        if (global) {
            while (m.find()) {
                out.add(m.group());
            }
        } else if (m.lookingAt()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                out.add(m.group(i));
            }
        }
        return out.toArray(new String[out.size()]);
    }

    /**
     * Takes alternating offset and style entries; of entries at one offset the last wins, and an
     * entry with the style of the one before it is dropped.
     */
    public static List finishDecorations(List decorations, String source) {
        List out = new ArrayList();
        for (int i = 0; i + 1 < decorations.size(); i += 2) {
            Object pos = decorations.get(i);
            Object style = decorations.get(i + 1);
            int n = out.size();
            if (n > 0 && out.get(n - 2).equals(pos)) {
                out.remove(n - 1);
                out.remove(n - 2);
                n -= 2;
            }
            if (n == 0 || !out.get(n - 1).equals(style)) {
                out.add(pos);
                out.add(style);
            }
        }
        return out;
    }
}

// Stand-in for the pattern combiner of the java-prettify library (not served): joins the patterns
// of a lexer into one alternation that finds where each token starts.
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public class PatternCombiner {

    /**
     * Earlier patterns win at the same position; a case-insensitive pattern keeps its flag inside
     * its own group.
     */
    public Pattern combinePatterns(List<Pattern> patterns) {
        StringBuilder sb = new StringBuilder();
        for (Pattern p : patterns) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            // Capturing groups survive here, unlike the library's.
            sb.append((p.flags() & Pattern.CASE_INSENSITIVE) != 0 ? "(?i:" : "(?:").append(p.pattern()).append(')');
        }
        return Pattern.compile(sb.toString());
    }
}

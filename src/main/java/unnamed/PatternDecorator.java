package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternDecorator {
  final LanguageRegistry registry;
  /**
  * A mapping of prefixes to start pattern definitions which contain that prefix.
  */
  protected Map charLookup;
  /**
  * A list of general patterns to check.
  */
  protected List fallbackPatterns;
  /**
  * A pattern that recognizes every token's approximate starting location
  */
  protected Pattern combinedPattern;
  /**
  * The total count fallbackPatterns.
  */
  protected int fallbackCount;

  /**
   * Each pattern list holds a style at 0, a Pattern at 1 and, optionally, prefix characters at 3;
   * startPatterns are processed before fallbackPatterns.
   */
  protected PatternDecorator(LanguageRegistry registry, List startPatterns, List fallbackPatterns) {
    this.registry = registry;

    this.charLookup = new HashMap();

    this.fallbackPatterns = fallbackPatterns;
    List allPatterns = new ArrayList(startPatterns);
    allPatterns.addAll(fallbackPatterns);

    List allPatternsNoDups = new ArrayList();
    Map dups = new HashMap();
    for (int i = 0, lim = allPatterns.size(); i < lim; i++) {
      List pattern = (List) allPatterns.get(i);
      String prefixes;
      if (pattern.size() > 3) {
        prefixes = (String) pattern.get(3);
      } else {
        prefixes = null;
      }
      // A character listed by several patterns maps to the last one processed, so a fallback
      // pattern overrides a start pattern for the same character.
      if (prefixes != null) {
        for (int k = prefixes.length(); --k >= 0;) {
          charLookup.put(prefixes.charAt(k), pattern);
        }
      }

      Pattern re = (Pattern) pattern.get(1);
      String key = re.pattern();
      // Duplicates are detected by regex source text alone, so only the first Pattern with a given
      // source string goes into the combined pattern.
      if (dups.get(key) == null) {
        allPatternsNoDups.add(re);
        dups.put(key, new Object());
      }
    }

    // Catch-all so that every character is matched by some pattern.
    allPatternsNoDups.add(Pattern.compile("[\0-\uffff]"));

    this.combinedPattern = new PatternCombiner().combinePatterns(allPatternsNoDups);
    this.fallbackCount = fallbackPatterns.size();

  }

  /**
   * Decorate the job's source code using the patterns and store the
   * resulting decorations in the job.
   *
   * @param job The job holding the source code and its start position.
   */
  public void decorate(PrettifyJob job) {
    String sourceCode = job.getSourceCode();
    int basePos = job.getBasePos();
    // sourceNodes is a flat list of absolute offset and style entries, seeded with plain style at
    // basePos.
    List sourceNodes = new ArrayList(Arrays.asList(basePos, "pln"));
    String[] tokens = TokenSplitter.match(combinedPattern, sourceCode, true);
    // Embedded-language tokens are never cached, because how they split depends on each match's
    // groups.
    Map styleCache = new HashMap();

    // pos is the sum of earlier token lengths, so offsets are correct only if the tokens cover the
    // source with no gaps.
    int pos = 0; // index into sourceCode
    for (String token : tokens) {
      String style = (String) styleCache.get(token);
      String[] match = null;
      boolean isEmbedded = false;

      if (style != null) {
        // a style already cached for this token takes precedence over patterns.
      } else {
        // Lookup uses the token's first character; an empty token would throw here.
        List patternauxs = (List) charLookup.get(token.charAt(0));
        if (patternauxs != null) {
          // Apply the corresponding pattern, given the initial character
          List pattern = patternauxs;
          match = TokenSplitter.match((Pattern) pattern.get(1), token, false);
          style = (String) pattern.get(0);
        } else {
          match = null;
          // The first fallback pattern with a non-empty match wins, so list order sets priority.
          for (int i = 0; i < fallbackCount; i++) {
            List pattern = (List) fallbackPatterns.get(i);
            match = TokenSplitter.match ((Pattern) pattern.get(1), token, false);
            if (match.length != 0) {
              style = (String) pattern.get(0);
              break;
            }
          }

          if (match.length == 0) {
            style = "pln";
          }
        }

        // A style named "lang-xxx" hands group 1 to the decorator for language xxx, e.g.
        // "lang-css" gives "css".
        if (style != null && style.length() >= 5 && style.startsWith("lang-")) {
          isEmbedded = true;
        } else {
          isEmbedded = false;
        }

        if (isEmbedded && !(match.length > 1 && match[1] != null)) {
          // No embedded source was captured, so style the token as source.
          isEmbedded = false;
          style = "src";
        }

        if (!isEmbedded) {
          styleCache.put(token, style);
        }
      }

      int tokenLength = token.length();
      int decorationPos = pos + tokenLength;

      if (!isEmbedded) {
        sourceNodes.add(basePos + pos);
        sourceNodes.add(style);
      } else { // Treat group 1 as an embedded block of source code.
        String embeddedSource = match[1];
        int embeddedSourceStart = token.indexOf(embeddedSource);
        int embeddedSourceEnd = embeddedSourceStart + embeddedSource.length();

        // Example: a 10-character token whose group 2 has 3 characters and group 1 has 4 gets end
        // 7 and start 3.
        if (match.length > 2 && match[2] != null) {
          // Place the embedded source right before the text of group 2.
          embeddedSourceEnd = token.length() - match[2].length();
          embeddedSourceStart = embeddedSourceEnd - embeddedSource.length();
        }

        String lang = style.substring(5);
        // Text before and after the embedded part keeps this decorator; only the middle uses the
        // embedded language's decorator, all at absolute offsets.
        LanguageRegistry.appendDecorations(basePos + pos, token.substring(0, embeddedSourceStart), this, sourceNodes);
        LanguageRegistry.appendDecorations(basePos + pos + embeddedSourceStart, embeddedSource, registry.getDecorator(lang, embeddedSource), sourceNodes);
        LanguageRegistry.appendDecorations(basePos + pos + embeddedSourceEnd, token.substring(embeddedSourceEnd), this, sourceNodes);
      }
      pos = decorationPos;
    }


    job.setDecorations(TokenSplitter.finishDecorations(sourceNodes, job.getSourceCode()));
  }

}

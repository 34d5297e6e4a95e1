/*
 * Runs the registry's decorator on a new job at base 0. It then turns the flat list of offset and
 * style pairs into ParsedTokens, each with one style.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrettifyHighlighter implements TokenHighlighter {
  private final LanguageRegistry registry = new LanguageRegistry();

  public List highlight(String language, String sourceCode) {
    PrettifyJob job = new PrettifyJob(0, sourceCode);
    registry.getDecorator(language, sourceCode).decorate(job);

    List tokens = new ArrayList();
    List decorations = job.getDecorations();
    int n = decorations.size();

    for (int i = 0; i < n; i += 2) {
      // Each token ends where the next one starts, and the last ends at the end of the text: pairs
      // 0 "kwd" and 3 "pln" over 5 chars give (0, 3) and (3, 2).
      int end = i + 2 < n? (Integer) decorations.get(i + 2) : sourceCode.length();
      int start = (Integer) decorations.get(i);
      tokens.add(new ParsedToken(start, end - start, Arrays.asList((String) decorations.get(i + 1))));
    }

    return tokens;
  }

  public boolean accepts(String language) {
    return this.registry.accepts(language);
  }
}

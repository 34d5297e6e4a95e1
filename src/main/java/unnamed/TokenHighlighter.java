/*
 * Contract for highlighters that turn source text into a list of tokens.
 */
package unnamed;

import java.util.List;

public interface TokenHighlighter {
  public boolean accepts(String language);
  public List highlight(String language, String sourceCode);
}

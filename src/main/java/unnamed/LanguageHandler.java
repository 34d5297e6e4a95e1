/*
 * Contract for per-language highlighters that add their results to a list the caller supplies.
 */
package unnamed;

import java.util.List;

interface LanguageHandler {
  public void process(String lines, boolean dark, List out);
  public boolean accepts(String lang);
}

/*
 * Passes a request to the first registered LanguageHandler that accepts the language. The static
 * list holds only a LogcatHandler, and when no handler accepts, out is left unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatternHighlighter {

    private static List handlers = new ArrayList();

    static {
        handlers.add(new LogcatHandler());
    }
    public void handle(String lang, String lines, boolean dark, List out) {
        for(Iterator iter = handlers.iterator(); iter.hasNext();) {
            LanguageHandler handler = (LanguageHandler) iter.next();
            if (handler.accepts(lang)) {
                handler.process(lines, dark, out);
                return;
            }
        }
    }
}

/*
 * Tests PrettifyHighlighter token styles for code and markup languages, and which language names
 * it accepts. styles() turns the token list into a "text:style" string and asserts that the tokens
 * cover the source with no gaps or overlaps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class PrettifyHighlighterTest {

    private final PrettifyHighlighter db = new PrettifyHighlighter();

    /** Each token as "text:style", joined by spaces; plain whitespace dropped. */
    private String styles(String lang, String source) {
        StringBuilder sb = new StringBuilder();
        List tokens = db.highlight(lang, source);
        // The offset where the next token must begin. Each token has to start where the previous
        // one ended, and the last must end at the source length.
        int expected = 0;
        for (Object o : tokens) {
            ParsedToken t = (ParsedToken) o;
            assertEquals("tokens cover the text without gaps", expected, t.getStart());
            expected = t.getStart() + t.getLength();
            // Trimming drops whitespace-only tokens and shows other tokens without their
            // surrounding spaces.
            String text = source.substring(t.getStart(), expected).trim();
            if (text.length() > 0) {
                // Only the first of a token's types is shown.
                sb.append(sb.length() > 0 ? " " : "").append(text).append(':').append(t.getTypes().get(0));
            }
        }
        assertEquals(source.length(), expected);
        return sb.toString();
    }

    @Test
    public void codeRules() {
        // "format" stays plain, and the comment's quotes stay inside the comment, not a string.
        assertEquals("int:kwd format:pln =:pun 0x1F:lit ;:pun // \"x\":com \"a\\\"b\":str",
                styles("java", "int format = 0x1F; // \"x\"\n\"a\\\"b\""));
        assertEquals("SELECT:kwd a:pln -- c:com", styles("sql", "SELECT a -- c"));
        assertEquals("def:kwd # x:com", styles("py", "def # x"));
    }

    @Test
    public void markupEmbedsScriptAndTags() {
        // Markup tokens go to tag and attribute styles, while the body of the script element is
        // tokenized as code.
        assertEquals("<p:tag class:atn =:pln \"x\":atv >:tag hi:pln <!-- c -->:com <script>:tag var:kwd x:pln ;:pun </script>:tag",
                styles("html", "<p class=\"x\">hi<!-- c --><script>var x;</script>"));
    }

    @Test
    public void acceptsListedLanguagesOnly() {
        // Accepted names here are language names such as "rust", not file extensions like "txt".
        assertTrue(db.accepts("default-markup"));
        assertTrue(db.accepts("rust"));
        assertFalse(db.accepts("logcat"));
        assertFalse(db.accepts("txt"));
    }
}

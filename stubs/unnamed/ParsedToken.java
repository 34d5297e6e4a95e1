// Stand-in for the token result class of the java-prettify library (not served): one highlighted
// run of text, its offset, length and style names.
package unnamed;

import java.util.List;

public class ParsedToken {
    private final int start;
    private final int length;
    private final List<String> types;

    public ParsedToken(int start, int length, List<String> types) {
        this.start = start;
        this.length = length;
        this.types = types;
    }

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public List<String> getTypes() {
        return types;
    }
}

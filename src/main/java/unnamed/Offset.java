/*
 * Mutable int holder; the highlighter stores a token's color in it.
 */
package unnamed;

public class Offset {
	public int offset;

	public Offset(int offset) {
		this.offset = offset;
	}
}

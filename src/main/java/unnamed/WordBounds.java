/*
 * Holds a word's pixel extent and document offsets, filled by getWordAt.
 */
package unnamed;

public class WordBounds {
	public float left;
	public float right;
	public int startOffset;
	public int endOffset;
}

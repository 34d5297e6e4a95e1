/*
 * Span of text from start to end with an Offset payload; sorting orders spans by start alone, so
 * equal starts tie at zero.
 */
package unnamed;

public class Match implements Comparable {
	public Offset position;

	public int start;
	public int end;
	
	@Override
	public int compareTo(Object other) {
		return compareStart((Match)other);
	}
	
	public Match(Offset pos, int start, int end) {
		this.position = pos;
		this.start = start;
		this.end = end;
	}
	
	public int compareStart(Match other) {
		return start < other.start ? -1 : (start == other.start ? 0 : 1);
	}
}

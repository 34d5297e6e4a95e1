package unnamed;

/**
 * Offset-based counterpart to SelectionChangeListener, which reports positions in pixels.
 */
public interface SelectionRangeListener {
	/**
	 * Reports the new selection as its start and end offsets.
	 */
	public void onRange(int start, int end);
}

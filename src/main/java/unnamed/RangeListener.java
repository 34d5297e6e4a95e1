package unnamed;

public interface RangeListener {
	/**
	 * Reports a range as its start and its length.
	 */
	public void onRange(int start, int length);
}

package unnamed;

/**
 * Bool id mapping
 */
public final class BoolRes {

	/**
	 * These are bool resource ids; the values are read through Resources.getBoolean.
	 */
	public static final int allowActionItemText = R.bool.allowActionItemText;
	public static final int allowActionModeItemText = R.bool.allowActionModeItemText;
	public static final int allowActionModeTitle = R.bool.allowActionModeTitle;
}

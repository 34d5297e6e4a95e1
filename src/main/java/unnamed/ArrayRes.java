package unnamed;

/**
 * Array id mapping
 */
public final class ArrayRes {

	/**
	 * Each constant copies the generated R id, so the two stay in step.
	 */
	public static final int line_breaks = R.array.line_breaks;
	public static final int themes = R.array.themes;
}

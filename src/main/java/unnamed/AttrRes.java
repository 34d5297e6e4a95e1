package unnamed;

/**
 * Attribute id mapping
 */
public final class AttrRes {

	/**
	 * These are attribute ids, not values: a colour such as gutterColor must be resolved through
	 * the current theme before it is used.
	 */
	public static final int colorAccent = R.attr.colorAccent;
	public static final int dividerColor = R.attr.dividerColor;
	public static final int fileSelectedColor = R.attr.fileSelectedColor;
	public static final int gutterColor = R.attr.gutterColor;
	public static final int highlightColor = R.attr.highlightColor;
	public static final int listPopupWindowStyle = R.attr.listPopupWindowStyle;
	public static final int name = R.attr.name;
	public static final int popupMenuStyle = R.attr.popupMenuStyle;
	public static final int selectableItemBackground = R.attr.selectableItemBackground;
	public static final int selectionColor = R.attr.selectionColor;
	public static final int splitter = R.attr.splitter;
	public static final int textColor = R.attr.textColor;
	public static final int textColor2 = R.attr.textColor2;
	public static final int topShadow = R.attr.topShadow;
}

/*
 * Holds four int constants with the high part 0x7f0f, numbered 0 to 3 in name order.
 */
package unnamed;

/**
 * Menu id mapping
 */
public final class MenuIds {

	/**
	 * LayoutIds.context uses the same name with 0x7f03001d, so the qualifier matters.
	 */
	public static final int context = 0x7f0f0000;

	public static final int edit = 0x7f0f0001;

	/**
	 * The same name in LayoutIds and ViewIds carries other values.
	 */
	public static final int main = 0x7f0f0002;

	/**
	 * LayoutIds.storage shares this name but holds 0x7f030055.
	 */
	public static final int storage = 0x7f0f0003;
}

/*
 * Re-exports the three app theme style ids and the PopupWindow styleable array, with its
 * background index, under this package.
 */
package unnamed;

/**
 * Style and styleable id mapping
 */
public final class StyleRes {

	public static final int AppTheme_Black = R.style.AppTheme_Black;
	public static final int AppTheme_Dark = R.style.AppTheme_Dark;
	public static final int AppTheme_Light = R.style.AppTheme_Light;

	public static final int[] PopupWindow = R.styleable.PopupWindow;
	public static final int PopupWindow_android_popupBackground = R.styleable.PopupWindow_android_popupBackground;
}

package unnamed;

/**
 * Xml id mapping
 */
public final class XmlIds {

	/**
	 * Only one xml resource id is kept, in the 0x7f05 range.
	 */
	public static final int analytics = 0x7f050000;
}

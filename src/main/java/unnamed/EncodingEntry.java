/*
 * Pairs a charset name with a label string resource id; -1 means the entry has no label.
 */
package unnamed;

public class EncodingEntry {

	public String name;
	public int labelResId;

	public EncodingEntry(String name, int labelId) {
		this.name = name;
		this.labelResId = labelId;
	}

}

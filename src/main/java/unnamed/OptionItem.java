/*
 * One entry of an OptionListDialog: a label, an icon resource that is tinted when drawn, and the
 * action run when it is tapped.
 */
package unnamed;

public abstract class OptionItem {
    public final String label;
    public final int iconRes;

    public OptionItem(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public abstract void execute();
}

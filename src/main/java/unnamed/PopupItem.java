/*
 * A menu entry: a string resource id used as its label and an action that PopupItemClickListener
 * runs when the entry is chosen.
 */
package unnamed;

public abstract class PopupItem {

    public int textRes;

    public PopupItem(int textRes) {
        this.textRes = textRes;
    }

    public abstract void onClick();
}

/*
 * Mutable holder for one boolean flag, false until it is set.
 */
package unnamed;

public class ToggleState {

    public boolean enabled = false;

}

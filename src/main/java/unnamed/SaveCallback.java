/*
 * A single-method callback that hands one boolean result to the code that registered it.
 */
package unnamed;

public interface SaveCallback {

	void accept(boolean result);

}

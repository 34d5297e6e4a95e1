/*
 * Declares a single callback that receives a loaded cloud account.
 */
package unnamed;

public interface LoadCallback {

	void onLoaded(CloudAccount account);
}

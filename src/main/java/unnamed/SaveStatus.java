/*
 * Outcome of a save-as on exit, set by SaveAsExitDialog's callbacks.
 */
package unnamed;

public enum SaveStatus {
	FINISHED, CANCELED, ERROR;
}

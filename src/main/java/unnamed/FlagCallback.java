/*
 * Callback interface that hands a ToggleState result to whoever implements it.
 */
package unnamed;

public interface FlagCallback {

    void onResult(ToggleState state);

}

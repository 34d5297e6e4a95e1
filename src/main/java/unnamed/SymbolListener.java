/*
 * Callback that receives a symbol button's string, or a tab character for the tab button.
 */
package unnamed;

public interface SymbolListener
{

    void onSymbolClick( String symbol );
}

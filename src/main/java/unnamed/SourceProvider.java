/*
 * Contract for turning an input string into a CloudResource; canHandle tells whether createSource
 * applies to the input.
 */
package unnamed;

import android.content.Context;

interface SourceProvider {
    boolean canHandle(Context context, String input);

    CloudResource createSource(Context context, String input);
}

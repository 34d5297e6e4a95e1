/*
 * Reports the stored showSuggestion flag as "ON" or "OFF", treating a missing value as OFF.
 */
package unnamed;

import android.content.SharedPreferences;

public class SuggestionPrefs {

	@Deprecated private static String suggestionKey = "showSuggestion";
	
	public static String getSuggestionState(SharedPreferences p){
		return p.getBoolean(suggestionKey, false) ? "ON" : "OFF";
	}
}

/*
 * Holds one parsed date: its text, millis, trailing name and position.
 */
package unnamed;

class ParsedLine {
	String dateText;
	long timeMillis;
	String remainder;
	int index;
}

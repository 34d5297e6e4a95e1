/*
 * Colors logcat text one line at a time. Each Debug, Info, Warning, Error or Fatal line starts a
 * Match in that level's color, added to the caller's list, and the unrecognized lines after it
 * stretch that Match to cover them. A Verbose line ends the current entry and gets no color, and
 * neither do the unrecognized lines after it. Once 100 unrecognized lines occur outside any entry,
 * the output list is cleared and processing stops.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

class LogcatHandler implements LanguageHandler {
    public void process(String lines, boolean dark, List out) {
        if (lines == null || lines.length() == 0) {
            return;
        }
        int linesLen = lines.length();
        // Holds the Match added most recently. It is null before the first colored line and after
        // a Verbose line, so unknown lines at those points have nothing to extend.
        Match range = null;
        // Stays true from a Verbose line until the next colored line, so unknown lines in that
        // stretch are neither colored nor counted.
        boolean afterVerbose = false;
        int stateStart = 0;
        int stateStop = lines.indexOf('\n', 0);
        if (stateStop == -1) {
            stateStop = linesLen;
        }
        // This count is never reset, so the 100 unknown lines need not be consecutive.
        int unmatchedLines = 0;
        while (true) {
            LogLevel state = classify(lines.substring(stateStart, stateStop));
            if (state == LogLevel.Verbose) {
                range = null;
                afterVerbose = true;
            } else if (state == LogLevel.Unknown) {
                if (range != null) {
                    // An unknown line after a colored one counts as a continuation. The end moves
                    // to this line's end, which is its newline index, so the newline itself stays
                    // outside.
                    range.end = stateStop;
                } else if (!afterVerbose && ++unmatchedLines >= 100) {
                    // Give up after too many unrecognized lines outside any entry.
                    out.clear();
                    return;
                }
            } else {
                afterVerbose = false;
                int color = colorFor(dark, state);
                if (color != -1) {
                    Offset offset = new Offset(color);
                    range = new Match(offset, stateStart, stateStop);
                    out.add(range);
                }
            }
            // Steps past the newline and stops at the end of the text, so a final empty line is
            // never classified. For "D/a\nx", the lines span 0..3 and 4..5, and x moves the end to
            // 5.
            ++stateStop;
            if (stateStop >= linesLen) {
                break;
            }
            stateStart = stateStop;
            stateStop = lines.indexOf('\n', stateStart);
            if (stateStop == -1) {
                stateStop = linesLen;
            }
        }
    }

    /**
     * Checks D, I, E, W, V, then F, and the first hit wins, so a line containing both " D " and "
     * E/" is Debug. A letter matches at the start of a line when followed by '/' or '('. Elsewhere
     * it matches with a space before it and '/' or a space after it.
     */
    private LogLevel classify(String line) {
        if (line == null || line.length() == 0) {
            return LogLevel.Unknown;
        }

        if (!(line.startsWith("D/") ||
            line.startsWith("D(") ||
            line.contains(" D/") ||
            line.contains(" D "))) {
            if (!(line.startsWith("I/") ||
                line.startsWith("I(") ||
                line.contains(" I/") ||
                line.contains(" I "))) {
                if (!(line.startsWith("E/") ||
                    line.startsWith("E(") ||
                    line.contains(" E/") ||
                    line.contains(" E "))) {
                    if (!(line.startsWith("W/") ||
                        line.startsWith("W(") ||
                        line.contains(" W/") ||
                        line.contains(" W "))) {
                        if (!(line.startsWith("V/") ||
                            line.startsWith("V(") ||
                            line.contains(" V/") ||
                            line.contains(" V "))) {
                            if (line.startsWith("F/") ||
                                line.startsWith("F(") ||
                                line.contains(" F/") ||
                                line.contains(" F ")) {
                                return LogLevel.Fatal;
                            }
                        } else {
                            return LogLevel.Verbose;
                        }
                    } else {
                        return LogLevel.Warning;
                    }
                } else {
                    return LogLevel.Error;
                }
            } else {
                return LogLevel.Info;
            }
        } else {
            return LogLevel.Debug;
        }
        return LogLevel.Unknown;
    }

    /**
     * Used when dark is true. In each set, Error and Fatal share one color.
     */
    static int darkDebugColor = Color.parseColor("#00007F");
    static int darkInfoColor = Color.parseColor("#007F00");
    static int darkWarningColor = Color.parseColor("#FF7F00");
    static int darkErrorColor = Color.parseColor("#FF0000");
    static int darkFatalColor = Color.parseColor("#FF0000");

    static int lightDebugColor = Color.parseColor("#00BCD4");
    static int lightInfoColor = Color.parseColor("#8BC34A");
    static int lightWarningColor = Color.parseColor("#CDDC39");
    static int lightErrorColor = Color.parseColor("#FF5722");
    static int lightFatalColor = Color.parseColor("#FF5722");

    /**
     * Returns -1 for Verbose and Unknown, which neither switch covers. process calls this only for
     * the other five levels.
     */
    private int colorFor(boolean dark, LogLevel lvl) {
        int color = -1;
        if (dark) {
            switch(lvl) {
                case Debug:
                    color = darkDebugColor;
                    break;
                case Info:
                    color = darkInfoColor;
                    break;
                case Warning:
                    color = darkWarningColor;
                    break;
                case Error:
                    color = darkErrorColor;
                    break;
                case Fatal:
                    color = darkFatalColor;
                    break;
            }
        } else {
            switch(lvl) {
                case Debug:
                    color = lightDebugColor;
                    break;
                case Info:
                    color = lightInfoColor;
                    break;
                case Warning:
                    color = lightWarningColor;
                    break;
                case Error:
                    color = lightErrorColor;
                    break;
                case Fatal:
                    color = lightFatalColor;
                    break;
            }
        }
        return color;
    }

    /**
     * The match is exact and case-sensitive, and a null lang gives false.
     */
    public boolean accepts(String lang) {
        return "logcat".equals(lang);
    }
}

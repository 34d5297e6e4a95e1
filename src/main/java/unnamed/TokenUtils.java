/*
 * Maps token type codes such as "kwd" or "str" to ARGB colors for a light theme and a dark theme,
 * built once in a static block. isUnstyled reports the types whose table color equals that theme's
 * "pln" color. colorFor looks a type up in one of the two tables and falls back to black or white
 * for types the table lacks.
 */
package unnamed;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import static android.graphics.Color.parseColor;

public class TokenUtils {
  private static final Map<String, Integer> lightThemeColors;
  private static final Map<String, Integer> darkThemeColors;

  static {
    lightThemeColors = new HashMap();
    darkThemeColors = new HashMap();

    // In the light table, "pln", "dec" and "nocode" are all black. "fun" uses Color.RED instead of
    // a parsed hex string.
    lightThemeColors.put("pln", parseColor("#000000"));
    lightThemeColors.put("str", parseColor("#008800"));
    lightThemeColors.put("kwd", parseColor("#000088"));
    lightThemeColors.put("com", parseColor("#880000"));
    lightThemeColors.put("typ", parseColor("#660066"));
    lightThemeColors.put("lit", parseColor("#006666"));
    lightThemeColors.put("pun", parseColor("#666600"));
    lightThemeColors.put("tag", parseColor("#000088"));
    lightThemeColors.put("dec", parseColor("#000000"));
    lightThemeColors.put("atn", parseColor("#660066"));
    lightThemeColors.put("atv", parseColor("#008800"));
    lightThemeColors.put("nocode", parseColor("#000000"));

    lightThemeColors.put("opn", parseColor("#666600"));
    lightThemeColors.put("clo", parseColor("#666600"));
    lightThemeColors.put("var", parseColor("#660066"));
    lightThemeColors.put("fun", Color.RED);

    // In the dark table, "pln", "nocode", "pun", "opn", "clo", "var" and "fun" are all white.
    darkThemeColors.put("pln", parseColor("#FFFFFF"));
    darkThemeColors.put("str", parseColor("#65B042"));
    darkThemeColors.put("kwd", parseColor("#E28964"));
    darkThemeColors.put("com", parseColor("#AEAEAE"));
    darkThemeColors.put("typ", parseColor("#89BDFF"));
    darkThemeColors.put("lit", parseColor("#3387CC"));
    darkThemeColors.put("pun", parseColor("#FFFFFF"));
    darkThemeColors.put("tag", parseColor("#89BDFF"));
    darkThemeColors.put("dec", parseColor("#3387CC"));
    darkThemeColors.put("atn", parseColor("#BDB76B"));
    darkThemeColors.put("atv", parseColor("#65B042"));
    darkThemeColors.put("nocode", parseColor("#FFFFFF"));

    darkThemeColors.put("opn", parseColor("#FFFFFF"));
    darkThemeColors.put("clo", parseColor("#FFFFFF"));
    darkThemeColors.put("var", parseColor("#FFFFFF"));
    darkThemeColors.put("fun", parseColor("#FFFFFF"));
  }

  /**
   * "dec" counts as unstyled only in the light theme, and "pun", "opn", "clo", "var" and "fun"
   * only in the dark theme. A null type returns false.
   */
  public static boolean isUnstyled(boolean lightTheme, String tokenType) {
    if (lightTheme) {
      return "pln".equals(tokenType) ||
          "nocode".equals(tokenType) ||
          "dec".equals(tokenType);
    } else {
      return "pln".equals(tokenType) ||
          "nocode".equals(tokenType) ||
          "pun".equals(tokenType) ||
          "opn".equals(tokenType) ||
          "clo".equals(tokenType) ||
          "var".equals(tokenType) ||
          "fun".equals(tokenType);
    }
  }

  /**
   * A type absent from the looked-up table, null included, gives Color.BLACK when darkTheme is
   * true and Color.WHITE otherwise, so colorFor(true, "xyz") returns black.
   */
  public static int colorFor(boolean darkTheme, String tokenType) {
    Integer color;
    if (darkTheme) {
      color = lightThemeColors.get(tokenType);
    } else {
      color = darkThemeColors.get(tokenType);
    }

    if (color == null) {
      return darkTheme? Color.BLACK : Color.WHITE;
    } else {
      return color;
    }
  }

}

/*
 * Static helpers that read values from the current theme, resources and default preferences. The
 * theme-name helpers resolve the theme's name attribute and compare its string with Light, Dark
 * and Black. resolveAttrData, resolveAttrResourceId and isSplitterEnabled resolve other
 * attributes, following references.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;

public class ThemeUtils
{

    /**
     * Utility method to return whether the given theme is a light theme
     * 
     * @param context
     *            the Context
     * @return true if the Theme given is a light theme
     */
    public static boolean isLightTheme( Context context )
    {
        TypedValue typedValue = new TypedValue( );
        context.getTheme( ).resolveAttribute( AttrRes.name, typedValue, true );
        final CharSequence themeName = typedValue.string;
        // Only the exact string Light counts; a missing name gives false.
        return "Light".equals( themeName );
    }

    public static String getThemeName( Context context )
    {
        TypedValue typedValue = new TypedValue( );
        context.getTheme( ).resolveAttribute( AttrRes.name, typedValue, true );
        final CharSequence themeName = typedValue.string;
        // Maps the name to a THEME_ key and falls back to THEME_LIGHT for any other or missing
        // name, the same key getSavedTheme uses as its default.
        return "Light".equals( themeName ) ? "THEME_LIGHT"
                : "Dark".equals( themeName ) ? "THEME_DARK"
                        : "Black".equals( themeName ) ? "THEME_BLACK" : "THEME_LIGHT";
    }

    public static String getSavedTheme( Context context )
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( context );
        // Returns THEME_LIGHT when no theme preference is stored.
        return sp.getString( "theme", "THEME_LIGHT" );
    }

    public static int resolveAttrData( Context context, int attrResId )
    {
        TypedValue value = new TypedValue( );
        context.getTheme( ).resolveAttribute( attrResId, value, true );
        return value.data;
    }

    public static float getFraction( Resources res, int resId )
    {
        TypedValue v = new TypedValue( );
        res.getValue( resId, v, true );
        // Any resource that is not a fraction yields 0; with base and parent base both 1 the
        // stored fraction comes back as is, so 50% gives 0.5.
        if ( v.type == TypedValue.TYPE_FRACTION )
        {
            return TypedValue.complexToFraction( v.data, 1.0f, 1.0f );
        }
        else
        {
            return 0;
        }
    }

    public static int resolveAttrResourceId( Context context, int attrResId )
    {
        TypedValue value = new TypedValue( );
        context.getTheme( ).resolveAttribute( attrResId, value, true );
        return value.resourceId;
    }

    public static float dpToPx( Resources res, int dp )
    {
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics( ) );
    }

    public static int dpToPxInt( Resources res, int dp )
    {
        // Rounds to the nearest pixel; 3 dp at density 1.5 is 4.5 px, plus 0.5 truncates to 5.
        return ( int ) ( dpToPx( res, dp ) + 0.5 );
    }

    public static boolean isSplitterEnabled( Context context )
    {
        TypedValue value = new TypedValue( );
        context.getTheme( ).resolveAttribute( AttrRes.splitter, value, true );
        // Any non-zero data, such as a true boolean attribute, turns the splitter on.
        return value.data != 0;
    }
}

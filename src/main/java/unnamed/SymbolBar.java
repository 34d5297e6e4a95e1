/*
 * Fills a LinearLayout with a row of tappable symbol buttons and forwards taps to a
 * SymbolListener. addSymbolButtons inflates a larger tab button first, then one button per
 * character in SYMBOLS. A divider follows the tab button and each symbol except the last. onClick
 * reads the tapped button's label and passes it on, turning the tab arrow into a tab character.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SymbolBar implements View.OnClickListener
{
    private SymbolListener listener;

    private static final char[] SYMBOLS = { ';', ',', '.', '<', '>', '"', '\'', '=', '{', '}', '&',
            '|', '!', '(', ')', '+', '-', '*', '/', '[', ']', '#', '%', '^', ':', '_', '@', '?' };

    public void addSymbolButtons( Context context, LinearLayout container )
    {
        LayoutInflater layoutInflater = LayoutInflater.from( context );

        layoutInflater.inflate( LayoutIds.button_text, container, true );
        // Inflating with attachToRoot true returns the container, not the new button, so the
        // button is fetched as its last child.
        TextView textView = ( TextView ) container.getChildAt( container.getChildCount( ) - 1 );
        textView.setText( "\u21E5" );
        textView.setOnClickListener( this );
        textView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 24 );
        // Bottom padding of 10 dp rounded to the nearest pixel; at density 2 that is 20.5
        // truncated to 20 px.
        textView.setPadding( 0, 0, 0, ( int ) ( TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 10, context
                .getResources( ).getDisplayMetrics( ) ) + 0.5 ) );

        layoutInflater.inflate( LayoutIds.button_divider, container, true );

        int count = SYMBOLS.length;

        for ( int i = 0; i < count; i++ )
        {
            layoutInflater.inflate( LayoutIds.button_text, container, true );

            textView = ( TextView ) container.getChildAt( container.getChildCount( ) - 1 );
            textView.setText( String.valueOf( SYMBOLS[i] ) );
            textView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
            textView.setOnClickListener( this );

            if ( i != count - 1 )
            {
                layoutInflater.inflate( LayoutIds.button_divider, container, true );
            }

        }

    }

    @Override
    public void onClick( View view )
    {
        if ( view instanceof TextView )
        {
            TextView textView = ( TextView ) view;
            String s = textView.getText( ).toString( );

            // Taps made before setListener is called are dropped.
            if ( listener != null )
            {
                // the tab button inserts a tab character
                if ( "\u21E5".equals( s ) )
                {
                    s = "\t";
                }
                listener.onSymbolClick( s );
            }
        }

    }

    public void setListener( SymbolListener listener )
    {
        this.listener = listener;
    }
}

package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import java.text.MessageFormat;

public class WordWrapLayout extends LineLayout
{
    DynamicTextLayout layout;

    boolean needsRelayout = false;

    int cachedWidth;

    ProgressTask layoutTask;

    @Override
    public Point measureContent( View parent, int minWidth, int minHeight )
    {
        if ( text == null )
            return new Point( minWidth, minHeight );

        int width = minWidth - parent.getPaddingLeft( ) - parent.getPaddingRight( );
        float pxPerDp = parent.getContext( ).getResources( ).getDisplayMetrics( ).density;

        // lay the text out again in the background when the width or the text has changed
        if ( width > 0
                && layoutTask == null && ( needsRelayout
                        || Math.abs( cachedWidth - width ) >= 2 * pxPerDp || layout == null
                        || layout.getText( ) != text ) )
        {
            layoutTask = new DynamicLayoutTask( this, parent.getContext( ), false, width );
            FileUtils.executeTask( layoutTask, new Void[0] );
        }

        int desiredHeight = 0;
        if ( layout != null )
        {
            int lineCount = layout.getLineCount( );
            int extraHeight = parent.getPaddingTop( ) + parent.getPaddingBottom( );

            desiredHeight = ( int ) Math.ceil( lineCount * ( lineHeight + lineGap ) + extraHeight );
        }

        return new Point( minWidth, Math.max( minHeight, desiredHeight ) );
    }

    @Override
    public int getLineStartOffset( int lineNo )
    {
        if ( layout != null )
        {
            try
            {
                return layout.getLineStart( lineNo - 1 );
            }
            catch ( Exception e )
            {
                Logger.logException( e );
            }
        }

        return 0;
    }

    @Override
    public String getLineText( int lineNo )
    {
        if ( layout == null || text == null || layout.getText( ) != text )
        {
            return "";
        }

        int count = layout.getLineCount( );
        if ( lineNo < count && lineNo >= 1 )
        {
            try
            {
                int end = layout.getLineStart( lineNo );
                char ch = end > 0 ? text.charAt( end - 1 ) : '\u0000';
                String ret;
                if ( ch == '\n' )
                {
                    ret = text.getTextRange( layout.getLineStart( lineNo - 1 ), end - 1 );
                }
                else
                {
                    ret = text.getTextRange( layout.getLineStart( lineNo - 1 ), end );
                }
                return ret;
            }
            catch ( Throwable e )
            {
                Logger.logException( new IllegalStateException(
                        "Error when get line text for line " + lineNo + " in total " + count
                                + " lines", e ) );
            }
        }
        else
        {
            if ( lineNo == count )
            {
                try
                {
                    int end = text.length( );
                    String ret = text.getTextRange( layout.getLineStart( lineNo - 1 ), end );
                    return ret;
                }
                catch ( Throwable e )
                {
                    Logger.logException( new IllegalStateException( "Error when get line text for line "
                            + lineNo + " in total " + count + " lines", e ) );
                }
            }
            else
            {
                Logger.logException( new IllegalArgumentException( "line number " + lineNo
                        + " is invalid, should between 1 and " + count ) );
            }
        }

        return "";
    }

    @Override
    public int getLineCount( )
    {
        if ( layout != null )
        {
            return layout.getLineCount( );
        }
        return 1;
    }

    @Override
    public boolean useFixedWidth( )
    {
        return layout == null;
    }

    @Override
    public void drawLineNumbers( View parent, Canvas canvas )
    {
        if ( Logger.debugEnabled )
        {
            Logger.markStart( );
        }

        int first = getFirstLine( );
        int last = getLastLine( );

        float maxY = parent.getPaddingTop( ) - gutterPaint.ascent( );

        float drawY = ( first - 1 ) * ( lineHeight + lineGap ) + maxY;

        float drawX = parent.getPaddingLeft( );

        int gutterWidth = getLineNumberWidth( );

        int renderHeight = last - first + 1;
        int[] numbers = new int[renderHeight];

        // a rendered line gets a number only when it starts a paragraph
        int j = 0;
        int renderLineNo = 1;
        int paraNo = 1;
        while ( renderLineNo <= last && paraNo <= text.getLineCount( ) )
        {
            try
            {
                int paraOffset = text.getLineStart( paraNo );
                int lineStart = getLineStartOffset( renderLineNo );

                if ( renderLineNo >= first )
                {
                    numbers[j++] = lineStart == paraOffset ? paraNo : 0;
                }

                if ( lineStart == paraOffset )
                {
                    paraNo++;
                }

                renderLineNo++;
            }
            catch ( Exception e )
            {
                Logger.logException( new IllegalArgumentException( "Error when draw gutter for line "
                        + renderLineNo + " in total " + getLineCount( ) + " lines", e ) );
                break;
            }
        }

        for ( int n : numbers )
        {
            if ( n > 0 )
            {
                String s = Integer.toString( n );
                int pad = gutterWidth - Math.round( gutterPaint.measureText( s ) );
                if ( pad < 0 )
                {
                    pad = 0;
                }

                canvas.drawText( s, pad + drawX, drawY, gutterPaint );
            }

            drawY += lineHeight;
            drawY += lineGap;
        }

        if ( Logger.debugEnabled )
        {
            Logger.logElapsed( MessageFormat.format( "Gutter onDraw from line {0} to {1}", first, last ) );
        }
    }

    @Override
    public void configure( Typeface tf, int size, int topPadding, int bottomPadding, int tabWidth,
            DisplayMetrics dm )
    {
        super.configure( tf, size, topPadding, bottomPadding, tabWidth, dm );
        TextLayoutCache.tabWidth = this.tabWidth;
        // request a re-layout
        needsRelayout = true;
    }

    @Override
    public void setText( SpanText charSequence )
    {
        super.setText( charSequence );
        // reset layout
        layout = null;
    }

    @Override
    protected boolean isContinuationLine( int lineNo )
    {
        if ( text != null )
        {
            int lineStart = getLineStartOffset( lineNo );
            int textLength = text.getLineCount( );
            for ( int i = 1; i <= textLength; i++ )
            {
                int offset = text.getLineStart( i );
                if ( offset == lineStart )
                {
                    return false;
                }
                else if ( offset > lineStart )
                {
                    break;
                }
            }
        }

        return true;
    }
}

/*
 * Draws the editor's highlight layer: either a full-width band for the current cursor line or a
 * selection shape, never both, because setCursorLine clears the selection fields and setSelection
 * clears the cursor-line fields. Coordinates arrive in view pixels together with a line height,
 * and onDraw skips any part whose fields are negative. A selection on one row is a single box.
 * Across rows it is up to three boxes: the first row from its left edge to the view's right edge,
 * a middle band, and the last row from the view's left edge to its right. Below API 18 each box is
 * drawn in tiles no larger than the GL maximum texture size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.os.Build;
import android.view.View;

public class SelectionView extends View implements SelectionChangeListener
{
    // position of the highlighted current line. -1 if not used
    private float markTop = -1;
    /**
     * Y of the current line's top edge; the band runs from one pixel above it to one pixel past a
     * line height below it.
     */
    private float markY = -1;

    private float selLeft = -1;
    private float selTop = -1;
    private float selRight = -1;
    private float selBottom = -1;
    /**
     * Shared by both modes; a value of zero or less turns off all drawing.
     */
    private float lineHeight = 0;

    private Paint bgPaint;

    private Paint selPaint;

    public SelectionView( Context context )
    {
        super( context );
        initPaints( );
    }

    private void initPaints( )
    {
        // The overlay takes no touch or focus, so input goes to the views around it.
        setFocusable( false );
        setClickable( false );
        setLongClickable( false );
        setFocusableInTouchMode( false );

        bgPaint = new Paint( );
        bgPaint.setStyle( Paint.Style.FILL_AND_STROKE );

        selPaint = new Paint( );
        selPaint.setStyle( Paint.Style.FILL_AND_STROKE );
    }

    public void setBgColor( int bgColor )
    {
        bgPaint.setColor( bgColor );
    }

    public void setSelectionColor( int color )
    {
        selPaint.setColor( color );
    }

    @Override
    public void setCursorLine( float top, float vPos, float lineHeight )
    {
        markTop = top;
        markY = vPos;
        this.lineHeight = lineHeight;

        this.selBottom = -1;
        this.selRight = -1;
        this.selTop = -1;
        this.selLeft = -1;

        invalidate( );
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );

        if ( markTop >= 0 && markY >= 0 && lineHeight > 0 )
        {
            // paint current line background
            drawRectCompat( canvas, 0, markY - 1, getWidth( ), markY + lineHeight + 1, bgPaint );
        }

        // selRight must be above zero while the other edges may be zero, so a selection ending at
        // x 0 draws nothing.
        if ( selLeft >= 0 && selTop >= 0 && selRight > 0 && selBottom >= 0 && lineHeight > 0 )
        {
            // paint this line selection
            if ( selTop == selBottom )
            {
                drawRectCompat( canvas, selLeft, selTop - 1, selRight, selTop + lineHeight + 1,
                        selPaint );
            }
            else
            {
                // if it only spans 2 lines, don't draw the full-width
                // rectangle for the middle section
                if ( ( selBottom - selTop ) < ( 2 * lineHeight ) )
                {
                    // With lineHeight 20, selTop 0 and selBottom 20 the gap is 20, under 40, so
                    // the rows touch and the middle box from 20 to 20 is empty.
                    drawRectCompat( canvas, selLeft, selTop - 1, getWidth( ), selTop + lineHeight,
                            selPaint );
                    drawRectCompat( canvas, 0, selTop + lineHeight, selRight, selBottom, selPaint );
                    drawRectCompat( canvas, 0, selBottom, selRight, selBottom + lineHeight + 1,
                            selPaint );
                }
                else
                {
                    // highlight the first line (to the end)
                    drawRectCompat( canvas, selLeft, selTop - 1, getWidth( ), selTop + lineHeight,
                            selPaint );

                    // draw the section for the middle lines
                    drawRectCompat( canvas, 0, selTop + lineHeight, getWidth( ), selBottom,
                            selPaint );

                    // draw the last line
                    drawRectCompat( canvas, 0, selBottom, selRight, selBottom + lineHeight + 1,
                            selPaint );
                }
            }
        }
    }

    private void drawRectCompat( Canvas canvas, float left, float top, float right, float bottom,
            Paint paint )
    {
        if ( Build.VERSION.SDK_INT >= 18 )
        {
            canvas.drawRect( left, top, right, bottom, paint );
        }
        else
        {
            drawRectTiled( canvas, left, top, right, bottom, paint );
        }
    }

    /**
     * Computed on the first tiled draw and cached for the process; 0 marks a limit that could not
     * be read and turns tiling off.
     */
    private static Integer maxTextureSize;

    private static final int[] maxTextureSizeBuf = new int[1];

    private void drawRectTiled( Canvas canvas, float left, float top, float right, float bottom,
            Paint paint )
    {
        if ( maxTextureSize == null )
        {
            try
            {
                GLES20.glGetIntegerv( GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuf, 0 );
                // The GL limit minus four dp; for example, a limit of 2048 at density 2 gives
                // tiles of 2040 px.
                maxTextureSize = ( int ) ( maxTextureSizeBuf[0] - 4
                        * getResources( ).getDisplayMetrics( ).density );
            }
            catch ( Throwable e )
            {
                Logger.logException( e );
                maxTextureSize = 0;
            }
        }

        if ( maxTextureSize <= 0 )
        {
            canvas.drawRect( left, top, right, bottom, paint );
            return;
        }

        // split the selection rectangle into smaller one
        while ( bottom - top > maxTextureSize )
        {
            // Full-height strips are cut off the top; the remainder, at most maxTextureSize tall,
            // is drawn after the loop.
            drawRectStrips( canvas, left, top, right, top + maxTextureSize, paint );
            top += maxTextureSize;
        }

        drawRectStrips( canvas, left, top, right, bottom, paint );
    }

    private void drawRectStrips( Canvas canvas, float left, float top, float right, float bottom,
            Paint paint )
    {
        // Each strip is cut into boxes at most maxTextureSize wide in the same way, and the final
        // narrower box is drawn last.
        while ( right - left > maxTextureSize )
        {
            canvas.drawRect( left, top, left + maxTextureSize, bottom, paint );
            left += maxTextureSize;
        }

        canvas.drawRect( left, top, right, bottom, paint );
    }

    @Override
    public void setSelection( float left, float top, float right, float bottom, float lineHeight )
    {
        selLeft = left;
        selTop = top;
        selRight = right;
        selBottom = bottom;

        this.lineHeight = lineHeight;

        this.markY = -1;
        this.markTop = -1;

        invalidate( );
    }
}

package unnamed;

import android.content.Context;
import android.text.Selection;

/**
 * Builds the gutter's text layout off the UI thread and publishes it to the gutter; the gutter
 * starts at most one such task at a time.
 */
class DynamicLayoutTask extends ProgressTask
{
    final WordWrapLayout gutter;

    final int width;

    DynamicLayoutTask( WordWrapLayout gutter, Context context, boolean showDialog, int width )
    {
        super( context, showDialog );
        this.gutter = gutter;
        this.width = width;
    }

    @Override
    protected void onResult( Object error )
    {
        onLayoutDone( ( Throwable ) error );
    }

    @Override
    protected Object doInBackground( Object[] params )
    {
        return computeLayout( ( Void[] ) params );
    }

    @Override
    protected boolean shouldShowDialog( )
    {
        // Texts longer than 2000 characters show a progress dialog while they are laid out.
        return gutter.text != null && gutter.text.length( ) > 2000;
    }

    protected Throwable computeLayout( Void... params )
    {
        Throwable error = null;
        try
        {
            // Raises this worker thread's priority so the layout can be ready before the next
            // draw.
            android.os.Process.setThreadPriority( -9 );

            if ( Logger.debugEnabled )
            {
                Logger.markStart( );
            }

            // The new layout becomes visible to the gutter as soon as this assignment runs, before
            // the result callback.
            gutter.layout = new DynamicTextLayout( gutter.text, gutter.textPaint, width, 1.0f, 0.0f, false );

            if ( Logger.debugEnabled )
            {
                Logger.logElapsed( "Update dynamic layout with width: " + width );
            }
        }
        catch ( Throwable e )
        {
            error = e;
            Logger.logException( error );
        }

        return error;
    }

    protected void onLayoutDone( Throwable error )
    {
        if ( error == null )
        {
            // The width is cached only on success, so a failed layout is retried on the next
            // measure.
            gutter.cachedWidth = width;

            gutter.text.notifyContentListeners( );

            // Selection offsets are read and set again after the refresh notification.
            int selectionStart = Selection.getSelectionStart( gutter.text );
            int selectionEnd = Selection.getSelectionEnd( gutter.text );
            if ( selectionStart != -1 && selectionEnd != -1 )
            {
                Selection.setSelection( gutter.text, selectionStart, selectionEnd );
            }

            gutter.needsRelayout = false;
        }

        // Cleared even on error, so a later measure can start a new task.
        gutter.layoutTask = null;
    }
}

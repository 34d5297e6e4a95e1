package unnamed;

import android.content.Context;
import android.text.Selection;

/**
 * Builds the word-wrap layout's text layout off the UI thread and publishes it to that layout; it
 * starts at most one such task at a time.
 */
class DynamicLayoutTask extends ProgressTask
{
    final WordWrapLayout wrapLayout;

    final int width;

    DynamicLayoutTask( WordWrapLayout wrapLayout, Context context, boolean cancelable, int width )
    {
        super( context, cancelable );
        this.wrapLayout = wrapLayout;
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
        return wrapLayout.text != null && wrapLayout.text.length( ) > 2000;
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

            // The new layout becomes visible to wrapLayout as soon as this assignment runs, before
            // the result callback.
            wrapLayout.layout = new DynamicTextLayout( wrapLayout.text, wrapLayout.textPaint, width, 1.0f, 0.0f, false );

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
            wrapLayout.cachedWidth = width;

            wrapLayout.text.notifyContentListeners( );

            // Selection offsets are read and set again after the refresh notification.
            int selectionStart = Selection.getSelectionStart( wrapLayout.text );
            int selectionEnd = Selection.getSelectionEnd( wrapLayout.text );
            if ( selectionStart != -1 && selectionEnd != -1 )
            {
                Selection.setSelection( wrapLayout.text, selectionStart, selectionEnd );
            }

            wrapLayout.needsRelayout = false;
        }

        // Cleared even on error, so a later measure can start a new task.
        wrapLayout.layoutTask = null;
    }
}

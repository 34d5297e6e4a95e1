/*
 * Highlights one region of a SpanText on a background thread. doInBackground holds the SpanText's
 * lock while it runs the highlighter over the region, moves the matches to document offsets and
 * merges them into the span table. onPostExecute then refreshes content listeners on the main
 * thread, but only when at least one match was found. Any failure is logged and gives null, so no
 * refresh follows.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

class AppendParseTask extends AsyncTask<Void, Void, List<Match>> {

    final SpanText owner;
    final int start;
    final int length;

    AppendParseTask(SpanText owner, int start, int length) {
        this.owner = owner;
        this.start = start;
        this.length = length;
    }

    @Override
    protected List<Match> doInBackground(Void... params) {
        return parseAppendedText(params);
    }

    @Override
    protected void onPostExecute(List<Match> matches) {
        notifyIfParsed(matches);
    }

    protected List<Match> parseAppendedText(Void... params) {
        List<Match> matches = null;

        try {

            // Locking owner keeps this work from running at the same time as replaceText or
            // setTextAndSpans, which synchronize on the same object.
            synchronized (owner) {

                matches = owner.highlighter.highlight(owner.getTextRange(start, start + length));

                for (Match m : matches) {
                    m.start += start;
                    m.end += start;
                }

                owner.applySpans(matches, false);

            }

        } catch (Throwable t) {
            Log.e("com.example.texteditor", "Error when parsing appended text: ", t);
            if (t instanceof OutOfMemoryError) {
                System.gc();
            }
            matches = null;
        }

        return matches;
    }


    protected void notifyIfParsed(List<Match> matches) {
        if (matches != null && matches.size() > 0) {
            owner.notifyContentListeners();
        }
    }
}

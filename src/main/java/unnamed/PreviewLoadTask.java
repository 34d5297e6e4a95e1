/*
 * Renders Markdown to HTML on a background thread and loads it into the preview fragment's WebView
 * on the main thread. If rendering throws, the stack trace is shown as HTML instead, with UTF-8
 * encoding.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.draravel.edit.fragment.PreviewFragment;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class PreviewLoadTask extends AsyncTask<Void, Void, String> {
    final PreviewFragment fragment;
    private String path;
    private String content;
    private String encoding;

    public PreviewLoadTask(PreviewFragment fragment, String path, String content,
                           String encoding) {
        this.fragment = fragment;
        this.path = path;
        this.content = content;
        this.encoding = encoding;
    }

    protected String doInBackground(Void... voids) {
        return loadContent(voids);
    }

    protected void onPostExecute(String content) {
        showContent(content);

    }

    protected String loadContent(Void... voids) {
        String html = null;

        try {
            html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(content));
        } catch (Exception e) {
            // encoding is a field, so this change also reaches showContent.
            encoding = "UTF-8";
            StringWriter writer = new StringWriter();
            writer.write("<b>Preview failed with error:</b><br/><br/>");
            e.printStackTrace(new PrintWriter(writer));
            // Tabs become four non-breaking spaces and newlines become <br/>, so the trace keeps
            // its layout as HTML.
            html = writer.toString().replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;").replace("\n", "<br/>");
        }

        return html;
    }

    protected void showContent(String content) {
        // The WebView may be gone when the task finishes, so the load is skipped if it is null.
        if (PreviewFragment.getWebView(fragment) != null) {
            String baseUrl = path != null ? Uri.fromFile(new File(path)).toString() : null;
            PreviewFragment.getWebView(fragment).loadDataWithBaseURL(baseUrl, content, null,
                    encoding, null);
        }
    }
}

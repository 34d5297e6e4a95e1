/*
 * Shows the active document in a WebView. HTML is loaded directly, Markdown is passed to
 * PreviewLoadTask, and other types leave the view blank. onCreateView inflates and configures the
 * WebView, and onViewCreated reads the active editor and file from MainActivity to choose the
 * mode, using the highlighter's language first and then the file extension. getWebView lets
 * outside code such as the task reach the view.
 */
package com.draravel.edit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;

import java.io.File;

import android.app.Fragment;
import unnamed.FileUtils;
import unnamed.PreviewLoadTask;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.DocumentHandle;
import unnamed.SyntaxMode;

public class PreviewFragment extends Fragment {

    private WebView webView;

    public PreviewFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.preview, null, false);

        webView = (WebView) content.findViewById(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        // Lets scripts in the previewed page run; zoom controls are enabled too.
        settings.setJavaScriptEnabled(true);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (webView != null && getActivity() instanceof MainActivity) {

            MainActivity mainActivity = (MainActivity) getActivity();

            TextEditor editor = mainActivity.getEditorStack().getActiveEditor();
            DocumentHandle activeFile = mainActivity.getEditorStack().getActiveFile();

            // Without an editor, a document or any text, the preview stays empty.
            if (editor == null || activeFile == null || TextUtils.isEmpty(editor.getText()))
                return;

            SyntaxMode syntaxMode = editor.getText().getHighlighter();
            boolean isMarkdown = false;
            boolean isHtml = false;

            // The HTML highlighter wins over the extension, so "notes.md" highlighted as HTML is
            // shown as HTML, not Markdown.
            if (syntaxMode != null && "HTML".equals(syntaxMode.getLanguage())) {
                isHtml = true;
            } else {
                String extension = FileUtils.getFileExtension(activeFile.getName());
                if ("html".equals(extension) || "htm".equals(extension) || "htmls".equals(extension) || "uhtml".equals(extension))
                    isHtml = true;
                else if ("md".equals(extension) || "markdown".equals(extension))
                    isMarkdown = true;
            }

            // Clears the cache, disk files included, so an earlier preview isn't reused.
            webView.clearCache(true);
            if (isHtml) {
                String path = activeFile.getLocalPath();
                // With a local path, the file's own URI is the base, so relative links and images
                // resolve against its folder; remote documents get no base.
                String baseUrl = path != null ? Uri.fromFile(new File(path)).toString() : null;
                String result = editor.getText().toString();
                // A null MIME type makes WebView treat the data as text/html, in the document's
                // encoding.
                webView.loadDataWithBaseURL(baseUrl, result, null, activeFile.getEncoding(), null);
            } else if (isMarkdown) {
                // Markdown is handled by a task that gets the path, text and encoding.
                new PreviewLoadTask(this, activeFile.getLocalPath(), editor.getText().toString(), activeFile.getEncoding())
                        .execute(new Void[0]);
            }
        }
    }

    public static WebView getWebView(PreviewFragment fragment) {
        return fragment.webView;
    }
}

/*
 * Loads one document in the background and hands it to the editor stack on the UI thread. loadFile
 * reads the file, with either auto-detected encoding or the encoding named in default preferences,
 * runs the syntax highlighter over the text and wraps the text and its spans in an OpenResult.
 * onResult passes that result to onFileLoaded, which either shows a loading error or opens the
 * text in the stack, optionally closing the other tabs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draravel.edit.view.EditorStack;

import java.util.List;

public class OpenFileTask extends ProgressTask {


    final EditorStack stack;
    final DocumentHandle file;
    final boolean closeOthers;


    public OpenFileTask(EditorStack stack, Context context, boolean cancelable,
                        DocumentHandle file, boolean closeOthers) {
        super(context, cancelable);
        this.stack = stack;
        this.file = file;
        this.closeOthers = closeOthers;
    }

    @Override
    protected void onResult(Object params) {
        onFileLoaded((OpenResult) params);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFile((Void[]) params);
    }

    protected OpenResult loadFile(Void... params) {
        String text = null;
        SyntaxMode tokenizer = null;
        SpanText charText = null;
        try {
            if (Logger.debugEnabled) {
                Logger.markStart();
            }

            final String name = file.getName();

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(stack.getContext());
            // The preference defaults to "autoDetect"; any other value is set on the file before
            // it is read without detection.
            String encoding = sp.getString("defaultEncoding", "autoDetect");

            if ("autoDetect".equals(encoding)) {
                text = FileIo.readText(file, this, true /* autoDetect */);
            } else {
                file.setEncoding(encoding);
                text = FileIo.readText(file, this, false /* autoDetect */);
            }

            if (Logger.debugEnabled) {
                Logger.logElapsed("Load file to string");
            }

            // A null text falls through to a null result, which onFileLoaded ignores without
            // showing any message.
            if (text != null) {
                if (file.hasSource()) {
                    AnalyticsTracker.trackEvent(stack.getContext(), "open file", "file size", FileUtils.formatSize(text.length()));
                }

                // 创建charsequence语法突出显示
                tokenizer = new SyntaxHighlighter(stack.getContext(), name, null);
                List spans = tokenizer.highlight(text);

                if (Logger.debugEnabled) {
                    Logger.logElapsed("Parse spans from string");
                }


                charText = new SpanText(text, spans);
                charText.setHighlighter(tokenizer);

                return new OpenResult(stack, file, charText);
            }
        }
        catch (Throwable e) {
            // Any failure, an OutOfMemoryError included, becomes an error result so the UI thread
            // can report it.
            return new OpenResult(stack, e);
        }

        return null;
    }

    protected void onFileLoaded(OpenResult result) {
        if (result != null) {
            // A result missing either its text or its document is treated as a failure and
            // reported with the error it carries.
            if (result.text == null || result.document == null) {
                Throwable error = result.error;

                // 弹出错误对话框
                FileUtils.showError(stack.getContext(), StringRes.error_loading, error, true);

                if (error instanceof OutOfMemoryError) {
                    // After an OutOfMemoryError a collection is requested to reclaim what the
                    // failed load left behind.
                    System.gc();
                }
            } else {
                //文件内容已经加载，分配给视图
                EditorStack.openFileWithText(stack, result.document, result.text, this.closeOthers);

                // The rating prompt is checked only when the other tabs were closed and the opened
                // file has a source.
                if (this.closeOthers && result.document.hasSource()) {
                    AppTracker.checkRatePrompt(stack.getContext());
                }
            }
        }
    }
}

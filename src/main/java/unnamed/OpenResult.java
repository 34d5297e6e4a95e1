/*
 * Holds the outcome of opening a document: either the document with its text, or the error. The
 * other fields stay null, and dirty stays false.
 */
package unnamed;

import com.draravel.edit.view.EditorStack;

public class OpenResult {
	final EditorStack stack;
	boolean dirty;
	DocumentHandle document;
	SpanText text;
	Throwable error;

	OpenResult(EditorStack stack, DocumentHandle document, SpanText text) {
		this.stack = stack;
		this.document = document;
		this.text = text;
	}

	OpenResult(EditorStack stack, Throwable t) {
		this.stack = stack;
		this.error = t;
	}
}

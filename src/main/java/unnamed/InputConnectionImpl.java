/*
 * Input connection through which the input method reads and edits the TextSelectionView's
 * Editable, opened as a full editor. It keeps a batch-edit depth on the view and notifies the
 * view's selection only when the outermost batch ends. It limits IME selection changes to the
 * lines around the current selection and maps context-menu ids to the view's actions. The text it
 * returns is capped at 102400 characters, and null is returned when that cap is exceeded.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

class InputConnectionImpl extends BaseInputConnection {
	public InputConnectionImpl(TextSelectionView view) {
		super(view, true);
		this.view = view;
		// Each new connection starts with no open batch edit.
		view.batchEditDepth = 0;
	}

	final TextSelectionView view;

	public Editable getEditable() {
		return view.text;
	}

	@Override
	public boolean clearMetaKeyStates(int states) {
		if(view.text == null) {
			return false;
		} else {
			if(view.keyListener != null) {
				try {
					// Key listeners that lack this method raise AbstractMethodError, which is
					// ignored; the call still reports true whenever text exists.
					view.keyListener.clearMetaKeyState(view, view.text, states);
				} catch(AbstractMethodError err) {
					// Ignored :(
				}
			}
			return true;
		}
	}

	public boolean beginBatchEdit() {
		boolean didConsume = false;
		// A batch can begin only while the depth is non-negative.
		if(view.batchEditDepth >= 0) {
			view.batchEditDepth++;
			didConsume = true;
		}
		return didConsume;
	}

	public boolean endBatchEdit() {
		boolean didConsume = false;
		if(view.batchEditDepth > 0) {
			view.batchEditDepth--;
			// Only the end that brings the depth back to zero notifies the view; an end with no
			// open batch returns false.
			if(view.batchEditDepth == 0) {
				// Now finished batch edit
				view.notifyImeSelection();
			}
			didConsume = true;
		}
		return didConsume;
	}

	public boolean setSelection(int start, int end) {
		boolean didConsume = false;
		if(view.text != null) {
			int lastStart = Selection.getSelectionStart(view.text);
			int lastEnd = Selection.getSelectionEnd(view.text);
			// A new range is accepted only inside the lines of the current selection, from the
			// start of its first line to one before the start of the line after its last. In
			// "ab\ncd\nef" with the cursor at 4, the limits are 3 and 5: (3, 5) is applied and (0,
			// 2) returns false.
			if(lastStart >= 0 && lastEnd >= lastStart && lastEnd <= view.text.length()) {
				final int lineStart = view.text.getLineForOffset(lastStart);
				final int lineEnd = view.text.getLineForOffset(lastEnd);
				final int lineCount = view.text.getLineCount();
				final int selectStart = view.text.getLineStart(lineStart);
				final int selectEnd = lineEnd >= lineCount ? view.text.length() : view.text.getLineStart(lineEnd + 1) - 1;
				final int min;
				final int max;
				// Reversed arguments are put in order before the check and the call to super.
				if(start > end) {
					min = end;
					max = start;
				} else {
					min = start;
					max = end;
				}
				if(min >= selectStart && max <= selectEnd) {
					// Selection within line range
					didConsume = super.setSelection(min, max);
				}
			}
		}
		return didConsume;
	}

	public boolean performContextMenuAction(int id) {
		// Recognised ids return true even when paste is skipped because nothing can be pasted.
		boolean didConsume = true;
		switch(id) {
		case android.R.id.selectAll:
			view.performAction(TextSelectionView.ID_SELECT_ALL);
			break;
		case android.R.id.cut:
			view.performAction(TextSelectionView.ID_CUT);
			break;
		case android.R.id.copy:
			view.performAction(TextSelectionView.ID_COPY);
			break;
		case android.R.id.paste:
			if(view.canPaste()) view.performAction(TextSelectionView.ID_PASTE);
			break;
		default:
			didConsume = false;
			break;
		}
		return didConsume;
	}

	public CharSequence getTextBeforeCursor(int length, int flags) {
		final int conLen = 102400;
		CharSequence str = null;
		if(view.text != null) {
			int start = Selection.getSelectionStart(view.text);
			int end = Selection.getSelectionEnd(view.text);
			// The cursor is taken as the smaller selection end. For a selection 10..15 and a
			// request of 100, the length is cut to 10 and characters 0..10 are returned.
			if(start <= end) end = start;
			if(end <= 0) {
				str = "";
			} else {
				if(length > end) length = end;
				// A length still above the cap leaves the result null; a cursor at 0 or before
				// gives an empty string.
				if(length <= conLen) {
					if((flags & GET_TEXT_WITH_STYLES) != 0) {
						str = view.text.subSequence(end - length, end);
					} else {
						str = TextUtils.substring(view.text, end - length, end);
					}
				}
			}
		}
		return str;
	}

	public CharSequence getTextAfterCursor(int length, int flags) {
		final int conLen = 102400;
		CharSequence str = null;
		if(view.text == null) {
			str = null;
		} else {
			int start = Selection.getSelectionStart(view.text);
			int end = Selection.getSelectionEnd(view.text);
			// The cursor is taken as the larger selection end, raised to 0 if negative, and the
			// length is cut at the text end. For a text of 50, a selection 10..15 and a request of
			// 100, characters 15..50 are returned.
			if(start <= end) start = end;
			if(start < 0) start = 0;
			if(start + length > view.text.length()) length = view.text.length() - start;
			if(length > conLen) {
				str = null;
			} else if((flags & GET_TEXT_WITH_STYLES) != 0) {
				str = view.text.subSequence(start, start + length);
			} else {
				str = TextUtils.substring(view.text, start, start + length);
			}
		}
		return str;
	}

	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		final int conLen = 102400;
		ExtractedText extractedText = null;
		if(view.text != null) {
			final int selectStart = Selection.getSelectionStart(view.text);
			final int selectEnd = Selection.getSelectionEnd(view.text);
			final int length = view.text.length();
			// Text within the cap is sent whole; partial offsets of -1 tell the IME this is the
			// full text, not a changed range.
			if(length <= conLen) {
				extractedText = new ExtractedText();
				extractedText.startOffset = 0;
				extractedText.selectionStart = selectStart;
				extractedText.selectionEnd = selectEnd;
				if((request.flags & GET_TEXT_WITH_STYLES) != 0) {
					extractedText.text = view.text.subSequence(0, length);
				} else {
					extractedText.text = view.text.getTextRange(0, length);
				}
				extractedText.partialEndOffset = -1;
				extractedText.partialStartOffset = -1;
			} else if(selectStart >= 0 && selectEnd >= selectStart && selectEnd <= view.text.length()) {
				final int lineStart = view.text.getLineForOffset(selectStart);
				final int lineEnd = view.text.getLineForOffset(selectEnd);
				final int lineCount = view.text.getLineCount();
				final int endLine = view.text.getLineStart(lineStart);
				final int substrEndLine = lineEnd >= lineCount ? length : view.text.getLineStart(lineEnd + 1) - 1;
				if(substrEndLine <= conLen) {
					extractedText = new ExtractedText();
					extractedText.startOffset = 0;
					extractedText.selectionStart = selectStart;
					extractedText.selectionEnd = selectEnd;
					if((request.flags & GET_TEXT_WITH_STYLES) != 0) {
						extractedText.text = view.text.subSequence(0, substrEndLine);
					} else {
						extractedText.text = view.text.getTextRange(0, substrEndLine);
					}
					extractedText.partialEndOffset = -1;
					extractedText.partialStartOffset = -1;
				} else if(selectEnd > selectStart && substrEndLine - endLine <= conLen) {
					extractedText = new ExtractedText();
					extractedText.startOffset = endLine;
					extractedText.selectionStart = selectStart - endLine;
					extractedText.selectionEnd = selectEnd - endLine;
					if((request.flags & GET_TEXT_WITH_STYLES) != 0) {
						extractedText.text = view.text.subSequence(endLine, substrEndLine);
					} else {
						extractedText.text = view.text.getTextRange(endLine, substrEndLine);
					}
					extractedText.partialEndOffset = -1;
					extractedText.partialStartOffset = -1;
				}
			}
		}
		// Null when there is no text or no case fits the cap.
		return extractedText;
	}
}

/*
 * Resolves a language id once at construction, from an explicit language or else the file name,
 * and answers every later query from it. highlight turns text into Match spans whose Offset
 * carries a theme-dependent color, using the shared token or pattern highlighter. Markup and code
 * checks look the id up in static sets filled once when the class loads.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the highlighting path per language id: token highlighter when supported, otherwise
 * pattern highlighting; also answers markup, code and indent queries for the editor.
 */
public class SyntaxHighlighter implements SyntaxMode {
	/**
	 * Both highlighters are static, so every instance shares them.
	 */
	private static final TokenHighlighter tokenHighlighter = new PrettifyHighlighter();
	private static final PatternHighlighter regexHighlighter= new PatternHighlighter();

	private static final String[] markupExtensions = { "default-markup", "htm",
			"html", "mxml", "xhtml", "xml", "xsl", "xaml"};
	private static final String[] codeExtensions = { "java", "c", "cc", "cpp",
			"cxx", "cyc", "m", "h", "css", "dart", "go", "javascript", "js",
			"llvm", "ll", "lua", "n", "nemerle", "php", "proto", "py", "python",
			"rd", "rc", "rs", "rust", "scala", "tcl", "vb", "vbs" };

	private final String fileName;
	private String language;
	private String languageId;

	private static final Set markupSet = new HashSet();
	private static final Set codeSet = new HashSet();
	private Context context;

	static {
		Collections.addAll(markupSet, markupExtensions);
		Collections.addAll(codeSet, codeExtensions);
	}

	public SyntaxHighlighter(Context ctx, String name, String lang) {
		context = ctx;
		fileName = name;
		language = lang;
		// Must run after language and fileName are assigned, since detectLanguage reads both.
		languageId = detectLanguage();
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public List highlight(String string) {
		List<Match> results = new ArrayList<Match>();
		// A null id yields an empty list.
		if (languageId != null) {
            final boolean lightTheme = ThemeUtils.isLightTheme(context);
			if (tokenHighlighter.accepts(languageId)) {
				try {
					List<ParsedToken> tokens = tokenHighlighter.highlight(languageId, string);
					for (ParsedToken token : tokens) {
						int start = token.getStart();
						int end = start + token.getLength();
						List<String> types = token.getTypes();
						// Tokens without types are skipped, and only the first type picks the
						// color.
						if (types.size() > 0) {
							String firstType = types.get(0);
                            if (!TokenUtils.isUnstyled(lightTheme, firstType))
								results.add(new Match(new Offset(TokenUtils.colorFor(lightTheme, firstType)), start, end));
						}
					}
				} catch (Throwable e) {
					Logger.logException(e);
					if (e instanceof OutOfMemoryError) {
						System.gc();
					}
				}
			} else {
				// languages without a database entry fall back to pattern-based highlighting
				regexHighlighter.handle(languageId, string, lightTheme, results);
			}
		}
		return results;
	}

	/**
	 * An explicit language wins; otherwise a file named makefile in any letter case maps to bash,
	 * and some extensions are remapped, e.g. "index.php" becomes default-markup, which isMarkup
	 * then reports as markup.
	 */
	private String detectLanguage() {
		String ext;
		if (language != null)
			ext = FileUtils.getExtensionForLanguage(language);
		else if ("makefile".equalsIgnoreCase(fileName))
			ext = "bash";
		else {
			ext = FileUtils.getFileExtension(fileName);
			if ("php".equals(ext)) {
				ext = "default-markup";
			} else if ("ncx".equals(ext) || "opf".equals(ext)) {
				ext = "xml";
			} else if ("bas".equals(ext)) {
				ext = "basic";
			} else if ("h".equals(ext) || "hpp".equals(ext)) {
				ext = "cpp";
			} else if ("pas".equals(ext)) {
				ext = "pascal";
			}
		}
		return ext;
	}

	@Override
	public boolean isMarkup() {
		if (languageId != null && markupSet.contains(languageId))
			return true;
		return false;
	}

	@Override
	public boolean isAutoIndent() {
		// Defaults to true when the preference was never set.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("autoIndent", true);
	}

	@Override
	public boolean isCode() {
		// Markup ids count as code too.
		if (languageId != null
				&& (isMarkup() || codeSet.contains(languageId)))
			return true;
		return false;
	}

	@Override
	public boolean isIndentTrigger(char ch) {
		// Python ids trigger indentation after a colon; every other id, including null, after an
		// opening brace.
		if ("py".equals(languageId) || "python".equals(languageId))
			return ch == ':';
		return ch == '{';
	}
}

/*
 * Holds fixed lookup tables that sort file extensions into text, image, audio, video and archive
 * groups, give an icon per extension and map language display names to an extension. The static
 * initializer creates each empty collection and then calls the method that fills it, so every
 * table is complete before any code outside the class can read it. Nothing in this class changes
 * the tables after initialization. The fields are package-private, so other classes in the package
 * read them directly. Their keys are lowercase extensions with no leading dot, except the language
 * names, which are display text.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class FileTypes {

	/**
	 * Extensions treated as text; HashSet.contains is case-sensitive, so a key such as "TXT" finds
	 * nothing unless it is lowercased before the lookup.
	 */
	static final Set textExtensions;
	/**
	 * Image extensions, tested with contains just like the text set.
	 */
	static final Set imageExtensions;
	static final Set audioExtensions;
	static final Set videoExtensions;
	/**
	 * Archive extensions; each of the five sets is independent, so a hit in one says nothing about
	 * the others.
	 */
	static final Set archiveExtensions;
	/**
	 * Extension to DrawableRes icon constant; get returns null for an extension with no entry, for
	 * example "txt".
	 */
	static final Map iconsByExtension;
	/**
	 * Language display name to extension; being a LinkedHashMap, iteration follows insertion
	 * order, and loadLanguages inserts in case-sensitive character order (HTML before Haskell).
	 */
	static final Map extensionByLanguage;

	static {
		// Each collection must exist before its load method runs; loadExtensions writes into all
		// five sets, so calling it above these lines would throw a NullPointerException and fail
		// class initialization.
		textExtensions = new HashSet();
		imageExtensions = new HashSet();
		audioExtensions = new HashSet();
		videoExtensions = new HashSet();
		archiveExtensions = new HashSet();

		// Fills only the five sets; neither map is touched here.
		loadExtensions();

		// Created here because loadIcons, called next, is the only method that writes it.
		iconsByExtension = new HashMap();

		loadIcons();

		// Must be assigned before loadLanguages, which is the only method that writes it.
		extensionByLanguage = new LinkedHashMap();

		loadLanguages();
	}

	/**
	 * Group membership is decided only by which set an add targets; a HashSet ignores a repeated
	 * add, so listing an extension twice changes nothing.
	 */
	private static void loadExtensions() {
		// The text set holds more than real suffixes: language-name forms such as "python",
		// "javascript", "ruby" and "default-code" sit beside "py", "js" and "rb", and several of
		// them match values in extensionByLanguage.
		textExtensions.add("aip");
		textExtensions.add("asm");
		textExtensions.add("asp");
		textExtensions.add("c");
		textExtensions.add("c++");
		textExtensions.add("cc");
		textExtensions.add("com");
		textExtensions.add("conf");
		textExtensions.add("cpp");
		textExtensions.add("csh");
		textExtensions.add("css");
		textExtensions.add("cxx");
		textExtensions.add("def");
		textExtensions.add("el");
		textExtensions.add("etx");
		textExtensions.add("f");
		textExtensions.add("f77");
		textExtensions.add("f90");
		textExtensions.add("flx");
		textExtensions.add("g");
		textExtensions.add("h");
		textExtensions.add("hh");
		textExtensions.add("hlb");
		textExtensions.add("htc");
		textExtensions.add("htm");
		textExtensions.add("html");
		textExtensions.add("htmls");
		textExtensions.add("htt");
		textExtensions.add("htx");
		textExtensions.add("idc");
		textExtensions.add("jav");
		textExtensions.add("java");
		textExtensions.add("js");
		textExtensions.add("ksh");
		textExtensions.add("list");
		textExtensions.add("log");
		textExtensions.add("lsp");
		textExtensions.add("lst");
		textExtensions.add("lsx");
		textExtensions.add("m");
		textExtensions.add("mar");
		textExtensions.add("mcf");
		textExtensions.add("p");
		textExtensions.add("pas");
		textExtensions.add("pl");
		textExtensions.add("pm");
		textExtensions.add("py");
		textExtensions.add("rexx");
		textExtensions.add("rt");
		textExtensions.add("rft");
		textExtensions.add("rfx");
		textExtensions.add("s");
		textExtensions.add("scm");
		textExtensions.add("sdml");
		textExtensions.add("sgm");
		textExtensions.add("sgml");
		textExtensions.add("sh");
		textExtensions.add("shtml");
		textExtensions.add("spc");
		textExtensions.add("ssi");
		textExtensions.add("talk");
		textExtensions.add("tcl");
		textExtensions.add("tcsh");
		textExtensions.add("text");
		textExtensions.add("tsv");
		textExtensions.add("txt");
		textExtensions.add("uil");
		textExtensions.add("uni");
		textExtensions.add("unis");
		textExtensions.add("unv");
		textExtensions.add("uri");
		textExtensions.add("uris");
		textExtensions.add("uu");
		textExtensions.add("uue");
		textExtensions.add("vcs");
		textExtensions.add("wml");
		textExtensions.add("wmls");
		textExtensions.add("wsc");
		textExtensions.add("xml");
		textExtensions.add("zsh");
		textExtensions.add("splus");
		textExtensions.add("xq");
		// Contains a dot, so it matches only when the lookup key itself includes that dot, i.e.
		// the whole tail "in.tag" rather than just "tag".
		textExtensions.add("in.tag");
		textExtensions.add("llvm");
		textExtensions.add("python");
		textExtensions.add("dart");
		textExtensions.add("basic");
		textExtensions.add("agc");
		textExtensions.add("fs");
		textExtensions.add("ss");
		textExtensions.add("lua");
		textExtensions.add("cyc");
		textExtensions.add("vhd");
		textExtensions.add("vbs");
		textExtensions.add("rkt");
		textExtensions.add("regex");
		textExtensions.add("coffee");
		textExtensions.add("clj");
		textExtensions.add("pascal");
		textExtensions.add("cv");
		textExtensions.add("cs");
		textExtensions.add("erlang");
		textExtensions.add("apollo");
		textExtensions.add("cl");
		textExtensions.add("tex");
		textExtensions.add("rs");
		textExtensions.add("default-markup");
		textExtensions.add("bsh");
		textExtensions.add("go");
		// Also contains a dot, matching only the full tail "uq.val".
		textExtensions.add("uq.val");
		textExtensions.add("xquery");
		textExtensions.add("hs");
		textExtensions.add("erl");
		textExtensions.add("yaml");
		textExtensions.add("ll");
		textExtensions.add("ruby");
		textExtensions.add("xhtml");
		textExtensions.add("mumps");
		textExtensions.add("scala");
		textExtensions.add("rd");
		textExtensions.add("rc");
		textExtensions.add("nemerle");
		textExtensions.add("rb");
		textExtensions.add("aea");
		textExtensions.add("perl");
		textExtensions.add("json");
		textExtensions.add("r");
		textExtensions.add("vb");
		textExtensions.add("matlab");
		textExtensions.add("wiki");
		textExtensions.add("rust");
		textExtensions.add("ml");
		textExtensions.add("yml");
		textExtensions.add("default-code");
		textExtensions.add("javascript");
		textExtensions.add("xsl");
		textExtensions.add("n");
		textExtensions.add("lisp");
		textExtensions.add("proto");
		textExtensions.add("sql");
		textExtensions.add("mxml");
		textExtensions.add("latex");
		textExtensions.add("cbm");
		textExtensions.add("vhdl");
		textExtensions.add("bash");
		textExtensions.add("vcf");
		textExtensions.add("icz");
		textExtensions.add("cls");
		textExtensions.add("lhs");
		textExtensions.add("mml");
		textExtensions.add("phps");
		textExtensions.add("boo");
		textExtensions.add("rtf");
		textExtensions.add("ts");
		textExtensions.add("323");
		textExtensions.add("moc");
		textExtensions.add("bib");
		textExtensions.add("rtx");
		textExtensions.add("d");
		textExtensions.add("gcd");
		textExtensions.add("uls");
		textExtensions.add("csv");
		textExtensions.add("po");
		textExtensions.add("meta");
		textExtensions.add("project");
		textExtensions.add("patch");
		textExtensions.add("rdf");
		textExtensions.add("xaml");
		textExtensions.add("prop");
		textExtensions.add("cfg");
		textExtensions.add("config");
		textExtensions.add("ini");
		textExtensions.add("properties");
		textExtensions.add("settings");
		textExtensions.add("adoc");
		textExtensions.add("ad");
		textExtensions.add("asciidoc");
		textExtensions.add("md");
		textExtensions.add("markdown");
		textExtensions.add("gitignore");
		textExtensions.add("php");
		textExtensions.add("fstab");
		textExtensions.add("vmg");
		textExtensions.add("smali");
		textExtensions.add("srt");
		textExtensions.add("pid");
		textExtensions.add("crypt7");
		textExtensions.add("xlog");
		textExtensions.add("htaccess");
		textExtensions.add("bat");
		textExtensions.add("eml");
		textExtensions.add("hpp");
		textExtensions.add("jsp");
		textExtensions.add("nfo");
		textExtensions.add("uhtml");
		textExtensions.add("vim");
		textExtensions.add("md5");
		textExtensions.add("m3u");
		textExtensions.add("ovpn");
		textExtensions.add("pwn");
		textExtensions.add("hbs");
		textExtensions.add("bas");
		textExtensions.add("mf");
		textExtensions.add("ncx");
		textExtensions.add("cms");
		textExtensions.add("rsa");
		textExtensions.add("lang");
		textExtensions.add("ics");
		textExtensions.add("opf");
		textExtensions.add("idx");
		textExtensions.add("cshtml");
		textExtensions.add("info");
		textExtensions.add("logcat");
		// "db" is in this set and also has the database icon, so such a file counts as text and
		// shows that icon.
		textExtensions.add("db");
		textExtensions.add("cript8");
		textExtensions.add("hex");
		textExtensions.add("powershell");
		textExtensions.add("posh");
		textExtensions.add("ps1");
		textExtensions.add("swift");
		textExtensions.add("prolog");
		textExtensions.add("pro");
		textExtensions.add("pyw");

		// Ten image extensions, including "ai" and "psd".
		imageExtensions.add("jpg");
		imageExtensions.add("jpeg");
		imageExtensions.add("gif");
		imageExtensions.add("bmp");
		imageExtensions.add("png");
		imageExtensions.add("tif");
		imageExtensions.add("tiff");
		imageExtensions.add("webp");
		imageExtensions.add("ai");
		imageExtensions.add("psd");

		// Ten audio extensions.
		audioExtensions.add("mp3");
		audioExtensions.add("wav");
		audioExtensions.add("flac");
		audioExtensions.add("ogg");
		audioExtensions.add("ape");
		audioExtensions.add("m4a");
		audioExtensions.add("aac");
		audioExtensions.add("wma");
		audioExtensions.add("mid");
		audioExtensions.add("amr");

		// Twelve video extensions, including both "rm" and "rmvb".
		videoExtensions.add("mkv");
		videoExtensions.add("rm");
		videoExtensions.add("rmvb");
		videoExtensions.add("flv");
		videoExtensions.add("avi");
		videoExtensions.add("mov");
		videoExtensions.add("wmv");
		videoExtensions.add("asf");
		videoExtensions.add("mp4");
		videoExtensions.add("mpg");
		videoExtensions.add("mpeg");
		videoExtensions.add("3gp");

		// "apk" is grouped with the archive formats here.
		archiveExtensions.add("zip");
		archiveExtensions.add("bz2");
		archiveExtensions.add("gz");
		archiveExtensions.add("7z");
		archiveExtensions.add("apk");
		archiveExtensions.add("rar");
		archiveExtensions.add("tar");
	}

	/**
	 * Keys are display text, so spelling, case and punctuation must match exactly, for example the
	 * space and apostrophe in "VHDL '93".
	 */
	private static void loadLanguages() {
		// Several names share a value: Bash and Makefile both give "bash", and F#, OCaml and SML
		// all give "ml", so the map cannot be inverted to recover a single language.
		extensionByLanguage.put("Assembly (AGC/AEA)", "agc");
		extensionByLanguage.put("Bash", "bash");
		extensionByLanguage.put("Basic", "basic");
		extensionByLanguage.put("C", "c");
		extensionByLanguage.put("C#", "cs");
		extensionByLanguage.put("C++", "cpp");
		extensionByLanguage.put("CSS", "css");
		extensionByLanguage.put("Clojure", "clj");
		extensionByLanguage.put("Coffee", "coffee");
		extensionByLanguage.put("Dart", "dart");
		extensionByLanguage.put("Erlang", "erlang");
		extensionByLanguage.put("F#", "ml");
		extensionByLanguage.put("Go", "go");
		extensionByLanguage.put("HTML", "html");
		extensionByLanguage.put("Haskell", "hs");
		extensionByLanguage.put("Java", "java");
		extensionByLanguage.put("JavaScript", "js");
		extensionByLanguage.put("LLVM", "llvm");
		extensionByLanguage.put("LaTeX", "latex");
		extensionByLanguage.put("Lisp", "lisp");
		extensionByLanguage.put("Logcat", "logcat");
		extensionByLanguage.put("Lua", "lua");
		extensionByLanguage.put("Makefile", "bash");
		extensionByLanguage.put("Matlab", "matlab-operators");
		extensionByLanguage.put("Mumps", "mumps");
		extensionByLanguage.put("Nemerle", "nemerle");
		extensionByLanguage.put("OCaml", "ml");
		extensionByLanguage.put("PHP", "default-markup");
		extensionByLanguage.put("Pascal", "pascal");
		extensionByLanguage.put("Perl", "perl");
		extensionByLanguage.put("PowerShell", "powershell");
		extensionByLanguage.put("Prolog", "prolog");
		extensionByLanguage.put("Protocol Buffers", "proto");
		// Python gives "py" rather than the "python" form also in the text set; both keys carry
		// the Python icon.
		extensionByLanguage.put("Python", "py");
		extensionByLanguage.put("R", "r");
		extensionByLanguage.put("R Documentation", "rd");
		extensionByLanguage.put("Ruby", "ruby");
		extensionByLanguage.put("Rust", "rust");
		extensionByLanguage.put("S", "s");
		extensionByLanguage.put("SML", "ml");
		extensionByLanguage.put("SQL", "sql");
		extensionByLanguage.put("Scala", "scala");
		extensionByLanguage.put("Swift", "swift");
		extensionByLanguage.put("TCL", "tcl");
		extensionByLanguage.put("VBScript", "vbs");
		extensionByLanguage.put("VHDL '93", "vhdl");
		extensionByLanguage.put("Visual Basic", "vb");
		extensionByLanguage.put("Wiki", "wiki");
		extensionByLanguage.put("XML", "xml");
		extensionByLanguage.put("XQuery", "xquery");
		extensionByLanguage.put("YAML", "yaml");
	}

	//Simple pattern - for a extension there is only one icon
	private static void loadIcons() {

		// Several extensions share one icon constant; each put replaces any earlier value for the
		// same key, so the last put for a key decides its icon.
		iconsByExtension.put("c", DrawableRes.ico_c);
		iconsByExtension.put("cc", DrawableRes.ico_c);

		// Three spellings of the C++ suffix share one icon.
		iconsByExtension.put("cpp", DrawableRes.ico_cpp);
		iconsByExtension.put("c++", DrawableRes.ico_cpp);
		iconsByExtension.put("cxx", DrawableRes.ico_cpp);
		
		// "cs" is also the value for C# in extensionByLanguage.
		iconsByExtension.put("cs", DrawableRes.ico_csharp);

		iconsByExtension.put("css", DrawableRes.ico_css);

		iconsByExtension.put("csv", DrawableRes.ico_csv);

		// Same key as the Matlab value in extensionByLanguage, so that extension resolves to the
		// database icon.
		iconsByExtension.put("matlab-operators", DrawableRes.ico_db);
		iconsByExtension.put("sql", DrawableRes.ico_db);
		iconsByExtension.put("matlab-operators", DrawableRes.ico_db);
		iconsByExtension.put("xquery", DrawableRes.ico_db);
		iconsByExtension.put("xq", DrawableRes.ico_db);
		// "db" gets the same database icon as the query-language keys above.
		iconsByExtension.put("db", DrawableRes.ico_db);
		iconsByExtension.put("cript8", DrawableRes.ico_db);
		
		// Header suffixes get their own icon, separate from the C source icon.
		iconsByExtension.put("h", DrawableRes.ico_h);
		iconsByExtension.put("hh", DrawableRes.ico_h);

		iconsByExtension.put("erlang", DrawableRes.ico_haskell);
		iconsByExtension.put("erl", DrawableRes.ico_haskell);

		iconsByExtension.put("hex", DrawableRes.ico_hex);
		
		// Seven HTML variants share the HTML icon; "shtml" is in the text set but has no entry
		// here, so its lookup returns null.
		iconsByExtension.put("html", DrawableRes.ico_html);
		iconsByExtension.put("htm", DrawableRes.ico_html);
		iconsByExtension.put("htmls", DrawableRes.ico_html);
		iconsByExtension.put("uhtml", DrawableRes.ico_html);
		iconsByExtension.put("htt", DrawableRes.ico_html);
		iconsByExtension.put("htx", DrawableRes.ico_html);
		iconsByExtension.put("xhtml", DrawableRes.ico_html);
		
		// Three keys share the info icon.
		iconsByExtension.put("meta", DrawableRes.ico_info);
		iconsByExtension.put("info", DrawableRes.ico_info);
		iconsByExtension.put("nfo", DrawableRes.ico_info);
		
		iconsByExtension.put("java", DrawableRes.ico_java);
		iconsByExtension.put("jsp", DrawableRes.ico_java);
		iconsByExtension.put("coffee", DrawableRes.ico_java);

		// Both the suffix and the language-name form map to the JavaScript icon.
		iconsByExtension.put("js", DrawableRes.ico_js);
		iconsByExtension.put("javascript", DrawableRes.ico_js);

		iconsByExtension.put("pascal", DrawableRes.ico_pascal);

		// "perl", "pm" and "pl" share one icon.
		iconsByExtension.put("perl", DrawableRes.ico_perl);
		iconsByExtension.put("pm", DrawableRes.ico_perl);
		iconsByExtension.put("pl", DrawableRes.ico_perl);

		iconsByExtension.put("php", DrawableRes.ico_php);

		iconsByExtension.put("po", DrawableRes.ico_po);
		
		iconsByExtension.put("project", DrawableRes.ico_project);
		
		iconsByExtension.put("cv", DrawableRes.ico_python);
		// Four keys, including the name form "python" and "pyw", share the Python icon.
		iconsByExtension.put("py", DrawableRes.ico_python);
		iconsByExtension.put("python", DrawableRes.ico_python);
		iconsByExtension.put("pyw", DrawableRes.ico_python);
		
		iconsByExtension.put("rdf", DrawableRes.ico_rdf);

		// Suffix and name form share the Ruby icon.
		iconsByExtension.put("rb", DrawableRes.ico_ruby);
		iconsByExtension.put("ruby", DrawableRes.ico_ruby);

		// Batch, Unix shell and PowerShell keys all share one generic script icon.
		iconsByExtension.put("bat", DrawableRes.ico_script);
		iconsByExtension.put("bash", DrawableRes.ico_script);
		iconsByExtension.put("bsh", DrawableRes.ico_script);
		iconsByExtension.put("csh", DrawableRes.ico_script);
		iconsByExtension.put("sh", DrawableRes.ico_script);
		iconsByExtension.put("powershell", DrawableRes.ico_script);
		iconsByExtension.put("posh", DrawableRes.ico_script);
		iconsByExtension.put("ps1", DrawableRes.ico_script);
		
		iconsByExtension.put("swift", DrawableRes.ico_swift);
		
		iconsByExtension.put("tcl", DrawableRes.ico_tcl);

		// Both TeX keys share one icon.
		iconsByExtension.put("latex", DrawableRes.ico_tex);
		iconsByExtension.put("tex", DrawableRes.ico_tex);

		iconsByExtension.put("xml", DrawableRes.ico_xml);
		iconsByExtension.put("xls", DrawableRes.ico_xml);

		// Keys from here down (pdf and office formats) are in none of the extension sets, so such
		// a file can get an icon without falling into any group.
		iconsByExtension.put("pdf", DrawableRes.ico_pdf);
		iconsByExtension.put("xls", DrawableRes.ico_excel);
		iconsByExtension.put("xlsx", DrawableRes.ico_excel);
		iconsByExtension.put("ods", DrawableRes.ico_excel);

		iconsByExtension.put("ppt", DrawableRes.ico_ppt);
		iconsByExtension.put("pptx", DrawableRes.ico_ppt);
		iconsByExtension.put("odp", DrawableRes.ico_ppt);

		// Word-processor formats share the document icon.
		iconsByExtension.put("doc", DrawableRes.ico_document);
		iconsByExtension.put("docx", DrawableRes.ico_document);
		iconsByExtension.put("odt", DrawableRes.ico_document);

	}
}

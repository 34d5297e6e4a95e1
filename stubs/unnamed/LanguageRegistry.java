// Stand-in for the language registry of the java-prettify library (not served): small lexers,
// built on PatternDecorator, for the languages of the syntax list.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Every code language in this stub shares one template of str, com, kwd, lit, pln and pun rules,
 * varying only in keywords, comment syntax and quote characters; unlike java-prettify, no rule
 * marks type names with the typ style.
 */
public class LanguageRegistry {
    private static final String SLASH = "//[^\\r\\n]*|/\\*[\\s\\S]*?(?:\\*/|$)";
    private static final String HASH = "#[^\\r\\n]*";
    private static final String DASH = "--[^\\r\\n]*";
    private static final String SEMI = ";[^\\r\\n]*";
    private static final String PERCENT = "%[^\\r\\n]*";
    private static final String C = "auto break case char const continue default do double else enum extern float for goto if int"
            + " long register return short signed sizeof static struct switch typedef union unsigned void volatile while";

    private final Map decorators = new HashMap();

    public LanguageRegistry() {
        code("c cc h m cyc default-code", C, SLASH + "|" + HASH, "\"'", 0);
        code("cpp cxx c++ hh", C + " bool catch class delete false friend inline namespace new nullptr operator private"
                + " protected public template this throw true try typename using virtual", SLASH + "|" + HASH, "\"'", 0);
        code("java", "abstract assert boolean break byte case catch char class const continue default do double else enum"
                + " extends false final finally float for goto if implements import instanceof int interface long native new"
                + " null package private protected public return short static super switch synchronized this throw throws"
                + " transient true try void volatile while", SLASH, "\"'", 0);
        code("cs", "abstract as base bool break byte case catch char class const continue decimal default delegate do double"
                + " else enum event false finally float for foreach if in int interface internal is lock long namespace new"
                + " null object out override private protected public readonly ref return sealed short static string struct"
                + " switch this throw true try typeof using var virtual void while", SLASH + "|" + HASH, "\"'", 0);
        // JavaScript gets no rule for regex literals here, unlike java-prettify, whose JavaScript
        // lexer marks them as lit; a slash opening one is lexed as pun, or as a comment start when
        // a second slash or a star follows it.
        code("js javascript json", "async await break case catch class const continue default delete do else export extends"
                + " false finally for function if import in instanceof let new null return super switch this throw true try"
                + " typeof undefined var void while yield", SLASH, "\"'`", 0);
        code("coffee", "and break by catch class continue else extends false finally for if in is isnt loop new no not null"
                + " of off on or return super switch then this throw true try unless until when while yes", HASH, "\"'`", 0);
        code("dart", "abstract as assert async await break case catch class const continue default do dynamic else enum"
                + " extends false final finally for if implements import in is new null return static super switch this"
                + " throw true try var void while", SLASH, "\"'", 0);
        code("go", "break case chan const continue default defer else fallthrough false for func go goto if import interface"
                + " map nil package range return select struct switch true type var", SLASH, "\"'`", 0);
        code("scala", "abstract case catch class def do else extends false final finally for if implicit import lazy match"
                + " new null object override package private protected return sealed super this throw trait true try type"
                + " val var while with yield", SLASH, "\"'", 0);
        code("swift", "as break case class continue default defer do else enum extension false for func guard if import in"
                + " init let nil private protocol public repeat return self static struct super switch throw throws true try"
                + " var where while", SLASH, "\"", 0);
        code("rust rs", "as break const continue crate else enum extern false fn for if impl in let loop match mod move mut"
                + " pub ref return self static struct super trait true type unsafe use where while", SLASH, "\"", 0);
        code("proto", "bool bytes double enum extend false float import int32 int64 message option optional package"
                + " repeated required returns rpc service string syntax true uint32 uint64", SLASH, "\"'", 0);
        code("n nemerle", "abstract and base catch class def delegate enum extern false finally fun interface internal is"
                + " macro match module mutable namespace new null override private protected public static struct this throw"
                + " true try type using variant virtual void when where with", SLASH, "\"'", 0);
        code("css", "", SLASH, "\"'", 0);
        code("bash sh bsh csh", "break case continue do done echo elif else esac exit export fi for function if in local read"
                + " return select then until while", HASH, "\"'`", 0);
        code("py python", "and as assert break class continue def del elif else except False finally for from global if"
                + " import in is lambda None nonlocal not or pass raise return True try while with yield", HASH, "\"'", 0);
        code("perl pl pm", "and else elsif eq foreach ge gt if last le local lt my ne next not or our package redo require"
                + " return sub unless until use while", HASH, "\"'", 0);
        code("ruby rb", "alias and begin break case class def defined do else elsif end ensure false for if in module next"
                + " nil not or redo rescue retry return self super then true undef unless until when while yield", HASH, "\"'",
                0);
        code("r s", "break else FALSE for function if in Inf NA NaN next NULL repeat TRUE while", HASH, "\"'", 0);
        code("tcl", "append array break catch continue else elseif error eval expr for foreach global if incr proc return set"
                + " switch then upvar variable while", HASH, "\"", 0);
        code("yaml yml", "false no null true yes", HASH, "\"'", 0);
        code("powershell ps1", "begin break catch continue do else elseif end exit filter finally for foreach function if"
                + " in param process return switch throw trap try until while", HASH, "\"'", 0);
        code("agc aea", "", HASH, "\"", 0);
        code("sql", "add all alter and as asc between by case create delete desc distinct drop else end exists from group"
                + " having in index inner insert into is join key left like not null on or order outer primary select set"
                + " table then union unique update values view when where", DASH, "\"'", Pattern.CASE_INSENSITIVE);
        code("lua", "and break do else elseif end false for function goto if in local nil not or repeat return then true"
                + " until while", DASH, "\"'", 0);
        code("hs", "case class data default deriving do else if import in infix infixl infixr instance let module newtype"
                + " of then type where", DASH, "\"", 0);
        code("vhdl vhd", "architecture begin case component constant downto else elsif end entity for function generic if"
                + " in is library loop map of others out port process signal then to type use variable when while", DASH, "\"",
                Pattern.CASE_INSENSITIVE);
        code("lisp el lsp scm cl clj", "cond def defmacro defn defun defvar do fn if lambda let loop nil progn quote setq t"
                + " unless when", SEMI, "\"", 0);
        code("llvm ll", "add alloca br call constant declare define external fcmp getelementptr global icmp internal label"
                + " load mul phi private ret select store sub switch type void", SEMI, "\"", 0);
        code("mumps", "break close do else for goto halt hang if job kill lock merge new open quit read set use view write"
                + " xecute", SEMI, "\"", Pattern.CASE_INSENSITIVE);
        code("erlang erl", "after and andalso band begin bnot bor bsl bsr bxor case catch cond div end fun if let not of or"
                + " orelse receive rem try when xor", PERCENT, "\"'", 0);
        code("prolog", "fail is mod not rem true", PERCENT, "\"'", 0);
        code("matlab-operators", "break case catch continue else elseif end for function global if otherwise persistent"
                + " return switch try while", PERCENT, "\"'", 0);
        code("latex tex rd", "", PERCENT, "", 0);
        code("vb vbs basic", "and as boolean byref byval call case class const dim do double each else elseif end exit false"
                + " for function if in integer is long loop me new next not nothing of on or private public redim return"
                + " select set static step string sub then to true until wend while with", "'[^\\r\\n]*", "\"",
                Pattern.CASE_INSENSITIVE);
        code("ml fs sml", "and as begin class do done downto else end exception false for fun function functor if in let"
                + " match module mutable of open or rec sig struct then to true try type val when while with",
                "\\(\\*[\\s\\S]*?(?:\\*\\)|$)", "\"", 0);
        code("pascal", "and array begin case const div do downto else end for function goto if in mod nil not of or"
                + " procedure program record repeat then to type until var while with", "\\{[^}]*\\}?|\\(\\*[\\s\\S]*?(?:\\*\\)|$)|//[^\\r\\n]*",
                "'", Pattern.CASE_INSENSITIVE);
        code("xquery xq", "as at declare else every for function if import in let module namespace order return satisfies"
                + " some then variable where", "\\(:[\\s\\S]*?(?::\\)|$)", "\"'", 0);
        code("wiki", "", "<!--[\\s\\S]*?(?:-->|$)", "", 0);

        // markup: comments, declarations, embedded code, script and style blocks, tags and text
        register("html htm xhtml xml xsl mxml xaml default-markup", new PatternDecorator(this, new ArrayList(), Arrays.asList(
                rule("com", "<!--[\\s\\S]*?(?:-->|$)", 0),
                rule("lang-default-code", "<\\?(?:php)?([\\s\\S]*?)(\\?>)", 0),
                rule("dec", "<!\\w[^>]*>?|<\\?\\w*|\\?>", 0),
                rule("lang-js", "<script\\b[^>]*>([\\s\\S]*?)(</script\\s*>)", Pattern.CASE_INSENSITIVE),
                rule("lang-css", "<style\\b[^>]*>([\\s\\S]*?)(</style\\s*>)", Pattern.CASE_INSENSITIVE),
                rule("lang-in.tag", "(</?[\\w:.-]+[^<>]*>?)", 0),
                rule("pln", "[^<]+", 0))));
        // inside a tag: name and brackets, attribute names, quoted values
        List values = new ArrayList();
        values.add(Arrays.asList("atv", Pattern.compile("\"[^\"]*\"?"), null, "\""));
        values.add(Arrays.asList("atv", Pattern.compile("'[^']*'?"), null, "'"));
        register("in.tag", new PatternDecorator(this, values, Arrays.asList(
                rule("tag", "</?[\\w:.-]*|/?>", 0), rule("atn", "[\\w:.-]+", 0), rule("pln", "\\s+", 0))));
    }

    private static List rule(String style, String regex, int flags) {
        return Arrays.asList(style, Pattern.compile(regex, flags));
    }

    private void register(String names, PatternDecorator decorator) {
        for (String name : names.split(" ")) {
            decorators.put(name, decorator);
        }
    }

    /**
     * Strings open with one of the quote characters and run to the same quote or the line end;
     * then comments, keywords, numbers, names and punctuation.
     */
    private void code(String names, String keywords, String comments, String quotes, int keywordFlags) {
        List strings = new ArrayList();
        for (char q : quotes.toCharArray()) {
            // Strings in this stub stop at an unescaped line break in every language, while
            // java-prettify lets some languages, such as Python with its triple-quoted strings,
            // carry a string over several lines.
            strings.add(Arrays.asList("str", Pattern.compile(q + "(?:[^\\\\" + q + "\\r\\n]|\\\\[\\s\\S])*+" + q + "?"), null,
                    String.valueOf(q)));
        }
        List rules = new ArrayList();
        rules.add(rule("com", comments, 0));
        if (keywords.length() > 0) {
            rules.add(rule("kwd", "\\b(?:" + keywords.replace(' ', '|') + ")\\b", keywordFlags));
        }
        rules.add(rule("lit", "(?:0[xX][0-9a-fA-F]+|(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?)\\w*", 0));
        rules.add(rule("pln", "[A-Za-z_$][\\w$]*|\\s+", 0));
        rules.add(rule("pun", "[^\\w\\s]", 0));
        register(names, new PatternDecorator(this, strings, rules));
    }

    public boolean accepts(String language) {
        return decorators.containsKey(language);
    }

    /**
     * The lexer of the language; an unknown one gets the markup lexer for text that starts with
     * a tag, else the plain code lexer.
     */
    public PatternDecorator getDecorator(String language, String source) {
        PatternDecorator decorator = (PatternDecorator) decorators.get(language);
        if (decorator == null) {
            decorator = (PatternDecorator) decorators.get(source.trim().startsWith("<") ? "default-markup" : "default-code");
        }
        return decorator;
    }

    /**
     * Lexes source, which starts at basePos of the whole text, and adds its offset and style
     * entries to decorations.
     */
    public static void appendDecorations(int basePos, String source, PatternDecorator decorator, List decorations) {
        PrettifyJob job = new PrettifyJob(basePos, source);
        decorator.decorate(job);
        decorations.addAll(job.getDecorations());
    }
}

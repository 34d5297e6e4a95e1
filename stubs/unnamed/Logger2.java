// Stand-in for Fabric's Logger interface, which DefaultLogger implements.
package unnamed;

public interface Logger2 {

    boolean isLoggable(String tag, int level);

    void debug(String tag, String message, Throwable throwable);

    void warn(String tag, String message, Throwable throwable);

    void error(String tag, String message, Throwable throwable);

    void println(int level, String tag, String message);

    void println(int level, String tag, String message, boolean meaningful);
}

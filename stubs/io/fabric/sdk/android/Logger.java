// Stand-in for Fabric's Logger interface, which DefaultLogger implements.
package io.fabric.sdk.android;

/**
 * Tagged logging calls plus a tag-and-level loggability check.
 */
public interface Logger {

    boolean isLoggable(String tag, int level);

    void debug(String tag, String message, Throwable throwable);

    void warn(String tag, String message, Throwable throwable);

    void error(String tag, String message, Throwable throwable);

    void println(int level, String tag, String message);

    void println(int level, String tag, String message, boolean meaningful);
}

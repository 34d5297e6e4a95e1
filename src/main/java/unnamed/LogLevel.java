/*
 * Logcat priority levels, plus Unknown for lines that match none of them.
 */
package unnamed;

enum LogLevel {
    Verbose, Debug, Info, Warning, Error, Fatal, Unknown
}

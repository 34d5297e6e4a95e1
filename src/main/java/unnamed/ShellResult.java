/*
 * Holds the exit status and combined output of one shell batch; only status 0 counts as success,
 * so the -1 used for failures never does.
 */
package unnamed;

public class ShellResult {

    final Shell shell;

    public final int exitCode;
    public final String output;

    ShellResult(Shell shell, int exitCode, String output) {
        this.shell = shell;
        this.exitCode = exitCode;
        this.output = output;
    }

    public boolean isSuccess() {
        return exitCode == 0;
    }

}

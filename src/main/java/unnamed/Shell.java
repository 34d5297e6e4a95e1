/*
 * Runs shell commands as root through one long-lived su process, shared through the static
 * instance, and uses it to read files and to copy files over protected locations. Each batch of
 * commands is followed by an echo of a marker and the last exit status, and readUntilEof collects
 * the output up to that marker. runWithResult, isRoot, close and getMountPoints are synchronized
 * on the instance. copyFile parses /proc/mounts once and remounts the root, /system and the
 * target's mount point read-write. It then follows symlinks to the real file, writes it with dd,
 * restores its permissions and returns read-only mounts to read-only.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Shell {

    /**
     * Shared singleton; the private constructor leaves this as the only instance.
     */
    public static Shell instance = new Shell();

    /**
     * Started lazily by writeCommands and set back to null by close, so the next command after a
     * close starts a new process.
     */
    private Process suProcess;

    private BufferedReader outputReader;
    private BufferedWriter commandWriter;

    /**
     * Cached root check: null until isRoot first runs, then fixed for the life of the instance.
     */
    private Boolean rooted;
    /**
     * Map from mount path to MountPoint, built once from /proc/mounts and never refreshed.
     */
    private Map mountPoints = null;

    private Shell() {
    }

    // Add echo command to print out status after command
    private void writeCommands(String... commands) throws IOException {
        if (suProcess == null) {
            suProcess = new ProcessBuilder("su").redirectErrorStream(true).start();
            commandWriter = new BufferedWriter(new OutputStreamWriter(suProcess.getOutputStream(), "UTF-8"));
            outputReader = new BufferedReader(new InputStreamReader(suProcess.getInputStream(), "UTF-8"));
        }

        for (String command : commands) {
            commandWriter.write(command + "\n");
        }

        // The marker line carries $?, the exit status of only the last command in the batch, so
        // failures of earlier commands in the same batch are not reflected.
        commandWriter.write("echo -=EoF=- $?\n");

        commandWriter.flush();
    }

    public synchronized boolean isRoot() {
        if (rooted == null) {
            // id prints fields such as uid=0(root) gid=0(root), and the token uid=0 appears only
            // when su has granted root.
            ShellResult result = runWithResult("id");

            Set<String> splits = new HashSet<String>(Arrays.asList(result.output.split(" ")));
            rooted = false;

            for (String item : splits) {
                if (item.toLowerCase(Locale.ENGLISH).contains("uid=0")) {
                    rooted = true;
                    break;
                }
            }

            // Without root the su process is closed, and the cached false means later isRoot calls
            // do not start su again.
            if (!rooted) {
                close();
            }
        }

        return rooted;
    }

    /**
     * True only when the last command of the batch exits with status 0.
     */
    public boolean runSuccess(String... commands) {
        return runWithResult(commands).isSuccess();
    }

    public synchronized ShellResult runWithResult(String... commands) {
        StringBuilder sbsub = new StringBuilder();
        // Stays -1 if writing or reading throws, so such a result never counts as a success.
        int exitCode = -1;

        try {

            writeCommands(commands);
            // Blocks, while holding the instance lock, until the marker line or the end of the
            // stream arrives.
            exitCode = readUntilEof(outputReader, sbsub);

        } catch (Exception e) {
            Log.e("com.draravel.edit", "runWaitForWithResult " + e.toString());
            // A broken session is dropped, so the next command starts a new su process.
            close();
        }

        return new ShellResult(this, exitCode, sbsub.toString());
    }

    /**
     * Appends lines to sb, joined by newlines, until it finds the marker, then returns the status
     * number that follows the marker. Text before the marker on the same line is kept, which
     * covers output whose last line had no newline. If the stream ends before any marker, the
     * result is -1.
     */
    private static int readUntilEof(BufferedReader reader, StringBuilder sb) throws IOException {
        boolean firstLine = true;
        String marker = "-=EoF=-";
        int exitCode = -1;

        while (true) {
            String line = reader.readLine();
            if (line == null) {
                return exitCode;
            }

            // The separator is added before each later line, including the marker line. For
            // example, the lines a and -=EoF=- 0 leave sb as a followed by a newline, with status
            // 0, while a marker on the first line leaves sb empty.
            if (firstLine) {
                firstLine = false;
            } else {
                sb.append("\n");
            }

            int pos = line.indexOf(marker);

            if (pos >= 0) {
                if (pos > 0) {
                    sb.append(line.substring(0, pos));
                }

                String left = line.substring(pos);
                try {
                    // Everything after the marker, trimmed, is the status: " 0" parses to 0, and a
                    // non-numeric remainder gives -1.
                    exitCode = Integer.parseInt(left.substring(marker.length()).trim());
                } catch (NumberFormatException e) {
                    exitCode = -1;
                }

                return exitCode;
            }

            sb.append(line);
        }
    }

    /**
     * Streams are closed before the process is destroyed, and suProcess is nulled so the next
     * writeCommands starts a new session.
     */
    public synchronized void close() {
        FileIo.closeQuietly(commandWriter);
        FileIo.closeQuietly(outputReader);

        if (suProcess != null) {
            try {
                suProcess.destroy();
            } catch (Throwable e) {
            }

            suProcess = null;
        }
    }

    // single-quote a path for the shell so that it is passed literally
    private static String quote(String path) {
        // Each embedded quote closes the quoting, adds an escaped quote and reopens it: it's
        // becomes 'it'\''s'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

    /**
     * Returns the file's text, or null after logging when su fails, the read throws or the exit
     * status is not 0.
     */
    public static String readFile(String path, String encoding) {
        String rst = null;

        if (!"UTF-8".equals(encoding)) {
            // read the file through a separate su process that decodes its output with the given encoding

            Process suProcess = null;

            BufferedWriter commandWriter = null;
            BufferedReader outputReader = null;

            try {
                suProcess = new ProcessBuilder("su").redirectErrorStream(true).start();
                commandWriter = new BufferedWriter(new OutputStreamWriter(suProcess.getOutputStream(), "UTF-8"));
                // Only the reader uses the requested encoding; the commands are still written as
                // UTF-8.
                outputReader = new BufferedReader(new InputStreamReader(suProcess.getInputStream(), encoding));

                commandWriter.write("cat " + quote(path) + "\n");
                commandWriter.write("echo -=EoF=- $?\n");
                // Closing the input ends su after these commands, so the reader reaches the end even
                // where the marker does not decode in this encoding.
                commandWriter.close();

                StringBuilder sb = new StringBuilder();
                // If the marker does not survive decoding, the loop ends at the end of the stream
                // with -1, and the text is logged as an error instead of returned.
                int exit = readUntilEof(outputReader, sb);
                // Like the UTF-8 path, only exit code 0 returns the collected output.
                if (exit != 0) {
                    String err = "Error when read file by shell " + path + ": " + sb.toString();
                    Log.e("com.draravel.edit", err);
                    Logger.logException(new IllegalStateException(err));
                } else {
                    rst = sb.toString();
                }
            } catch (Throwable ex) {
                String err = "Error when read file by shell " + path + ": ";
                Log.e("com.draravel.edit", err, ex);
                Logger.logException(new IllegalStateException(err, ex));
            } finally {
                FileIo.closeQuietly(commandWriter);
                FileIo.closeQuietly(outputReader);

                if (suProcess != null) {
                    try {
                        suProcess.destroy();
                    } catch (Throwable e) {
                    }
                }
            }

        } else {
            // UTF-8 reads reuse the shared session, so they run under its lock and have the
            // trailing marker stripped in the same way.
            ShellResult result = Shell.instance.runWithResult("cat " + quote(path));

            if (result.isSuccess()) {
                rst = result.output;
            } else {
                String err = "Error when read file by shell " + path + ": " + result.output;
                Log.e("com.draravel.edit", err);
                Logger.logException(new IllegalStateException(err));
            }
        }

        return rst;
    }

    /**
     * Returns true only if dd exits with status 0; the result of chmod does not affect it.
     */
    public boolean copyFile(String src, String target) {
        // The root and /system entries are remounted read-write whenever they are listed, wherever
        // the target lives.
        MountPoint rootPoint = (MountPoint) getMountPoints().get("/");
        MountPoint systemPoint = (MountPoint) getMountPoints().get("/system");

        if (rootPoint != null) {
            remount(rootPoint, "rw");
        }

        if (systemPoint != null) {
            remount(systemPoint, "rw");
        }

        // Nearest ancestor mount of the target; it is skipped when it is / or /system, since those
        // were remounted above.
        MountPoint targetPoint = findMountPoint(target);
        if (targetPoint != null && !"/".equals(targetPoint.path) && !"/system".equals(targetPoint.path)) {
            remount(targetPoint, "rw");
        }

        // follow symbolic links and read the permission of the actual file
        boolean tryFinal = false;
        String perm = null;
        String realTarget = target;
        int count = 0;

        // At most 10 ls calls are made; if the link chain is longer, tryFinal stays false and no
        // copy is made.
        while (true) {
            count++;
            if (count > 10) {
                break;
            }

            ShellResult rst = runWithResult("ls -l -a " + quote(realTarget));
            // A failing ls, for example when the target does not exist yet, still allows the copy,
            // with perm left null.
            if (!rst.isSuccess()) {
                tryFinal = true;
                break;
            }

            String[] splits = rst.output.split("\n");
            // Only a single-line listing is interpreted; anything else, such as the listing of a
            // directory, leaves tryFinal false and skips the copy.
            if (splits.length == 1) {
                String line = splits[0];

                if (line.contains("->")) {
                    String pointTo = line.split("->")[1].trim();
                    if (!pointTo.startsWith("/")) {
                        // A relative link target is joined to the link's parent directory: a link
                        // /d/b pointing to c becomes /d/c, which is then listed again.
                        pointTo = new File(realTarget).getParent() + "/" + pointTo;
                    }
                    realTarget = pointTo;

                    continue;
                }

                // The first space-separated field is the mode. A 10-character mode that starts
                // with - marks a regular file, and its remaining nine letters, such as rw-r--r--,
                // are kept as the permission.
                String mode = line.substring(0, line.indexOf(" ")).trim();
                if (mode.startsWith("-") && mode.length() == 10) {
                    perm = mode.substring(1);
                    tryFinal = true;
                }
            }

            break;
        }

        boolean success = false;
        if (tryFinal) {
            ShellResult rst = runWithResult("dd if=" + quote(src) + " of=" + quote(realTarget) + " bs=4096");

            success = rst.isSuccess();
            if (perm == null) {
                // Without a readable mode, the copied file gets rwxrwxrwx, which is chmod 777.
                perm = "rwxrwxrwx";
            }

            if (success) {
                // Permissions are restored only after a successful dd, and the chmod result is
                // ignored.
                runSuccess(chmodCommand(perm, realTarget));
            } else {
                String err;
                if (targetPoint != null) {
                    err = MessageFormat.format("Error when copy file by shell {0} under mount point {1} {2}: {3}", target
                            , targetPoint.path, targetPoint.writable ? "rw" : "ro", rst.output);
                } else {
                    err = MessageFormat.format("Error when copy file by shell {0} under mount point {1} {2}: {3}", target
                            , "n/a", "n/a", rst.output);
                }

                Log.e("com.draravel.edit", err);
                Logger.logException(new IllegalStateException(err));
            }
        }

        // A mount is returned to read-only only if /proc/mounts listed it as read-only, so mounts
        // that were already writable stay writable.
        if (rootPoint != null && !rootPoint.writable) {
            remount(rootPoint, "ro");
        }

        if (systemPoint != null && !systemPoint.writable) {
            remount(systemPoint, "ro");
        }

        if (targetPoint != null && !"/".equals(targetPoint.path) && !"/system".equals(targetPoint.path) && !targetPoint.writable) {
            remount(targetPoint, "ro");
        }

        return success;
    }

    /**
     * Converts a nine-letter mode into three octal digits, one per group of three letters;
     * rw-r--r-- sums to 6, 4 and 4 and gives chmod 644.
     */
    private static String chmodCommand(String permission, String file) {
        int[] bits = new int[3];

        for (int i = 0; i < permission.length(); i++) {
            char ch = permission.charAt(i);

            int perm = 0;
            switch (ch) {
                case 'r':
                    perm = 4;
                    break;
                case 'w':
                    perm = 2;
                    break;
                case 'x':
                    perm = 1;
                    break;
            }

            // Letters 0 to 2 feed the owner digit, 3 to 5 the group digit and 6 to 8 the others
            // digit; any other letter, such as - or s, adds nothing.
            int pos = i / 3;
            bits[pos] = bits[pos] + perm;
        }

        // The digits are combined in base ten only to print them, so 6, 4 and 4 become 644, which
        // chmod reads as octal.
        int rst = bits[0] * 100 + bits[1] * 10 + bits[2];

        return "chmod " + Integer.toString(rst) + " " + quote(file);
    }


    /**
     * Parsed on first use. If reading fails, the partly filled map is still cached and the file is
     * not read again.
     */
    private synchronized Map getMountPoints() {
        if (mountPoints == null) {
            mountPoints = new HashMap();

            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader("/proc/mounts"));

                // A mount whose point equals the canonical path of the external storage directory
                // is left out of the map.
                String extMount = Environment.getExternalStorageDirectory().getCanonicalPath();

                String line;
                while ((line = reader.readLine()) != null) {
                    String[] segs = line.split(" ");

                    // Fields are device, mount point, filesystem type and options, as in dev
                    // /system ext4 ro,relatime 0 0; lines with fewer than four fields are skipped.
                    if (segs.length > 3) {
                        String dev = segs[0];
                        String point = segs[1];
                        String modes = segs[3];

                        if (point != null && modes != null && !point.equals(extMount)) {
                            boolean rw = true;

                            // The first ro or rw option decides; with neither option, the mount
                            // counts as writable.
                            String[] values = modes.split(",");
                            for (String value : values) {
                                if ("ro".equalsIgnoreCase(value)) {
                                    rw = false;
                                    break;
                                } else if ("rw".equalsIgnoreCase(value)) {
                                    break;
                                }
                            }

                            // A later line for the same mount point replaces the earlier one.
                            mountPoints.put(point, new MountPoint(dev, point, rw));
                        }
                    }
                }

            } catch (IOException e) {
                Log.e("com.draravel.edit", "Error when parsing mounts file:", e);
            } finally {
                FileIo.closeQuietly(reader);
            }
        }

        return mountPoints;
    }

    /**
     * Returns whether the remount command exited with status 0; copyFile ignores this result.
     */
    private boolean remount(MountPoint mountPoint, String mode) {
        return runSuccess("mount -o remount," + mode + " " + mountPoint.device + " " + mountPoint.path);
    }

    /**
     * Walks up the parent directories and returns the first one listed as a mount point, or null.
     * The path itself is never checked, so for /system the answer is the entry for /.
     */
    private MountPoint findMountPoint(String file) {
        // A trailing slash is cut first, so /a/b/ is treated like /a/b.
        if (file.endsWith("/") && !file.equals("/")) {
            file = file.substring(0, file.lastIndexOf("/"));
        }

        MountPoint rst = null;
        Map<String, MountPoint> points = getMountPoints();

        while (true) {
            file = new File(file).getParent();
            if (file == null) {
                break;
            }

            if (points.containsKey(file)) {
                rst = points.get(file);
                break;
            }
        }

        return rst;
    }

    /**
     * One /proc/mounts entry; writable records its state when first parsed, and copyFile uses it
     * to decide whether to restore read-only afterwards.
     */
    static class MountPoint {
        final String device;
        final String path;
        final boolean writable;

        MountPoint(String device, String path, boolean writable) {
            this.device = device;
            this.path = path;
            this.writable = writable;
        }
    }

}

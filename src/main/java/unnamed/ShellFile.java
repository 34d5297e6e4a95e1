/*
 * Represents one folder entry parsed from a shell ls -l line. It lists folders through
 * java.io.File, or through ls -l -a when the folder is unreadable and the shell has root. Each
 * line is parsed in the constructor: the first column sets the type and parseDetails locates the
 * date in ISO or month-name form. The text after the date becomes the name or symlink target, and
 * the column before it gives the size. Streams and file creation then use the resolved path.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ShellFile implements CloudResource {

	private String name;
	private boolean directory;
	private long modified;
	private long size;
	private String path;
	private CloudResource parent;

	/**
	 * Parsing runs here, so a malformed line makes new ShellFile throw IllegalArgumentException,
	 * which listFiles catches.
	 */
	private ShellFile(CloudResource parent, String desc) {

		this.parent = parent;
		parseListing(parent.getUri(), desc);
	}

	// Parse shell ls -l output line
	private void parseListing(String parentPath, String desc) {

		if (desc == null || parentPath == null) {
			throw new IllegalArgumentException("Parent or description should not be null");
		}

		// A trailing slash is dropped so joining adds a single separator, e.g. /sdcard/ plus foo
		// gives /sdcard/foo.
		if (parentPath.endsWith("/")) {
			parentPath = parentPath.substring(0, parentPath.length() - 1);
		}

		// Extract file permissions string
		int index = desc.indexOf(' ');
		if (index == -1) {
			throw new IllegalArgumentException("Unsupported permission format in desc: " + desc);
		}

		String prefix = desc.substring(0, index);
		char type = prefix.charAt(0);
		// Directories and block devices count as folders, everything else as files
		switch (type) {
			case 'd':
			case 'b':
				directory = true;
				break;
			// Regular files and s entries are files. Other letters, such as l for links, also
			// start as files, and links are corrected below.
			case '-':
			case 's':
				directory = false;
				break;
			default:
				directory = false;
		}

		// Extract date string, modified time and file path
		String details = desc.substring(index + 1);
		ParsedLine line = parseDetails(details);

		String dateString = line.dateText;
		modified = line.timeMillis;
		String fileDesc = line.remainder;
		// index is where the date starts within details. The size parsing below takes the text
		// before it.
		index = line.index;

		String linkPath = null;
		// A symlink line like lib -> /system/lib gives name lib and path /system/lib. A relative
		// target is joined to the parent folder instead.
		if (fileDesc.contains("->")) {
			String[] sp = fileDesc.split("->");
			name = sp[0].trim();
			linkPath = sp[1].trim();
			if (linkPath.startsWith("/")) {
				path = linkPath;
			} else {
				// Relative file link
				path = parentPath + "/" + linkPath;
			}
		} else {
			name = fileDesc;
			path = parentPath + "/" + fileDesc;
		}

		File f = new File(path);
		// A link counts as a folder unless java.io.File sees its resolved path as a regular file,
		// so an unreadable target also counts as a folder.
		if (linkPath != null) {
			directory = !f.isFile();
		}

		// Extract file size, the last column before the date
		if (!directory && linkPath == null && type != 's') {
			try {
				// Size is the last word before the date, e.g. 1 root root 4096 gives 4096.
				// Folders, links and s entries keep size 0.
				String sizeString = details.substring(0, index).trim();
				// With no space left, lastIndexOf gives -1 and substring throws, which the outer
				// catch turns into IllegalArgumentException.
				sizeString = sizeString.substring(sizeString.lastIndexOf(" "));
				sizeString = sizeString.trim();
				try {
					size = Long.parseLong(sizeString);
				} catch (NumberFormatException nfe) {
					Logger.warn("Error when parsing file description: [" + desc + "] under folder [" + parentPath + "]");
					// A non-numeric last word only logs a warning and leaves the size at 0.
					size = 0;
				}
			} catch (Exception e) {
				throw new IllegalArgumentException("Error when parsing size, index:" + index + " date: " + dateString + " desc: " + desc);
			}
		}
	}

	/**
	 * Fixed to the time of first use and kept for the life of the process, this value supplies the
	 * year for yearless dates.
	 */
	private static Date referenceDate;

	private static ParsedLine parseDetails(String details) {

		ParsedLine line = new ParsedLine();

		// First use the pattern "YYYY-MM-DD HH:MM" to match
		Pattern p = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}");
		Matcher m = p.matcher(details);

		if (m.find()) {

			line.dateText = m.group(0);
			line.index = details.indexOf(line.dateText);
			line.remainder = details.substring(line.index + line.dateText.length()).trim();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			try {
				line.timeMillis = sdf.parse(line.dateText).getTime();
			} catch (ParseException e) {
				throw new IllegalArgumentException("Unsupported time format: " + line.dateText);
			}
			return line;
		}

		// Then use the pattern "MMM DD HH:MM|YYYY" to match
		p = Pattern.compile("Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec");
		m = p.matcher(details);

		if (!m.find()) {
			throw new IllegalArgumentException("No matched date descrition found in desc: " + details);
		}

		// Get modified date of whether time or year is included
		boolean hasClockInTime;
		try {
			String month = m.group(0);
			line.index = details.indexOf(month);

			// Found the month in MMM format, now finding where HH:MM|YYYY is
			// to find the ending
			String dateDesc = details.substring(line.index + month.length()).trim();
			// From Mar  4 10:15 notes.txt this takes day 4, then 10:15 as the time or year,
			// leaving notes.txt as the name. A missing space makes substring throw, which is
			// caught below.
			int end = dateDesc.indexOf(' ');
			String day = dateDesc.substring(0, end);
			dateDesc = dateDesc.substring(end).trim();

			end = dateDesc.indexOf(' ');

			String timeDesc = dateDesc.substring(0, end);
			line.remainder = dateDesc.substring(end).trim();
			line.dateText = month + " " + day + " " + timeDesc;

			hasClockInTime = timeDesc.contains(":");
		} catch (Exception e) {
			throw new IllegalArgumentException("Error when iterate time format: " + details, e);
		}

		// Time without a year: take the current year, or the year before when
		// the month lies ahead of the current one
		if (hasClockInTime) {
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
			try {
				Date date = sdf.parse(line.dateText);
				int month = date.getMonth();
				int year = getReferenceDate().getYear();
				// With a reference month of March, a May entry gets last year and a February entry
				// gets this year. Both sides use Date's zero-based months.
				date.setYear(month > getReferenceDate().getMonth() ? year - 1 : year);
				line.timeMillis = date.getTime();
			} catch (ParseException e) {
				throw new IllegalArgumentException("Unsupported time format: " + line.dateText);
			}
		} else {
			// Has a precise year, ignore original format
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.US);
			try {
				line.timeMillis = sdf.parse(line.dateText).getTime();
			} catch (ParseException e) {
				throw new IllegalArgumentException("Unsupported time format: " + line.dateText);
			}
		}

		return line;
	}

	@Override
	public long getLastModified() {
		return modified;
	}

	@Override
	public boolean isFolder() {
		return directory;
	}

	@Override
	public String getName() {
		// When name is null it is derived from path: the root gives /, and any other path gives
		// the text after its last slash.
		if (name == null) {
			if ("/".equals(path)) {
				name = "/";
			} else {
				int index = path.lastIndexOf("/");
				name = path.substring(index + 1);
			}
		}
		return name;
	}

	@Override
	public boolean createFile(String name) {
		String newFile = path + (path.endsWith("/") ? "" : "/") + name;
		File f = new File(newFile);
		try {
			// createNewFile returns false when the file exists or cannot be made. Both that case
			// and an IOException fall through to the shell.
			if (f.createNewFile()) {
				return true;
			}
		} catch (IOException e) {
			// Fall back to the shell
		}
		// The shell writes an echoed empty string into the quoted, escaped path. The result is
		// whether that command succeeded.
		return Shell.instance.runSuccess("echo \"\" > \"" + escapeForShell(newFile) + "\"");
	}

	// Escapes the characters that stay special inside double quotes
	private static String escapeForShell(String path) {
		// Backslash is escaped first so the backslashes added for quote, dollar and backtick are
		// not doubled again.
		return path.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
	}

	@Override
	public String getDisplayPath() {
		return getUri();
	}

	@Override
	public String getLocalPath() {
		return getUri();
	}

	@Override
	public String getUri() {
		return path;
	}

	@Override
	public CloudResource getParent() {
		return parent;
	}

	@Override
	public long getSize() {
		return size;
	}

	@Override
	public boolean isWritable() {
		return true;
	}

	@Override
	public List listFiles() {

		return listFiles(this);
	}

	@Override
	public InputStream openInputStream() throws FileNotFoundException {
		return new FileInputStream(path);
	}

	@Override
	public OutputStream openOutputStream() throws FileNotFoundException {
		return new FileOutputStream(path);
	}

	@Override
	public String getNetworkName() {
		return "shell";
	}

	@Override
	public List getBreadcrumbs() {
		return LocalFileEntry.buildBreadcrumbs(this);
	}

	static List listFiles(CloudResource parent) {

		File[] ff = null;
		List files = new ArrayList();
		String folder = parent.getUri();
		File f = new File(folder);

		// Readable folders are listed with java.io.File directly
		if (f.exists() && f.canRead()) {
			// A SecurityException leaves ff null, so this branch returns an empty list.
			try {
				ff = f.listFiles();
			} catch (SecurityException se) {
				// Leave the list empty
			}
			if (ff != null) {
				for (File f1 : ff) {
					files.add(new LocalFileEntry(f1));
				}
			}
		} else if (Shell.instance.isRoot()) {
			// Otherwise list the folder through the shell
			ShellResult sr = Shell.instance.runWithResult("ls -l -a \"" + escapeForShell(folder) + "\"");
			// The -a flag includes . and .., which are filtered out below. A failed command or
			// null output gives an empty list.
			if (sr.isSuccess() && sr.output != null) {
				String[] lines = sr.output.split("\n");
				try {
					for (int i = 0; i < lines.length; i++) {
						String desc = lines[i];

						if (desc == null || desc.trim().length() == 0) {
							continue;
						}

						if (i == 0 && desc.startsWith("total")) {
							continue;
						}
						ShellFile sh = null;
						try {
							sh = new ShellFile(parent, desc);
						} catch (IllegalArgumentException e) {
							// Retry with the next line appended, in case the entry
							// spans two lines, unless this is the last line
							if (i < lines.length - 1) {
								String next = lines[i + 1];
								String nextDesc = desc + next;
								try {
									sh = new ShellFile(parent, nextDesc);
									// Skips the appended line so it is not parsed again as its own
									// entry.
									i++;
								} catch (IllegalArgumentException ex1) {
									Logger.logError("Error when parsing file description: " + desc, e);
								}
							}
						}
						// sh stays null when both attempts fail, so an unparsable line is dropped
						// and the rest of the listing continues.
						if (sh != null && !".".equals(sh.getName()) && !"..".equals(sh.getName())) {
							files.add(sh);
						}
					}
				} catch (Throwable e) {
					// Any other error stops parsing, but the entries built so far are still
					// returned.
					Logger.logError("Error when parse shell output: \n" + sr.output, e);
				}
			}
			return files;
		}
		return files;
	}

	private static Date getReferenceDate() {
		if (referenceDate == null) {
			referenceDate = new Date();
		}
		return referenceDate;
	}
}

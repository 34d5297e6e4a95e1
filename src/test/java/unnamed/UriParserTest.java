/*
 * Tests how UriParser's two-argument createSource splits percent-encoded credentials off a source
 * string. The anonymous subclass records the user name, password and remainder that it is handed.
 * Each test then checks that record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.junit.Test;

public class UriParserTest {

    /**
     * Holds {userName, password, uri}. Each call replaces it, so asserts see only the latest call.
     */
    private String[] seen;

    private final UriParser parser = new UriParser() {
        @Override
        public CloudResource createSource(Context context, String userName, String password, String uri) {
            seen = new String[] {userName, password, uri};
            return null;
        }

        @Override
        public boolean keepScheme() {
            return false;
        }

        @Override
        public boolean canHandle(Context context, String input) {
            return true;
        }
    };

    @Test
    public void splitsUserAndPasswordOffTheHost() {
        // The expected split uses %3A between user and password and ends the credentials at %40.
        // The remainder is expected without the scheme and its slashes.
        parser.createSource(null, "ftp:///bob%3As3cret%40example.org/dir/a.txt");
        assertEquals("bob", seen[0]);
        assertEquals("s3cret", seen[1]);
        assertEquals("example.org/dir/a.txt", seen[2]);
    }

    @Test
    public void userWithoutPasswordAndNoUserAtAll() {
        parser.createSource(null, "sftp://alice%40host/x");
        assertEquals("alice", seen[0]);
        assertNull(seen[1]);
        parser.createSource(null, "plain/path");
        assertNull(seen[0]);
        assertEquals("plain/path", seen[2]);
        // This %40 lies after the first slash, in the path, so it is expected to stay encoded and
        // give no user.
        parser.createSource(null, "ftp://host:21/me%40home.txt");
        assertNull(seen[0]);
        assertEquals("host:21/me%40home.txt", seen[2]);
    }

    @Test
    public void passwordHoldingSlash() {
        // The slash sits before %40, yet all of se/cret is expected as the password.
        parser.createSource(null, "ftp://user%3Ase/cret%40127.0.0.1:2121/dir/a.txt");
        assertEquals("user", seen[0]);
        assertEquals("se/cret", seen[1]);
        assertEquals("127.0.0.1:2121/dir/a.txt", seen[2]);
    }
}

package unnamed;

/**
 * The monitor a writer waits on while the user is asked for access to a storage card.
 */
public class AccessRequest {

    public boolean cancelled;
}

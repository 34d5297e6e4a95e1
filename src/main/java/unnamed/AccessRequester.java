package unnamed;

/**
 * Asks the user for access to a storage card; whoever answers sets request.cancelled and notifies
 * the request.
 */
public interface AccessRequester {

    void requestAccess(AccessRequest request);
}

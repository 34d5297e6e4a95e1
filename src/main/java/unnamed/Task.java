package unnamed;

/**
 * A unit of work whose start, success and failure a TaskListener is told of.
 */
public interface Task {
}

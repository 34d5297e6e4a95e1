/*
 * Callbacks for a Task, called when it starts, succeeds or fails.
 */
package unnamed;

public interface TaskListener {

    void onStart(Task task);

    void onSuccess(Task task);

    void onFailure(Task task);

}

package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor that runs each task on a new thread with a constant priority.
 */
public class TaskExecutors implements Executor {

    public static final Executor instance = new TaskExecutors();

    private TaskExecutors() {
    }

    @Override
    public void execute(Runnable command) {
        // Every task gets its own new thread, with no pooling and no limit on concurrent threads.
        Thread t = new Thread(command);

        // One below normal priority, the same for every task.
        t.setPriority(Thread.NORM_PRIORITY - 1);

        t.start();
    }

}

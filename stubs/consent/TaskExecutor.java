// Stand-in for the consent SDK's executor: runs each task at once on the calling thread.
package consent;

public class TaskExecutor {
    public void execute(Runnable task) {
        task.run();
    }
}

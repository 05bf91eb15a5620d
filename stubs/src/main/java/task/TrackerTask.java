// Stand-in for the Athena analytics SDK's upload task.
package task;

public class TrackerTask {
    public void stop() {
    }
}

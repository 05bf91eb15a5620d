// Stand-in for the Athena analytics SDK's upload core; never started here, so there is no instance.
package tracking;

import task.TrackerTask;

public class TrackerCore {
    public static TrackerCore instance;
    public static int state;

    public TrackerTask currentTask() {
        return null;
    }
}

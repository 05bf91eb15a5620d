// Stand-in for the Athena analytics SDK's event scheduler: takes events and sends nothing.
package analytics;

import com.transsion.ga.anateh;

public class Scheduler {
    public static final Scheduler instance = new Scheduler();

    public void submit(anateh event) {
    }
}

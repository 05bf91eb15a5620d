// Stand-in for Google Maps' location-source types, under the shrunk names their callers use.
package z9;

public final class b_2 {
    private b_2() {
    }

    // The listener a location source reports to.
    public interface a_2 {
    }
}

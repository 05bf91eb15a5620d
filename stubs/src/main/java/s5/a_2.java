// Stand-in for widgetslib's pull-rate listener (shrunk name): hears how far a damping pull has gone.
package s5;

public interface a_2 {
    void b(float rate);
}

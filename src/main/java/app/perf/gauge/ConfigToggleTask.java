/*
 * Built with a controller and a flag, then run once per toggle: it picks one of two stored value
 * pairs in each of the controller's two settings holders and copies that pair into the holder's
 * live pair.
 */
package app.perf.gauge;

public final class ConfigToggleTask implements Runnable {
    public final PerfController controller;
    public final boolean enabled;

    public ConfigToggleTask(PerfController controller, boolean enabled) {
        this.controller = controller;
        this.enabled = enabled;
    }

    // Switches both settings holders between their two sets of values.
    @Override
    public final void run() {
        final com.google.firebase.perf.internal.a_2 settings = controller.settings;
        com.google.firebase.perf.internal.b_2 primary = settings.b;
        final boolean enabled = this.enabled;
        // Locking each holder keeps its two writes together for any code that locks the same
        // holder.
        synchronized (primary) {
            primary.b = enabled ? primary.e : primary.g;
            primary.a = enabled ? primary.f : primary.h;
        }
        com.google.firebase.perf.internal.b_2 secondary = settings.c;
        synchronized (secondary) {
            secondary.b = enabled ? secondary.e : secondary.g;
            secondary.a = enabled ? secondary.f : secondary.h;
        }
    }
}

package provider;

/** Marks an object that provides a service. */
public interface ServiceProvider {
}

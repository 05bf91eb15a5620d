package singleton;

/**
 * Base of the shared singletons.
 */
public abstract class InstanceBase
{
}

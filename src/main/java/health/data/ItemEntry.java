package health.data;

/**
 * One entry of an {@link ItemGroup}; the group only holds entries, so an entry carries nothing
 * of its own here.
 */
public final class ItemEntry {
}

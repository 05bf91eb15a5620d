package contract;

/** Marks a shared utility object. */
public interface UtilityContract {
}

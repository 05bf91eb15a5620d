package da;

/**
 * Supplies the current value of one analytics flag.
 */
public interface AnalyticsFlagSupplier {
    Object zza();
}

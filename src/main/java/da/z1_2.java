package da;

/**
 * Supplies the current value of one analytics flag.
 */
public interface z1_2 {
    Object zza();
}

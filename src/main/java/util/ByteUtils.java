package util;

/**
 * Holder object of the user center presenter (its avatar and option helpers).
 */
public final class ByteUtils {
}

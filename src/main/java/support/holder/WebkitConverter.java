/*
 * Source of the webkit-to-compat converter boundary object and of a list of supported feature
 * strings.
 */
package support.holder;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebkitConverter {

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    String[] getSupportedFeatures2();
}

/*
 * Holds a TargetInformation that starts as the value passed in. When z is true, it is replaced by
 * the value parsed from the holder structure's extensions if that extension is present.
 */
package app.cert.wrappers;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import x509.HolderStructures;
import org.bouncycastle.asn1.x509.TargetInformation;

import org.bouncycastle.asn1.DERSequence;

public final class CertExtensionHolder {
    public TargetInformation extension;

    public CertExtensionHolder(HolderStructures.HolderStructure holderStructure, boolean z, TargetInformation targetInformation) {
        this.extension = targetInformation;
        // Only a three-element sequence carries extensions, at index 2; with z false or any other
        // size, the passed-in value stays.
        if (z && holderStructure.sequence.size() == 3) {
            // Extensions are parsed once and cached back into the holder structure, so later
            // readers of that structure reuse them.
            if (holderStructure.extensions == null) {
                DERSequence derSequence = holderStructure.sequence;
                if (derSequence.size() == 3) {
                    holderStructure.extensions = Extensions.getInstance(derSequence.getObjectAt(2));
                }
            }
            Extension extension = holderStructure.extensions.getExtension(Extension.OID);
            // Without that extension, the default passed to the constructor is kept.
            if (extension != null) {
                this.extension = TargetInformation.getInstance(extension.getParsedValue());
            }
        }
    }
}

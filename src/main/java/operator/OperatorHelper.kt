package operator

import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.jcajce.util.DefaultJcaJceHelper
import org.bouncycastle.jcajce.util.JcaJceHelper
import org.bouncycastle.operator.DefaultAlgorithmNameFinder
import java.security.Signature

/**
 * Makes the JCA Signature for an algorithm identifier through the given provider helper.
 */
class OperatorHelper(private val helper: JcaJceHelper) {
    fun createSignature(sigAlgId: AlgorithmIdentifier): Signature {
        return helper.createSignature(DefaultAlgorithmNameFinder().getAlgorithmName(sigAlgId))
    }

    companion object {
        val defaults = OperatorHelper(DefaultJcaJceHelper())
    }
}

/*
 * A parameter spec with no fields whose static block calls EvreVanUtils.prepare with 5 and then 6,
 * once, when the class is initialized.
 */
package crypto.spec;

import com.transsion.devices.evrevan.EvreVanUtils;

import java.security.spec.AlgorithmParameterSpec;

public final class InitParams implements AlgorithmParameterSpec {

    static {
        EvreVanUtils.prepare(5);
        EvreVanUtils.prepare(6);
    }
}

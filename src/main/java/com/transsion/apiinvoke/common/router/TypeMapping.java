package com.transsion.apiinvoke.common.router;

import java.io.Serializable;

/**
 * Conversions of parameter values between the caller's type and the method's.
 */
public class TypeMapping {
    public interface Convert extends Serializable {
        Object convert(Object value);
    }
}

/*
 * Unchecked exception for invalid parameters, with an optional message that defaults when omitted.
 */
package com.transsion.iotcardsdk.exception

class InvalidParameterException(message: String = "" ) : RuntimeException(message )

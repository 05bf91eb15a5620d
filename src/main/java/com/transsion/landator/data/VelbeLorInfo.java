package com.transsion.landator.data;

import java.io.Serializable;

/**
 * Base of what an authorization hands back: an auth code or a token.
 */
public class VelbeLorInfo implements Serializable {
}

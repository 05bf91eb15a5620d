/*
 * Holds an integer version and a byte-array payload, both set once by the constructor.
 */
package com.transsion.security.aosp.hap.base.interstore;

public final class InterStoreRecord{
	public final int version;

	public final byte[] payload;

	public InterStoreRecord(int version, byte[] payload, byte[] extra)
	{
		this.version = version;
		this.payload = payload;
	}
}

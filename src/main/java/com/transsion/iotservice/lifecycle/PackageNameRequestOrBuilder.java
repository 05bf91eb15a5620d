package com.transsion.iotservice.lifecycle;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared read view of PackageNameRequest and its Builder; an unset field reads as an empty string,
 * never null.
 */
public interface PackageNameRequestOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string packageNameRequest = 1;</code>
     * @return The packageNameRequest.
     */
    String getPackageNameRequest();

    /**
     * <code>string packageNameRequest = 1;</code>
     * @return The bytes for packageNameRequest.
     */
    ByteString
    getPackageNameRequestBytes();

    @Override
    boolean isInitialized();

}

package com.transsion.iotservice.lifecycle;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared read view of PackageNameReply and its Builder; an unset field reads as an empty string,
 * never null.
 */
public interface PackageNameReplyOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string packageNameReply = 1;</code>
     * @return The packageNameReply.
     */
    String getPackageNameReply();

    /**
     * <code>string packageNameReply = 1;</code>
     * @return The bytes for packageNameReply.
     */
    ByteString
    getPackageNameReplyBytes();

    @Override
    boolean isInitialized();

}

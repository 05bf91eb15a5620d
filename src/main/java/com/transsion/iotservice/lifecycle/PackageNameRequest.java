package com.transsion.iotservice.lifecycle;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PackageNameRequest extends GeneratedMessageLite<PackageNameRequest, PackageNameRequest.Builder> implements PackageNameRequestOrBuilder {
    private PackageNameRequest() {
    }

    private static final PackageNameRequest DEFAULT_INSTANCE;
    public static final int PACKAGENAMEREQUEST_FIELD_NUMBER = 1;
    private static volatile Parser<PackageNameRequest> PARSER;
    private String packageNameRequest_ = "";

    public static PackageNameRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PackageNameRequest parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PackageNameRequest parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PackageNameRequest parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PackageNameRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PackageNameRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PackageNameRequest parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PackageNameRequest parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PackageNameRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PackageNameRequest parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PackageNameRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PackageNameRequest parseFrom(
            CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PackageNameRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PackageNameRequest, Builder> implements
            PackageNameRequestOrBuilder {
        // Construct using com.transsion.iotservice.lifecycle.PackageNameRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string packageNameRequest = 1;</code>
         *
         * @return The packageNameRequest.
         */
        @Override
        public String getPackageNameRequest() {
            return instance.getPackageNameRequest();
        }

        /**
         * <code>string packageNameRequest = 1;</code>
         *
         * @return The bytes for packageNameRequest.
         */
        @Override
        public ByteString
        getPackageNameRequestBytes() {
            return instance.getPackageNameRequestBytes();
        }

        /**
         * <code>string packageNameRequest = 1;</code>
         *
         * @param value The packageNameRequest to set.
         * @return This builder for chaining.
         */
        public Builder setPackageNameRequest(
                String value) {
            copyOnWrite();
            instance.setPackageNameRequest(value);
            return this;
        }

        /**
         * <code>string packageNameRequest = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPackageNameRequest() {
            copyOnWrite();
            instance.clearPackageNameRequest();
            return this;
        }

        /**
         * <code>string packageNameRequest = 1;</code>
         *
         * @param value The bytes for packageNameRequest to set.
         * @return This builder for chaining.
         */
        public Builder setPackageNameRequestBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPackageNameRequestBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PackageNameRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "packageNameRequest_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PackageNameRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (PackageNameRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * <code>string packageNameRequest = 1;</code>
     * @return The packageNameRequest.
     */
    @Override
    public String getPackageNameRequest() {
        return packageNameRequest_;
    }
    /**
     * <code>string packageNameRequest = 1;</code>
     * @return The bytes for packageNameRequest.
     */
    @Override
    public ByteString
    getPackageNameRequestBytes() {
        return ByteString.copyFromUtf8(packageNameRequest_);
    }
    /**
     * <code>string packageNameRequest = 1;</code>
     * @param value The packageNameRequest to set.
     */
    private void setPackageNameRequest(
            String value) {
        value.getClass();

        this.packageNameRequest_ = value;
    }
    /**
     * <code>string packageNameRequest = 1;</code>
     */
    private void clearPackageNameRequest() {

        packageNameRequest_ = getDefaultInstance().getPackageNameRequest();
    }
    /**
     * <code>string packageNameRequest = 1;</code>
     * @param value The bytes for packageNameRequest to set.
     */
    private void setPackageNameRequestBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        packageNameRequest_ = value.toStringUtf8();

    }


    static {

        PackageNameRequest defaultInstance = new PackageNameRequest();

        DEFAULT_INSTANCE = defaultInstance;

        GeneratedMessageLite.registerDefaultInstance(
                PackageNameRequest.class, defaultInstance);
    }

    public static PackageNameRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PackageNameRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }



}

package com.transsion.iotservice.lifecycle;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PackageNameReply extends GeneratedMessageLite<PackageNameReply, PackageNameReply.Builder> implements PackageNameReplyOrBuilder {
    private PackageNameReply() {
    }

    private static final PackageNameReply DEFAULT_INSTANCE;
    public static final int PACKAGENAMEREPLY_FIELD_NUMBER = 1;
    private static volatile Parser<PackageNameReply> PARSER;
    private String packageNameReply_ = "";

    public static PackageNameReply parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PackageNameReply parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PackageNameReply parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PackageNameReply parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PackageNameReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PackageNameReply parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PackageNameReply parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PackageNameReply parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PackageNameReply parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PackageNameReply parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PackageNameReply parseFrom(
            CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PackageNameReply parseFrom(
            CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PackageNameReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PackageNameReply, Builder> implements
            PackageNameReplyOrBuilder {
        // Construct using com.transsion.iotservice.lifecycle.PackageNameReply.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string packageNameReply = 1;</code>
         *
         * @return The packageNameReply.
         */
        @Override
        public String getPackageNameReply() {
            return instance.getPackageNameReply();
        }

        /**
         * <code>string packageNameReply = 1;</code>
         *
         * @return The bytes for packageNameReply.
         */
        @Override
        public ByteString
        getPackageNameReplyBytes() {
            return instance.getPackageNameReplyBytes();
        }

        /**
         * <code>string packageNameReply = 1;</code>
         *
         * @param value The packageNameReply to set.
         * @return This builder for chaining.
         */
        public Builder setPackageNameReply(
                String value) {
            copyOnWrite();
            instance.setPackageNameReply(value);
            return this;
        }

        /**
         * <code>string packageNameReply = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPackageNameReply() {
            copyOnWrite();
            instance.clearPackageNameReply();
            return this;
        }

        /**
         * <code>string packageNameReply = 1;</code>
         *
         * @param value The bytes for packageNameReply to set.
         * @return This builder for chaining.
         */
        public Builder setPackageNameReplyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPackageNameReplyBytes(value);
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
                return new PackageNameReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "packageNameReply_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PackageNameReply> parser = PARSER;
                if (parser == null) {
                    synchronized (PackageNameReply.class) {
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
     * <code>string packageNameReply = 1;</code>
     * @return The packageNameReply.
     */
    @Override
    public String getPackageNameReply() {
        return packageNameReply_;
    }
    /**
     * <code>string packageNameReply = 1;</code>
     * @return The bytes for packageNameReply.
     */
    @Override
    public ByteString
    getPackageNameReplyBytes() {
        return ByteString.copyFromUtf8(packageNameReply_);
    }
    /**
     * <code>string packageNameReply = 1;</code>
     * @param value The packageNameReply to set.
     */
    private void setPackageNameReply(
            String value) {
        value.getClass();

        this.packageNameReply_ = value;
    }
    /**
     * <code>string packageNameReply = 1;</code>
     */
    private void clearPackageNameReply() {

        packageNameReply_ = getDefaultInstance().getPackageNameReply();
    }
    /**
     * <code>string packageNameReply = 1;</code>
     * @param value The bytes for packageNameReply to set.
     */
    private void setPackageNameReplyBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        packageNameReply_ = value.toStringUtf8();

    }


    static {

        PackageNameReply defaultInstance = new PackageNameReply();

        DEFAULT_INSTANCE = defaultInstance;

        GeneratedMessageLite.registerDefaultInstance(
                PackageNameReply.class, defaultInstance);
    }

    public static PackageNameReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PackageNameReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }



}

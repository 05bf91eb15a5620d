package proto;

/**
 * Declares no members of its own; its whole contract is MessageLiteOrBuilder's.
 */
public interface ProtoMessageOrBuilderD extends com.google.protobuf.MessageLiteOrBuilder {
}

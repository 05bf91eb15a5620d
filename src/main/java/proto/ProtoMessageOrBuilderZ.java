package proto;

/**
 * Declares no members of its own; its whole contract is MessageLiteOrBuilder's.
 */
public interface ProtoMessageOrBuilderZ extends com.google.protobuf.MessageLiteOrBuilder {
}

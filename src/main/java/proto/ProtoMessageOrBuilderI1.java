package proto;

/**
 * Declares no members of its own; its whole contract is MessageLiteOrBuilder's.
 */
public interface ProtoMessageOrBuilderI1 extends com.google.protobuf.MessageLiteOrBuilder {
}

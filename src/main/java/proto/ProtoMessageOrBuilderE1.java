package proto;

/**
 * Declares no members of its own; its whole contract is MessageLiteOrBuilder's.
 */
public interface ProtoMessageOrBuilderE1
  extends com.google.protobuf.MessageLiteOrBuilder
{
}

package proto;

/**
 * Declares no members of its own; its whole contract is MessageLiteOrBuilder's.
 */
public abstract interface ProtoMessageOrBuilderB0
  extends com.google.protobuf.MessageLiteOrBuilder
{
}

package proto;

/**
 * Declares no members of its own; its whole contract is MessageLiteOrBuilder's.
 */
public abstract interface ProtoMessageOrBuilderS
  extends com.google.protobuf.MessageLiteOrBuilder
{
}

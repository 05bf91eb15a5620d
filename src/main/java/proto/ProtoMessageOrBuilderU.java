package proto;

/**
 * Declares no members of its own; its whole contract is MessageLiteOrBuilder's.
 */
public abstract interface ProtoMessageOrBuilderU
  extends com.google.protobuf.MessageLiteOrBuilder
{
}

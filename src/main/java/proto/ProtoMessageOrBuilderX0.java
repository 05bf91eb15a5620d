package proto;

/**
 * Declares no members of its own; its whole contract is o1_2's.
 */
public interface ProtoMessageOrBuilderX0 extends com.google.protobuf.o1_2 {
}

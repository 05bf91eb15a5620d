package proto;

/**
 * Declares no members of its own; its whole contract is o1_2's.
 */
public interface ProtoMessageOrBuilderU0 extends com.google.protobuf.o1_2 {
}

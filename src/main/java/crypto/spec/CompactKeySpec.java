/*
 * A key specification that holds a size, two short matrices and a short vector; the constructor
 * stores the arrays as passed, without copying them.
 */
package crypto.spec;

import java.security.spec.KeySpec;

public final class CompactKeySpec implements KeySpec {

    public final int size;
    public final short[][] matrixA;
    public final short[][] matrixB;
    public final short[] vector;

    public CompactKeySpec(int size, short[][] matrixA, short[][] matrixB, short[] vector) {
        this.size = size;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vector = vector;
    }

}

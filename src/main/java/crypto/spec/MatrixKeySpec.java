/*
 * A key specification that holds two short matrices, two short vectors, an int array and a Layer
 * array. The constructor keeps each array reference as passed, so later changes the caller makes
 * to them show through the public final fields.
 */
package crypto.spec;

import crypto.Layer;

import java.security.spec.KeySpec;

public final class MatrixKeySpec implements KeySpec {

    public final short[][] matrixS;
    public final short[] vectorT;
    public final short[][] matrixU;
    public final short[] vectorV;
    public final int[] ranks;
    public final Layer[] layers;

    public MatrixKeySpec(short[][] matrixS, short[] vectorT, short[][] matrixU, short[] vectorV, int[] ranks, Layer[] layers) {
        this.matrixS = matrixS;
        this.vectorT = vectorT;
        this.matrixU = matrixU;
        this.vectorV = vectorV;
        this.ranks = ranks;
        this.layers = layers;
    }

}

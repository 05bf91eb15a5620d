/*
 * Turns a luminance source into a thresholded matrix using a local threshold for each 8x8 block,
 * and caches the result so later b() calls return the same matrix. The first pass computes a black
 * point per block from its pixel mean, or from its minimum and its neighbours when contrast is
 * low. The second pass averages the 5x5 neighbourhood of black points around each block and calls
 * f on newMatrix for every pixel at or below that average. Sources narrower or shorter than 40
 * pixels use the superclass's b() instead, and a(source) returns a new binarizer with no cached
 * matrix.
 */
package binarizer;

import binarizer.b_2;

import com.google.zxing.NotFoundException;

public final class BlockThresholdBinarizer extends ClientProfileCallback {

    public b_2 matrix;

    public BlockThresholdBinarizer(com.google.zxing.d_2 source) {
        super(source);
    }

    @Override
    public com.google.zxing.a_2 a(com.google.zxing.d_2 source) {
        return new BlockThresholdBinarizer(source);
    }

    @Override
    public b_2 b() throws NotFoundException {
        if (matrix != null) {
            return matrix;
        }
        com.google.zxing.d_2 source = this.a;
        int width = source.a;
        int height = source.b;
        // A size of at least 40 gives at least five blocks on each axis, which the 5x5 window in
        // the second pass needs.
        if (width >= 40 && height >= 40) {
            byte[] localLuminances = source.a();
            int subWidthCount = width >> 3;
            // Rounds up: width 45 gives 45 >> 3 = 5 with a remainder of 5, so 6 block columns.
            int subWidthCount2 = (width & 7) != 0 ? subWidthCount + 1 : subWidthCount;
            int subHeightCount = height >> 3;
            int subHeightCount2 = (height & 7) != 0 ? subHeightCount + 1 : subHeightCount;
            int[][] blackPoints = new int[subHeightCount2][subWidthCount2];
            int y = 0;
            while (y < subHeightCount2) {
                int yoffset = y << 3;
                // The last block row is pulled back to end on the bottom edge so it still reads 8
                // full rows, overlapping the row above.
                if (yoffset > height - 8) {
                    yoffset = height - 8;
                }
                for (int x = 0; x < subWidthCount2; x++) {
                    int xoffset = x << 3;
                    // Width 45: block 5 would start at 40, is clamped to 37 and overlaps block 4,
                    // so every block reads 8 pixels inside the row.
                    if (xoffset > width - 8) {
                        xoffset = width - 8;
                    }
                    int blackSum = 0;
                    int pixel = (yoffset * width) + xoffset;
                    int localmin = 255;
                    int localmax = 0;
                    int yy = 0;
                    while (yy < 8) {
                        int xx = 0;
                        while (xx < 8) {
                            // & 255 reads the signed byte as an unsigned value from 0 to 255.
                            int pixelVal = localLuminances[pixel + xx] & 255;
                            blackSum += pixelVal;
                            if (pixelVal < localmin) {
                                localmin = pixelVal;
                            }
                            if (pixelVal > localmax) {
                                localmax = pixelVal;
                            }
                            xx++;
                        }
                        // Enough contrast found: only the sum of the remaining rows is still needed
                        if (localmax - localmin > 24) {
                            // Steps past the row just scanned before summing the rest; leaving by
                            // break skips the outer loop's own pixel and yy increments.
                            yy++;
                            pixel += width;
                            while (yy < 8) {
                                for (int xx2 = 0; xx2 < 8; xx2++) {
                                    blackSum += localLuminances[pixel + xx2] & 255;
                                }
                                pixel += width;
                                yy++;
                            }
                            break;
                        }
                        pixel += width;
                        yy++;
                    }
                    // The sum covers 64 pixels, so >> 6 gives the mean; at most 64 * 255 = 16320,
                    // far from overflow.
                    int average = blackSum >> 6;
                    // Low-contrast block: threshold from its minimum or from the neighbouring blocks
                    if (localmax - localmin <= 24) {
                        average = localmin / 2;
                        if (y > 0 && x > 0) {
                            // The left neighbour counts twice: up 100, left 80, up-left 90 give
                            // (100 + 160 + 90) / 4 = 87, which replaces localmin / 2 only when
                            // localmin is below 87. Blocks in the first row or column keep
                            // localmin / 2.
                            int averageNeighborBlackPoint = ((blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1])) + blackPoints[y - 1][x - 1]) / 4;
                            if (localmin < averageNeighborBlackPoint) {
                                average = averageNeighborBlackPoint;
                            }
                        }
                    }
                    blackPoints[y][x] = average;
                }
                y++;
            }
            b_2 newMatrix = new b_2(width, height);
            int y2 = 0;
            while (y2 < subHeightCount2) {
                int yoffset2 = y2 << 3;
                if (yoffset2 > height - 8) {
                    yoffset2 = height - 8;
                }
                for (int x2 = 0; x2 < subWidthCount2; x2++) {
                    int xoffset2 = x2 << 3;
                    if (xoffset2 > width - 8) {
                        xoffset2 = width - 8;
                    }
                    // Clamping to 2..count-3 keeps the window inside blackPoints; with 5 columns
                    // every block gets left = 2 and so shares one window.
                    int left = x2;
                    if (left < 2) {
                        left = 2;
                    } else if (left > subWidthCount2 - 3) {
                        left = subWidthCount2 - 3;
                    }
                    int top = y2;
                    if (top < 2) {
                        top = 2;
                    } else if (top > subHeightCount2 - 3) {
                        top = subHeightCount2 - 3;
                    }
                    // Threshold of the block is the average over the surrounding 5x5 blocks
                    int sum = 0;
                    for (int z = -2; z <= 2; z++) {
                        int[] Arow = blackPoints[top + z];
                        sum += Arow[left - 2] + Arow[left - 1] + Arow[left] + Arow[left + 1] + Arow[left + 2];
                    }
                    // Integer division truncates: a sum of 2012 gives a threshold of 80.
                    int average2 = sum / 25;
                    int offset = (yoffset2 * width) + xoffset2;
                    for (int yy2 = 0; yy2 < 8; yy2++) {
                        for (int xx3 = 0; xx3 < 8; xx3++) {
                            // Only pixels at or below the threshold, the darker ones, are passed
                            // to f; brighter pixels get no call.
                            if ((localLuminances[offset + xx3] & 255) <= average2) {
                                newMatrix.f(xoffset2 + xx3, yoffset2 + yy2);
                            }
                        }
                        offset += width;
                    }
                }
                y2++;
            }
            matrix = newMatrix;
        } else {
            // Small images take the superclass result, which is cached in matrix the same way.
            matrix = super.b();
        }
        return matrix;
    }
}

/*
 * Mutable path data made of a list of curves, an optional start point and a closed flag.
 */
package app.shape;

import app.curve.CurveData;
import app.format.TextFormatHelper;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList<CurveData> curves;
    public PointF initialPoint;
    public boolean closed;

    public ShapeData() {
        // Starts with no curves, a null initialPoint and closed set to false.
        this.curves = new ArrayList();
    }

    public ShapeData(PointF point, boolean closed, List<CurveData> list) {
        this.initialPoint = point;
        this.closed = closed;
        // Copies the given list, so later changes to the caller's list do not touch curves, while
        // the curve objects themselves are shared.
        this.curves = new ArrayList(list);
    }

    @Override
    public final String toString() {
        return TextFormatHelper.appendBooleanChar(new StringBuilder("ShapeData{numCurves=").append(this.curves.size()).append("closed="), this.closed, '}');
    }
}

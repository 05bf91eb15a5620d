package com.transsion.common.utils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * 三阶曲线控制点插值模拟动画时间非线性变换。
 *
 * <p>Bezier curve: <code>T(t) = A3 * t^3 + B3 * t^2 + C3 * t + S</code>. S
 * = origin = (0.0, 0.0) = lense start point，动画时间线在X中展开，A和B是控制点，
 * 系数由控制点求得： <code>C3 = 3 * A</code>
 * <code> B3 = 3 * (B - A) - C3</code> <code>A3 = 1 - C3 - B3</code> 控制点X（A、B）具有约束条件：<code>0 <=
 * X <= 1</code>
 *
 * <p>动画插值器时间轴左起点=<code>(0.0f, 0.0f)</code>. 时间控制点：<code>A(x1,y1),
 * B(x2,y2)</code> (X方向时间线)<br> 时间轴右终点=<code>(1.0f, 1.0f)</code><br>
 */
public final class BezierInterpolator implements Interpolator {

	// Time line target values.
	private static final float START = 0.0f;
	private static final double EPISLON = 0.001;
	private static final int MAX_DEGREE = 14;
	public final PointF coefficientC;
	public final PointF coefficientB;
	public final PointF coefficientA;
	public final PointF controlPoint1;
	public final PointF controlPoint2;

	// A curve from (0, 0) to (1, 1) given by the x values of its two control points, whose y values
	// are 0 and 1: (0.4, 0.2) is the standard 0.4, 0, 0.2, 1 easing.
	public BezierInterpolator(float x1, float x2) {
		this(x1, 0.0f, x2, 1.0f);
	}

	// Constructor
	public BezierInterpolator(float x1, float y1, float x2, float y2) {
		coefficientC = new PointF();
		coefficientB = new PointF();
		coefficientA = new PointF();

		controlPoint1 = new PointF(x1, y1);
		controlPoint2 = new PointF(x2, y2);

		// Only the x values are range-checked. This keeps x(t) non-decreasing from 0 to 1, so the
		// Newton solve below has a single root. The y values may lie outside [0, 1] and overshoot.
		if (controlPoint1.x < 0 || controlPoint1.x > 1) {
			throw new IllegalArgumentException(
					"startX value must be in the range [0, 1]");
		}
		if (controlPoint2.x < 0 || controlPoint2.x > 1) {
			throw new IllegalArgumentException(
					"endX value must be in the range [0, 1]");
		}
	}

	// Define the interpolator impl.
	@Override
	public final float getInterpolation(final float time) {
		float t = time;
		float x = t;
		float c = START;
		// Newton's method solves x(t) = time for the curve parameter t, starting from t = time. It
		// runs at most 13 steps and stops once the error is under EPISLON. The x coefficients are
		// recomputed on every pass but never change.
		for (int i = 1; i < MAX_DEGREE; i++) {// use newton approximation.
			// Example: x1 = 0.25 and x2 = 0.75 give C = 0.75, B = 0.75, A = -0.5. Then x(0.5) =
			// -0.0625 + 0.1875 + 0.375 = 0.5.
			coefficientC.x = controlPoint1.x * 3.0f;
			coefficientB.x = (controlPoint2.x - controlPoint1.x) * 3.0f - coefficientC.x;
			coefficientA.x = 1.0f - coefficientC.x - coefficientB.x;
			c = coefficientA.x * t + coefficientB.x;
			c = c * t + coefficientC.x;
			c = c * t - time;
			if (Math.abs(c) < EPISLON)
				break;
			// Derivative x'(t) = 3A t^2 + 2B t + C, evaluated at x, which equals t at this point.
			x = x - c / ((3.0f * coefficientA.x * x + 2 * coefficientB.x) * x + coefficientC.x);// finds
																								// x
																								// for
																								// t
			t = x;// use newton loop.
		}
		// y is evaluated at the solved t and becomes the interpolated progress.
		coefficientC.y = controlPoint1.y * 3.0f;
		coefficientB.y = (controlPoint2.y - controlPoint1.y) * 3.0f - coefficientC.y;
		coefficientA.y = 1.0f - coefficientC.y - coefficientB.y;
		return ((coefficientA.y * t + coefficientB.y) * t + coefficientC.y) * t;
	}
}

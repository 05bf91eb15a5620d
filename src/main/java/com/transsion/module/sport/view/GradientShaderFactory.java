/*
 * Builds a horizontal three-stop gradient in one resource color, going from the full color through
 * alpha 0xE1 to alpha 0, running right to left by default or left to right when reversed.
 */
package com.transsion.module.sport.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.transsion.module.sport.R;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    private final SportFragment fragment;
    private final boolean reversed;

    public GradientShaderFactory(boolean reversed, SportFragment sportFragment) {
        this.reversed = reversed;
        this.fragment = sportFragment;
    }

    @Override // android.graphics.drawable.ShapeDrawable.ShaderFactory
    public Shader resize(int width, int height) {
        // The gradient line runs through the vertical middle; with reversed false it starts at x =
        // width and ends at x = 0, so the transparent end sits at the left edge.
        float startX = this.reversed ? 0.0f : width;
        float centerY = height / 2.0f;
        float endX = this.reversed ? width : 0.0f;
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            // Stop 0 keeps the color as is, stop 1 keeps its RGB with alpha set to 0xE1, stop 2
            // clears alpha with the 0xFFFFFF mask; e.g. 0xFF123456 gives 0xFF123456, 0xE1123456
            // and 0x00123456.
            colors[i] = i != 0 ? i != 1 ? this.fragment.requireContext().getColor(R.color.sport_color_FBFBFB_111) & 16777215 : this.fragment.requireContext().getColor(R.color.sport_color_FBFBFB_111) & 16777215 | 0xe1000000 : this.fragment.requireContext().getColor(R.color.sport_color_FBFBFB_111);
        }
        float[] positions = new float[3];
        for (int i = 0; i < 3; i++) {
            // Stops sit at 0, 0.5 and 1 along the line; CLAMP holds the end colors beyond them.
            positions[i] = i != 0 ? i != 1 ? 1.0f : 0.5f : 0.0f;
        }
        return new LinearGradient(startX, centerY, endX, centerY, colors, positions, Shader.TileMode.CLAMP);
    }
}

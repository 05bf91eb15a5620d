package com.transsion.module.sport.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.transsion.module.sport.R;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    private final SportFragment fragment;
    private final boolean reversed;

    public GradientShaderFactory(boolean z, SportFragment sportFragment) {
        this.reversed = z;
        this.fragment = sportFragment;
    }

    @Override // android.graphics.drawable.ShapeDrawable.ShaderFactory
    public Shader resize(int i, int i2) {
        // The gradient runs horizontally at half height: left to right when reversed, otherwise
        // right to left.
        float f = this.reversed ? 0.0f : i;
        float f2 = i2 / 2.0f;
        float f3 = this.reversed ? i : 0.0f;
        int[] iArr = new int[3];
        for (int i3 = 0; i3 < 3; i3++) {
            // All three stops use one colour: its own alpha at 0, alpha 0xE1 at 0.5, and fully
            // transparent at 1, since the 0xFFFFFF mask clears the alpha bits.
            iArr[i3] = i3 != 0 ? i3 != 1 ? this.fragment.requireContext().getColor(R.color.sport_color_FBFBFB_111) & 16777215 : this.fragment.requireContext().getColor(R.color.sport_color_FBFBFB_111) & 16777215 | 0xe1000000 : this.fragment.requireContext().getColor(R.color.sport_color_FBFBFB_111);
        }
        float[] fArr = new float[3];
        for (int i4 = 0; i4 < 3; i4++) {
            fArr[i4] = i4 != 0 ? i4 != 1 ? 1.0f : 0.5f : 0.0f;
        }
        // CLAMP repeats the end colours outside the gradient line.
        return new LinearGradient(f, f2, f3, f2, iArr, fArr, Shader.TileMode.CLAMP);
    }
}

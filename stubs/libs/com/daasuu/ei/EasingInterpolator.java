// Stand-in for EasingInterpolator (com.daasuu.ei), the part ShineButton 0.1.7 uses.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {

    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    public Ease getEase() {
        return ease;
    }

    @Override
    public float getInterpolation(float t) {
        switch (ease) {
            case QUART_IN:
                return t * t * t * t;
            case QUART_OUT: {
                float u = 1 - t;
                return 1 - u * u * u * u;
            }
            case QUART_IN_OUT:
                if (t < 0.5f) {
                    return 8 * t * t * t * t;
                } else {
                    float u = 1 - t;
                    return 1 - 8 * u * u * u * u;
                }
            default:
                return t;
        }
    }
}

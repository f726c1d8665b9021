// Stand-in for EasingInterpolator (com.daasuu.ei), the part ShineButton 0.1.7 uses.
package com.daasuu.ei;

public enum Ease {
    LINEAR,
    QUART_IN,
    QUART_OUT,
    QUART_IN_OUT
}

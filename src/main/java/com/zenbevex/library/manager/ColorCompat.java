/*
 * Subclass of android.graphics.Color adding no members; it inherits Color's static helpers.
 */
package com.zenbevex.library.manager;

import android.graphics.Color;

public class ColorCompat extends Color {
}

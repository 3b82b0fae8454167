package com.zenbevex.library.android.cdt.music;

import android.widget.TextView;

/**
 * Styling hooks for labels: a default look, or a given color or size.
 */
public interface TextStyler {
    void applyDefault(TextView label);

    void applyColor(TextView label, int color);

    void applySize(TextView label, int size);
}

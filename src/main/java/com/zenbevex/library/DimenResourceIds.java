/*
 * Holds dimension resource ids that ColorPickerPalette.init reads to size swatches and their
 * margins, in large and small variants.
 */
package com.zenbevex.library;

public final class DimenResourceIds {
	public static final int largeSwatchMargin;
	public static final int largeSwatchSize;
	public static final int smallSwatchMargin;
	public static final int smallSwatchSize;

	static {
		largeSwatchSize = 2131165184;
		largeSwatchMargin = 2131165186;
		smallSwatchMargin = 2131165187;
		smallSwatchSize = 2131165185;
	}
}

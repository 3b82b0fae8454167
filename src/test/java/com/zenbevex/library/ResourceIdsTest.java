/*
 * Checks under Robolectric that the ids in the library's resource-id holder classes resolve to
 * built resources. Two layouts are inflated and searched for their views, then drawables, a
 * colour, a dimension and a formatted string are loaded and compared with expected values.
 */
package com.zenbevex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void holdersResolveToBuiltResources() {
		Context context = RuntimeEnvironment.getApplication();
		Resources resources = context.getResources();

		View row = LayoutInflater.from(context).inflate(LayoutResourceIds.titleListItem, null);
		assertNotNull((TextView) row.findViewById(IdRes.title));
		assertNotNull((TextView) row.findViewById(IdRes.subtitle));
		assertNotNull((ImageView) row.findViewById(IdRes.icon));
		// With a parent given, inflate attaches the swatch to the FrameLayout and returns that
		// parent, so the checkmark is looked up inside it.
		View swatch = LayoutInflater.from(context).inflate(LayoutResourceIds.colorPickerSwatch, new android.widget.FrameLayout(context));
		assertNotNull(swatch.findViewById(ViewIdResourceIds.colorPickerCheckmark));

		assertNotNull(resources.getDrawable(ResourceIds.playIcon));
		assertNotNull(resources.getDrawable(ResourceIds.rowBackground).getConstantState());
		assertNotNull(resources.getDrawable(DrawableResourceIds.colorPickerSwatch));
		assertEquals(0xFFFFFFFF, resources.getColor(ColorResourceIds.swatchCheckColor));
		// The dimension is 64dp in pixels: at density 1.5 that is 96, allowing a difference of
		// 0.01.
		assertEquals(64 * resources.getDisplayMetrics().density, resources.getDimension(DimenResourceIds.largeSwatchSize), 0.01f);
		assertEquals("Colour 3", resources.getString(StringResourceIds.colorSwatchDescription, 3));
	}
}

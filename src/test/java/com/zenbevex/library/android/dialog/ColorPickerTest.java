/*
 * Drives a colour-list setting row end to end. Tapping the row opens a popup list, where the test
 * adds and removes colours and opens a palette dialog for one of them. After confirming the popup,
 * it checks the array given to the row's callback and the colour bar redrawn inside the row.
 */
package com.zenbevex.library.android.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fourmob.colorpicker.ColorPickerPalette;
import com.fourmob.colorpicker.ColorSwatch;
import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.android.view.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

	@Test
	public void colourRowEditsItsListThroughPopupAndPalette() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array lets the lambda store the reported colours, since a captured local
		// must be effectively final.
		int[][] reported = new int[1][];
		ViewGroup row = SettingViewFactory.createColorPickerRow(activity, 4, 3, "Colours", new int[] { Color.RED, Color.GREEN },
				ResourceIds.colorRowStyle, null, array -> reported[0] = array, true, true, true, true);
		row.performClick();
		AlertDialog popup = Views.latestDialog();
		ViewGroup list = (ViewGroup) popup.findViewById(200);

		list.getChildAt(2).performClick();                                  // add: red, green, white
		((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();      // remove red
		assertEquals(3, list.getChildCount());
		((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();      // pick for white

		AlertDialog picker = Views.latestDialog();
		ColorPickerPalette palette = Views.find(picker, ColorPickerPalette.class);
		assertEquals(View.VISIBLE, palette.getVisibility());
		// The palette is expected to hold one child for every eleven entries of COLOR_PALETTE.
		assertEquals(SettingViewFactory.COLOR_PALETTE.length / 11, palette.getChildCount());
		Views.find(picker, ColorSwatch.class).performClick();              // first swatch: black
		// Tapping a swatch alone closes the picker; no button press is needed.
		assertFalse(picker.isShowing());

		// Only confirming the popup reports the list. Red was removed and white was replaced by
		// black, which leaves green and black.
		Views.press(popup, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new int[] { Color.GREEN, Color.BLACK }, reported[0]);
		// The id follows from the row id 4 passed above: 4 * 255 + 1 = 1021. The colour bar is the
		// second child of that view and shows one child per colour.
		LinearLayout bar = (LinearLayout) ((ViewGroup) row.findViewById(4 * 255 + 1)).getChildAt(1);
		assertEquals(2, bar.getChildCount());
		assertEquals(Color.BLACK, ((ColorDrawable) bar.getChildAt(1).getBackground()).getColor());
	}
}

/*
 * Builds the content of the save-to-presets dialog and keeps its spinner and name field, so the
 * confirm listener can later read the chosen position and typed name. Picking a location copies
 * that preset's name into the field.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

public class SaveToPresetsDialogView {
    /**
     * Both fields are set only by buildView, so calling selectedIndex or getEnteredName before it
     * throws NullPointerException.
     */
    private Spinner spinner = null;
    EditText locationEdit = null;

    public int selectedIndex() {
        return spinner.getSelectedItemPosition();
    }

    public String getEnteredName() {
        return locationEdit.getText().toString();
    }

    public View buildView(Context context, Vector presets, int currentIndex) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.BOTTOM);
        locationEdit = new EditText(content.getContext());
        // This placeholder text is usually replaced by the selected preset's name once the spinner
        // reports its selection.
        locationEdit.setText("Choose a location:");
        TextView locationText = new TextView(content.getContext());
        locationText.setText("Choose a location:");
        TextView nameText = new TextView(content.getContext());
        nameText.setText("Choose a name:");
        spinner = new Spinner(context);
        PresetListAdapter adapter = new PresetListAdapter(context, presets);
        spinner.setAdapter(adapter);
        // The listener gets the same vector as the adapter, so spinner positions and vector
        // indexes line up.
        spinner.setOnItemSelectedListener(new LocationSelectedListener(this,
                presets));
        // Selecting after the listener is attached means the initial pick also fills in the name
        // field.
        spinner.setSelection(currentIndex);
        TextView text = new TextView(content.getContext());
        text.setText("Save it?");
        // The id 300 is used only inside this dialog view.
        text.setId(300);
        text.setGravity(Gravity.LEFT);
        // Top to bottom: location label, spinner, name label, name field, then the "Save it?"
        // prompt. Each has weight 1.0, so spare height is shared evenly.
        content.addView(locationText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        content.addView(spinner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        content.addView(nameText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        content.addView(locationEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        content.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        return content;
    }
}

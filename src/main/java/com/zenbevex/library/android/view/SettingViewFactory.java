/*
 * Builds settings rows for Android screens in code, one static method per kind of row. Many
 * builders start from createRelativeRow, which gives the row its id and either pins it to the top
 * or places it BELOW a sibling's id, so callers stack rows by passing each new row the id of the
 * one before. Child views inside a row get ids from the row id times 255 plus a small offset, or
 * from id+1 plus an offset when setIds is false, and the RelativeLayout rules inside the row name
 * those ids. Composite rows nest these builders and replace the inner row's layout params after
 * building it. createMediaFileRow ties a file entry row and a volume row to one shared
 * MediaPlayer, which prepareAudio loads and prepares.
 */
package com.zenbevex.library.android.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.countdown.PresetListAdapter;
import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.util.BigTextTextView;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.manager.IntHolder;
import com.zenbevex.library.manager.IntListener;
import com.zenbevex.library.manager.TextCallback;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Static builders for rows placed in a RelativeLayout. Each row gets its own id and the id of the
 * row above it (aboveId or tempId), and child ids are derived as id*255 plus a small offset, so rows
 * whose ids differ by one still get child ranges 255 apart.
 */
public class SettingViewFactory {

	/**
	 * Parsed once when the class loads; createLabel and createHighlightedLabel paint their
	 * background with it, while createPaddedLabel leaves the default background.
	 */
	public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#202020");
	/**
	 * Packed ARGB colour ints of the kind Color and setBackgroundColor accept, written as signed
	 * decimals. An array like this fits the colorList parameter of createColorPickerRow, which
	 * draws one equal-width cell per entry in array order.
	 */
	public static final int[] COLOR_PALETTE = new int[]
			{ -16777216, -12582912, -12582880, -12582848, -16777152, -16768960, -16760768,
			  -16760832, -14663680, -12566528, -12574208, -13421773, -8388608, -10477504, -8388480, -16777088, -14663584,
			  -16744320, -16744448, -12558304, -8355840, -8375552, -10066330, -4194304, -8372128, -4194112, -16777024,
			  -12558208, -16727872, -16728064, -10452928, -4145152, -4176896, -6710887, -65536, -6266752, -65281,
			  -16776961, -10452832, -16711681, -16711936, -8347552, -256, -39424, -3355444, -49088, -4161376, -48897,
			  -12566273, -8347456, -12517377, -12517632, -6242176, -192, -30686, -1, -4161408, -2056000, -32513, -8355648,
			  -6242080, -8323073, -8339328, -4136800, -128, -24508
			};	
		
	/**
	 * Builds a row with a caption at the left and a spinner filling the rest of the width. The
	 * caption takes id key*255 and the spinner key*255+1, and the spinner's RIGHT_OF rule names
	 * the caption's id, so the two ids must change together; for key 4 they are 1020 and 1021.
	 * objects feeds a PresetListAdapter, and position must be a valid index into that list.
	 */
	public static View createSpinnerRow(Context context, int key, int aboveId, String name, AdapterView.OnItemSelectedListener listener, List objects, int position, boolean isFirst) {
        
        RelativeLayout layout = createRelativeRow(context, key, aboveId, true, isFirst);

        // Create Text View  
        TextView textView = ViewFactory.createCheckedTextView(context, (key*255)+0, 0, name, null, true);
        textView.setPadding(10, 8,0, 0);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
        textParams.addRule(RelativeLayout.ALIGN_TOP);
        textView.setLayoutParams(textParams);
        
        // The spinner is created only after the caption has its id, since its RIGHT_OF rule below
        // refers to that id by number.
        Spinner spinner = new android.widget.Spinner(context);
	    spinner.setId((key*255)+1);
        spinner.setAdapter(new PresetListAdapter(context, objects));
        // The listener is attached before setSelection, so the starting position is set with the
        // caller's listener already in place.
        spinner.setOnItemSelectedListener(listener);
        spinner.setSelection(position);
        RelativeLayout.LayoutParams selectorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        selectorParams.addRule(RelativeLayout.RIGHT_OF, (key*255)+0);
        selectorParams.setMargins(0, 0, 0, 0);
        spinner.setLayoutParams(selectorParams);
        
        // Child order here only sets drawing order; RelativeLayout resolves the RIGHT_OF rule by
        // id, so adding the spinner before its anchor still lays out correctly.
        layout.addView(spinner);
        layout.addView(textView);
        return layout;
	}
	
	/**
	 * Rows chain by id: a row takes key as its id, and the next row passes that key as aboveId to sit
	 * below it. aboveId must belong to a sibling in the same RelativeLayout.
	 */
	public static RelativeLayout createRelativeRow(Context context, int key, int aboveId, boolean enabled, boolean isFirst) {
        RelativeLayout layout = new RelativeLayout(context);
        // The row's own id is key unscaled; only its children use the key*255 range, so row ids
        // and child ids live in different ranges when keys are small.
        layout.setId(key);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The first row only gets ALIGN_TOP with no anchor; every other row depends on aboveId already
        // being an id in the parent.
        if (isFirst) layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        else layoutParams.addRule(RelativeLayout.BELOW, aboveId);
        layout.setLayoutParams(layoutParams);
        // setEnabled affects only this layout; children added later keep their own enabled state,
        // which is why several builders also pass enabled on to their check boxes.
        layout.setEnabled(enabled);
        // Every row shares the same background resource, which also serves as the pressed
        // background for clickable parts inside rows.
        layout.setBackgroundResource(ResourceIds.rowBackground);
        return layout;
	}
	
    /**
     * Builds a slider row: optional icons at the left and right edges, a 0..100 seek bar stretched
     * between them, and two labels over the bar, a centred title and a right-aligned percent. With
     * a null image the icon becomes an invisible placeholder, and an icon responds to taps only
     * when its listener is non-null.
     */
    public static RelativeLayout createSeekBarRow(Context context, int key, int aboveId, boolean setIds, boolean isFirst, Integer image1, View.OnClickListener figure1Listener, Integer image2, View.OnClickListener figure2Listener, int initialProgress, String text, SeekBar.OnSeekBarChangeListener listener, boolean isLast) {
    	
    	// Child ids are this base plus 0..4. With setIds true the base is key*255, so key 3 gives
    	// 765..769; with setIds false it is key+1, so key 3 gives 4..8, and those must not equal the id
    	// of any other view in the same parent.
    	int idMultiple = setIds ? (key*255) : (key+1);
    	
    	// The left icon takes base+0; the seek bar and both labels refer to it or to the right
    	// icon by id, so both icons are always created even when hidden.
    	ImageView figure1 = new ImageView(context);
    	figure1.setId(idMultiple+(0));
        RelativeLayout.LayoutParams figure1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        figure1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        figure1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        figure1.setLayoutParams(figure1Params);
        figure1.setPadding(3, 3, 3, 3);
		if (image1 != null) {
	        figure1.setImageResource(image1);
		} else {
			// INVISIBLE, unlike GONE, keeps the slot, so the seek bar anchored
			// RIGHT_OF it keeps its left edge.
			figure1.setVisibility(View.INVISIBLE);
			figure1.setImageResource(ResourceIds.emptyIcon);
		}		
		// The row background goes on an icon only together with its click listener, so an icon
		// without a listener gets neither.
		if (figure1Listener != null) {
			figure1.setOnClickListener(figure1Listener);
	        figure1.setBackgroundResource(ResourceIds.rowBackground);
		}
		
		ImageView figure2 = new ImageView(context);
    	figure2.setId(idMultiple+(1));
        RelativeLayout.LayoutParams figure2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        figure2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        figure2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        figure2.setLayoutParams(figure2Params);
        figure2.setPadding(3, 3, 3, 3);
		if (image2 != null) {
			figure2.setImageResource(image2);
		} else {
			// No image resource is set on this branch, so the invisible right placeholder is only
			// as wide as its padding and the seek bar reaches nearly to the right edge; the left
			// placeholder keeps the empty icon's width.
			figure2.setVisibility(View.INVISIBLE);
		}	
		if (figure2Listener != null) {
			figure2.setOnClickListener(figure2Listener);
	        figure2.setBackgroundResource(ResourceIds.rowBackground);
		}
		
        SeekBar seekBar = new SeekBar(context);
        seekBar.setEnabled(true);
        // The bar takes base+2; both labels use ALIGN_LEFT on this id, so it must be set before
        // their rules are built.
        seekBar.setId(idMultiple+(2));
        RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bar sits at the bottom while both labels align to the top, and LEFT_OF and RIGHT_OF
        // keep it between the two icon slots.
        seekBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        seekBarParams.addRule(RelativeLayout.LEFT_OF, figure2.getId());
        seekBarParams.addRule(RelativeLayout.RIGHT_OF, figure1.getId());
        seekBar.setLayoutParams(seekBarParams);
        // With a max of 100 the progress value reads directly as the percent written into
        // lastText.
        seekBar.setMax(100);
        seekBar.setProgress(initialProgress);
        
        TextView firstText = new TextView(context);
        firstText.setId(idMultiple+(3));
        // Both labels share the same left edge, right edge and top, so they overlap in one band;
        // centre versus right gravity keeps the title and the percent apart on screen.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.addRule(RelativeLayout.ALIGN_LEFT, seekBar.getId());
        titleParams.addRule(RelativeLayout.LEFT_OF, figure2.getId());
        firstText.setLayoutParams(titleParams);
        firstText.setText(text);
        firstText.setGravity(Gravity.CENTER_HORIZONTAL);
        
        TextView lastText = new TextView(context);
        lastText.setId(idMultiple+(4));
        RelativeLayout.LayoutParams volParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        volParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        volParams.addRule(RelativeLayout.ALIGN_LEFT, seekBar.getId());
        volParams.addRule(RelativeLayout.LEFT_OF, figure2.getId());
        lastText.setLayoutParams(volParams);
        // The percent is written here from initialProgress, for example 40 gives "40%", so it
        // shows before any change event reaches a listener.
        lastText.setText(initialProgress+"%");
        lastText.setGravity(Gravity.RIGHT);

        // The caller's listener and lastText both go into ProgressPercentListener, which is the
        // only seek listener set on this bar; the caller's listener is not attached to the bar
        // directly.
        seekBar.setOnSeekBarChangeListener(new ProgressPercentListener(lastText, listener));

        // isLast is passed where createRelativeRow expects isFirst: true pins this row to the top
        // of its parent, false places it below aboveId.
        RelativeLayout layout = createRelativeRow(context, key, aboveId, true, isLast);
        // All five children are added to the row built just above, so every id their rules name is
        // a sibling in this row.
        layout.addView(figure1);
        layout.addView(figure2);
        layout.addView(seekBar);
        layout.addView(firstText);
        layout.addView(lastText);
        
        return layout;
	}
    
    /**
     * Builds a volume row bound to one MediaPlayer: an optional icon, a play/pause toggle beside
     * it, a stop button at the right, and a 0..100 seek bar between toggle and stop with two
     * labels over it. Child ids are id*255 plus 0 to 5, so id 511 gives 130305 through 130310.
     */
    public static RelativeLayout createMediaSeekRow(Context context, int id, int aboveId, boolean isFirst, Integer image1, MediaPlayer soundPlayer, int initialProgress, IntListener volumeListener, int initialState, String text, boolean isLast) {
    	
    	ImageView figure1 = new ImageView(context);
    	figure1.setId((id*255)+0);
        RelativeLayout.LayoutParams figure1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        figure1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        figure1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        figure1.setLayoutParams(figure1Params);
        figure1.setPadding(3, 3, 3, 3);

		if (image1 != null) {
	        figure1.setImageResource(image1);
		} else {
			figure1.setVisibility(View.INVISIBLE);
			figure1.setImageResource(ResourceIds.emptyIcon); 
		}	
		
		// The toggle starts with the play icon; it is placed RIGHT_OF the left icon, so the hidden
		// placeholder for a null image still sets where it begins.
		ImageView playPauseView = new ImageView(context);
		playPauseView.setId((id*255)+1);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams3.addRule(RelativeLayout.RIGHT_OF, figure1.getId());
		playPauseView.setLayoutParams(layoutParams3);
		playPauseView.setPadding(3, 3, 3, 3);
		playPauseView.setImageResource(ResourceIds.playIcon);
		playPauseView.setBackgroundResource(ResourceIds.rowBackground);

		// Stop is pinned to the right edge and is the right anchor for the seek bar and both
		// labels.
		ImageView stopButton = new ImageView(context);
		stopButton.setId((id*255)+2);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		stopButton.setLayoutParams(layoutParams2);
		stopButton.setPadding(3, 3, 3, 3);
		stopButton.setImageResource(ResourceIds.stopIcon);
		stopButton.setBackgroundResource(ResourceIds.rowBackground);

		SeekBar seekBar = new SeekBar(context);
        seekBar.setEnabled(true);
        seekBar.setId((id*255)+3);
    	RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	// The bar aligns its bottom with the toggle's bottom rather than the parent's, so it lines
    	// up with the buttons in the top band.
    	layoutParams4.addRule(RelativeLayout.ALIGN_BOTTOM, playPauseView.getId());
    	layoutParams4.addRule(RelativeLayout.LEFT_OF, stopButton.getId());
    	layoutParams4.addRule(RelativeLayout.RIGHT_OF, playPauseView.getId());
        seekBar.setLayoutParams(layoutParams4);
        seekBar.setMax(100);
        seekBar.setProgress(initialProgress);
        
        TextView firstText = new TextView(context);
        firstText.setId((id*255)+4);
    	RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams5.addRule(RelativeLayout.ALIGN_LEFT, seekBar.getId());
		layoutParams5.addRule(RelativeLayout.LEFT_OF, stopButton.getId());
        firstText.setLayoutParams(layoutParams5);
        firstText.setText(text);
        firstText.setGravity(Gravity.CENTER_HORIZONTAL);
        
        // Same rules as firstText; only the right gravity separates the percent from the centred
        // title in the shared band.
        TextView lastText = new TextView(context);
        lastText.setId((id*255)+5);
    	RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams6.addRule(RelativeLayout.ALIGN_LEFT, seekBar.getId());
		layoutParams6.addRule(RelativeLayout.LEFT_OF, stopButton.getId());
        lastText.setLayoutParams(layoutParams6);
        lastText.setText(initialProgress+"%");
        lastText.setGravity(Gravity.RIGHT);
		
		// All three listeners drive the same player passed in as soundPlayer.
		playPauseView.setOnClickListener(new PlayerToggleClickListener(soundPlayer, seekBar));
		stopButton.setOnClickListener(new StopClickListener(soundPlayer));
		
        // initialState, the shared player, volumeListener and the percent label all go into one
        // VolumeSeekBarListener, which becomes the bar's only seek listener.
        SeekBar.OnSeekBarChangeListener soundVolumeSeekListener = new VolumeSeekBarListener(initialState, soundPlayer, volumeListener, lastText);
    	seekBar.setOnSeekBarChangeListener(soundVolumeSeekListener);
    	// Calling onProgressChanged by hand applies initialProgress at once, before any touch,
    	// with fromUser true so it takes the same path as a drag. The SeekBar argument is null
    	// here, so the listener must not rely on it.
    	soundVolumeSeekListener.onProgressChanged(null, initialProgress, true);

        // isLast false places this row below aboveId, which createMediaFileRow uses to stack it under
        // the file entry.
        RelativeLayout layout = createRelativeRow(context, id, aboveId, true, isLast);
        layout.addView(figure1);
        layout.addView(playPauseView);
        layout.addView(stopButton);
        layout.addView(seekBar);
        layout.addView(firstText);
        layout.addView(lastText);
        
        return layout;
	}
    
    /**
     * Same placement as createRelativeRow, but a LinearLayout in the chosen orientation. Its
     * params are RelativeLayout.LayoutParams, so it belongs inside a RelativeLayout unless the
     * caller replaces them, as createTitledButtonRow does for its inner container.
     */
    public static LinearLayout createLinearContainer(Context context, int id, int aboveId, boolean isHorizontal, boolean enabled, boolean isFirst) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(id);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isFirst) layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        else layoutParams.addRule(RelativeLayout.BELOW, aboveId);
        layout.setLayoutParams(layoutParams);
        layout.setEnabled(enabled);
        layout.setBackgroundResource(ResourceIds.rowBackground);
        if (isHorizontal) layout.setOrientation(LinearLayout.HORIZONTAL);
        else layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Builds a clickable card: an outer vertical container that takes aboutListener, holding an
     * inner container with a thin stroked outline, and inside that a bold centred title above a
     * BigTextTextView for secondText. The title takes id*255 and the details id*255+1.
     */
    public static View createTitledButtonRow(Context context, int id, int tempId, String text, String secondText, String buttonText, View.OnClickListener aboutListener, boolean enabled, boolean isFirst) {
    	
    	LinearLayout row = createLinearContainer(context, id, tempId, false, enabled, isFirst);
        row.setClickable(true);
        // The whole outer container is the click target, so taps anywhere on the card, title and
        // details included, reach aboutListener.
        row.setOnClickListener(aboutListener);
        row.setGravity(Gravity.TOP | Gravity.LEFT);
        row.setPadding(2,2,2,2);
        row.setBackgroundResource(ResourceIds.rowBackground);

    	// The inner container goes through the same builder, so it carries the same id and
    	// RelativeLayout rules; the addView call at the end hands it LinearLayout params instead,
    	// so those rules have no effect inside the outer container.
    	LinearLayout linearLayout = createLinearContainer(context, id, tempId, false, enabled, isFirst);   
		linearLayout.setPadding(15, 10,15, 15);
		ViewFactory.setShapeBackground(linearLayout, 0x60FFFFFF, Paint.Style.STROKE, 2);
		
    	TextView theText = new TextView(context);
    	theText.setId((id*255)+0);
        theText.setTextSize(18);
        theText.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
        theText.setText(text);
        theText.setGravity(Gravity.CENTER_HORIZONTAL);
        theText.setPadding(0, 0, 0, 15);

		BigTextTextView details = new BigTextTextView(context);
		details.setId((id*255)+1);
		details.setTime(secondText, TextView.BufferType.SPANNABLE);
		details.setTextColor(Color.WHITE);
		details.setScales(0.7f, 1.0f);
    	
		// Weights 0 and 1: the title keeps its natural height and the details view takes any extra
		// height the inner container has.
		linearLayout.addView(theText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT, 0));
				
		linearLayout.addView(details, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		// Weight 1 with FILL_PARENT on both axes makes the outlined box fill the outer container
		// inside its 2px padding.
		row.addView(linearLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT, 1));
		
		return row;
	}

	/**
	 * Builds a file row: an icon, a bold title to its right and a smaller line under the title
	 * showing text2 exactly as given. A tap anywhere on the row goes to FileChooserClickListener,
	 * which receives defaultPath, the selection flags, the filter, the default file and directory,
	 * and callback.
	 */
	public static View createFileRow(Context context, int id, int aboveId,
			String text, String text2, File defaultPath, StringCallback callback, int imageId, boolean enabled, boolean selectDirectories, boolean selectFiles, boolean setSubDirs, FilenameFilter filenameFilter, File defaultFile, File defaultDir, boolean isFirst) {
		
		RelativeLayout layout = createRelativeRow(context, id, aboveId, enabled, isFirst);

        ImageView imageView = new ImageView(context);
		imageView.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imageView.setLayoutParams(layoutParams);
		imageView.setPadding(3, 3, 3, 3);

		TextView title = new TextView(context);
		title.setId((id*255)+1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Title and path hang off the icon by id: the title sits RIGHT_OF and top-aligned with
		// id*255, and the path sits BELOW the title at id*255+1; for id 6 the icon is 1530, the
		// title 1531 and the path 1532.
		layoutParams2.addRule(RelativeLayout.RIGHT_OF, (id*255)+0);
		layoutParams2.addRule(RelativeLayout.ALIGN_TOP, (id*255)+0);
		layoutParams2.setMargins(5, 5, 5, 0);
		title.setLayoutParams(layoutParams2);
        title.setTextSize(14);
        title.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
		
		TextView pathView = new TextView(context);
		pathView.setId((id*255)+2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, (id*255)+1);
		layoutParams3.addRule(RelativeLayout.BELOW, (id*255)+1);
        pathView.setLayoutParams(layoutParams3);
		pathView.setTextSize(12);
		
		// imageId is required here; unlike the builders that take an Integer drawable, this row
		// has no invisible-placeholder case.
		imageView.setImageResource(imageId);
		title.setText(text);
		pathView.setText(text2);
		
		layout.addView(imageView);
		layout.addView(title);
		layout.addView(pathView);
		
		// The listener goes on the whole row, so the icon and both texts all open the chooser.
		layout.setOnClickListener(createFileClickListener(context, defaultPath, callback, selectDirectories, selectFiles, setSubDirs, filenameFilter, defaultFile, defaultDir));
		
		return layout;
		
	}
	
	/**
	 * Only reorders the arguments so callback comes last for FileChooserClickListener.
	 */
	private static View.OnClickListener createFileClickListener(Context context, File defaultPath, StringCallback callback, boolean selectDirectories, boolean selectFiles, boolean setSubDirs, FilenameFilter filenameFilter, File defaultFile, File defaultDir) {
		return new FileChooserClickListener(context, defaultPath, selectDirectories, selectFiles, setSubDirs, filenameFilter, defaultFile, defaultDir, callback);
	}

	/**
	 * Builds a media file block: a file entry row on top and a volume row under it, both inside a
	 * row whose id is i and which sits below j. One MediaPlayer is shared by the chooser callback
	 * wrapper, the completion listener and the volume row, so play, stop and volume all act on
	 * whatever file the player holds. The player is loaded with the starting file before the rows
	 * that drive it are built.
	 */
	public static View createMediaFileRow(Context context, int i, int j, String tempTitles, File defaultPath, StringCallback callback, boolean enabled, boolean selectDirectories, boolean selectFiles, FilenameFilter filenameFilter, File defaultFile, Integer integer, int initialProgress, IntListener playerVolumeListener, int initialState, MediaPlayer soundPlayer, File defaultDir, boolean isFirst) {

		RelativeLayout layout = createRelativeRow(context, i, j, enabled, isFirst);

		// Picks the starting file: defaultPath itself when it is a file, otherwise the first
		// filter match inside it, or null when nothing matches.
		String path = findFirstFile(defaultPath, filenameFilter);
		
        // The caller's callback is wrapped together with the filter, context and shared player,
        // and only the wrapper reaches the file entry row.
        AudioFileChooserCallback audioFileCallback = new AudioFileChooserCallback(callback, filenameFilter, context, soundPlayer);
		// Only a found path is prepared; the rest of the block is built the same way whether
		// prepareAudio returns true or false.
		if (path != null) prepareAudio(context, soundPlayer, path);
		
		// The completion listener is set even when path is null and then receives that null path.
		soundPlayer.setOnCompletionListener(new PlayOnCompletionListener(context, path));
		
        // The file entry row takes id (i*255)+0 and is pinned to the top, so its aboveId argument has no
        // effect. With i 2 the entry row is 510 and the volume row 511, which is placed below 510.
        View file = createFileEntryRow(context, (i*255)+0, (i*255)-1, tempTitles, defaultPath, audioFileCallback, true, selectDirectories, selectFiles, true, filenameFilter, defaultFile, defaultDir, true);
        layout.addView(file);
        
        // The volume row is labelled "Volume" and its isLast argument is false, so it takes the
        // BELOW rule on (i*255)+0. With i 2 its children use 130305 to 130310, while the entry
        // row's children use 130050 to 130052, so the two ranges stay apart.
        View mSeek = createMediaSeekRow(context, (i*255)+1, (i*255)+0, true, integer, soundPlayer, initialProgress, playerVolumeListener, initialState, "Volume", false);
        layout.addView(mSeek);
        
		return layout;
	}

	/**
	 * Returns an absolute path or null; defaultPath must be non-null. A directory yields the first
	 * entry its list call accepts, in the unsorted order File.list returns, and a null filter
	 * accepts every entry. A path that is neither a file nor a directory, such as one that does
	 * not exist, gives null.
	 */
	static String findFirstFile(File defaultPath,
			FilenameFilter filenameFilter) {
		String path = null;
		if (defaultPath.isFile()) {
			path = defaultPath.getAbsolutePath();
		} else if (defaultPath.isDirectory()) {
			String[] selected = defaultPath.list(filenameFilter);
			// list returns null when the directory cannot be read, so both a null and an empty
			// result leave path null.
			if (selected != null && selected.length > 0) {
				path = defaultPath.getAbsolutePath()+File.separator+selected[0];
			}
		}
		return path;
	}

	/**
	 * Builds a file entry row showing defaultPath's absolute path under a bold title, with a file
	 * icon when defaultPath is a regular file and a folder icon otherwise, including when it does
	 * not exist. A tap on the row goes to FileChooserPathClickListener, which is handed pathView
	 * along with the chooser settings and callback.
	 */
	public static View createFileEntryRow(Context context, int id, int aboveId,
			String text, File defaultPath, StringCallback callback, boolean enabled, boolean selectDirectories, boolean selectFiles, boolean setSubDirs, FilenameFilter filenameFilter, File defaultFile, File defaultDir, boolean isFirst) {
		
		RelativeLayout layout = createRelativeRow(context, id, aboveId, enabled, isFirst);

        ImageView imageView = new ImageView(context);
		imageView.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imageView.setLayoutParams(layoutParams);
		imageView.setPadding(3, 3, 3, 3);

		TextView title = new TextView(context);
		title.setId((id*255)+1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.RIGHT_OF, (id*255)+0);
		layoutParams2.addRule(RelativeLayout.ALIGN_TOP, (id*255)+0);
		layoutParams2.setMargins(5, 5, 5, 0);
		title.setLayoutParams(layoutParams2);
        title.setTextSize(14);
        title.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
		
		TextView pathView = new TextView(context);
		pathView.setId((id*255)+2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, (id*255)+1);
		layoutParams3.addRule(RelativeLayout.BELOW, (id*255)+1);
        pathView.setLayoutParams(layoutParams3);
		pathView.setTextSize(12);
		
		// Both branches set the same texts; only the icon differs, chosen once by isFile when the
		// row is built.
		if (defaultPath.isFile()) {
			imageView.setImageResource(ResourceIds.fileIcon);
			title.setText(text);
			pathView.setText(defaultPath.getAbsolutePath());
		} else {
			imageView.setImageResource(ResourceIds.folderIcon);
			title.setText(text);
			pathView.setText(defaultPath.getAbsolutePath());
		}
		
		layout.addView(imageView);
		layout.addView(title);
		layout.addView(pathView);
		
		// pathView is passed rather than read later, so the listener holds the exact view that
		// displays the path.
		layout.setOnClickListener(createTextViewClickListener(pathView, text, callback, selectDirectories,
				selectFiles, setSubDirs, filenameFilter, defaultFile, defaultDir));
		
		return layout;
		
	}
	
	/**
	 * Forwards to FileChooserPathClickListener, placing pathView first and callback last.
	 */
	private static View.OnClickListener createTextViewClickListener(TextView pathView,
			String text, StringCallback callback, boolean selectDirectories, boolean selectFiles, boolean setSubDirs, FilenameFilter filenameFilter, File defaultFile, File defaultDir) {
		return new FileChooserPathClickListener(pathView, selectDirectories, selectFiles, setSubDirs, filenameFilter, defaultFile, defaultDir, callback);
	}
	
	/**
	 * isHtml makes the text parsed as HTML.
	 */
	@Deprecated
	public static CheckBox createCheckBox(Context context, int id, int aboveId, String text,
			boolean isHtml, CompoundButton.OnCheckedChangeListener listener, boolean enabled, boolean checked, boolean isFirst) {
        CheckBox checkBox = new CheckBox(context);
        // Checked and enabled states are set before the listener is attached, so the initial state
        // does not fire the listener.
        checkBox.setChecked(checked);
        checkBox.setEnabled(enabled);
        checkBox.setId(id);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The first check box gets ALIGN_LEFT with no anchor; the others need aboveId to be a sibling
        // id.
        if (isFirst) layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        else layoutParams.addRule(RelativeLayout.BELOW, aboveId);
        if (isHtml) {
        	// With isHtml true, text goes through Html.fromHtml, so markup such as bold tags is
        	// rendered instead of shown as characters.
        	checkBox.setText(Html.fromHtml(text));
        } else {
        	checkBox.setText(text);
        }
        checkBox.setLayoutParams(layoutParams);
        // A null listener leaves the box with no change listener at all.
        if (listener != null) checkBox.setOnCheckedChangeListener(listener);
		return checkBox;
	}
	
	/**
	 * Builds a check box row with an action image pinned to the right. The image runs rowListener
	 * when it is non-null, and the inner check box row fills the space LEFT_OF it.
	 */
	public static RelativeLayout createCheckableRowWithButton(Context context, int id, int aboveId, String text, String text2, CompoundButton.OnCheckedChangeListener listener, View.OnClickListener figureListener, int imageId, View.OnClickListener rowListener, boolean enabled, boolean checked, boolean isFirst) {

        RelativeLayout layout = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
		ImageView figure = new ImageView(context);
		figure.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		figure.setLayoutParams(layoutParams);
		figure.setPadding(0, 5, 3, 5);
		
        // imageId is required; the image always shows and always carries the row background,
        // clickable or not.
        figure.setImageResource(imageId);

       	figure.setBackgroundResource(ResourceIds.rowBackground);
		if (rowListener != null) figure.setOnClickListener(rowListener);
        // The inner row takes id*255+1 with setIds false, so its children count from id*255+2. For
        // id 2: image 510, inner row 511, check box 512, text container 513, placeholder 515,
        // texts 516 and 517. figureListener becomes the inner row's text-area listener.
        RelativeLayout checkBoxRow = createCheckBoxRow(context, (id*255)+1, (id*255)+0, text, text2, listener, figureListener, enabled, checked, false, isFirst);
        // Fresh params replace the ones createCheckBoxRow set, so its top-or-below rule is dropped
        // and only these rules place the inner row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_LEFT);
        params.addRule(RelativeLayout.LEFT_OF, figure.getId());
        params.setMargins(0, 0, 0, 0);
        checkBoxRow.setLayoutParams(params);
        
        layout.addView(figure);
        layout.addView(checkBoxRow);
        
        return layout;
	}
	
	/**
	 * Builds a check box row with a bold title, a smaller second line and an invisible placeholder
	 * icon at the top left. The box has no layout rules, so it sits in the top-left corner over
	 * the placeholder, and the text container sits to the placeholder's right. How taps are routed
	 * depends on whether figureListener is null, set up at the end.
	 */
	public static RelativeLayout createCheckBoxRow(Context context, int id, int aboveId, String text, String text2, CompoundButton.OnCheckedChangeListener listener, View.OnClickListener figureListener, boolean enabled, boolean checked, boolean setIds, boolean isFirst) {

        RelativeLayout layout = createRelativeRow(context, id, aboveId, enabled, isFirst);
       
        // For id 7, setIds true gives a base of 1785 and false gives 8; the children then take
        // base plus 0, 1, 3, 4 and 5.
        int idMultiple = setIds ? (id*255) : (id+1);
        
        CheckBox checkBox = new CheckBox(context);
        checkBox.setChecked(checked);
        checkBox.setEnabled(enabled);
        checkBox.setId(idMultiple+(0));
        checkBox.setText("");
        // A non-clickable box lets taps fall through to the row, which carries the row-wide
        // listener set at the end of this method.
        if (figureListener == null) checkBox.setClickable(false);
        else checkBox.setClickable(true);

        ImageView checkedFigure = new ImageView(context);
        checkedFigure.setId(idMultiple+(3));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		checkedFigure.setLayoutParams(layoutParams);
		checkedFigure.setPadding(3, 3, 3, 3);
		// The placeholder is INVISIBLE with the empty icon, so it keeps a fixed-width slot that
		// the text container is placed to the right of.
		checkedFigure.setVisibility(View.INVISIBLE);
		checkedFigure.setImageResource(ResourceIds.emptyIcon);

        // Built through createRelativeRow for its id, enabled state and background; the params set
        // next replace its placement rule.
        RelativeLayout checkBoxLayout = createRelativeRow(context, idMultiple+(1), idMultiple+(0), enabled, isFirst);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, checkedFigure.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, checkedFigure.getId());
        params.setMargins(0, 0, 0, 0);
        checkBoxLayout.setLayoutParams(params);
        checkBoxLayout.setPadding(0, 0, 0, 0);
        
        // Top text is aligned to the container's own top-left, and the bottom text is placed BELOW
        // it by id, both inside the container.
        TextView topTextView = new TextView(context);
        topTextView.setId(idMultiple+(4));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins(0, 0, 0, 0);
        topTextView.setLayoutParams(layoutParams2);
        topTextView.setTextSize(14);
        topTextView.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        TextView bottomTextView = new TextView(context);
        bottomTextView.setId(idMultiple+(5));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, topTextView.getId());
		layoutParams3.addRule(RelativeLayout.BELOW, topTextView.getId());
		layoutParams3.setMargins(0, 0, 0, 0);
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);

		topTextView.setText(text);
		bottomTextView.setText(text2);
        
        checkBoxLayout.addView(topTextView);
        checkBoxLayout.addView(bottomTextView);
        // With figureListener set, the text container gets it and the row background, so tapping
        // the text runs figureListener while the box handles its own taps.
        if (figureListener != null) {
        	checkBoxLayout.setOnClickListener(figureListener);
           	checkBoxLayout.setBackgroundResource(ResourceIds.rowBackground);
        }
        
        layout.addView(checkBox);
        layout.addView(checkedFigure);
        layout.addView(checkBoxLayout);
        layout.setPadding(5, 5, 5, 0);
        // figureListener null: clicks anywhere on the row go to CheckBoxClickToggleListener with
        // the box and listener. Non-null: only direct taps on the box go to CheckBoxClickNotifier
        // with listener and the box.
        if (figureListener == null) {
    		layout.setOnClickListener(new CheckBoxClickToggleListener(checkBox, listener));
        } else {
        	checkBox.setOnClickListener(new CheckBoxClickNotifier(listener, checkBox));
        }
        
        return layout;
	}
	
	/**
	 * A check box row above a 0..100 seek row. checked sets the box's initial state, and the
	 * check listener is wrapped so the seek section can react to it.
	 */
	public static View createSliderSection(Context context, int id, int aboveId, String string1,
			SeekBar.OnSeekBarChangeListener listener, String string2,
			CompoundButton.OnCheckedChangeListener listener2, int resId, int resId2, boolean checked, int value, boolean isFirst) {

        // The outer row keeps the unscaled id and aboveId, so callers stack it like any other row.
        RelativeLayout layout = createRelativeRow(context, id, aboveId, true, isFirst);

        // From here id holds the scaled base; for id 3 that is 765. The check box row then takes
        // 766 and the seek row 775, and their children use 767, 768, 770, 771, 772 and 776 through
        // 780, so the two sets stay apart.
        id *= 255;
        
		// With setIds false the seek row's child ids start at key+1, and isLast false places it below
		// id+1, the check box row created next.
		RelativeLayout seekSection = createSeekBarRow(context, id+10, (id+1), false, true, null, null, null, null, value, string2, listener, false);
        
        // The seek section is built first because LayoutEnableListener is given it along with
        // listener2. The check box row passes isFirst true, so its aboveId has no effect and it
        // sits at the top, and its figureListener is null, so a tap anywhere on it goes to the
        // row-wide listener.
        RelativeLayout checkBoxRow = createCheckBoxRow(context, id+1, id, string1, "Use the slider below to change from 0% - 100%", new LayoutEnableListener(seekSection, listener2), null, true, checked, false, true);
        
        layout.addView(checkBoxRow);
        layout.addView(seekSection);
        
		return layout;
	}

	/**
	 * Plain one-view label whose id is id as given; isFirst and aboveId place it the same way as a
	 * row.
	 */
	public static TextView createLabel(Context context, int id, int aboveId, String subtitle, boolean isFirst) {
        TextView textView = new TextView(context);
        textView.setText(subtitle);
        textView.setId(id);
        textView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isFirst) textParams.addRule(RelativeLayout.ALIGN_TOP);
        else textParams.addRule(RelativeLayout.BELOW, aboveId);
        textView.setLayoutParams(textParams);
		return textView;
	}
	
	/**
	 * Like createLabel, but single-line at text size 20, so a long subtitle stays on one line
	 * instead of wrapping.
	 */
	public static TextView createHighlightedLabel(Context context, int id, int aboveId, String subtitle, boolean isFirst) {
        TextView textView = new TextView(context);
        textView.setText(subtitle);
        textView.setId(id);
        textView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        textView.setSingleLine(true);
        textView.setTextSize(20);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isFirst) textParams.addRule(RelativeLayout.ALIGN_TOP);
        else textParams.addRule(RelativeLayout.BELOW, aboveId);
        textView.setLayoutParams(textParams);
		return textView;
	}
	
	/**
	 * Like createLabel without the background colour, and with 5px of padding at each side.
	 */
	public static TextView createPaddedLabel(Context context, int id, int aboveId, String subtitle, boolean isFirst) {
		TextView textView = new TextView(context);
        textView.setText(subtitle);
        textView.setId(id);
        textView.setPadding(5, 0, 5, 0);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isFirst) textParams.addRule(RelativeLayout.ALIGN_TOP);
        else textParams.addRule(RelativeLayout.BELOW, aboveId);
        textView.setLayoutParams(textParams);
		return textView;
	}

	/**
	 * Builds a choice row: an action image at the right that runs rowListener, and a choice item
	 * filling the space LEFT_OF it. The image takes id*255; the item shares this row's id and
	 * tempId and, with setIds false, numbers its children from id+1, so for id 5 the image is 1275
	 * and the item's children are 6, 7 and 8.
	 */
	public static RelativeLayout createChoiceRow(Context context, int id, int tempId, String text, String[] list, int selectedIndex, TextCallback callback, Integer drawableId, int imageId, View.OnClickListener rowListener, boolean enabled, boolean isFirst) {

        RelativeLayout layout = createRelativeRow(context, id, tempId, enabled, isFirst);
        
		ImageView figure = new ImageView(context);
		figure.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		figure.setLayoutParams(layoutParams);
		figure.setPadding(0, 5, 3, 5);
		
        figure.setImageResource(imageId);

       	figure.setBackgroundResource(ResourceIds.rowBackground);
		if (rowListener != null) figure.setOnClickListener(rowListener);
		
        // The item is built with its own placement rule, then the params below replace it so it
        // sits at the top, left of the image.
        RelativeLayout item = createChoiceItem(context, id, tempId, text, list, selectedIndex, callback, drawableId, false, enabled, isFirst);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_LEFT);
        params.addRule(RelativeLayout.LEFT_OF, figure.getId());
        params.setMargins(0, 0, 0, 0);
        item.setLayoutParams(params);
        
        layout.addView(figure);
        layout.addView(item);
        
        return layout;
	}

	/**
	 * Builds a tap-to-choose row: an optional icon, a bold title and below it the entry of list at
	 * selectedIndex. The row opens ListPickerClickListener only when callback is non-null;
	 * otherwise it shows the value and does nothing on tap.
	 */
	public static RelativeLayout createChoiceItem(Context context, int id, int aboveId, String text, String[] list, int selectedIndex, TextCallback callback, Integer drawableId, boolean setIds, boolean enabled, boolean isFirst) {

		int idMultiple = setIds ? (id*255) : (id+1);
		
        RelativeLayout layout = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
		ImageView figure = new ImageView(context);
		figure.setId(idMultiple+(0));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		figure.setLayoutParams(layoutParams);
		figure.setPadding(0, 5, 3, 5);

        TextView topTextView = new TextView(context);
        topTextView.setId(idMultiple+(1));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, figure.getId());
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, figure.getId());
        layoutParams2.setMargins(0, 0, 0, 0);
        topTextView.setLayoutParams(layoutParams2);
        topTextView.setTextSize(14);
        topTextView.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        TextView bottomTextView = new TextView(context);
        bottomTextView.setId(idMultiple+(2));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, topTextView.getId());
		layoutParams3.addRule(RelativeLayout.BELOW, topTextView.getId());
		layoutParams3.setMargins(0, 0, 0, 0);
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);
		
        // A null drawableId leaves an invisible placeholder holding the empty icon, so the title
        // keeps the same left edge as rows that have an icon.
        if (drawableId != null) figure.setImageResource(drawableId);
        else {
        	figure.setImageResource(ResourceIds.emptyIcon);
        	figure.setVisibility(View.INVISIBLE);
        }
		
		topTextView.setText(text);
		// Reads list[selectedIndex] directly; an empty list or an index past the end throws
		// ArrayIndexOutOfBoundsException here.
		bottomTextView.setText(list[selectedIndex]);
		
		layout.addView(figure);
		layout.addView(topTextView);
		layout.addView(bottomTextView);
		layout.setPadding(5, 5, 5, 0);
		
        // The holder starts at selectedIndex and is handed to the click listener along with the
        // title, list, bottomTextView and callback.
        IntHolder index = new IntHolder(selectedIndex);
		if (callback != null) layout.setOnClickListener(new ListPickerClickListener(context, text, list, index, bottomTextView, callback));
		
		return layout;
	}
	
	/**
	 * Time field with an action button at the right. The inner item shares this row's id and aboveId, so
	 * its child ids start at id+1.
	 */
	public static RelativeLayout createTimeRow(Context context, int id, int aboveId, String text, int delay, TimePickerDialog.OnTimeSetListener listener, Integer drawableId, int imageId, View.OnClickListener rowListener, boolean enabled, boolean isFirst) {

        RelativeLayout layout = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
		ImageView figure = new ImageView(context);
		figure.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		figure.setLayoutParams(layoutParams);
		figure.setPadding(0, 5, 3, 5);
		
        figure.setImageResource(imageId);

       	figure.setBackgroundResource(ResourceIds.rowBackground);
		if (rowListener != null) figure.setOnClickListener(rowListener);
		
        // setIds false makes the item's children start at id+1; for id 9 they are 10, 11 and 12,
        // while the action image is 2295.
        RelativeLayout item = createTimeItem(context, id, aboveId, text, delay, listener, drawableId, false, enabled, isFirst);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_LEFT);
        params.addRule(RelativeLayout.LEFT_OF, figure.getId());
        params.setMargins(0, 0, 0, 0);
        item.setLayoutParams(params);
        
        layout.addView(figure);
        layout.addView(item);
        
        return layout;
	}
	
	/**
	 * Builds a time row whose second line shows delay, in seconds, as hours and minutes. Hour and
	 * minute holders go to TimePickerClickListener together with the text view, and the row takes
	 * clicks only when listener is non-null.
	 */
	public static RelativeLayout createTimeItem(Context context, int id, int aboveId, String text, int delay,
			TimePickerDialog.OnTimeSetListener listener, Integer drawableId, boolean setIds, boolean enabled, boolean isFirst) {
		int idMultiple = setIds ? (id*255) : (id+1);
		
        RelativeLayout timeLayout = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
		ImageView imageView = new ImageView(context);
		imageView.setId(idMultiple+(0));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(0, 5, 3, 5);

        TextView title = new TextView(context);
        title.setId(idMultiple+(1));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
        layoutParams2.setMargins(0, 0, 0, 0);
        title.setLayoutParams(layoutParams2);
        title.setTextSize(14);
        title.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        TextView bottomTextView = new TextView(context);
        bottomTextView.setId(idMultiple+(2));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, title.getId());
		layoutParams3.addRule(RelativeLayout.BELOW, title.getId());
		layoutParams3.setMargins(0, 0, 0, 0);
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);
		
        // A null drawableId leaves an invisible placeholder, so the title starts at the same place
        // either way.
        if (drawableId != null) imageView.setImageResource(drawableId);
        else {
        	imageView.setImageResource(ResourceIds.emptyIcon);
        	imageView.setVisibility(View.INVISIBLE);
        }
		
		title.setText(text);

        // Seconds are dropped: delay 5430 gives hours 5430/3600 = 1 and minutes 1830/60 = 30,
        // shown as "01:30". %02d only pads to two digits, so 100 hours or more print three digits,
        // as 360000 gives "100:00".
        int hours = delay/3600;
        int minutes = (delay%3600)/60;
		// The holders start at the computed values and are the same objects later given to the
		// picker listener.
		IntHolder hourContainer = new IntHolder(hours);
        IntHolder minuteContainer = new IntHolder(minutes);
        bottomTextView.setText(String.format("%02d:%02d", hourContainer.getValue(), minuteContainer.getValue()));

        timeLayout.addView(imageView);
        timeLayout.addView(title);
        timeLayout.addView(bottomTextView);
        timeLayout.setPadding(5, 5, 5, 0);
		if (listener != null) timeLayout.setOnClickListener(new TimePickerClickListener(context, hourContainer, minuteContainer, bottomTextView, listener));

        return timeLayout;
	}
	
	/**
	 * A bare coloured view with no id or layout params; the caller sizes and places it.
	 */
	public static View createColorBar(Context context, int backgroundColor) {
        View bar = new View(context);
        bar.setBackgroundColor(backgroundColor);
        return bar;
	}
	
	/**
	 * Builds a date row showing dateInMillis as a long-style date under a bold title. A Calendar
	 * set to the same instant goes to DatePickerClickListener with the context and text view, and
	 * only when listener is non-null.
	 */
	public static View createDateRow(Context context, int id, int aboveId, String text, long dateInMillis, DatePickerDialog.OnDateSetListener listener, Integer drawableId, boolean enabled, boolean isFirst) {
        RelativeLayout dateLayout = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
		ImageView imageView = new ImageView(context);
		imageView.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(0, 5, 3, 5);

        TextView title = new TextView(context);
        title.setId((id*255)+1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, (id*255)+0);
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, (id*255)+0);
        layoutParams2.setMargins(0, 0, 0, 0);
        title.setLayoutParams(layoutParams2);
        title.setTextSize(14);
        title.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        TextView bottomTextView = new TextView(context);
        bottomTextView.setId((id*255)+2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, (id*255)+1);
		layoutParams3.addRule(RelativeLayout.BELOW, (id*255)+1);
		layoutParams3.setMargins(0, 0, 0, 0);
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);

        if (drawableId != null) imageView.setImageResource(drawableId);
        else {
        	imageView.setImageResource(ResourceIds.emptyIcon);
        	imageView.setVisibility(View.INVISIBLE);
        }
		
		Date startDate = new Date(dateInMillis);
		
		title.setText(text);
		// DateFormat.LONG follows the device's default locale and time zone, so the same millis
		// can print as a different day in another zone.
		bottomTextView.setText(DateFormat.getDateInstance(DateFormat.LONG).format(startDate));

        dateLayout.addView(imageView);
        dateLayout.addView(title);
        dateLayout.addView(bottomTextView);
        dateLayout.setPadding(5, 5, 5, 0);
		// Calendar.getInstance also uses the default zone, matching the formatter above, so the
		// calendar holds the same instant the text shows.
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		if (listener != null) dateLayout.setOnClickListener(new DatePickerClickListener(cal, context, bottomTextView, listener));
		
		return dateLayout;
	}


	/**
	 * Builds a two-line text row with an optional icon; listener, when non-null, is set straight
	 * on the whole row. It is laid out like createDateRow but shows secondText exactly as given.
	 */
	public static View createTextRow(Context context, int id, int aboveId, String text, String secondText, View.OnClickListener listener, Integer drawableId, boolean enabled, boolean isFirst) {
        RelativeLayout dateLayout = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
		ImageView imageView = new ImageView(context);
		imageView.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(0, 5, 3, 5);

        TextView title = new TextView(context);
        title.setId((id*255)+1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, (id*255)+0);
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, (id*255)+0);
        layoutParams2.setMargins(0, 0, 0, 0);
        title.setLayoutParams(layoutParams2);
        title.setTextSize(14);
        title.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        TextView bottomTextView = new TextView(context);
        bottomTextView.setId((id*255)+2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, (id*255)+1);
		layoutParams3.addRule(RelativeLayout.BELOW, (id*255)+1);
		layoutParams3.setMargins(0, 0, 0, 0);
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);

        if (drawableId != null) imageView.setImageResource(drawableId);
        else {
        	imageView.setImageResource(ResourceIds.emptyIcon);
        	imageView.setVisibility(View.INVISIBLE);
        }
		
		title.setText(text);
		bottomTextView.setText(secondText);

        dateLayout.addView(imageView);
        dateLayout.addView(title);
        dateLayout.addView(bottomTextView);
        dateLayout.setPadding(5, 5, 5, 0);

		// Without a listener the row takes no click handler here, so it only displays the two
		// texts.
		if (listener != null) dateLayout.setOnClickListener(listener);
		
		return dateLayout;
	}

	/**
	 * Builds a two-line row whose tap goes to RenameClickListener with text2 and the second-line
	 * view, so that listener holds both the starting text and the view that shows it. Without a
	 * callback the row gets no click handler.
	 */
	public static View createTextActionRow(Context context, int id, int aboveId, String text, String text2, DialogCallback callback, Integer drawableId, boolean enabled, boolean isFirst) {
        RelativeLayout layout = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
		ImageView figure = new ImageView(context);
		figure.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		figure.setLayoutParams(layoutParams);
		figure.setPadding(0, 5, 3, 5);
		
        TextView topTextView = new TextView(context);
        topTextView.setId((id*255)+1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, figure.getId());
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, figure.getId());
        layoutParams2.setMargins(0, 0, 0, 0);
        topTextView.setLayoutParams(layoutParams2);
        topTextView.setTextSize(14);
        topTextView.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        TextView bottomTextView = new TextView(context);
        bottomTextView.setId((id*255)+2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, topTextView.getId());
		layoutParams3.addRule(RelativeLayout.BELOW, topTextView.getId());
		layoutParams3.setMargins(0, 0, 0, 0);
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);
		
		// A null drawableId leaves an invisible placeholder holding the empty icon, keeping the
		// title's left edge in place.
		if (drawableId != null) figure.setImageResource(drawableId);
		else {
			figure.setImageResource(ResourceIds.emptyIcon);
			figure.setVisibility(View.INVISIBLE);
		}
		
		topTextView.setText(text);
		bottomTextView.setText(text2);
		
		layout.addView(figure);
		layout.addView(topTextView);
		layout.addView(bottomTextView);
		layout.setPadding(5, 5, 5, 0);
		
		if (callback != null) layout.setOnClickListener(new RenameClickListener(text2, bottomTextView, callback));
		
		return layout;
	}

	/**
	 * Builds a check row where the whole row is the control: the box itself is not clickable, and
	 * the row's CheckToggleClickListener is given the box, the second-line view, text2, empty and
	 * listener. The second line starts as text2 when checked and as empty when not.
	 */
	public static View createCheckBoxTextRow(Context context, int id, int tmpId, String text, String text2, String empty, CompoundButton.OnCheckedChangeListener listener, int imageId, boolean enabled, boolean checked, boolean invisible, boolean isFirst) {
        
		RelativeLayout layout = createRelativeRow(context, id, tmpId, enabled, isFirst);
        
        ImageView checkedFigure = new ImageView(context);
        checkedFigure.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		checkedFigure.setLayoutParams(layoutParams);
		checkedFigure.setPadding(3, 3, 3, 3);
		// INVISIBLE keeps the icon's slot, so the box keeps its left position whether or not the
		// icon shows.
		if (invisible) checkedFigure.setVisibility(View.INVISIBLE);

        CheckBox checkBox = new CheckBox(context);
        checkBox.setChecked(checked);
        checkBox.setEnabled(enabled);
        checkBox.setId((id*255)+1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, checkedFigure.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, checkedFigure.getId());
        params.setMargins(5, 5, 5, 0);
        checkBox.setLayoutParams(params);
        checkBox.setTextSize(14);
        checkBox.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
        // With the box not clickable, taps on it fall through to the row listener set at the end.
        checkBox.setClickable(false);
        
        TextView bottomTextView = new TextView(context);
        bottomTextView.setId((id*255)+2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, checkBox.getId());
		layoutParams3.addRule(RelativeLayout.BELOW, checkBox.getId());
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);

		// The box's label takes the plain TextView colour read from bottomTextView, so both lines
		// share one text colour.
		int defaultColor = bottomTextView.getCurrentTextColor();
		checkBox.setTextColor(defaultColor);
        checkedFigure.setImageResource(imageId);
        checkBox.setText(text);
        if (checked) bottomTextView.setText(text2);
        else bottomTextView.setText(empty);
        
		layout.addView(checkedFigure);
        layout.addView(checkBox);
        layout.addView(bottomTextView);
        
		// The listener is set on every row of this kind, whether or not listener is null.
		layout.setOnClickListener(new CheckToggleClickListener(checkBox, bottomTextView, text2, empty, listener));
		
		return layout;
	}

	/**
	 * Loads path into soundPlayer and prepares it, returning true only when prepare() returns
	 * normally. The player is reset first on every call, so its earlier source is dropped even
	 * when path is null or not a regular file, and then false comes back. Each caught exception is
	 * printed and leaves the result false.
	 */
	public static boolean prepareAudio(Context context,
			final MediaPlayer soundPlayer, String path) {
		boolean success = false;
		soundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		soundPlayer.reset();
        if (path != null) {
        	File file = new File(path);
        	if (file != null && file.isFile()) {
		        try {
		    		// Reset again right before setDataSource, which needs the player in its idle
		    		// state.
		    		soundPlayer.reset();
		    		soundPlayer.setDataSource(context, Uri.fromFile(file));
		    		// prepare() is synchronous and blocks the calling thread until the file is
		    		// ready to play.
		    		soundPlayer.prepare();
		    		success = true;
		    	} catch (IllegalArgumentException e) {
		    		e.printStackTrace();
		    	} catch (SecurityException e) {
		    		e.printStackTrace();
		    	} catch (IllegalStateException e) {
		    		e.printStackTrace();
		    	} catch (IOException e) {
		    		e.printStackTrace();
		    	}
        	}
		}
		return success;
	}

	/**
	 * Builds an editable text field placed like a row; its id is id as given, and listener is set
	 * for clicks only when non-null.
	 */
	public static EditText createEditText(Context context, int id, int aboveId,
			String timerDescription, View.OnClickListener listener, boolean enabled, boolean isFirst) {
		EditText text = new EditText(context);
		text.setId(id);
		text.setText(timerDescription);
		text.setEnabled(enabled);

        if (listener != null) {
        	text.setOnClickListener(listener);
        }
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isFirst) layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        else layoutParams.addRule(RelativeLayout.BELOW, aboveId);
        text.setLayoutParams(layoutParams);
        return text;
	}
	
	/**
	 * Builds a horizontal strip of five buttons, play, rewind, pause, forward and stop, each bound
	 * to player by its own listener. The buttons take ids id*255 plus 0 to 4, and the strip itself
	 * takes id unscaled.
	 */
	public static View createPlaybackControls(Context context, int id, int aboveId, boolean b, boolean isFirst, MediaPlayer player) {

		ImageView playButton = new ImageView(context);
		playButton.setId((id*255)+0);
		playButton.setImageResource(ResourceIds.playIcon);
		playButton.setPadding(5, 3, 5, 3);
		playButton.setBackgroundResource(ResourceIds.rowBackground);
		
		ImageView rewindButton = new ImageView(context);
		rewindButton.setId((id*255)+1);
		rewindButton.setImageResource(ResourceIds.rewindIcon);
		rewindButton.setPadding(5, 3, 5, 3);
		rewindButton.setBackgroundResource(ResourceIds.rowBackground);

		ImageView pauseButton = new ImageView(context);
		pauseButton.setId((id*255)+2);
		pauseButton.setImageResource(ResourceIds.pauseIcon);
		pauseButton.setPadding(5, 3, 5, 3);
		pauseButton.setBackgroundResource(ResourceIds.rowBackground);

		ImageView nextButton = new ImageView(context);
		nextButton.setId((id*255)+3);
		nextButton.setImageResource(ResourceIds.forwardIcon);
		nextButton.setPadding(5, 3, 5, 3);
		nextButton.setBackgroundResource(ResourceIds.rowBackground);

		ImageView stopButton = new ImageView(context);
		stopButton.setId((id*255)+4);
		stopButton.setImageResource(ResourceIds.stopIcon);
		stopButton.setPadding(5, 3, 5, 3);
		stopButton.setBackgroundResource(ResourceIds.rowBackground);
		
		LinearLayout playControls = new LinearLayout(context);
        playControls.setOrientation(LinearLayout.HORIZONTAL);
		playControls.setId(id);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isFirst) layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        else layoutParams.addRule(RelativeLayout.BELOW, aboveId);
		playControls.setLayoutParams(layoutParams);
        
		// FILL_PARENT width with weight 1 on every button spreads the five evenly across the
		// strip; the same params object is passed to each addView.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		params.setMargins(0, 0, 0, 0);
		playControls.addView(playButton, params);
		playControls.addView(rewindButton, params);
		playControls.addView(pauseButton, params);
		playControls.addView(nextButton, params);
		playControls.addView(stopButton, params);
		
		// Each button gets its own listener, but all five hold the same player, so they act on one
		// playback state.
		playButton.setOnClickListener(new PlayClickListener(player));
		rewindButton.setOnClickListener(new RewindClickListener(player));
		pauseButton.setOnClickListener(new PauseClickListener(player));
		nextButton.setOnClickListener(new ForwardClickListener(player));
		stopButton.setOnClickListener(new StopClickListener(player));
		
		return playControls;
	}
	

	/**
	 * Builds a colour row: a check box, or an icon in its place when resId is given, then a title
	 * above a strip with one equal-width cell per colour in colorList. Which part takes taps
	 * depends on whether pairListener and listener are given, set up at the end.
	 */
	public static RelativeLayout createColorPickerRow(Context context, int id, int aboveId, String title, int[] colorList, Integer resId, CompoundButton.OnCheckedChangeListener listener, IntArrayListener pairListener, boolean enabled, boolean checked, boolean setIds, boolean isFirst) {

		// create a container with title, and disableable button, 
        RelativeLayout checkableRow = createRelativeRow(context, id, aboveId, enabled, isFirst);
        
        int idMultiple = setIds ? (id*255) : (id+1);
        
        CheckBox checkBox = new CheckBox(context);
        checkBox.setChecked(checked);
        checkBox.setEnabled(enabled);
        checkBox.setId(idMultiple+(0));
        checkBox.setText("");
        // The box shows only when resId is null; with an icon it is INVISIBLE, still sized, under
        // the icon at the top left.
        if (resId == null) checkBox.setVisibility(View.VISIBLE);
        else checkBox.setVisibility(View.INVISIBLE);

        
        ImageView checkedFigure = new ImageView(context);
        checkedFigure.setId(idMultiple+(3));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		checkedFigure.setLayoutParams(layoutParams);
		checkedFigure.setPadding(3, 3, 3, 3);
        if (resId == null) {
        	checkedFigure.setVisibility(View.INVISIBLE);
        	checkedFigure.setImageResource(ResourceIds.emptyIcon);
        } else {
        	checkedFigure.setVisibility(View.VISIBLE);
    		checkedFigure.setImageResource(resId);
        }
		

        // The container gets new params next, so only RIGHT_OF and ALIGN_TOP on the figure place
        // it.
        RelativeLayout containerLayout = createRelativeRow(context, idMultiple+(1), idMultiple+(0), enabled, isFirst);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, checkedFigure.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, checkedFigure.getId());
        params.setMargins(0, 0, 0, 0);
        containerLayout.setLayoutParams(params);
        containerLayout.setPadding(0, 0, 0, 0);

        TextView topTextView = new TextView(context);
        topTextView.setId(idMultiple+(4));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins(0, 0, 0, 0);
        topTextView.setLayoutParams(layoutParams2);
        topTextView.setTextSize(14);
        topTextView.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        LinearLayout colorBar = new LinearLayout(context);
        colorBar.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.ALIGN_LEFT, topTextView.getId());
        params3.addRule(RelativeLayout.BELOW, topTextView.getId());
        params3.setMargins(0, 0, 0, 0);
        colorBar.setLayoutParams(params3);
		
		LinearLayout.LayoutParams colorPaletteParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		colorPaletteParams.setMargins(0, 0, 0, 0);
        int colorsLen = colorList.length;
        // Each cell is an empty TextView painted with one colour and sharing the weight-1 params,
        // so 8 colours each get an eighth of the strip; an empty colorList leaves the strip with
        // no cells.
        for (int j=0; j<colorsLen; j++) {
			TextView text = new TextView(context);
			text.setBackgroundColor(colorList[j]);
			text.setTextSize(12);
			colorBar.addView(text, colorPaletteParams);
		}

        // The colours are copied into a Vector in array order and passed to the picker listener
        // with the context, title, strip, cell params and pairListener.
        Vector<Integer> colors = new Vector<Integer>();
        colors.removeAllElements();
        for (int j=0; j<colorList.length; j++) {
        	colors.add(colorList[j]);
        }
        
        ColorPickClickListener colorPickListener = null;
		if (pairListener != null) colorPickListener = new ColorPickClickListener(colors, context, title, colorBar, colorPaletteParams, pairListener);
			
		// The box is clickable only when there is a picker listener.
		if (colorPickListener == null) checkBox.setClickable(false);
        else checkBox.setClickable(true);

        topTextView.setText(title);
        
        containerLayout.addView(topTextView);
        containerLayout.addView(colorBar);
        checkableRow.addView(checkBox);
        checkableRow.addView(checkedFigure);
        checkableRow.addView(containerLayout);
        checkableRow.setPadding(5, 5, 5, 0);

        // Three cases: no pairListener, clicks on the row go to CheckBoxToggleClickListener with
        // the box and listener; pairListener without listener, the whole row opens the picker;
        // both, only the title-and-strip container opens the picker and taps on the box go to
        // CheckBoxChangeClickListener.
        if (colorPickListener == null) {
        	checkableRow.setOnClickListener(new CheckBoxToggleClickListener(checkBox, listener));
        } else {
            if (listener == null) {
            	checkableRow.setOnClickListener(colorPickListener);
               	checkableRow.setBackgroundResource(ResourceIds.rowBackground);
            } else {
               	containerLayout.setOnClickListener(colorPickListener);
               	containerLayout.setBackgroundResource(ResourceIds.rowBackground);
            	checkBox.setOnClickListener(new CheckBoxChangeClickListener(listener, checkBox));
            }
        }
		return checkableRow;
	}

	/**
	 * isFirst decides top placement versus placement below tempId, for both this row and
	 * its inner item.
	 */
	public static RelativeLayout createOptionRow(Context context, int id, int tempId,
			String title, int color, Integer resId,
			final CompoundButton.OnCheckedChangeListener listener,
			IntPairListener pairListener, boolean enabled, boolean checked,
			boolean setIds, int index, int imageId,
			IntPairListener pairListener2, boolean isFirst) {

        RelativeLayout layout = createRelativeRow(context, id, tempId, enabled, isFirst);
        
		ImageView btn = new ImageView(context);
		btn.setId((id*255)+0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btn.setLayoutParams(layoutParams);
		btn.setPadding(0, 5, 3, 5);
		
        // imageId is required; the button always shows and always carries the row background,
        // clickable or not.
        btn.setImageResource(imageId);

       	btn.setBackgroundResource(ResourceIds.rowBackground);
		// The button reports color and index, so a listener shared by many rows can tell them apart.
		if (pairListener2 != null) btn.setOnClickListener(new IntPairClickListener(pairListener2, color, index));
		
        // The item gets this row's id and tempId with setIds false, so its child ids count from
        // id+1; for id 4 the button is 1020, the item's box is 5, its container 6, its icon 8 and
        // its texts 9 and 10.
        RelativeLayout item = createOptionItem(context, id, tempId, title, color, resId, listener, pairListener, enabled, checked, false, index, isFirst);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_LEFT);
        // Fresh params replace the item's own placement rule, keeping it at the top and left of
        // the button.
        params.addRule(RelativeLayout.LEFT_OF, btn.getId());
        params.setMargins(0, 0, 0, 0);
        item.setLayoutParams(params);
        
        layout.addView(btn);
        layout.addView(item);
        
        return layout;
	}
	
	/**
	 * Builds a colour option: a check box or an icon in its place, a title, and under it a strip
	 * painted with color. Whether the box is clickable and which part takes taps both follow from
	 * pairListener and listener, in the same three cases as createColorPickerRow.
	 */
	public static RelativeLayout createOptionItem(Context context, int id,
			int tempId, String title, final int color, Integer integer,
			final CompoundButton.OnCheckedChangeListener listener, IntPairListener pairListener, boolean enabled,
			boolean checked, boolean setIds, int index, boolean isFirst) {
        RelativeLayout colorLayout = createRelativeRow(context, id, tempId, enabled, isFirst);
       
        int idMultiple = setIds ? (id*255) : (id+1);
        
        CheckBox checkBox = new CheckBox(context);
        checkBox.setChecked(checked);
        checkBox.setEnabled(enabled);
        checkBox.setId(idMultiple+(0));
        checkBox.setText("");
        // The box is clickable only when a pair listener exists.
        if (pairListener == null) checkBox.setClickable(false);
        else checkBox.setClickable(true);
        
        // The box shows only when no icon resource is given; with one it stays in place but
        // INVISIBLE under the icon.
        if (integer == null) checkBox.setVisibility(View.VISIBLE);
        else checkBox.setVisibility(View.INVISIBLE);

        
        ImageView colorImageView = new ImageView(context);
        colorImageView.setId(idMultiple+(3));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		colorImageView.setLayoutParams(layoutParams);
		colorImageView.setPadding(3, 3, 3, 3);
        if (integer == null) {
        	colorImageView.setVisibility(View.INVISIBLE);
        	colorImageView.setImageResource(ResourceIds.emptyIcon);
        } else {
        	colorImageView.setVisibility(View.VISIBLE);
    		colorImageView.setImageResource(integer);
        }
		

        // Built through createRelativeRow for id, enabled state and background; the params set
        // next replace its placement rule.
        RelativeLayout containerLayout = createRelativeRow(context, idMultiple+(1), idMultiple+(0), enabled, isFirst);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, colorImageView.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, colorImageView.getId());
        params.setMargins(0, 0, 0, 0);
        containerLayout.setLayoutParams(params);
        containerLayout.setPadding(0, 0, 0, 0);
        
        TextView topTextView = new TextView(context);
        topTextView.setId(idMultiple+(4));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins(0, 0, 0, 0);
        topTextView.setLayoutParams(layoutParams2);
        topTextView.setTextSize(14);
        topTextView.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        TextView bottomTextView = new TextView(context);
        bottomTextView.setId(idMultiple+(5));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_LEFT, topTextView.getId());
		layoutParams3.addRule(RelativeLayout.BELOW, topTextView.getId());
		layoutParams3.setMargins(0, 0, 0, 0);
		bottomTextView.setLayoutParams(layoutParams3);
		bottomTextView.setTextSize(12);
        // The strip shows the colour.
        bottomTextView.setBackgroundColor(color);

        topTextView.setText(title);
        
        containerLayout.addView(topTextView);
        containerLayout.addView(bottomTextView);

		// Built in every case but attached below only when pairListener is non-null; it receives
		// the strip, context, title, pairListener and index.
		ColorPickerClickListener pickClickListener = new ColorPickerClickListener(bottomTextView, context, title, pairListener, index);
        
        colorLayout.addView(checkBox);
        colorLayout.addView(colorImageView);
        colorLayout.addView(containerLayout);
        colorLayout.setPadding(5, 5, 5, 0);

        // No pairListener: clicks on the row go to CheckBoxToggleClickListener with the box and
        // listener. pairListener without listener: the whole row opens the picker. Both: only the
        // container opens the picker and box taps go to CheckBoxChangeClickListener.
        if (pairListener == null) {
    		colorLayout.setOnClickListener(new CheckBoxToggleClickListener(checkBox, listener));
        } else {
            if (listener == null) {
            	colorLayout.setOnClickListener(pickClickListener);
               	colorLayout.setBackgroundResource(ResourceIds.rowBackground);
            } else {
               	containerLayout.setOnClickListener(pickClickListener);
               	containerLayout.setBackgroundResource(ResourceIds.rowBackground);
            	checkBox.setOnClickListener(new CheckBoxChangeClickListener(listener, checkBox));
            }
        }
		return colorLayout;
	}
}

package com.zenbevex.library.android.cdt.music;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.manager.TimerMusicSettings;

import java.io.File;
import java.util.Locale;

/**
 * Popup window which allows to set start and stop time for playing beep sounds or background music.
 * The durations are shown in minutes, seconds and milliseconds.
 * 
 */
public class AudioPlayerDialog {

    private final Context context;
    private final TextView timeLabel;
    private final RelativeLayout layout;
    final TimerMusicSettings blockData;
    final MediaPlayer player;
    /**
     * Working copy edited by the adjusters. blockData only receives it when OK is pressed, so
     * Cancel leaves blockData unchanged.
     */
    final TimerMusicSettings blockSettings;
    final DialogCallback listener;

    /**
     * Creates a new dialog window for adjusting playback positions.
     * @param context context to create dialog in
     * @param file the audio file to play
     * @param blockData the music settings to determine start and stop playback position
     * @param listener a callback which will be executed after the use has committed a change to the
     * settings
     */
    public AudioPlayerDialog(Context context, File file, TimerMusicSettings blockData,
             DialogCallback listener) {
        this.context = context;
        this.blockData = blockData;
        this.blockSettings = blockData.copy();
        this.listener = listener;
        timeLabel = SettingViewFactory.createLabel(context, 100, 99,
                file.getAbsolutePath(), true);

        this.player = new MediaPlayer();
        // prepareAudio receives this label's text, which is the file's absolute path.
        SettingViewFactory.prepareAudio(context, player, timeLabel.getText().toString());
        // A stop position of 0 counts as unset and defaults to the full track length. The duration
        // is only meaningful after prepareAudio, so keep this order.
        if (blockSettings.getStopPosition() == 0) {
            blockSettings.setStopPosition(player.getDuration());
        }

        // Create the layout.
        layout = new RelativeLayout(context);
        // Each row is placed below the view whose id is one less than its own, so these ids fix
        // the vertical order.
        layout.setId(200);
        layout.addView(timeLabel);
        layout.addView(createTimeRow(context, 101, 100, "A", createAdjusterA(),
                blockSettings.getStartPosition(),
                false));
        layout.addView(createTimeRow(context, 102, 101, "B", createAdjusterB(),
                blockSettings.getStopPosition(),
                false));
        layout.addView(SettingViewFactory.createPlaybackControls(context, 103, 102,
                true, false, player));
        layout.addView(createButtonRow(context, 104, 103, "Play from A",
                createPlayAListener(), "Play from B", createPlayBListener(), false));
    }

    /**
     * Displays milliseconds on the time text view. The label displays not in text form, but as
     * minutes, seconds and milliseconds, e.g. &quot;13:01.500&quot;.
     * @param timeText a text view
     * @param milliseconds length of a duration
     */
    final void setTimeText(TextView timeText, int milliseconds) {
        timeText.setText(formatTime(milliseconds));
    }

    /**
     * Splits milliseconds into minutes, seconds and milliseconds. Minutes are not wrapped into
     * hours. Example: 61500 gives "1:01.500" followed by two spaces.
     */
    private String formatTime(int milliseconds) {
        int mseconds = milliseconds % 1000;
        milliseconds = milliseconds / 1000;
        int minutes = milliseconds / 60;
        int seconds = milliseconds % 60;
        return String.format(Locale.ROOT, "%01d:%02d.%03d  ", minutes, seconds, mseconds);
    }

    // Adjuster which manipulates position of A.
    private PositionAdjuster createAdjusterA() {
        return new PositionAAdjuster(this);
    }

    // Listener which moves the player's head to position of A.
    private View.OnClickListener createPlayAListener() {
        return new PlayAListener(this);
    }

    // Listener which moves the player's head to position of B.
    private View.OnClickListener createPlayBListener() {
        return new PlayBListener(this);
    }

    private PositionAdjuster createAdjusterB() {
        return new PositionBAdjuster(this);
    }

    private View createButtonRow(Context context, int layoutId, int layoutBelowId, String text1,
            View.OnClickListener listener1, String text2, View.OnClickListener listener2,
            boolean alignWithParent) {
        // LinearLayout for the elements in the row.
        LinearLayout row = new LinearLayout(context);
        row.setId(layoutId);
        // alignWithParent is false at the only call, so the row goes below layoutBelowId.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (alignWithParent) {
            relParams.addRule(RelativeLayout.ALIGN_TOP);
        } else {
            relParams.addRule(RelativeLayout.BELOW, layoutBelowId);
        }
        row.setLayoutParams(relParams);
        Button button1 = new Button(context);
        button1.setText(text1);
        button1.setPadding(0, 0, 0, 0);
        button1.setOnClickListener(listener1);
        Button button2 = new Button(context);
        button2.setText(text2);
        button2.setPadding(0, 0, 0, 0);
        button2.setOnClickListener(listener2);
        // The buttons take the height of the step icon, so this row lines up with the time rows. A
        // weight of 1 each splits the width equally.
        int buttonHeight = context.getResources().getDrawable(ResourceIds.stepBack).getIntrinsicHeight();
        row.addView(button1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                buttonHeight, 1.0f));
        row.addView(button2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                buttonHeight, 1.0f));
        return row;
    }

    /**
     * Builds one row: a set button, two back steps, the time label and two forward steps, all
     * bound to the given adjuster and label.
     */
    private View createTimeRow(Context context, int layoutId, int layoutBelowId, String label,
            PositionAdjuster adjuster, int timeInMilliseconds, boolean alignWithParentTop) {
        // LinearLayout for the elements in the time row.
        LinearLayout row = new LinearLayout(context);
        row.setId(layoutId);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (alignWithParentTop) {
            relParams.addRule(RelativeLayout.ALIGN_TOP);
        } else {
            relParams.addRule(RelativeLayout.BELOW, layoutBelowId);
        }
        row.setLayoutParams(relParams);

        // Create the label and five buttons.
        TextView timeLabel = new TextView(context);
        timeLabel.setText("00:00");
        timeLabel.setGravity(Gravity.CENTER);
        timeLabel.setTextSize(22);
        Button setPositionButton = new Button(context);
        setPositionButton.setText(label);
        setPositionButton.setPadding(0, 0, 0, 0);
        // Sets the position to the player's current position through setToPlayerPosition.
        setPositionButton.setOnClickListener(new SetPositionListener(this, adjuster, timeLabel));
        ImageButton stepBackSmall = new ImageButton(context);
        stepBackSmall.setImageResource(ResourceIds.stepBack);
        stepBackSmall.setPadding(0, -5, 0, -5);
        // Back buttons call stepBack, which subtracts 10 or 500 ms. Forward buttons call
        // stepForward, which adds.
        stepBackSmall.setOnClickListener(new StepBackSmallListener(this, adjuster, timeLabel));
        ImageButton stepBackLarge = new ImageButton(context);
        stepBackLarge.setImageResource(ResourceIds.stepBack);
        stepBackLarge.setPadding(0, -5, 0, -5);
        stepBackLarge.setOnClickListener(new StepBackLargeListener(this, adjuster, timeLabel));
        ImageButton stepForSmall = new ImageButton(context);
        stepForSmall.setImageResource(ResourceIds.stepForward);
        stepForSmall.setPadding(0, -5, 0, -5);
        stepForSmall.setOnClickListener(new StepForwardSmallListener(this, adjuster, timeLabel));
        ImageButton stepForLarge = new ImageButton(context);
        stepForLarge.setImageResource(ResourceIds.stepForward);
        stepForLarge.setPadding(0, -5, 0, -5);
        stepForLarge.setOnClickListener(new StepForwardLargeListener(this, adjuster, timeLabel));
        // All cells share the step icon's height. The set button has weight 0 and keeps its own
        // width; the other five cells share the remaining width.
        int buttonHeight = stepBackSmall.getDrawable().getIntrinsicHeight();
        // Add buttons to row. Label is centered between buttons.
        row.addView(setPositionButton,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        buttonHeight, 0.0f));
        // Large steps sit outermost: large back, small back, label, small forward, large forward.
        row.addView(stepBackLarge,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        buttonHeight, 1.0f));
        row.addView(stepBackSmall,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        buttonHeight, 1.0f));
        row.addView(timeLabel,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        buttonHeight, 1.0f));
        row.addView(stepForSmall,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        buttonHeight, 1.0f));
        row.addView(stepForLarge,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        buttonHeight, 1.0f));
        // Replaces the "00:00" placeholder with the actual position.
        setTimeText(timeLabel, timeInMilliseconds);
        return row;
    }

    /**
     * Shows the time adjust dialog. Users can play a music file from position A or B. Both
     * positions can be set to the current playback position or moved by a few milliseconds with
     * the adjust buttons.
     * @param title title of the dialog
     */
    public void showDialog(String title) {
        // Dialog for showing the adjusters.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(layout);
        alert.setMessage(title);
        alert.setCancelable(true);
        // OK commits the working copy and notifies the listener. Cancel only notifies the
        // listener.
        alert.setPositiveButton("Ok", createOkListener());
        alert.setNegativeButton("Cancel", createCancelListener());
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private DialogInterface.OnClickListener createOkListener() {
        return new PlayerOkListener(this);
    }

    private DialogInterface.OnClickListener createCancelListener() {
        return new PlayerCancelListener(this);
    }

    /**
     * Releases the music player.
     */
    public void release() {
        // After release the player can no longer play, so the play buttons must not be used
        // afterwards.
        player.release();
    }
}

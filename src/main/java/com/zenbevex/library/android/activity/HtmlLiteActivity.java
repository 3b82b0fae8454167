/*
 * Shows an HTML string, taken from the launching intent, as the whole content of an activity.
 */
package com.zenbevex.library.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbevex.library.android.util.HtmlTextView;

public class HtmlLiteActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String htmlContent = intent.getStringExtra("com.zenbevex.library.android.activity.HTML_FILE_AS_STRING");
        // Both flags default to true when the caller leaves them out; htmlContent is null when its
        // extra is absent and is passed on unchanged.
        boolean horizontalScroll = intent.getBooleanExtra("com.zenbevex.library.android.activity.ENABLE_HORIZONTAL_SCROLL", true);
        boolean changeColors = intent.getBooleanExtra("com.zenbevex.library.android.activity.USE_NEW_COLORS", true);

        View contentView = HtmlTextView.createHtmlView(this, htmlContent, horizontalScroll, changeColors);
        setContentView(contentView);
    }
}

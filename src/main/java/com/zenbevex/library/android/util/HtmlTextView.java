/*
 * Shows HTML text, loaded from an asset URL, a file path or a string, with images from assets and
 * clickable links. loadContent picks the source from the URL and hands the text to setHtml. The
 * static factories wrap a new view in a ScrollView, optionally inside a HorizontalScrollView, and
 * return the outer one. Each view collects device info when built, which HtmlImageGetter uses to
 * size images.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevex.library.core.AppInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class HtmlTextView extends TextView {
	static public String assetUrlPrefix="file:///android_asset/"; 
	static public int defaultTextColor = Color.parseColor("#202020");
	static public int defaultBackgroundColor = Color.parseColor("#C0C0C0");

	final AssetManager assets;
	final AppInfo deviceInfo;

	public HtmlTextView(Context context) {
		super(context);
		
		this.deviceInfo=DeviceInfoCollector.collectDeviceInfo(context);
		this.assets=this.getResources().getAssets();
		
	}

	public void setHtml(String html){
		// LinkMovementMethod makes links in the spanned text respond to taps.
		this.setText(Html.fromHtml(html, new HtmlImageGetter(this), null));
		this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setPadding(10, 10, 10, 0);
	}
		
	public void loadContent(String url){
		// This text stays shown when a file path does not exist.
		String html="Url not found";
		if (url.startsWith(assetUrlPrefix)){
			html=readAsset(url.substring(assetUrlPrefix.length()));
		}
		else{
			try {
				// The "\\Z" delimiter makes the whole file a single token. An empty file has none and
				// shows nothing.
				Scanner scanner=new Scanner(new File(url)).useDelimiter("\\Z");
				html=scanner.hasNext() ? scanner.next() : "";
				scanner.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		setHtml(html);
	}
	
	public void setColors(int textColor, int backgroundColor){
		this.setBackgroundColor(backgroundColor);
		this.setTextColor(textColor);
	}
	
	
	
	
	/**
	 * Reads the asset in one read sized by available() and decodes it with the platform default
	 * charset. An IO error yields the text "Failed to load".
	 */
	private String readAsset(String fileName){
		String result = "";
		try {
			InputStream input = assets.open(fileName);
			int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			input.close();
			result = new String(buffer); 
		}
		catch (IOException e) {
			e.printStackTrace();
			result = "Failed to load";
		}
		return result;
	}
	
	
	/**
	 * url follows loadContent's rules, and useDefaultColors applies dark gray text on a light gray
	 * background.
	 */
	public static View createHtmlView(Context context, String url, boolean horizontalScroll, boolean useDefaultColors){
		FrameLayout result=null;
		ScrollView scrollView=new ScrollView(context);
		HtmlTextView htmlView=new HtmlTextView(context);
    	htmlView.loadContent(url);
    	if (useDefaultColors){
    		htmlView.setColors(defaultTextColor, defaultBackgroundColor);
    	}
    	
    	scrollView.addView(htmlView);
    	result=scrollView;
    	if (horizontalScroll){
    		HorizontalScrollView hScrollView=new HorizontalScrollView(context);
    		hScrollView.addView(scrollView);
    		result=hScrollView;
    	}
    	
    	return result;
	}
	
	
	
	/**
	 * Wraps the view the same way as createHtmlView but takes HTML text directly, and attaches the
	 * click listener to the text view unless it is null.
	 */
	public static View createHtmlViewWithListener(Context context, String html, boolean horizontalScroll, boolean useDefaultColors, View.OnClickListener onClickListener){
		FrameLayout result=null;
		ScrollView scrollView=new ScrollView(context);
		HtmlTextView htmlView=new HtmlTextView(context);
    	htmlView.setHtml(html);
    	if (onClickListener!=null){
    		htmlView.setOnClickListener(onClickListener);
    	}
    	if (useDefaultColors){
    		htmlView.setColors(defaultTextColor, defaultBackgroundColor);
    	}
    	
    	scrollView.addView(htmlView);
    	result=scrollView;
    	if (horizontalScroll){
    		HorizontalScrollView hScrollView=new HorizontalScrollView(context);
    		hScrollView.addView(scrollView);
    		result=hScrollView;
    	}
    	
    	return result;
	}
}

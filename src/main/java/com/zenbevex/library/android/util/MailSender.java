/*
 * Opens a chooser to send an email through any app that handles ACTION_SEND_MULTIPLE. The two
 * simpler methods build an attachment list and delegate to sendMailWithAttachments, which fills
 * the recipient, copy, subject, body and file extras.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class MailSender {

	public static void sendMail(Context caller, String to, String cc, String subject, String body){
		sendMailWithAttachments(caller, to, cc, subject, body, new Vector<String>());
	}
	
	public static void sendMailWithAttachment(Context caller, String to, String cc, String subject, String body, String fileName){
		Vector<String> attachments=new Vector<String>();
		// A null file name means no attachment rather than a null entry.
		if (fileName!=null){
			attachments.add(fileName);
		}
		sendMailWithAttachments(caller, to, cc, subject, body, attachments);
	}
	
	public static void sendMailWithAttachments(Context caller, String to, String cc, String subject, String body, Vector<String> attachments){
		Intent sender = new Intent(Intent.ACTION_SEND_MULTIPLE);
		sender.setType("text/plain");
		sender.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
		// Recipient and copy are each sent as a one-element array, so each field carries one
		// address.
		sender.putExtra(Intent.EXTRA_CC, new String[]{cc});
		sender.putExtra(Intent.EXTRA_SUBJECT, subject);
		sender.putExtra(Intent.EXTRA_TEXT, body);
		ArrayList<Uri> uris=new ArrayList<Uri>();
		for (String fileName:attachments){
			uris.add(Uri.fromFile(new File(fileName)));
		}
		sender.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		caller.startActivity(Intent.createChooser(sender, "Send mail..."));
	}
}

/*
 * Builds and shows a scrollable list of purchase options separated by one-pixel grey bars. The
 * list holds an HTML header, a premium row with its price, an optional legacy unlocker row, a row
 * built from two string settings, and an HTML footer. The constructor only stores its inputs and
 * registers the button callback. createNegativeListener reads the inventory and settings, builds
 * the view and shows it. The row listeners open links taken from the store or call refresh on the
 * purchase manager.
 */
package com.zenbevex.library.android.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.base.AbstractPanel;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.HtmlTextView;
import com.zenbevex.library.android.util.ScrollDialog;
import com.zenbevex.library.android.util.StringTriple;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.manager.SettingsBase;
import org.a.a.a.b.m;

import java.util.Map;

/**
 * Create a popup window listing the options to purchase the premium version
 */
public class IabListPopup extends ScrollDialog {

	private final String title;

	final AbstractPanel purchaseManager;
	final Activity activity;
	final SettingsBase store;

	/**
	 * Returns the header HTML with title inserted as a centered h1.
	 */
	private String createNeutralListener() {
		String messageHeader = "<html><head><meta http-equiv=Content-Type content=\"text/html; charset=windows-1252\">"
				+ "</head><h1 align=\"center\">"
				+ title
				+ "</h1>"
				+ "<p>Thanks for using my app!"
				+ "<br/><br/>You can preserve all your settings "
				+ "and presets by "
				+ "purchasing the app and become a the premium user:" + "</font></p></html>";
		return messageHeader;
	}

	private String buildFooterHtml() {
		String messageFooter = "<html><head><meta http-equiv=Content-Type content=\"text/html; charset=windows-1252\">"
				+ "</head>"
				+ "<p>"
				+ "<br/>By purchasing the app, you will support the future development."
				+ "</b><br/><br/>Please consider to rate my app and sharing your opinion with "
				+ "other people."
				+ "<br/><br/>Enjoy the app!" + "</p></html>";
		return messageFooter;
	}

	/***
	 * Creates a new dialog where the user can select a purchase option
	 */
	public IabListPopup(SettingsBase store, Activity activity, AbstractPanel purchaseManager,
			DialogCallback listener) {
		// The base dialog starts with no callback; the given listener is added below.
		super(activity, null, true, true, false, "OK", "Cancel", "");
		this.activity = activity;
		this.purchaseManager = purchaseManager;
		this.title = "Consider to buy this app";
		this.store = store;

		addListener(listener);

	}

	@Override
	protected void buildContent() {

	}

	public void createNegativeListener() {

		// Read on each call; entries are looked up by the first part of the premium profile.
		Map inventory = purchaseManager.collectValues();

		StringTriple profile = store.getProfile("SKU_PREM");

		m details = (m) inventory.get(profile.getFirst());
		// The price is the profile's third part unless the inventory has an entry for the premium
		// key whose c() is non-empty. The currency comes from b() only when such an entry exists.
		String price = profile.getThird();
		String priceCurrency = "";
		if (details != null) {
			priceCurrency = details.b();
			price = details.c();
			if (price.isEmpty()) {
				price = profile.getThird();
			}
		}

		price = price + " " + priceCurrency;

		// Build the view listing all the fragments of the text
		View messageView = HtmlTextView.createHtmlViewWithListener(context,
				createNeutralListener(), false, false, null);
		View messageFooter = HtmlTextView.createHtmlViewWithListener(context, buildFooterHtml(),
				false, false, null);

		// Ids: the container is 200, the premium row is 201 under 200, and the legacy row, when
		// shown, is 202 under 201. The last row then sits at nextRow under nextRow-1.
		LinearLayout iabContent = SettingViewFactory.createLinearContainer(context, 200, 199, false,
				true, true);
		iabContent.addView(messageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		iabContent
				.addView(SettingViewFactory.createColorBar(context, 0xFF606060),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								1,
								0));

		iabContent.addView(
				SettingViewFactory.createTextRow(context, 201, 200, price, profile.getSecond(),
						createPremiumListener(), Integer.valueOf(ResourceIds.purchaseIcon), true, false));
		iabContent
				.addView(SettingViewFactory.createColorBar(context, 0xFF606060),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));

		int nextRow = 202;
		// The legacy row appears only when the ITEM_REST setting is true; nextRow then moves to
		// 203 so the last row still follows the row above it.
		if (store.getBooleanSetting(SettingsBase.ITEM_REST)) {
			iabContent.addView(
					SettingViewFactory.createTextRow(context, 202, 201,
							"(Legacy) Unlocker",
							"The depreciate unlocker is still available in the store. "
									+ " Previous purchases for versions V2.x.x stays valid and"
									+ " will be compatible with the newer versions.  ",
							createUnlockerListener(), Integer.valueOf(ResourceIds.purchaseIcon), true, false)
			);
			iabContent
					.addView(
							SettingViewFactory.createColorBar(context, 0xFF606060),
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									1,
									0)
					);

			nextRow = 203;
		}
		// Title and subtitle come from the STATE_RUNNING and STATE_PAUSED string settings, and the
		// icon from getLastState. A click opens store.getTitle() as a link.
		iabContent.addView(
				SettingViewFactory.createTextRow(context, nextRow, nextRow - 1,
						store.getStringSetting(SettingsBase.STATE_RUNNING),
						store.getStringSetting(SettingsBase.STATE_PAUSED),
						createPurchaseListener(), store.getLastState(), true, false));
		iabContent
				.addView(SettingViewFactory.createColorBar(context, 0xFF606060),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								1,
								0));
		iabContent.addView(messageFooter,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0));

		// The content is rebuilt on each call, before the dialog is shown with an empty title.
		contentView = iabContent;

		super.showDialog("");
	}

	private View.OnClickListener createUnlockerListener() {
		return new IabPrimaryLinkListener(this);
	}

	private View.OnClickListener createPurchaseListener() {
		return new IabSecondaryLinkListener(this);
	}

	/**
	 * A click on the premium row calls refresh on the purchase manager rather than opening a link.
	 */
	private View.OnClickListener createPremiumListener() {
		return new IabRestoreListener(this);

	}
}

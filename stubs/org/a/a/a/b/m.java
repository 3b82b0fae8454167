package org.a.a.a.b;

/**
 * Stand-in for the billing library's product details, which can't be had here: the currency and
 * the price text of one store item. Nothing in this build fills it, as the store stand-in knows no
 * item.
 */
public class m {
	private final String currency;
	private final String price;

	public m(String currency, String price) {
		this.currency = currency;
		this.price = price;
	}

	/** The price's currency code. */
	public String b() {
		return currency;
	}

	/** The price as text, never null. */
	public String c() {
		return price;
	}
}

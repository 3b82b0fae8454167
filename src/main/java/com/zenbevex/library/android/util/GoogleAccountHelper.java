package com.zenbevex.library.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GoogleAccountHelper {
	/**
	 * Attempts to get the user's account name by finding the first Google account
	 * available.
	 *
	 * @return account name or null if couldn't find one
	 */
	public static String getGoogleAccountName(Context context) {
	    AccountManager accountManager = AccountManager.get(context);
	    Account account = findGoogleAccount(accountManager);
	    return account == null ? null : account.name;
	}

	/**
	 * Searches for accounts with Google account type.
	 */
	private static Account findGoogleAccount(AccountManager accountManager) {
	    // When there are several Google accounts, the first in the returned array is chosen.
	    Account[] accounts = accountManager.getAccountsByType(
	          "com.google");
	    if (accounts.length > 0) {
	        return accounts[0];
	    }
	    return null;
	}

}

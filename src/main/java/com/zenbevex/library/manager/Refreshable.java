package com.zenbevex.library.manager;

/**
 * Single callback with no arguments or result.
 */
public interface Refreshable {
	public abstract void refresh();
}

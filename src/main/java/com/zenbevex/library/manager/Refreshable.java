package com.zenbevex.library.manager;

/**
 * Single callback with no arguments or result.
 * Anything that can be told to refresh itself.
 */
public interface Refreshable {
	public abstract void refresh();
}

package com.zenbevex.library.manager;

/**
 * Anything that can be told to refresh itself.
 */
public interface Refreshable2
{

	public abstract void refresh();

}

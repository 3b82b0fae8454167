/*
 * Callback receiving an item as a plain Object, together with an int state.
 */
package com.zenbevex.library.manager;

public interface ItemCallback
{

	public abstract void onItem(Object item, int state);
}

/*
 * Callback that receives a single int value from its caller.
 */
package com.zenbevex.library.manager;

public interface IntListener
{

	public abstract void onValue(int value);

}

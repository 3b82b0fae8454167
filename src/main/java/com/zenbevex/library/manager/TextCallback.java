/*
 * Callback receiving a text string paired with an int id.
 */
package com.zenbevex.library.manager;

public interface TextCallback
{

	public abstract void onText(String text, int id);
}

package com.zenbevex.library.manager;

/**
 * Mutable int box. get and set synchronize on the instance, so other threads see the latest value.
 */
public class IntHolder 
{
	private int value;

	/**
	 * Creates an instance of IntHolder with initial value.
	 */
	public IntHolder(int i) 
	{
		setValue(i);
	}

	public final synchronized int getValue() {
		return value;
	}

	public final synchronized void setValue(int value) {
		this.value = value;
	}
}

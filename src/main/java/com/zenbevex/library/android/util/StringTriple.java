/*
 * Holds three strings that are fixed once constructed.
 */
package com.zenbevex.library.android.util;

/**
 * Holds a triple of 3 Strings
 */
public class StringTriple {
	final String first;
	final String second;
	final String third;
	
	/**
	 * Arguments come in the order first, third, second, and each is stored in the field of the
	 * same name.
	 */
	public StringTriple(String first, String third, String second){
		this.first=first;
		this.second=second;
		this.third=third;
	}
	
	/**
	 * The fields are final, so each getter returns the value set in the constructor.
	 */
	public synchronized final String getFirst(){
		return first;
	}
	public synchronized final String getSecond(){
		return second;
	}
	public synchronized final String getThird(){
		return third;
	}
}

package com.zenbevex.library.core;

import java.util.Date;

/**
Builds an indented log prefix with the owner's class name.
**/
public class LogPrefix
{

    private final String prefix;  
	private final String indent;


	private Date startDate=null;
	private Date endDate=null;
	private boolean enabled=false;
		
	// Create the prefix
	public LogPrefix( final Object owner,final int indent )
	{
		String spaces="";
		while (spaces.length()<indent) spaces=spaces+" ";
			
		String myOwner=owner.getClass().getSimpleName();  // Prefix with class name		
		
		myOwner=padTo( myOwner , 20);
		   
		this.prefix=spaces+"["+myOwner+"] ";
		this.indent=spaces;		
	}
	
	/** Pads or cuts a string to the desired length
	 * 
	 * @param text
	 * @param length
	 * @return the text with exactly the given length
	 */
	private String padTo(String text,int length)
	{
		while (text.length()<length) text=text+" "; 
		if (text.length()>length) text=text.substring(0,length);
		return text; 
	}
}

/*
 * Fixed-size byte buffer with a write cursor: each append writes at position and advances it,
 * throwing ArrayIndexOutOfBoundsException before writing when the bytes would pass capacity, while
 * reads take absolute indices and leave the cursor alone. Integers go in and out in big- or
 * little-endian order chosen by the constants below. toHexString renders only bytes 0 to position,
 * the part the CRC code treats as the message.
 */
package com.zenbevex.library.core;

public class DataBuffer
{
	/**
	 * Endian selectors compared with ==; any other value makes appends write zero bytes and reads
	 * return 0.
	 */
	public static int LITTLE_ENDIAN=1;
	public static int BIG_ENDIAN=0;
	  
	/**
	 * Public so callers can feed the written bytes straight to a CRC; only indices below position
	 * hold appended data.
	 */
	public byte[] data=null;
	private int position=0;
	private int capacity=0;
	

	public DataBuffer( final int maxLength )
	{
		data=new byte[maxLength];  // alloc and clear all bits..
		capacity=maxLength;
	}


	
	public int getCapacity() {
		return capacity;
	}

	public int getPosition() {
		return position;
	}



	/**
	 * No range check; the next append writes from here, and toHexString fails if the position
	 * passes capacity.
	 */
	public void setPosition(final int newPosition)
	{
	   position=newPosition;
	}

	/** reset the position*/
	public void reset()
	{
	   // Only the cursor moves; old bytes stay in the array and remain readable by absolute index.
	   setPosition(0);
	}

	
	/**
	 * Each pair of hex digits becomes one byte, high digit first: "1AFF" appends 0x1A and 0xFF and
	 * moves position by 2. An odd digit count makes charAt(i + 1) throw
	 * StringIndexOutOfBoundsException; null appends nothing.
	 */
	public void appendHex( final String sHexString)
	{
		if (sHexString==null)
		{
			return;
		}
		
		final int copyLength=sHexString.length();
		if (position+(copyLength/2)>capacity)
		{
	            throw new ArrayIndexOutOfBoundsException("appendHexString: Over max. length: "+(position+copyLength)+" > "+capacity);
        }

	    for (int i = 0; i < copyLength; i += 2)
	    {
	        byte c=(byte)((Character.digit(sHexString.charAt(i), 16) << 4)+ Character.digit(sHexString.charAt(i + 1), 16));
	        data[position]=c;
			position++;
	    }
	}

	/**
	 * Writes one byte per char, keeping its low 8 bits, so 'A' gives 0x41; the capacity check runs
	 * first, so an overlong string writes nothing.
	 */
	public void appendAscii( final String sHexString)
	{
		if (sHexString==null)
		{
			return;
		}
	
		final int copyLength=sHexString.length();
		if (position+copyLength>capacity)
		{
	            throw new ArrayIndexOutOfBoundsException("appendAsciiString: Over max. length: "+(position+copyLength)+" > "+capacity);
        }

	    for (int i = 0; i < sHexString.length(); i++)
	    {
	        byte value = (byte)(sHexString.charAt(i));
	        data[position]=value;
			position++;
	    }
	}

	public void appendByte( final byte sHexString)
	{
		data[position]=sHexString;
		position++;
	}

	
	/**
	 * Copies length bytes from the source starting at fromPosition, one readUnsignedByte at a
	 * time; the check comes first, so an overflow leaves this buffer unchanged.
	 */
	public void appendData(final DataBuffer data,final int fromPosition,final int length)
	{
		if (position+length>capacity)
		{
	            throw new ArrayIndexOutOfBoundsException("transData: appendTransData: over max. length: "+(position+length)+" > "+capacity);
	    }
		for (int i=0; i<length; i++)
		{
			appendByte( (byte)data.readUnsignedByte(fromPosition+i));
		}
	}
	
	public void appendData(final DataBuffer data)
	{
		// Copies exactly the source's written bytes, indices 0 to its position.
		appendData(data,0,data.getPosition());
	}
	
	

	
	/**
	 * Big-endian 0x01020304 appends 01 02 03 04; little-endian appends 04 03 02 01.
	 */
	public void appendInt(final int endian,final int intValue)
	{
		if (position+4>capacity)
		{
	            throw new ArrayIndexOutOfBoundsException("transData: appendInt: over max. length: "+(position+4)+" > "+capacity);
	    }

		
		if (endian==BIG_ENDIAN)
		{
			data[position]=(byte)(intValue>>24); position++;
			data[position]=(byte)(intValue>>16); position++;
			data[position]=(byte)(intValue>>8); position++;
			data[position]=(byte)(intValue); position++;			
		}
		else if (endian==LITTLE_ENDIAN)
		{
			data[position]=(byte)(intValue); position++;
			data[position]=(byte)(intValue>>8); position++;
			data[position]=(byte)(intValue>>16); position++;
			data[position]=(byte)(intValue>>24); position++;
		}
		else
		{
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
		}
		
	}

	/**
	 * Same scheme with 8 bytes; big-endian puts the most significant byte first, which the CRC
	 * prefixes rely on.
	 */
	public void appendLong(final int endian,final long intValue)
	{
		
		if (position+8>capacity)
		{
	            throw new ArrayIndexOutOfBoundsException("transData: appendLong: over max. length: "+(position+4)+" > "+capacity);
	    }

		
		if (endian==BIG_ENDIAN)
		{
			data[position]=(byte)(intValue>>56)  ; position++;
			data[position]=(byte)(intValue>>48)  ; position++;
			data[position]=(byte)(intValue>>40)  ; position++;
			data[position]=(byte)(intValue>>32)  ; position++;
			data[position]=(byte)(intValue>>24) ; position++;
			data[position]=(byte)(intValue>>16)  ; position++;
			data[position]=(byte)(intValue>>8)  ; position++;
			data[position]=(byte)(intValue)  ; position++;			
		}
		else if (endian==LITTLE_ENDIAN)
		{
			data[position]=(byte)(intValue)  ; position++;
			data[position]=(byte)(intValue>>8) ; position++;
			data[position]=(byte)(intValue>>16) ; position++;
			data[position]=(byte)(intValue>>24) ; position++;
			data[position]=(byte)(intValue>>32)  ; position++;
			data[position]=(byte)(intValue>>40)  ; position++;
			data[position]=(byte)(intValue>>48)  ; position++;
			data[position]=(byte)(intValue>>56)  ; position++;
		}
		else
		{
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;
			data[position]=(byte)(0); position++;			
		}
		
	}	
	
	
	public String toHexString()
	{
	  // Two upper-case digits per written byte; Formatter treats a negative byte as unsigned, so
	  // 0xFF prints as "FF".
	  return toHexString(this.position);	
	}
	
	
	public String readAscii(final int position,final int length)
	{
		// Reads at an absolute index without moving or checking the cursor; only the array bounds
		// limit it.
		return readAsciiRaw(position,length);
	}
	
	public int readInt(final int endian,final int position)
	{
		return readIntEndian(endian,position);
	}
	
	public long readLong(final int endian,final int position)
	{
		return readLongEndian(endian,position);
	}
	
	/** get the unsigned byte value
	 * 
	 * @param idx
	 * @return the byte at idx as 0..255
	 */
	public int readUnsignedByte( final int idx )
	{
	    // The mask undoes sign extension: byte -1 reads as 255.
	    return data[idx]&0xFF;
	}

	// *********************************************************************************************

	/**
	 * Convert the first bytes to a hex string (2 digits per byte)
	 */
    private String toHexString(final int length)
    {
        return toHexString(0,length);
    }

	/**
	 * Convert a byte range to a hex string (2 digits per byte)
	 */
    private String toHexString(final int readPos,final int length)
    {
    	// The range must lie within capacity; for the public toHexString that means position may
    	// not exceed capacity.
    	if (readPos+length>capacity)
    		{
    		 	throw new IllegalArgumentException("transData: ERROR: position not valid! = "+(readPos+length)+" maxPos = "+capacity);
    		}
    	
        final StringBuilder sb = new StringBuilder();
        
        for (int i=readPos; i < readPos+length; i++)
        {
        	sb.append( String.format("%02X", data[i]) );
        }
        return sb.toString();
    }	

    /**
     * Read 8 bytes in the given byte order
     */
    private long readLongEndian(int endian,final int position)
    {
    	long value=0;
    	
    	if (endian==BIG_ENDIAN)
    	{
    		// Each byte is widened to long before shifting; as int shifts, distances of 32 or more
    		// would wrap modulo 32. Big-endian bytes 01 to 08 give 0x0102030405060708.
    		value = ((long)readUnsignedByte(position+0))<<56
    				|((long)readUnsignedByte(position+1))<<48
    				|((long)readUnsignedByte(position+2))<<40
    				|((long)readUnsignedByte(position+3)) <<32
    				
    				|((long)readUnsignedByte(position+4))<<24
    				|((long)readUnsignedByte(position+5))<<16
    				|((long)readUnsignedByte(position+6))<<8
    				|((long)readUnsignedByte(position+7)); 

    	}
    	else if (endian==LITTLE_ENDIAN)
    	{
    		value =  ((long)readUnsignedByte(position+7))<<56
    				|((long)readUnsignedByte(position+6))<<48
    				|((long)readUnsignedByte(position+5))<<40
    				|((long)readUnsignedByte(position+4))<<32
    				
    				|((long)readUnsignedByte(position+3))<<24
    				|((long)readUnsignedByte(position+2))<<16
    				|((long)readUnsignedByte(position+1))<<8
    				|((long)readUnsignedByte(position+0));
        	
    	}
		
    	return value;
    }
	
    /**
     * Read 4 bytes in the given byte order
     */
    private int readIntEndian(final int endian,final int position)
    {
    	int value=0;
    	
    	if (endian==BIG_ENDIAN)
    	{
    		// A top byte of 0x80 or more yields a negative int, e.g. FF FF FF FF reads as -1.
    		value = (readUnsignedByte(position+0))<<24
    				|(readUnsignedByte(position+1))<<16
    				|(readUnsignedByte(position+2))<<8
    				|(readUnsignedByte(position+3)); 

    	}
    	else if (endian==LITTLE_ENDIAN)
    	{
    		value = (readUnsignedByte(position+3))<<24
    				|(readUnsignedByte(position+2))<<16
    				|(readUnsignedByte(position+1))<<8
    				|(readUnsignedByte(position+0));
        	
    	}
		
    	return value;
    }
	
	

	
	/**
	 * Read bytes as ASCII characters
	 */
    private String readAsciiRaw(final int youPosition,final int length)
    {
    	final int k = youPosition; // Set actual position
    	
        final StringBuilder sb = new StringBuilder(length);
        for (int i=k; i < k+length; i++)
        {
            // Each byte becomes the char with code 0 to 255.
            sb.append((char)readUnsignedByte(i));
        }
        return sb.toString();
    }

	
	public  DataBuffer copy()
	{
		final DataBuffer buff = new DataBuffer(getCapacity());
		copyTo(buff);
		return buff;
	}	
	
	
	/**
	 * Copys the actual data to the destination
	 */
	public void copyTo(final DataBuffer destination)
	{
	
		if (destination.getCapacity()<getCapacity())
		{
			throw new ArrayIndexOutOfBoundsException("transData.cloneTo(): destination length is to small: sourceLen = "+getCapacity()+"\tDestLen = "+destination.getCapacity());
		}
		
        // The destination gets its own cloned array, so later writes to one buffer do not reach
        // the other, plus the same position; its capacity field is left as it was.
        destination.data = data.clone();
        destination.setPosition(getPosition()); // Set actual position

	
	}


	/**
	 * Override the java.lang.Object clone() method
	 */
	@Override
	public Object clone()
	{
	    // Returns a new DataBuffer with its own array via copy(), not Object's shallow clone.
	    return copy();
	}

	
}

/*
 * Produces hex text: an 8-byte big-endian CRC32 of the body, then the body itself, made of the int
 * 1 and three '#'-delimited strings.
 */
package com.zenbevex.library.core;

import java.util.zip.CRC32;

/**** Checksum - builds CRC-prefixed hex messages
 * 
**/
public class Checksum {

	
	
	
	  public static String buildSignedMessage(String registrationKey, String registrationCode, String sufix)
	    {
	        // create the message
		  
	        DataBuffer msg = new DataBuffer(120);
	        // Example: key "K", code "C", suffix "S" give 00000001 then "#K#C#S#", 11 bytes, so
	        // the result is 16 + 22 = 38 hex digits; strings totalling over 112 chars overflow
	        // this 120-byte buffer.
	        msg.appendInt(DataBuffer.BIG_ENDIAN, 1);
	      
	        // Add the pre fix here
	        msg.appendAscii( "#");
	        msg.appendAscii(registrationKey);
	        msg.appendAscii("#");
	        msg.appendAscii( registrationCode);
	        msg.appendAscii( "#");
	        msg.appendAscii(sufix);
	        msg.appendAscii("#");


	        DataBuffer tagetMsg = new DataBuffer(128);
			tagetMsg.appendLong(DataBuffer.BIG_ENDIAN, computeCrc(msg));
	        tagetMsg.appendData(msg);
	        return tagetMsg.toHexString();
	    }
	  
	  
	  private static long computeCrc( DataBuffer msg)
	    {
	        CRC32 crc = new CRC32();
	        crc.reset();

	        crc.update(msg.data, 0, msg.getPosition());  // with length
	        return crc.getValue();
	    }	  
}

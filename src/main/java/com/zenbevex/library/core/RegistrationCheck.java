package com.zenbevex.library.core;

import java.util.Date;
import java.util.zip.CRC32;

/**
 * Class needed to create the request and parse the return string
 * for the registration check (msgId=52)
 **/
public class RegistrationCheck {
	
    private final DataBuffer buffer;
    private final AppInfo appInfo;

    private Boolean result=null;
    private int status=99;
    long lastCheck=0;

    public RegistrationCheck( final AppInfo appInfo )
    {
        this.buffer = new DataBuffer(200);
    	this.appInfo=appInfo;
    }
      
    
    /**
     * true only after a successfully parsed response
     */
    public boolean isValid()
    {
    	return (result==null)?false:result;
    }

    
	// Assemble a string
    public String buildRequest()
	{
		final int msgId=52;
		int revision=1;
		long crc;
		final long timeStamp=new Date().getTime();  // 8 Byte
		final long seed=computeSeed();  // 8 Byte
		final DataBuffer msg=buildMessage(msgId,revision,timeStamp,seed,paddedPath(),paddedHost());

		crc =computeCrc(msg);

		final DataBuffer tagetMsg = new DataBuffer(100);
		tagetMsg.appendLong(DataBuffer.BIG_ENDIAN,crc);
		tagetMsg.appendData(msg);
		
		return tagetMsg.toHexString();		
	}
	
	
	
	
	private long computeSeed()
	{
		return appInfo.getThreads() * appInfo.getMaxRuns() * appInfo .getRetries() * 11 ;
	}

	
	/**
	 * crc internal call...
	 * @param msg
	 * @return the CRC32 of the written bytes
	 */
	private long computeCrc( final DataBuffer msg)
    {
        final CRC32 crc = new CRC32();
        crc.reset();
        
        crc.update(msg.data, 0, msg.getPosition());  // with length
        return crc.getValue();
    }

	
	/**
	 * Builds a message
	 * 
	 * @param msgId
	 * @param revision
	 * @param timeStamp
	 * @param seed
	 * @param path
	 * @param host
	 * @return the message buffer
	 */
	private DataBuffer buildMessage( final int msgId,final int revision,final long timeStamp, final long seed, final String path,final String host)
	{
        final DataBuffer msg=new DataBuffer(msgId);

        msg.appendInt(DataBuffer.BIG_ENDIAN, msgId);  //4
        msg.appendInt(DataBuffer.BIG_ENDIAN, revision);  //4

		msg.appendLong(DataBuffer.BIG_ENDIAN, timeStamp);  //8
		msg.appendLong(DataBuffer.BIG_ENDIAN,appInfo.getThreads() * appInfo.getMaxRuns() * appInfo .getRetries() * 11); //8
 
	    msg.appendAscii(paddedPath());  // 10 ascii
	    msg.appendAscii(paddedHost());  // 10 ascii       		        
		
		return msg;
	}

	/**
	 * Provides a padded path string, exactly 10 chars long
	 * @return the padded path
	 */
	private String paddedPath()
	{
		return padString(10,appInfo.getPath());
	}
       
	private String paddedHost()
	{
		return padString(10,appInfo.getHost());
	}	
	
	/** Provides a padded string for a target length
	 * 
	 * @param target
	 * @return the padded or cut string
	 */
	private String padString( final int target ,final String src)
	{
		final StringBuffer b=new StringBuffer();
		if (src==null)
		{
			while (b.length()<target ) b.append(" ");
			return b.toString(); 
		}
		
		
		if (src.length()<target )
		{
			b.append(src);
			while (b.length()<target ) b.append(" ");
			return b.toString(); 
		}
		else
		{
			return src.substring(0, target);
		}

	}

	/** Parsing of the response...
	 * 
	 * @param src
	 */
	public void parseResponse( final String src)
	{
		result=false;

		if (src==null)
		{
			status=1;
			return;
		}
						
        buffer.reset();
        buffer.appendHex(src);
        						
		long checkCrc;
		int dataLen;
		int msgId;

		checkCrc=buffer.readLong(DataBuffer.BIG_ENDIAN,0);
		dataLen=buffer.readInt(DataBuffer.BIG_ENDIAN,8);
			
			
		if (dataLen!=buffer.getPosition())
		{
			status=3;  // invalid length
			return;
		}
				
		msgId=buffer.readInt(DataBuffer.BIG_ENDIAN,12);
			

		lastCheck=buffer.readLong(DataBuffer.BIG_ENDIAN,16);
		final long seed=buffer.readLong(DataBuffer.BIG_ENDIAN,24);

		
	    String path=buffer.readAscii(32,10);  // 10 chars only             
	    String host=buffer.readAscii(32+10,10);  // 10 chars only
				
	   // Check the payload crc
			
	    final DataBuffer checkMsg=buildMessage(dataLen,msgId,lastCheck,seed,path,host);
		final long clientCheckCrc=computeCrc(checkMsg);
		
		
		if (clientCheckCrc!=checkCrc)
		{
			status=2;  // crc mismatch
			return;
		}
		
		if (seed!=computeSeed())
		{
			status=6;  // seed mismatch
			return;
		}
		
		
		if (path.equals(paddedPath())==false)
		{
			status=5;  // path or host mismatch
			return;
		}		
		
		if (host.equals(paddedHost())==false)
		{
			status=5;  // path or host mismatch
			return;
		}

		status=0;  //ok!
		result=true;
	}

	
		
	
}

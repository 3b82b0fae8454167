package com.zenbevex.library.schedule;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.core.XmlHelper;

/** Reads and writes the version info block in the XML
 * 
 *
 */
public class VersionXml extends XmlHelper
{
	// tags
	private static String versionsTag="versions";
	private int major=0; // major changes, incompatible format
	private int minor=0; // minor changes - just loads what it can
	private String appName="";
	private int appCode=0;
	
	public VersionXml( File tempDir )
	{
		super(tempDir);
	}
	
	

	public int getMajor() {
		return major;
	}



	public int getMinor() {
		return minor;
	}



	public void readFrom(Document doc)
	{		
		// Set major and minor to 0
		major=0;
		minor=0;
		
		try
		{
				
		   // Get the versions element
		   Element nodeVersions = findFirstElement(doc, versionsTag);
	
		   // Get major minor from xml
		   Element nodeMajorMinor = findChild(nodeVersions,"xml" );
		   major=getIntValue(nodeMajorMinor,"major",major); // use old for default value
		   minor=getIntValue(nodeMajorMinor,"minor",minor); 

		   // Read the app element
		   Element nodeApp = findChild(nodeVersions,"application");
		   appName=getTextValue(nodeApp,"name",appName); // use old value as default...
		   appCode=getIntValue(nodeApp,"code",appCode);
		}
		catch (NullPointerException npe)
		{
			System.out.println("NullPointerException found !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			npe.printStackTrace();
		}

	}

	public void writeTo( Document doc, Element rootElement, AppInfo appInfo )
	{
		// save version info
		Element nodeMajorMinor = doc.createElement("xml");

	   // write the major minor to xml
		nodeMajorMinor.appendChild(createTextElement(doc, "major", "1"));				
		nodeMajorMinor.appendChild(createTextElement(doc, "minor", "0"));
		
		// write the app data
		Element nodeApp = doc.createElement("application");
		nodeApp.appendChild(createTextElement(doc, "name"    ,appInfo.getAppName()));				
		nodeApp.appendChild(createTextElement(doc, "code"    ,""+appInfo.getAppCode()));
		
		// Wrap versions		
		Element nodeVersions = doc.createElement(versionsTag);
		nodeVersions.appendChild(nodeApp);				
		nodeVersions.appendChild(nodeMajorMinor);
		
		rootElement.appendChild(nodeVersions);

	}
	
	
}

/*
 * Reads and writes the versions block of the settings XML. readVersions extracts the XML format's
 * major and minor numbers and the application name and code. writeVersions appends a versions
 * element holding the application details and a fixed 1.4 format version.
 * PresetManager.loadFromXml branches on these major and minor numbers.
 */
package com.zenbevex.library.manager;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.core.XmlHelper;

public class XmlVersionInfo extends XmlHelper
{

	private static String VERSIONS_TAG = "versions";

	private int majorVersion = 0;
	private int minorVersion = 0;
	private String appName = "";
	private int appCode = 0;

	public XmlVersionInfo(File filesDir)
	{
		super(filesDir);
	}

	public int getMajorVersion()
	{
		return this.majorVersion;
	}

	public int getMinorVersion()
	{
		return this.minorVersion;
	}

	public void readVersions(Document doc) 
	{
		// These are reset first, so a document whose versions block cannot be read reports 0.0,
		// which loadFromXml rejects as a wrong major version; appName and appCode keep their
		// earlier values.
		this.majorVersion = 0;
		this.minorVersion = 0;

		try {
			Element versions = findFirstElement(doc, VERSIONS_TAG);
			Element xml = findChild(versions, "xml" );

			majorVersion = getIntValue(xml, "major", majorVersion);
			minorVersion = getIntValue(xml, "minor", minorVersion);
			
			Element app = findChild( versions, "application");
			appName = getTextValue( app, "name", appName );
			appCode = getIntValue( app, "code", appCode);
		} catch (NullPointerException e) {
			System.out.println("NullPointerException found !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			e.printStackTrace();
		}
	}

	public void writeVersions(Document doc, Element rootElement, AppInfo appInfo)
	{

		Element version = doc.createElement("xml");
		version.appendChild( createTextElement(doc, "major", "1") );
		// Writing 1.4 means a later read takes the minor-2-or-newer preset parser.
		version.appendChild( createTextElement(doc, "minor", "4") );

		Element appInfoElement = doc.createElement("application");
		appInfoElement.appendChild( createTextElement(doc, "name", appInfo.getAppName()));
		appInfoElement.appendChild( createTextElement(doc, "code", appInfo.getAppCode() + ""));
		
		
		Element versions = doc.createElement(VERSIONS_TAG);
		versions.appendChild( appInfoElement );
		versions.appendChild( version );
		rootElement.appendChild(versions);
	}

}

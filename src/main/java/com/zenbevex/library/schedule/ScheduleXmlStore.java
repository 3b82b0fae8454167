/*
 * Loads and saves the scheduled-start list as an XML file, by default scheduled_start.xml in the
 * settings' internal directory. Reading parses the file into a DOM, lets the version helper read
 * the format's major and minor numbers, and passes those with the document to the schedule list.
 * Writing builds a new document under a timer root, adds the version and then the schedule list,
 * and writes it out as indented UTF-8. The public methods report parse and XML-writing failures as
 * a false result with printed output.
 */
package com.zenbevex.library.schedule;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.manager.SettingsBase;

public class ScheduleXmlStore {
	SettingsBase application=null;
    private final AppInfo appInfo;
    private final VersionXml versionXml;
    private final ScheduleListXml scheduleStore;

	
	public ScheduleXmlStore( AppInfo app,SettingsBase application,ScheduleManager manager)
	{
	  	this.appInfo=app;
		this.application=application;
	  	
	  	// Both helpers are built once from the files directory and used by every later load and
	  	// save; the version helper keeps what it last read for parseFile to pass on.
	  	versionXml=new VersionXml(application.getFilesDir());
	  	scheduleStore=new ScheduleListXml(application.getFilesDir(),manager);
	}
	
	public void loadDefault()
	{
		File file=new File(application.getInternalDir(),"scheduled_start.xml");
		loadFile(file);
	}
	
	
	/**
	 * A missing path or a directory fails isFile, so nothing is parsed and false is returned;
	 * otherwise the result is parseFile's.
	 */
	public boolean loadFile(File file)
	{
		boolean result=false;
		
		if (file.isFile())
		{
			result=parseFile(file);
		}
    	
	  return result;	
	}
	
	public void saveDefault(boolean finalSave)
	{    		
		File file=new File(application.getInternalDir(),"scheduled_start.xml");
	    saveFile(file,finalSave);
	}

	
	/**
	 * With finalSave false, writeFile writes nothing and returns false, so the failure line is
	 * printed in that case too.
	 */
	public boolean saveFile(File file,boolean finalSave)
	{
	   boolean result=writeFile(file,finalSave);

	   if (result==false)
		{
			System.out.println("[XML] Save to XML FAILED!  "+file);
		}

	   return result;	
		
	}

	//------------------------------------------------------------------------------
	// private methods
	//------------------------------------------------------------------------------
	
	private boolean parseFile(File file)
		{
			// Any exception here or in the reads below, such as malformed XML, lands in the catch,
			// prints a stack trace and gives false.
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				try {
					// refuse DOCTYPE declarations so no external entities are resolved
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException pce) {
					// When the parser does not support the DOCTYPE feature and setting it throws,
					// entity references are left unexpanded instead.
					dbf.setExpandEntityReferences(false);
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(file);
				// The version must be read before the schedule list, because loadScheduleList
				// takes the major and minor numbers that readFrom stores.
				doc.getDocumentElement().normalize(); // Create a normalized Document tree structure.

			   // read version
			   versionXml.readFrom(doc);
				
			   // read the schedule store
			   scheduleStore.loadScheduleList(versionXml.getMajor(),versionXml.getMinor(),doc);			
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}				
			return false;
		}

	private boolean writeFile( File docF, boolean finalSave)	
	{
		boolean result=false;
		// A non-final save returns false at once and leaves any existing file as it is.
		if (finalSave==false) return result;
		try {

			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();
			// The root element is named timer; the version and then the schedule list are appended
			// to it in that order.
			Element rootElement = doc.createElement("timer");
			doc.appendChild(rootElement);

			// Write version
			versionXml.writeTo(doc,rootElement,appInfo);

			// Write scheduled list to xml
			scheduleStore.saveScheduleList(doc,rootElement);
			
			// write the content into xml file
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"no");
			
			transformer.setOutputProperty(OutputKeys.METHOD,"xml");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// This Apache-specific property gives four spaces per indent level in transformers
			// that recognise it.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
									      
			DOMSource source = new DOMSource(doc);
			StreamResult streamResult = new StreamResult(docF);
			// Transforming into a StreamResult on the File writes the whole document to docF,
			// replacing its previous content.
			transformer.transform(source, streamResult);
			result=true;
		} catch (ParserConfigurationException pce) {
			System.out.println("[XML] XML error: "+pce.getLocalizedMessage());
		} catch (TransformerException tfe) {
			System.out.println("[XML] XML error: "+tfe.getMessageAndLocation());
		}
		
		return result;
	}

	

	
}

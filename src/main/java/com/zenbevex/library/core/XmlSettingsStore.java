/*
 * Keeps a RegistrationCheck's state in a small XML file. save writes the string from buildRequest
 * as the text of a data element under the root, and load reads that text back and hands it to
 * parseResponse. When the file is absent, load calls parseResponse with null, so the check must
 * accept null as nothing stored. Load errors are printed and swallowed, while save reports success
 * through its return value.
 */
package com.zenbevex.library.core;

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

public class XmlSettingsStore extends XmlHelper {

    /**
     * Used both to write the root and to find it. A file with another root makes load pass an
     * empty string to parseResponse.
     */
    private static String KEY_ROOT = "unlocker";

    private final File xmlFile;
    private final RegistrationCheck store;

    public XmlSettingsStore(File baseDir, File file, RegistrationCheck store) {
        super(baseDir);
        xmlFile = file;
        this.store = store;

        // Only one missing folder level is made: mkdir fails when the grandparent is also missing,
        // and the constructor then returns early.
        if (file != null) {
            final File parentDir = new File(file.getParent());
            System.out.println("Parent dir:" + parentDir.getAbsolutePath());
            if (!parentDir.exists() && !parentDir.mkdir()) {
                System.out.println("Failed to create directory: " + parentDir);
                return;
            }
        } else {
            System.out.println("Failed to create directory: " + file + " = null !");
        }

        // A folder at the file's path is deleted so the transformer can write a file there;
        // File.delete removes only an empty folder.
        if (file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * Rebuilds the whole document from the store on each call and overwrites the file.
     */
    public boolean save() {
        boolean success = false;
        try {
            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            final Document doc = documentBuilder.newDocument();

            final Element root = doc.createElement(KEY_ROOT);
            doc.appendChild(root);
            writeData(doc, root);

            final TransformerFactory transformerFactory = TransformerFactory.newInstance();
            final Transformer transformer = transformerFactory.newTransformer();

            // Output is indented, with four spaces per level where the transformer supports the
            // extra indent-amount property.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

            final DOMSource source = new DOMSource(doc);
            final StreamResult result = new StreamResult(xmlFile);
            transformer.transform(source, result);
            // Set only after transform returns, so any caught failure leaves the result false.
            success = true;
        } catch (ParserConfigurationException e) {
            System.out.println("[XML] XML error: " + e.getLocalizedMessage());
        } catch (TransformerException e) {
            System.out.println("[XML] XML error: " + e.getMessageAndLocation());
        }
        return success;
    }

    /**
     * A missing file still reaches the store as parseResponse(null). A file that is present but
     * fails to parse leaves the store untouched, because the exception is caught before applyData
     * runs.
     */
    public void load() {
        if(xmlFile.isFile()){
            try {
                final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                final Document document = documentBuilder.parse(xmlFile);
                // normalize merges adjacent text nodes so the data text comes back as one string.
                document.getDocumentElement().normalize();
                final Element root = findFirstElement(document, KEY_ROOT);
                applyData(document, root);
              } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else store.parseResponse(null);
    }

    private void applyData(final Document doc, final Element root) {
        try {
            // A missing data element or root gives "", not null, so the store sees null only when
            // the file itself is absent.
            final String s = getTextValue(root, "data", "");
            store.parseResponse(s);
        }
        catch(NullPointerException e){
            System.out.println("NullPointerException found !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            e.printStackTrace();
        }
    }

    private void writeData(final Document doc, final Element root) {
        // Concatenation turns a null from buildRequest into the text "null", which a later load
        // passes back to parseResponse.
        root.appendChild(createTextElement(doc, "data", store.buildRequest() + ""));
    }
}

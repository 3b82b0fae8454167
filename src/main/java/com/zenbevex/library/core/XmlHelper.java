/*
 * Helpers for DOM-based XML settings. Values are written as one text element per key and read back
 * as the text of the first descendant with a given tag, or from an attribute. They are then parsed
 * to long, int or boolean, with a fallback value. Subclasses such as XmlSettingsStore build on
 * these and on the BaseDirectory made from the base folder.
 */
package com.zenbevex.library.core;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.zenbevex.library.manager.BaseDirectory;

public class XmlHelper {

    protected final BaseDirectory fileHandle;

    public XmlHelper(File baseDir) {
        fileHandle = new BaseDirectory(baseDir);
    }

    protected Element createTextElement(final Document doc, final String nodeName, final String value) {
        final Element elementHandle = doc.createElement(nodeName);
        elementHandle.appendChild(doc.createTextNode(value));
        return elementHandle;
    }

    /**
     * nullResult is used only when parent is null. A missing child yields "0", so 0 is returned,
     * and non-numeric text throws NumberFormatException.
     */
    protected long getLongValue(final Element parent, final String nodeKey, final long nullResult) {
        long result = nullResult;
        if (parent != null) {
            result = Long.parseLong(getTextValue(parent, nodeKey, "0"));
        }
        return result;
    }

    /**
     * Same rule as getLongValue: a null parent returns nullResult, while a missing tag returns 0.
     */
    protected int getIntValue(final Element parent, final String nodeKey, final int nullResult) {
        int result = nullResult;
        if (parent != null) {
            result = Integer.parseInt(getTextValue(parent, nodeKey, "0"));
        }
        return result;
    }

    /**
     * nullResult is returned both for a null parent and for a missing tag; otherwise the element's
     * full text content is returned.
     */
    protected String getTextValue(final Element parent, final String nodeKey, final String nullResult) {
        String value = nullResult;
        if (parent != null) {
            final Element element = findChild(parent, nodeKey);
            if (element != null) {
                value = element.getTextContent();
            }
        }
        return value;
    }

    /**
     * Searches all descendants, not just direct children, and takes the first match in document
     * order. With no match, item(0) gives null, so null is returned.
     */
    protected Element findChild(Element parent, String key) {
        Element result = parent;
        if (parent != null) {
            final NodeList nodes = parent.getElementsByTagName(key);
            if (nodes != null) {
                result = (Element) nodes.item(0);
            }
        }
        return result;
    }

    /**
     * Returns null when the document has no such tag.
     */
    protected Element findFirstElement(Document doc, String key){
        final NodeList firstNode = doc.getElementsByTagName(key);
        return (Element) firstNode.item(0);
    }

    /**
     * Reads the node's own text. Empty text keeps nullResult, "42" gives 42, and text with spaces
     * or other non-digits throws.
     */
    protected int getIntContent(final Node parent, final int nullResult) {
        int result = nullResult;
        if (parent != null) {
            final String value = parent.getTextContent();
            if (!value.isEmpty()) {
                result = Integer.parseInt(value);
            }
        }
        return result;
    }

    /**
     * DOM getAttribute returns an empty string for a missing attribute, so a missing or empty
     * attribute yields nullResult.
     */
    protected int getIntAttribute(final Element parent, final String nodeKey, final int nullResult) {
        int result = nullResult;
        if (parent != null) {
            final String value = getAttributeValue(parent, nodeKey);
            if (!value.isEmpty()) {
                result = Integer.parseInt(value);
            }
        }
        return result;
    }

    /**
     * Any non-empty value other than "true" in any letter case gives false; for example, "yes"
     * becomes false.
     */
    protected boolean getBooleanAttribute(final Element parent, final String nodeKey, final boolean nullResult) {
        boolean result = nullResult;
        if (parent != null) {
            final String value = getAttributeValue(parent, nodeKey);
            if (!value.isEmpty()) {
                result = Boolean.parseBoolean(value);
            }
        }
        return result;
    }

    /**
     * Returns an empty string when parent is null, which callers treat like a missing attribute.
     */
    protected String getAttributeValue(final Element parent, final String nodeKey) {
        String result = "";
        if (parent != null) {
            result = parent.getAttribute(nodeKey);
        }
        return result;
    }
}

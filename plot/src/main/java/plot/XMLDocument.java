package plot;

import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFileChooser;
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
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import org.xml.sax.SAXException;

/**
 * An XML document held as a tree of XMLElements under one root, read and written through the
 * JDK's DOM parser and Transformer.
 */
class XMLDocument
{
    /**
     * One element: a name, attributes, child elements and its own text.
     */
    public static class XMLElement
    {
        public String name;
        private final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        private final ArrayList<XMLElement> elements = new ArrayList<>();
        private String text = "";

        public XMLElement(String name)
        {
            this.name = name;
        }

        /**
         * Adds a new child element with the given name and returns it.
         */
        public XMLElement addElement(String name)
        {
            return addElement(new XMLElement(name));
        }

        public XMLElement addElement(XMLElement element)
        {
            elements.add(element);
            return element;
        }

        public void addAttribute(String key, String value)
        {
            attributes.put(key, value);
        }

        public void addAttribute(String key, int value)
        {
            attributes.put(key, String.valueOf(value));
        }

        public void addAttribute(String key, boolean value)
        {
            attributes.put(key, String.valueOf(value));
        }

        public boolean hasAttribute(String key)
        {
            return attributes.containsKey(key);
        }

        /**
         * Returns the attribute's value, or null when it is absent.
         */
        public String getAttribute(String key)
        {
            return attributes.get(key);
        }

        public String getAttribute(String key, String defaultValue)
        {
            return attributes.getOrDefault(key, defaultValue);
        }

        public int getAttribute(String key, int defaultValue)
        {
            String value = attributes.get(key);
            return value == null ? defaultValue : Integer.parseInt(value);
        }

        public boolean getAttribute(String key, boolean defaultValue)
        {
            String value = attributes.get(key);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        }

        /**
         * Returns the first child whose name matches, ignoring case, or null.
         */
        public XMLElement getElement(String name)
        {
            for(XMLElement e : elements)
            {
                if(e.name.equalsIgnoreCase(name))
                {
                    return e;
                }
            }
            return null;
        }

        /**
         * Returns every child whose name matches, ignoring case; empty when there is none.
         */
        public ArrayList<XMLElement> getElements(String name)
        {
            ArrayList<XMLElement> found = new ArrayList<>();
            for(XMLElement e : elements)
            {
                if(e.name.equalsIgnoreCase(name))
                {
                    found.add(e);
                }
            }
            return found;
        }

        /**
         * Returns this element's own text, not that of its children, trimmed; "" when it has none.
         */
        public String getText()
        {
            return text.trim();
        }

        public void setText(String text)
        {
            this.text = text == null ? "" : text;
        }

        private Element toDom(Document dom)
        {
            Element e = dom.createElement(name);
            for(Map.Entry<String, String> a : attributes.entrySet())
            {
                e.setAttribute(a.getKey(), a.getValue());
            }
            if(text.length() > 0)
            {
                e.appendChild(dom.createTextNode(text));
            }
            for(XMLElement child : elements)
            {
                e.appendChild(child.toDom(dom));
            }
            return e;
        }

        private static XMLElement fromDom(Element e)
        {
            XMLElement x = new XMLElement(e.getTagName());
            NamedNodeMap attrs = e.getAttributes();
            for(int i = 0; i < attrs.getLength(); i++)
            {
                x.attributes.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
            }
            StringBuilder text = new StringBuilder();
            for(Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            {
                if(n.getNodeType() == Node.ELEMENT_NODE)
                {
                    x.elements.add(fromDom((Element) n));
                }
                else if(n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
                {
                    text.append(n.getNodeValue());
                }
            }
            x.text = text.toString();
            return x;
        }
    }

    private XMLElement root;

    /**
     * Creates the root element with the given name and returns it.
     */
    public XMLElement addElement(String name)
    {
        root = new XMLElement(name);
        return root;
    }

    public XMLElement getRoot()
    {
        return root;
    }

    /**
     * Reads an XML file; a file that does not parse gives an IOException.
     */
    public static XMLDocument load(File file) throws IOException
    {
        try
        {
            Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            XMLDocument doc = new XMLDocument();
            doc.root = XMLElement.fromDom(dom.getDocumentElement());
            return doc;
        }
        catch(ParserConfigurationException | SAXException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * Writes the document to the file as indented UTF-8; returns false when the write fails.
     */
    public boolean write(File file)
    {
        try(OutputStream out = new FileOutputStream(file))
        {
            Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            dom.appendChild(root.toDom(dom));
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            t.transform(new DOMSource(dom), new StreamResult(out));
            return true;
        }
        catch(IOException | ParserConfigurationException | TransformerException e)
        {
            return false;
        }
    }

    /**
     * Asks where to save with a file chooser, then writes there. Returns false when the user
     * cancels or the write fails.
     */
    public boolean write()
    {
        JFileChooser chooser = new JFileChooser();
        if(chooser.showSaveDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow())
            != JFileChooser.APPROVE_OPTION)
        {
            return false;
        }
        return write(chooser.getSelectedFile());
    }
}

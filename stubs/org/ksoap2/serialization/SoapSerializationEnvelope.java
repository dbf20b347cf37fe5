// Stand-in for the ksoap2 library's SoapSerializationEnvelope (not served by any registry here):
// own code, only what the app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Writes bodyOut (a SoapObject) as the request XML and reads a reply into bodyIn: the first element
 * of the reply's Body becomes a SoapObject; an element with child elements becomes a nested
 * SoapObject, a leaf its text as a String (an empty leaf directly under the body element is an
 * empty SoapObject, the way an empty result comes back).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    // .NET style: the method element declares its namespace as the default one, so the parameter
    // elements are in it too.
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(envelopeNamespace()).append("\"><v:Header />");
        xml.append("<v:Body>");
        String tag = dotNet ? request.name : "n0:" + request.name;
        xml.append("<").append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo info : request.properties) {
            xml.append("<").append(info.name).append(">");
            xml.append(escape(String.valueOf(info.value)));
            xml.append("</").append(info.name).append(">");
        }
        xml.append("</").append(tag).append("></v:Body></v:Envelope>");
        return xml.toString();
    }

    public void parseBody(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(in);
        Element body = firstChild(firstChild(doc.getDocumentElement(), "Body"), null);
        bodyIn = toSoapObject(body, true);
    }

    public static SoapObject toSoapObject(Element element, boolean top) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element child = (Element) n;
                boolean leaf = firstChild(child, null) == null;
                if (leaf && !(top && child.getTextContent().isEmpty())) {
                    object.addProperty(child.getLocalName(), child.getTextContent());
                } else {
                    object.addProperty(child.getLocalName(), toSoapObject(child, false));
                }
            }
        }
        return object;
    }

    // The first child element, with the given local name when one is given.
    public static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

/*
 * Stand-in for the ksoap2 library's SoapSerializationEnvelope (org.ksoap2.serialization), which no
 * registry serves; written for this project from its caller, cn.melvono.jycorp.conn.NetUtil
 * (new SoapSerializationEnvelope(VER10), bodyOut / setOutputSoapObject, dotNet = true, bodyIn).
 * Writes the request SoapObject as the Body's element: the method element in its namespace, one child
 * element per property in order, a String value as text typed i:type="d:string", a null value as an
 * empty element with i:null="true". With dotNet the namespace is the method element's default one, so
 * the children are in it too (what a .NET-style service reads); without, the method element is
 * prefixed n0 and the children have no namespace. A reply's first Body element becomes bodyIn, a
 * SoapObject with its child elements as properties (see SoapObject); a SOAP Fault instead makes the
 * call fail with an IOException carrying the faultstring.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Children in the method's namespace, declared as the default one (.NET style). */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    protected void writeBody(XmlSerializer xw) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        String ns = request.getNamespace();
        xw.setPrefix(dotNet ? "" : "n0", ns);
        // ksoap2 by default also writes id="o0" and c:root="1" on this element; this stub writes
        // neither.
        xw.startTag(ns, request.getName());
        String childNs = dotNet ? ns : "";
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            xw.startTag(childNs, name);
            if (value == null) {
                xw.attribute(XSI, "null", "true");
            } else {
                if (value instanceof String) {
                    xw.attribute(XSI, "type", "d:string");
                }
                xw.text(value.toString());
            }
            xw.endTag(childNs, name);
        }
        xw.endTag(ns, request.getName());
    }

    @Override
    protected void parseBody(XmlPullParser xp) throws IOException, XmlPullParserException {
        boolean fault = ENV.equals(xp.getNamespace()) && "Fault".equals(xp.getName());
        SoapObject body = (SoapObject) readElement(xp, true);
        if (fault) {
            String message = "SOAP fault";
            for (int i = 0; i < body.getPropertyCount(); i++) {
                if ("faultstring".equals(body.getPropertyName(i))) {
                    message = "SOAP fault: " + body.getPropertyAsString(i);
                }
            }
            // ksoap2 throws nothing here: it puts a SoapFault into bodyIn.
            throw new IOException(message);
        }
        bodyIn = body;
    }

    /**
     * The element the parser is on, up to its end tag: null when marked nil, a SoapObject when it has
     * child elements (or always, with asObject), else its text; an empty element is an empty
     * SoapObject, unless typed as a string (xsi:type="xsd:string"): then it is "".
     */
    private Object readElement(XmlPullParser xp, boolean asObject) throws IOException, XmlPullParserException {
        String ns = xp.getNamespace();
        String name = xp.getName();
        boolean nil = false;
        boolean string = false;
        for (int i = 0; i < xp.getAttributeCount(); i++) {
            String attribute = xp.getAttributeName(i);
            if (("nil".equals(attribute) || "null".equals(attribute)) && "true".equals(xp.getAttributeValue(i))) {
                nil = true;
            }
            string |= "type".equals(attribute) && xp.getAttributeValue(i).endsWith(":string");
        }
        SoapObject complex = null;
        StringBuilder text = new StringBuilder();
        while (xp.next() != XmlPullParser.END_TAG) {
            if (xp.getEventType() == XmlPullParser.START_TAG) {
                if (complex == null) {
                    complex = new SoapObject(ns, name);
                }
                complex.addProperty(xp.getName(), readElement(xp, false));
            } else if (xp.getEventType() == XmlPullParser.TEXT) {
                text.append(xp.getText());
            } else if (xp.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of the reply", xp, null);
            }
        }
        if (nil && !asObject) {
            return null;
        }
        if (complex != null || asObject || text.length() == 0 && !string) {
            return complex != null ? complex : new SoapObject(ns, name);
        }
        // A String here; ksoap2 gives a SoapPrimitive, whose toString is this text.
        return text.toString();
    }
}

/*
 * Stand-in for the ksoap2 library's SoapEnvelope (org.ksoap2), which no registry serves; written for this
 * project from its caller, cn.melvono.jycorp.conn.NetUtil.getStringFromService (VER10, bodyIn/bodyOut).
 * A SOAP 1.1 envelope: write() puts out Envelope, an empty Header and the Body, whose content the
 * subclass writes; parse() reads a reply's Envelope and Body and hands the Body's first element to
 * the subclass. HttpTransportSE calls both and describes the exact XML.
 */
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public abstract class SoapEnvelope {

    /** SOAP 1.1 with the 1999 XML Schema namespaces for the type attributes. */
    public static final int VER10 = 100;

    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    protected static final String XSD = "http://www.w3.org/1999/XMLSchema";
    protected static final String XSI = "http://www.w3.org/1999/XMLSchema-instance";

    /** The reply's Body content after a call; set by parse(). */
    public Object bodyIn;
    /** The request's Body content. */
    public Object bodyOut;

    protected final int version;

    /**
     * The version is kept, not used: the 1999 namespaces always apply, where ksoap2 switches them
     * for VER11 and VER12.
     */
    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The whole request envelope, for the transport. */
    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("i", XSI);
        xw.setPrefix("d", XSD);
        xw.setPrefix("c", ENC);
        xw.setPrefix("v", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Header");
        xw.endTag(ENV, "Header");
        xw.startTag(ENV, "Body");
        writeBody(xw);
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    /** Reads a reply envelope (namespace-aware parser at the document's start) into bodyIn. */
    public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
        xp.nextTag();
        xp.require(XmlPullParser.START_TAG, ENV, "Envelope");
        xp.nextTag();
        if (xp.getEventType() == XmlPullParser.START_TAG && "Header".equals(xp.getName())) {
            // Dropped here; ksoap2 keeps the Header's elements in headerIn.
            skip(xp);
            xp.nextTag();
        }
        xp.require(XmlPullParser.START_TAG, ENV, "Body");
        xp.nextTag();
        xp.require(XmlPullParser.START_TAG, null, null);
        parseBody(xp);
    }

    /** Writes the Body's content. */
    protected abstract void writeBody(XmlSerializer xw) throws IOException;

    /** Reads the Body's first element (parser on its start tag) into bodyIn. */
    protected abstract void parseBody(XmlPullParser xp) throws IOException, XmlPullParserException;

    private static void skip(XmlPullParser xp) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = xp.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}

/*
 * Stand-in for the ksoap2 library's HttpTransportSE (org.ksoap2.transport), which no registry serves;
 * written for this project from its caller, cn.melvono.jycorp.conn.NetUtil.getStringFromService:
 * new HttpTransportSE(url, timeoutMs), debug = true, call(soapAction, envelope), then
 * ((SoapObject) envelope.bodyIn).getPropertyAsString(0). Real SOAP 1.1 over HttpURLConnection.
 *
 * The request (what a server stand-in reads), e.g. for NetUtil's call of method M with the
 * parameters a = "x" and b = null:
 *
 *   POST <url>                      (NetUtil: http://<host>:9830/jyCorpInterface/service/JyInterface)
 *   Content-Type: text/xml;charset=utf-8
 *   SOAPAction: http://ws.example   (the soapAction given, as is, no quotes)
 *   body, UTF-8, on one line:
 *   <?xml version='1.0' encoding='UTF-8' ?>
 *   <v:Envelope xmlns:i="http://www.w3.org/1999/XMLSchema-instance" xmlns:d="http://www.w3.org/1999/XMLSchema"
 *       xmlns:c="http://schemas.xmlsoap.org/soap/encoding/" xmlns:v="http://schemas.xmlsoap.org/soap/envelope/">
 *     <v:Header />
 *     <v:Body>
 *       <M xmlns="http://ws.example">
 *         <a i:type="d:string">x</a>
 *         <b i:null="true" />
 *       </M>
 *     </v:Body>
 *   </v:Envelope>
 *
 * The method is the local name of the Body's element; its child elements are the parameters in the
 * order the caller put them, each a string (XML-escaped text) or null (i:null="true", no text).
 *
 * The reply the caller can read: HTTP 200, a SOAP 1.1 envelope (namespace
 * http://schemas.xmlsoap.org/soap/envelope/, any prefix; a Header is skipped) whose Body's first
 * element (any name and namespace, e.g. <ns:MResponse xmlns:ns="http://ws.example">) has as its first
 * child element (any name, e.g. <return>) the reply text, XML-escaped or in CDATA:
 *
 *   <?xml version="1.0" encoding="UTF-8"?>
 *   <soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/"><soap:Body>
 *     <ns:MResponse xmlns:ns="http://ws.example"><return>[{"id":1}]</return></ns:MResponse>
 *   </soap:Body></soap:Envelope>
 *
 * getPropertyAsString(0) is then that text. An empty <return/> reads "anyType{}", a child with
 * elements of its own reads "anyType{...}", and a response element with no child makes
 * getPropertyAsString(0) throw. A Body holding a soap:Fault (HTTP 500 or 200) makes call() throw an
 * IOException with the faultstring; any other status than 200/500 throws an IOException too. The
 * encoding is taken from the XML declaration (UTF-8 when none).
 */
package org.ksoap2.transport;

import android.util.Log;
import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    private static final String TAG = "HttpTransportSE";

    /** Logs each request and reply envelope. */
    public boolean debug;

    private final String url;
    private final int timeout;

    /** @param timeout connect and read timeout, ms */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** Posts envelope's request to the URL and parses the reply into envelope.bodyIn. */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer xw = Xml.newSerializer();
        xw.setOutput(request, "UTF-8");
        xw.startDocument("UTF-8", null);
        envelope.write(xw);
        xw.endDocument();
        byte[] requestBytes = request.toByteArray();
        // ksoap2 keeps the envelopes in requestDump and responseDump when debug is set; this stub
        // only logs them.
        if (debug) {
            Log.d(TAG, "request: " + new String(requestBytes, "UTF-8"));
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // ksoap2 also sends its own User-Agent, Connection: close and Accept-Encoding: gzip;
            // this stub sends none of them.
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            // A null soapAction sends no header here; ksoap2 sends an empty quoted one, "".
            if (soapAction != null) {
                conn.setRequestProperty("SOAPAction", soapAction);
            }
            conn.setFixedLengthStreamingMode(requestBytes.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(requestBytes);
            } finally {
                out.close();
            }

            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            InputStream in = status == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            if (debug) {
                Log.d(TAG, "response (" + status + "): " + reply.toString("UTF-8"));
            }

            XmlPullParser xp = Xml.newPullParser();
            xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            xp.setInput(new ByteArrayInputStream(reply.toByteArray()), null);
            envelope.parse(xp);
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
        } finally {
            conn.disconnect();
        }
    }
}

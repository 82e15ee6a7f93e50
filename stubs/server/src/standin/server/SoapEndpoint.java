/*
 * Stand-in for the enterprise server's SOAP endpoint /jyCorpInterface/service/JyInterface (SOAP 1.1, as the
 * app's ksoap2 client sends it: envelope VER10, .NET style). Request: POST of an envelope whose Body holds
 * one element named after the method, with one child element per parameter (text; i:null="true" or no
 * text for a null). Reply: an envelope whose Body holds <ns:METHODResponse> with one child <ns:return>
 * carrying the method's string result (JSON text or a short status code; an empty one typed xsi:type string),
 * which the app reads as the first property of the response body. An unknown method or a broken request gets a SOAP Fault.
 *
 * The methods are the public methods String name(Map<String, String> params) of the objects given to the
 * constructor (one per feature area); they run one at a time, since they read and change the same records.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

class SoapEndpoint implements HttpHandler {

    static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SERVICE_NS = "http://ws.example";

    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final Map<String, Object> owners = new HashMap<String, Object>();

    SoapEndpoint(Object... services) {
        for (Object service : services) {
            for (Method m : service.getClass().getDeclaredMethods()) {
                if (Modifier.isPublic(m.getModifiers()) && m.getReturnType() == String.class
                        && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Map.class) {
                    methods.put(m.getName(), m);
                    owners.put(m.getName(), service);
                }
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, fault("soap:Client", "POST a SOAP envelope"));
                return;
            }
            String name;
            Map<String, String> params = new LinkedHashMap<String, String>();
            try {
                Element call = firstElement(body(ex));
                name = call.getLocalName();
                for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        params.put(n.getLocalName(), value((Element) n));
                    }
                }
            } catch (Exception e) {
                send(ex, 500, fault("soap:Client", "not a SOAP request: " + e));
                return;
            }
            Method method = methods.get(name);
            if (method == null) {
                System.out.println("(server) SOAP " + name + params + " -> fault: no such method");
                send(ex, 500, fault("soap:Client", "no such method: " + name));
                return;
            }
            String result;
            try {
                synchronized (this) {
                    result = (String) method.invoke(owners.get(name), params);
                }
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
                send(ex, 500, fault("soap:Server", name + ": " + e.getCause()));
                return;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            System.out.println("(server) SOAP " + name + params + " -> "
                    + (result.length() > 200 ? result.substring(0, 200) + "..." : result));
            send(ex, 200, "<ns:" + name + "Response xmlns:ns=\"" + SERVICE_NS + "\"><ns:return"
                    + (result.isEmpty() ? " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"xsd:string\"" : "") + ">" + escape(result)
                    + "</ns:return></ns:" + name + "Response>");
        } finally {
            ex.close();
        }
    }

    private static Element body(HttpExchange ex) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList bodies = factory.newDocumentBuilder().parse(ex.getRequestBody())
                .getElementsByTagNameNS(ENV_NS, "Body");
        if (bodies.getLength() == 0) {
            throw new IllegalArgumentException("no Body");
        }
        return (Element) bodies.item(0);
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty Body");
    }

    /** The parameter's text, or null for i:null="true" / xsi:nil="true". */
    private static String value(Element param) {
        for (String flag : new String[] {"null", "nil"}) {
            if ("true".equals(param.getAttributeNS("http://www.w3.org/1999/XMLSchema-instance", flag))
                    || "true".equals(param.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", flag))) {
                return null;
            }
        }
        return param.getTextContent();
    }

    private static String fault(String code, String text) {
        return "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault>";
    }

    private static void send(HttpExchange ex, int status, String bodyContent) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + ENV_NS + "\"><soap:Body>" + bodyContent
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

package com.ixretia.uddi.standin;

import com.garnetor.xml.Element2Tokenizer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the registry's SOAP endpoint: a small HTTP server on the loopback address that
 * serves every UDDI API of the stand-in, one URL path per API (see {@link #PATHS}). It reads the
 * SOAP 1.1 request, takes the first element of the body, calls the method of the same name on the
 * API implementation of the path (the parameter type's fromXML reads the element) and answers with
 * the result's XML in a SOAP envelope, or with a SOAP fault whose detail holds the
 * dispositionReport or errorReport of the API's exception, as the client stubs read it.
 * <p>
 * Start it with {@link #main}; the port is the system property {@value #PORT_PROPERTY}, by default
 * {@value #DEFAULT_PORT}.
 */
public class RegistryEndpoint implements HttpHandler {

    /** the system property with the port to listen on */
    public static final String PORT_PROPERTY = "standin.port";

    /** the port used when the property is not set */
    public static final int DEFAULT_PORT = 8765;

    /** the SOAP 1.1 envelope namespace */
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /** the errno of a request that cannot be read */
    static final int E_FATAL_ERROR = 10500;

    /**
     * The served APIs: URL path, API implementation class, and for the v3.1 taxonomy API the
     * class holding its extension mappings.
     */
    public static final String[][] PATHS = {
        {"/uddi/v1/inquiry", "com.ixretia.uddi.server.v1.InquiryApiImpl"},
        {"/uddi/v1/publishing", "com.ixretia.uddi.server.v1.PublishingApiImpl"},
        {"/uddi/v2/inquiry", "com.ixretia.uddi.inquiry.v2.InquiryApiImpl"},
        {"/uddi/v2/publishing", "com.ixretia.uddi.publishing.v2.PublishingApiImpl"},
        {"/uddi/v2/validateValues", "com.ixretia.uddi.server.v2.ValidateValuesImpl"},
        {"/uddi/v3/inquiry", "com.ixretia.uddi.inquiry.v3.InquiryApiImpl"},
        {"/uddi/v3/publishing", "com.ixretia.uddi.publishing.v3.PublishingApiImpl"},
        {"/uddi/v3/security", "com.ixretia.uddi.v3.SecurityApiImpl"},
        {"/uddi/v3/custody", "com.ixretia.uddi.custody.v3.CustodyApiImpl"},
        {"/uddi/v3/valueSetCaching", "com.ixretia.uddi.server.v3.ValueSetCachingApiImpl"},
        {"/uddi/v3/valueSetValidation", "com.ixretia.uddi.server.v3.ValueSetValidationApiImpl"},
        {"/uddi/category", "com.ixretia.uddi.category.v3.CategoryApiImpl"},
        {"/uddi/v3/subscription", "com.ixretia.uddi.subscription.v3.SubscriptionApiImpl"},
        {"/uddi/taxonomy", "com.ixretia.uddi.taxonomy.v3.TaxonomyApiImpl"},
        {"/uddi/taxonomy/v31", "com.ixretia.uddi.taxonomy.v3.TaxonomyApiImpl", "org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping"},
        {"/uddi/approval/approver", "com.ixretia.uddi.approval.v3.ApproverApiImpl"},
        {"/uddi/approval/requestor", "com.ixretia.uddi.approval.v3.RequestorApiImpl"},
        {"/uddi/approval/management", "com.ixretia.uddi.approval.management.ApprovalManagementApiImpl"},
        {"/uddi/account", "com.ixretia.uddi.account.AccountApiImpl"},
        {"/uddi/admin", "com.ixretia.uddi.admin.AdministrationUtilsApiImpl"},
        {"/uddi/group", "com.ixretia.uddi.group.GroupApiImpl"},
        {"/uddi/permission", "com.ixretia.uddi.permission.PermissionApiImpl"},
        {"/uddi/v2/wsdl2uddi", "com.ixretia.uddi.wsdl2uddi.v2.Wsdl2uddiApiImpl"},
        {"/uddi/v3/wsdl2uddi", "com.ixretia.uddi.wsdl2uddi.v3.Wsdl2uddiApiImpl"},
    };

    private final HttpServer server;

    /** URL path to the Service serving it */
    private final Map services = new LinkedHashMap();

    /**
     * Starts the endpoint.
     * @param port the port, 0 for any free one
     * @throws Exception when the port cannot be bound or an API implementation not be loaded
     */
    public RegistryEndpoint(int port) throws Exception {
        for (int i = 0; i < PATHS.length; i++) {
            Object api = Class.forName(PATHS[i][1]).getMethod("getApiInstance", new Class[0]).invoke(null, new Object[0]);
            Map deserialization = null;
            Map serialization = null;
            if (PATHS[i].length > 2) {
                Class mapping = Class.forName(PATHS[i][2]);
                deserialization = (Map) mapping.getField("deserializationMapping").get(null);
                serialization = (Map) mapping.getField("serializationMapping").get(null);
            }
            services.put(PATHS[i][0], new Service(api, deserialization, serialization));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Returns the port listened on.
     * @return the port
     */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Returns the URL of an API.
     * @param path the URL path of the API, one of {@link #PATHS}
     * @return the URL
     */
    public String getUrl(String path) {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + path;
    }

    /**
     * Stops the endpoint.
     */
    public void stop() {
        server.stop(0);
    }

    /**
     * Starts the endpoint on the port of the system property {@value #PORT_PROPERTY} and prints
     * the URL of each API.
     * @param args not used
     * @throws Exception when the endpoint cannot start
     */
    public static void main(String[] args) throws Exception {
        RegistryEndpoint endpoint = new RegistryEndpoint(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue());
        for (Iterator it = endpoint.services.keySet().iterator(); it.hasNext(); ) {
            System.out.println(endpoint.getUrl((String) it.next()));
        }
    }

    /**
     * Answers one SOAP request.
     */
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Service service = (Service) services.get(exchange.getRequestURI().getPath());
            if (service == null || !"POST".equals(exchange.getRequestMethod())) {
                status = 404;
                body = fault("Client", "no UDDI API at " + exchange.getRequestURI().getPath(), null);
            } else {
                body = service.call(firstBodyElement(exchange));
            }
        } catch (Fault f) {
            status = 500;
            body = f.xml;
        } catch (Exception e) {
            status = 500;
            body = fault("Server", String.valueOf(e), null);
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Element firstBodyElement(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
        Element body = firstChildElement(request.getDocumentElement());
        while (body != null && !"Body".equals(body.getLocalName())) {
            body = nextElement(body);
        }
        Element first = body == null ? null : firstChildElement(body);
        if (first == null) {
            throw new Fault(fault("Client", "the SOAP body holds no request", null));
        }
        return first;
    }

    private static Element firstChildElement(Element parent) {
        Node node = parent.getFirstChild();
        return node == null || node instanceof Element ? (Element) node : nextElement(node);
    }

    private static Element nextElement(Node node) {
        do {
            node = node.getNextSibling();
        } while (node != null && !(node instanceof Element));
        return (Element) node;
    }

    /**
     * Returns a SOAP envelope with the given body content.
     */
    static String envelope(String content) {
        return "<soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS + "\"><soapenv:Body>" + content + "</soapenv:Body></soapenv:Envelope>";
    }

    /**
     * Returns a SOAP envelope with a fault.
     * @param code the local part of the fault code, "Client" or "Server"
     * @param string the fault string
     * @param detail the XML of the detail entry, or null for none
     */
    static String fault(String code, String string, String detail) {
        return envelope("<soapenv:Fault><faultcode>soapenv:" + code + "</faultcode><faultstring>" + escape(string)
                + "</faultstring>" + (detail == null ? "" : "<detail>" + detail + "</detail>") + "</soapenv:Fault>");
    }

    private static String escape(String text) {
        return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }

    /**
     * Returns the XML of a structure, written with the given serialization mapping.
     */
    static String toXML(UDDIObject object, Map serialization) throws IOException {
        StringWriter out = new StringWriter();
        TokenWriter writer = new UDDIIndentXmlWriter(out, false);
        object.toXML(writer, serialization);
        writer.flush();
        String xml = out.toString();
        return xml.startsWith("<?xml") ? xml.substring(xml.indexOf("?>") + 2) : xml;
    }

    /**
     * Returns the fault of an exception of an API: its dispositionReport (the v1, v2 and v3
     * exceptions) or errorReport (the other ones) goes in the detail.
     */
    static String fault(ClientException e, Map serialization) throws Exception {
        UDDIObject report;
        try {
            report = (UDDIObject) e.getClass().getMethod("getDispositionReport", new Class[0]).invoke(e, new Object[0]);
        } catch (NoSuchMethodException none) {
            ErrorReport errorReport = e.getErrorReport();
            errorReport.setId(e.getId());
            report = errorReport;
        }
        return fault("Client", e.getMessage(), toXML(report, serialization));
    }

    /**
     * A failure already written as a SOAP fault.
     */
    static class Fault extends Exception {
        final String xml;

        Fault(String xml) {
            this.xml = xml;
        }
    }

    /**
     * One served API: its implementation and the extension mappings its structures are read and
     * written with (null for the default ones).
     */
    static class Service {
        final Object api;
        final Map deserialization;
        final Map serialization;

        Service(Object api, Map deserialization, Map serialization) {
            this.api = api;
            this.deserialization = deserialization;
            this.serialization = serialization;
        }

        /**
         * Calls the method named as the request element and returns the SOAP answer.
         */
        String call(Element request) throws Exception {
            Method method = null;
            Method[] methods = api.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals(request.getLocalName()) && methods[i].getParameterTypes().length == 1) {
                    method = methods[i];
                }
            }
            if (method == null) {
                throw new Fault(fault("Client", "unknown operation " + request.getLocalName(), null));
            }
            Object result;
            try {
                Object parameter = method.getParameterTypes()[0].getMethod("fromXML", new Class[] {Tokenizer.class, Map.class})
                        .invoke(null, new Object[] {new Element2Tokenizer(request), deserialization});
                result = method.invoke(api, new Object[] {parameter});
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (!(cause instanceof ClientException)) {
                    // a request the structure cannot read (or any other failure) comes back as the
                    // API's own exception
                    cause = (Throwable) method.getExceptionTypes()[0].getConstructor(new Class[] {int.class, String.class})
                            .newInstance(new Object[] {Integer.valueOf(E_FATAL_ERROR), String.valueOf(cause.getMessage())});
                }
                throw new Fault(fault((ClientException) cause, serialization));
            }
            return envelope(result == null ? "" : toXML((UDDIObject) result, serialization));
        }
    }
}

package org.ixretia.wasp.webservice;

import java.util.Map;

/**
 * Interface to data shared between handlers and the client/service
 * implementation during a call. The context data is a map; the keys
 * defined here name entries of that map.
 */
public interface CallContext {    
    
    /**
     * Defines the wasp.transport.connection.timeout property key.
     */
    public static final String TRANSPORT_CONNECTION_TIMEOUT   = "wasp.transport.connection.timeout";
    /**
     * Defines the wasp.transport.connection property key.
     */
    public static final String TRANSPORT_CONNECTION           = "wasp.transport.connection";
    /**
     * Defines the wasp.transport.servlet_request property key.
     */
    public final static String SERVLET_REQUEST               = "wasp.transport.servlet_request";
    /**
     * Defines the wasp.transport.servlet_response property key.
     */
    public final static String SERVLET_RESPONSE              = "wasp.transport.servlet_response";
    /**
     * Defines the wasp.transport.servlet property key.
     */    
    public final static String SERVLET                       = "wasp.transport.servlet";

    /**
     * Defines the wasp.service.instance.id property key.
     */
    public static final String INSTANCE_ID = "wasp.service.instance.id";

    /**
     * Defines XML protocol used in endpoint. Used value is available client side as well 
     * as server side.
     */
    public final static String XML_PROTOCOL = "wasp.xml.protocol";

    /**
     * Defines the encoding style set for web service operation (this operation refer to 
     * corresponding portType operation) included in the currently processed SOAP/HTTP 
     * request. Used value is available client side as well as server side.
     */
    public final static String WSDL_ENCODING_URI = "wasp.service.endpoint.encoding";
  
    /**
     * Defines the binding style set for web service operation (this operation refer to 
     * corresponding portType operation) included in the currently processed SOAP/HTTP 
     * request, e.g. DOCUMENT or RPC. Used value is available client 
     * side as well as server side.
     */
    public final static String WSDL_BINDING_STYLE = "wasp.service.endpoint.style";

    /**
     * Defines the http.request.chunking property key. Used for disabling HTTP request 
     * chunking in client call.
     */
    public static final String HTTP_REQUEST_CHUNKING   = "http.request.chunking";
    
    /**
     * Defines the http.proxyUserName property key. This property is used for
     * setting a proxy user name when invoking a web service over HTTP(s).
     */
    public static final String HTTP_PROXY_USER_NAME    = "http.proxyUserName";
    
    /**
     * Defines the http.proxyPassword property key. This property is used for
     * setting a proxy password when invoking a web service over HTTP(s).
     */
    public static final String HTTP_PROXY_PASSWORD     = "http.proxyPassword";

    /**
     * Defines the mail.output.server property key. This property is used for
     * setting server host or IP address when sending mails.
     */
    public static final String MAIL_OUTPUT_SERVER      = "mail.output.server";

    /**
     * Defines the mail.output.from property key. This property is used for
     * setting a 'from' mail address when sending mails.
     */
    public static final String MAIL_OUTPUT_FROM        = "mail.output.from";

    /**
     * Defines the mail.input.password property key. This property is used for
     * setting a password when receiving mails.
     */
    public static final String MAIL_INPUT_PASSWORD     = "mail.input.password";

    /**
     * Defines the lazy.input.processing property key. This property is used
     * for allowing lazy input processing in HTTP server side transport
     * services.
     */
    public static final String LAZY_INPUT_PROCESSING   = "lazy.input.processing";

    /**
     * Defines the client.proxy.unwrapped property key. In case the value
     * associated with this key is set to <code>java.lang.Boolean.TRUE</code>,
     * a low-level client proxy bypassing proxy unwrapping is created.
     */
    public static final String UNWRAPPED_PROXY_INTERFACE = "client.proxy.unwrapped";

    /**
     * WS-Addressing SOAP headers of the input message (request).
     */
    public final static String ADDRESSING_HEADERS_INPUT = "addressing.input";

    /**
     * WS-Addressing SOAP headers of the output message.
     */
    public final static String ADDRESSING_HEADERS_OUTPUT = "addressing.output";

    /**
     * WS-RM SOAP headers of the input message (request).
     */
    public final static String SEQUENCE_INPUT = "sequence.input";

    /**
     * WS-RM SOAP headers of the output message.
     */
    public final static String SEQUENCE_OUTPUT = "sequence.output";

    /**
     * WS-Policy SOAP headers of the input message (request).
     */
    public final static String POLICY_INPUT = "policy.input";

    /**
     * WS-Policy SOAP headers of the output message.
     */
    public final static String POLICY_OUTPUT = "policy.output";

    /**
     * Default mime content transfer encoding.
     */
    public final static String DEFAULT_MIME_CONTENT_TRANSFER_ENCODING = "default.mime.content-transfer-encoding";

    /**
     * Returns the map of context data whose entries are named by the keys defined in this
     * interface.
     */
    public Map getContextData();

}

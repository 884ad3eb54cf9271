/*
 * Adds SOAP header declarations to a service's generated WSDL for the headers its handler chains
 * use, and turns an endpoint's instance-ID header processing on or off at publish time.
 * onGenerateWSDL builds a GenerationContext that holds all state for one run, then calls
 * getNeededHeaders, addHeadersFromWSDL, generateHeaders and adjustWSDL in that order. The first
 * two fill maps of wanted headers and headers the bindings already declare. generateHeaders turns
 * each wanted header into a SOAPHeader extension and creates message parts where none fits.
 * adjustWSDL copies those headers into every binding operation and rebuilds the Types section from
 * the schema generator. Each step reads what the earlier ones stored in the context, so the order
 * matters.
 */
package com.ixretia.wasp;

import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.garnetor.wasp.tools.common.Java2TypeConfig;
import com.garnetor.wasp.tools.common.util.UtilFactory;
import com.garnetor.wasp.tools.java2schema.Java2SchemaImpl;
import com.garnetor.wsdl.util.XmlUtil;
import com.ixretia.wasp.admin.PackageRepositoryImpl;
import com.ixretia.wasp.rpc.handler.HandlerRepositoryImpl;
import com.ixretia.wasp.rpc.handler.WaspHandlerInfoImpl;
import com.ixretia.wasp.webservice.ServiceEndpointImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.tools.java2schema.Java2SchemaFactory;
import org.garnetor.xmlrpc.header.Header;
import org.garnetor.xmlrpc.header.Schema;
import org.ixretia.wasp.IWasp;
import org.ixretia.wasp.ServiceManagerListener;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointListener;
import org.w3c.dom.Element;

/**
 *  This class cares of the generation of:
 *  <ol>
 *      <li>All needed interface headers,
 *      <li>InstanceID header if autoamtic persistence is used,
 *  </ol>
 *
 */

public class SystemHeadersAddingListener implements ServiceManagerListener, ServiceEndpointListener {
    /**
     * Looked up once per listener instance; addChain reads handler chains from it by ID.
     */
    private HandlerRepositoryImpl handlerRepository = (HandlerRepositoryImpl) Context.getInstance("wasp.core.jaxrpc_handler_repository");
    /**
     * Class names gathered from every java2Type configuration entry by the static block below;
     * shared by all instances and copied into each new Java2Schema.
     */
    private static Set excludedClassesDefault = UtilFactory.getSet();
    private static Set includedClassesDefault = UtilFactory.getSet();

    static {
        // Runs once when the class loads and reads every top-level java2Type entry. Entries that
        // return null arrays add nothing, and a class named by two entries is stored once because
        // the targets are sets.
        Configurable[] configurables = Configurator.getTopEntries("java2Type");
        for (int i = 0; i < configurables.length; i++) {
            Configurable configurable = configurables[i];
            Java2TypeConfig j2tCfg = (Java2TypeConfig)configurable.narrow(Java2TypeConfig.class);
            String []classes = j2tCfg.getExcludedClasses();
            if (classes != null) {
                for (int j = 0; j < classes.length; j++) {
                    excludedClassesDefault.add(classes[j]);
                }
            }
            classes = j2tCfg.getIncludedClasses();
            if (classes != null) {
                for (int j = 0; j < classes.length; j++) {
                    includedClassesDefault.add(classes[j]);
                }
            }
        }
    } 

    /**
     * This event occurs during WSDL generation. It allows to modify generated WSDL. 
     * @param event indication of generation of the WSDL
     * @throws org.ixretia.wasp.webservice.PublishException thrown on error during generation.
     */
    public void onGenerateWSDL(WSDLGenerationEvent event) throws PublishException {
        // With no definition there is nothing to modify, so the event's WSDL is left as it is.
        if (null == event.getWSDL()) {
            return;
        }
        // All later steps share this context. Building it also indexes the schemas already in the
        // definition and creates the Java2Schema.
        GenerationContext context = new GenerationContext(event);

        getNeededHeaders(context);
        // The handler schemas that getNeededHeaders gathered are handed to the generator before
        // generateHeaders maps any header type.
        context.java2Schema.setNamespaceToSchemaLocation(context.schemas);

        // Must run before generateHeaders. That method first looks for a header a binding already
        // declares, and only then reuses or creates a message part.
        addHeadersFromWSDL(context);
        generateHeaders(context);

        // Inserts the generated headers into the bindings and replaces Types; the same definition
        // object is then set back on the event.
        adjustWSDL(context);
        event.setWSDL(context.definition);
    }
    
    /**
     * This event occurs when the Service Endpoint is published.
     * @param endpoint service endpoint that was published
     * @throws org.ixretia.wasp.webservice.PublishException if any error occurs
     */
    public void onPublish(ServiceEndpoint endpoint) throws PublishException {
        ServiceEndpointImpl endpointi = (ServiceEndpointImpl)endpoint;
        ServiceBindingConfig config = endpointi.getServiceBindingConfig();
        boolean isAutomaticallyInstantiated = false;
        // The config flag is a Boolean that may be unset. Null counts as false, so in that case
        // the instance-ID processor is removed.
        Boolean instantiation = config.isAutomaticallyInstantiated();
        if (instantiation != null) {
            isAutomaticallyInstantiated = instantiation.booleanValue();
        }
        if (isAutomaticallyInstantiated) {
            endpointi.addInstanceIDHeaderProcessor();
        } 
        else {
            endpointi.removeInstanceIDHeaderProcessor();
        }
    }

    /**
     * This event occurs when instance of the Service Endpoint is obtained.
     * This listener does not create instances.
     * @param name name of the class which should be created
     * @param contextClassLoader the context class loader which should be used if needed
     * @return always null
     */
    public Object onObtainImplamentation(String name, ClassLoader contextClassLoader) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return null;
    }

    /**
     * This event occurs when the Service Endpoint is unpublished. 
     * @param serviceEndpoint service endpoint that was unpublished
     * @throws org.ixretia.wasp.webservice.PublishException if any error occurs
     */
    public void onUnpublish(ServiceEndpoint serviceEndpoint) throws PublishException {        
    }

    //**********************************************************************************************
    // privates and statics
    //**********************************************************************************************
    

    private static class GenerationContext {
        /**
         * The WSDL that every step modifies in place.
         */
        Definition definition;
        /**
         * Maps each namespace to the schema element already in the definition's Types. The
         * generator receives it, and adjustSchemas keeps the entries whose namespace the generator
         * did not produce.
         */
        Map schemasFromDef;
        Java2SchemaImpl java2Schema;
        /**
         * Maps header name to Header for handler headers flagged as incoming; addChain fills it
         * and generateHeaders reads it.
         */
        Map neededHeadersIn;
        Map neededHeadersOut;
        /**
         * Maps namespace to handler Schema; it is passed to the generator as schema locations.
         */
        Map schemas;
        ServiceEndpointImpl endpoint;
        /**
         * Holds generated SOAP 1.1 SOAPHeader extensions for binding inputs; the sets ending in 12
         * hold the SOAP 1.2 ones. adjustBinding picks a pair by the binding's SOAP binding
         * element.
         */
        Set inHeaders;
        Set inHeaders12;
        Set outHeaders;
        Set outHeaders12;
        /**
         * Maps a type or element QName to the HeaderInfo of the first binding header that declares
         * it, as collected by addSOAPHeaders.
         */
        Map headers;
        /**
         * Endpoint style code. With 273 and 274, generated parts use element names and other
         * values use type names; addSOAPHeaders tests for 272 instead.
         */
        int bindingStyle;
        PackageRepositoryImpl packageRepository = (PackageRepositoryImpl) Context.getInstance("org.ixretia.wasp.admin.PackageRepository");
        
        /**
         * Assignment order matters: endpoint must be set before newJava2Schema, which calls
         * getEncodingURI, and schemasFromDef must be set before it because the generator receives
         * that map.
         */
        public GenerationContext(WSDLGenerationEvent event) {
            definition = event.getWSDL();
            endpoint = (ServiceEndpointImpl) event.getServiceEndpointContext().getServiceEndpoint();
            bindingStyle = endpoint.getStyle();

            schemasFromDef = getSchemasInDefinition(definition);
            java2Schema = newJava2Schema();
            neededHeadersIn = UtilFactory.getMap();
            neededHeadersOut = UtilFactory.getMap();
            inHeaders = UtilFactory.getSet();
            outHeaders = UtilFactory.getSet();
            inHeaders12 = UtilFactory.getSet();
            outHeaders12 = UtilFactory.getSet();
            headers = UtilFactory.getMap();
            schemas = UtilFactory.getMap();
        }

        /**
         * Static cache of the Wasp instance, looked up on first need and then shared by all
         * contexts.
         */
        static IWasp iWasp = null;

        /**
         * Returns the endpoint's encoding URI, or Wasp's default encoding style when the endpoint
         * has none. A null result makes generateHeaders mark headers literal.
         */
        String getEncodingURI() {
            String result = endpoint.getEncodingURI();
            if (null == result) {
                if (null == iWasp) {
                    iWasp = (IWasp) Context.getInstance("org.ixretia.wasp.Wasp");
                }
                result = iWasp.getDefaultEncodingStyle();
            }
            return result;
        }

        /**
         * Gets all schemas defined in target WSDL file.
         * @param definition the WSDL definition
         * @return Map of namespaces to schema elements.
         */
        private Map getSchemasInDefinition(Definition definition) {
            // Keeps only UnknownExtensibilityElement entries whose DOM local name is schema. When
            // two schemas share a targetNamespace, the later one replaces the earlier in the map.
            Map result = UtilFactory.getMap();
            Types types = definition.getTypes();
            if (null != types) {
                for (Iterator i = types.getExtensibilityElements().iterator(); i.hasNext();) {
                    ExtensibilityElement eElement = (ExtensibilityElement) i.next();
                    if (eElement instanceof UnknownExtensibilityElement) {
                        UnknownExtensibilityElement uElement = (UnknownExtensibilityElement) eElement;
                        org.w3c.dom.Element element = uElement.getElement();
                        if (element.getLocalName().equals("schema")) {
                            result.put(element.getAttribute("targetNamespace"), element);
                        }
                    }
                }
            }
            return result;
        }

        private Java2SchemaImpl newJava2Schema() {
            Java2SchemaImpl java2Schema;
            java2Schema = (Java2SchemaImpl) Java2SchemaFactory.newJava2Schema();
            java2Schema.setSortingFields(true);
            java2Schema.setInterfaceMappingMode(16);
            java2Schema.setJavaMappingExtension(true);
            // The configured defaults are added to whatever class sets the new generator already
            // holds.
            java2Schema.getExcludedClasses().addAll(excludedClassesDefault);
            java2Schema.getIncludedClasses().addAll(includedClassesDefault);
            // Passes 0 when getEncodingURI yields a URI and 1 otherwise. The same test decides
            // encoded or literal use for each header in generateHeaders.
            java2Schema.setSOAPEncoding(getEncodingURI() != null ? 0 : 1);
            java2Schema.setMultidimArrays(true);
            java2Schema.setSerializationID(packageRepository.getDefaultSerializationID());
            java2Schema.setNamespaceToDefinitionSchema(schemasFromDef);
            java2Schema.setVerbose(false);
            return java2Schema;
        }
    }//static class GenerationContext{
    
    /**
     * Identifies a header by message QName and part name. equals and hashCode use both fields and
     * are null-safe, so list and map lookups match headers that point at the same part.
     */
    private static class HeaderInfo {
        QName message;
        String part;

        public HeaderInfo(QName message, String part) {
            this.message = message;
            this.part = part;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HeaderInfo)) return false;

            final HeaderInfo headerInfo = (HeaderInfo) o;

            if (message != null ? !message.equals(headerInfo.message) : headerInfo.message != null) return false;
            if (part != null ? !part.equals(headerInfo.part) : headerInfo.part != null) return false;

            return true;
        }

        public int hashCode() {
            int result;
            result = (message != null ? message.hashCode() : 0);
            // Combines the two hashes; for example, a message hash of 5 and a part hash of 7 give
            // 29*5+7 = 152.
            result = 29 * result + (part != null ? part.hashCode() : 0);
            return result;
        }

    }//private static class HeaderInfo {

    /**
     * Obtains all Headers which needed for interface.
     * @param context for generation
     */
    private void getNeededHeaders(GenerationContext context) {
        // Reads the endpoint's own chain first and DefaultServerHandlers second. When both declare
        // a header or schema under the same key, the default chain's entry replaces the
        // endpoint's.
        String processingID = context.endpoint.getHandlersID();

        addChain(processingID, context);
        addChain("DefaultServerHandlers", context);
    }

    private void addChain(String handlersID, GenerationContext context) {
        HandlerRepository.HandlerChainRepresentation repre = handlerRepository.getHandlerChain(handlersID);
        for (Iterator it =  repre.getHandlers().iterator(); it.hasNext();) {
            WaspHandlerInfoImpl handlerInfo = (WaspHandlerInfoImpl) it.next();
            Header[] headers = handlerInfo.getWASPHeaders();
            for (int i=0;i<headers.length;i++) {
                // direction bit 1 = incoming, bit 2 = outgoing
                if ((headers[i].getDirection() & 1) == 1) {
                    context.neededHeadersIn.put(headers[i].getName(), headers[i]);
                }
                // A direction of 3 sets both bits, so the header goes into both maps and
                // generateHeaders handles it in both passes.
                if ((headers[i].getDirection() & 2) == 2) {
                    context.neededHeadersOut.put(headers[i].getName(), headers[i]);
                }
            }
            Schema[] schemas = handlerInfo.getSchemas();
            for (int i = 0; i < schemas.length; i++) {
                Schema schema = schemas[i];
                // Keyed by namespace, so a later handler's schema for the same namespace replaces
                // an earlier one.
                context.schemas.put(schema.getNamespace(), schema); 
            }
        }
    }

    /**
     *  Collects SOAP headers already present in the WSDL file.
     * @param context for generation
     */
    private void addHeadersFromWSDL(GenerationContext context) {
        // Walks every operation of every binding, inputs and outputs alike, so a header declared
        // anywhere is known for reuse.
        Map bindings = context.definition.getBindings();
        for (Iterator i = bindings.values().iterator(); i.hasNext();) {
            Binding binding = (Binding) i.next();
            List operations = binding.getBindingOperations();
            for (Iterator j = operations.iterator(); j.hasNext();) {
                BindingOperation operation = (BindingOperation) j.next();
                BindingInput bindingInput = operation.getBindingInput();
                if (bindingInput != null) {
                    addSOAPHeaders(bindingInput.getExtensibilityElements(), context);
                } 

                BindingOutput bindingOutput = operation.getBindingOutput();
                if (bindingOutput != null) {
                    addSOAPHeaders(bindingOutput.getExtensibilityElements(), context);
                }
            }
        }
    }
    
    private void addSOAPHeaders(List headers, GenerationContext context) {
        if (null == headers) {
            return;
        }
        for (int i = 0; i < headers.size(); i++) {
            Object o = headers.get(i);
            if (o instanceof SOAPHeader) {
                SOAPHeader header = (SOAPHeader) o;
                // Looks up the message and the part that the header names. The part's type name is
                // used for style 272 and its element name for any other style.
                Message message = context.definition.getMessage(header.getMessage());
                Part part = message.getPart(header.getPart());
                QName name = (context.bindingStyle == 272) ? part.getTypeName() : part.getElementName();
                // Parts without a name of the chosen kind are ignored, and for a repeated name the
                // first HeaderInfo found stays.
                if (null != name) {
                    HeaderInfo info = (HeaderInfo) context.headers.get(name);
                    if (null == info) {
                        info = new HeaderInfo(message.getQName(), part.getName());
                        context.headers.put(name, info);
                    }

                }
            }
        }

    }

    /**
     * Add all needed headers generated by the system side.
     * Headers without an existing message part go into a new message named "runtimeHeaders_x",
     * where x is the first index not yet used by a message of the definition.
     * @param context for generation
     */
    private void generateHeaders(GenerationContext context) {

        // SOAP 1.1 headers are built first, then SOAP 1.2. Each call reads the definition's
        // messages again, so if the first call added runtimeHeaders_0, the second call's search
        // skips it and names its own message runtimeHeaders_1.
        generateHeaders(context.inHeaders, context.outHeaders, 305, context);
        generateHeaders(context.inHeaders12, context.outHeaders12, 306, context);
    }

    /**
     * Makes two passes, incoming then outgoing, creating one SOAPHeader per needed header and
     * adding it to inHeaders or outHeaders. For each header it reuses a binding header's part with
     * the same key, else a part from names, else a new part in one runtime message created on
     * first need.
     */
    private void generateHeaders(Set inHeaders, Set outHeaders, int protocol, GenerationContext context){
        ExtensionRegistry er = context.definition.getExtensionRegistry();
        Message message = null;

        // Message names as they stand when this call starts; they are used only to find a free
        // runtimeHeaders index, because the message made here is created once and shared by both
        // passes.
        Set messageNames = context.definition.getMessages().keySet();
        int headerPart = 0;
        // Updated below with each new part. For styles 273 and 274, where the key is the header
        // name, a header needed in both directions gets its part in the incoming pass and the
        // outgoing pass finds it here.
        Map names = getNames(context.definition, context.bindingStyle);
        Map neededHeadersX = null;
        Set xHeaders = null;
        // First iteration selects the incoming map and set, the second the outgoing ones, and the
        // third leaves the loop.
        while (true) {
            if (neededHeadersX == null) {
                neededHeadersX = context.neededHeadersIn;
                xHeaders = inHeaders;
            } else if (neededHeadersX == context.neededHeadersIn) {
                neededHeadersX = context.neededHeadersOut;
                xHeaders = outHeaders;
            } else {
                break;
            }
            
            for (Iterator i = neededHeadersX.keySet().iterator(); i.hasNext();) {
                QName name = (QName) i.next();
                
                SOAPHeader soapHeader;   
                try {
                    // The extension is created for BindingInput but is also placed in outHeaders
                    // for outputs. If the registry throws, the method returns at once, leaving the
                    // remaining headers of both passes ungenerated.
                    soapHeader = (SOAPHeader) er.createExtension(BindingInput.class,
                            protocol == 305 ? XmlUtil.SOAPHEADER_QNAME : XmlUtil.SOAP12_HEADER_QNAME);
                } catch (WSDLException e) {
                    return;
                }
                
                HeaderInfo info = (HeaderInfo) context.headers.get(name);
                
                if (info != null) {
                     soapHeader.setMessage(info.message);
                     soapHeader.setPart(info.part);
                } else {
                    HeaderInfo nfo = (HeaderInfo) names.get(name);
                    if (nfo != null) {
                        soapHeader.setMessage(nfo.message);
                        soapHeader.setPart(nfo.part);
                    } else {
                        // The runtime message is created lazily, so a definition whose headers all
                        // resolve to existing parts gets no new message.
                        if (null == message) {
                            int aux = 0;
                            QName messageName;
                            // Finds the lowest free index: with runtimeHeaders_0 and
                            // runtimeHeaders_1 already present, aux stops at 2.
                            while (true) {
                                messageName = new QName(context.definition.getTargetNamespace(), "runtimeHeaders_" + aux);
                                if (messageNames.contains(messageName)) {
                                    aux++;
                                    continue;
                                }
                                break;
                            }
                            message = context.definition.createMessage();
                            message.setQName(messageName);
                            context.definition.addMessage(message);
                        }

                        Part part = context.definition.createPart();
                        // headerPart is set once per call, so part names count up across both
                        // passes: header_0, header_1 and so on.
                        part.setName("header_" + (headerPart++));
                        soapHeader.setMessage(message.getQName());
                        soapHeader.setPart(part.getName());

                        Header header = (Header) neededHeadersX.get(name);
                        Class cls = header.getClazz();
                        QName qName = null;

                        // Styles 273 and 274 describe the part by element name and record it under
                        // the header's name; other styles use a type name and record it under the
                        // header's type. A header lacking the needed name or type is skipped for
                        // this pass and gets no SOAPHeader.
                        if (context.bindingStyle == 273 || context.bindingStyle == 274) {
                            if(header.getName() == null) {
                                continue;
                            }
                            // With a Java class, the generator maps it and mapSchemaTypeRight fits
                            // the result to the header name. Without one, the header name is used
                            // as is, and the code falls back to mapping Object when the generator
                            // cannot define a schema for that namespace.
                            if (cls != null) {
                                qName = context.java2Schema.mapJavaType(cls);
                                qName = context.java2Schema.mapSchemaTypeRight(cls, header.getName(), qName);
                            } else {
                                qName = header.getName();
                                if (!context.java2Schema.defineSchema(header.getName().getNamespaceURI())) {
                                    qName = context.java2Schema.mapJavaType(java.lang.Object.class);
                                    qName = context.java2Schema.mapSchemaTypeRight(java.lang.Object.class, header.getName(), qName);
                                }
                            }
                            part.setElementName(qName);
                            names.put(header.getName(), new HeaderInfo(message.getQName(), part.getName()));
                        } else {
                            if(header.getType() == null) {
                                continue;
                            }
                            // Same choice for type names, but without the mapSchemaTypeRight step.
                            if (cls != null) {
                                qName = context.java2Schema.mapJavaType(cls);
                            } else {
                                qName = header.getType();
                                if (!context.java2Schema.defineSchema(header.getType().getNamespaceURI())) {
                                    qName = context.java2Schema.mapJavaType(java.lang.Object.class);
                                }
                            }
                            part.setTypeName(qName);
                            names.put(header.getType(), new HeaderInfo(message.getQName(), part.getName()));
                        }

                        message.addPart(part);
                    }
                }
                // With no encoding URI the header is literal; otherwise it is encoded, with that
                // single URI as its only encoding style.
                String encodingURI = context.getEncodingURI();
                if (null == encodingURI) {
                    soapHeader.setUse("literal");
                } else {
                    soapHeader.setUse("encoded");
                    List es = new Vector();
                    es.add(encodingURI);
                    soapHeader.setEncodingStyles(es);
                }
                // Reached for reused and new parts alike, so every needed header not skipped above
                // gets a SOAPHeader in this pass's set.
                xHeaders.add(soapHeader);
            }
        }//while
    }

    /**
     * Collect all SOAP messages and information about them.
     * @param bindingStyle id of wsdl definitions style
     * @param definition WSDL definition
     * @return map of part element (document styles) or type names to message and part info
     */
    private Map getNames(Definition definition, int bindingStyle) {
        // A later part with the same element or type name replaces an earlier one in the map.
        Map ret = UtilFactory.getMap();

        for (Iterator i = definition.getMessages().values().iterator(); i.hasNext();) {
            Message message = (Message) i.next();
            for (Iterator j = message.getParts().values().iterator(); j.hasNext();) {
                Part part = (Part) j.next();
                if (bindingStyle == 273 || bindingStyle == 274) {
                    ret.put(part.getElementName(), new HeaderInfo(message.getQName(), part.getName()));
                } else {
                    ret.put(part.getTypeName(), new HeaderInfo(message.getQName(), part.getName()));
                }
            }
        }
        return ret;
    }

    /**
     * Adjust WSDL to allow use dynamically generated headers for this particular service.
     * @param context for generation
     */
    private void adjustWSDL(GenerationContext context) {
        // service stays null when the endpoint names no WSDL service or the definition lacks that
        // service; then every binding in the definition is adjusted instead.
        Service service = null;
        if (context.endpoint.getWSDLServiceName() != null) {
            service = context.definition.getService(context.endpoint.getWSDLServiceName());
            if (service != null) {
                Port port = null;
                // A named port that has a binding limits adjustment to that one binding. A missing
                // port or binding sends control to the all-ports loop below.
                if (context.endpoint.getWSDLPortName() != null) {
                    port = service.getPort(context.endpoint.getWSDLPortName());
                    Binding binding = port != null ? port.getBinding() : null;
                    if (binding == null) {
                        port = null;
                    } else {
                        adjustBinding(binding, context);
                    }
                }
                // This loop adjusts the binding of every port of the service; port ends as the
                // last port, or null if its binding is null.
                if (port == null) {
                    Map ports = service.getPorts();
                    for (Iterator i = ports.values().iterator(); i.hasNext();) {
                        port = (Port)i.next();
                        Binding binding = port.getBinding();
                        if (binding == null) {
                            port = null;
                        } else {
                            adjustBinding(binding, context);
                        }
                    }
                }
            }
        }
        
        if (service == null) {
            for (Iterator i = context.definition.getBindings().values().iterator(); i.hasNext();) {
                Binding binding = (Binding) i.next();
                adjustBinding(binding,context);
            }
        }
        // Runs whichever branch was taken above and rebuilds Types from all schemas the generator
        // holds.
        adjustSchemas(context.java2Schema.getAllSchemas(), context);
    }

    /**
     * Rebuilds each operation's input and output. Existing extensibility elements are copied in
     * order, then the generated headers for the binding's SOAP version are appended unless a
     * header with the same message and part is already there. Every operation and binding shares
     * the same SOAPHeader objects.
     */
    private void adjustBinding(Binding binding,GenerationContext context) {
        if (binding == null) {
            return;
        } 
        List operations = null; 
        BindingOperation operation = null;
        //BindingInput
        List contains = new ArrayList();
        BindingInput input = null;
        BindingInput newInput = null;

        operations = binding.getBindingOperations();
        for (Iterator i = operations.iterator(); i.hasNext();) {
            operation = (BindingOperation)i.next();
            input = operation.getBindingInput();
            // A fresh BindingInput is set even when the operation had none, so such an operation
            // gets an unnamed input that carries only generated headers.
            newInput = context.definition.createBindingInput();

            if (input != null) {
                contains.clear();
                newInput.setName(input.getName());
                List eEleemnts = input.getExtensibilityElements();
                if (eEleemnts != null) {
                    
                    for (Iterator j = eEleemnts.iterator(); j.hasNext();) {
                        ExtensibilityElement eEleemnt = (ExtensibilityElement)j.next();
                        if (eEleemnt instanceof SOAPHeader) {
                            contains.add(new HeaderInfo(((SOAPHeader)eEleemnt).getMessage(),((SOAPHeader)eEleemnt).getPart()));
                        }
                        newInput.addExtensibilityElement(eEleemnt);
                    }
                }
            }
            
            // Decided from the binding's own elements: the first SOAP 1.1 or SOAP 1.2 binding
            // element wins. With neither, protocol stays -1 and no headers are added, though the
            // input is still replaced.
            int protocol = -1;
            
            for (Iterator j = binding.getExtensibilityElements().iterator(); j.hasNext();) {
                ExtensibilityElement ee =(ExtensibilityElement)j.next();
                if (ee.getElementType().equals(XmlUtil.SOAPBINDING_QNAME)) {
                    protocol = 305;
                    break;
                } else if (ee.getElementType().equals(XmlUtil.SOAP12_BINDING_QNAME)) {
                    protocol = 306;
                    break;
                }
            }
            if (protocol == 305) {
                for (Iterator j = context.inHeaders.iterator();j.hasNext(); ) {
                    ExtensibilityElement ee =(ExtensibilityElement)j.next();
                    // HeaderInfo equality skips a generated header whose message and part an
                    // existing header already names, such as one that generateHeaders reused from
                    // context.headers.
                    if (!contains.contains(new HeaderInfo(((SOAPHeader)ee).getMessage(),((SOAPHeader)ee).getPart()))) {
                        newInput.addExtensibilityElement(ee);
                    }
                }
            } else if (protocol == 306){
                for (Iterator j = context.inHeaders12.iterator();j.hasNext(); ) {
                    ExtensibilityElement ee =(ExtensibilityElement)j.next();
                    if (!contains.contains(new HeaderInfo(((SOAPHeader)ee).getMessage(),((SOAPHeader)ee).getPart()))) {
                        newInput.addExtensibilityElement(ee);
                    }
                }
            }
            operation.setBindingInput(newInput);
            

            //BindingOutput
            BindingOutput boutput = operation.getBindingOutput();
            BindingOutput newOutput = context.definition.createBindingOutput();
            // Unlike the input, an output is rebuilt only when the operation already has one, so
            // operations without an output gain none.
            if (boutput != null) {
                contains.clear();
                newOutput.setName(boutput.getName());
                List eElements = boutput.getExtensibilityElements();
                if (eElements != null) {
                    for (Iterator j = boutput.getExtensibilityElements().iterator(); j.hasNext();) {
                        ExtensibilityElement eEleemnt = (ExtensibilityElement) j.next();
                        if (eEleemnt instanceof SOAPHeader) {
                            contains.add(new HeaderInfo(((SOAPHeader)eEleemnt).getMessage(),((SOAPHeader)eEleemnt).getPart()));
                        }
                        newOutput.addExtensibilityElement(eEleemnt);
                    }
                }
                if (protocol == 305) {
                    for (Iterator j = context.outHeaders.iterator(); j.hasNext();) {
                        ExtensibilityElement ee =(ExtensibilityElement)j.next();
                        if (!contains.contains(new HeaderInfo(((SOAPHeader)ee).getMessage(), ((SOAPHeader)ee).getPart()))) {
                            newOutput.addExtensibilityElement(ee);    
                        }
                    }
                } else if (protocol == 306){
                    for (Iterator j = context.outHeaders12.iterator(); j.hasNext();) {
                        ExtensibilityElement ee =(ExtensibilityElement)j.next();
                        if (!contains.contains(new HeaderInfo(((SOAPHeader)ee).getMessage(), ((SOAPHeader)ee).getPart()))) {
                            newOutput.addExtensibilityElement(ee);    
                        }
                    }
                }
                operation.setBindingOutput(newOutput);
            }
        }
        
    }

    private void adjustSchemas(Map schemaMap, GenerationContext context) {
        // When the generator produced no schemas, the definition's Types stays as it was.
        if (schemaMap.isEmpty()) {
            return;
        }

        Types newTypes = context.definition.createTypes();
        UnknownExtensibilityElement unknwExtEl;
        
        // Generated schemas go in first. An original schema is kept only when the generator
        // produced none for its namespace, so for a shared namespace the generated schema replaces
        // the original.
        for (Iterator i = schemaMap.values().iterator(); i.hasNext();) {
            unknwExtEl = new UnknownExtensibilityElement();
            unknwExtEl.setElement((Element) i.next());
            newTypes.addExtensibilityElement(unknwExtEl);
        } 
        for(Iterator i = context.schemasFromDef.keySet().iterator(); i.hasNext();){
            String namespace = (String)i.next();
            if (!schemaMap.containsKey(namespace)) {
                unknwExtEl = new UnknownExtensibilityElement();
                unknwExtEl.setElement((Element)context.schemasFromDef.get(namespace));
                newTypes.addExtensibilityElement(unknwExtEl);    
            } 
        }
        // Replaces the whole Types section of the definition with the one built here.
        context.definition.setTypes(newTypes);
    }

}

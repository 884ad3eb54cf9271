/*
 * Serializes an object passed as an interface reference on the server side. A client web service
 * proxy is written by the inherited client serializer. Any other object is exported: its service
 * QName, WSDL address and port type QNames come from the mapping registry and WSDL repository, or
 * are created on the fly for an unmapped class. The object is then registered in the endpoint's
 * WSRegistry for an instance ID, and all of this is written as one structure.
 * processUnknownInterrefClass adds registry mappings, so later objects of the same class take the
 * lookup path.
 */
package com.garnetor.wasp.interrefs;

import com.garnetor.util.ClassCache;
import com.garnetor.wasp.InterfaceIntrospector;
import com.garnetor.wasp.PortTypeMappingRegistry;
import com.garnetor.wasp.WSDLSchemas;
import com.garnetor.wasp.WSDLServiceInfo;
import com.garnetor.wasp.serialization.SerializationException;
import com.garnetor.wasp.tools.common.util.ClassHelper;
import com.garnetor.wasp.wsdl.WSDLRepositoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.garnetor.transport.Connection;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.Serializer;
import org.garnetor.wasp.server.WSRegistry;
import org.garnetor.wasp.wsdl.SOAPPortInfo;
import org.garnetor.wasp.wsdl.SOAPServiceInfo;
import org.garnetor.wasp.wsdl.WSDLRepository;
import org.garnetor.webservice.client.WebService;
import org.garnetor.webservice.client.WebServiceHelper;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServerInterrefSerializer extends ClientInterrefSerializer {

  public String getMechanismType() {
    return Serializer.MECHANISM_TYPE;
  }

  /**
   * Registers the object under the current member's schema type without visiting its contents.
   */
  public void grabReferences(Object data, SerializationContext serContext, SerializationChain chain) throws MessageCreatingException {
    // Grab reference
    serContext.registerReference(data, serContext.getCurrentMember().getType());
  }

  /**
   * Child elements are namespace-qualified only when getUse() returns 1; otherwise they carry no
   * namespace.
   */
  public void serialize(EncodingTokenWriter out, Object object, int[] arrayPos, SerializationContext serContext, SerializationChain chain) throws MessageCreatingException {
    String namespace = null;

    // A non-null result means the object is a client web service proxy, which the parent class
    // writes as a service reference.
    WebService ws = WebServiceHelper.getWebService(object);

    if (ws != null) {
      // serialize service reference
      super.serialize(out, object, arrayPos, serContext, chain);
    } else {
      // serialize java adaptor

      Member m = serContext.getCurrentMember();

      // The returned state is restored by serContext.leave after the structure end, so the schema
      // position is correct for the next member.
      SchemaContext.State inStructure = serContext.enterCurrentMember();
      serContext.nextSchemaConstruct();
      namespace = getUse() == 1 ? "http://vendor.example/interface" : null;
      CallContext context = Current.getCallContext();
      ServiceEndpointContext wsContext = Current.getServiceEndpointContext();
      Map wsContextData = wsContext.getContextData();
      PortTypeMappingRegistry ptMappingRegistry = (PortTypeMappingRegistry)Context.getInstance("com.garnetor.wasp.PortTypeMappingRegistry");

      String ptMappingRegistryConfigName = getPortTypeMappingRegistryConfigName();
      // The flag comes from the call context. When true, no port type list is gathered for a class
      // already mapped to a service, so no mapping part is written for it.
      Boolean noPTMPassingObject = (Boolean)context.getContextData().get("wasp.service.NoPTMappingPassing");
      boolean noPTMPassing = noPTMPassingObject != null && noPTMPassingObject.booleanValue();

      QName serviceQName = null;
      List portTypeQNames = null;
      String address = null;
      String instID = null;

      // The repository name comes from the endpoint context. Null selects the default repository
      // in PortTypeMappingRegistryImpl.
      serviceQName = ptMappingRegistry.getServiceForClass(ptMappingRegistryConfigName, object.getClass());
      
      if (serviceQName != null) {
        // We already have service QName

        WSDLRepository wsdlRepo = (WSDLRepository)Context.getInstance(
          "org.garnetor.wasp.wsdl.WSDLRepository"
        );
        WSDLRepository.ServiceInfo repoService = wsdlRepo.findService(serviceQName);
        SOAPServiceInfo serviceInfo = null;

        // With the service's WSDL in the repository, that document's base URI becomes the wsdl
        // address.
        if (repoService != null) {
          Definition wsdl = repoService.getDefinition();
          address = wsdl.getDocumentBaseURI();

          if (!noPTMPassing) {
            Service wsdlService = repoService.getService();
            try {
              serviceInfo = new WSDLServiceInfo(wsdl, wsdlService, new WSDLSchemas(wsdl));
            } catch (SchemaException e) {
              throw new SerializationException(
              "Exception during creating wsdl service info", e);
            }
          }
        } else {
          // WSDL not in repository => use the current service endpoint

          Connection connection = (Connection)context.getContextData().get(
            "wasp.transport.connection"
          );
          // The address is the URI of the connection carrying the current call.
          address = connection.getURI().toExternalForm();

          Map serviceInfoMap = (Map)wsContextData.get(
            "wasp.service.info.map"
          );

          // The entry under the null key is taken as the current service's info.
          serviceInfo = (SOAPServiceInfo)serviceInfoMap.get(null);

          // When the mapped service is not the current one, it is looked up in the endpoint's WSDL
          // instead, and a service missing there is an error. With noPTMPassing set, serviceInfo
          // keeps the current service's info but is never read.
          if (! serviceQName.equals(serviceInfo.getServiceQName())) {
            Definition wsdl;

            try {
              ServiceEndpoint serviceEndpoint = Current.getServiceEndpointContext().getServiceEndpoint();
              wsdl = serviceEndpoint.getWSDL();
            } catch (Exception e) {
              throw new SerializationException("couldn't load service wsdl", e);
            }

            Service service = wsdl.getService(serviceQName);
            if (service == null) {
              throw new SerializationException("No definition found for service " +
                serviceQName);
            }

            if (!noPTMPassing) {
              try {
                serviceInfo = new WSDLServiceInfo(wsdl, service, new WSDLSchemas(wsdl));
              } catch (SchemaException e) {
                throw new SerializationException(
                                    "Exception during creating wsdl service info", e);
              }
            }
          }
        }

        // Port type QNames are collected in port order. An empty port list leaves portTypeQNames
        // null, so no mapping information is written.
        if (!noPTMPassing && serviceInfo != null) {
          SOAPPortInfo[] portInfos = serviceInfo.getPortInfos();
          if (portInfos.length > 0) {
            portTypeQNames = new ArrayList(portInfos.length);
            for (int i = 0; i < portInfos.length; i++) {
              //@fixme: handle the case when element's port type doesn't exist
              portTypeQNames.add(portInfos[i].getPortTypeQName());
            }
          }
        }
      } else {
        // We don't have service QName => create WSDL for this class
        ServiceInfo si = processUnknownInterrefClass(ptMappingRegistryConfigName, object.getClass(), null);

        if (si == null) {
          throw new SerializationException("No service found for class " +
                              object.getClass().getName());
        }

        // For an unmapped class, the service QName, WSDL generator URL and port types all come
        // from the service just registered by processUnknownInterrefClass.
        serviceQName = si.getServiceQName();
        address = si.getWSDLUrl();
        portTypeQNames = si.getPortTypeQNames();
      }

      WSRegistry lc = (WSRegistry)wsContext.getContextData().get("core.ws_registry");
      // An object already registered keeps its ID, so repeated references to one object write the
      // same instanceID. Otherwise it is registered now and the new ID is used.
      instID = lc.getServiceInstanceId(object);
      if (instID == null) {
        instID = lc.registerService(object, false);
      }

      QName typeQName;
      // The structure is typed by the member's schema type name when it has one, else by the
      // generic interface reference type.
      if (m.getType() != null && m.getType().getName() != null)
        typeQName = m.getType().getName();
      else 
        typeQName = Interrefs.IREF_TYPE_QNAME;
      
      out.writeStructureStart(m.getName(), typeQName, arrayPos, null);

      // serialization java adaptor
      out.writeQName(new QName(namespace, "service"), null, serviceQName, null, null);
      out.writePrimitive(new QName(namespace, "wsdl"), null, address, null, null);
      if (instID != null)
        out.writePrimitive(new QName(namespace, "instanceID"), null, instID, null, null);

      // The port type mapping part is written only when a list was collected on one of the paths
      // above.
      if (portTypeQNames != null) {
        serializePTMappingInformation(out, serContext, portTypeQNames, namespace);
      }
      out.writeStructureEnd();
      serContext.leave(inStructure);
    }
  }

  /**
   * Unlike the deserializer, this returns null outside a service endpoint instead of the inherited
   * name.
   */
  protected String getPortTypeMappingRegistryConfigName() {
    ServiceEndpointContext wsc = Current.getServiceEndpointContext();
    if (wsc == null) {
      return null;
    }
    Map context = wsc.getContextData();
    return (String)context.get("wasp.JavaAdaptor.PortTypeMappingRegistryConfig");
  }

  /**
   * Result holder for processUnknownInterrefClass: service QName, URL of the generated WSDL, and
   * port type QNames.
   */
  public static class ServiceInfo {
    public ServiceInfo() {}
    public ServiceInfo(QName serviceQName, String wsdlUrl, List portTypeQNames) {
      this.serviceQName = serviceQName;
      this.wsdlUrl = wsdlUrl;
      this.portTypeQNames = portTypeQNames;
    }
    public QName getServiceQName() {
      return serviceQName;
    }
    public void setServiceQName(QName serviceQName) {
      this.serviceQName = serviceQName;
    }
    public String getWSDLUrl() {
      return wsdlUrl;
    }
    public void setWSDLUrl(String wsdlUrl) {
      this.wsdlUrl = wsdlUrl;
    }
    public List getPortTypeQNames() {
      return portTypeQNames;
    }
    public void setPortTypeQNames(List portTypeQNames) {
      this.portTypeQNames = portTypeQNames;
    }
    private QName serviceQName;
    private String wsdlUrl;
    private List portTypeQNames;
  }

  /**
   * Builds a synthetic service for a class that has no mapping. The service is named by the
   * service URI and the class UID, and its WSDL is served by the internal generator. Each exported
   * interface becomes a port type. The service and its ports are registered in the WSDL
   * repository, and both mapping directions are recorded in the registry under ptmRepoConfig.
   */
  public static ServiceInfo processUnknownInterrefClass(String ptmRepoConfig, Class clazz, URI sURI) throws MessageCreatingException {
    CallContext context = Current.getCallContext();
    String serviceURI;
    // Without an explicit URI, the service is placed at the URI of the current connection.
    if (sURI == null) {
      Connection connection = (Connection)context.getContextData().get("wasp.transport.connection");
      sURI = connection.getURI();
    }
    serviceURI = sURI.toExternalForm();
    String clazzName = clazz.getName();
    String clazzUID = ClassHelper.getClassUID(clazz);
    // Any '$' in the UID becomes '_' in the QName local part, so a UID a$b yields a_b.
    String convertedClazzUID = clazzUID.replace('$', '_');

    ServiceInfo ret = new ServiceInfo();

    // This rejection happens before any registration, so an interface leaves the repository and
    // registry untouched.
    if (clazz.isInterface()) {
      // interface clazz can not be used as the list of portTypes for a service
      throw new MessageCreatingException("Unable to process interface classes!");
    }

    QName serviceQName = new QName(serviceURI, convertedClazzUID);
    ret.setServiceQName(serviceQName);

    // The WSDL URL points at the internal generator path on the same endpoint. It carries the
    // class name, the service URI and, when known, the XML protocol as parameters.
    Endpoint endpoint = new Endpoint(sURI);
    endpoint.setLocation("/internal/java/wsdlGenerator/");
    endpoint.setParameter("class", clazzName);
    endpoint.setParameter("serviceURI", serviceURI);

    String protocol = (String)context.getContextData().get(
                        "wasp.xml.protocol"
                      );

    if (protocol != null) {
      endpoint.setParameter("protocol", protocol);
    }

    ret.setWSDLUrl(endpoint.toExternalForm());

    // Classes are cached under "serviceURI: className" keys: the implementation class here, and
    // each exported interface in the loop below.
    ClassCache.setClassForName(serviceURI + ": " + clazzName, clazz);
    
    // compute port types
    Class[] ifaceA = InterfaceIntrospector.getExportInterfaces(clazz);
    List portTypeQNames = new ArrayList(5);

    PortTypeMappingRegistry ptmr = (PortTypeMappingRegistry)Context.getInstance("com.garnetor.wasp.PortTypeMappingRegistry");

    WSDLRepository wsdlR = (WSDLRepository)Context.getInstance(
      "org.garnetor.wasp.wsdl.WSDLRepository");

    // Only WSDLRepositoryImpl offers the registration calls, so any other implementation fails
    // with a RuntimeException.
    if (wsdlR instanceof WSDLRepositoryImpl) {
      ((WSDLRepositoryImpl)wsdlR)._registerService(ret.getWSDLUrl(), serviceQName);
    } else {
        throw new RuntimeException("Unknown WSDLRepository implementation!");
    }

    // Recording this mapping lets getServiceForClass find the service next time, so later
    // serializations of this class take the lookup path in serialize.
    ptmr.setImplementationMapping(ptmRepoConfig, clazz, ret.getServiceQName());

    for (int i = 0; i < ifaceA.length; i++) {
      String cName = ifaceA[i].getName();

      ClassCache.setClassForName(serviceURI + ": " + cName, ifaceA[i]);

      String cUID = ClassHelper.getClassUID(ifaceA[i]);

      // FIXME: sURI or serviceURI
      QName ptQName = new QName(serviceURI + "/" + cUID, cUID);
      // For service URI S and interface UID U, the port type QName is {S/U}U. One is added per
      // exported interface, in the order getExportInterfaces returns them.
      portTypeQNames.add(ptQName);

      ((WSDLRepositoryImpl)wsdlR)._registerPort(ret.getWSDLUrl(), serviceQName, cUID, ptQName);
      // The reverse mapping lets this port type be resolved back to its interface through
      // getInterfaceOfPortType.
      ptmr.setInterfaceMapping(ptmRepoConfig, ptQName, ifaceA[i]);
    }

    ret.setPortTypeQNames(portTypeQNames);
    return ret;
  }
}

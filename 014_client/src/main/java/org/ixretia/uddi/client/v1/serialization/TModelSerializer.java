/*
 * Writes a UDDI version 1 tModel object as XML through a TokenWriter. The framework entry point
 * picks a serialization mapping from the current call context. It then either hands the object to
 * an override serializer registered in that mapping or writes the standard "tModel" element
 * itself. The default path opens the element, writes the key, operator and authorized-name
 * attributes, and then writes the name, descriptions, overviewDoc, identifierBag and categoryBag
 * children in that order before closing it. Each child is looked up again in the same mapping by
 * its runtime class and element name, so a registered extension serializer replaces the built-in
 * one for that child.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.uddi.client.v1.struct.OverviewDoc;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelSerializer implements XMLSerializer, Serializer {
  /**
   * Single shared instance; the class has no instance fields, so one object can serve every call.
   */
  public final static TModelSerializer serializer = new TModelSerializer();


  public static TModelSerializer getInstance() {
    return serializer;
  }


  /**
   * Entry point used by the framework. The mapping key pairs the runtime class name of o with
   * {urn:uddi-org:api}tModel, so a subclass registered in the mapping can be written by its own
   * serializer under the element name stored in the mapping value. o must not be null, because its
   * class is read.
   */
  public void serialize(TokenWriter tokenWriter, Object o, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
    Map serializationMapping = null;
    ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
    if (seCtx != null) {
      serializationMapping = (Map) seCtx.getContextData().get("serializationMapping");
    }
    // The client context is read after the endpoint context, so when both exist the client's entry
    // wins. This holds even when the client has no entry and leaves the variable null.
    ServiceClientContext scCtx = Current.getServiceClientContext();
    if (scCtx != null) {
      serializationMapping = (Map) scCtx.getContextData().get("serializationMapping");
    }

    // Falls back to the global default mapping, so the mapping is never null past this point,
    // which the lookups below rely on.
    if (serializationMapping == null) {
      serializationMapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue smv = null;
    if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(o.getClass().getName(), new QName("urn:uddi-org:api", "tModel"))))!=null) {
      Serializer serializer = smv.getSerializer();
      String elNsUri = smv.getElement().getNamespaceURI();
      String elName = smv.getElement().getLocalPart();
      serializer.serialize(tokenWriter, o, elNsUri, elName, serializationMapping);
    } else {
      // No override is registered for this class, so the element is written under the standard
      // namespace and the name "tModel".
      serialize(tokenWriter, o, "urn:uddi-org:api", "tModel", serializationMapping);
    }
  }


  /**
   * Writes one complete element: open, attributes, body, close. Attributes are written before any
   * child so they belong to the opened start tag. The cast throws ClassCastException if o is not a
   * TModel.
   */
  public void serialize(TokenWriter tokenWriter, Object o, String namespace, String localName, Map serializationMapping) throws MessageCreatingException {
    TModel tmodel = (TModel) o;

    try {
      tokenWriter.enter(namespace, localName);
      serializeAttribute(tokenWriter, tmodel, namespace, localName, serializationMapping);
      serializeBody(tokenWriter, tmodel, namespace, localName, serializationMapping);
      tokenWriter.leave();
    } catch(IOException ex) {
      // An IOException from the writer is rethrown as MessageCreatingException; leave() is then
      // not reached for this element.
      throw new MessageCreatingException(ex);
    }
  }


  /**
   * Writes up to three attributes with an empty namespace, so they are unqualified. Each one is
   * omitted when Helper.isNull reports it as null. The namespace, localName and mapping arguments
   * are not used here.
   */
  public void serializeAttribute(TokenWriter tokenWriter, TModel tmodel, String namespace, String localName, Map serializationMapping) throws MessageCreatingException {
    String tmodelKey = tmodel.getTModelKey();
    if (!org.ixretia.uddi.client.v1.util.Helper.isNull(tmodelKey)) {
      StringSerializer.serializeAttribute(tokenWriter, tmodelKey, "", "tModelKey");
    }

    String operator = tmodel.getOperator();
    if (!org.ixretia.uddi.client.v1.util.Helper.isNull(operator)) {
      StringSerializer.serializeAttribute(tokenWriter, operator, "", "operator");
    }

    String authorizedName = tmodel.getAuthorizedName();
    if (!org.ixretia.uddi.client.v1.util.Helper.isNull(authorizedName)) {
      StringSerializer.serializeAttribute(tokenWriter, authorizedName, "", "authorizedName");
    }

  }


  /**
   * The order of the blocks below sets the order of child elements in the output, so reordering
   * them changes the XML produced. An IOException is left to the caller, which wraps it.
   */
  public void serializeBody(TokenWriter tokenWriter, TModel tmodel, String namespace, String localName, Map serializationMapping) throws MessageCreatingException, IOException {
    // name
    String name = tmodel.getName();
    // The name, when present, becomes a child element in the standard namespace.
    if(!org.ixretia.uddi.client.v1.util.Helper.isNull(name)) {
      if (serializationMapping.containsKey(new SerializationMappingKey(name.getClass().getName(),
                                                                       new QName("urn:uddi-org:api", "name")))) {
        SerializationMappingValue smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(name.getClass().getName(),
                                                                                                                        new QName("urn:uddi-org:api", "name")));
        StringSerializer.serialize(tokenWriter, name, "urn:uddi-org:api", "name");
      } else {
        StringSerializer.serialize(tokenWriter, name, "urn:uddi-org:api", "name");
      }
    }

    // description
    DescriptionArrayList descs = tmodel.getDescriptionArrayList();
    // Descriptions are written only when the list exists and has at least one entry, one element
    // per Description in iterator order.
    if (!org.ixretia.uddi.client.v1.util.Helper.isNull(descs)  && descs.size() > 0) {
      Serializer serializer = null;
      String elNsUri = null;
      String elName = null;
      SerializationMappingValue smv = null;
      DescriptionArrayListIterator daIter = descs.descriptionArrayListIterator();
      while (daIter.hasNext()) {
        Description desc = daIter.next();
        // Each description is looked up by its own runtime class, so a list mixing classes can use
        // a different serializer per item. The serializer and element variables are overwritten on
        // every hit and are not read on a miss.
        if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(desc.getClass().getName(), new QName("urn:uddi-org:api", "description"))))!=null) {
          serializer = smv.getSerializer();
          elNsUri = smv.getElement().getNamespaceURI();
          elName = smv.getElement().getLocalPart();
          serializer.serialize(tokenWriter, desc, elNsUri, elName, serializationMapping);
        } else {
          // Default path: the shared DescriptionSerializer writes a standard "description"
          // element.
          DescriptionSerializer.getInstance().serialize(tokenWriter, desc, "urn:uddi-org:api", "description", serializationMapping);
        }
      }
    }
    // overviewDoc
    OverviewDoc overviewDoc = tmodel.getOverviewDoc();
    if (!org.ixretia.uddi.client.v1.util.Helper.isNull(overviewDoc)) {
      // Same pattern as the descriptions: a mapping entry for the overviewDoc's runtime class
      // supplies both the serializer and the element QName to write.
      if (serializationMapping.containsKey(new SerializationMappingKey(overviewDoc.getClass().getName(),
                                                                       new QName("urn:uddi-org:api", "overviewDoc")))) {
        SerializationMappingValue smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(overviewDoc.getClass().getName(),
                                                                                                                        new QName("urn:uddi-org:api", "overviewDoc")));
        Serializer serializer = smv.getSerializer();
        String elNsUri = smv.getElement().getNamespaceURI();
        String elName = smv.getElement().getLocalPart();
        serializer.serialize(tokenWriter, overviewDoc, elNsUri, elName, serializationMapping);
      } else {
        // No entry, so the built-in OverviewDocSerializer writes the standard "overviewDoc"
        // element.
        OverviewDocSerializer.getInstance().serialize(tokenWriter, overviewDoc, "urn:uddi-org:api", "overviewDoc", serializationMapping);
      }
    }

    // identifierBag
    IdentifierBag identifierBag = tmodel.getIdentifierBag();
    if (!org.ixretia.uddi.client.v1.util.Helper.isNull(identifierBag)) {
      // The identifierBag is routed the same way, keyed on its runtime class and the standard
      // "identifierBag" element.
      if (serializationMapping.containsKey(new SerializationMappingKey(identifierBag.getClass().getName(),
                                                                       new QName("urn:uddi-org:api", "identifierBag")))) {
        SerializationMappingValue smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(identifierBag.getClass().getName(),
                                                                                                                        new QName("urn:uddi-org:api", "identifierBag")));
        Serializer serializer = smv.getSerializer();
        String elNsUri = smv.getElement().getNamespaceURI();
        String elName = smv.getElement().getLocalPart();
        serializer.serialize(tokenWriter, identifierBag, elNsUri, elName, serializationMapping);
      } else {
        IdentifierBagSerializer.getInstance().serialize(tokenWriter, identifierBag, "urn:uddi-org:api", "identifierBag", serializationMapping);
      }
    }
    // categoryBag
    CategoryBag categoryBag = tmodel.getCategoryBag();
    if (!org.ixretia.uddi.client.v1.util.Helper.isNull(categoryBag)) {
      // The categoryBag is routed the same way, keyed on its runtime class and the standard
      // "categoryBag" element.
      if (serializationMapping.containsKey(new SerializationMappingKey(categoryBag.getClass().getName(),
                                                                       new QName("urn:uddi-org:api", "categoryBag")))) {
        SerializationMappingValue smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(categoryBag.getClass().getName(),
                                                                                                                        new QName("urn:uddi-org:api", "categoryBag")));
        Serializer serializer = smv.getSerializer();
        String elNsUri = smv.getElement().getNamespaceURI();
        String elName = smv.getElement().getLocalPart();
        serializer.serialize(tokenWriter, categoryBag, elNsUri, elName, serializationMapping);
      } else {
        CategoryBagSerializer.getInstance().serialize(tokenWriter, categoryBag, "urn:uddi-org:api", "categoryBag", serializationMapping);
      }
    }
  }


  /**
   * Collects nothing; every part of the tModel is written inline by serialize.
   */
  public void grabReferences(Object o, SerializationContext context, SerializationChain chain) throws MessageCreatingException {

  }


  /**
   * Configuration is ignored; the singleton has no settings to read.
   */
  public void init(Configurable configurable) {
  }


  /**
   * Mechanism identifier, the same string every serializer and deserializer in this package
   * returns.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}

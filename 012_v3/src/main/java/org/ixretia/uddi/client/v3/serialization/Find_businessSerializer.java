/*
 * Writes a Find_business request as one XML element, with its optional fields as attributes and
 * child elements in the UDDI v3 namespace. The context-based serialize picks a serialization
 * mapping and either hands the whole object to a serializer registered for it or calls the
 * five-argument serialize. That overload opens the element, writes the maxRows and listHead
 * attributes, then the body, then closes the element. In the body, each child except authInfo is
 * looked up in the mapping by its runtime class name and expected element QName; a hit redirects
 * it to the mapped serializer and element name, and a miss uses the default serializer for that
 * type.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_businessSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance. The class has no fields besides this one, so a single object can serve every
   * call.
   */
  public static final Find_businessSerializer serializer = new Find_businessSerializer();

  public static Find_businessSerializer getInstance() {
    return serializer;
  }

  /**
   * Entry point used by the serialization chain. The context and next arguments are not used;
   * output goes only to dataWriter.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serv_endpoint = Current.getServiceEndpointContext();
    // The client context is checked after the endpoint context, so its value replaces the
    // endpoint's. If a client context exists but has no "serializationMapping" entry, mapping
    // becomes null again, even when the endpoint supplied one.
    if (serv_endpoint != null)
      mapping = (Map) serv_endpoint.getContextData().get("serializationMapping");
    ServiceClientContext serv_client = Current.getServiceClientContext();
    if (serv_client != null)
      mapping = (Map) serv_client.getContextData().get("serializationMapping");
    // Last fallback, so mapping is never null for the lookups below or in serializeBody.
    if (mapping == null) mapping = ExtensionMapping.serializationMapping;
    SerializationMappingValue mapping_value = null;
    // The key pairs the runtime class name of data with the find_business QName. For example, a
    // registered entry for a Find_business subclass sends the whole object to its serializer. The
    // element namespace and local name then come from the entry, not from the defaults in the else
    // branch.
    if ((mapping_value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_business")))) != null) {
      Serializer serializer = mapping_value.getSerializer();
      String ns = mapping_value.getElement().getNamespaceURI();
      String name = mapping_value.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, ns, name, mapping);
    } else serialize(dataWriter, data, "urn:uddi-org:api_v3", "find_business", mapping);
  }

  /**
   * data must be a Find_business; any other type fails the cast with ClassCastException.
   * IOException from the writer is wrapped in MessageCreatingException, so callers see only that
   * exception type.
   */
  public void serialize(TokenWriter dataWriter, Object data, String uri, String name, Map mapping) throws MessageCreatingException {
    Find_business find_B = (Find_business) data;
    try {
      dataWriter.enter(uri, name);
      // Binds uri as the default namespace on the element just entered. This call and the
      // attribute writes must come after enter and before any child element, or they would not
      // attach to this element.
      dataWriter.setPrefixForNamespace("", uri);
      serializeAttribute(dataWriter, find_B, uri, name, mapping);
      serializeBody(dataWriter, find_B, uri, name, mapping);
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Each attribute is written only when Helper.isNull reports a value. An empty namespace is
   * passed, so maxRows and listHead come out as unqualified attributes.
   */
  public void serializeAttribute(TokenWriter dataWriter, Find_business find_B, String uri, String name, Map mapping) throws MessageCreatingException {
    Integer maxRows = find_B.getMaxRows();
    if (!Helper.isNull(maxRows))
      IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
    Integer listHead = find_B.getListHead();
    if (!Helper.isNull(listHead))
      IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
  }

  /**
   * Children are written in a fixed sequence: authInfo, findQualifiers, name, identifierBag,
   * categoryBag, tModelBag, find_tModel, discoveryURLs, find_relatedBusinesses. Moving a block
   * changes the element order in the output. IOException is not caught here; the five-argument
   * serialize wraps it.
   */
  public void serializeBody(TokenWriter dataWriter, Find_business find_B, String uri, String name, Map mapping) throws MessageCreatingException, IOException {
    // authInfo
    String authInfo = find_B.getAuthInfo();
    // authInfo is written only when present. In both branches it is written with StringSerializer
    // under the default authInfo name.
    if (!Helper.isNull(authInfo))
      if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),
              new QName("urn:uddi-org:api_v3", "authInfo")))) {
        SerializationMappingValue mapping_value =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),
                        new QName("urn:uddi-org:api_v3", "authInfo")));
        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
      } else
        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");

    // findQualifier
    StringArrayList findQualArray = find_B.getFindQualifierArrayList();
    // A null or empty list writes nothing at all, so no empty findQualifiers wrapper appears. The
    // wrapper itself always uses the fixed namespace and name; only the items inside it can be
    // redirected by the mapping.
    if (!Helper.isNull(findQualArray) && findQualArray.size() > 0) {
      dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");
      Serializer serializer = null;
      String a_uri = null;
      String a_name = null;
      SerializationMappingValue mapping_value = null;
      StringArrayListIterator list_Iter = findQualArray.stringArrayListIterator();
      while (list_Iter.hasNext()) {
        String item = list_Iter.next();
        // The lookup is repeated for each item. serializer, a_uri and a_name are reassigned before
        // each use, so no values from one item carry over to the next.
        if ((mapping_value = (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifier")))) != null) {
          serializer = mapping_value.getSerializer();
          a_uri = mapping_value.getElement().getNamespaceURI();
          a_name = mapping_value.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, a_uri, a_name, mapping);
        } else
          StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "findQualifier");
      }
      // Closes findQualifiers. It must match the enter above, or every later child would be nested
      // inside the wrapper.
      dataWriter.leave();
    }

    // name
    NameArrayList nameArray = find_B.getNameArrayList();
    // Unlike the string lists, names get no wrapper element. Each Name is written directly as a
    // sibling, with NameSerializer as the default.
    if (!Helper.isNull(nameArray) && nameArray.size() > 0) {
      Serializer serializer = null;
      String a_uri = null;
      String a_name = null;
      SerializationMappingValue mapping_value = null;
      NameArrayListIterator list_Iter = nameArray.nameArrayListIterator();
      while (list_Iter.hasNext()) {
        Name item = list_Iter.next();
        if ((mapping_value = (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "name")))) != null) {
          serializer = mapping_value.getSerializer();
          a_uri = mapping_value.getElement().getNamespaceURI();
          a_name = mapping_value.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, a_uri, a_name, mapping);
        } else
          NameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "name",
                  mapping);
      }
    }

    // identifierBag
    IdentifierBag iden_bag = find_B.getIdentifierBag();
    // containsKey and then get look up the same key. A map entry whose value is null would pass
    // containsKey and then fail on getSerializer.
    if (!Helper.isNull(iden_bag))
      if (mapping.containsKey(new SerializationMappingKey(iden_bag.getClass().getName(),
              new QName("urn:uddi-org:api_v3", "identifierBag")))) {
        SerializationMappingValue mapping_value =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(iden_bag.getClass().getName(),
                        new QName("urn:uddi-org:api_v3", "identifierBag")));
        Serializer serializer = mapping_value.getSerializer();
        String ns = mapping_value.getElement().getNamespaceURI();
        String a_name = mapping_value.getElement().getLocalPart();
        serializer.serialize(dataWriter, iden_bag, ns, a_name, mapping);
      } else
        IdentifierBagSerializer.getInstance().serialize(dataWriter, iden_bag, "urn:uddi-org:api_v3", "identifierBag",
                mapping);

    // categoryBag
    CategoryBag category_bag = find_B.getCategoryBag();
    // Same pattern as identifierBag: the mapped serializer and element name when registered,
    // otherwise CategoryBagSerializer under categoryBag.
    if (!Helper.isNull(category_bag))
      if (mapping.containsKey(new SerializationMappingKey(category_bag.getClass().getName(),
              new QName("urn:uddi-org:api_v3", "categoryBag")))) {
        SerializationMappingValue mapping_value =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(category_bag.getClass().getName(),
                        new QName("urn:uddi-org:api_v3", "categoryBag")));
        Serializer serializer = mapping_value.getSerializer();
        String ns = mapping_value.getElement().getNamespaceURI();
        String a_name = mapping_value.getElement().getLocalPart();
        serializer.serialize(dataWriter, category_bag, ns, a_name, mapping);
      } else
        CategoryBagSerializer.getInstance().serialize(dataWriter, category_bag, "urn:uddi-org:api_v3", "categoryBag",
                mapping);

    //tModelBag
    StringArrayList tModelKeyArray = find_B.getTModelKeyArrayList();
    // tModel keys are plain strings collected inside a tModelBag wrapper, one tModelKey element
    // each. A null or empty list omits the wrapper.
    if (!Helper.isNull(tModelKeyArray) && tModelKeyArray.size() > 0) {
      dataWriter.enter("urn:uddi-org:api_v3", "tModelBag");
      Serializer serializer = null;
      String a_uri = null;
      String a_name = null;
      SerializationMappingValue mapping_value = null;
      StringArrayListIterator list_Iter = tModelKeyArray.stringArrayListIterator();
      while (list_Iter.hasNext()) {
        String item = list_Iter.next();
        if ((mapping_value = (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) != null) {
          serializer = mapping_value.getSerializer();
          a_uri = mapping_value.getElement().getNamespaceURI();
          a_name = mapping_value.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, a_uri, a_name, mapping);
        } else
          StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelKey");
      }
      // Ends tModelBag before find_tModel is written, so the nested query comes out as a sibling
      // rather than a child of the bag.
      dataWriter.leave();
    }

    //find_tModel
    Find_tModel find_tModel = find_B.getFind_tModel();
    // A nested find_tModel query is delegated as a whole, so its contents are laid out by
    // Find_tModelSerializer or by the mapped serializer.
    if (!Helper.isNull(find_tModel))
      if (mapping.containsKey(new SerializationMappingKey(find_tModel.getClass().getName(),
              new QName("urn:uddi-org:api_v3", "find_tModel")))) {
        SerializationMappingValue mapping_value =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(find_tModel.getClass().getName(),
                        new QName("urn:uddi-org:api_v3", "find_tModel")));
        Serializer serializer = mapping_value.getSerializer();
        String ns = mapping_value.getElement().getNamespaceURI();
        String a_name = mapping_value.getElement().getLocalPart();
        serializer.serialize(dataWriter, find_tModel, ns, a_name, mapping);
      } else
        Find_tModelSerializer.getInstance().serialize(dataWriter, find_tModel, "urn:uddi-org:api_v3", "find_tModel",
                mapping);

    //discoveryURLs
    DiscoveryURLArrayList dscUrlArray = find_B.getDiscoveryURLArrayList();
    // Each DiscoveryURL item inside the discoveryURLs wrapper can be redirected on its own. Items
    // with no mapping entry use DiscoveryURLSerializer.
    if (!Helper.isNull(dscUrlArray) && dscUrlArray.size() > 0) {
      dataWriter.enter("urn:uddi-org:api_v3", "discoveryURLs");
      Serializer serializer = null;
      String a_uri = null;
      String a_name = null;
      SerializationMappingValue mapping_value = null;
      DiscoveryURLArrayListIterator list_Iter = dscUrlArray.discoveryURLArrayListIterator();
      while (list_Iter.hasNext()) {
        DiscoveryURL item = list_Iter.next();
        if ((mapping_value = (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "discoveryURL")))) != null) {
          serializer = mapping_value.getSerializer();
          a_uri = mapping_value.getElement().getNamespaceURI();
          a_name = mapping_value.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, a_uri, a_name, mapping);
        } else
          DiscoveryURLSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "discoveryURL",
                  mapping);
      }
      // Closes discoveryURLs so that find_relatedBusinesses is written at the body level.
      dataWriter.leave();
    }

    // find_relatedBusinesses
    Find_relatedBusinesses find_rel_Business = find_B.getFind_relatedBusinesses();
    // The last child. When present, it is written after every other child through the mapped
    // serializer or Find_relatedBusinessesSerializer.
    if (!Helper.isNull(find_rel_Business))
      if (mapping.containsKey(new SerializationMappingKey(find_rel_Business.getClass().getName(),
              new QName("urn:uddi-org:api_v3", "find_relatedBusinesses")))) {
        SerializationMappingValue mapping_value =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(find_rel_Business.getClass().getName(),
                        new QName("urn:uddi-org:api_v3", "find_relatedBusinesses")));
        Serializer serializer = mapping_value.getSerializer();
        String ns = mapping_value.getElement().getNamespaceURI();
        String a_name = mapping_value.getElement().getLocalPart();
        serializer.serialize(dataWriter, find_rel_Business, ns, a_name, mapping);
      } else
        Find_relatedBusinessesSerializer.getInstance().serialize(dataWriter, find_rel_Business, "urn:uddi-org:api_v3",
                "find_relatedBusinesses", mapping);
  }

  /**
   * Left empty: this serializer collects no references before writing, so the call has no effect.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  /**
   * No settings are read from configurable. Behaviour depends only on the mapping passed at
   * serialization time.
   */
  public void init(Configurable configurable) {
  }

  /**
   * Returns the constant mechanism identifier that the XMLSerializer interface asks for.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}

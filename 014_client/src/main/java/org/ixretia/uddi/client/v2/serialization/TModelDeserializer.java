/*
 * Reads a UDDI v2 tModel element from a Tokenizer into a TModel. The framework entry `deserialize`
 * picks the deserialization mapping the same way the serializers do. It then hands the element
 * either to a mapped Deserializer or to the three-argument `deserialize`. That method copies the
 * start tag's non-xsi attributes into a Vector and calls the private worker. The worker consumes
 * the tModelKey, operator and authorizedName attributes, then reads the children in fixed order:
 * name, any number of description, overviewDoc, identifierBag, categoryBag. The public
 * six-argument overload runs the same worker but leaves unconsumed attributes in the shared Vector
 * instead of failing.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.OverviewDoc;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelDeserializer implements XMLDeserializer, Deserializer {

  public static final TModelDeserializer deserializer = new TModelDeserializer();

  public static TModelDeserializer getInstance() {
    return deserializer;
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
    throws MessageProcessingException {

    TModel tModel = new TModel();

    // Holds the attributes still to be consumed; the worker removes each one it recognises.
    Vector usedAttribute = new Vector();
    {
      for (int i = 0; i < token.getAttributeCount(); i++) {
	Attribute attribute = token.getAttribute(i);

	if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
	  // Copies keep the values independent of token, which the worker later passes to readToken to
	  // load child start tags.
	  Attribute copy = new Attribute();
	  attribute.writeTo(copy);
	  usedAttribute.add(copy); // add attributes to vector
	}
      }

      try {
	// next is the type of the first non-whitespace token inside tModel; the worker tests it
	// against END_TOKEN before each child.
	int next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	next = deserialize(dataTokenizer, token, mapping, tModel, usedAttribute, true, next);

	// After the worker, the tokenizer must sit on tModel's end tag. A second name or an element
	// after categoryBag leaves another token here and is reported as unexpected.
	if (next != Tokenizer.END_TOKEN) {
	  throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace()
	    + "}" + dataTokenizer.getLocalName());
	}

      } catch (IOException ioe) {
	throw new MessageProcessingException(ioe);
      } catch (TokenizerException tokerre) {
	throw new MessageProcessingException(tokerre);
      } catch (Exception e) {
	// This catch-all also catches the MessageProcessingException thrown above and wraps it inside
	// another one.
	throw new MessageProcessingException(e);
      }
    }

    return tModel;
  }

  /**
   * lastElement true means no caller will consume further attributes, so leftovers are an error.
   * The returned int is the token type reached after the last child this method accepted.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModel tModel,
    Vector usedAttribute, boolean lastElement, int next)
    throws MessageProcessingException {

    try {
      Deserializer deserializer = null;

      Name name = null;
      DescriptionArrayList descriptionArrayList = null;
      OverviewDoc overviewDoc = null;
      IdentifierBag identifierBag = null;
      CategoryBag categoryBag = null;

      String tModelKey = null;
      String operator = null;
      String authorizedName = null;

      Attribute attribute1 = null;

      // Each of the three loops removes only the first matching attribute and then stops. A
      // duplicate stays in the Vector and, with lastElement true, is reported as unexpected.
      for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
	attribute1 = (Attribute) it.next();
	// Matches only unqualified attributes, i.e. a null or empty namespace URI; the `"".length() ==
	// 0` term is always true.
	if (attribute1.value != null && "tModelKey".equals(attribute1.localName)
	  && ((attribute1.uri == null || attribute1.uri.length() == 0) && "".length() == 0 ||
	  (attribute1.uri != null && attribute1.uri.equals("")))) {

	  tModelKey = new String(StringDeserializer.deserialize(attribute1.value));

	  tModel.setTModelKey(tModelKey);
	  it.remove();
	  break;
	}
      }

      for (Iterator it1 = usedAttribute.iterator(); it1.hasNext();) {
	attribute1 = (Attribute) it1.next();
	if (attribute1.value != null && "operator".equals(attribute1.localName)
	  && ((attribute1.uri == null || attribute1.uri.length() == 0) && "".length() == 0 ||
	  (attribute1.uri != null && attribute1.uri.equals("")))) {

	  operator = new String(StringDeserializer.deserialize(attribute1.value));

	  tModel.setOperator(operator);
	  it1.remove();
	  break;
	}
      }

      for (Iterator it2 = usedAttribute.iterator(); it2.hasNext();) {
	attribute1 = (Attribute) it2.next();
	if (attribute1.value != null && "authorizedName".equals(attribute1.localName)
	  && ((attribute1.uri == null || attribute1.uri.length() == 0) && "".length() == 0 ||
	  (attribute1.uri != null && attribute1.uri.equals("")))) {

	  authorizedName = new String(StringDeserializer.deserialize(attribute1.value));

	  tModel.setAuthorizedName(authorizedName);
	  it2.remove();
	  break;
	}
      }

      // Example: <tModel tModelKey="k" foo="x"> leaves foo in the Vector, so the message lists
      // foo; several leftovers are joined with ", ".
      if (lastElement && usedAttribute.size() != 0) {
	// any attribute left over is not part of tModel
	String unexpectedAttributeMsg = "";
	for (Iterator it3 = usedAttribute.iterator(); it3.hasNext();) {
	  Attribute a = (Attribute) it3.next();
	  if (unexpectedAttributeMsg.length() != 0) {
	    unexpectedAttributeMsg += ", " + a.toString();
	  } else {
	    unexpectedAttributeMsg += a.toString();
	  }
	}
	throw new MessageProcessingException("Unexpected input attribute(s) " + unexpectedAttributeMsg +
	  " in " + token.toString());
      }

      // deserialize element 'name'
      boolean isDefaultDeser = false;
      // Loads the current start tag into token so a child deserializer sees that child's
      // attributes.
      dataTokenizer.readToken(token);

      // isDefaultDeser is true only for {urn:uddi-org:api_v2}name. Otherwise the mapping is keyed
      // by the expected QName plus the actual element QName, so a registered deserializer can
      // accept a differently named element in this slot.
      if (next != Tokenizer.END_TOKEN && ((isDefaultDeser = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"),
	new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
	if (isDefaultDeser) {
	  // default deserialize
	  name = (Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

	  tModel.setName(name);

	  // Each consumed child is followed by an advance to the next non-whitespace token and a
	  // reload of token, so the next check sees the following sibling.
	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	} else {
	  // custom deserialize
	  name = (Name) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2",
	    "name"), new QName(dataTokenizer.getNamespace(),
	    dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

	  tModel.setName(name);

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	}
      }


      // deserialize sequence of subelements 'description'
      if (next != Tokenizer.END_TOKEN && (isDefaultDeser = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"),
	new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

	// Consumes consecutive description elements until one matches neither the default name nor a
	// mapping entry.
	while (next != Tokenizer.END_TOKEN && (isDefaultDeser = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deserializer =
	  (Deserializer) mapping.get(new
	  DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"),
	  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

	  if (descriptionArrayList == null) {
	    descriptionArrayList = new DescriptionArrayList();
	  }

	  if (isDefaultDeser) {
	    // default deserialize
	    Description description = (Description) DescriptionDeserializer.getInstance()
	      .deserialize(dataTokenizer, token, mapping);

	    // Default-read descriptions with an empty value are dropped; custom-read ones are kept as
	    // returned.
	    if (!"".equals(description.getValue())) {

	      descriptionArrayList.add(description);
	    }
	  } else {
	    // custom deserialize
	    descriptionArrayList.add((Description) deserializer.deserialize(dataTokenizer, token, mapping));
	  }

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	}

	// The list is set only when at least one description was kept, so a tModel with only empty
	// descriptions gets no description list.
	if (descriptionArrayList.size() > 0) {
	  tModel.setDescriptionArrayList(descriptionArrayList);
	}
      }


      // deserialize element 'overviewDoc'
      if (next != Tokenizer.END_TOKEN && ((isDefaultDeser = "overviewDoc".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "overviewDoc"),
	new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
	if (isDefaultDeser) {
	  // default deserialize
	  overviewDoc = (OverviewDoc) OverviewDocDeserializer.getInstance()
	    .deserialize(dataTokenizer, token, mapping);

	  tModel.setOverviewDoc(overviewDoc);

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	} else {
	  // custom deserialize
	  overviewDoc = (OverviewDoc) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2",
	    "overviewDoc"), new QName(dataTokenizer.getNamespace(),
	    dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

	  tModel.setOverviewDoc(overviewDoc);

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	}
      }

      // deserialize element 'identifierBag'
      if (next != Tokenizer.END_TOKEN && ((isDefaultDeser = "identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "identifierBag"),
	new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
	if (isDefaultDeser) {
	  // default deserialize
	  identifierBag = (IdentifierBag) IdentifierBagDeserializer.getInstance()
	    .deserialize(dataTokenizer, token, mapping);

	  tModel.setIdentifierBag(identifierBag);

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	} else {
	  // custom deserialize
	  identifierBag = (IdentifierBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2",
	    "identifierBag"), new QName(dataTokenizer.getNamespace(),
	    dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

	  tModel.setIdentifierBag(identifierBag);

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	}
      }

      // deserialize element 'categoryBag'
      if (next != Tokenizer.END_TOKEN && ((isDefaultDeser = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"),
	new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
	if (isDefaultDeser) {
	  // default deserialize
	  categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance()
	    .deserialize(dataTokenizer, token, mapping);

	  tModel.setCategoryBag(categoryBag);

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	} else {
	  // custom deserialize
	  categoryBag = (CategoryBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2",
	    "categoryBag"), new QName(dataTokenizer.getNamespace(),
	    dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

	  tModel.setCategoryBag(categoryBag);

	  next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  dataTokenizer.readToken(token);
	}
      }


      // check whether required subelements have been found
      if (name == null) {

	throw new MessageProcessingException(
	  "Missing required input element ({urn:uddi-org:api_v2}name).");
      }


      // check whether required attributes have been found
      if (tModelKey == null) {

	throw new MessageProcessingException(
	  "Missing required input attribute (tModelKey).");
      }

      return next;

    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }
  }

  /**
   * For callers that also read tModel's content; unrecognised attributes remain in usedAttribute
   * for them to handle.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModel tModel, Vector usedAttribute, int next)
    throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, tModel, usedAttribute, false, next);
  }

  /**
   * targetClass, context and next are not used; the mapping selection mirrors
   * TModelBagSerializer's, keyed on deserializationMapping.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
    DeserializationChain next)
    throws MessageProcessingException {

    Map mapping = null;

    // mapping obtain
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // The key pairs the expected tModel QName with the element the tokenizer is currently on; a
      // hit lets a custom deserializer read the whole element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModel"),
	new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
	return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2",
	  "tModel"), new QName(dataTokenizer.getNamespace(),
	  dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
	// default deserialize
	return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Matches the serializers' mechanism tag.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {
  }
}

package com.garnetor.wasp.serialization;

import com.garnetor.debug.Category;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

/**
 * Static helpers of the deserializers: moving over the tokens that carry no data, reading
 * the special attributes (<code>xsi:type</code>, <code>href</code>) and deserializing a
 * member through the deserializer chain of the context.
 */
public class SerializationHelper {

  /**
   * Debug category for the serializer and deserializer chain look-ups.
   */
  public static Category dcat = Category.getCategory("com.garnetor.wasp.serialization.SerializationHelper");

  /**
   * The mechanism type of the XML (de)serializers.
   */
  static final String XML_MECHANISM_TYPE = "ixretia:xmlser/1.0";

  /**
   * Compared exactly, so an xsi:type in any other namespace is not found.
   */
  static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
  static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  private SerializationHelper() {
  }

  /**
   * Moves the tokenizer to the next token that carries data: whitespace-only content and
   * unknown tokens (comments, processing instructions) are skipped.
   *
   * @return {@link Tokenizer#START_TOKEN} (2), {@link Tokenizer#END_TOKEN} (3),
   *         {@link Tokenizer#CONTENT} (4) with some non-whitespace text, or
   *         {@link Tokenizer#END_DOCUMENT} (1)
   */
  public static int nextNonWhitespace(Tokenizer tokenizer) throws TokenizerException, IOException {
    byte t;
    do {
      t = tokenizer.next();
    } while ((t == Tokenizer.CONTENT && tokenizer.whitespaceContent()) || t == Tokenizer.UNKNOWN);
    return t;
  }

  /**
   * Deserializes a value of encoded data with the first encoding deserializer of the
   * context's chain for the given class.
   *
   * @return the value, or a {@link org.garnetor.wasp.serialization.Reference} when it is
   *         given elsewhere in the message
   */
  public static Object deserialize(EncodingTokenizer tokenizer, Class targetClass,
                                   DeserializationContext context)
    throws MessageProcessingException {
    DeserializationChain chain = context.getDeserializationChain(targetClass);
    if (dcat.isDebugEnabled()) {
      dcat.debug("encoding deserializer chain for " + targetClass + ": " + chain);
    }
    // Only the first deserializer of the encoding mechanism is used; the chain is passed along so
    // it can ask for the next one itself.
    Deserializer deserializer = (Deserializer) chain.getNextDeserializerAs(Deserializer.MECHANISM_TYPE);
    // A chain without this mechanism ends in DeserializationException instead of a null
    // deserializer.
    if (deserializer == null) {
      throw new DeserializationException("No deserializer for " + targetClass + " in " + context);
    }
    Object ret = deserializer.deserialize(tokenizer, targetClass, context, chain);
    context.releaseDeserializationChain(chain);
    return ret;
  }

  /**
   * Deserializes the element the tokenizer is positioned on (its start token already read
   * into <code>token</code>) with the first XML deserializer of the context's chain. When no
   * class is given, it is taken from the <code>xsi:type</code> of the element or from the
   * schema type of the current construct, else <code>java.lang.Object</code> is used.
   */
  public static Object deserializeElement(Tokenizer tokenizer, Token token, Class targetClass,
                                          DeserializationContext context)
    throws MessageProcessingException {
    try {
      if (targetClass == null) {
        // A class given by the caller always wins over xsi:type and the schema.
        targetClass = getTargetClass(tokenizer, token, context);
      }
      DeserializationChain chain = context.getDeserializationChain(targetClass);
      if (dcat.isDebugEnabled()) {
        dcat.debug("deserializer chain for " + targetClass + ": " + chain);
      }
      XMLDeserializer deserializer = (XMLDeserializer) chain.getNextDeserializerAs(XML_MECHANISM_TYPE);
      if (deserializer == null) {
        throw new DeserializationException("No deserializer for " + targetClass + " in " + context);
      }
      Object ret = deserializer.deserialize(tokenizer, token, targetClass, context, chain);
      context.releaseDeserializationChain(chain);
      return ret;
    } catch (SchemaException e) {
      throw new MessageProcessingException(e);
    } catch (ClassNotFoundException e) {
      throw new MessageProcessingException(e);
    }
  }

  private static Class getTargetClass(Tokenizer tokenizer, Token token, DeserializationContext context)
    throws SchemaException, ClassNotFoundException {
    Type type = null;
    QName xsiType = getXsiType(tokenizer, token);
    if (xsiType != null) {
      type = context.getSchemaType(xsiType);
    }
    // An xsi:type that resolves to no schema type falls back to the current construct, the same as
    // a missing xsi:type.
    if (type == null) {
      type = context.getCurrentConstructSchemaType();
    }
    String className = type != null ? context.getType(type) : null;
    if (className == null) {
      return Object.class;
    }
    // Primitive names such as "int" must be resolved first: Class.forName cannot load primitive
    // classes and would throw ClassNotFoundException.
    Class ret = PrimitiveTypeAccessor.convertPrimitiveToJavaClass(className);
    if (ret != null) {
      return ret;
    }
    // The class is loaded and initialised through the context's class loader; a name unknown there
    // throws ClassNotFoundException.
    return Class.forName(className, true, context.getClassLoader());
  }

  /**
   * Returns the <code>xsi:type</code> of the start token, resolved against the namespace
   * declarations in scope, or <code>null</code> when the element has none.
   */
  public static QName getXsiType(Tokenizer tokenizer, Token token) {
    Attribute att = getAttribute(token, XSI_NS, "type");
    // The value is trimmed first, so " xsd:int " resolves the same as "xsd:int".
    return att == null ? null : tokenizer.parseQName(att.value.trim());
  }

  /**
   * Returns the value of the unqualified <code>href</code> attribute of the start token
   * (a local reference keeps its leading '#'), or <code>null</code>.
   */
  public static String getReference(Token token) {
    // Only an unprefixed href matches, with a null or empty namespace alike.
    Attribute att = getAttribute(token, "", "href");
    return att == null ? null : att.value;
  }

  /**
   * Returns the reference to a DIME attachment, given as a namespace-qualified
   * <code>href</code> attribute of the start token, or <code>null</code>.
   */
  public static String getDimeReference(Token token) {
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute att = token.getAttribute(i);
      // Any non-empty namespace counts and is not checked further; the first such href in
      // attribute order wins.
      if ("href".equals(att.localName) && att.uri != null && att.uri.length() != 0) {
        return att.value;
      }
    }
    return null;
  }

  /**
   * Tells whether the schema type of the current construct is <code>xsd:anyType</code>.
   */
  public static boolean isAnyComplexType(DeserializationContext context) {
    Type type = context.getCurrentConstructSchemaType();
    // A type without a name, such as an anonymous one, never matches.
    return type != null && new QName(XSD_NS, "anyType").equals(type.getName());
  }

  private static Attribute getAttribute(Token token, String uri, String localName) {
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute att = token.getAttribute(i);
      // A null URI is treated as empty so that a lookup in no namespace matches either form.
      String attUri = att.uri == null ? "" : att.uri;
      // The first match in attribute order wins.
      if (localName.equals(att.localName) && uri.equals(attUri)) {
        return att;
      }
    }
    return null;
  }
}

package org.garnetor.xml.schema;

import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * A named part of an XML schema (a type, an element particle, an attribute or an attribute
 * group) with the data all of them share: facets, the namespace declarations in scope,
 * the Java name mapped to it and its annotation.
 */
public abstract class SchemaConstruct {

  /**
   * The kind of a schema construct. The instances are compared with <code>==</code>.
   */
  public static final class ConstructType {
    /** A simple or complex type, or a model group. */
    public static final ConstructType TYPE = new ConstructType("type");
    /** An element particle. */
    public static final ConstructType MEMBER = new ConstructType("member");
    /** An attribute declaration. */
    public static final ConstructType ATTRIBUTE = new ConstructType("attribute");
    /** An attribute group. */
    public static final ConstructType ATTRIBUTE_GROUP = new ConstructType("attributeGroup");

    private String name;

    /**
     * Private, so the four constants are the only instances, which is what makes comparing them
     * with == sound.
     */
    private ConstructType(String name) {
      this.name = name;
    }

    /**
     * The label is what SchemaConstruct.toString prints in front of the name.
     */
    public String toString() {
      return name;
    }
  }

  /**
   * The name of the construct, or <code>null</code> for an anonymous one.
   */
  protected QName name;

  /**
   * Facets and the namespace mapping stay null until set, and the setters keep the caller's map
   * itself rather than a copy, so later changes to that map show here.
   */
  private Map facets;
  private Map prefixNamespaceMapping;
  private String javaName;
  private Element appInfo;
  private SchemaConstruct referencedConstruct;

  /**
   * Creates an anonymous construct.
   */
  protected SchemaConstruct() {
  }

  /**
   * Creates a construct of the given name.
   */
  protected SchemaConstruct(QName name) {
    // The name may be null, in which case getName reports an anonymous construct.
    this.name = name;
  }

  /**
   * Returns the name of the construct, or <code>null</code> for an anonymous one.
   */
  public QName getName() {
    return name;
  }

  /**
   * Returns the kind of the construct.
   */
  public abstract ConstructType getConstructType();

  /**
   * Returns the facets (attribute QName to value), or <code>null</code>.
   */
  public Map getFacets() {
    return facets;
  }

  /**
   * Sets the facets (attribute QName to value).
   */
  public void setFacets(Map facets) {
    this.facets = facets;
  }

  /**
   * Returns the namespace declarations (prefix to URI) of the construct, or <code>null</code>.
   */
  public Map getPrefixNamespaceMapping() {
    return prefixNamespaceMapping;
  }

  /**
   * Sets the namespace declarations (prefix to URI) of the construct.
   */
  public void setPrefixNamespaceMapping(Map prefixNamespaceMapping) {
    this.prefixNamespaceMapping = prefixNamespaceMapping;
  }

  /**
   * Returns the Java member name mapped to the construct, or <code>null</code>.
   */
  public String getJavaName() {
    return javaName;
  }

  /**
   * Sets the Java member name mapped to the construct.
   */
  public void setJavaName(String javaName) {
    this.javaName = javaName;
  }

  /**
   * Sets the <code>appinfo</code> annotation of the construct.
   */
  public void setAppInfo(Element appInfo) {
    this.appInfo = appInfo;
  }

  /**
   * Returns the global construct this one refers to (<code>ref</code>), or <code>null</code>.
   */
  public SchemaConstruct getReferencedConstruct() {
    return referencedConstruct;
  }

  /**
   * Sets the global construct this one refers to.
   */
  public void setReferencedConstruct(SchemaConstruct referencedConstruct) {
    this.referencedConstruct = referencedConstruct;
  }

  /**
   * An anonymous construct prints as, for example, attribute[null]; a named one as
   * type[{namespace}local], the form QName.toString produces.
   */
  public String toString() {
    return getConstructType() + "[" + name + "]";
  }
}

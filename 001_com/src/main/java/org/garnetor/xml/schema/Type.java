package org.garnetor.xml.schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A schema type: a simple or complex type, or a model group. Its kind tells which one;
 * bit 0x10 marks a simple type, 19 is simple content, 35 a complex type (sequence),
 * 36 a group, 37 <code>all</code>, 38 <code>choice</code> and 39 <code>any</code>.
 * The content particles are kept in order as subconstructs.
 */
public class Type extends RepeatableSchemaConstruct {

  /**
   * Zero until setKind is called, which matches none of the codes in the class comment; the 0x10
   * bit marks simple types, e.g. 19 (0x13) has it and 35 (0x23) does not.
   */
  private short kind;
  private Type baseType;
  private List subconstructs;
  private List attributes;
  private List attributeGroups;
  private String javaTypeName;
  /**
   * Zero means no array; for example 2 stands for a two-dimensional array of the mapped Java type.
   */
  private int dimensions;
  private boolean mixed;
  private boolean inheritedByExtension;
  private boolean inheritedByRestriction;
  /**
   * Null unless setParent is called.
   */
  private Attribute parent;
  private Map extensions;

  /**
   * Creates an anonymous type.
   */
  public Type() {
  }

  /**
   * Creates a type of the given name.
   */
  public Type(QName name) {
    super(name);
  }

  public ConstructType getConstructType() {
    return ConstructType.TYPE;
  }

  /**
   * Returns the kind code of the type.
   */
  public short getKind() {
    return kind;
  }

  /**
   * Sets the kind code of the type.
   */
  public void setKind(short kind) {
    this.kind = kind;
  }

  /**
   * Returns the type this one derives from, or <code>null</code>.
   */
  public Type getBaseType() {
    return baseType;
  }

  /**
   * Sets the type this one derives from.
   */
  public void setBaseType(Type baseType) {
    this.baseType = baseType;
  }

  /**
   * Returns the content particles in order, or <code>null</code> when there are none.
   */
  public SchemaConstruct[] getSubconstructs() {
    return subconstructs == null ? null
      : (SchemaConstruct[]) subconstructs.toArray(new SchemaConstruct[subconstructs.size()]);
  }

  /**
   * Replaces the content particles.
   */
  public void setSubconstructs(SchemaConstruct[] constructs) {
    // The list is dropped first, so a null or empty array leaves no content and getSubconstructs
    // then returns null rather than an empty array.
    subconstructs = null;
    if (constructs != null) {
      for (int i = 0; i < constructs.length; i++) {
        // Elements are copied one by one into a new list, so later changes to the caller's array
        // do not reach this type.
        addSubconstruct(constructs[i]);
      }
    }
  }

  /**
   * Appends a content particle.
   */
  public void addSubconstruct(SchemaConstruct construct) {
    // Created on first append; the order of appends is the order getSubconstructs returns.
    if (subconstructs == null) {
      subconstructs = new ArrayList();
    }
    subconstructs.add(construct);
  }

  /**
   * Returns the attributes of the type, or <code>null</code> when there are none.
   */
  public Attribute[] getAttributes() {
    return attributes == null ? null : (Attribute[]) attributes.toArray(new Attribute[attributes.size()]);
  }

  /**
   * Adds an attribute.
   */
  public void addAttribute(Attribute attribute) {
    if (attributes == null) {
      attributes = new ArrayList();
    }
    attributes.add(attribute);
  }

  /**
   * Returns the attribute groups of the type, or <code>null</code> when there are none.
   */
  public AttributeGroup[] getAttributeGroups() {
    return attributeGroups == null ? null
      : (AttributeGroup[]) attributeGroups.toArray(new AttributeGroup[attributeGroups.size()]);
  }

  /**
   * Adds an attribute group.
   */
  public void addAttributeGroup(AttributeGroup group) {
    if (attributeGroups == null) {
      attributeGroups = new ArrayList();
    }
    attributeGroups.add(group);
  }

  /**
   * Returns the name of the Java type mapped to this type, or <code>null</code>.
   */
  public String getJavaTypeName() {
    return javaTypeName;
  }

  /**
   * Sets the name of the Java type mapped to this type.
   */
  public void setJavaTypeName(String javaTypeName) {
    this.javaTypeName = javaTypeName;
  }

  /**
   * Returns the number of array dimensions (0 for a type that is no array).
   */
  public int getDimensions() {
    return dimensions;
  }

  /**
   * Sets the number of array dimensions.
   */
  public void setDimensions(int dimensions) {
    this.dimensions = dimensions;
  }

  /**
   * Tells whether the content is mixed.
   */
  public boolean isMixed() {
    return mixed;
  }

  /**
   * Sets whether the content is mixed.
   */
  public void setMixed(boolean mixed) {
    this.mixed = mixed;
  }

  /**
   * Tells whether the type derives from its base type by extension.
   */
  public boolean isInheritedByExtension() {
    return inheritedByExtension;
  }

  /**
   * Sets whether the type derives from its base type by extension.
   */
  public void setInheritedByExtension(boolean inheritedByExtension) {
    this.inheritedByExtension = inheritedByExtension;
  }

  /**
   * Sets whether the type derives from its base type by restriction.
   */
  public void setInheritedByRestriction(boolean inheritedByRestriction) {
    this.inheritedByRestriction = inheritedByRestriction;
  }

  /**
   * Returns the attribute this anonymous type is declared in, or <code>null</code>.
   */
  public Attribute getParent() {
    return parent;
  }

  /**
   * Sets the attribute this anonymous type is declared in.
   */
  public void setParent(Attribute parent) {
    this.parent = parent;
  }

  /**
   * Returns the extension object of the given name, or <code>null</code>.
   */
  public Object getExtension(String name) {
    return extensions == null ? null : extensions.get(name);
  }

  /**
   * Sets the extension object of the given name.
   */
  public void setExtension(String name, SimpleTypeFacetsExtension extension) {
    // Created on first use, so getExtension returns null for every name until something is stored.
    if (extensions == null) {
      extensions = new HashMap();
    }
    // A second call with the same name replaces the earlier extension; readers get an Object back
    // and cast it, for example to SimpleTypeEnumExtension.
    extensions.put(name, extension);
  }
}

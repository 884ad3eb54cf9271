package org.garnetor.xml.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * An attribute group: attributes and nested attribute groups.
 */
public class AttributeGroup extends SchemaConstruct {

  /**
   * Both lists stay null until the first add, which is why the getters return null instead of an
   * empty array.
   */
  private List attributes;
  private List attributeGroups;

  /**
   * Creates an attribute group of the given name.
   */
  public AttributeGroup(QName name) {
    super(name);
  }

  public ConstructType getConstructType() {
    return ConstructType.ATTRIBUTE_GROUP;
  }

  /**
   * Returns the attributes of the group, or <code>null</code> when there are none.
   */
  public Attribute[] getAttributes() {
    // Each call fills a fresh array, so callers may change it without touching the group; the
    // order and duplicates of the adds are kept.
    return attributes == null ? null : (Attribute[]) attributes.toArray(new Attribute[attributes.size()]);
  }

  /**
   * Adds an attribute to the group.
   */
  public void addAttribute(Attribute attribute) {
    if (attributes == null) {
      attributes = new ArrayList();
    }
    attributes.add(attribute);
  }

  /**
   * Returns the nested attribute groups, or <code>null</code> when there are none.
   */
  public AttributeGroup[] getAttributeGroups() {
    return attributeGroups == null ? null
      : (AttributeGroup[]) attributeGroups.toArray(new AttributeGroup[attributeGroups.size()]);
  }

  /**
   * Adds a nested attribute group.
   */
  public void addAttributeGroup(AttributeGroup group) {
    if (attributeGroups == null) {
      attributeGroups = new ArrayList();
    }
    attributeGroups.add(group);
  }
}

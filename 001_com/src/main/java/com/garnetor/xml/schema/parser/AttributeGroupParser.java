/*
 * Turns an attributeGroup element into an AttributeGroup and writes one back out. parse accepts
 * either a name, which gives a definition, or a ref, which gives a group looked up in the parser.
 * It then adds the contained attribute children and the nested attributeGroup children, recursing
 * for the nested groups with topLevel false. The write methods mirror this: a group with a
 * referenced construct is written as a ref, otherwise as a named group holding its attributes and
 * then its nested groups.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.debug.Category;
import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import java.io.IOException;
import java.util.Set;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.AttributeGroup;
import org.garnetor.xml.schema.SchemaException;
import org.w3c.dom.Element;

public class AttributeGroupParser {

	private static final Category cat = Category
			.getCategory("com.garnetor.cml.schema.parser.TopLevelAttributeGroupParser");

	public static AttributeGroup parse(Element el, SchemaParserImpl parser,
			SchemaParserParams params, boolean topLevel) throws SchemaException {
		String namespaceURI = el.getNamespaceURI();
		String localName = ElementHelper.getAttributeNS(el, null, "name");
		String localRef = ElementHelper.getAttributeNS(el, null, "ref");
		AttributeGroup attributeGroup = null;
		// Exactly one of name and ref must be present; both or neither raise SchemaException.
		if (localName != null) {
			if (localRef != null) {
				throw new SchemaException(
						"Expecting one of <name> or <ref> attributes, not both. Context : "
								+ ElementHelper.getFullPath(el));
			}
			QName name = new QName(params.targetNamespace, localName);
			// A repeated top-level name is logged and the earlier definition returned unchanged,
			// so the second element's children are never read.
			if (topLevel) {
				if (parser.isDefinedAttributeGroup(name)) {
					attributeGroup = parser.getAttributeGroup(name, false);
					cat.error("Duplicated definition of attribute group "
							+ attributeGroup);
					return attributeGroup;
				} else {
					attributeGroup = parser.getAttributeGroup(name, true);
				}
			} else {
				attributeGroup = new AttributeGroup(name);
			}
		} else if (localRef != null) {
			QName refName;
			// The ref prefix is resolved against this element's namespace declarations, then
			// passed through chameleonQName with params.chameleonNamespace.
			refName = ElementHelper.getQName(el, localRef);
			refName = ElementHelper.chameleonQName(refName,
					params.chameleonNamespace);
			attributeGroup = parser.getAttributeGroup(refName, false);
		} else {
			throw new SchemaException(
					"Attribute <name> or <ref> must be present on "
							+ ElementHelper.getFullPath(el));
		}
		// Children are matched in the element's own namespace URI, so only attribute and
		// attributeGroup children from the same schema namespace are picked up. Attributes are
		// added before nested groups.
		Element[] attributes = ElementHelper.getChildrenElementsByTagName(el,
				namespaceURI, "attribute");
		Element[] attributeGroups = ElementHelper.getChildrenElementsByTagName(
				el, namespaceURI, "attributeGroup");
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				Attribute attr = AttributeParser.parse(attributes[i], parser,
						params, false);
				attributeGroup.addAttribute(attr);
			}
		}
		if (attributeGroups != null) {
			for (int i = 0; i < attributeGroups.length; i++) {
				AttributeGroup attr = AttributeGroupParser.parse(
						attributeGroups[i], parser, params, false);
				attributeGroup.addAttributeGroup(attr);
			}
		}
		// Top-level groups record namespaces through getAllNamespaces; nested ones use
		// getDeclaredNamespaces for this element only.
		if (topLevel) {
			attributeGroup.setPrefixNamespaceMapping(ElementHelper
					.getAllNamespaces(el, attributeGroup
							.getPrefixNamespaceMapping())); // namespace
		} else {
			attributeGroup.setPrefixNamespaceMapping(ElementHelper
					.getDeclaredNamespaces(el, attributeGroup
							.getPrefixNamespaceMapping())); // namespace
		}
		return attributeGroup;
	}

	public static void write(TokenWriter writer, AttributeGroup[] groups,
			Set importedNamespaces) throws IOException, SchemaException {
		// A null array writes nothing.
		if (groups == null) {
			return;
		}
		for (int i = 0; i < groups.length; i++) {
			write(writer, groups[i], importedNamespaces);
		}
	}

	public static void write(TokenWriter writer, AttributeGroup group,
			Set importedNamespaces) throws IOException, SchemaException {
		writer.enter("http://www.w3.org/2001/XMLSchema", "attributeGroup");
		Helper.writeNamespacesAndFacets(writer, group, importedNamespaces);
		AttributeGroup ref = (AttributeGroup) group.getReferencedConstruct();
		if (ref != null) {
			Helper
					.writeQNameAttribute(writer, null, "ref", ref.getName());
			// Adds the referenced name's namespace URI to importedNamespaces, which is shared
			// across the whole write.
			importedNamespaces.add(ref.getName().getNamespaceURI());
		} else {
			if (group.getName() != null) {
				writer.writeAttribute(null, "name", group.getName()
						.getLocalPart());
			}
			AttributeParser.write(writer, group.getAttributes(),
					importedNamespaces);
			write(writer, group.getAttributeGroups(), importedNamespaces);
		}
		writer.leave();
	}
}

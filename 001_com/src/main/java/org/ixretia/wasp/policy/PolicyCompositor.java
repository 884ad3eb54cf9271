/*
 * Holds a compositor's child policy elements and moves them to and from XML. Children live in a
 * HashMap keyed by the element itself, so the element classes' equals and hashCode decide what
 * counts as a duplicate, and each child may belong to only one compositor. load reads the shared
 * attributes and then hands the DOM to the policy manager found in the Context. write expects an
 * Element node and appends each child's own getContent output.
 */
package org.ixretia.wasp.policy;

import com.garnetor.debug.Category;

import java.util.HashMap;
import java.util.Iterator;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.wasp.Context;
import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class PolicyCompositor extends PolicyElement {
    private static final Category cat = Category.getCategory(PolicyCompositor.class.getName());

//  ---------------- Utility attributes ----------------

    private String id;

//  ---------------- Elements ----------------

    private HashMap elements = new HashMap();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void add(PolicyElement element) throws PolicyException {
        //just one parent
        if (element.getParentElement() != null && element.getParentElement() != this) {
            throw new PolicyException("Added policy element is already in another compositor.");
        }

        //here is a rule why to control duplicities
        PolicyElement elem = (PolicyElement) elements.get(element);
        if (elem == null) {
            elements.put(element, element);
        } else {
            if (element.getPreference() >= elem.getPreference()) {
                // HashMap keeps the old key but stores the new value, and readers use values(), so
                // the new element is what they see.
                elements.put(element, element);
            }
            if (element.getPreference() == elem.getPreference()) {
                cat.warn("Added policy element: " + element.getClass().getName() + ", which already exists in compositor with the same preference: " + element.getPreference());
            }
        }
        element.setParentElement(this);
    }

    public void remove(PolicyElement element) {
        elements.remove(element);
        try {
            // A null parent never triggers PolicyException, so this call cannot reach the empty
            // catch.
            element.setParentElement(null);
        } catch (PolicyException pe) {
        }
    }

    public PolicyElement[] getElements() {
        // Returns a new array on each call, in HashMap order, which is unspecified.
        return (PolicyElement[]) elements.values().toArray(new PolicyElement[0]);
    }

    void load(Source definition) throws PolicyException {
        try {
            DOMSource spec = XMLSourceHelper.transformToDOMSource(definition);
            readStandardAttributes(spec);
            getPolicyManager().loadPolicyCompositor(spec, this);
        } catch (TransformerException te) {
            throw new PolicyException(te);
        }
    }

    void write(DOMSource spec) throws PolicyException {
        try {
            writeStandardAttributes(spec);
            Element compElem = (Element) spec.getNode();

            if (id != null) {
                compElem.setAttributeNS(PolicyConstants.NSURI_UTILITY, PolicyConstants.NSPREFIX_UTILITY + ":" + "Id", id);
                // DOM does not add namespace declarations on its own, so the utility prefix is
                // declared explicitly.
                compElem.setAttribute("xmlns:" + PolicyConstants.NSPREFIX_UTILITY, PolicyConstants.NSURI_UTILITY);
            }

            //go through all compositor elements
            for (Iterator i = elements.values().iterator(); i.hasNext();) {
                PolicyElement elem = (PolicyElement) i.next();
                DOMSource elemSpec = XMLSourceHelper.transformToDOMSource(elem.getContent());

                // A node from another document must be imported as a deep copy first; appendChild
                // would otherwise fail.
                if (elemSpec.getNode().getOwnerDocument() != compElem.getOwnerDocument()) {
                    Node node = compElem.getOwnerDocument().importNode(elemSpec.getNode(), true);
                    compElem.appendChild(node);
                } else {
                    compElem.appendChild(elemSpec.getNode());
                }
            }

        } catch (TransformerException te) {
            throw new PolicyException(te);
        }
    }

    /**
     * Returns XML content.
     */
    public abstract Source getContent() throws PolicyException;

    private IPolicyManager getPolicyManager() {
        // Fetched from the Context on each call rather than held in a field.
        return (IPolicyManager) Context.getInstance(IPolicyManager.POLICY_MANAGER);
    }
}

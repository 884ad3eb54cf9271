/*
 * Base for assertions and compositors, holding the attributes every policy element shares: usage,
 * preference and a single parent link. Usage is resolved on demand through the parent chain.
 * PolicyCompositor.add sets the parent link and remove clears it. readStandardAttributes and
 * writeStandardAttributes copy usage and preference between these fields and policy-namespace
 * attributes on a DOM element.
 */
package org.ixretia.wasp.policy;

import com.garnetor.util.ElementHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Element;

/**
 * An abstract implementation of an element like Assertion or Compositor and implements
 * technical stuff for domain-independent handling and handles attributes defined for all
 * policy elements.         
 */

public abstract class PolicyElement {

//  ---------------- Attributes ----------------

    //Policy Usage
    private PolicyUsage usage = null;            //default is taken from getUsage()
    //Policy Preference
    private int preference = 0;

//  ---------------- Element ----------------

    private PolicyElement parentElement;

//  ---------------- Constructor ----------------

    protected PolicyElement() {
        //Default PolicyPreference is 100
        setPreference(100);
    }

//  ---------------- Getters, setters ----------------


    public PolicyUsage getUsage() {
        if (usage != null)
            return usage;

        // Unset usage is inherited recursively. An assertion with no usage inside an All marked
        // Required reports Required, and a root with none reports Observed.
        if (parentElement != null) {
            return parentElement.getUsage();
        } else {
            return PolicyUsage.OBSERVED;
        }
    }

    public void setUsage(PolicyUsage usage) {
        this.usage = usage;
    }

    public int getPreference() {
        return preference;
    }

    public void setPreference(int preference) {
        this.preference = preference;
    }

    public PolicyElement getParentElement() {
        return parentElement;
    }

    public void setParentElement(PolicyElement element) throws PolicyException {
        // Once set, a parent can only be set again to itself or cleared with null, so moving an
        // element means removing it first.
        if (element != null && parentElement != null && parentElement != element) {
            throw new PolicyException("Parent element was already set.");
        }
        parentElement = element;
    }

//  ---------------- Helper methods ----------------

    protected void readStandardAttributes(DOMSource spec) {
        if (spec != null) {
            Element elem = (Element) spec.getNode();

            String attrUsage1 = ElementHelper.getAttributeNS(elem, PolicyConstants.NSURI_POLICY, "Usage");
            if (attrUsage1 != null) {
                // The attribute holds a prefixed name resolved against the element; an unknown
                // value makes fromValue return null, which leaves usage inherited.
                QName value = ElementHelper.getQName(elem, attrUsage1);
                setUsage(PolicyUsage.fromValue(value));
            }

            String attrPreference = ElementHelper.getAttributeNS(elem, PolicyConstants.NSURI_POLICY, "Preference");
            if (attrPreference != null) {
                // A non-numeric value throws NumberFormatException, which is not caught here.
                setPreference(Integer.parseInt(attrPreference));
            } else {
                // A missing attribute gives 0, while elements built in code start at 100.
                setPreference(0);
            }
        }
    }

    protected void writeStandardAttributes(DOMSource spec) {
        if (spec != null) {
            Element elem = (Element) spec.getNode();

            String plcyPrefix = null;
            // Entries are read as prefix to URI, and the first prefix bound to the policy
            // namespace is reused.
            Map nsMap = ElementHelper.getDeclaredNamespaces(elem, new HashMap());
            Set entries = nsMap.entrySet();
            boolean found = false;
            for (Iterator iter = entries.iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                if ((PolicyConstants.NSURI_POLICY).equals(entry.getValue())) {
                    plcyPrefix = (String) entry.getKey();
                    found = true;
                    break;
                }
            }
            if (!found) {
                plcyPrefix = PolicyConstants.NSPREFIX_POLICY;
                elem.setAttribute("xmlns:" + PolicyConstants.NSPREFIX_POLICY, PolicyConstants.NSURI_POLICY);
            }

            // Only an explicitly set usage is written, so inherited usage is not repeated on
            // children; REQUIRED with prefix wsp gives wsp:Usage="wsp:Required".
            if (usage != null) {
                elem.setAttributeNS(
                    PolicyConstants.NSURI_POLICY,
                    plcyPrefix + ":" + "Usage",
                    plcyPrefix + ":" + usage.toString());
            }

            // Preference is always written, including the default.
            elem.setAttributeNS(
                PolicyConstants.NSURI_POLICY,
                plcyPrefix + ":" + "Preference",
                String.valueOf(preference));
        }
    }

//  ---------------- Policy element methods ----------------

    /**
     * Returns XML content.
     */
    public abstract Source getContent() throws PolicyException;

}

/*
 * Turns the inherited fault into the SOAP 1.2 layout, where the code sits in Code/Value, with an
 * optional Subcode/Value, and the text sits in Reason/Text. The parent gets the 1.2 element names
 * from the getters. The setters build that nested structure themselves and the getters read it
 * back. setFaultCode maps SOAP 1.1 code names to their 1.2 equivalents. Any code it does not
 * recognise becomes a Subcode under Receiver.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;
import com.ixretia.wasp.soap.util.SAAJUtils;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.garnetor.xmlrpc.Constants;

public class SOAPFaultImpl extends com.ixretia.saaj.soap.SOAPFaultImpl {

    protected Name getFaultCodeName() {
        return SOAP12Constants.FAULT_CODE;
    }

    protected Name getFaultStringName() {
        return SOAP12Constants.FAULT_REASON;
    }

    protected Name getFaultActorName() {
        return SOAP12Constants.FAULT_ROLE;
    }

    protected Name getDetailName() {
        return SOAP12Constants.DETAIL;
    }

    protected SOAPElementImpl newDetail() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1205);
    }

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1209);
    }

    /**
     * Resolves the string to a QName against the existing code element, or against this fault when
     * there is none yet, so the prefix is looked up in scope before the Code element is cleared
     * and rebuilt.
     */
    public void setFaultCode(String faultCode) throws SOAPException {
        SOAPElement faultCodeElement = getFaultCodeElement();
        if (faultCodeElement == null)
            faultCodeElement = this;

        QName code = SAAJUtils.stringToQName(faultCodeElement, faultCode);

        // Keep the old fault code String value;
        // if the value is different from SOAP 1.1 fault code we assume it is
        // a new subcode. We add a subcode to Receiver fault code.
        String subcode = null;

        // The four 1.1 codes map one to one: MustUnderstand and VersionMismatch keep their
        // meaning, Server becomes Receiver and Client becomes Sender. A code that already equals
        // one of the five 1.2 codes passes through unchanged.
        if (Constants.MUST_UNDERSTAND_FAULT_CODE.equals(code))
            code = Constants.MUST_UNDERSTAND_FAULT_CODE_12;
        else if (Constants.VERSION_MISMATCH_FAULT_CODE.equals(code))
            code = Constants.VERSION_MISMATCH_FAULT_CODE_12;
        else if (Constants.SERVER_FAULT_CODE.equals(code))
            code = Constants.RECEIVER_FAULT_CODE_12;
        else if (Constants.CLIENT_FAULT_CODE.equals(code))
            code = Constants.SENDER_FAULT_CODE_12;
        else if (Constants.MUST_UNDERSTAND_FAULT_CODE_12.equals(code) == false &&
                Constants.VERSION_MISMATCH_FAULT_CODE_12.equals(code) == false &&
                Constants.RECEIVER_FAULT_CODE_12.equals(code) == false &&
                Constants.SENDER_FAULT_CODE_12.equals(code) == false &&
                Constants.DATA_ENCODING_UNKNOWN_FAULT_CODE_12.equals(code) == false
        ) {
            // The raw input string, not the resolved QName, is kept as the subcode. For example
            // "app:Overload" ends up as Code/Value "env:Receiver" with Subcode/Value
            // "app:Overload" when this fault's prefix is env.
            subcode = faultCode;
            code = Constants.RECEIVER_FAULT_CODE_12;
        }

        // set the fault code
        SOAPElement faultCodeEl = SAAJUtils.getChildElement(this, SOAP12Constants.FAULT_CODE);

        if (faultCodeEl == null) {
            // An existing Code element is emptied rather than replaced, so any earlier Subcode is
            // dropped and at most one subcode exists afterwards.
            faultCodeEl = addChildElement(SOAP12Constants.FAULT_CODE);
        } else {
            SAAJUtils.removeAllChildren(faultCodeEl);
        }

        // The Value element receives the mapped SOAP 1.2 code, prefixed like this fault element.
        String codePrefix = getElementName().getPrefix();
        // Only the local part of the mapped code is written. Its namespace is carried by this
        // fault's prefix, so with no prefix the value is a bare name such as "Sender".
        setCodeValue(faultCodeEl, (codePrefix == null || codePrefix.length() == 0)
                ? code.getLocalPart() : codePrefix + ":" + code.getLocalPart());
        if (subcode != null) {
            SOAPElement subCodeEl = faultCodeEl.addChildElement(SOAP12Constants.FAULT_SUBCODE);
            setCodeValue(subCodeEl, subcode);
        }

    }

    /**
     * Writes the text as the single content of the Value child of faultCodeEl. It reuses an
     * existing Value after clearing it, so calling it twice leaves one text node, not two.
     */
    private void setCodeValue(SOAPElement faultCodeEl, String faultCode) throws SOAPException {
        SOAPElement valueEl = SAAJUtils.getChildElement(faultCodeEl, SOAP12Constants.FAULT_CODE_VALUE);
        if (valueEl == null) {
            valueEl = faultCodeEl.addChildElement(SOAP12Constants.FAULT_CODE_VALUE);
        } else {
            SAAJUtils.removeAllChildren(valueEl);
        }
        valueEl.addTextNode(faultCode);
    }

    /**
     * Returns the text of Code/Value exactly as stored, prefix included (for example
     * "env:Receiver"). It returns null when there is no Code element, and any Subcode is not
     * reported.
     */
    public String getFaultCode() {

        SOAPElement faultCodeEl = SAAJUtils.getChildElement(this,  SOAP12Constants.FAULT_CODE);
        if (faultCodeEl == null)
            return null;

        SOAPElement value = SAAJUtils.getChildElement(faultCodeEl, SOAP12Constants.FAULT_CODE_VALUE);

        return SAAJUtils.getElementContent(value);
    }

    /**
     * All existing children of Reason are removed, so earlier Text entries in other languages are
     * lost. A single Text tagged xml:lang "en" is written, whatever language the string is in.
     */
    public void setFaultString(String faultString) throws SOAPException {
        SOAPElement faultStringEl = SAAJUtils.getChildElement(this, SOAP12Constants.FAULT_REASON);

        if (faultStringEl == null) {
            faultStringEl = addChildElement(SOAP12Constants.FAULT_REASON);

        } else {
            SAAJUtils.removeAllChildren(faultStringEl);
        }

        SOAPElement text = faultStringEl.addChildElement(SOAP12Constants.FAULT_REASON_TEXT);

        text.addTextNode(faultString);
        text.addAttribute(SOAP12Constants.XML_LANG, "en");

    }

    /**
     * Reads the text of the Reason/Text element that SAAJUtils.getChildElement finds. It returns
     * null when no Reason element exists.
     */
    public String getFaultString() {
        SOAPElement faultStringEl = SAAJUtils.getChildElement(this, getFaultStringName());
        if (faultStringEl == null)
            return null;

        SOAPElement text = SAAJUtils.getChildElement(faultStringEl, SOAP12Constants.FAULT_REASON_TEXT);

        return SAAJUtils.getElementContent(text);
    }

    /**
     * Unlike getFaultCode, this has no null check, and value.getValue() is called directly. A Code
     * element with a Value child must therefore already exist. The stored prefixed string is then
     * resolved back to a QName in the Value element's scope.
     */
    public QName getFaultCodeQName() {
        SOAPElement faultCodeEl = SAAJUtils.getChildElement(this, SOAP12Constants.FAULT_CODE);
        SOAPElement value = SAAJUtils.getChildElement(faultCodeEl, SOAP12Constants.FAULT_CODE_VALUE);

        return SAAJUtils.stringToQName(value, value.getValue());
    }
}

/*
 * Handles the SOAP 1.2 HTTP content type for a message part. In SOAP 1.2 the action travels as an
 * "action" parameter of application/soap+xml rather than in a separate header. setSOAPAction
 * writes that parameter into the stored content type, creating a default one when none is set, and
 * getSOAPAction parses it back. checkContentType validates incoming parts, and writeContentType
 * copies the stored or default value to the transport output.
 */
package com.ixretia.saaj.soap12;

import com.garnetor.soap.UnsupportedMediaTypeException;
import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;
import com.ixretia.transport.util.ContentTypeParametersTokenizer;

import java.io.IOException;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;

import org.garnetor.transport.OutputMessage;

public class SOAPPartImpl extends com.ixretia.saaj.soap.SOAPPartImpl {

    public static final String ACTION_PARAMETER = "action";
    public static final String CONTENT_TYPE = "Content-Type";

    protected Name getEnvelopeName() {
        return SOAP12Constants.ENVELOPE;
    }

    protected SOAPElementImpl newEnvelope() {
        return (SOAPElementImpl) SAAJNodePool.getNode(1202);
    }

    /**
     * Every branch returns application/soap+xml, so the attachment type, whether null, DIME or
     * anything else, does not change the result.
     */
    protected String getSOAPContentType(String attachmentType) {
        if (attachmentType == null)
            return "application/soap+xml";

        if ("application/dime".equals(attachmentType))
            return "application/soap+xml";
        else
            return "application/soap+xml";
    }

    /**
     * Accepts a content type that starts with application/soap+xml or text/xml. A missing content
     * type, or any other prefix such as "multipart/related", throws UnsupportedMediaTypeException.
     */
    public void checkContentType(String attachmentType) throws SOAPException, IOException {
        String contentType = getContentType();
        if (contentType == null
                || (contentType.startsWith(getSOAPContentType(attachmentType)) == false
                && contentType.startsWith("text/xml") == false)
        )
            throw new UnsupportedMediaTypeException(contentType);
    }

    protected String getOutputContentType(String attachmentType) {
        return getSOAPContentType(attachmentType) + ";charset=UTF-8";
    }

    public Name getBodyName() {
        return SOAP12Constants.BODY;
    }

    /**
     * Returns null when no content type is set. It returns the tokenizer's value for "action" when
     * the type is application/soap+xml, including when that parameter is absent.
     */
    public String getSOAPAction() throws IOException {
        String contentType = getContentType();
        String soapAction = null;

        if (contentType != null) {
            // text/xml passes checkContentType but is rejected here, so reading an action requires
            // the 1.2 media type.
            if (contentType.startsWith("text/xml")) {
                throw new UnsupportedMediaTypeException("text/xml");
            } else if (contentType.startsWith("application/soap+xml")) {
                ContentTypeParametersTokenizer paramTokenizer = new ContentTypeParametersTokenizer(contentType);
                soapAction = paramTokenizer.getValueFor(ACTION_PARAMETER);
            } else {
                throw new RuntimeException("Bad content type " + contentType);
            }
        }

        return soapAction;
    }

    /**
     * A null or empty action leaves the content type untouched. With no stored type, the result is
     * "application/soap+xml;charset=UTF-8;action=\"urn:x\"" for action urn:x.
     */
    public void setSOAPAction(String soapAction, String attachmentType) throws IOException {
        if (soapAction == null || soapAction.equals(""))
            return;

        String contentType = null;
        contentType = getContentType();

        String mediaType = null;

        if (contentType != null) {
            // This is a plain substring search, so any occurrence of the text "action" anywhere in
            // the header sends it down the tokenizer path, which replaces the value instead of
            // appending.
            if (contentType.indexOf(ACTION_PARAMETER) >= 0) {
                ContentTypeParametersTokenizer paramTokenizer = new ContentTypeParametersTokenizer(contentType);
                setContentType(paramTokenizer.setValueFor(ACTION_PARAMETER, soapAction));
                return;
            } else {
                mediaType = contentType;
            }
        } else {
            mediaType = getOutputContentType(attachmentType);
        }

        String actionParamenter = ACTION_PARAMETER + "=\"" + soapAction + "\"";

        mediaType = appendContentParameter(mediaType, actionParamenter);
        setContentType(mediaType);
    }

    /**
     * Joins with "; " when the type already ends in ';', ignoring trailing spaces: "a;" becomes
     * "a; action=..." and "a; " becomes "a;  action=...". Otherwise it joins with a bare ';'. The
     * input must be non-empty and not all blank, or charAt at index -1 throws
     * StringIndexOutOfBoundsException.
     */
    protected String appendContentParameter(String contentType, String parameter) {
        if (contentType.charAt(contentType.length() -1) == ';')
            contentType = contentType + ' ' + parameter;
        else {
            String trim = contentType.trim();
            if (trim.charAt(trim.length() - 1) == ';')
                contentType = contentType + ' ' + parameter;
            else
                contentType = contentType + ';' + parameter;
        }
        return contentType;
    }

    /**
     * A content type already set on the part, for example one carrying an action, takes precedence
     * over the default "application/soap+xml;charset=UTF-8".
     */
    protected void writeContentType(OutputMessage out, String attachmentType) throws IOException {
        String contentType = getContentType();
        if(contentType == null)
            contentType = getOutputContentType(attachmentType);

        out.setContentType(contentType);
    }

}

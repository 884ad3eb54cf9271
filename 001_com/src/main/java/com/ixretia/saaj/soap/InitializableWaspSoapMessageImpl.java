package com.ixretia.saaj.soap;

import com.garnetor.soap.EnvelopeOutCache;
import com.garnetor.util.Pool;
import com.ixretia.saaj.soap.bc.MessageImpl;
import com.ixretia.saaj.soap.pools.AttachmentPartPool;
import com.ixretia.wasp.soap.MessagePartImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.activation.DataSource;
import javax.xml.namespace.QName;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.soap.Text;
import javax.xml.transform.sax.SAXSource;

import org.garnetor.transport.OutputMessage;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.TokenizerSource;
import org.ixretia.wasp.IWasp;
import org.ixretia.wasp.soap.AutoCloseListener;
import org.ixretia.wasp.soap.MessageSource;
import org.ixretia.wasp.soap.MimeHeadersSource;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.soap.WaspSOAPMessage;
import org.ixretia.wasp.soap.util.LazyFillingTokenizer;
import org.ixretia.wasp.webservice.CallContext;

/**
 *
 * A baseline implementation of the <code>SOAPMessage</code> interface. All
 * concrete implementations of <code>SOAPMessage</code> should extend this
 * implementations for maximum code reuse.
 *
 * Added methods for initializing the org.garnetor.wasp.soap.SOAPMessage from an
 * InputStream and setting the Content-Type
 *
 */
public class InitializableWaspSoapMessageImpl extends WaspInternalSOAPMessage implements PoolableObject {
    private MessageSource source;
    private Pool pool;
    private MimeHeadersImpl headers;
    private SOAPPartImpl soapPart;
    private TokenizerSource tokenizerSource;
    private java.util.List attachments; // Only for parts already processed in this instance
    private boolean attachmentsMoved;
    private Iterator parts;
    transient volatile int attaModCount ;
    private final static int BUFFER_SIZE = 1024;

    private MessageFactory messageFactory;
    private MessageImpl xmlRpcMessage;

    private String attachmentType;

    private static final String SOAP_ACTION = "SOAPAction";

    private static final String SOAP_ACTION_LC = "SOAPAction".toLowerCase();
	private List dataHandlerList = null;

    /**
     * Constructs a <code>InitializableWaspSoapMessageImpl</code> object with a default
     * <code>SOAPPart</code> object.
     */
    public InitializableWaspSoapMessageImpl() {
        headers = new MimeHeadersImpl();
        soapPart = newSOAPPart();
        tokenizerSource = new TokenizerSource();
        attachments = new ArrayList();
        attachmentsMoved = false;
        setDefaultSOAPAction();
    }

    /**
     * Initializes the <code>SOAPMessage</code> object from the message
     * source.
     *
     * @param source the source of the message
     *
     * @throws javax.xml.soap.SOAPException if internal error occurs or the
     *         source contains a message of another XML protocol
     * @throws java.io.IOException if there is input error
     */
    public void init(MessageSource source) throws SOAPException, IOException {
        this.source = source;
        headers.init(source);
        attachmentType = source.getAttachmentType();

        // A source that holds a message in another XML protocol is rejected before any tokenizer
        // or SOAP part state is set up.
        if (getXMLProtocol().equals(source.getXMLProtocol()) == false)
        	throw new SOAPException("Unable to initialize '" + getXMLProtocol()
        			+ "' WaspSOAPMessage from input which" + "contains "
        			+ source.getXMLProtocol() + " message!");

        tokenizerSource.setTokenizer(source.getXMLPartTokenizer());
        soapPart.init(this.source.getXMLPart(), attachmentType, tokenizerSource);

    	try {
    		// The parts are parsed only when an attachment iterator asks for them; here only the
    		// iterator is stored.
    		parts = source.getParts(); // Parts are delayed parsed
    	} catch (IOException e) {
    		throw new RuntimeWrappedException(e);
    	}
     }

    public String getXMLProtocol() {
    	return "soap11";
    }

    /**
     * Removes all MIME headers, removes all content of SOAP part and removes
     * all attachments.
     */
    public void release() {
        super.release();
        headers.removeAllHeaders();
        soapPart.clear();
        if (source != null) {
            // If the attachments were moved, the target message still reads their data from this
            // source, so the source is not released here.
            if (attachmentsMoved == false)
                source.release();
            source = null;
        }

        removeAllAttachments();
        parts = null;

        attachmentType = null;
        attachmentsMoved = false;
        setDefaultSOAPAction();
        // The pool field is cleared before handing this object back, so releasing it again does
        // not return it to the pool a second time.
        if (pool != null) {
            Pool aux = pool;
            pool = null;
            aux.release(this);
        }
        xmlRpcMessage = null;
        dataHandlerList = null;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

    /**
     * Retrieves a description of this <code>SOAPMessage</code> object.
     * Returns <code>null</code> if there is no description.
     *
     * @return a <code>String</code> giving a description of this
     *         <code>SOAPMessage</code> object. <code>null</code> if there is
     *         no description.
     *
     * @see #setContentDescription
     */
    public String getContentDescription() {
        try {
            return headers.getMimeHeader("content-description");
        } catch (IOException e) {
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * Sets the description of this <code>SOAPMessage</code> object to the
     * given description.
     *
     * @param description
     *            a <code>String</code> describing this <code>SOAPMessage</code>
     *            object
     *
     * @see #getContentDescription
     */
    public void setContentDescription(String description) {
        headers.setHeader("Content-Description", description);
    }

    /**
     * Gets the SOAP part of this <code>SOAPMessage</code> object.
     *
     * @return the <code>SOAPPart</code> object for this
     *         <code>SOAPMessage</code> object
     */
    public SOAPPart getSOAPPart() {
        return soapPart;
    }

    /**
     * Removes all the <code>AttachmentParts</code> objects that have been added
     * to this <code>SOAPMessage</code> object.
     *
     * This method does not touch the SOAP part.
     */
    public void removeAllAttachments() {
        // Parts handed to another message by moveAttachments belong to that message now, so they
        // are only dropped from the list and not released here.
        if (attachmentsMoved == false) {
            Iterator i = attachments.iterator();
            while (i.hasNext()) {
                AttachmentPartImpl part = (AttachmentPartImpl) i.next();
                part.release();
            }
        }
        attachments.clear();
    }

    /**
     * Gets a count of the number of attachments in this <code>SOAPMessage</code>
     * object.
     *
     * @return the number of <code>AttachmentPart</code> objects that are part
     *         of this <code>SOAPMessage</code> object
     */
    public int countAttachments() {
    	// Iterates once over all attachments only to force every remaining source part to be
    	// parsed, so the size below counts all attachments and not just those read so far.
    	if ((parts != null) && parts.hasNext()) {
    		Iterator i = getAttachments();
    		while (i.hasNext())
    			i.next(); // Forces delayed parsing of parts
    	}
    	return attachments.size();
    }

    /**
     * Retrieves all the <code>AttachmentPart</code> objects that are part of
     * this <code>SOAPMessage</code> object.
     *
     * @return an iterator over all the attachments that are part of this
     *         message
     */
    public Iterator getAttachments() {
        return new AttachmentPartIteraor(attaModCount);
    }

    /**
     * Retrieves all the <code>AttachmentPart</code> objects that have header
     * entries that match the specified headers. Note that a returned attachment
     * could have headers in addition to those contained in the input
     * <code>MimeHeaders</code> object.
     *
     * @param headers
     *            a <code>MimeHeaders</code> object containing the MIME headers
     *            for which to search
     * @return an iterator over all attachments that have a header that matches
     *         one of the given headers
     */
    public Iterator getAttachments(MimeHeaders headers) {
        return new NamedAttachmentPartIteraor(headers);
    }

    /**
     * Adds the given <code>AttachmentPart</code> object to this
     * <code>SOAPMessage</code> object. An <code>AttachmentPart</code> object
     * must be created before it is added to this message object.
     *
     * @param attachmentPart
     *            - the <code>AttachmentPart</code> object that is to become a
     *            part of this <code>SOAPMessage</code> object
     */
    public void addAttachmentPart(AttachmentPart attachmentPart) {
    	attaModCount ++;
        attachments.add(attachmentPart);
    }

    /**
     * Creates a new empty <code>AttachmentPart</code> object.
     *
     * @return a <code>AttachmentPart</code> object that does not have any
     *         content
     */
    public AttachmentPart createAttachmentPart() {
        return AttachmentPartPool.getAttachmentPart();
    }

    /**
     * Gets the <code>MimeHeaders</code> object for this
     * <code>SOAPMessage</code> object. If there are no headers, the returned
     * <code>MimeHeaders</code> object is empty.
     *
     * @return the <code>MimeHeaders</code> object for this
     *         <code>SOAPMessage</code> object
     */
    public MimeHeaders getMimeHeaders() {
        return headers;
    }

    /**
     * This library is using lazy processing of SOAPMessage which will fire
     * underling events before data are writen to destination SOAPPart. As a
     * consequence of it it is not necessary to do any call of this method to
     * correctly write changes.
     *
     * Any call of this method will have no effect.
     */
    public void saveChanges() throws SOAPException {
    }

    /**
     * This library is using lazy processing of SOAPMessage. If will always
     * return false.
     *
     * @return always false
     */
    public boolean saveRequired() {
        return false;
    }

    /**
     * If attachments are not empty writes SOAPPart as part of multipart message
     * otherwise it just writes SOAPPart.
     *
     * @param out
     *            OutputStream to write content
     *
     * @throws SOAPException
     *             wraps internal saaj exceptions
     * @throws IOException
     *             I/O error
     */
    public void writeTo(OutputStream out) throws SOAPException, IOException {
    	if (out instanceof OutputMessage) {
    		OutputMessage om = (OutputMessage) out;

            // A message built with attachments but no attachment type is written as multipart,
            // using the configured default type or "multipart/related" when none is configured.
            if ((attachmentType == null) && (attachments.size() > 0)) {
                attachmentType = getDefaultAttachmentType();
                if (attachmentType == null)
                    attachmentType = "multipart/related";
            }

    		headers.writeTo(om, false); // Headers(false) writes to SOAPPart
	        if (attachmentType != null)
	        	om.setMultipartType(attachmentType);
    		try {
    			soapPart.writeTo(om, attachmentType);
    		} catch (TokenizerException e) {
    			throw new SOAPException(e);
    		}
        	if (attachmentType != null) {
        		byte[] buffer = new byte[BUFFER_SIZE];
                Iterator i = getAttachments();
                while (i.hasNext()) {
                	// The next part is opened before each attachment is written, so the SOAP part
                	// stays as the first part and each attachment follows in its own part.
                	om.nextPart();
                    AttachmentPartImpl part = (AttachmentPartImpl) i.next();
                    part.writeTo(om, buffer);
                }
        	}
            om.close();
    	} else {
    		try {
    			soapPart.writeTo(out);
    		} catch (TokenizerException e) {
    			throw new SOAPException(e);
    		}
    	}
    }

    private String getDefaultAttachmentType() {
		// Try to get default attachment type
        IWasp iwasp = (IWasp) Context.getInstance("org.ixretia.wasp.Wasp");
        return iwasp.getDefaultAttachmentType();
    }

    /**
     * Gets the value of the <code>Content-Type</code> MIME header of this
     * <code>SOAPMessage</code> object.
     *
     * @return the content type or <code>null</code> if it is not set
     *
     * @throws java.io.IOException
     *             if there is an I/O problem
     */
    protected String getContentType() throws IOException {
        return headers.getMimeHeader(MimeHeadersSource.CONTENT_TYPE_HEADER_LC);
    }

    /**
     * Sets the <code>Content-Type</code> MIME header of this
     * <code>SOAPMessage</code> object.
     *
     * @param contentType
     *            a <code>String</code> object containing the content type to
     *            be set
     */
    protected void setContentType(String contentType) {
        headers.setHeader(MimeHeadersSource.CONTENT_TYPE_HEADER_LC, contentType);
    }

    // ---------------------------------------------------------

    /**
     * Gets the <code>SOAPAction</code> value from the header without
     * surrounding quotes. If the header is missing or empty, it is
     * returned as it is.
     *
     * @return SOAPAction value from the header value or null
     *
     */
    public String getSOAPAction() {
    	try {
    		String header = headers.getMimeHeader(SOAP_ACTION_LC);
    		// A missing header gives null and an empty header gives "", both returned unchanged.
    		if ((header == null) || (header.length() == 0))
    			return header;
    		// The quotes are stripped before trimming, so a value such as "\"a\"" is returned as
    		// "a"; only if that fails is the value trimmed and checked again for quotes.
    		if ((header.charAt(0) == '"')
    				&& (header.charAt(header.length()-1) == '"'))
    			return header.substring(1, header.length() - 1);
    		header = header.trim();
    		if ((header.charAt(0) == '"') && (header.charAt(header.length()-1) == '"'))
    			return header.substring(1, header.length() - 1);
    		return header; // No quotaiton
    	} catch (IOException e) {
    		throw new RuntimeWrappedException(e);
    	}
	}

    /**
     * Sets the <code>SOAPAction</code> value header with quoted value.
     *
     * @param soapAction to set
     */
    public void setSOAPAction(String soapAction) {
    	// A null action is stored as a pair of empty quotes, so the header always exists; the
    	// default value after construction and release is also "\"\"".
    	if (soapAction == null) soapAction = "";
    	StringBuffer sa = new StringBuffer();
		sa.append('"');
		sa.append(soapAction);
		sa.append('"');
    	headers.setHeader(SOAP_ACTION, sa.toString());
	}

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Gets the <code>MessageFactory</code> object that has been set for this
     * <code>SOAPMessage</code> object.
     *
     * @return This message's default <code>MessageFactory</code> object
     * @see #setMessageFactory
     */
    public MessageFactory getMessageFactory() {
        return messageFactory;
    }

    /**
     * Sets the <code>MessageFactory</code> object that will be returned by the
     * method <code>getMessageFactory</code>.
     *
     * @param messageFactory
     *            a <code>MessageFactory</code> object
     * @see #getMessageFactory
     */
    public void setMessageFactory(MessageFactory messageFactory) {
        this.messageFactory = messageFactory;
    }

    public void setXmlRpcMessage(MessageImpl message) {
        xmlRpcMessage = message;
    }

    public MessageImpl getXmlRpcMessage() {
        return xmlRpcMessage;
    }

    private class AttachmentPartIteraor implements Iterator {
		private int version;
		private int index;

		public AttachmentPartIteraor(int version) {
			this.version = version;
		}

		public boolean hasNext() {
			// Fail-fast check: any addAttachmentPart call after this iterator was created bumps
			// attaModCount, so continuing to iterate would throw ConcurrentModificationException.
			if (version != attaModCount)
				throw new ConcurrentModificationException();

	    	// Parts already materialised in the attachments list are returned from the list first,
	    	// so several iterators can share one delayed parse of the source without parsing a
	    	// part twice.
	    	if (attachments.size() > index)
	    		return true; // Part already in vector so returns true
	    	// After release the parts iterator is null, so only the attachments already held are
	    	// reachable.
	    	if (parts == null)
	    		return false; // IF parts have been moved without delayed parsing enabled

	    	if (parts.hasNext() == false)
	    		return false; // Return no new part

	    	// Fills the cache lazily: consumes source parts only until the requested index exists,
	    	// skipping XML parts, and stops early when the source runs out so a short source ends
	    	// the iteration without error.
	    	while (attachments.size() <= index) {
	            MessagePartImpl part = (MessagePartImpl) parts.next();
	            if (part.isXmlPart() == false) { // Attachment part
		            AttachmentPartImpl attachemnt = (AttachmentPartImpl) createAttachmentPart();
		            attachemnt.init(part);
		            attachments.add(attachemnt);
	            }
	        	if (parts.hasNext() == false)
	        		break; // No more parts for this iteration
	    	}
	    	return attachments.size() > index;
		}

		public Object next() {
	    	// The fast path skips the version check that hasNext performs, so a modification is
	    	// only detected once the iterator has to reach past the cached parts.
	    	if (attachments.size() > index) return attachments.get(index ++);
	    	if (hasNext()) return attachments.get(index ++);
	    	throw new NoSuchElementException("Interator has reached the last element.");
		}

		public void remove() {
			throw new IllegalStateException();
		}
    }

    private class NamedAttachmentPartIteraor implements Iterator {
		private MimeHeaders headers;
		private Iterator all;
		private AttachmentPart next;

		public NamedAttachmentPartIteraor(MimeHeaders headers) {
			this.headers = headers;
			all = getAttachments();
		}

		/**
		 * Each call advances the shared underlying iterator to the next matching part and
		 * remembers it in next; a part already remembered is kept until next returns it.
		 */
		public boolean hasNext() {
			if (next != null)
				return true;
			AttachmentPartImpl aux = null;
	        while (all.hasNext()) {
	        	aux = (AttachmentPartImpl) all.next();
	        	if (aux.hasAllHeaders(headers)) {
	        		next = aux;
	        		return true;
	        	}
	        }
	        return false;
		}

		public Object next() {
			// A part already found by an earlier hasNext call is returned without searching again.
			if ((next == null) && (hasNext() == false))
				throw new NoSuchElementException("Interator has reached the last element.");
			AttachmentPart ret = next;
			next = null;
			return ret;
		}

		public void remove() {
			throw new IllegalStateException();
		}
    }


    /**
     * Sets autoClose flag. If set flag is true then last writeTo will autoClose
     * OutputStream and this <code>SOAPMessage</code> object will return
     * all resources assigned by creating. Otherwise it is calle method to free
     * all resoures is necessary to call SOAPMessage.close().
     *
     * @param close
     *            flag - if true autoClose OutpuStream on writeTo
     * @see #close()
     */
    public void setAutoClose(boolean close, AutoCloseListener listener) {
        if (source != null)
            source.setAutoClose(close, listener);
    }

    public Tokenizer getBodyTokenzier() throws TokenizerException, IOException, SOAPException {
        return soapPart.getBodyTokenizer();
    }

    public void startProcessing() throws SOAPException {
    	soapPart.startProcessing();
    }

    public void setLazyFillingTokenizer(LazyFillingTokenizer tokenizer) {
        soapPart.setLazyFillingTokenizer(tokenizer);
    }

	/* (non-Javadoc)
	 * @see org.ixretia.wasp.soap.WaspInternalSOAPMessage#writeNamespaces(org.garnetor.wasp.wsdl.SOAPMethodInfo, java.util.Set, boolean)
	 */
	public void writeNamespaces(SOAPMethodInfo methodInfo,
			Set namespaces, boolean writeNamespaces) throws SOAPException {
		SOAPEnvelope envelope = getSOAPPart().getEnvelope();

        if (writeNamespaces) {
            // Prefixes are numbered wn0, wn1, ... only for namespaces that are written, so skipped
            // namespaces leave no gaps.
            int pos = 0;
            Iterator i = namespaces.iterator();
            while (i.hasNext()) {
                String ns = (String) i.next();
                if (("".equals(ns) == false)
                        && ("http://www.w3.org/XML/1998/namespace".equals(ns) == false)
                        && ("http://www.w3.org/2001/XMLSchema-instance".equals(ns) == false)
                        && ("http://www.w3.org/2001/XMLSchema".equals(ns) == false)) {
                    // We don't want write of "" or "http://www.w3.org/XML/1998/namespace" or
                    // xsi and xsd

                    envelope.addNamespaceDeclaration("wn" + (pos++), ns);
                }
            }
        }

        // xsi is used in nullable (reference) arguments.
        // xsd is used in intializing out args created
        envelope.addNamespaceDeclaration("d", "http://www.w3.org/2001/XMLSchema");
        envelope.addNamespaceDeclaration("i", "http://www.w3.org/2001/XMLSchema-instance");
	}

	public void setEnvelopeOutCache(EnvelopeOutCache envelopeOutCache) {
		soapPart.setEnvelopeOutCache(envelopeOutCache);
	}

    public boolean hasFault() throws SOAPException {
		return soapPart.hasFault();
    }

    /* (non-Javadoc)
     * @see org.ixretia.wasp.soap.WaspInternalSOAPMessage#hasFault(org.ixretia.wasp.webservice.CallContext)
     */
    public boolean hasFault(CallContext callContext) throws SOAPException {
        // An entry under "MessageSourceImpl.faultNotPresent" in the call context means no fault,
        // without touching the envelope body.
        if (callContext != null) // Let context to decide if there is Fault or not
            if (callContext.getContextData().get("MessageSourceImpl.faultNotPresent") != null)
                return false;
        return getSOAPPart().getEnvelope().getBody().hasFault();
    }

    public void setEnvelopePrefix(String prefix) throws SOAPException {
		if (prefix == null) return;
		soapPart.setEnvelopePrefix(prefix);
    }

    public void close() throws SOAPException {
    	// The SOAP part is loaded fully before the source is released, because the body would
    	// otherwise still be read from the source's buffer.
    	soapPart.load(); // Before closes buffer with SOAPBody is read
        if (source != null) {
            source.release();
            source = null;
        }
    }

    /**
     * Method forces buffering source object. Some implementation of MessageSource
     * can load whole message to memory. Other implementation decides if
     * message or part of message should be cached because of performnace.
     */
    public void cache() {
        if (source != null) source.cache();
    }

    public Object clone() {
        try {
            SOAPMessage ret = messageFactory.createMessage();

            ((WaspInternalSOAPMessage)ret).getAttributes().putAll(getAttributes());

			// The header that the factory creates by default is detached here; cloneSOAPPart then
			// rebuilds every child of the envelope from this message.
			ret.getSOAPPart().getEnvelope().getHeader().detachNode();
            MimeHeaders hs = ret.getMimeHeaders();

            for (Iterator i = headers.getHeadersMap().entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry) i.next();
                hs.addHeader((String) entry.getKey(), (String) entry.getValue());
            }

            ((WaspSOAPMessage)ret).setSOAPAction(getSOAPAction());
            ((WaspSOAPMessage)ret).setAttachmentType(attachmentType);

            cloneSOAPPart(ret.getSOAPPart());
            copyAttachmentsTo((WaspInternalSOAPMessage) ret);
            return ret;
        } catch (SOAPException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void copyAttachmentsTo(final WaspInternalSOAPMessage ret)
            throws SOAPException {
        int counter = 0;
        List dataHandlers = null;
        if (dataHandlerList==null) dataHandlers = new ArrayList();
        Iterator i = getAttachments();
        while (i.hasNext()) {
        	AttachmentPart attachmentPart = (AttachmentPart) i.next();
        	AttachmentPart retAttachmentPart = ret.createAttachmentPart();
        	final String contentType = attachmentPart.getContentType();
        	if (dataHandlerList == null) {
				int bufferSize = BUFFER_SIZE;
	        	byte[] buffer = new byte[bufferSize];
				InputStream inputStream = null;
				int total;
				try {
					inputStream = attachmentPart.getDataHandler().getInputStream();
					total = 0;
				} catch (Exception e) {
					throw new SOAPException("Unable to obtain an input stream from the attachment", e);
				}
				try {
					while (true) {
						// Reads into the unused tail of the buffer; total is the number of valid
						// bytes stored so far.
						final int read = inputStream.read(buffer, total, buffer.length - total);
						if (read < 0) break;
						total += read;
						// The buffer doubles whenever it is full, e.g. 1024 becomes 2048 after the
						// first 1024 bytes, so the next read always has free space and never asks
						// for zero bytes.
						if (total == bufferSize) {
							bufferSize += bufferSize;
							byte[] newBuffer = new byte[bufferSize];
							System.arraycopy(buffer, 0, newBuffer , 0, buffer.length);
							buffer = newBuffer;
						}
					}
				} catch (IOException e) {
					throw new RuntimeWrappedException(e);
				}
				try {
					inputStream.close();
				} catch (IOException e) {
					throw new SOAPException("Unable to close the attachment stream", e);
				}
				// Create a DataSource wrapper around the buffer
				final byte [] finalBuf = buffer;
				final int finalTotal = total;
				AttachmentPartImpl.DummyDataHandler dataHandler = new AttachmentPartImpl.DummyDataHandler(new DataSource() {
					public InputStream getInputStream() throws IOException {
						return new ByteArrayInputStream(finalBuf, 0, finalTotal);
					}

					public OutputStream getOutputStream() throws IOException {
						return null;
					}

					public String getContentType() {
						return contentType;
					}

					public String getName() {
						return null;
					}
				});
				retAttachmentPart.setDataHandler(dataHandler);
				// Both the copy and this message take the same buffered handler, because the
				// original stream has just been fully read and closed.
				attachmentPart.setDataHandler(dataHandler);
                // Collected so that a later copy of this message reuses the same buffered handlers
                // by position instead of reading the attachment streams again.
                dataHandlers.add(dataHandler);
	        } else {
	        	// Reuse relies on the attachments being visited in the same order and number as
	        	// when dataHandlerList was filled; an extra attachment makes get(counter) go past
	        	// the end of the list.
	        	retAttachmentPart.setDataHandler((AttachmentPartImpl.DummyDataHandler) dataHandlerList.get(counter));
	        	attachmentPart.setDataHandler((AttachmentPartImpl.DummyDataHandler) dataHandlerList.get(counter));
	        	counter++;
	        }
        	Iterator allMimeHeaders2 = attachmentPart.getAllMimeHeaders();
        	while (allMimeHeaders2.hasNext()) {
				MimeHeader mimeHeader = (MimeHeader) allMimeHeaders2.next();
				retAttachmentPart.addMimeHeader(mimeHeader.getName(), mimeHeader
						.getValue());
			}
        	ret.addAttachmentPart(retAttachmentPart);
        }
	    // Stored only after the first copy succeeds in full, so a failure part way through leaves
	    // the list unset and the next copy buffers again.
	    if (dataHandlerList == null) dataHandlerList = dataHandlers;
    }

    private void cloneSOAPPart(SOAPPart soapPart) throws SOAPException {
        SOAPEnvelope envelopeFrom = this.soapPart.getEnvelope();
        SOAPEnvelope envelopeTo = soapPart.getEnvelope();

        // Remove all elements of target envelope
        List removeNodes = new ArrayList();
        for (Iterator i = envelopeTo.getChildElements(); i.hasNext();) {
            removeNodes.add(i.next());
        }

        for (Iterator i = removeNodes.iterator(); i.hasNext();) {
            ((Node) i.next()).detachNode();
        }

        cloneElement(envelopeFrom, envelopeTo);
    }

    private void cloneElement(SOAPElement fromParent, SOAPElement toParent)
            throws SOAPException {
        // Namespace declarations are copied before the children, so the prefixes they use are
        // declared on the target element by the time they are added.
        for (Iterator i = fromParent.getNamespacePrefixes(); i.hasNext();) {
            String prefix = (String) i.next();
            toParent.addNamespaceDeclaration(prefix, fromParent
                    .getNamespaceURI(prefix));
        }

        for (Iterator i = fromParent.getChildElements(); i.hasNext();) {
            Node fromNode = (Node) i.next();
            if (fromNode instanceof Text) {
                toParent.addTextNode(fromNode.getValue());
            } else {
                SOAPElement fromElement = (SOAPElement) fromNode;
                Name elementName = fromElement.getElementName();
                SOAPElement toElement = toParent.addChildElement(elementName
                        .getLocalName(), elementName.getPrefix(), elementName
                        .getURI());

                cloneElement(fromElement, toElement);
            }

        }

        for (Iterator i = fromParent.getAllAttributes(); i.hasNext();) {
            // Each attribute name is cloned so the target element does not share a Name instance
            // with the source element.
            Name attribute = (Name) ((NameImpl) i.next()).clone();
            toParent.addAttribute(attribute, fromParent
                    .getAttributeValue(attribute));
        }
    }

    protected SOAPPartImpl newSOAPPart() {
        return new SOAPPartImpl();
    }

    protected void setDefaultSOAPAction() {
        setSOAPAction("");
    }

    public QName getFaultCode() throws IllegalStateException, SOAPException {
        return soapPart.getFaultCode();
    }

    public void moveAttachments(WaspInternalSOAPMessage targetMessage) throws SOAPException {
        // Iterating here also forces any unparsed source parts to be read, so every attachment is
        // handed over, not only those seen so far.
        for (final Iterator attachments = getAttachments(); attachments.hasNext();) {
            final AttachmentPart attachmentPart = (AttachmentPart) attachments.next();
            targetMessage.addAttachmentPart(attachmentPart);
        }
        // Marks the parts as owned by the target message, so release and removeAllAttachments in
        // this message leave them and the source alone.
        attachmentsMoved = true;
    }

    /**
     * Gets StreamContent of SOAPPart.
     *
     * @return SAXSource of SOAPPart
     * @throws SOAPException
     *             if the content cannot be obtained
     */
	public SAXSource getStreamSoapPartContent() throws SOAPException {
		return soapPart.getStreamContent();
	}

}

package com.ixretia.wasp.soap;

import com.garnetor.debug.Category;
import com.garnetor.soap.EnvelopeCaching;
import com.garnetor.soap.EnvelopeInCache;
import com.garnetor.soap.PushbackTokenizer;
import com.garnetor.soap.VersionMismatchException;
import com.garnetor.util.Pool;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.ixretia.wasp.webservice.CurrentImpl;
import com.ixretia.wasp.webservice.ServiceClientImpl;
import com.ixretia.wasp.webservice.ServiceEndpointImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.transport.InputMessage;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.soap.AutoCloseListener;
import org.ixretia.wasp.soap.MessagePart;
import org.ixretia.wasp.soap.MessageSource;
import org.ixretia.wasp.soap.UnsupportedMessageTypeException;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;

/**
 * Implementation of MessageSource interface.
 *
 * @see MessageSource
 */
public class MessageSourceImpl implements MessageSource, StreamCloseListener {
	/**
	 * Pool this instance is returned to after release.
	 */
	private Pool pool;

	/**
	 * InputMessage from wich data are read.
	 */
	private InputMessage message;

	/**
	 * First and typically only xml part of message.
	 */
	private MessagePartImpl xmlPart;

	/**
	 * List of all read parts of message (includes xml part).  
	 */
	private List parts = new ArrayList();

	/**
	 * All mime headers.
	 */
	private MimeHeadersSourceImpl headers = new MimeHeadersSourceImpl();

	/**
	 * Tokenizer for xml part.
	 */
	private Tokenizer tokenizer;

	/**
	 * Mutlipart type.
	 */
	private String multipartType;

	/**
	 * Map of all handlers. Key is name of handler ,value implementation of handler. 
	 */
	private Map handlerMap = new HashMap();

	/**
	 * name of detected protocol.  
	 */
	private String protocol;

	/**
	 * Number of opned streams.
	 */
	private int openedStreams;

	/**
	 * True if autoClose for streams fors. 
	 */
	private boolean autoClose;

	/**
	 * True if current message shuold be released after close of all streams. 
	 */
	private boolean autoRelease;

	/**
	 * Input stream of some buginning cached part of xml part.
	 * Or the only one input stream of original xml part. 
	 */
	private InputStream xmlPartInputStream;

	/**
	 * Tokenizer to return to pool after <code>release</code> of this class.
	 */
	private ReaderTokenizer toRelease;

	/**
	 * Listener for autoclose.
	 */
	private AutoCloseListener autoCloseListener;

	private static final Category cat = Category.getCategory(MessageSourceImpl.class.getName());

	private static Map STATUS_CODE2MSG = new HashMap() {
		{
			put(new Integer(200), "OK");
			put(new Integer(201), "Created");
			put(new Integer(202), "Accepted");
			put(new Integer(204), "No content");
			put(new Integer(400), "Bad message");
			put(new Integer(401), "Unauthorized");
			put(new Integer(403), "Forbidden");
			put(new Integer(404), "Not found");
			put(new Integer(405), "Method not allowed");
			put(new Integer(408), "Request Timeout");
			put(new Integer(415), "Unsupported media type");
			put(new Integer(427), "SOAP action required");
			put(new Integer(500), "Internal error");
			put(new Integer(503), "Service unavailable");
			put(new Integer(505), "Protocol not supported");
		}
	};

	/**
	 * Creates new instance of MessageSource.
	 */
	protected MessageSourceImpl() {
		handlerMap.put("soap11", new SOAP11ProtocolDetector());
		handlerMap.put("soap12", new SOAP12ProtocolDetector());
		handlerMap.put("httpget", new GETProtocolDetector());
	}

	/**
	 * Only a single-part body, multipart/related or application/dime is accepted. The first part
	 * is the XML part, and the protocol is found by trying each detector on the shared tokenizer.
	 * If none matches, this throws IOException for text bodies and VersionMismatchException
	 * otherwise.
	 */
	public void init(InputMessage message, SOAPMessageContext messageContext) throws IOException, TokenizerException, UnsupportedMessageTypeException, VersionMismatchException {
		this.message = message;
		multipartType = message.getMultipartType();

		headers.init(message, multipartType != null);

		if (multipartType != null) {
			if (!"multipart/related".equalsIgnoreCase(multipartType) && !"application/dime".equalsIgnoreCase(multipartType)) {
				throw new UnsupportedMessageTypeException(multipartType);
			}
		}
		xmlPart = (MessagePartImpl) nextPart();
		xmlPart.setXmlPart(true);
		tokenizer = ReaderTokenizerPool.getReaderTokenizer();
		toRelease = (ReaderTokenizer) tokenizer;
		xmlPartInputStream = xmlPart.getInputStream();
		String contentType = xmlPart.getContentType();
		String content = null;
		CurrentImpl.ThreadLocals threadLocals = null;
		
		// If we have for example "text/html" content-type, then 
		// caching envelope can be omited, 
		// because we will not try other protocols. 
		if ( (contentType == null) || 
			  !contentType.startsWith("text/html") && !contentType.startsWith("text/plain")) 
		{
			if (messageContext != null) {
				EnvelopeCaching envelopeCache;
				String envelopeIdHeader = xmlPart.getMimeHeader(EnvelopeCaching.HTTP_HEADER_NAME_LC);
	
				// When a context is given, this property is expected to be present; processingType
				// 1 means client side.
				threadLocals = (CurrentImpl.ThreadLocals)messageContext.getProperty("core.current.threadlocals");
	
				// processing type 1 is client-side processing
				if (threadLocals.processingType == 1) {
					ServiceClientImpl serviceClient = (ServiceClientImpl) threadLocals.serviceClientContext.getServiceClient();
					envelopeCache = serviceClient.getEnvelopeCache();
				} else {
					ServiceEndpointImpl serviceEndpoint = (ServiceEndpointImpl) threadLocals.serviceEndpointContext.getServiceEndpoint();
					envelopeCache = serviceEndpoint.getEnvelopeCache();
				}
	
				EnvelopeInCache.prepareEnvelopeInCache(envelopeCache, envelopeIdHeader, xmlPartInputStream, toRelease);
				
			} else {
				// Without a context the tokenizer is fed directly and moved to its first token, as
				// the detectors expect.
				toRelease.setInput(xmlPartInputStream);
				toRelease.next();
			}  
	
			// find the suitable protocol.
			// If protocol found set is in protocol and in call context  
			// and return tokenizer
			Iterator it = handlerMap.entrySet().iterator();
			// Any Throwable from detection, including errors, is turned into the generic error
			// below, so the detector's own message is lost and content stays null.
			try {
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					ProtocolDetector handler = (ProtocolDetector) entry.getValue();
					if (handler.canHandle(tokenizer, message)) {
						protocol = (String) entry.getKey();
						CallContext cc = Current.getCallContext();
						if (cc != null) {
							Map cData = cc.getContextData();
							// The first protocol detected in a call is kept, and the SOAP
							// detectors reject any other protocol once it is set.
							if (cData.get("wasp.xml.protocol") == null) {
								// we have to remember protocol
								cData.put("wasp.xml.protocol", protocol);
							}
						}
						tokenizer = handler.getTokenizer();
						// The envelope start tag (and on the client side the Body start tag) is
						// consumed here and replayed through PushbackTokenizer, so callers still
						// see the whole document.
						tokenizer = setContainsHeader(tokenizer,messageContext,threadLocals);
	
						return;
					}
				}
			} catch (Throwable e) {
				// detection failed, fall through to the error reporting below
				content = null;
			}
		} else {
			// we can read content (String) of content stream 
			content = readStremAsString(xmlPartInputStream);
		}
		// Only the client side has a server status code to report; the request side passes -1, so
		// the message shows the content type and any body text instead.
		if (isClientProcessing(messageContext)) {
			// Spells something like - response is broken, or not known
			int sc = message.getStatusCode();
			// If protocol is text we anyway have to throw IOE.
			if ( contentType != null  && (contentType.startsWith("text/plain") || contentType.startsWith("text/html"))) {
				throw new IOException( getGenericMessage(sc, contentType, content, " server response", ""));
			} else {
				throw new VersionMismatchException( getGenericMessage(sc, contentType, content, " server response", " Incoming message is not SOAP 1.1 nor SOAP 1.2"));
			}
		} else {
			// Spells something like - request is broken, or not known
			if ( contentType != null  && (contentType.startsWith("text/plain") || contentType.startsWith("text/html"))) {
				throw new IOException( getGenericMessage(-1, contentType, content, " client request", ""));
			} else {
				throw new VersionMismatchException(getGenericMessage(-1, contentType, content, " client request", " Incoming message is not SOAP 1.1 nor SOAP 1.2"));
			}
		}
	}
	
	
	/**
	 * Is client side processing?
	 */
	private boolean isClientProcessing(SOAPMessageContext messageContext) {
		if (messageContext != null) {
			CurrentImpl.ThreadLocals threadLocals = (CurrentImpl.ThreadLocals) messageContext.getProperty("core.current.threadlocals");
			if (threadLocals != null && threadLocals.processingType == 1) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns some meaningful GENERIC error message.
	 * @param sc HTTP status code
	 * @param contentType 
	 * @param content
	 * @param what
	 * @param appendix
	 * @return some meaningful error message about problems with read of 
	 * response/request
	 */
	private String getGenericMessage(int sc, String contentType, String content, String what, String appendix) {
		if (sc > 0) {
			String x = (String)STATUS_CODE2MSG.get(new Integer(sc));
			String status;
			if (x != null)
				status = " Server returned status code:" + sc + " (" + x + ")";
			else
				status = " Server returned status code:" + sc;
			return "Unable to read" + what + "." + status +appendix;
		} else {
			String msgContent;
			String status = "";
			if (content != null)
				msgContent = ":\n" + content + "\n";
			else
				msgContent = ".";
			if (contentType != null)
				return "Unable to read" + what + " (Content-type:" + contentType + ")" + msgContent+appendix;
			else
				return "Unable to read" + what + status + msgContent+appendix;
		}
	}
	
	
	/**
	 * Reads a given stream as a String.
	 * @param inputStream stream to read 
	 * @return String created from the given stream 
 	 */
	private String readStremAsString(InputStream inputStream) throws IOException {
		byte[] buff = new byte[128];
		StringBuffer result = new StringBuffer();
		int nextRead;
		while ( (nextRead = inputStream.read(buff)) > 0) {
			result.append(new String(buff,0,nextRead));
		}
		return result.toString();
	}

	public String getXMLProtocol() {
		return protocol;
	}

	public Tokenizer getXMLPartTokenizer() {
		return tokenizer;
	}

	public Iterator getParts() throws IOException {
		return new PartIterator();
	}

	public void setAutoClose(boolean autoClose, AutoCloseListener autoCloseListener) {
		this.autoCloseListener = autoCloseListener;
		this.autoClose = autoClose;
	}

	public synchronized void release() {
		try {
			// In a multipart message the XML part stream belongs to the shared message, which
			// clear closes.
			if (xmlPartInputStream != null && multipartType == null)
				xmlPartInputStream.close();
		} catch (IOException e) {
		}
		// With autoClose, clearing waits until fewer than two streams are open; streamClosed then
		// finishes the release through autoRelease.
		if (autoClose) {
			if (openedStreams < 2) {
				if (autoCloseListener != null)
					autoCloseListener.close();
				clear();
			} else
				autoRelease = true;
		} else
			clear();
	}

	public String getAttachmentType() {
		return multipartType;
	}

	private void clear() {
		headers.clear();
		multipartType = null;
		xmlPart = null;
		if (toRelease != null) {
			ReaderTokenizerPool.releaseReaderTokenizer(toRelease);
			toRelease = null;
		}
		tokenizer = null;
		autoClose = false;
		autoCloseListener = null;
		autoRelease=false;
		openedStreams = 0;
		// The pool is kept in tmp because clear must null it before returning this instance.
		// Returning it last means a reused instance is fully reset, and a second clear cannot
		// release it twice.
		Pool tmp = pool;

		if (message != null) {
			try {
				message.close();
			} catch (IOException e) {
			}
			message = null;
		}

		Iterator i = parts.iterator();
		while (i.hasNext()) {
			((MessagePartImpl) i.next()).release();
		}
		parts.clear();

		if (pool != null) {
			pool = null;
			tmp.release(this);
		}
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}

	/**
	 * Returns null once a single-part message has its XML part or the message is used up. The
	 * previous part is filled in before the message moves on to the next part.
	 */
	private synchronized MessagePart nextPart() throws IOException {
		if ((xmlPart != null && multipartType == null) || message == null)
			return null;

		MessagePartImpl theLast = null;
		if (parts.size() > 0)
			theLast = (MessagePartImpl) parts.get(parts.size() - 1);

		if (theLast != null) {
			theLast.fillIn();
			if (!message.nextPart()) {
				message.close();
				message = null;
				return null;
			} else {

				theLast = (MessagePartImpl) MessagePartPool.getMessagePart();
				theLast.initInput(message, this);
				parts.add(theLast);
			}
		} else {
			theLast = (MessagePartImpl) MessagePartPool.getMessagePart();
			if (multipartType == null)
				theLast.setOnlyXmlPart(true);
			else {
				// A multipart message must be moved onto its first part before that part can read
				// it.
				message.nextPart();
				theLast.setNoFillCache();
				theLast.setOnlyXmlPart(false);
			}
			theLast.initInput(message, this);
			parts.add(theLast);
		}
		return theLast;
	}

	/**
	 * Reads parts until index exists or the message ends. IOException is wrapped because Iterator
	 * methods cannot throw checked exceptions.
	 */
	private synchronized boolean hasNextPart(int index) {
		try {
			if (index < parts.size())
				return true;
			if (message == null)
				return false;
			for (;;) {
				if (parts.size() > index || message == null)
					break;
				if ((nextPart()) == null)
					return false;
			}
			return (message != null) ? true : false;
		} catch (IOException e) {
			throw new RuntimeWrappedException(e);
		}
	}

	private synchronized Object getNextPart(int index) {
		if (parts.size() > index)
			return parts.get(index);
		if (hasNextPart(index))
			return parts.get(index);
		return null;
	}

	private class PartIterator implements Iterator {
		int index = 0;

		public boolean hasNext() {
			return hasNextPart(index);
		}

		public Object next() {
			Object ret = getNextPart(index);
			if (ret != null) {
				index++;
				return ret;
			} else {
				throw new NoSuchElementException("Interator has reached the last element");
			}
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	public MessagePart getXMLPart() {
		return xmlPart;
	}


	public synchronized void newStream(String contentId, String contentLocation) {
		openedStreams++;
	}

	/**
	 * Below two open streams, the auto-close listener is told and a release deferred by release()
	 * is now carried out.
	 */
	public synchronized void streamClosed(String contentId, String contentLocation) {
		openedStreams--;
		if (openedStreams < 2) {
			if (autoCloseListener != null)
				autoCloseListener.close();
			if (autoRelease)
				clear();
		}
	}
	
	
	private DeclaredPrefixesStack declaredPrefixesStackEnvelope = new DeclaredPrefixesStack();
	private Token envelopeToken = new Token();

	private DeclaredPrefixesStack declaredPrefixesStackBody = new DeclaredPrefixesStack();
	private Token bodyToken = new Token();
	
	
	/**
	 * Message context property set when the current message contains a SOAP header.
	 * 
	 */
	public static final String SOAP_MCONTEXT_HEADER_PRESENT = "MessageSourceImpl.headerPresent";

	// tokenizer states used below: 1 = end of document, 2 = start tag, 3 = end tag
	private Tokenizer setContainsHeader(Tokenizer input,SOAPMessageContext context,CurrentImpl.ThreadLocals threadLocals) throws TokenizerException, IOException  {
		if(context==null)
			return input;
		
		byte state=input.currentState();
		while(state!=Tokenizer.START_TOKEN && state!=Tokenizer.END_DOCUMENT )
			state=input.next();
		
		// A document without a start tag is an error here rather than an empty envelope.
		if(state==Tokenizer.END_DOCUMENT)
			throw new RuntimeException("Premature end of source.");
			
		input.readToken(envelopeToken);
		// The prefix stacks and tokens are reused per message, so used is reset before pushing.
		declaredPrefixesStackEnvelope.used=0;
		input.pushNewlyDeclaredPrefixes(declaredPrefixesStackEnvelope);
		Map envelpePrefixMap=input.getCurrentPrefixMap();
		
		
		state=input.next();
		while ((state != Tokenizer.START_TOKEN) && (state != Tokenizer.END_DOCUMENT)) {
		    state = input.next();
		}
		if(state==Tokenizer.END_DOCUMENT)
			throw new RuntimeException("Premature end of source.");
		
		if(input.getLocalName().equals("Header")) {
			context.setProperty(SOAP_MCONTEXT_HEADER_PRESENT,null);
		}
		else if(threadLocals.processingType==1) {
			input.readToken(bodyToken);
			declaredPrefixesStackBody.used=0;
			input.pushNewlyDeclaredPrefixes(declaredPrefixesStackBody);
			Map bodyPrefixMap=input.getCurrentPrefixMap();
	
			state=input.next();
			while ((state != Tokenizer.START_TOKEN) && (state != Tokenizer.END_DOCUMENT) && (state != Tokenizer.END_TOKEN)) {
				state = input.next();
			}
			
			if(state==Tokenizer.END_DOCUMENT)
				throw new RuntimeException("Premature end of source.");
			
			if(state!=Tokenizer.END_TOKEN&&input.getLocalName().equals("Fault"))
				;
			else if(threadLocals!=null)
				threadLocals.callContext.getContextData().put("MessageSourceImpl.faultNotPresent",Boolean.TRUE);
			
			input=new PushbackTokenizer(input,bodyToken,declaredPrefixesStackBody,bodyPrefixMap);
		}
		Tokenizer output=new PushbackTokenizer(input,envelopeToken,declaredPrefixesStackEnvelope,envelpePrefixMap);
		return output;
	}

    public String getMimeHeader(String name) throws IOException {
        return headers.getMimeHeader(name);
    }
    
    public Set getHeaderNames() throws IOException {
        return headers.getHeaderNames();
    }

    public String getContentType() {
        return headers.getContentType();
    }

	
	/**
	 * Walking the iterator forces every remaining part to be read from the message.
	 */
	public void cache() {
		try {
			Iterator parts = getParts();
			while(parts.hasNext())
				parts.next();
		} catch (IOException e) {
		    cat.warn(e);
		}
	}


}

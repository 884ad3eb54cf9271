package com.garnetor.wasp;

import com.garnetor.debug.Category;
import com.ixretia.wasp.webservice.ServiceEndpointImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.webservice.CallContext;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.Message;
import org.garnetor.xmlrpc.MultipleHeadersException;
import org.garnetor.xmlrpc.header.HeaderProcessingException;
import org.ixretia.wasp.webservice.Current;

/**
 * This is WASP-dependent code.
 * This class processes <id> elements. If placed on a client,
 * this class sets the instanceID header for an outgoing message.
 * If placed on a server, it processes an incomming <id> header
 * and only sets an instanceID value to the context
 */
public class InstanceIDHeaderProcessor implements HProcessor {
  /**
   * The category name matches the fully qualified class name, so log configuration keyed by class
   * finds it.
   */
  private final static Category log = Category.getCategory("com.garnetor.wasp.InstanceIDHeaderProcessor");

  /**
   * Context-data key for the id read from an incoming <id>, so processOutput can tell a changed id
   * from an echo of the received one.
   */
  static final String INCOMMING_ID = "com.garnetor.wasp.InstanceIDHeaderProcessor.incommingID";

  public static final String INSTID_HEADER_NS = "http://garnetor.com/interface";
  static final String INSTID_HEADER_NAME = "instance";
  /**
   * Outer header element; the <id>, <setId> and <notFound> children use the use-dependent names
   * from initQNames.
   */
  public static final QName INSTID_QNAME = new QName(INSTID_HEADER_NS, INSTID_HEADER_NAME);

  /**
   * These names depend on the use of the current call, so they are rebuilt by initQNames before
   * each read or write instead of being fixed.
   */
  private QName INSTID_HEADER_ID_NAME;
  private QName INSTID_HEADER_SETID_NAME;
  private QName INSTID_HEADER_NOTFOUND_NAME;

  private boolean headerCreated = false;

  public boolean wasHeaderCreated() {
    return headerCreated;
  }

  // -1 until the processing type has been looked up
  private int processingType = -1;

  /**
   * Cached per processor instance: the first call fixes the type, and later calls never ask
   * Current again.
   */
  private int getProcessingType() {
    if (processingType == -1) {
      processingType = Current.getProcessingType();
    }

    return processingType;
  }


  /**
   * Processing type 2 is treated as the server side; any other value is treated as the client
   * side.
   */
  public void processOutput(Message msg) throws HeaderProcessingException {
    headerCreated = false;
    if (getProcessingType() == 2) {
      // if we are a server and there is some instance ID
      // that wasn't processed, process it

      Map cd = Current.getCallContext().getContextData();
      Object outgoingId = cd.get("wasp.service.instance.id");
      if (outgoingId != null) {
        // retrieve the original incomming <id> so we don't reply
        // with a <setId> identical to it
        Object oldId = cd.get(INCOMMING_ID);
        // Also true when no incoming id was stored (oldId null), so a server-assigned id is always
        // sent as <setId>.
        if (! outgoingId.equals(oldId)) {
          // the id differs from the incomming one, send a <setId>
          processServerOutput(msg, outgoingId);
        }
      }
    } else {
      // we are a client
      // see if we should create an <id>
      Map cd = Current.getServiceClientContext().getContextData();
      Object id;
      if ((id = cd.get("wasp.service.instance.id")) != null) {
        processClientOutput(msg, id);
      }
    }
  }


  /**
   * A fault carries a <notFound> header only when the call context holds an invalid instance id;
   * otherwise nothing is added.
   */
  public void processOutputFault(Message msg) throws HeaderProcessingException {
    headerCreated = false;
    Map cd = Current.getCallContext().getContextData();
    if (cd.containsKey(CallContext.INVALID_INSTANCE_ID_KEY)) {
      // we are only getting the ID so we can use it in the
      // <notFound> element.
      // we know that that ID can only be retrieved from this context
      // so there's no need to search anywhere else (serviceInstance-
      // ClientContext) so we ignore the "client part" of what's going
      // on here.
      initQNames();
      // The <notFound> header gets no mustUnderstand property, unlike the <id> and <setId>
      // headers.
      InstanceIDCreatingTokenizer tkz = new InstanceIDCreatingTokenizer(INSTID_HEADER_NOTFOUND_NAME, cd.get(CallContext.INVALID_INSTANCE_ID_KEY).toString());
      Map properties = new HashMap();
      try {
        msg.addHeader(INSTID_QNAME, properties, tkz);
        headerCreated = true;
      } catch (IOException e) {
        InstanceIDHeaderProcessor.log.error("an IOException occurred when adding the instanceID header", e);
        throw new HeaderProcessingException("IOException when adding the instanceID header.");
      }
    }
  }

  public void processInputFault(Message msg) throws HeaderProcessingException {
  }

  /**
   * The names are initialised before the null check, so getUse runs even when the message is null.
   */
  public void processInput(Message msg) throws HeaderProcessingException {
    initQNames();
    if (msg == null) {
      return;
    }

    Tokenizer tkz = null;
    try {
      tkz = msg.getHeader(INSTID_QNAME);
      if (tkz != null) {
        // The header is removed once it is read, so no later processor on the message sees it.
        msg.removeHeader(INSTID_QNAME);
      }
    } catch (MultipleHeadersException e) {
      InstanceIDHeaderProcessor.log.error("Too many instanceIDs headers present in one message.");
      throw new HeaderProcessingException("Multiple instanceID headers present in one message.");
    }
    if (tkz == null) {
      // no instanceID header -> nothing to do
      return;
    }
    try {

      // tokenizer states: 1 end of document, 2 start of element,
      // 3 end of element, 4 character content

      // skip elements other than <id> or <setId>
      byte state = tkz.next();
      // Leading character content and sibling elements are skipped until an <id> or <setId> start
      // tag, or any other token, is reached.
      while (state == Tokenizer.START_TOKEN || state == Tokenizer.CONTENT) {
        if (state == Tokenizer.CONTENT) {
          // skip the content
          state = tkz.next();
          continue;
        }

        // Only local names are compared, so <id> or <setId> is recognised under any namespace.
        if (INSTID_HEADER_ID_NAME.getLocalPart().equals(tkz.getLocalName())
              || INSTID_HEADER_SETID_NAME.getLocalPart().equals(tkz.getLocalName()))
        {
          // it's an <id> or <setId>, so don't skip it
          break;
        }
        // skip the child
        int level = 1;
        // Depth counter: it starts at 1 for the skipped element and the loop ends when its own end
        // tag brings it back to 0.
        do {
          state = tkz.next();
          switch (state) {
            case Tokenizer.START_TOKEN: {
              level++;
              break;
            }
            case Tokenizer.END_TOKEN: {
              level--;
              break;
            }
            case Tokenizer.END_DOCUMENT: {
              InstanceIDHeaderProcessor.log.error("Unexpected tokenizer end of document in instanceID header.");
              throw new HeaderProcessingException("Unexpected tokenizer end of document in instanceID header.");

            }
          }
        } while (level > 0);
        // skip out of the subtree
        state = tkz.next();
      }

      // now we are looking for an <id> or <setId> element:
      if (state != Tokenizer.START_TOKEN) {
        InstanceIDHeaderProcessor.log.error("no unqualified <id> or <setId> element in the instanceID header");
        throw new HeaderProcessingException("No unqualified <id> or <setId> element in the instanceID header.");
      }

      // see which one it is
      boolean isSetId = false;
      // Anything that is not <setId> is taken to be <id>, since the loop above stopped only on one
      // of the two.
      if (INSTID_HEADER_SETID_NAME.getLocalPart().equals(tkz.getLocalName())) {
        // it's a <setId>
        isSetId = true;
      }

      // the next token has to be the content
      state = tkz.next();
      // An immediate end tag means empty content, which is rejected rather than read as an empty
      // id.
      if (state == Tokenizer.END_TOKEN) {
        InstanceIDHeaderProcessor.log.error("empty <id> or <setId> element - the header shouldn't have been there at all");
        throw new HeaderProcessingException("empty <id> or <setId> element - the header shouldn't have been there at all");
      }
      if (state == Tokenizer.START_TOKEN) {
        InstanceIDHeaderProcessor.log.error("<id> or <setId> element is invalid for it has children");
        throw new HeaderProcessingException("<id> or <setId> element is invalid for it has children");
      }
      if (state != Tokenizer.CONTENT) {
        InstanceIDHeaderProcessor.log.error("malformed <id> or <setId> element");
        throw new HeaderProcessingException("malformed <id> or <setId> element");
      }
      String id = tkz.readContent();

      // here's what we do with the ID content:
      Map cd = Current.getCallContext().getContextData();
      if (isSetId) {
        // <setId> is acted on only when the processing type is 1; any other side logs a warning
        // and leaves the id unset.
        if (getProcessingType() != 1) {
          // ignore the <setId> header
          InstanceIDHeaderProcessor.log.warn("setID on something that is not a stub");
          return;

        }

        // store it in the service client context
        Current.getServiceClientContext().getContextData().put(CallContext.INSTANCE_ID_KEY, id);

      } else {
        // store the incomming ID in the call context
        cd.put("wasp.service.instance.id", id);
        // remember the incomming ID, so that processOutput will know
        // what to do
        cd.put(INCOMMING_ID , id);
      }

      // skip the <end of element>:
      state = tkz.next();
      // A trailing end tag is required; extra content or a child after the id text is rejected as
      // malformed.
      if (state != Tokenizer.END_TOKEN) {
        InstanceIDHeaderProcessor.log.error("malformed <id> or <setId> element");
        throw new HeaderProcessingException("malformed <id> or <setId> element");
      }
    } catch (IOException e) {
      InstanceIDHeaderProcessor.log.error("an IOException occurred when reading the instanceID header", e);
      throw new HeaderProcessingException("IOException when trying to parse the instanceID header.");
    } catch (TokenizerException e) {
      InstanceIDHeaderProcessor.log.error("a tokenizer exception occurred when reading the instanceID header", e);
      throw new HeaderProcessingException("Tokenizer exception when trying to parse the instanceID header.");
    }


  }

  /**
   * @return int the use: on a server the endpoint's use, on a client
   *         0 if an encoding URI is set, 1 otherwise
   */
  private int getUse() {
    // Use 0 makes the child names unqualified (null namespace) and any other use qualifies them
    // with INSTID_HEADER_NS.
    if (getProcessingType() == 2) {
      // we're on server
      return ((ServiceEndpointImpl)Current.getServiceEndpointContext().getServiceEndpoint()).getUse();

    } else {
      // we're on client
      String encUri = (String)Current.getCallContext().getContextData().get("wasp.encodingURI");
      // On a client, no encoding URI gives use 1 and any encoding URI gives use 0.
      if (encUri == null) {
        return 1;
      } else {
        return 0;
      }
    }
  }

  private void initQNames() {
    // derive the names according to the use
    INSTID_HEADER_ID_NAME = new QName((getUse() == 0 ? null : INSTID_HEADER_NS), "id");
    INSTID_HEADER_SETID_NAME = new QName((getUse() == 0 ? null : INSTID_HEADER_NS), "setId");
    INSTID_HEADER_NOTFOUND_NAME = new QName((getUse() == 0 ? null : INSTID_HEADER_NS), "notFound");
  }

  /**
   * Sends the <id> header with mustUnderstand set to "1", so a receiver that cannot process it
   * must reject the message.
   */
  public void processClientOutput(Message msg, Object id) throws HeaderProcessingException {
    initQNames();
    InstanceIDCreatingTokenizer tkz = new InstanceIDCreatingTokenizer(INSTID_HEADER_ID_NAME, id.toString());
    Map properties = new HashMap();
    // add the mustUnderstand property
    properties.put(org.garnetor.xmlrpc.Constants.MUST_UNDERSTAND_PROPERTY, "1");
    try {
      msg.addHeader(INSTID_QNAME, properties, tkz);
      headerCreated = true;
    } catch (IOException e) {
      InstanceIDHeaderProcessor.log.error("an IOException occurred when adding the instanceID header", e);
      throw new HeaderProcessingException("IOException when adding the instanceID header.");
    }
  }


  public void processServerOutput(Message msg, Object id) throws HeaderProcessingException {
    initQNames();
    // we create a <setId> header:
    InstanceIDCreatingTokenizer tkz = new InstanceIDCreatingTokenizer(INSTID_HEADER_SETID_NAME, id.toString());
    Map properties = new HashMap();
    // add the mustUnderstand property
    properties.put(org.garnetor.xmlrpc.Constants.MUST_UNDERSTAND_PROPERTY, "1");
    try {
      msg.addHeader(INSTID_QNAME, properties, tkz);
      headerCreated = true;
    } catch (IOException e) {
      InstanceIDHeaderProcessor.log.error("an IOException occurred when adding the instanceID header", e);
      throw new HeaderProcessingException("IOException when adding the instanceID header.");
    }

  }


  /**
   * Replays a fixed single element: start <memberName>, the id as text, end tag, then end of
   * document.
   */
  class InstanceIDCreatingTokenizer implements Tokenizer {
    private String theID;
    private QName memberName;

    InstanceIDCreatingTokenizer(QName memberName, String id) {
      theID = id;
      this.memberName = memberName;
      try {
        // Moves onto the start tag at once, so the tokenizer is already at state 2 when it is
        // handed to addHeader.
        next();
      } catch (TokenizerException e) {
        // ignore: can't be thrown at this point
      }
    }




    // everything starts out undefined
    private int count = 0;
    private QName name = null;
    private byte state = (byte)0;
    private String content = null;

    public byte next() throws TokenizerException {
      switch (count) {
        case 0: {
          // start of element
          name = memberName;
          state = 2;
          count++;
          break;

        }
        case 1: {
          // character content
          name = null;
          state = 4;
          content = theID;
          count++;
          break;

        }
        case 2: {
          // end of element
          name = memberName;
          state = 3;
          content = null;
          count++;
          break;

        }
        case 3: {
          // end of document
          state = 1;
          count++;
          break;

        }
        default: {
          // Any fifth call to next() throws, because there are only four tokens.
          throw new TokenizerException("next() after the end of the document!");
        }
      }
      return state;
    }

    public String getLocalName() throws TokenizerException {
      if (state == Tokenizer.UNKNOWN) {
        throw new TokenizerException("Invalid state.");
      }
      return name.getLocalPart();
    }

    public String getNamespace() throws TokenizerException {
      if (state == Tokenizer.UNKNOWN) {
        throw new TokenizerException("Invalid state.");
      }
      return name.getNamespaceURI();
    }

    public String getNamespaceForPrefix(String prefix) {
      return null;
    }

    public QName parseQName(String qname) {
      return null;
    }

    public byte currentState() {
      return state;
    }

    public String readContent() throws TokenizerException {
      if (state != Tokenizer.CONTENT) {
        throw new TokenizerException("Invalid state.");
      }
      return content;
    }

    public void readToken(org.garnetor.xml.Token stoken) throws TokenizerException {
      if (stoken == null) {
        throw new TokenizerException("Null token to fill.");
      }
      stoken.clear();
      stoken.type = state;
      stoken.uri = name.getNamespaceURI();
      stoken.localName = name.getLocalPart();
      // rest of attributes are empty
    }

    public boolean whitespaceContent() throws TokenizerException {
      if (state != Tokenizer.CONTENT) {
        throw new TokenizerException("Invalid state.");
      }
      return false;
    }

    public java.util.Map getCurrentPrefixMap() {
      // no prefixes used here
      return null;
    }

    public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack stack) {
      // no new prefixes
      return 0;
    }

    public org.w3c.dom.Element getDOMRepresentation(org.w3c.dom.Document root)
        throws TokenizerException
    {
      throw new UnsupportedOperationException("not supported");
    }

  }
}

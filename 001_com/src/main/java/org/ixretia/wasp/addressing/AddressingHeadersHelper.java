package org.ixretia.wasp.addressing;

import java.util.Map;

import org.ixretia.wasp.webservice.Current;

public class AddressingHeadersHelper {

  /**
   * Stored in the call context with itself as value. Its presence marks that this helper created
   * the output headers, so a later call may drop them when the destination changes.
   */
  private static final String I_HAVE_SET_OMIH = "omih.set.by.addressingheadershelper";

  /**
   * replyTo wins if it is non-anonymous. from is used only when replyTo is absent, not when
   * replyTo is anonymous. Returns null when neither gives a non-anonymous address.
   */
  public static EndpointReference getReplyAddress(AddressingHeaders mih) {
    if (mih.replyTo != null && !mih.replyTo.isAnonymous()) return mih.replyTo;
    if (mih.replyTo == null && mih.from != null && !mih.from.isAnonymous()) return mih.from;
    return null;
  }


  /**
   * Same rule as getReplyAddress, applied to faultTo.
   */
  public static EndpointReference getFaultAddress(AddressingHeaders mih) {
    if (mih.faultTo != null && !mih.faultTo.isAnonymous()) return mih.faultTo;
    if (mih.faultTo == null && mih.from != null && !mih.from.isAnonymous()) return mih.from;
    return null;
  }

  public final static void createAndSetupOMIH(EndpointReference to, EndpointReference from,
                                                String messageId, Map callContextData) {
    // Reuses any output headers already in the call context and stores the result back. The map
    // must be non-null and writable.
    AddressingHeaders omih = (AddressingHeaders)callContextData.get("addressing.output");
    callContextData.put("addressing.output",
                        createAndSetupOMIH(to, from, messageId, omih, callContextData));
  }

  /**
     WS-Addressing headers pointing back to sender container (client), except when it is notification,
     then to whoever sends it (client or server(eventually proxy)).
  */
  private final static AddressingHeaders createAndSetupOMIH(EndpointReference to, EndpointReference from,
                                                String messageId, AddressingHeaders omih, Map callContextData) {
    boolean omihWasNull = false;
    if (omih == null) {
      omih = new AddressingHeaders(to);
      omihWasNull = true;
    }
    // An existing message ID is kept. Only missing fields are filled here, and set values are
    // never overwritten.
    if (omih.messageID == null) omih.messageID = messageId;

    // whether the method is oneway
    boolean isOneway = callContextData.get("oneway.method") != null;
    // don't want to overwrite replyto in oneway message (by default "from" is else set)
    boolean onClient = Current.getProcessingType() == 1;

    // The actual rule to followed when changing is this:
    // if message is oneway and have client as source -> don't overwrite
    // else allways overwrite.
    if (isOneway && onClient && omihWasNull) {
        // nop, do not overwrite
    } else {
      // replyTo stays unset only for a one-way call with processing type 1 whose headers were
      // created in this same call. Otherwise a missing replyTo takes from.
      if (omih.replyTo == null) omih.replyTo = from;
    }
    // faultTo and from are filled even in the one-way case.
    if (omih.faultTo == null) omih.faultTo = from;
    if (omih.from == null) omih.from = from;

    return omih;
  }

  /**
   * Strategy that chooses the destination of the outgoing message from the input headers. Each
   * implementation falls back step by step and never returns null.
   */
  private interface ToResolver {
    public EndpointReference getTo(AddressingHeaders imih);
  }

  /**
   * Order: replyTo, then from, then the anonymous reference.
   */
  private final static ToResolver responseToResolver = new ToResolver(){
    public EndpointReference getTo(AddressingHeaders imih) {
      EndpointReference to = imih.replyTo;
      if (to == null) to = imih.from;
      if (to == null) to = new EndpointReference(EndpointReference.ANONYMOUS);
      return to;
    }
  };

  /**
   * Order: faultTo, then replyTo, then from, then the anonymous reference.
   */
  private final static ToResolver faultToResolver = new ToResolver() {
     public EndpointReference getTo(AddressingHeaders imih) {
      EndpointReference to = imih.faultTo;
      if (to == null) to = imih.replyTo;
      if (to == null) to = imih.from;
      if (to == null) to = new EndpointReference(EndpointReference.ANONYMOUS);
      return to;
     }
  };

  /**
   * Only from is considered, falling back to the anonymous reference.
   */
  private final static ToResolver controlToResolver = new ToResolver() {
    public EndpointReference getTo(AddressingHeaders imih) {
      EndpointReference to = imih.from;
      if (to == null) to = new EndpointReference(EndpointReference.ANONYMOUS);
      return to;
    }
  };

  public final static void createAndSetupResponseOMIHfromIMIH(Map callContextData) {
    createAndSetupOMIHfromIMIHTemplate(responseToResolver, callContextData);
  }

  public final static void createAndSetupFaultOMIHfromIMIH(Map callContextData) {
    createAndSetupOMIHfromIMIHTemplate(faultToResolver, callContextData);
  }

  public final static void createAndSetupControlOMIHfromIMIH(Map callContextData) {
    createAndSetupOMIHfromIMIHTemplate(controlToResolver, callContextData);
  }

  /**
   * Sets up output addressing headers answering the input addressing headers,
   * with the destination chosen by the given resolver.
   * */
  private final static void createAndSetupOMIHfromIMIHTemplate(ToResolver toResolver, Map callContextData) {
    AddressingHeaders imih = (AddressingHeaders)callContextData.get("addressing.input");
    AddressingHeaders omih = (AddressingHeaders)callContextData.get("addressing.output");
    // we don't know nothing about imih, leave it
    if (imih == null) return;

    // imih is there but from and rely to is null. There is no place to send anonymous
    // -> no addressing headers
    if (imih.from == null && imih.replyTo == null && imih.faultTo == null) return;

    // Never null, so the address comparison below is always safe.
    EndpointReference to = toResolver.getTo(imih);
    // Output headers without the marker were supplied elsewhere and are kept even if the
    // destination differs. Only headers this helper created are discarded when the address
    // changes.
    if (omih == null) {
      // to be able to recognize who created omih
      callContextData.put(I_HAVE_SET_OMIH, I_HAVE_SET_OMIH);      
    } else if(callContextData.containsKey(I_HAVE_SET_OMIH)) {
      // in this case we know until now we created OMIH
      if (!to.getAddress().equals(omih.to.getAddress()))
        omih = null; // we change destination of message -> we need new OMIH
    }

    omih = createAndSetupOMIH(to, imih.to,
                             AddressingHeaders.generateUniqueMessageID(), omih, callContextData);
    // setRelatedMessageID replaces earlier relations, so reused headers end up with exactly one
    // relation, pointing to the input message.
    if (imih.messageID != null) // MessageID is optional see SOAP Addressing
      omih.setRelatedMessageID(imih.messageID, null);
    // The second pass only fills fields that are still null, so the values chosen above stay.
    callContextData.put("addressing.output",
                        createAndSetupOMIH(to, imih.to, 
                        AddressingHeaders.generateUniqueMessageID(), omih, callContextData));
  }
}

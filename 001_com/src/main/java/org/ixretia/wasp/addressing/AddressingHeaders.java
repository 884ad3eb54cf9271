/*
 * Holds the WS-Addressing header values of one message as public mutable fields: destination,
 * source, reply and fault endpoints, message ID and related message IDs. Equality and hashing are
 * value-based across these fields. The request-based constructor builds headers for an answer: it
 * creates a fresh uuid-based message ID and records the request's message ID as a single
 * relationship of unspecified type. setRelatedMessageID replaces the relatesTo array rather than
 * appending to it, and getRelatedMessageID scans that array for the first untyped or RESPONSE
 * entry.
 */
package org.ixretia.wasp.addressing;

import com.garnetor.util.UUID;

import java.io.Serializable;
import java.util.Arrays;

import javax.xml.namespace.QName;

public class AddressingHeaders implements Serializable{

  public AddressingHeaders(EndpointReference to) {
    this.to = to;
  }

  public AddressingHeaders(EndpointReference to, String messageID) {
    this(to);
    this.messageID = messageID;

  }

  /**
   * Prefixes a UUID from UUID.uuidgen with "uuid:", so each call yields a new ID for a new
   * message.
   */
  public static String generateUniqueMessageID()
	{
  	return "uuid:" + UUID.uuidgen();
	}

  /**
   * Creates headers with a new message ID, related to the message ID of the given request.
   */
  public AddressingHeaders(EndpointReference to, AddressingHeaders request) {
		// This constructor does not chain to the one-argument one, so it sets to itself. The
		// request must be non-null, but its messageID may be null and is then stored as is.
		messageID = generateUniqueMessageID();
		this.to = to;
	  setRelatedMessageID(request.messageID, null);
  }

  /**
  * header to.
  */
  public EndpointReference to;

  /**
  * header from.
  */
  public EndpointReference from;

  /**
  * header replyTo.
  */
  public EndpointReference replyTo;

  /**
  * header faultTo.
  */
  public EndpointReference faultTo;

  /**
   * The relation of this messageID to others.
   */
  public static class Relationship implements Serializable
  {
    /** response of a previous action */
    public static final QName RESPONSE = new QName("http://schemas.xmlsoap.org/ws/2003/03/addressing", "Response");
    public static final String ID_UNSPECIFIED = "http://schemas.xmlsoap.org/ws/2003/03/addressing/id/unspecified";

    public Relationship(String messageID, QName type)
    {
      this.messageID = messageID;
      this.type = type;
    }

    /** related messageID */
    public String messageID;

    /** relationship type. Null means context does not matter. */
    public QName type;
  }

  /**
  * headers messageID.
  */
  public String messageID;

  /**
  * headers relatesTo.
  */
  public Relationship[] relatesTo = new Relationship[0];

  /**
   * Replaces any existing relationships with exactly one, so a second call discards the first; a
   * null type marks a relationship whose kind does not matter.
   */
  public void setRelatedMessageID(String messsageID, QName type)
  {
    relatesTo = new Relationship[1];
    relatesTo[0] = new Relationship(messsageID, type);
  }
  /**
   * Returns the message ID of the first entry whose own stored type is null or equals RESPONSE;
   * with the initial empty array, or when no entry matches, the result is null.
   */
  public String getRelatedMessageID(QName type) {

    for (int i = 0; i < relatesTo.length; i++) {
      if (relatesTo[i].type == null || Relationship.RESPONSE.equals(relatesTo[i].type)) {
        return  relatesTo[i].messageID;
      }
    }
    return null;
  }

  public String toString() {
    return "AddressingHeaders{"+
        "faultTo="+faultTo+
        ", to="+to+
        ", from="+from+
        ", replyTo="+replyTo+
        ", messageID='"+messageID+"'"+
        ", relatesTo="+(relatesTo == null ? null : Arrays.asList(relatesTo))+
    "}";
  }

  /**
   * True for the same object, or when all six fields match with null matching only null; relatesTo
   * is compared element by element through the static helper, not by array identity.
   */
  public boolean equals(Object obj) {
  	if (!(obj instanceof AddressingHeaders))
  		return false;
  	AddressingHeaders o = (AddressingHeaders)obj;
  	return o == this || (messageID == null ? o.messageID == null : messageID.equals(o.messageID)) && 
  		 	                 (to == null ? o.to == null : to.equals(o.to)) && 
  		 	                 (from == null ? o.from == null : from.equals(o.from)) && 
  		 	                 (replyTo == null ? o.replyTo == null : replyTo.equals(o.replyTo)) && 
  		 	                 (faultTo == null ? o.faultTo == null : faultTo.equals(o.faultTo)) && 
  		 	                 (relatesTo == null ? o.relatesTo == null : equals(relatesTo, o.relatesTo)); 
  }

  /**
   * Arrays of different length differ; at each index both entries must be null, or both non-null
   * with equal messageID and type, so [r] and [null] differ.
   */
  private static boolean equals(Relationship[] a, Relationship[] b) {
  	if (a.length != b.length)
  		return false;
  	for (int i = 0; i < a.length; i++) {
  		if (a[i] == null || b[i] == null) {
  				if (a[i] != b[i])
  					return false;
      } else if ((a[i].messageID == null ? b[i].messageID != null : ! a[i].messageID.equals(b[i].messageID)) ||
  		 	                 (a[i].type == null ? b[i].type != null : ! a[i].type.equals(b[i].type))) 
  			return false;
  	}
  	
  	return true;
  }
  
  /**
   * XORs the field hashes, using zero for null fields, so headers equal under equals get equal
   * hashes; relatesTo uses the element-based hash below.
   */
  public int hashCode() {
  	return (messageID == null ? 0 : messageID.hashCode()) ^
  		     (to == null ? 0 : to.hashCode()) ^
  		     (from == null ? 0 : from.hashCode()) ^
  		     (replyTo == null ? 0 : replyTo.hashCode()) ^
  		     (faultTo == null ? 0 : faultTo.hashCode()) ^
  		     (relatesTo == null ? 0 : hashCode(relatesTo));
  }

  /**
   * Element-based hash of a non-null array, consistent with equals(Relationship[], Relationship[]).
   */
  private static int hashCode(Relationship[] a) {
  	// Seeding with the length makes all-null arrays differ by size: [null, null] hashes to 2,
  	// while [r] gives 31 * 1 + (hash of r's messageID XOR hash of its type).
  	int h = a.length;
  	for (int i = 0; i < a.length; i++) {
  		if (a[i] != null)
  			h = 31 * h + ((a[i].messageID == null ? 0 : a[i].messageID.hashCode()) ^
  			              (a[i].type == null ? 0 : a[i].type.hashCode()));
  	}
  	return h;
  }
}

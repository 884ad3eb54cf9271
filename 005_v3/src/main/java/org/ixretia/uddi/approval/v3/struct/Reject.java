package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.RejectDeserializer;
import org.ixretia.uddi.approval.v3.serialization.RejectSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reject.java -
 * Reject reject A signal from an intermediate Reviewer rejecting the approval request.
 */
public class Reject  extends RequestBody implements Cloneable, Serializable {
    // authInfo string
protected String authInfo;



/**
 * Constructs an instance of Reject with default values.
 */
public Reject() {
    // Leaves authInfo null; a Reject built this way carries no authentication token until
    // setAuthInfo is called.
    super();
    }


/**
 * Constructs an instance of Reject with specified values.
 * @param   authInfo string
 */
public Reject(
        String authInfo)
throws InvalidParameterException
 {
    super();
    // Goes through the setter, which stores the value as given, so a null or empty token is
    // accepted here without error.
    setAuthInfo(authInfo);
}

/**
 * Gets the authInfo.
 * @return authInfo
 */
public String getAuthInfo() {
    return authInfo;
}

/**
 * Sets the authentication Token.
 * @param authInfo authentication Token
 */
public void setAuthInfo(String authInfo)  {
    // No check is made on authInfo, unlike the length-checked fields of Request and
    // RequestApprover; null is stored and later counts as equal to another null.
    this.authInfo = authInfo;
}



/**
 * Returns XML representation of object as String
 * @return XML representation of object as String
 */
public String toXML() {
    // The namespace and element name must match those used in fromXML, or a document written by
    // this class will not read back as a Reject.
    return Helper.serialize(this,
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectSerializer.getInstance()
     );
}



/**
 * Writes XML representation of object to StringBuffer
 * @param sb The StringBuffer to store the XML representation of the object in
 */
public void toXML(StringBuffer sb) {
        Helper.serialize(this,
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectSerializer.getInstance(),
        sb
     );
}



/**
 * Returns XML representation of object as Java XML DOM Node
 * @param doc The XML document which is going to be the parent of the serialized object
 * @return XML representation of object as XML DOM Node
 */
public Element toXML(Document doc) {
    return Helper.serialize(this,
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectSerializer.getInstance(),
        doc
     );
}



/**
 * Writes XML representation of object to Writer
 * @param writer Writer to write the XML representation of the object in
 */
public void toXML(Writer writer) {
    Helper.serialize(this,
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectSerializer.getInstance(),
        writer
     );
}



/**
 * Writes XML representation of object to TokenWriter
 * @param tokenWriter TokenWriter receiving the tokens of the XML representation of the object
 */
public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this,
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectSerializer.getInstance(),
        tokenWriter
     );
}



/**
 * Writes XML representation of object to TokenWriter
 * @param tokenWriter TokenWriter receiving the tokens of the XML representation of the object
 * @param namespaces namespaces
 */
public void toXML(TokenWriter tokenWriter, Map namespaces) {
    Helper.serialize(this,
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectSerializer.getInstance(),
        tokenWriter,
        namespaces
     );
}



/**
 * Returns instance of Reject constructed from XML representation in String 
 * @param source String with XML representation of the object
 * @return instance of Reject constructed from from XML representation in String
 */
public static RequestBody fromXML(String source) throws InvalidParameterException, WrappedException {
    // The cast fails with ClassCastException if the deserializer yields anything other than a
    // Reject, even though the declared return type is the wider RequestBody.
    return (Reject) Helper.deserialize(
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectDeserializer.getInstance(),
        source
     );
}


/**
 * Returns instance of Reject constructed from XML representation in XML Node 
 * @param source Node with XML representation of the object
 * @return instance of Reject constructed from XML representation in XML Node
 */
public static RequestBody fromXML(Element source) throws InvalidParameterException, WrappedException {
    return (Reject) Helper.deserialize(
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectDeserializer.getInstance(),
        source
     );
}


/**
 * Returns instance of Reject constructed from XML representation in Reader 
 * @param source Reader with XML representation of the object
 * @return instance of Reject constructed from XML representation in Reader
 */
public static RequestBody fromXML(Reader source) throws InvalidParameterException, WrappedException {
    return (Reject) Helper.deserialize(
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectDeserializer.getInstance(),
        source
     );
}


/**
 * Returns instance of Reject constructed from XML representation in Tokenizer 
 * @param source Tokenizer with XML representation of the object
 * @return instance of Reject constructed from XML representation in Tokenizer
 */
public static RequestBody fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {
    return (Reject) Helper.deserialize(
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectDeserializer.getInstance(),
        source
     );
}


/**
 * Returns instance of Reject constructed from XML representation in Tokenizer 
 * @param source Tokenizer with XML representation of the object
 * @param namespaces namespaces
 * @return instance of Reject constructed from XML representation in Tokenizer
 */
public static RequestBody fromXML(Tokenizer source, Map namespaces) throws InvalidParameterException, WrappedException {
    return (Reject) Helper.deserialize(
        "http://ixretia.com/uddi/approval/5.0",
        "reject",
        RejectDeserializer.getInstance(),
        source,
        namespaces
     );
}


/**
 * Checks whether object is valid to the specifications.
 * @throws InvalidParameterException if object is invalid.
 */
public void check() throws InvalidParameterException {
    // Adds no rule of its own, so authInfo may be null and still pass; only the checks of
    // RequestBody apply.
    super.check();
}



/**
 * Call normalize() in all embedded collections/objects.
 * Removes collections that have no elements or that
 * have only null value element. Removes objects that
 * has no attribute or elements set and are not valid.
 * @return True if object is empty (has no attribute
 * or elements values) and is not valid.
 */
public boolean normalize() {
    boolean theProperty = true;

    // Normalize authInfo
    theProperty = false;
    
    // Because theProperty is already false, this always yields false, yet super.normalize() still
    // runs first for its side effects on inherited fields.
    theProperty  = false ||
        super.normalize()
          &&
        theProperty;
    return theProperty;
}



/**
 * Returns a shallow copy of this <code>Reject</code> instance.
 *
 * @return a clone of this instance.
 */
public Object clone() throws CloneNotSupportedException
{
    // Only inherited state and the String reference are copied; no deep copy is needed because
    // String is immutable.
    Reject theClone = (Reject) super.clone();



    return theClone;
}



/**
 * Compares if given object is equal to this Reject=
 * Objects are equal if all their corresponding data members are equal.
 * @param   obj  object to be compared with.
 * @return  true, if given object equals this Reject value, false otherwise.
 */
public boolean equals(Object obj)
{
    if (this == obj) {
      return true;
    }

    // instanceof lets a subclass of Reject compare equal to a Reject when the fields match, so
    // subclasses must keep this symmetric.
    if (!(obj instanceof Reject)) {
      return false;
    }

    // Inherited fields take part in equality; hashCode also starts from super.hashCode() so equal
    // objects keep equal hashes.
    if (!super.equals(obj)) {
        return false;
    }
    final Reject other = (Reject) obj;



    if ((this.authInfo != null) ? (!this.authInfo.equals(other.authInfo)) : (other.authInfo != null)) {
        return false;
    }

    return true;
}


 
/**
 * Returns the hash code of this Reject
 * @return  hash code of this Reject
 */
public int hashCode()
{
    int result;

    result = super.hashCode();

    // Multiplier 29 mixes each field in order; a null authInfo adds 0, e.g. super hash 1 with null
    // gives 29.
    result = 29 * result + ((this.authInfo != null) ? authInfo.hashCode() : 0);

    return result;
}


}

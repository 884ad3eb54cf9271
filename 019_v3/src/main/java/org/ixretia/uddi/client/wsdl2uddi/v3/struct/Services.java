/*
 * Services holds an optional list of Service items and converts itself to and from a "services"
 * XML element in one fixed namespace, always by handing itself and a serializer or deserializer
 * singleton to Helper. The list is created on first addService, checked by check() after the
 * parent check, and set back to null by normalize() once it normalizes to empty. clone() and
 * equals()/hashCode() treat that list as the only field of this class, so any new field must be
 * added to all of them.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServicesDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServicesSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Services  extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null means no list; addService and normalize are the only methods here that change it
     * besides the setter, one creating it and the other clearing it.
     */
    protected ServiceArrayList serviceArrayList;


    /**
    * Default constructor.
    */
    public Services() {
    }



    /**
    * Constructor that initializes struct's mandatory attributes. 
    */
    public Services(ServiceArrayList serviceArrayList) throws InvalidParameterException {

            // The setter stores its argument as given, so passing null leaves the instance with no
            // list, exactly like the default constructor.
            setServiceArrayList(serviceArrayList);
    }



    /**
    * Adds an item to the optional service list, creating the list if needed. 
    */
    public void addService(Service item) {

            // The list is created lazily, so a default-constructed instance costs nothing until
            // the first item arrives.
            if (serviceArrayList == null)
                    serviceArrayList = new ServiceArrayList();

            serviceArrayList.add(item);
    }

    /**
     * Returns the field itself, so changes made through the returned list change this object too.
     */
    public ServiceArrayList getServiceArrayList() {
            return serviceArrayList;
    }

    /**
    * Sets the value of field serviceArrayList.
    */
    public void setServiceArrayList(ServiceArrayList serviceArrayList) throws InvalidParameterException {

            // No validation happens here; the declared InvalidParameterException is never thrown
            // by this body.
            this.serviceArrayList = serviceArrayList;
    }




    /**
    *  Returns xml serialization in String. 
    */
    public String toXML() {
        // Every toXML overload passes the same namespace and element name "services" and differs
        // only in the target, so fromXML can read back whatever any of them writes only while
        // these pairs stay identical.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                "services",
                                ServicesSerializer.getInstance());
    }



    /**
    * Writes xml representation of structure into specified StringBuffer. 
    */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "services",
                         ServicesSerializer.getInstance(),
                         sb);
    }



    /**
    * Returns xml representation of structure as an element of specified Document. 
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                "services",
                                ServicesSerializer.getInstance(),
                                doc);
    }


    /**
    * Writes xml representation of structure to the Writer.
    */
    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "services",
                         ServicesSerializer.getInstance(),
                         writer);
    }


    /**
    * Writes xml representation of structure to the TokenWriter.
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "services",
                         ServicesSerializer.getInstance(),
                         writer);
    }


    /**
     * The namespace map is passed through unchanged to Helper together with the same namespace and
     * element name as the other overloads.
     */
    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "services",
                         ServicesSerializer.getInstance(),
                         writer,
                         nsMap);
    }



    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Services fromXML(String xml)
      throws InvalidParameterException, WrappedException {
        // The cast relies on ServicesDeserializer producing a Services; the namespace and name
        // must match toXML for round trips.
        return (Services)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "services",
                            ServicesDeserializer.getInstance(),
                            xml);
    }



    public static Services fromXML(Element elm)
      throws InvalidParameterException, WrappedException {
        return (Services)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "services",
                            ServicesDeserializer.getInstance(),
                            elm);
    }


    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Services fromXML(Reader stream)
      throws InvalidParameterException, WrappedException {

        return (Services)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "services",
                    ServicesDeserializer.getInstance(),
                    stream);
    }


    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Services fromXML(Tokenizer tokens)
      throws InvalidParameterException, WrappedException {

        return (Services)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "services",
                    ServicesDeserializer.getInstance(),
                    tokens);
    }


    /**
     * Same as the Tokenizer overload, with the namespace map passed through to Helper unchanged.
     */
    public static Services fromXML(Tokenizer tokens, Map nsMap)
      throws InvalidParameterException, WrappedException {

        return (Services)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "services",
                    ServicesDeserializer.getInstance(),
                    tokens,
                    nsMap);
    }


    /**
    * Checks the validity of struct instance, and it's parent structs if applicable. 
    * @throws InvalidParameterException
    */
    public void check() throws InvalidParameterException {
        // The parent's check runs first, so its failures are reported before any failure in the
        // list.
        super.check();

        // An absent list is valid; only an existing list is checked.
        if (serviceArrayList != null)
            serviceArrayList.check();

    }




    /**
    * Drops the service list if it normalizes to empty. Returns true if object has no content.
    */
    public boolean normalize() {
        // Starts as empty, and only a list that still has content after normalizing clears it.
        boolean retValue = true;

        if (serviceArrayList != null) {

            // The list's own normalize decides: if every entry normalizes away it returns true,
            // the field becomes null and this method returns true; if one entry keeps content, the
            // list stays and the result is false.
            if (((UDDIList)serviceArrayList).normalize()) {
                serviceArrayList = null;
            }
            else
                retValue = false;
        }

        return retValue;
    }


    public Object clone()
        throws CloneNotSupportedException {
        // super.clone copies the reference to the list, so without the next step the copy and the
        // original would share one list.
        Services result = (Services)super.clone();

                if (serviceArrayList != null)
                    result.serviceArrayList = (ServiceArrayList)((UDDIList)serviceArrayList).clone();


        return result;
    }


    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Services ) ) {
            return false;
        }

            final Services other = (Services)obj;


            // Null-safe comparison: two null lists are equal, but a null list against an empty one
            // is not, so calling normalize on both first makes those compare equal.
            if (serviceArrayList != null ? !serviceArrayList.equals(other.serviceArrayList) : other.serviceArrayList != null)
                return false;

    return true;
}

public int hashCode() {
            int result = super.hashCode();


            // Uses the common 29-multiplier scheme, with a null list adding 0 to the parent's
            // hash.
            result = 29 * result + (serviceArrayList != null ? ((UDDIList)serviceArrayList).hashCode() : 0);

    return result;

}


}

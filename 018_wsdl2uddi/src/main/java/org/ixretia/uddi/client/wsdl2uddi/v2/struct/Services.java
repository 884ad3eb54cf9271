/*
 * Holds an optional list of Service entries as a UDDIObject that is written to and read from XML
 * under the element name "services". Entries are added one at a time through addService, which
 * creates the list on first use, or the whole list is replaced through the setter. The toXML and
 * fromXML overloads hand the work to Helper with a shared serializer or deserializer. check,
 * normalize, clone and hashCode recurse into the list when it is present, and equals compares it.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.ServicesDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.ServicesSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;

public class Services
    extends UDDIObject
    implements java.lang.Cloneable, java.io.Serializable
{

    /**
     * Null until a list is set or the first service is added; the methods here treat null as
     * having no services.
     */
    protected ServiceArrayList serviceArrayList;

    // constructors
    public Services() { }

    /**
     * Routes through setServiceArrayList, so construction and later assignment store the list the
     * same way; null is accepted.
     */
    public Services(ServiceArrayList serviceArrayList)
    throws org.ixretia.uddi.InvalidParameterException
    {
        setServiceArrayList( serviceArrayList );
    }

    public void addService( Service item )
    {
        // Creating the list lazily keeps a new Services at null rather than an empty list until
        // something is added, and normalize and equals see that difference.
        if( serviceArrayList == null ) { serviceArrayList = new ServiceArrayList(); }
        serviceArrayList.add( item );
    }

    // accessors
    public ServiceArrayList getServiceArrayList()
    {
        return serviceArrayList;
    }

    public void setServiceArrayList( ServiceArrayList serviceArrayList )
    throws org.ixretia.uddi.InvalidParameterException
    {
        // The reference is stored as given, so later changes to the caller's list show up here;
        // null clears the services.
        this.serviceArrayList = serviceArrayList;
    }

    // marshalling methods

    public java.lang.String toXML()
    {
        // Each toXML overload passes this object, the same namespace URI, the local name
        // "services" and the shared ServicesSerializer to Helper.serialize. They differ only in
        // the target: a new String, an appended StringBuffer, a DOM Element built in the given
        // Document, a Writer, or a TokenWriter with or without a namespace map.
        return Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesSerializer.getInstance() );
    }
    public void toXML( java.lang.StringBuffer sb )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesSerializer.getInstance(), sb );
    }
    public org.w3c.dom.Element toXML( org.w3c.dom.Document document )
    {
        return Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesSerializer.getInstance(), document );
    }
    public void toXML( java.io.Writer wr )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesSerializer.getInstance(), wr );
    }
    public void toXML( org.garnetor.xml.TokenWriter tokenWriter )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesSerializer.getInstance(), tokenWriter );
    }
    public void toXML( org.garnetor.xml.TokenWriter tokenWriter, java.util.Map nsMap )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesSerializer.getInstance(), tokenWriter, nsMap );
    }

    // unmarshalling methods

    public static Services fromXML( java.lang.String xmlString )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        // Each fromXML overload asks Helper.deserialize to read a "services" element in the same
        // namespace with ServicesDeserializer, and casts the result to Services.
        return (Services)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesDeserializer.getInstance(), xmlString );
    }
    public static Services fromXML( org.w3c.dom.Element element )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {    
        return (Services)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesDeserializer.getInstance(), element );
    }  
    public static Services fromXML( java.io.Reader reader )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Services)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesDeserializer.getInstance(), reader );
    }
    public static Services fromXML( org.garnetor.xml.Tokenizer tokenizer )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Services)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesDeserializer.getInstance(), tokenizer );
    }
    public static Services fromXML( org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Services)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", 
            ServicesDeserializer.getInstance(), tokenizer, nsMap );
    }

    // other public methods

    public void check()
    throws org.ixretia.uddi.InvalidParameterException
    {
        // check superclass
        super.check();

        // validate serviceArrayList
        if( serviceArrayList != null )
        {
            // Validation recurses into the list; a null list passes because nothing here requires
            // services.
            serviceArrayList.check();
        }
    }

    public boolean normalize()
    {
        boolean empty;

        empty = true;

        if( serviceArrayList != null )
        {
            // When the list's normalize returns true, the field is set to null and this method
            // returns true. When it returns false, the list is kept and false is returned. With no
            // list at all, the result is true.
            if( ( (UDDIList)serviceArrayList ).normalize() ) 
            {
                serviceArrayList = null;
            }
            else
            {
                empty = false;
            }
        }

        return empty;
    }

    // standard methods

    /**
     * Creates and returns a copy of the object.
     * @return object copy
     */
    public java.lang.Object clone()
        throws java.lang.CloneNotSupportedException 
    {
        Services theClone = (Services)super.clone();

        if( serviceArrayList != null ) 
        {
            // super.clone copies fields shallowly, so the list is cloned explicitly; otherwise the
            // copy would share it with the original.
            theClone.serviceArrayList = (ServiceArrayList)( (UDDIList)this.serviceArrayList ).clone();
        }

        return theClone;
    }

    /**
     * Compares this object with the specified object.
     * @return true if objects are equal, false otherwise
     */
    public boolean equals( java.lang.Object obj )
    {
        // Identity short-cut; otherwise the answer depends only on serviceArrayList, with two null
        // lists counting as equal.
        if( this == obj ) { return true; }
        if( !( obj instanceof Services ) ) { return false; }

        Services o;
        boolean b;

        b = false;
        o = (Services)obj;

        // test serviceArrayList
        if( serviceArrayList != null 
            ? !serviceArrayList.equals( o.serviceArrayList ) 
            : o.serviceArrayList != null )
        {
            // b stays false throughout, so a mismatch returns false and reaching the end returns
            // true.
            return b;
        }

        return !b;
    }

    /**
     * Returns a hash code value for the object.
     * @return hash code
     */
    public int hashCode()
    {
        // Folds the superclass hash with the list's hash as i = 29 * i + h; a null list adds 0, so
        // with no services the result is 29 times the superclass hash.
        final int m = 29;
        int i;
        i = super.hashCode();

        // compute serviceArrayList child hashCode 
        i = m * i + ( serviceArrayList != null ? ( (UDDIList)serviceArrayList ).hashCode() : 0 );

        return i;
    }


}

/*
 * Describes a WSDL document by its location string plus an optional DOM Element, read and written
 * as the XML element "wsdl". The location setter collapses whitespace and rejects a null location
 * or a collapsed result that is empty or too long. check catches a location that was never set, as
 * with the no-argument constructor. The any element is not validated; clone deep-copies it, and
 * equals and hashCode include it. XML conversion goes through Helper with the Wsdl serializer and
 * deserializer.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;

public class Wsdl
    extends UDDIObject
    implements java.lang.Cloneable, java.io.Serializable
{

    /**
     * Required; after setWsdlLocation it holds the whitespace-collapsed form, between 1 and 4096
     * characters.
     */
    protected java.lang.String wsdlLocation;
    /**
     * Optional DOM content; the constructor and setter keep the reference as given.
     */
    protected org.w3c.dom.Element any;

    // constructors
    public Wsdl() { }

    /**
     * Runs the full location validation, so the constructor throws for a null location or one
     * whose collapsed form is empty or longer than 4096 characters.
     */
    public Wsdl(java.lang.String wsdlLocation)
    throws org.ixretia.uddi.InvalidParameterException
    {
        setWsdlLocation( wsdlLocation );
    }

    public Wsdl(java.lang.String wsdlLocation, org.w3c.dom.Element any)
    throws org.ixretia.uddi.InvalidParameterException
    {
        // The location is validated first, so an invalid location throws before any is stored.
        setWsdlLocation( wsdlLocation );
        setAny( any );
    }

    // accessors
    public java.lang.String getWsdlLocation()
    {
        return wsdlLocation;
    }

    public void setWsdlLocation( java.lang.String wsdlLocation )
    throws org.ixretia.uddi.InvalidParameterException
    {
        // validate wsdlLocation
        if( wsdlLocation == null )
        {
            throw new org.ixretia.uddi.InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString(
                "EXC_IsNull_P1", "Wsdl.wsdlLocation"  ) );
        }
        if( wsdlLocation != null )
        {
            // Collapsing happens before both length tests, so the limits apply to the collapsed
            // text, and that text, not the caller's original, is what gets stored.
            wsdlLocation = StringHelper.whitespaceCollapse( wsdlLocation );
            if( wsdlLocation.length() < 1 )
            {
                throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                    org.ixretia.uddi.ResourceBundle.getString(
                    "EXC_ValueTooShort_P1",
                    new Object[] { String.valueOf( 1 ) } ) );
            }
            // Example: a location that is still 5000 characters after collapsing throws here,
            // while exactly 4096 characters is accepted.
            if( wsdlLocation.length() > 4096 ) 
            {
                throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    org.ixretia.uddi.ResourceBundle.getString(
                    "EXC_ValueTooLong_P1",
                    new Object[] { String.valueOf( 4096 ) } ) );
            }
        }
        this.wsdlLocation = wsdlLocation;
    }

    public org.w3c.dom.Element getAny()
    {
        return any;
    }

    public void setAny( org.w3c.dom.Element any )
    {
        // No validation; null clears the element.
        this.any = any;
    }

    // marshalling methods

    public java.lang.String toXML()
    {
        // Each toXML overload gives Helper.serialize this object, the namespace URI, the local
        // name "wsdl" and the shared WsdlSerializer; only the destination changes.
        return Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlSerializer.getInstance() );
    }
    public void toXML( java.lang.StringBuffer sb )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlSerializer.getInstance(), sb );
    }
    public org.w3c.dom.Element toXML( org.w3c.dom.Document document )
    {
        return Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlSerializer.getInstance(), document );
    }
    public void toXML( java.io.Writer wr )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlSerializer.getInstance(), wr );
    }
    public void toXML( org.garnetor.xml.TokenWriter tokenWriter )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlSerializer.getInstance(), tokenWriter );
    }
    public void toXML( org.garnetor.xml.TokenWriter tokenWriter, java.util.Map nsMap )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlSerializer.getInstance(), tokenWriter, nsMap );
    }

    // unmarshalling methods

    public static Wsdl fromXML( java.lang.String xmlString )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        // Each fromXML overload reads a "wsdl" element in the same namespace through
        // WsdlDeserializer and casts the result to Wsdl.
        return (Wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlDeserializer.getInstance(), xmlString );
    }
    public static Wsdl fromXML( org.w3c.dom.Element element )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {    
        return (Wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlDeserializer.getInstance(), element );
    }  
    public static Wsdl fromXML( java.io.Reader reader )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlDeserializer.getInstance(), reader );
    }
    public static Wsdl fromXML( org.garnetor.xml.Tokenizer tokenizer )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlDeserializer.getInstance(), tokenizer );
    }
    public static Wsdl fromXML( org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", 
            WsdlDeserializer.getInstance(), tokenizer, nsMap );
    }

    // other public methods

    public void check()
    throws org.ixretia.uddi.InvalidParameterException
    {
        // check superclass
        super.check();

        // "any" is optional and not validated

        // validate wsdlLocation
        if( wsdlLocation == null )
        {
            // Only the null case is checked here; collapsing and length are enforced by
            // setWsdlLocation.
            throw new org.ixretia.uddi.InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString(
                "EXC_IsNull_P1", "Wsdl.wsdlLocation"  ) );
        }

    }

    public boolean normalize()
    {
        boolean empty;

        empty = true;
        // Both later assignments set false, so normalize always returns false and nothing is
        // removed.
        empty = false;
        empty = false;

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
        Wsdl theClone = (Wsdl)super.clone();

        if( any != null )
        {
            // cloneNode(true) copies the element with its whole subtree, so edits to the clone's
            // DOM content leave the original's untouched; the location String is shared.
            theClone.any = (org.w3c.dom.Element) 
                this.any.cloneNode(true);
        }

        return theClone;
    }

    /**
     * Compares this object with the specified object.
     * @return true if objects are equal, false otherwise
     */
    public boolean equals( java.lang.Object obj )
    {
        // Equality needs wsdlLocation to match and the any elements to be equal by their own
        // equals, with null matching only null; b stays false, so a mismatch returns false.
        if( this == obj ) { return true; }
        if( !( obj instanceof Wsdl ) ) { return false; }

        Wsdl o;
        boolean b;

        b = false;
        o = (Wsdl)obj;

        // test wsdlLocation
        if( wsdlLocation != null 
            ? !wsdlLocation.equals( o.wsdlLocation ) 
            : o.wsdlLocation != null )
        {
            return b;
        }

        // test any
        if( any != null 
            ? !any.equals( o.any ) 
            : o.any != null )
        {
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
        // Starting from the superclass hash, applies i = 29 * i + h for wsdlLocation and then any,
        // with null adding 0.
        final int m = 29;
        int i;
        i = super.hashCode();

        // compute wsdlLocation hashCode 
        i = m * i + ( wsdlLocation != null ? wsdlLocation.hashCode() : 0 );

        // compute any hashCode 
        i = m * i + ( any != null ? any.hashCode() : 0 );

        return i;
    }


}

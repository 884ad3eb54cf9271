/*
 * Carries an unpublish_wsdl request, made of a required WsdlDetail and an optional authInfo
 * string, serialized to and from XML under the element name "unpublish_wsdl". The setters enforce
 * the input rules: a null WsdlDetail is rejected, and authInfo is trimmed and length-limited.
 * check repeats the WsdlDetail requirement for instances whose field is null, such as those from
 * the no-argument constructor, and then validates the detail itself. The XML methods delegate to
 * Helper with the Unpublish_wsdl serializer and deserializer, while clone, equals and hashCode
 * cover both fields.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Unpublish_wsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Unpublish_wsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;

public class Unpublish_wsdl
    extends UDDIObject
    implements java.lang.Cloneable, java.io.Serializable
{

    /**
     * Holds the trimmed value, at most Constants.L_AUTH_INFO[1] characters long; null means no
     * auth info.
     */
    protected java.lang.String authInfo;
    /**
     * Required by check; the no-argument constructor and normalize can leave it null, and check
     * then throws.
     */
    protected WsdlDetail wsdlDetail;

    // constructors
    public Unpublish_wsdl() { }

    public Unpublish_wsdl(WsdlDetail wsdlDetail)
    throws org.ixretia.uddi.InvalidParameterException
    {
        // Uses the setter, so passing null throws InvalidParameterException at once instead of
        // building an object that would fail check.
        setWsdlDetail( wsdlDetail );
    }

    public Unpublish_wsdl(WsdlDetail wsdlDetail, java.lang.String authInfo)
    throws org.ixretia.uddi.InvalidParameterException
    {
        // The detail is set first, so a null detail fails before authInfo is examined.
        setWsdlDetail( wsdlDetail );
        setAuthInfo( authInfo );
    }

    // accessors
    public java.lang.String getAuthInfo()
    {
        return authInfo;
    }

    public void setAuthInfo( java.lang.String authInfo )
    throws org.ixretia.uddi.InvalidParameterException
    {
        // Null skips all processing and clears the field.
        if( authInfo != null )
        {
            // Trimming comes before the length test, so surrounding whitespace never counts toward
            // the limit.
            authInfo = authInfo.trim();
            if( authInfo.length() > Constants.L_AUTH_INFO[1] )
            {
                // outside the server an over-long value is rejected, on the server it is truncated
                if( Constants.SERVER_FLAG != 1 )
                {
                    throw new org.ixretia.uddi.InvalidParameterException(
                        org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        org.ixretia.uddi.ResourceBundle.getString(
                        "EXC_NameTooLong_P2",
                        new Object[] { String.valueOf( authInfo.length() ), 
                            String.valueOf( Constants.L_AUTH_INFO[1] ) } ) );
                }

                // Reached only when the server flag is 1. The value is cut to its first
                // L_AUTH_INFO[1] characters, so with a limit of N a trimmed value of N+3
                // characters loses its last three.
                authInfo = authInfo.substring( 0, Constants.L_AUTH_INFO[1] );
            }        }
        this.authInfo = authInfo;
    }

    public WsdlDetail getWsdlDetail()
    {
        return wsdlDetail;
    }

    public void setWsdlDetail( WsdlDetail wsdlDetail )
    throws org.ixretia.uddi.InvalidParameterException
    {
        if( wsdlDetail == null )
        {
            // check throws the same error code and message, so a missing detail is reported the
            // same way here and at validation time.
            throw new org.ixretia.uddi.InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString(
                "EXC_IsNull_P1", "Unpublish_wsdl.wsdlDetail"  ) );
        }
        this.wsdlDetail = wsdlDetail;
    }

    // marshalling methods

    public java.lang.String toXML()
    {
        // Each toXML overload hands this object, the namespace URI, the local name
        // "unpublish_wsdl" and the shared Unpublish_wsdlSerializer to Helper.serialize; only the
        // output target differs.
        return Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlSerializer.getInstance() );
    }
    public void toXML( java.lang.StringBuffer sb )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlSerializer.getInstance(), sb );
    }
    public org.w3c.dom.Element toXML( org.w3c.dom.Document document )
    {
        return Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlSerializer.getInstance(), document );
    }
    public void toXML( java.io.Writer wr )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlSerializer.getInstance(), wr );
    }
    public void toXML( org.garnetor.xml.TokenWriter tokenWriter )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlSerializer.getInstance(), tokenWriter );
    }
    public void toXML( org.garnetor.xml.TokenWriter tokenWriter, java.util.Map nsMap )
    {
        Helper.serialize( (UDDIObject)this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlSerializer.getInstance(), tokenWriter, nsMap );
    }

    // unmarshalling methods

    public static Unpublish_wsdl fromXML( java.lang.String xmlString )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        // Each fromXML overload reads an "unpublish_wsdl" element in the same namespace through
        // Unpublish_wsdlDeserializer and casts the result to this class.
        return (Unpublish_wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlDeserializer.getInstance(), xmlString );
    }
    public static Unpublish_wsdl fromXML( org.w3c.dom.Element element )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {    
        return (Unpublish_wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlDeserializer.getInstance(), element );
    }  
    public static Unpublish_wsdl fromXML( java.io.Reader reader )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Unpublish_wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlDeserializer.getInstance(), reader );
    }
    public static Unpublish_wsdl fromXML( org.garnetor.xml.Tokenizer tokenizer )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Unpublish_wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlDeserializer.getInstance(), tokenizer );
    }
    public static Unpublish_wsdl fromXML( org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap )
    throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        return (Unpublish_wsdl)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "unpublish_wsdl", 
            Unpublish_wsdlDeserializer.getInstance(), tokenizer, nsMap );
    }

    // other public methods

    public void check()
    throws org.ixretia.uddi.InvalidParameterException
    {
        // check superclass
        super.check();

        // validate wsdlDetail
        if( wsdlDetail == null )
        {
            throw new org.ixretia.uddi.InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString(
                "EXC_IsNull_P1", "Unpublish_wsdl.wsdlDetail"  ) );
        }
        // Reached only with a non-null detail, so validation descends into it. authInfo gets no
        // check here; its trimming and length limit are applied by setAuthInfo.
        wsdlDetail.check();
    }

    public boolean normalize()
    {
        boolean empty;

        empty = true;
        // The second assignment overrides the first, so the method returns false whatever the
        // detail holds. The detail is still set to null when its own normalize returns true.
        empty = false;

        if( wsdlDetail != null )
        {
            if( wsdlDetail.normalize() ) 
            {
                wsdlDetail = null;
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
        Unpublish_wsdl theClone = (Unpublish_wsdl)super.clone();

        if( wsdlDetail != null ) 
        {
            // super.clone shares the detail reference, so the detail is cloned separately;
            // authInfo is an immutable String and can stay shared.
            theClone.wsdlDetail = (WsdlDetail)this.wsdlDetail.clone();
        }

        return theClone;
    }

    /**
     * Compares this object with the specified object.
     * @return true if objects are equal, false otherwise
     */
    public boolean equals( java.lang.Object obj )
    {
        // Two instances are equal when authInfo and wsdlDetail each match, with null matching only
        // null; b is false throughout, so any mismatch returns false.
        if( this == obj ) { return true; }
        if( !( obj instanceof Unpublish_wsdl ) ) { return false; }

        Unpublish_wsdl o;
        boolean b;

        b = false;
        o = (Unpublish_wsdl)obj;

        // test authInfo
        if( authInfo != null 
            ? !authInfo.equals( o.authInfo ) 
            : o.authInfo != null )
        {
            return b;
        }

        // test wsdlDetail
        if( wsdlDetail != null 
            ? !wsdlDetail.equals( o.wsdlDetail ) 
            : o.wsdlDetail != null )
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
        // Combines the superclass hash, then authInfo, then wsdlDetail as i = 29 * i + h, with
        // null fields adding 0. For example, with both fields null the result is 29 * 29 times the
        // superclass hash.
        final int m = 29;
        int i;
        i = super.hashCode();

        // compute authInfo hashCode 
        i = m * i + ( authInfo != null ? authInfo.hashCode() : 0 );

        // compute wsdlDetail child hashCode 
        i = m * i + ( wsdlDetail != null ? wsdlDetail.hashCode() : 0 );

        return i;
    }


}

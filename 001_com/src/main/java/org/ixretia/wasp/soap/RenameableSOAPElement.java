package org.ixretia.wasp.soap;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;

/**
 * A SOAP element whose name can be changed after it was created.
 */
public interface RenameableSOAPElement {

    /**
     * Gives the element a new name.
     *
     * @param newName the new name
     * @throws SOAPException if the element can't be renamed
     */
    public void setName(Name newName) throws SOAPException;
}

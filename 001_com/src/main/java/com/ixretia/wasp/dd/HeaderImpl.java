package com.ixretia.wasp.dd;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.Header;

/**
 * From wasp/webservice.dtd:
 * - ELEMENT header EMPTY
 *   ATTLIST header
 *     name CDATA     #REQUIRED
 *     qnameBase
 *     type CDATA      #REQUIRED
 *     direction      (inbound | outbound | bidirectional) "bidirectional">>
 */
public class HeaderImpl extends DeploymentPartDNOImpl
	implements Header {

	// ATTRIBUTES
	
	// DIRECTION
	public static final int DIRECTION_IN = 0x00000001;
	public static final int DIRECTION_OUT = 0x00000002;
	/**
	 * Equal to DIRECTION_ALL (3), not 0, so it is not an empty bit set; tests should use isIn and
	 * isOut.
	 */
	public static final int DIRECTION_NONE = (DIRECTION_IN | DIRECTION_OUT);
	public static final int DIRECTION_ALL = (DIRECTION_IN | DIRECTION_OUT);
	
	/**
	 * New headers are both in and out until a flag is cleared.
	 */
	private int direction = DIRECTION_ALL;

    /*
     * Name of the header
     */

    private QName name;

    /**
     * Binding type of the header, kept separately from clazz.
     */
    private QName type;

    private String clazz;

	public HeaderImpl(DeploymentDescriptor dd) {
		super(dd);
	}

	public HeaderImpl(DeploymentDescriptor dd, DeploymentPart parent) {
		super(dd, parent);
	}

	// TYPE -- binding, concrete

	public QName getType() {
		return type;
	}

	public void setType(QName type) {
		this.type = type;
	}

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getClazz() {
        return clazz;
    }

	// NAME -- mime, out parameter name for service, 
	//         in parameter name for client, 
	//         capability(e.g. PCDATA) for type rewriting

	public QName getName() {
		return name;
	}

	public void setName(QName name) {
		this.name = name;
	}

	// DIRECTION
	
	public boolean isIn() {
		return ((direction & DIRECTION_IN) != 0);
	}

	public void setIn(boolean in) {
		if (in) {
			direction |= DIRECTION_IN;
		} else {
			direction &= ~DIRECTION_IN;
		}
	}

	public boolean isOut() {
		return ((direction & DIRECTION_OUT) != 0);
	}

	public void setOut(boolean out) {
		if (out) {
			direction |= DIRECTION_OUT;
		} else {
			direction &= ~DIRECTION_OUT;
		}
	}
	
}

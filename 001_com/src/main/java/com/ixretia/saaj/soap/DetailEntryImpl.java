package com.ixretia.saaj.soap;

import javax.xml.soap.DetailEntry;

/**
 * Child element of a fault detail.
 */
public class DetailEntryImpl extends SOAPElementImpl implements DetailEntry {
}

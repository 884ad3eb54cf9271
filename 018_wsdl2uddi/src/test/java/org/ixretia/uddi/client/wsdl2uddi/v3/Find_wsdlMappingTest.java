/*
 * Round-trip checks for find_wsdlMapping and FindQualifiers: each object goes through toXML and
 * fromXML and must equal the original.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3;

import static org.junit.Assert.assertEquals;

import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifier;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifiers;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.junit.Test;

/**
 * The wsdl2uddi v3 find_wsdlMapping request and its find qualifiers read back from their XML.
 */
public class Find_wsdlMappingTest {

  @Test
  public void findWsdlMappingAndQualifiersReadBackEqual() throws Exception {
    // Full request with authInfo, two qualifiers and wsdl, exercising every child in its fixed
    // order.
    Find_wsdlMapping find = new Find_wsdlMapping(new Wsdl("http://host/quote.wsdl"));
    find.setAuthInfo("token");
    find.addFindQualifier("exactMatch");
    find.addFindQualifier("caseInsensitiveMatch");
    assertEquals(find, Find_wsdlMapping.fromXML(find.toXML()));

    // Only the required wsdl, so both optional children are absent from the XML.
    Find_wsdlMapping bare = new Find_wsdlMapping(new Wsdl("http://host/quote.wsdl"));
    assertEquals(bare, Find_wsdlMapping.fromXML(bare.toXML()));

    // Built from FindQualifier constants rather than plain strings.
    FindQualifiers qualifiers = new FindQualifiers();
    qualifiers.addFindQualifier(FindQualifier.ownEntities);
    qualifiers.addFindQualifier(FindQualifier.foreignEntities);
    assertEquals(qualifiers, FindQualifiers.fromXML(qualifiers.toXML()));
  }
}

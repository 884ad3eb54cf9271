/*
 * Tests that extended v3 UDDI structures survive a write and read-back. Each test builds an
 * object, serializes it, parses the text again and compares the result with the original using
 * equals. One test writes with ExtensionMapping.serializationMapping and reads with
 * ExtensionMapping.deserializationMapping, so the extended elements are read in place of the
 * standard ones. The last test edits the written XML by string replacement, so that parsing fails
 * at a known point.
 */
package org.ixretia.uddi.client.v3.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.v3.ext.struct.BusinessEntityExt;
import org.ixretia.uddi.client.v3.ext.struct.BusinessInfoExt;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.struct.OperationalInfoExt;
import org.ixretia.uddi.client.v3.ext.struct.QualifiedKeyedReference;
import org.ixretia.uddi.client.v3.ext.struct.RegisteredInfoExt;
import org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.CompletionStatus;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeysOwned;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.junit.Test;

import com.garnetor.xml.ReaderTokenizer;

/**
 * Writes the extended v3 structures and reads them back, directly and through the extension
 * mapping in place of the standard elements.
 */
public class ExtStructRoundTripTest {

    /**
     * Builds a BusinessEntityExt with an assertion status item and a category bag holding a
     * QualifiedKeyedReference. It wraps the entity in a BusinessDetail, so that the extended
     * element names appear nested inside a standard v1 container.
     */
    @Test
    public void extendedEntityReadsBackThroughMapping() throws Exception {
        BusinessEntityExt entity = new BusinessEntityExt();
        entity.setBusinessKey("uddi:example.org:acme");
        entity.addName(new Name("Acme"));
        KeyedReference owned = new KeyedReference("uddi:uddi.org:relationships", "peer-peer");
        entity.addAssertionStatusItem(new AssertionStatusItem("uddi:example.org:acme", "uddi:example.org:beta",
                owned, new KeysOwned("uddi:example.org:acme", null), CompletionStatus.status_complete));
        QualifiedKeyedReference qualified = new QualifiedKeyedReference();
        qualified.setTModelKey("uddi:uddi.org:categorization:types");
        qualified.setKeyValue("wsdlSpec");
        qualified.addFindQualifier("uddi:uddi.org:findqualifier:exactmatch");
        CategoryBag bag = new CategoryBag();
        bag.addKeyedReference(qualified);
        entity.setCategoryBag(bag);
        BusinessDetail detail = new BusinessDetail();
        detail.addBusinessEntity(entity);

        StringWriter out = new StringWriter();
        detail.toXML(new UDDIIndentXmlWriter(out, false), ExtensionMapping.serializationMapping);
        String xml = out.toString();
        // The XML string is the assertion message, so a failure shows the whole written document.
        // The check proves that the serialization mapping put out the extended element names.
        assertTrue(xml, xml.indexOf("businessEntityExt") > 0 && xml.indexOf("qualifiedKeyedReference") > 0);
        Tokenizer tokenizer = new ReaderTokenizer(new StringReader(xml));
        // Moves the tokenizer onto its first token before BusinessDetail.fromXML reads, since the
        // deserializers expect the current token to be the start element.
        tokenizer.next();
        BusinessDetail read = BusinessDetail.fromXML(tokenizer, ExtensionMapping.deserializationMapping);
        assertEquals(detail, read);
        // A second round trip through the entity's own toXML and fromXML, with no explicit
        // mapping.
        assertEquals(entity, BusinessEntityExt.fromXML(entity.toXML()));
    }

    /**
     * Round-trips a RegisteredInfoExt holding one business info, one service info and one binding
     * template. The same BindingTemplate instance is added to both the service and the registered
     * info. An OperationalInfoExt is then round-tripped on its own.
     */
    @Test
    public void extendedInfosReadBackEqual() throws Exception {
        BusinessInfoExt business = new BusinessInfoExt();
        business.setBusinessKey("uddi:example.org:acme");
        business.addName(new Name("Acme"));
        business.addContactInfo(new ContactInfo(new PersonNameArrayList(new PersonName("Alice")), "sales"));
        ServiceInfoExt service = new ServiceInfoExt();
        service.setServiceKey("uddi:example.org:acme:orders");
        service.setBusinessKey("uddi:example.org:acme");
        service.addName(new Name("Orders"));
        service.addDescription(new Description("Order entry"));
        BindingTemplate binding = new BindingTemplate(new AccessPoint("http://acme.example/orders", "endPoint"));
        binding.setBindingKey("uddi:example.org:acme:orders:soap");
        binding.setServiceKey("uddi:example.org:acme:orders");
        service.addBindingTemplate(binding);
        RegisteredInfoExt registered = new RegisteredInfoExt();
        registered.addBusinessInfo(business);
        registered.addServiceInfo(service);
        registered.addBindingTemplate(binding);
        assertEquals(registered, RegisteredInfoExt.fromXML(registered.toXML()));

        OperationalInfoExt operational = new OperationalInfoExt(new NameArrayList(new Name("Acme")), "6d7f8e90-0000-11d8-a3d9-000629dc0a53");
        operational.setEntityKey("uddi:example.org:acme");
        operational.setAuthorizedName("alice");
        assertEquals(operational, OperationalInfoExt.fromXML(operational.toXML()));
    }

    /**
     * Both parts parse text that differs from valid output only by a string replacement.
     */
    @Test
    public void rejectsOverLongUseTypeAndStrayAttribute() throws Exception {
        ContactInfo contact = new ContactInfo(new PersonNameArrayList(new PersonName("Alice")), "sales");
        StringBuffer useType = new StringBuffer();
        // 256 characters, a length this test expects the useType check to reject.
        for (int i = 0; i < 256; i++) {
            useType.append('u');
        }
        try {
            // replaceFirst edits only the first occurrence of "sales", which the test takes to be
            // the useType value. The rejection must carry the exact E_NAME_TOO_LONG error-code
            // object, since assertSame compares identity.
            ContactInfo.fromXML(contact.toXML().replaceFirst("sales", useType.toString()));
            fail("over-long useType accepted");
        } catch (InvalidParameterException e) {
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCodes());
        }
        try {
            // Inserts an unknown attribute kind="x" just before useType. Since it is not in the
            // XML Schema instance namespace, the deserializer keeps it as a leftover and rejects
            // it.
            ContactInfo.fromXML(contact.toXML().replaceFirst("useType=", "kind=\"x\" useType="));
            fail("unknown attribute accepted");
        } catch (org.garnetor.util.WrappedException e) {
            // The failure arrives wrapped, so the test checks the root exception's message for the
            // attribute name.
            assertTrue(e.getRootException().getMessage(), e.getRootException().getMessage().indexOf("kind") >= 0);
        }
    }
}

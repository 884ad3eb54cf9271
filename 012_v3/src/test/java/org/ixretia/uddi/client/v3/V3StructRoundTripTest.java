/*
 * Writes UDDI v3 publish, inquiry and security structures and a disposition report with toXML,
 * reads them back with fromXML and expects each to come back equal. The entity helper builds one
 * business with names in two languages, a description, a category and a service with a binding,
 * and the save, detail and rejection tests share it. One test registers an extension deserializer
 * in the static v3 mapping and checks that it is used for a direction element. Another checks that
 * an over-long or missing name is rejected with the matching error code.
 */
package org.ixretia.uddi.client.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.xml.namespace.QName;

import com.garnetor.xml.ReaderTokenizer;

import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v3.serialization.DirectionDeserializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.AuthToken;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.Direction;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.ErrInfo;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Get_authToken;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.Result;
import org.ixretia.uddi.client.v3.struct.Save_business;
import org.junit.Test;

/**
 * Writes UDDI v3 requests and responses with toXML and reads them back with fromXML.
 */
public class V3StructRoundTripTest {

    /**
     * Only the English name depends on the argument. The German name, description, category and
     * nested service with its access point are fixed, so one entity covers nesting several levels
     * deep.
     */
    private static BusinessEntity entity(String name) throws InvalidParameterException {
        BusinessEntity entity = new BusinessEntity(new NameArrayList(new Name(name, "en")));
        entity.setBusinessKey("uddi:example.org:acme");
        entity.addName(new Name("Acme AG", "de"));
        entity.addDescription(new Description("Tools and anvils", "en"));
        CategoryBag bag = new CategoryBag();
        bag.addKeyedReference(new KeyedReference("uddi:uddi.org:ubr:categorization:naics:2002", "332", "Fabricated Metal"));
        entity.setCategoryBag(bag);
        BusinessService service = new BusinessService();
        service.setServiceKey("uddi:example.org:acme:orders");
        service.addName(new Name("Orders"));
        BindingTemplate binding = new BindingTemplate(new AccessPoint("http://acme.example/orders", "endPoint"));
        binding.setBindingKey("uddi:example.org:acme:orders:soap");
        service.addBindingTemplate(binding);
        entity.addBusinessService(service);
        return entity;
    }

    @Test
    public void saveBusinessAndDetailReadBackEqual() throws Exception {
        Save_business save = new Save_business();
        save.setAuthInfo("token-1");
        save.addBusinessEntity(entity("Acme"));
        String xml = save.toXML();
        // indexOf > 0 also fails a match at position 0, not only a missing one. Passing xml as the
        // message prints the whole document when the check fails.
        assertTrue(xml, xml.indexOf("urn:uddi-org:api_v3") > 0 && xml.indexOf("bindingTemplate") > 0);
        assertEquals(save, Save_business.fromXML(xml));

        BusinessDetail detail = new BusinessDetail();
        detail.addBusinessEntity(entity("Acme"));
        // Setting the truncated flag makes the round trip cover this optional value as well.
        detail.setTruncated(Boolean.TRUE);
        assertEquals(detail, BusinessDetail.fromXML(detail.toXML()));
    }

    @Test
    public void findBusinessAndListReadBackEqual() throws Exception {
        Find_business find = new Find_business();
        // Two qualifiers make the round trip cover a list with more than one entry.
        find.addFindQualifier("uddi:uddi.org:findqualifier:approximatematch");
        find.addFindQualifier("uddi:uddi.org:findqualifier:sortbynameasc");
        find.addName(new Name("Ac%"));
        find.setMaxRows(Integer.valueOf(10));
        assertEquals(find, Find_business.fromXML(find.toXML()));

        BusinessList list = new BusinessList();
        list.setListDescription(new ListDescription(1, 1, 1));
        list.addBusinessInfo(new BusinessInfo(new NameArrayList(new Name("Acme")), "uddi:example.org:acme"));
        assertEquals(list, BusinessList.fromXML(list.toXML()));
    }

    @Test
    public void securityAndDispositionReportReadBackEqual() throws Exception {
        Get_authToken get = new Get_authToken("alice", "secret");
        assertEquals(get, Get_authToken.fromXML(get.toXML()));
        AuthToken token = new AuthToken("authtoken:0123");
        assertEquals(token, AuthToken.fromXML(token.toXML()));

        DispositionReport report = new DispositionReport();
        // The null third argument leaves out an optional part. The errno is read back later
        // through UDDIException.
        report.addResult(new Result(10210, new ErrInfo("E_invalidKeyPassed", "unknown key"), null));
        DispositionReport read = DispositionReport.fromXML(report.toXML());
        assertEquals(report, read);
        // Checks that the errno survives the round trip and is still exposed when the read-back
        // report is wrapped in a UDDIException.
        assertEquals(10210, new UDDIException(read).getErrno());
    }

    @Test
    public void registeredDeserializerReadsDirectionElement() throws Exception {
        QName direction = new QName("urn:uddi-org:api_v3", "direction");
        // The key pairs the element the deserializer serves with the element name found in the
        // input; here both are the v3 direction QName.
        DeserializationMappingKey key = new DeserializationMappingKey(direction, direction);
        // The lambda returns a marker string, so the assertion can tell that the mapped
        // deserializer ran instead of the built-in parsing.
        Deserializer mapped = (tokenizer, token, mapping) -> "mapped";
        // The mapping is a static shared map, so the finally block removes the entry. Left in
        // place, it would change direction parsing in later tests.
        ExtensionMapping.deserializationMapping.put(key, mapped);
        try {
            Tokenizer tokenizer = new ReaderTokenizer(new StringReader("<direction xmlns='urn:uddi-org:api_v3'>toKey</direction>"));
            // next() and readToken() move the tokenizer onto the direction start tag and copy that
            // tag into token before deserialize is called.
            tokenizer.next();
            Token token = new Token();
            tokenizer.readToken(token);
            // The expected type is Direction, yet the marker string comes back, which shows the
            // registered entry took over.
            assertEquals("mapped", DirectionDeserializer.getInstance().deserialize(tokenizer, token, Direction.class, null, null));
        } finally {
            ExtensionMapping.deserializationMapping.remove(key);
        }
    }

    @Test
    public void rejectsOverLongNameAndMissingName() throws Exception {
        StringBuffer longName = new StringBuffer();
        for (int i = 0; i < 256; i++) {
            longName.append('x');
        }
        // The pattern '>Acme<' matches only element text that is exactly Acme, so "Acme AG" is
        // untouched and the English name is the one lengthened to 256 characters.
        String xml = entity("Acme").toXML().replaceFirst(">Acme<", ">" + longName + "<");
        try {
            BusinessEntity.fromXML(xml);
            fail("over-long name accepted");
        } catch (InvalidParameterException e) {
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCodes());
        }
        try {
            // An entity built with no arguments has no name. Here check() on an object built in
            // code must report the missing element, not parsing.
            new BusinessEntity().check();
            fail("entity without a name passed check");
        } catch (InvalidParameterException e) {
            assertSame(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, e.getErrorCodes());
        }
    }
}

/*
 * Writes subscription save requests and subscription results with toXML, reads them back with
 * fromXML and expects equal objects. The subscription helper builds one subscription around a name
 * filter, and the binding key is its only changing part, so save and results cases share it. A
 * last test puts a 256-character binding key into written XML and expects parsing to fail with
 * E_NAME_TOO_LONG.
 */
package org.ixretia.uddi.client.subscription.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Date;

import org.garnetor.wasp.serialization.xsdbuiltin.Duration;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBag;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBagArrayList;
import org.ixretia.uddi.client.subscription.v3.struct.Save_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionFilter;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionResultsList;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.junit.Test;

/**
 * Writes a subscription save and its results and reads them back.
 */
public class SubscriptionStructRoundTripTest {

    /**
     * bindingKey may be null; the results cases pass null, so they also cover a subscription
     * without a binding key.
     */
    private static Subscription subscription(String bindingKey) throws Exception {
        Find_business find = new Find_business();
        find.addName(new Name("Acme%"));
        return new Subscription("uddi:example.org:sub:1", new SubscriptionFilter(find), bindingKey,
                new Duration("P1D"), 50, new Date(1800000000000L), Boolean.TRUE);
    }

    @Test
    public void saveAndResultsReadBackEqual() throws Exception {
        Save_subscription save = new Save_subscription();
        save.setAuthInfo("authtoken:1");
        save.addSubscription(subscription("uddi:example.org:acme:notify"));
        assertEquals(save, Save_subscription.fromXML(save.toXML()));

        BusinessList businesses = new BusinessList();
        businesses.addBusinessInfo(new BusinessInfo(new NameArrayList(new Name("Acme")), "uddi:example.org:acme"));
        // A KeyBag marked deleted with one business key covers the deleted flag and the key list
        // inside results.
        KeyBag deleted = new KeyBag();
        deleted.setDeleted(true);
        deleted.addBusinessKey("uddi:example.org:gone");
        // This results list fills every argument: a business list, the chunk token "chunk-2", one
        // key bag and a false flag.
        SubscriptionResultsList results = new SubscriptionResultsList(
                new CoveragePeriod(new Date(1700000000000L), new Date(1700003600000L)),
                subscription(null), businesses, "chunk-2", new KeyBagArrayList(deleted), Boolean.FALSE);
        assertEquals(results, SubscriptionResultsList.fromXML(results.toXML()));

        // A different constructor overload takes an empty AssertionStatusItemArrayList where the
        // first case had the business list, and null for the remaining optional arguments. The
        // round trip therefore covers parts that are empty or absent.
        SubscriptionResultsList noAssertions = new SubscriptionResultsList(
                new CoveragePeriod(new Date(1700000000000L), new Date(1700003600000L)),
                subscription(null), null, new AssertionStatusItemArrayList(), null, null);
        assertEquals(noAssertions, SubscriptionResultsList.fromXML(noAssertions.toXML()));
    }

    @Test
    public void rejectsOverLongBindingKey() throws Exception {
        // Starts from the 5-character prefix "uddi:" and pads with 'k' until the length is exactly
        // 256, since each append adds one character.
        StringBuffer key = new StringBuffer("uddi:");
        while (key.length() < 256) {
            key.append('k');
        }
        Save_subscription save = new Save_subscription();
        save.addSubscription(subscription("uddi:b"));
        try {
            // Including the '<' ties the match to text ending at a tag, so only the value exactly
            // "uddi:b" is replaced and not a longer key with the same start. The replacement puts
            // the '<' back.
            Save_subscription.fromXML(save.toXML().replaceFirst("uddi:b<", key + "<"));
            fail("over-long bindingKey accepted");
        } catch (InvalidParameterException e) {
            // assertSame requires the identical error-code constant object.
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCodes());
        }
    }
}

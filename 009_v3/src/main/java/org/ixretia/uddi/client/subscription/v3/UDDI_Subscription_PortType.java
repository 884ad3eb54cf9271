/*
 * Operations of the subscription API. Each takes one request struct and returns a result struct,
 * and reports UDDI errors as the v3 UDDIException.
 */
package org.ixretia.uddi.client.subscription.v3;

public interface UDDI_Subscription_PortType {

	/**
	 * Deletion returns a DispositionReport rather than the changed data.
	 */
	public org.ixretia.uddi.client.v3.struct.DispositionReport delete_subscription(org.ixretia.uddi.client.subscription.v3.struct.Delete_subscription delete_subscription) 
		throws org.ixretia.uddi.client.v3.UDDIException;

	public org.ixretia.uddi.client.subscription.v3.struct.SubscriptionResultsList get_subscriptionResults(org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults get_subscriptionResults) 
		throws org.ixretia.uddi.client.v3.UDDIException ;

	public org.ixretia.uddi.client.subscription.v3.struct.Subscriptions get_subscriptions(org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptions get_subscriptions) 
		throws org.ixretia.uddi.client.v3.UDDIException; 

	/**
	 * Saving returns a Subscriptions struct, the same type that get_subscriptions returns.
	 */
	public org.ixretia.uddi.client.subscription.v3.struct.Subscriptions save_subscription(org.ixretia.uddi.client.subscription.v3.struct.Save_subscription save_subscription) 
		throws org.ixretia.uddi.client.v3.UDDIException;

}

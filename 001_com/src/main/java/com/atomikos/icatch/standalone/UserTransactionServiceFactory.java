/*
 * Supplies the standard property set for the standalone service and creates services from caller
 * properties. getDefaultProperties builds a fresh Properties object on each call, and the service
 * constructor copies caller values over it. The default manager name is derived from the local
 * host address.
 */
package com.atomikos.icatch.standalone;

import com.atomikos.icatch.UserTransactionService;
import com.atomikos.icatch.ak;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * 
 * 
 * Factory for transaction services.
 * 
 * 
 */

public final class UserTransactionServiceFactory implements ak
{
	private static String defaultTmUniqueName()
	{
		String ret = "tm";
		try {
			ret = InetAddress.getLocalHost().getHostAddress () + ".tm";
		}
		catch ( UnknownHostException e ) {
			//ignore
		}
		return ret;
    }

	/**
	 * Returns all the default properties.
	 * 
	 * @return The default properties
	 */
	public static Properties getDefaultProperties ()
	{
		// A new object is built on every call, so the service constructor can change it freely.
		Properties properties = new Properties ();

        properties.setProperty ( "com.atomikos.icatch.console_file_name","tm.out" );
        // Both directory defaults end with a separator, because the service joins them directly to
        // file names such as tm.out and tmlog.lck.
        properties.setProperty("com.atomikos.icatch.output_dir","."+File.separator);
        properties.setProperty("com.atomikos.icatch.log_base_dir","."+File.separator);
        properties.setProperty("com.atomikos.icatch.log_base_name","tmlog");
        
        properties.setProperty("com.atomikos.icatch.max_actives","50");
        properties.setProperty("com.atomikos.icatch.max_timeout","60000");	
        
        properties.setProperty("com.atomikos.icatch.checkpoint_interval","500");
        
        properties.setProperty("com.atomikos.icatch.serial_jta_transactions", "true");
        properties.setProperty("com.atomikos.icatch.tm_unique_name", defaultTmUniqueName() );

		properties.setProperty("com.atomikos.icatch.client_demarcation","false");

		properties.setProperty("java.naming.factory.initial",
		                   			"com.sun.jndi.rmi.registry.RegistryContextFactory");
		properties.setProperty("com.atomikos.icatch.console_log_level","WARN");
		properties.setProperty("java.naming.provider.url","rmi://localhost:1099");

		properties.setProperty("com.atomikos.icatch.automatic_resource_registration", "true");

		properties.setProperty("com.atomikos.icatch.enable_logging","true");
		properties.setProperty( "com.atomikos.icatch.console_file_limit", "-1" );
		properties.setProperty( "com.atomikos.icatch.console_file_count", "1" );
		
        return properties;
	}

	/**
	 * Creates a new instance of UserTransactionService and returns it.
	 * @param props The properties that override the defaults.
	 */
	public UserTransactionService getUserTransactionService ( Properties props )
	{
		// Each call creates a new, uninitialised service. init must still be called on it with a
		// TSInitInfo, for example the one from its createTSInitInfo.
		return new StandaloneTransactionService (props);
	}
}

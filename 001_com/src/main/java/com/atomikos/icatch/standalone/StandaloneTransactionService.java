/*
 * Builds and runs the standalone transaction service from a Properties set. The constructor merges
 * the factory defaults, the caller's properties and, optionally, JVM system properties into
 * effectiveProperties, which createTSInitInfo hands back to callers. init takes the properties of
 * the TSInitInfo it is given and calls createTransactionManager, which sets up the console, checks
 * the license, creates a lock file for the log and builds the manager. init then installs that
 * manager and the objects derived from it into Configuration. shutdown stops the installed
 * manager, then the superclass, and finally deletes the lock file, so a later init on the same log
 * can succeed.
 */
package com.atomikos.icatch.standalone;

import com.atomikos.a.f;
import com.atomikos.a.l;
import com.atomikos.diagnostics.CascadedConsole;
import com.atomikos.diagnostics.PrintStreamConsole;
import com.atomikos.diagnostics.RotatingFileConsole;
import com.atomikos.icatch.Configuration;
import com.atomikos.icatch.ExportingTransactionManager;
import com.atomikos.icatch.ImportingTransactionManager;
import com.atomikos.icatch.SysException;
import com.atomikos.icatch.TSInitInfo;
import com.atomikos.icatch.TSMetaData;
import com.atomikos.icatch.admin.LocalLogAdministrator;
import com.atomikos.icatch.admin.LogAdministrator;
import com.atomikos.icatch.ai;
import com.atomikos.icatch.aj;
import com.atomikos.icatch.g;
import com.atomikos.icatch.j;
import com.atomikos.icatch.jta.J2eeUserTransaction;
import com.atomikos.icatch.jta.TransactionManagerImp;
import com.atomikos.icatch.jta.UserTransactionServerImp;
import com.atomikos.license.License;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Stack;

import javax.transaction.UserTransaction;

class StandaloneTransactionService extends ai
{

	//Atomikos only: product name and version code.

	private static final String PRODUCT_NAME     = "TransactionsJTA";
	/**
	 * Passed to License.createLicense along with the two license resources found on the classpath.
	 */
	private static final  String LICENSE_KEY_NAME = "AtomikosLicenseKey";
	/**
	 * Read both by the license check and by getTSMetaData, which turns it into a dotted version
	 * string.
	 */
	private static final int VERSION_CODE        = 210;

	/**
	 * Created by createTransactionManager and deleted and cleared again by shutdown. It stays null
	 * if init never got that far.
	 */
	private File lockFile = null;
	/**
	 * Stored at the start of init and cleared by shutdown.
	 */
	private TSInitInfo tsInitInfo = null;
	/**
	 * Defaults overlaid with caller values and, when enabled, system properties. It is built only
	 * in the constructor.
	 */
	private Properties effectiveProperties;

	StandaloneTransactionService ( Properties props )
    {
		effectiveProperties = UserTransactionServiceFactory.getDefaultProperties();

		//the user can override the defaults...
		Enumeration enumeration = props.propertyNames();
		// Every caller key overwrites the default with the same name. Keys that have no default
		// are simply added.
		while ( enumeration.hasMoreElements() ) {
			String key = ( String ) enumeration.nextElement();
			String value = props.getProperty ( key );
			effectiveProperties.setProperty ( key , value );
		}

        // System property overrides apply only when com.atomikos.icatch.no_file is set to some
        // value. Otherwise the merge stops here.
        if ( System.getProperty("com.atomikos.icatch.no_file") == null ) return;

		//the user can also set any property in the config without a file...
		enumeration = effectiveProperties.propertyNames ();
		// The keys are collected first, so only keys already present in the defaults or caller
		// properties can be overridden. A system property under any other name is ignored. For
		// example, -Dcom.atomikos.icatch.max_actives=10 replaces the value 50.
		Stack s = new Stack ();
		while ( enumeration.hasMoreElements() ) {
			String key = ( String ) enumeration.nextElement();
			s.push ( key );
		}
		while ( ! s.empty() ) {
			String key = ( String ) s.pop();
			if ( System.getProperty ( key ) != null )
				effectiveProperties.setProperty ( key, System.getProperty ( key ) );
		}
	}

	private Properties getEffectiveProperties ()
	{ return effectiveProperties; }

	private com.atomikos.icatch.standalone.a createTransactionManager 
		(Properties props) throws IOException, FileNotFoundException
	{
		com.atomikos.icatch.standalone.a ret = null;

		String dir = a ( "com.atomikos.icatch.output_dir" , props );
		dir = if_ ( dir );

        // The directory is joined to the file name with no separator in between, so dir must end
        // with one. The default "./" gives "./tm.out".
        String consoleFileName = new StringBuffer ().append ( dir ).append ( a ( "com.atomikos.icatch.console_file_name" , props ) ).toString(); 
        String consoleFileLimit = a ( "com.atomikos.icatch.console_file_limit", props );
        String consoleFileCount = a ( "com.atomikos.icatch.console_file_count", props );
        // parseInt throws NumberFormatException on a non-numeric value, and init wraps that in a
        // SysException.
        int limit = Integer.parseInt ( consoleFileLimit );
        int count = Integer.parseInt ( consoleFileCount );
        
		RotatingFileConsole console = new RotatingFileConsole (
		      consoleFileName, limit, count);
		// 1 = WARN, 2 = INFO, 3 = DEBUG
		int consoleLevel = 1;
		String cLevelStr = a ( "com.atomikos.icatch.console_log_level", props );
		// The match is case-sensitive. "INFO" gives 2 and "DEBUG" gives 3, while "WARN", "info",
		// null or any other value gives 1.
		if ( "INFO".equals ( cLevelStr )) consoleLevel = 2;
		else if ( "DEBUG".equals ( cLevelStr )) consoleLevel = 3;
		else consoleLevel = 1;
		console.setLevel ( consoleLevel );

		// The console is registered before the license check, and the CascadedConsole below also
		// writes license messages to System.out.
		Configuration.addConsole ( console );

		// license management
		URL url1 = this.getClass ().getResource ( "/license.prp" );
		URL url2 = this.getClass ().getResource ( "/license.sig" );
		
		License l = null;
		
		// Both catch blocks throw, so l is never null once the try block has finished. The
		// specific license.d exception is caught first and gets the expired message. Any other
		// failure, including missing resources, gets the no-license message with the exception
		// kept as its cause.
		try {
			PrintStreamConsole cons1 = new PrintStreamConsole ( System.out );
			License.setConsole ( new CascadedConsole ( cons1, console ) );
		    l = License.createLicense ( url1, url2, LICENSE_KEY_NAME );
			l.checkLocalHost ( PRODUCT_NAME, VERSION_CODE );
		} catch ( com.atomikos.license.d e1 ) {
			throw new SysException ( "ERROR:\n"+
									 "ATOMIKOS: LICENSE EXPIRED! \n" +
									 "PLEASE CONTACT sales@vendor.example \n" +
									 "FOR A LICENSE TO USE THIS PRODUCT.\n" +
									 "IT IS ILLEGAL TO CONTINUE WITHOUT A LICENSE\n" +
									 "DOING SO MAY DAMAGE YOUR DATABASE.\n" );
		} catch ( Exception e ) {
			Stack cause = new Stack ();
			cause.push ( e );
			throw new SysException ( "ERROR:\n"+
					                 "ATOMIKOS: NO LICENSE!\n"+
									 "PLEASE CONTACT sales@vendor.example\n" +
									 "FOR A LICENSE TO USE THIS PRODUCT.\n" +
									 "IT IS ILLEGAL TO CONTINUE WITHOUT A LICENSE\n" +
									 "DOING SO MAY DAMAGE YOUR DATABASE.\n", 
									 cause );
		}

		//disable non-licensed features according to the license
		l.filterProductFeatures ( props );
		
		// get recovery service
		
		String logName = a( "com.atomikos.icatch.log_base_name" , props );
		String logDir = a ("com.atomikos.icatch.log_base_dir", props );
		logDir = if_ ( logDir );
		// With the defaults this is "./tmlog.lck". It is built from the same directory and base
		// name as the log store created below.
		lockFile = new File ( new StringBuffer ().append ( logDir ).append ( logName ).append ( ".lck" ) .toString() );
		// createNewFile returns false when the file already exists. A second service on the same
		// log therefore fails here, before the log store is opened.
		if ( !lockFile.createNewFile() ) {
			System.err.println ( "ERROR: the specified log seems to be in use already. Make sure that no other instance is running, and then" +
					" delete the file " + logDir + logName + ".lck" );
			throw new RuntimeException ( "Log already in use?" );
		}
		//but make sure that the lock file is deleted when the JVM exits...
        lockFile.deleteOnExit();

        // new Integer and new Long parse the strings and throw NumberFormatException on bad input.
        int maxActives = new Integer ( a( "com.atomikos.icatch.max_actives" , props )).intValue ();
        long checkpoint = new Long ( a( "com.atomikos.icatch.checkpoint_interval" , props )).longValue();

		l logStore = new l ( logDir , logName , console );

		com.atomikos.a.a recovery = new com.atomikos.a.a ( logStore , checkpoint, console );
	
		com.atomikos.a.d log = null;
		String enabled = a ("com.atomikos.icatch.enable_logging" , props );
		boolean enablLogging = true; //by default
		// Only the exact string "false" turns logging off. "FALSE" or an unset property keeps
		// logging on.
		if ( "false".equals ( enabled ) ) enablLogging = false;
		if ( enablLogging ) log = new f ( recovery );
		else log = new com.atomikos.a.c ();
		
		long maxTO = new Long ( a( "com.atomikos.icatch.max_timeout" , props )).longValue();
		
		String tmUniqueName = a ( "com.atomikos.icatch.tm_unique_name" , props );
		// The defaults always supply a host-based name, so this fails only when a caller or system
		// property sets the name empty.
		if ( tmUniqueName == null || tmUniqueName.equals ( "" ) )
			throw new SysException ("Property not set: com.atomikos.icatch.tm_unique_name");
		ret = new com.atomikos.icatch.standalone.a ( 
		   tmUniqueName , log , console, dir, maxTO, maxActives );

		// set the default serial mode for JTA transactions
		String isSerial = a ( "com.atomikos.icatch.serial_jta_transactions", props );
		// Boolean(String) is true only for "true", ignoring case. Any other value leaves the
		// existing default serial mode unchanged, because setDefaultSerial is not called.
		if ( isSerial != null && new Boolean ( isSerial ).booleanValue() ) 
			TransactionManagerImp.setDefaultSerial ( true );		
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.atomikos.icatch.TransactionService#init(com.atomikos.icatch.TSInitInfo)
	 */
	public void init ( TSInitInfo info ) throws SysException
	{
		tsInitInfo = info;
		Properties props = tsInitInfo.getProperties ();
		com.atomikos.icatch.standalone.a tm = null;
		try {
			tm = createTransactionManager ( props );
			
			// m() runs before anything is installed, so if it throws, Configuration gets none of
			// the managers below.
			tm.m();
			
			Configuration.installCompositeTransactionManager( tm);
			// The same object from tm.l() serves as the recovery service, as the delegate for
			// imports and, through q(), as log control.
			Configuration.installRecoveryService ( tm.l() );
			Configuration.installImportingTransactionManager ( new ImportingTransactionManagerImpl ( tm.l() ) );
			Configuration.installExportingTransactionManager ( new ExportingTransactionManagerImpl() );
			Configuration.installLogControl ( tm.l().q() );
			
			// install the JTA transaction manager, with automatic
			// resource registration if enabled
			String autoRegister = ai.a (
								"com.atomikos.icatch.automatic_resource_registration" , 
								props );
			// After trimming, " true " still enables automatic registration. A null value disables
			// it.
			if ( autoRegister != null ) autoRegister = autoRegister.trim();
			TransactionManagerImp.installTransactionManager( 
				tm , "true".equals( autoRegister ) );
			
			// install the log administrators: initialize the local one
			Enumeration enumeration = tsInitInfo.getLogAdministrators ();
			while ( enumeration.hasMoreElements() ) {
				LogAdministrator admin = 
					( LogAdministrator ) enumeration.nextElement ();
				// Only LocalLogAdministrator instances are initialised with this service; other
				// administrators are left untouched.
				if ( admin instanceof LocalLogAdministrator ) 
					( ( LocalLogAdministrator ) admin ).init ( this );
			}
			
			boolean isClientDemarcated = 
				new Boolean( a( "com.atomikos.icatch.client_demarcation" , props )).booleanValue();
			// Client demarcation requires a unique manager name and a JNDI provider URL. The
			// server singleton is initialised before the URL is checked.
			if ( isClientDemarcated ) {
				String localTmUname = a( "com.atomikos.icatch.tm_unique_name" , props );
				if ( localTmUname == null || localTmUname.equals ( "" ) ) throw new SysException ( "Property not set: com.atomikos.icatch.tm_unique_name" );
				UserTransactionServerImp.getSingleton().init ( localTmUname , props );
       
				// check the JNDI settings
				a( "java.naming.factory.initial" , props );
				String jndiURL = a( "java.naming.provider.url" , props );
				if ( jndiURL == null || jndiURL.equals ( "" ) ) throw new SysException ( "Property not set: java.naming.provider.url" );
			}

			// The superclass runs last, after every manager is installed.
			super.init ( info );
			
		} catch (Exception e) {
			// Any exception, including the lock-file RuntimeException and SysExceptions thrown
			// above, is printed and rethrown as a SysException with the original exception as its
			// cause.
			e.printStackTrace ();
			Stack cause = new Stack ();
			cause.push ( e );
			throw new SysException ( "Error in init(): " + e.getMessage (),
					cause );
		} 
	
	}


	/* (non-Javadoc)
	 * @see com.atomikos.icatch.TransactionService#shutdown(boolean)
	 */
	public void shutdown(boolean force) throws IllegalStateException
	{
		aj tm = (aj) Configuration. getCompositeTransactionManager();
		// A null manager means nothing is installed, so repeated calls return quietly.
		if (tm == null) {
			// already shut down? 
			return;
		}
		try {
			// The manager is shut down before the superclass. If either throws, the lock file is
			// not deleted.
			tm.shutdown ( force );
			
			super.shutdown ( force);
			
			//lock file now no longer needed?
			if ( lockFile != null ) {
				lockFile.delete();
				lockFile = null;
			}
			tsInitInfo = null;
		} catch ( IllegalStateException ise ) {
			throw ise;
		}
	}

	/**
	 * 
	 * @see com.atomikos.icatch.TransactionService#getImportingTransactionManager()
	 */
	public ImportingTransactionManager getImportingTransactionManager()
	{
		return null;
	}

	/**
	 * 
	 * @see com.atomikos.icatch.TransactionService#getExportingTransactionManager()
	 */
	public ExportingTransactionManager getExportingTransactionManager()
	{
		return null;
	}

	public TSInitInfo createTSInitInfo ()
	{
		j ti = new j();
		ti.setProperties ( getEffectiveProperties () );
		return ti;
	}

	/* (non-Javadoc)
	 * @see com.atomikos.icatch.TransactionService#getTSMetaData()
	 */
	public TSMetaData getTSMetaData ()
	{

		//Atomikos only; the following generates a meaningful 
		//version number of the form major.minor.patch from
		//the version code given above as decimal

		int code = VERSION_CODE;

		// Digits are taken from the lowest one up, with a dot after each of the first two, and
		// then reversed. For 210 the buffer grows to "0.1.2", and reversing it gives "2.1.0".
		StringBuffer s = new StringBuffer();

		int count = 0;
		while ( code > 0 ) {
			count++;
			int digit = code % 10;
			code /= 10;
			s.append ( digit );
			if ( count < 3 ) s.append ( "." );
		}
		
		return new g ( "1.0.1" , 
			s.reverse().toString() , PRODUCT_NAME, false , false );  

	}


	/* (non-Javadoc)
	 * @see com.atomikos.icatch.TransactionService#getUserTransaction()
	 */
	public UserTransaction getUserTransaction ()
	{
		// The server singleton's transaction is preferred. A new J2eeUserTransaction is created
		// only when the singleton returns null.
		UserTransaction ret = UserTransactionServerImp.getSingleton().getUserTransaction();
		if ( ret == null ) ret = new J2eeUserTransaction ();
		return ret;
	}


}

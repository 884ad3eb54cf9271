package com.ixretia.wasp;

import com.garnetor.debug.Category;
import com.ixretia.wasp.config.ModuleConfig;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.config.IConfigurator;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportStartException;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.wasp.IWasp;
import org.ixretia.wasp.Wasp;

/**
 * Default runtime implementation. Boot reads the configuration through the
 * configurator named by <code>wasp.configurator.class</code>, registers in the
 * Context the configurator (<code>org.garnetor.config.IConfigurator</code>),
 * the {@link Configurator} facade and a shared non-daemon
 * <code>java.util.Timer</code>, then creates the modules listed as
 * <code>module</code> entries (attribute <code>className</code>), loads them
 * all in the order listed and initializes them all. Shutdown destroys them in
 * the reverse order and cancels the timer.
 */
public class WaspImpl implements IWasp {

    private static final Category log = Category.getCategory("com.ixretia.wasp.WaspImpl");

    /** Type of the configuration entries naming the modules. */
    public static final String MODULE_ENTRY = "module";

    /** Initial arguments. */
    protected Map args;

    /** Configurator in use. */
    protected IConfigurator configurator;

    /** Loaded modules in loading order. */
    private List modules = new ArrayList();

    /** Shared timer; its thread keeps the JVM running. */
    private Timer timer;

    /**
     * The configurator, the facade and the timer are registered before any module is created, so
     * modules can find them during load and init. Any later failure shuts down what was loaded and
     * rethrows the error.
     */
    public void boot(Map args, ClassLoader primaryLoader, ClassLoader defaultLoader) throws WaspInternalException {
        this.args = args;
        // A failure here throws before anything is registered or any timer is created.
        configurator = createConfigurator(args, primaryLoader);
        Context.registerInstance(Configurator.CONFIGURATOR, configurator);
        Context.registerInstance(Configurator.class.getName(), new Configurator());
        // a runtime booted on demand (a client) loads no modules and leaves the JVM free to exit
        boolean onDemand = "true".equals(args.get(Wasp.ON_DEMAND));
        // On demand the timer thread is a daemon; otherwise it keeps the JVM alive until shutdown
        // cancels it.
        timer = new Timer("WaspTimer", onDemand);
        Context.registerInstance(Timer.class.getName(), timer);

        try {
            // With no entries the loops below do nothing, and boot only registers the shared
            // objects.
            Configurable[] entries = onDemand ? new Configurable[0] : configurator.getTopEntries(MODULE_ENTRY);
            Module[] created = new Module[entries.length];
            // Every module is created before any is loaded, so a missing class fails boot before
            // any load runs.
            for (int i = 0; i < entries.length; i++) {
                String className = ((ModuleConfig) entries[i].narrow(ModuleConfig.class)).getClassName();
                try {
                    created[i] = (Module) Class.forName(className, true, primaryLoader).newInstance();
                } catch (Exception e) {
                    throw new WaspInternalException("Cannot create module " + entries[i].getName() + " (" + className + ")", e);
                }
            }
            // All modules are loaded before any is initialized. A module joins the list only after
            // its load succeeds, so shutdown on failure destroys exactly the modules that loaded.
            for (int i = 0; i < created.length; i++) {
                try {
                    created[i].load(entries[i]);
                } catch (WaspInternalException e) {
                    throw e;
                } catch (Exception e) {
                    throw new WaspInternalException("Cannot load module " + entries[i].getName(), e);
                }
                modules.add(created[i]);
            }
            // By this point every loaded module is in the list, so a failing init destroys all of
            // them, initialized or not.
            for (int i = 0; i < created.length; i++) {
                try {
                    created[i].init();
                } catch (WaspInternalException e) {
                    throw e;
                } catch (Exception e) {
                    throw new WaspInternalException("Cannot initialize module " + entries[i].getName(), e);
                }
            }
        } catch (WaspInternalException e) {
            // Shutdown destroys the loaded modules in reverse order and cancels the timer before
            // the error is rethrown.
            shutdown();
            throw e;
        } catch (RuntimeException e) {
            // This catches runtime errors outside the per-module catches, such as those from
            // getTopEntries, narrow or its cast.
            shutdown();
            throw new WaspInternalException(e);
        }
    }

    /**
     * Creates the configurator named by <code>wasp.configurator.class</code> and
     * reads the configuration with it.
     */
    protected IConfigurator createConfigurator(Map args, ClassLoader loader) throws WaspInternalException {
        // If the argument is missing, className is null, and Class.forName fails; that is reported
        // as a creation failure too.
        String className = (String) args.get("wasp.configurator.class");
        IConfigurator result;
        try {
            // The class needs a public no-argument constructor; a class that is not an
            // IConfigurator fails the cast and is reported the same way.
            result = (IConfigurator) Class.forName(className, true, loader).newInstance();
        } catch (Exception e) {
            throw new WaspInternalException("Cannot create the configurator " + className, e);
        }
        try {
            result.init(args);
        } catch (RuntimeWrappedException e) {
            // The root cause is unwrapped so the boot error names the underlying exception.
            throw new WaspInternalException(e.getMessage(), e.getRootException());
        }
        return result;
    }

    /**
     * Destroys the loaded modules in the reverse order and cancels the timer.
     */
    public void shutdown() {
        // Modules loaded later are destroyed first.
        for (int i = modules.size() - 1; i >= 0; i--) {
            Module module = (Module) modules.get(i);
            try {
                module.destroy();
            } catch (Exception e) {
                log.error("Cannot destroy module " + module.getClass().getName(), e);
            }
        }
        // After clearing, a second shutdown destroys nothing, and the null timer skips the cancel.
        modules.clear();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public Map getInitialArguments() {
        return args;
    }

    /**
     * Starting servers needs a server transport; none is part of this runtime.
     */
    public Transport startServer(String serverURL) throws TransportStartException, MalformedURLException {
        // The URL is parsed only so that a malformed URL fails with MalformedURLException before
        // the transport error.
        getLocalPath(serverURL);
        return startServer(serverURL, null);
    }

    /**
     * Starting servers needs a server transport; none is part of this runtime.
     */
    public Transport startServer(String serverURL, Configurable config) throws TransportStartException {
        throw new TransportStartException("No server transport is available for " + serverURL);
    }

    /**
     * Returns the path of the URL without its leading '/', i.e.
     * <code>instance_name/service_name</code>.
     */
    public String getLocalPath(String serverURL) throws MalformedURLException {
        // An opaque URI such as "mailto:x" has a null path, which is returned as empty.
        String path = toURI(serverURL).getPath();
        if (path == null) {
            return "";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * Replaces the first path segment (the instance name) of the URL by the given
     * instance name.
     */
    public String getAbsolutePath(String serverURL, String instanceName) throws MalformedURLException {
        URI uri = toURI(serverURL);
        String local = getLocalPath(serverURL);
        int slash = local.indexOf('/');
        String service = slash < 0 ? "" : local.substring(slash + 1);
        String base = uri.getScheme() + "://" + (uri.getRawAuthority() == null ? "" : uri.getRawAuthority());
        return base + "/" + instanceName + (service.length() == 0 ? "" : "/" + service);
    }

    /**
     * Returns the path of the URL for the default instance.
     */
    public String[] getAbsolutePath(String serverURL) throws MalformedURLException {
        String instance = getDefaultInstanceName();
        // Without a default instance name, the URL is returned unchanged as the only element.
        if (instance == null) {
            return new String[] {serverURL};
        }
        return new String[] {getAbsolutePath(serverURL, instance)};
    }

    /**
     * Returns null: no server transport is started by this runtime.
     */
    public String getWaspLocation() {
        return null;
    }

    /**
     * Returns the protocols of <code>defaultXMLProtocol</code> in the
     * <code>preferences/main</code> entry (delimited by commas), soap11 when none
     * is set.
     */
    public String[] getDefaultXMLProtocols() {
        PreferencesConfig preferences = getPreferences();
        String protocols = preferences == null ? null : preferences.getDefaultXMLProtocol();
        if (protocols == null) {
            return new String[] {"soap11"};
        }
        // Commas and spaces both delimit, and empty tokens are skipped; an empty setting gives an
        // empty array, not soap11.
        StringTokenizer st = new StringTokenizer(protocols, ", ");
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = st.nextToken();
        }
        return result;
    }

    public String getDefaultEncodingStyle() {
        PreferencesConfig preferences = getPreferences();
        return preferences == null ? null : preferences.getDefaultEncodingStyle();
    }

    public String getDefaultBindingStyle() {
        PreferencesConfig preferences = getPreferences();
        return preferences == null ? null : preferences.getDefaultBindingStyle();
    }

    public String getDefaultAttachmentType() {
        PreferencesConfig preferences = getPreferences();
        return preferences == null ? null : preferences.getDefaultAttachmentType();
    }

    /**
     * Returns the <code>wasp.instance.name</code> argument, else the preference.
     */
    public String getDefaultInstanceName() {
        // The boot argument takes precedence over the preference; before boot both are absent, so
        // the result is null.
        String name = args == null ? null : (String) args.get(INSTANCE_NAME_PROPERTY_NAME);
        if (name != null) {
            return name;
        }
        PreferencesConfig preferences = getPreferences();
        return preferences == null ? null : preferences.getDefaultInstanceName();
    }

    private PreferencesConfig getPreferences() {
        // Before boot there is no configurator, so every preference getter returns null.
        if (configurator == null) {
            return null;
        }
        Configurable c = configurator.getConfigurable(PreferencesConfig.CONFIGURABLE_TYPE, PreferencesConfig.CONFIGURABLE_NAME);
        // A missing preferences entry also gives null, which callers treat as unset.
        return c == null ? null : (PreferencesConfig) c.narrow(PreferencesConfig.class);
    }

    private static URI toURI(String serverURL) throws MalformedURLException {
        try {
            return new URI(serverURL);
        } catch (URISyntaxException e) {
            throw new MalformedURLException(e.getMessage());
        }
    }
}

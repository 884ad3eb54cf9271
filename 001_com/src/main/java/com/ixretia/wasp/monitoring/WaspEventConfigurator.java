package com.ixretia.wasp.monitoring;

import com.garnetor.config.xml.XMLConfigurator;
import com.garnetor.debug.Category;
import com.ixretia.wasp.monitoring.config.DescriptorConfig;
import com.ixretia.wasp.monitoring.config.EventConfig;
import com.ixretia.wasp.monitoring.config.EventConfigImpl;
import com.ixretia.wasp.monitoring.config.EventListenerConfig;
import com.ixretia.wasp.monitoring.config.EventListenersConfig;
import com.ixretia.wasp.monitoring.config.MainConfig;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.config.IConfigurator;
import org.garnetor.wasp.Context;
import org.ixretia.monitoring.EventListener;
import org.ixretia.monitoring.EventManager;
import org.ixretia.monitoring.LogLog;
import org.ixretia.wasp.admin.PackageInfo;
import org.ixretia.wasp.admin.PackageListener;
import org.ixretia.wasp.admin.PackageRepository;

/**
 * Logging configuration class for WASP.
 *
 * @see IConfigurator
 * 
 */
public class WaspEventConfigurator implements PackageListener {

    // The category used to log messages from this class.
    private static Category cat = Category
            .getCategory(WaspEventConfigurator.class.getName());

    /**
     * Shared singleton; the Configurable overload always replaces it, the other getters create it
     * only when absent.
     */
    private static WaspEventConfigurator instance;

    IConfigurator configurator;

    MainConfig mainConfig;

    Configurable configurable;

    // key is package context + "/" + package name, value is a Map of listener name to EventListener instance
    protected Map dynamicallyLoadedListeners = new HashMap();

    Map listenerInstances = new HashMap(); // key is name, value is Eventlistener instance

    Map eventConfigs = new HashMap(); // key is type of event, value is EventConfig instance

    /**
     * Returns the singleton instance, loading the configuration from the given
     * file when no instance exists yet.
     * 
     * @param fileName
     *            Name of the configuration file.
     * @return Returns an instance of configurator.
     */
    public static synchronized WaspEventConfigurator getInstance(String fileName) {
        if (instance == null) {
            instance = new WaspEventConfigurator(fileName);
        }

        return instance;
    }

    /**
     * Method returns only instance of this class. When no instance exists yet,
     * an unconfigured one is created.
     * 
     * @return Returns an instance of configurator.
     */
    public static synchronized WaspEventConfigurator getInstance() {
        if (instance == null) {
            instance = new WaspEventConfigurator();
        }
        return instance;
    }

    /**
     * Creates a new Singleton object with reference to the configuration of
     * the whole package (wasp)
     * 
     * @param configurable
     *            Configuration object with reference to the whole configuration
     *            of wasp.
     * @return Instance of this class.
     */
    public static synchronized WaspEventConfigurator getInstance(
            Configurable configurable) {

        // Unlike the other getters this always builds a new instance, discarding any earlier one.
        instance = new WaspEventConfigurator(configurable);

        return instance;
    }

    /**
     * Creates the configurator from a configuration file.
     * 
     * @param fileName
     *            Configuration file name.
     */
    private WaspEventConfigurator(String fileName) {

        PackageRepository repository = (PackageRepository) Context
                .getInstance(PackageRepository.class.getName());
        // Registered before configuration so package deploy and undeploy callbacks reach this
        // instance.
        repository.addListener(this);

        // when this class is created, configurator is init with location of wasp
        LogLog.warn("WaspEventConfigurator is loaded from file: " + fileName);

        configurator = new XMLConfigurator();
        Map initParam = new HashMap();

        File file = new File(fileName);
        String confFilePath = null;
        try {
            confFilePath = file.getCanonicalPath();
        }
        catch (IOException e) {
            cat.error("Unable to read configuration!", e);
        }

        // Normalised to forward slashes so a single lastIndexOf splits directory and file name,
        // e.g. "C:\w\conf\a.xml" gives "C:/w/conf" and "a.xml".
        confFilePath = confFilePath.replace('\\', '/');

        int index = confFilePath.lastIndexOf('/');

        initParam.put("wasp.location", confFilePath.substring(0, index));
        initParam.put("wasp.config.location", confFilePath.substring(index + 1));
        configurator.init(initParam);

        Configurable configurable = configurator.getConfigurable("logging",
                "main");

        this.configurable = configurable;

        mainConfig = (MainConfig) configurable.narrow(MainConfig.class);

        registerHandlers();
    }

    private WaspEventConfigurator(Configurable configurable) {

        PackageRepository repository = (PackageRepository) Context
                .getInstance(PackageRepository.class.getName());
        repository.addListener(this);

        this.configurable = configurable;

        mainConfig = (MainConfig) configurable.narrow(MainConfig.class);

        registerHandlers();
    }

    /**
     * Creates an unconfigured instance.
     */
    public WaspEventConfigurator() {

    }

    /**
     * This method must be called to register handlers. It will register all
     * found handlers with all events.
     * 
     * @see EventListener
     */
    private void registerHandlers() {

        String[] globalListeners = mainConfig.getLogEvents().getEventListener();

        // Get all target elements
        EventConfig[] eventConfigs = mainConfig.getLogEvents().getEvent();

        // Find event configs
        for (int i = 0; i < eventConfigs.length; i++) {
            EventConfig eventConfig = eventConfigs[i];
            // get the event type
            String eventType = eventConfig.getType();

            // Global listeners are attached to every configured event type in addition to the
            // per-event ones.
            for (int j = 0; j < globalListeners.length; j++) {
                String globalListener = globalListeners[j];
                // get the instance for this global event listener
                EventListener listener = getEventListenerInstance(globalListener);

                if (listener != null) {
                    // Register this instance in EventManager
                    EventManager.addListener(eventType, listener);
                }
            }

            // get the name mentioned in event section
            String[] listenersNames = eventConfig.getEventListener();

            // loop for each listener name
            for (int j = 0; j < listenersNames.length; j++) {
                String listenersName = listenersNames[j];
                // get the instance for this listener
                EventListener listener = getEventListenerInstance(listenersName);

                // Register this instance in EventManager
                if (listener != null) {
                    EventManager.addListener(eventType, listener);
                }
            }
        }
    }

    /**
     * Return the instance of EventListener associated with given name .
     */
    EventListener getEventListenerInstance(String name) {

        // An unconfigured instance yields no listeners.
        if (mainConfig == null) // not configured
            return null;

        // Instances are cached by name, so a listener named both globally and per event is created
        // once and shared.
        EventListener listener = (EventListener) listenerInstances.get(name);

        if (listener == null) {
            EventListenerConfig[] eventListenerConfigs = mainConfig
                    .getEventListeners().getEventListener();

            for (int i = 0; i < eventListenerConfigs.length; i++) {
                EventListenerConfig eventListenerConfig = eventListenerConfigs[i];
                String listenerName = eventListenerConfig.getName();

                if (listenerName.equals(name)) {
                    try {
                        cat.debug("Registering "
                                + eventListenerConfig.getClassName());

                        listener = (EventListener) Class.forName(
                            eventListenerConfig.getClassName()).newInstance();

                        // Initialize it with configuration values
                        if (configurator != null) {
                            // Uses the file-based configurator when one exists, otherwise the
                            // global Configurator.
                            listener.init(configurator
                                    .getConfigurable(eventListenerConfig));
                        } else {
                            listener.init(Configurator
                                    .getConfigurable(eventListenerConfig));
                        }

                        listenerInstances.put(name, listener);
                        return listener;
                    } catch (Exception e) {
                        cat.error("Unable to create instance of "
                                + "EventListener. ", e);
                    }
                }
            }
        }
        // Null when no config has this name or instantiation failed.
        return listener;
    }

    public EventConfig getEventConfig(String eventType) {
        // Null types are rejected explicitly rather than looked up.
        if (eventType == null) {
            throw new NullPointerException("LogEvent type can not be NULL.");
        }

        EventConfig eventConfig = (EventConfig) eventConfigs.get(eventType);
        if (eventConfig != null) {
            return eventConfig;
        }

        if (mainConfig != null) { // not configured otherwise
            EventConfig[] configs = mainConfig.getLogEvents().getEvent();
            for (int i = 0; i < configs.length; i++) {
                eventConfig = configs[i];
                if (eventConfig.getType().equals(eventType)) {
                    // cache and return an EventConfigImpl wrapper
                    // of the configured EventConfig
                    EventConfig eventConfigImpl = new EventConfigImpl(
                            eventConfig);
                    // Wrappers are cached per type, so later calls return the same object.
                    eventConfigs.put(eventType, eventConfigImpl);
                    return eventConfigImpl;
                }
            }
        }

        return null;
    }

    public Map getListenerInstances() {
        return listenerInstances;
    }

    public static void destroyListeners() {
        // Only listeners still in listenerInstances are destroyed; those removed on undeploy are
        // not.
        Collection listeners = instance.listenerInstances.values();
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            EventListener l = (EventListener)  iterator.next();
            try {
                l.destroy();
            } catch (Exception e) {
                LogLog.error("Exception while destroying event listener." +
                    l, e);
            }
        }
    }

    /**
     * Listeners declared in a deployed package are loaded with that package's class loader and
     * attached to every configured event type.
     */
    public void onDeploy(
        PackageInfo packageInfo,
        ClassLoader classLoader,
        Configurable configurable) {

        DescriptorConfig descriptorConfig =
            (DescriptorConfig) configurable.narrow(DescriptorConfig.class);
        DescriptorConfig.Module module = descriptorConfig.getModule();
        EventListenersConfig eventListenersConfig = null;
        EventListenerConfig[] eventListenerConfigs = null;

        if (module != null) {
            eventListenersConfig = module.getEventListeners();
        }
        if (eventListenersConfig != null) {
            eventListenerConfigs = eventListenersConfig.getEventListener();
        }

        if (eventListenerConfigs != null) {
            Map eventListenersInstances = new HashMap();

            for (int i = 0; i < eventListenerConfigs.length; i++) {
                EventListenerConfig eventListenerConfig = eventListenerConfigs[i];

                if (eventListenerConfig != null
                    && eventListenerConfig.getClassName() != null) {
                    String listenerName = eventListenerConfig.getName();

                    try {
                        EventListener listener = (EventListener) Class.forName(
                            eventListenerConfig.getClassName(),
                            true, classLoader).newInstance();

                        // Initialize it with configuration values
                            listener.init(Configurator
                                    .getConfigurable(eventListenerConfig));

                        // Stored by name in the shared map too, so a same-named listener from
                        // another source is replaced there.
                        listenerInstances.put(listenerName, listener);

                        EventConfig[] eventConfigs =
                            mainConfig.getLogEvents().getEvent();

                        for (int j = 0; j < eventConfigs.length; j++) {
                            EventConfig eventConfig = eventConfigs[j];
                            String eventType = eventConfig.getType();
                            cat.debug("Registering event=" + eventType
                                + " listener=" + listener.getClass().getName());

                            EventManager.addListener(eventType, listener);
                        }

                        cat.debug("Registering dynamically loaded listener "
                                + listener.getClass().getName());

                        eventListenersInstances.put(listenerName, listener);
                    } catch (Exception e) {
                        cat.error("Unable to create instance of EventListener!", e);
                    }
                }
            }

            // Recorded even when empty so onUndeploy finds the package by "context/name".
            dynamicallyLoadedListeners.put(packageInfo.pckg.context +
                "/" + packageInfo.pckg.name, eventListenersInstances);
        }
    }

    /**
     * Detaches each listener of the package from every configured event type and drops it from the
     * shared name map.
     */
    public void onUndeploy(PackageInfo packageInfo) {
        String key = packageInfo.pckg.context + "/" + packageInfo.pckg.name;

        cat.debug("Removing listeners of package " + key);

        Map listeners = (Map) dynamicallyLoadedListeners.get(key);

        if (listeners != null) {
            Iterator i = listeners.keySet().iterator();
            while (i.hasNext()) {
                String mapKey = (String) i.next();
                EventListener listener = (EventListener) listeners.get(mapKey);

                if (listener != null) {
                    // unregister listener
                    EventConfig[] eventConfigs =
                        mainConfig.getLogEvents().getEvent();

                    for (int j = 0; j < eventConfigs.length; j++) {
                        EventConfig eventConfig = eventConfigs[j];
                        String eventType = eventConfig.getType();
                        cat.debug("Unregistering event=" + eventType
                            + " listener="
                            + listener.getClass().getName());

                        EventManager.removeListener(eventType, listener);

                    }
                }

                // unregister instance
                listenerInstances.remove(mapKey);
            }
            dynamicallyLoadedListeners.remove(key);
        }
    }

}

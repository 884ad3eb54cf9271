/*
 * Supplies tool-wide defaults from one shared instance: a protocol bit mask, attachment type,
 * encoding and binding style codes, and the nillable flag. The constructor looks up the Wasp
 * runtime through Context and reads the nillable default once from the "preferences"/"main"
 * configuration. The other getters query the runtime on every call, except the protocol mask,
 * which is cached.
 */
package com.garnetor.wasp.tools.common;

import com.ixretia.wasp.PreferencesConfig;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.ixretia.wasp.IWasp;

public class DefaultValuesHelper {
    private static DefaultValuesHelper instance = null;
    private int defaultProtocol = 0;
    private IWasp iWasp;
    private boolean defaultUseNillable = true;

    /**
     * Created lazily on first call; after destroy() the next call builds a new instance, which
     * reads the configuration again.
     */
    public static DefaultValuesHelper getInstance() {
        if(instance == null){
            instance = new DefaultValuesHelper();
        }
        return instance;
    }

    private DefaultValuesHelper() {
        iWasp = (IWasp) Context.getInstance("org.ixretia.wasp.Wasp");

        //read the default values from Wasp configuration
        Configurable configurable = Configurator.getConfigurable("preferences", "main");
        if (configurable != null) {
            // The PreferencesConfig class is loaded once and kept in preferencesConfigClass.
            PreferencesConfig preferencesConfig = (PreferencesConfig) configurable.narrow(preferencesConfigClass == null ? (preferencesConfigClass = loadClass("com.ixretia.wasp.PreferencesConfig")) : preferencesConfigClass);
            Boolean pn = preferencesConfig.getDefaultUseNillable();
            // A null preference keeps the default of true.
            if (pn != null) {
                defaultUseNillable = pn.booleanValue();
            }
        }
    }

    public static void destroy() {
        instance = null;
    }

    public int getDefaultProtocol() {
        // Zero means not yet computed; if no protocol is recognised the mask stays zero and the
        // list is scanned again next time.
        if (defaultProtocol == 0) {
            String[] protocols = iWasp.getDefaultXMLProtocols();
            for (int i = 0; i < protocols.length; i++) {
                if ("soap11".equals(protocols[i])) {
                    // Flags are ORed together, so soap11 plus soap12 gives 0x131 | 0x132 = 0x133.
                    defaultProtocol |= 0x131;
                }
                if ("soap12".equals(protocols[i])) {
                    defaultProtocol |= 0x132;
                }
                if ("httpget".equals(protocols[i])) {
                    defaultProtocol |= 0x134;
                }
            }
        }
        return defaultProtocol;
        
    }

    public String getDefaultAttachmentType() {
        return iWasp.getDefaultAttachmentType();
    }

    public int getDefaultEncodingStyle() {
        String defaultEncodingStyle = iWasp.getDefaultEncodingStyle();
        // Any non-null encoding style yields 0.
        if (defaultEncodingStyle == null) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getDefaultBindingStyle() {
        String defaultBindingStyle = iWasp.getDefaultBindingStyle();
        if ("rpc".equals(defaultBindingStyle)) {
            return 272;
        } else if ("wrapped".equals(defaultBindingStyle)) {
            return 274;
        } else {
            return 273;
        }
    }

    public boolean isDefaultUseNillable() {
        return defaultUseNillable;
    }

    static Class preferencesConfigClass;

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

package oracle.jbo.client;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.client.Configuration: creates a root application module
 * from a configuration of its bc4j.xcfg, and releases it.
 */
public class Configuration {
    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        return ApplicationModuleImpl.create(amDefName, configName);
    }

    /**
     * Closes the module's connection, and with it its in-memory database.
     */
    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        ((ApplicationModuleImpl)am).getDBTransaction().disconnect();
    }
}

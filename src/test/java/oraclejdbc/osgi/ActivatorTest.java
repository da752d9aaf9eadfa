/*
 * Runs the built driver bundle in an embedded Felix framework and checks that starting it
 * publishes a JDBC driver and an XA data source matching the filter, and that stopping it
 * withdraws them.
 */
package oraclejdbc.osgi;

import static org.junit.Assert.*;

import java.sql.Driver;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class ActivatorTest {

    private static final String FILTER = "(&(name=oracle11g)(version=11.2.0))";

    @Test
    public void startRegistersAndStopUnregistersServices() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put("org.osgi.framework.storage", "target/felix-cache");
        // Clears the cache on first init so no bundle left from an earlier run is reused.
        config.put("org.osgi.framework.storage.clean", "onFirstInit");
        Felix felix = new Felix(config);
        felix.start();
        BundleContext bc = felix.getBundleContext();
        Bundle bundle = bc.installBundle("file:target/oraclejdbc.osgi-11.2.0.jar");
        bundle.start();
        Driver driver = (Driver) bc.getService(bc.getServiceReferences("java.sql.Driver", FILTER)[0]);
        assertTrue(driver.acceptsURL("jdbc:oracle:thin:@localhost:1521:XE"));
        assertNotNull(bc.getServiceReferences("javax.sql.XADataSource", FILTER));
        bundle.stop();
        // A null class name matches services of any interface, so null means no registered service
        // still fits the filter.
        assertNull(bc.getServiceReferences((String) null, FILTER));
        felix.stop();
    }
}

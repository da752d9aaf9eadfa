/*
 * Publishes an Oracle XA data source and the Oracle JDBC driver as OSGi services while the bundle
 * runs. start registers one service per factory under the interface at the same index and keeps
 * each registration; stop unregisters them.
 */
package oraclejdbc.osgi;

import java.util.Dictionary;
import java.util.Properties;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Activates the oracle jdbc services
 */
public class Activator implements BundleActivator {

    private static final String NAME = "oracle11g";
    private static final String VERSION = "11.2.0";

    /**
     * Paired by index with interfaces, so both arrays must keep the same order and length.
     */
    private String[] factories = new String[]{"oracle.jdbc.xa.client.OracleXADataSource","oracle.jdbc.OracleDriver"};
    private String[] interfaces = new String[]{"javax.sql.XADataSource", "java.sql.Driver"};
    private ServiceRegistration[] serviceRegistrations = new ServiceRegistration[factories.length];

	@SuppressWarnings("unchecked")
	public void start(BundleContext bc) throws Exception {
		
		Class.forName("oracle.jdbc.OracleDriver");
		
        Dictionary props = new Properties();
        props.put("name", NAME);
        props.put("version", VERSION);
        
        for(int i=0; i<factories.length; i++) {
            // Loaded through the bundle's class loader and built with the no-argument constructor.
            Object svc = bc.getBundle().loadClass(factories[i]).newInstance();
            serviceRegistrations[i] = bc.registerService(interfaces[i], svc, props);
        }
	}

	public void stop(BundleContext bc) throws Exception {
		for(int i=0; i<serviceRegistrations.length; i++) {
			serviceRegistrations[i].unregister();
		}
	}

}

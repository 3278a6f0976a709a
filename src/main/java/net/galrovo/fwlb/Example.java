/*
 * Opens a driver on the JDBC URL in the first argument, else a local H2 file database, saves
 * customer c1 with one global address and one alert pattern, then prints every stored customer
 * with its VLANs and its VDOM's alert patterns. A CoreException prints its message and exits with
 * status 1.
 */
package net.galrovo.fwlb;

import java.util.List;

import net.galrovo.fwlb.driver.Driver;
import net.galrovo.fwlb.driver.JdbcDriver;
import net.galrovo.fwlb.model.Customer;
import net.galrovo.fwlb.model.VLAN;

import org.eclipse.core.runtime.CoreException;

public class Example {

	public static void main(String[] args) {
		try {
			Driver driver = new JdbcDriver(args.length > 0 ? args[0] : "jdbc:h2:./fwlb");
			Customer customer = new Customer();
			customer.setId("c1");
			customer.setVDOM("root");
			var lbs = driver.fetchLBs();
			// With no load balancers stored, c1 is saved without one.
			if (!lbs.isEmpty())
				customer.setLB(lbs.get(0));
			customer.setGlobalAddresses(List.of("192.0.2.1"));
			driver.saveCustomer(customer);
			driver.saveAlertPattern(customer, List.of("link down"));
			for (Customer c : driver.fetchCustomers()) {
				System.out.println(c);
				for (VLAN vlan : driver.fetchVLANs(c))
					System.out.println("VLAN " + vlan.getId() + " " + vlan.getName());
				System.out.println("Alert patterns " + driver.fetchAlertPattern(c.getVDOM()));
			}
			System.out.println(lbs);
		} catch (CoreException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

}

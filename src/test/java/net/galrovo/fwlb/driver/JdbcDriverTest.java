/*
 * Each test instance gets its own in-memory H2 database named from its identity hash, a JdbcDriver
 * that creates the schema there, and an lb row matching the sample customer's LB. Tests act
 * through the driver and check results by driver fetches or by raw SQL.
 */
package net.galrovo.fwlb.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galrovo.fwlb.model.Customer;
import net.galrovo.fwlb.model.CustomerTest;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.Test;

class JdbcDriverTest {

	private final String url = "jdbc:h2:mem:" + System.identityHashCode(this);
	private final JdbcDriver driver = new JdbcDriver(url);
	private final Customer customer = CustomerTest.customer("lb1", "10.0.0.1", "10.0.0.2");

	JdbcDriverTest() throws Exception {
		// Must match CustomerTest.customer's LB, id lb1 and name lb, for the equality checks on
		// fetched data.
		sql("INSERT INTO lb VALUES ('lb1', 'lb')");
	}

	private List<String> sql(String sql) throws SQLException {
		List<String> rows = new ArrayList<>();
		// A second connection to the same named database sees the driver's rows; only each row's
		// first column is kept, as text.
		var statement = DriverManager.getConnection(url).createStatement();
		if (statement.execute(sql))
			for (var result = statement.getResultSet(); result.next();)
				rows.add(result.getString(1));
		return rows;
	}

	@Test
	void savedCustomersComeBackEqual() throws Exception {
		driver.saveCustomer(customer);
		customer.setAffectOnlyLB(true);
		customer.setSystemUser("admin");
		driver.saveCustomer(customer);
		Customer bare = new Customer();
		bare.setId("c2");
		bare.setGlobalAddresses(List.of("10.0.0.3"));
		driver.saveCustomer(bare);
		bare.setGlobalAddresses(List.of("10.0.0.9"));
		driver.saveAssignedIp(bare, bare.getGlobalAddresses());
		assertEquals(List.of(customer, bare), driver.fetchCustomers());
	}

	@Test
	void lbs() throws Exception {
		assertEquals(List.of(customer.getLB()), driver.fetchLBs());
	}

	@Test
	void onlyTheCustomersVLANs() throws Exception {
		// v2 belongs to c2 and must be excluded.
		sql("INSERT INTO vlan VALUES ('v1', 'a', 'c1'), ('v2', 'b', 'c2')");
		assertEquals(List.of("v1"), driver.fetchVLANs(customer).stream().map(vlan -> vlan.getId()).toList());
	}

	@Test
	void alertPatternsPerVDOM() throws Exception {
		driver.saveAlertPattern(customer, List.of("a", "b"));
		// The second save replaces the whole list for VDOM root; an unknown VDOM gives an empty
		// list.
		driver.saveAlertPattern(customer, List.of("z", "y"));
		assertEquals(List.of("z", "y"), driver.fetchAlertPattern("root"));
		assertEquals(List.of(), driver.fetchAlertPattern("x"));
	}

	@Test
	void savesWithNoFetch() throws Exception {
		driver.saveRouteDomains(customer, Map.of(1, "v1"));
		driver.saveRouteDomains(customer, Map.of(3, "v3"));
		// Only the second map survives; rd || vip joins 3 and v3.
		assertEquals(List.of("3v3"), sql("SELECT rd || vip FROM route_domain"));
		driver.saveRequest(42);
		assertEquals(List.of("42"), sql("SELECT * FROM request"));
		driver.saveAttribute("p", "k", 1);
		driver.saveAttribute("p", "k", true);
		assertEquals(List.of("pktrue"), sql("SELECT prefix || attr_key || attr_value FROM attribute"));
	}

	@Test
	void failures() {
		// A customer with no fields set is rejected by the database, giving ERROR severity with an
		// SQLException cause.
		CoreException e = assertThrows(CoreException.class, () -> driver.saveCustomer(new Customer()));
		assertEquals(IStatus.ERROR, e.getStatus().getSeverity());
		assertInstanceOf(SQLException.class, e.getCause());
		e = assertThrows(CoreException.class, () -> new JdbcDriver("jdbc:none:"));
		assertInstanceOf(SQLException.class, e.getCause());
	}

}

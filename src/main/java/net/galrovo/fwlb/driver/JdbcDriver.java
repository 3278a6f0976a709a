/*
 * Implements Driver on one JDBC connection, which the constructor opens and prepares with the
 * schema script before any other call. Every statement passes through run, which binds positional
 * parameters, copies result rows into object arrays and turns SQLException into CoreException.
 * List-valued data is replaced by deleting the owner's rows and inserting one row per element with
 * its index, which the fetches use to restore order.
 */
package net.galrovo.fwlb.driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galrovo.fwlb.model.Customer;
import net.galrovo.fwlb.model.LB;
import net.galrovo.fwlb.model.VLAN;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Driver over one H2 connection; opening it creates the tables of schema.sql.
 */
public class JdbcDriver implements Driver {

	private final Connection connection;

	public JdbcDriver(String url) throws CoreException {
		try {
			connection = DriverManager.getConnection(url);
		} catch (SQLException e) {
			throw failure(e);
		}
		// The script runs on every construction, even against a file database that already holds
		// the tables; a failure surfaces as CoreException through run.
		run("RUNSCRIPT FROM 'classpath:/schema.sql'");
	}

	/**
	 * The SQLException stays as cause and its message becomes the status message; the tests check
	 * both the severity and the cause.
	 */
	private static CoreException failure(Exception e) {
		return new CoreException(new Status(IStatus.ERROR, "net.galrovo.fwlb", e.getMessage(), e));
	}

	/**
	 * Binds params[i] to placeholder i + 1. Statements without a result set, such as INSERT,
	 * DELETE and MERGE, yield an empty list; otherwise each row becomes an array sized to the
	 * column count.
	 */
	private List<Object[]> run(String sql, Object... params) throws CoreException {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				statement.setObject(i + 1, params[i]);
			List<Object[]> rows = new ArrayList<>();
			if (statement.execute()) {
				ResultSet result = statement.getResultSet();
				while (result.next()) {
					Object[] row = new Object[result.getMetaData().getColumnCount()];
					for (int i = 0; i < row.length; i++)
						row[i] = result.getObject(i + 1);
					rows.add(row);
				}
			}
			return rows;
		} catch (SQLException e) {
			throw failure(e);
		}
	}

	private List<String> strings(String sql, Object param) throws CoreException {
		return run(sql, param).stream().map(row -> (String) row[0]).toList();
	}

	private static LB lb(Object id, Object name) {
		LB lb = new LB();
		lb.setId((String) id);
		lb.setName((String) name);
		return lb;
	}

	@Override
	public List<Customer> fetchCustomers() throws CoreException {
		List<Customer> customers = new ArrayList<>();
		// Because c.* comes first, row[0] to row[10] are customer columns in table order and
		// row[11], row[12] are the joined LB id and name; row[3], the stored lb_id, is skipped.
		// The left join keeps customers without an LB and leaves row[11] null.
		for (Object[] row : run(
				"SELECT c.*, lb.id, lb.name FROM customer c LEFT JOIN lb ON lb.id = c.lb_id ORDER BY c.id")) {
			Customer customer = new Customer();
			customer.setId((String) row[0]);
			customer.setName((String) row[1]);
			customer.setVDOM((String) row[2]);
			customer.setSSLMaxLimit((Integer) row[4]);
			customer.setMemberMaxLimit((Integer) row[5]);
			customer.setFMPortalUser((String) row[6]);
			customer.setFMPortalPass((String) row[7]);
			customer.setSystemUser((String) row[8]);
			customer.setSystemPass((String) row[9]);
			customer.setAffectOnlyLB((Boolean) row[10]);
			customer.setLB(row[11] == null ? null : lb(row[11], row[12]));
			// One extra query per customer; ordering by pos restores the order saveAssignedIp
			// wrote.
			customer.setGlobalAddresses(strings(
					"SELECT address FROM global_address WHERE customer_id = ? ORDER BY pos", row[0]));
			customers.add(customer);
		}
		return customers;
	}

	@Override
	public List<LB> fetchLBs() throws CoreException {
		return run("SELECT * FROM lb").stream().map(row -> lb(row[0], row[1])).toList();
	}

	@Override
	public List<VLAN> fetchVLANs(Customer customer) throws CoreException {
		List<VLAN> vlans = new ArrayList<>();
		for (Object[] row : run("SELECT id, name FROM vlan WHERE customer_id = ?", customer.getId())) {
			VLAN vlan = new VLAN();
			vlan.setId((String) row[0]);
			vlan.setName((String) row[1]);
			vlans.add(vlan);
		}
		return vlans;
	}

	@Override
	public List<String> fetchAlertPattern(String vdom) throws CoreException {
		return strings("SELECT pattern FROM alert_pattern WHERE vdom = ? ORDER BY pos", vdom);
	}

	@Override
	public void saveRequest(Object request) throws CoreException {
		run("INSERT INTO request VALUES (?)", String.valueOf(request));
	}

	@Override
	public void saveCustomer(Customer c) throws CoreException {
		// MERGE with KEY (id) updates an existing row or inserts a new one; values follow table
		// column order, the positions fetchCustomers reads.
		run("MERGE INTO customer KEY (id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", c.getId(), c.getName(),
				c.getVDOM(), c.getLB() == null ? null : c.getLB().getId(), c.getSSLMaxLimit(), c.getMemberMaxLimit(),
				c.getFMPortalUser(), c.getFMPortalPass(), c.getSystemUser(), c.getSystemPass(), c.isAffectOnlyLB());
		saveAssignedIp(c, c.getGlobalAddresses());
	}

	@Override
	public void saveAssignedIp(Customer customer, List<String> gvips) throws CoreException {
		run("DELETE FROM global_address WHERE customer_id = ?", customer.getId());
		for (int i = 0; gvips != null && i < gvips.size(); i++)
			run("INSERT INTO global_address VALUES (?, ?, ?)", customer.getId(), i, gvips.get(i));
	}

	@Override
	public void saveRouteDomains(Customer customer, Map<Integer, String> vips) throws CoreException {
		run("DELETE FROM route_domain WHERE customer_id = ?", customer.getId());
		for (Integer rd : vips.keySet())
			run("INSERT INTO route_domain VALUES (?, ?, ?)", customer.getId(), rd, vips.get(rd));
	}

	@Override
	public void saveAlertPattern(Customer customer, List<String> pattern) throws CoreException {
		// Keyed by VDOM rather than customer id, so customers sharing a VDOM share one list and
		// each save replaces it.
		run("DELETE FROM alert_pattern WHERE vdom = ?", customer.getVDOM());
		for (int i = 0; i < pattern.size(); i++)
			run("INSERT INTO alert_pattern VALUES (?, ?, ?)", customer.getVDOM(), i, pattern.get(i));
	}

	@Override
	public void saveAttribute(String keyPrefix, String key, Object value) throws CoreException {
		// The same prefix and key replace the value: saving 1 then true leaves "true".
		run("MERGE INTO attribute KEY (prefix, attr_key) VALUES (?, ?, ?)", keyPrefix, key,
				String.valueOf(value));
	}

}

/*
 * Builds sample customers and checks Customer equality: equal fields give equal objects and
 * hashes, while reversed addresses, a different LB id, or an empty system user instead of the
 * unset one make them differ; toString must not contain the password pw.
 */
package net.galrovo.fwlb.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

public class CustomerTest {

	/**
	 * Also used by JdbcDriverTest; the addresses keep their given order.
	 */
	public static Customer customer(String lbId, String... addresses) {
		LB lb = new LB();
		lb.setId(lbId);
		lb.setName("lb");
		Customer c = new Customer();
		c.setId("c1");
		c.setName("Acme");
		c.setVDOM("root");
		c.setLB(lb);
		c.setSSLMaxLimit(5);
		c.setSystemPass("pw");
		c.setFMPortalPass("pw");
		c.setGlobalAddresses(List.of(addresses));
		return c;
	}

	@Test
	void equalityRules() {
		Customer a = customer("lb1", "10.0.0.1", "10.0.0.2");
		Customer b = customer("lb1", "10.0.0.1", "10.0.0.2");
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertEquals(-1, a.toString().indexOf("pw"));
		assertNotEquals(a, customer("lb1", "10.0.0.2", "10.0.0.1"));
		assertNotEquals(a, customer("lb2", "10.0.0.1", "10.0.0.2"));
		b.setSystemUser("");
		assertNotEquals(a, b);
	}

}

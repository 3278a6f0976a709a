/*
 * Declares the data-access contract for customers, load balancers, VLANs and alert patterns, plus
 * saving requests, customer settings and keyed attributes; every method can fail with Eclipse's
 * CoreException.
 */
package net.galrovo.fwlb.driver;

import java.util.List;
import java.util.Map;

import net.galrovo.fwlb.model.Customer;
import net.galrovo.fwlb.model.LB;
import net.galrovo.fwlb.model.VLAN;

import org.eclipse.core.runtime.CoreException;

public interface Driver {

	List<Customer> fetchCustomers() throws CoreException;

	List<LB> fetchLBs() throws CoreException;

	/**
	 * VLANs are looked up per customer, unlike customers and load balancers, which are fetched as
	 * whole lists.
	 */
	List<VLAN> fetchVLANs(Customer customer) throws CoreException;

	List<String> fetchAlertPattern(String vdom) throws CoreException;

	void saveRequest(Object request) throws CoreException;

	void saveCustomer(Customer customer) throws CoreException;

	void saveAssignedIp(Customer customer, List<String> gvips) throws CoreException;

	/**
	 * Route domains arrive keyed by integer, each mapped to a string value.
	 */
	void saveRouteDomains(Customer customer, Map<Integer, String> vips) throws CoreException;

	void saveAlertPattern(Customer customer, List<String> pattern) throws CoreException;

	/**
	 * The attribute is addressed by both a prefix and a key.
	 */
	void saveAttribute(String keyPrefix, String key, Object value) throws CoreException;

}

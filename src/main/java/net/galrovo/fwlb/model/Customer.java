/*
 * Holds one customer's settings as a mutable bean: identity, virtual domain, assigned load
 * balancer, numeric limits, global addresses and two sets of credentials. Equality and hashing
 * cover all twelve fields, including the passwords, while the text form leaves both passwords out.
 */
package net.galrovo.fwlb.model;

import java.util.List;

public class Customer {

	private String id;
	private String name;
	private String vdom;
	/**
	 * Takes part in equals and hashCode, so two customers match only if LB's own equality says
	 * their load balancers match.
	 */
	private LB lb;
	/**
	 * Boxed so that "no limit set" can be null; null compares and hashes as its own value.
	 */
	private Integer sslMaxLimit;
	private Integer memberMaxLimit;
	/**
	 * The setter stores the caller's list as given, so later edits to that list change this
	 * customer's equality and hash.
	 */
	private List<String> globalAddresses;
	private String fmPortalUser;
	private String fmPortalPass;
	private String systemUser;
	private String systemPass;
	/**
	 * Being primitive, it starts as false on a new instance.
	 */
	private boolean affectOnlyLB;

	public String getSystemUser() {
		return systemUser;
	}

	public void setSystemUser(String systemUser) {
		this.systemUser = systemUser;
	}

	public String getSystemPass() {
		return systemPass;
	}

	public void setSystemPass(String systemPass) {
		this.systemPass = systemPass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVDOM() {
		return vdom;
	}

	public void setVDOM(String vdom) {
		this.vdom = vdom;
	}

	public String getFMPortalUser() {
		return fmPortalUser;
	}

	public void setFMPortalUser(String fmPortalUser) {
		this.fmPortalUser = fmPortalUser;
	}

	public String getFMPortalPass() {
		return fmPortalPass;
	}

	public void setFMPortalPass(String fmPortalPass) {
		this.fmPortalPass = fmPortalPass;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setLB(LB lb) {
		this.lb = lb;
	}

	public LB getLB() {
		return lb;
	}

	public void setSSLMaxLimit(Integer sslMaxLimit) {
		this.sslMaxLimit = sslMaxLimit;
	}

	public Integer getSSLMaxLimit() {
		return sslMaxLimit;
	}

	public void setMemberMaxLimit(Integer memberMaxLimit) {
		this.memberMaxLimit = memberMaxLimit;
	}

	public Integer getMemberMaxLimit() {
		return memberMaxLimit;
	}

	public void setGlobalAddresses(List<String> globalAddresses) {
		this.globalAddresses = globalAddresses;
	}

	public List<String> getGlobalAddresses() {
		return globalAddresses;
	}

	public void setAffectOnlyLB(boolean affectOnlyLB) {
		this.affectOnlyLB = affectOnlyLB;
	}

	public boolean isAffectOnlyLB() {
		return affectOnlyLB;
	}

	/**
	 * Folds the twelve fields in a fixed order with multiplier 31, null fields counting as 0. Any
	 * setter call changes the result, so a customer must not be mutated while it is a key in a
	 * hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The 1231/1237 pair matches Boolean.hashCode; for a fresh instance the first step gives
		// 31 * 1 + 1237 = 1268, and each later null field just multiplies by 31.
		result = prime * result + (affectOnlyLB ? 1231 : 1237);
		result = prime * result + ((fmPortalPass == null) ? 0 : fmPortalPass.hashCode());
		result = prime * result + ((fmPortalUser == null) ? 0 : fmPortalUser.hashCode());
		result = prime * result + ((globalAddresses == null) ? 0 : globalAddresses.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((lb == null) ? 0 : lb.hashCode());
		result = prime * result + ((memberMaxLimit == null) ? 0 : memberMaxLimit.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((sslMaxLimit == null) ? 0 : sslMaxLimit.hashCode());
		result = prime * result + ((systemPass == null) ? 0 : systemPass.hashCode());
		result = prime * result + ((systemUser == null) ? 0 : systemUser.hashCode());
		result = prime * result + ((vdom == null) ? 0 : vdom.hashCode());
		return result;
	}

	/**
	 * Checks the same twelve fields as hashCode, which keeps equal objects hashing alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so a subclass instance never equals a plain
		// Customer.
		if (getClass() != obj.getClass())
			return false;
		Customer other = (Customer) obj;
		if (affectOnlyLB != other.affectOnlyLB)
			return false;
		// Each pair is null-safe: two nulls match, and a null never matches a non-null value.
		if (fmPortalPass == null) {
			if (other.fmPortalPass != null)
				return false;
		} else if (!fmPortalPass.equals(other.fmPortalPass))
			return false;
		if (fmPortalUser == null) {
			if (other.fmPortalUser != null)
				return false;
		} else if (!fmPortalUser.equals(other.fmPortalUser))
			return false;
		if (globalAddresses == null) {
			if (other.globalAddresses != null)
				return false;
		} else if (!globalAddresses.equals(other.globalAddresses))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (lb == null) {
			if (other.lb != null)
				return false;
		} else if (!lb.equals(other.lb))
			return false;
		if (memberMaxLimit == null) {
			if (other.memberMaxLimit != null)
				return false;
		} else if (!memberMaxLimit.equals(other.memberMaxLimit))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (sslMaxLimit == null) {
			if (other.sslMaxLimit != null)
				return false;
		} else if (!sslMaxLimit.equals(other.sslMaxLimit))
			return false;
		if (systemPass == null) {
			if (other.systemPass != null)
				return false;
		} else if (!systemPass.equals(other.systemPass))
			return false;
		if (systemUser == null) {
			if (other.systemUser != null)
				return false;
		} else if (!systemUser.equals(other.systemUser))
			return false;
		if (vdom == null) {
			if (other.vdom != null)
				return false;
		} else if (!vdom.equals(other.vdom))
			return false;
		return true;
	}

	/**
	 * Lists ten fields: fmPortalPass and systemPass are left out, and the load balancer is
	 * rendered through its own toString.
	 */
	@Override
	public String toString() {
		return String.format(
				"Customer [affectOnlyLB=%s, fmPortalUser=%s, globalAddresses=%s, id=%s, lb=%s, memberMaxLimit=%s, name=%s, sslMaxLimit=%s, systemUser=%s, vdom=%s]",
				affectOnlyLB, fmPortalUser, globalAddresses, id, lb, memberMaxLimit, name, sslMaxLimit,
				systemUser, vdom);
	}

}

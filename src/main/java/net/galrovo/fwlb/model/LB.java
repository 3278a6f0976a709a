/*
 * Mutable load balancer id and name; equals and hashCode use both fields null-safely, so an LB
 * read back by the driver equals one built by hand with the same values.
 */
package net.galrovo.fwlb.model;

public class LB {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null counts as 0: result is 31 * (31 + h(id)) + h(name).
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Needs an exact class match, so a subclass instance never equals an LB.
		if (getClass() != obj.getClass())
			return false;
		LB other = (LB) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return String.format("LB [id=%s, name=%s]", id, name);
	}

}

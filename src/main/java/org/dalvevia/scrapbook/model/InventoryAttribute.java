package org.dalvevia.scrapbook.model;

/**
 * The base of everything the inventory records: an id (the primary key, null until saved) and a
 * label that is shown to the user.
 */
public class InventoryAttribute {
	private Integer id;
	private String label;

	public InventoryAttribute(Integer id, String label) {
		this.id = id;
		this.label = label;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The label, as spinners and lists show it.
	 */
	@Override
	public String toString() {
		return label;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		return result;
	}

	/**
	 * Equal when the class, the id and the label are equal, so an attribute read again from the
	 * database matches the one already shown.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		InventoryAttribute other = (InventoryAttribute) obj;
		return (id == null ? other.id == null : id.equals(other.id))
				&& (label == null ? other.label == null : label.equals(other.label));
	}
}

/*
 * Holds the data for one inventory item: id and label through InventoryAttribute, plus brand,
 * category, room, purchase date and price, serial and an ordered list of image Uris. The copy
 * constructor duplicates the Uri list but shares the Category, Room, Date and Uri objects. equals
 * compares id, label, every field and the Uris position by position, and hashCode mixes every
 * field except id and label, so equal items always get equal hashes.
 */
package org.dalvevia.scrapbook.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;

/**
 * 
 * This class keeps track of all data associated with an item in the inventory
 *
 */
public class Item extends InventoryAttribute {
	private String brand = "";
	private Category category; 
	private Date purchaseDate; 
	private double purchasePrice; 
	private Room room;
	private String serial = ""; 
	/**
	 * Starts empty, but the nine-argument constructor and setItemImageUris store the caller's list
	 * itself, so later changes through either reference show in both.
	 */
	private ArrayList<Uri> itemImageUris = new ArrayList<Uri>();
	
	public Item(Integer id, String brand, Category category, String label, Date purchaseDate, double purchasePrice, Room room, String serial) { 
		super(id, label);
		
		this.brand = brand;
		this.category = category;
		this.purchaseDate = purchaseDate;
		this.purchasePrice = purchasePrice;
		this.room = room;
		this.serial = serial;
	}
	
	public Item(Integer id, String brand, Category category, String label, Date purchaseDate, double purchasePrice, Room room, String serial, ArrayList<Uri> itemImageUris) { 
		this(id, brand, category, label, purchaseDate, purchasePrice, room, serial);
		this.itemImageUris = itemImageUris;
	}
	
	/**
	 * A "copy constructor" of sorts, pass in an item, and get a new item object back
	 * that is a copy of the one passed in
	 */
	public Item(Item item) { 
		super(item.getId(), item.getLabel());
		
		this.brand = item.getBrand();
		this.category = item.getCategory();
		this.purchaseDate = item.getPurchaseDate();
		this.purchasePrice = item.getPurchasePrice();
		this.room = item.getRoom();
		this.serial = item.getSerial();
		
		// A new list, so adding Uris to the copy leaves the original's list unchanged.
		this.itemImageUris = new ArrayList<Uri>(item.getItemImageUris());
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public Date getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(Date purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public double getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public Room getRoom() {
		return room;
	}

	public void setRoom(Room room) {
		this.room = room;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
	
	public void setItemImageUris(ArrayList<Uri> itemImageUris) {
		this.itemImageUris = itemImageUris;
	}
	
	public ArrayList<Uri> getItemImageUris() {
		return itemImageUris;
	}
	
	public void addImageUri(Uri imageUri) {
		itemImageUris.add(imageUri);
	}
	
	/**
	 * Throws IndexOutOfBoundsException unless 0 <= position < the number of Uris.
	 */
	public Uri getImageUri(int position) {
		return itemImageUris.get(position);
	}
	
	public String getDetailItemInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("\nITEM\n**********\n");
		sb.append("itemId: " + getId() + "\n");
		sb.append("label: " + getLabel() + "\n");
		sb.append("brand: " + getBrand() + "\n");
		sb.append("category: " + getCategory() + "\n");
		sb.append("room: " + getRoom() + "\n");	
		sb.append("purchasePrice: " + getPurchasePrice() + "\n");
		// A null date is written out literally, since calling toString on it would throw.
		if ( getPurchaseDate() == null ) {
			sb.append("purchaseDate: null\n");
		}
		else {
			sb.append("purchaseDate: " + getPurchaseDate().toString() + "\n");
		}
		
		sb.append("\n" + itemImageUris.size() + " Uri's\n--------------------\n");
		for(Uri uri : itemImageUris) {
			sb.append("\t" + uri.getPath() + "\n");
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// Id and label are left out; the result stays consistent with equals because equals checks
		// every field used here.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((brand == null) ? 0 : brand.hashCode());
		result = prime * result
				+ ((category == null) ? 0 : category.hashCode());
		result = prime
				* result
				+ ((itemImageUris == null) ? 0 : itemImageUris.hashCode());
		result = prime * result
				+ ((purchaseDate == null) ? 0 : purchaseDate.hashCode());
		long temp;
		// Folds the 64 bits of the double into an int by XOR of its high and low halves; a price
		// of 0.0 has all-zero bits and adds nothing.
		temp = Double.doubleToLongBits(purchasePrice);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((room == null) ? 0 : room.hashCode());
		result = prime * result + ((serial != null) ? serial.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		boolean areItemsEqual = false;
		// Null or any non-Item object gives false.
		if (o instanceof Item) {
			Item item = (Item) o;
			areItemsEqual = areItemsEqual(item);
		}		
		return areItemsEqual;
	}
	
	private boolean areItemsEqual(Item item) {
		boolean areItemsEqual = false;
		if ( this.getId() == item.getId() && 
			objectsAreEqual(this.getBrand(), item.getBrand()) &&
			objectsAreEqual(this.getCategory(), item.getCategory()) &&
			objectsAreEqual(this.getPurchaseDate(), item.getPurchaseDate()) &&															
			this.getPurchasePrice() == item.getPurchasePrice() &&
			objectsAreEqual(this.getLabel(), item.getLabel()) &&
			objectsAreEqual(this.getSerial(), item.getSerial()) &&
			objectsAreEqual(this.getRoom(), item.getRoom()) &&
			this.getItemImageUris().size() == item.getItemImageUris().size()
		) {
			// Sizes are already known to match, so getImageUri cannot go out of range; order
			// counts, so [a, b] and [b, a] are unequal.
			int index = 0;
			areItemsEqual = true;
			for ( Uri uri : this.getItemImageUris() ) {
				if ( !uri.equals(item.getImageUri(index)) ) {
					areItemsEqual = false;
					break;
				}
				++index;
			}
		}
		return areItemsEqual;
	}
	
	private boolean objectsAreEqual(Object obj1, Object obj2) {
		// Same reference, including both null, is equal; if only obj1 is null, obj2.equals(null)
		// decides; otherwise obj1.equals(obj2).
		return ( obj1 == obj2 ? true : obj1 == null ? obj2.equals(obj1) : obj1.equals(obj2));
	}

}

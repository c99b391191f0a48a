// Stand-in for Oracle's P6 Integration API: no P6 server runs here.
package com.primavera.common.value;

public class ObjectId {
	private int id;

	public ObjectId(int id) {
		this.id = id;
	}

	public int toPrimitive() {
		return id;
	}
}

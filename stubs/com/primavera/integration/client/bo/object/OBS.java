// Stand-in for Oracle's P6 Integration API: no P6 server runs here.
package com.primavera.integration.client.bo.object;

import com.primavera.common.value.ObjectId;

public class OBS {
	private ObjectId objectId;
	private ObjectId parentObjectId;
	private String name;

	public OBS(ObjectId objectId, ObjectId parentObjectId, String name) {
		this.objectId = objectId;
		this.parentObjectId = parentObjectId;
		this.name = name;
	}

	public ObjectId getObjectId() {
		return objectId;
	}

	// null for a top element
	public ObjectId getParentObjectId() {
		return parentObjectId;
	}

	public String getName() {
		return name;
	}
}

// Stand-in for Oracle's P6 Integration API: no P6 server runs here.
package com.primavera.integration.client;

import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.object.OBS;

import java.util.List;

public class GlobalObjectManager {
	private List<OBS> obs;

	GlobalObjectManager(List<OBS> obs) {
		this.obs = obs;
	}

	// Every element is loaded whole, in file order; fields, filter and order are not rebuilt.
	public BOIterator<OBS> loadOBS(String[] fields, String whereClause,
			String orderBy) {
		return new BOIterator<OBS>(obs.iterator());
	}
}

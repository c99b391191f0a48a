// Stand-in for Oracle's P6 Integration API: no P6 server runs here.
package com.primavera.integration.client;

import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.bo.object.OBS;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Session {
	private GlobalObjectManager globalObjectManager;

	private Session(List<OBS> obs) {
		globalObjectManager = new GlobalObjectManager(obs);
	}

	// Reads the OBS table from the file that the RMI URL names, one element a line:
	// ObjectId,ParentObjectId,Name (no parent for a top element). Sign-in is not rebuilt,
	// so the database id and the credentials are taken as given.
	public static Session login(String rmiUrl, String databaseId,
			String userName, String password) throws IOException {
		List<OBS> obs = new ArrayList<OBS>();
		for (String line : Files.readAllLines(Paths.get(rmiUrl))) {
			String[] fields = line.split(",", 3);
			obs.add(new OBS(new ObjectId(Integer.parseInt(fields[0])),
					fields[1].isEmpty() ? null : new ObjectId(Integer
							.parseInt(fields[1])), fields[2]));
		}
		return new Session(obs);
	}

	public GlobalObjectManager getGlobalObjectManager() {
		return globalObjectManager;
	}
}

/*
 * Holds the four sign-in values that P6BOHelper.userLogin passes, in this order, to Session.login;
 * every field starts null and nothing here checks them before they are used.
 */
package com.bratetix.eppm;

// The P6 login that a caller hands the dialog.
public class GlobalData {
	private String rmiUrl;
	private String databaseId;
	private String userName;
	private String password;

	public String getRmiUrl() {
		return rmiUrl;
	}

	public void setRmiUrl(String rmiUrl) {
		this.rmiUrl = rmiUrl;
	}

	public String getDatabaseId() {
		return databaseId;
	}

	public void setDatabaseId(String databaseId) {
		this.databaseId = databaseId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

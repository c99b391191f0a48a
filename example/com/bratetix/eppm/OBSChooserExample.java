package com.bratetix.eppm;

import javax.swing.JFrame;

// Opens the OBS chooser; arguments: rmiUrl databaseId userName password
public class OBSChooserExample {
	public static void main(String[] args) {
		GlobalData globalData = new GlobalData();
		globalData.setRmiUrl(args[0]);
		globalData.setDatabaseId(args[1]);
		globalData.setUserName(args[2]);
		globalData.setPassword(args[3]);

		JFrame frame = new JFrame();
		OBSChooser chooser = new OBSChooser(frame);
		chooser.initializeDialog(globalData);
		chooser.setVisible(true);

		System.out.println(chooser.isOK ? "OK: " + chooser.getSelectValue()
				: "Cancelled");
		// disposes the chooser too, so the process ends after OK as well
		frame.dispose();
	}
}

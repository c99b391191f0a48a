package com.bratetix.eppm;

import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.object.OBS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

public class P6BOHelper {

	// A failed login reaches the caller as an exception carrying its cause.
	public static Session userLogin(GlobalData globalData) {
		try {
			return Session.login(globalData.getRmiUrl(),
					globalData.getDatabaseId(), globalData.getUserName(),
					globalData.getPassword());
		} catch (Exception e) {
			throw new IllegalStateException("P6 login failed", e);
		}
	}

	// Loads every OBS element and returns the hierarchy under one root node.
	public static DefaultMutableTreeNode getOBS(Session session) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(
				new P6TreeNode(0, "OBS"));
		List<OBS> all = new ArrayList<OBS>();
		Map<Integer, DefaultMutableTreeNode> nodes = new HashMap<Integer, DefaultMutableTreeNode>();

		BOIterator<OBS> it = session.getGlobalObjectManager().loadOBS(
				new String[] { "Name", "ParentObjectId" }, null, null);
		while (it.hasNext()) {
			OBS obs = it.next();
			all.add(obs);
			int id = obs.getObjectId().toPrimitive();
			nodes.put(id, new DefaultMutableTreeNode(new P6TreeNode(id,
					obs.getName())));
		}

		// joined once all are loaded, as a parent may come after its children
		for (OBS obs : all) {
			ObjectId parentId = obs.getParentObjectId();
			DefaultMutableTreeNode parent = parentId == null ? root : nodes
					.get(parentId.toPrimitive());
			parent.add(nodes.get(obs.getObjectId().toPrimitive()));
		}
		return root;
	}
}

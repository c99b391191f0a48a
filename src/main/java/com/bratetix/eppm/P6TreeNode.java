package com.bratetix.eppm;

// One OBS element as the tree shows it: JTree draws each node with toString, so that is the name.
public class P6TreeNode {
	private int objectId;
	private String name;

	public P6TreeNode(int objectId, String name) {
		this.objectId = objectId;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}

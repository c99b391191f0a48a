// Stand-in for Oracle's P6 Integration API: no P6 server runs here.
package com.primavera.integration.client.bo;

import java.util.Iterator;

public class BOIterator<T> {
	private Iterator<T> it;

	public BOIterator(Iterator<T> it) {
		this.it = it;
	}

	public boolean hasNext() {
		return it.hasNext();
	}

	public T next() {
		return it.next();
	}
}

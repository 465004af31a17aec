/*
 * A plain mutable holder for a repository's size and free space, plus its parent pool's name, size
 * and free space. Values come in through the constructor and change only through the setters. The
 * class extends Resource but builds no resource instance itself, and nothing here fixes the units
 * of the numbers.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VirtualMediaRepository extends Resource {
	private long size;
	private long free;
	private String parent_pool;
	private long parent_size;
	private long parent_free;

	/**
	 * Takes the repository's two figures first, then the parent pool's name and its two figures.
	 * Adjacent long parameters of the same type mean a swapped pair still compiles.
	 */
	public VirtualMediaRepository(long size, long free, String parent_pool,
			long parent_size, long parent_free) {
		this.size = size;
		this.free = free;
		this.parent_free = parent_free;
		this.parent_pool = parent_pool;
		this.parent_size = parent_size;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getFree() {
		return free;
	}

	public void setFree(long free) {
		this.free = free;
	}

	public String getParent_pool() {
		return parent_pool;
	}

	public void setParent_pool(String parent_pool) {
		this.parent_pool = parent_pool;
	}

	public long getParent_size() {
		return parent_size;
	}

	public void setParent_size(long parent_size) {
		this.parent_size = parent_size;
	}

	public long getParent_free() {
		return parent_free;
	}

	public void setParent_free(long parent_free) {
		this.parent_free = parent_free;
	}

	/**
	 * Prints all five fields by their field names, such as "VirtualMediaRepository [size=10,
	 * free=4, parent_pool=p, parent_size=50, parent_free=20]".
	 */
	public String toString() {
		return "VirtualMediaRepository [size=" + size + ", free=" + free
				+ ", parent_pool=" + parent_pool + ", parent_size="
				+ parent_size + ", parent_free=" + parent_free + "]";
	}

}

/* Stand-in for the DPSM API ElementID: names a managed system (by MTMS) or a partition on it (MTMS and partition ID). */
package com.ibm.dpsm.api.data;

import java.io.Serializable;

public class ElementID implements Serializable {
	private final String systemID;
	private final String lparID;
	private String objectID;
	private final ElementType type;

	public ElementID(String systemID, ElementType type) {
		this(systemID, null, null, type);
	}

	public ElementID(String systemID, String lparID, String objectID, ElementType type) {
		this.systemID = systemID;
		this.lparID = lparID;
		this.objectID = objectID;
		this.type = type;
	}

	public String getSystemID() {
		return systemID;
	}

	public String getLparID() {
		return lparID;
	}

	/** The system's MTMS, or for a partition its ID and the MTMS: 5*8233-E8B*06DA98P. */
	public String getInternalID() {
		return lparID == null ? systemID : lparID + "*" + systemID;
	}

	public String getObjectID() {
		return objectID != null ? objectID : systemID;
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

	public String toString() {
		return getInternalID();
	}
}

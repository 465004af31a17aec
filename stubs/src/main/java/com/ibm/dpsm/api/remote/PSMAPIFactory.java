/* Stand-in for the DPSM API factory PSMAPIFactory: serves the in-memory DPSM service (DpsmService). */
package com.ibm.dpsm.api.remote;

public class PSMAPIFactory {
	private static IPSMAPIService service;

	public static synchronized IPSMAPIService getPSMAPIService() {
		if (service == null) {
			service = new DpsmService(DpsmModel.load());
		}
		return service;
	}

	/** A fresh server over the model of the data file, as the program's start finds it. */
	public static synchronized IPSMAPIService restart() {
		service = null;
		return getPSMAPIService();
	}
}

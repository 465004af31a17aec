/*
 * Tracks one relocation of a partition from a source host to a target host and applies each stage
 * of it to the task context, the partition's OperatingState property and relocation events. The
 * full constructor takes every oid, MTMS string and disk group. The short constructor takes only
 * the source partition oid, task type and properties, and sets the other oids to -1. setStarted
 * must run first: it finds the workload, saves the old operating state and writes state 9.
 * setCompleted or setFailed then detach disk groups, send events and set the final status, and
 * setFailed restores the saved state. Two tasks are equal when their four oids match.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.director.vsm.cim.client.ICallbackAtIndication;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.relocation.event.RelocationEventHelper;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.cim.CIMObjectPath;

/**
 * This class is the representation of power relocation task
 */
public class PowerRelocationTaskInfo {

	private static final String CLASS_NAME = PowerRelocationTaskInfo.class
			.getName();
	/**
	 * Property key read by checkLogAllowed. It gates the end-of-task message and status update in
	 * both setCompleted and setFailed.
	 */
	private static final String KEY_ALLOWED_COMPLETION = "COMPLETIONALLOWED";
	/*
	 * Define the constants for power relocation task
	 */
	private static final long INVALID_OID = -1l;

	private long cimServiceOid;
	private long sourceHostOid;
	private long sourceLparOid;
	private long targetHostOid;
	/**
	 * Holds -1 until setStarted or setWorkloadId stores the oid of the workload that employs the
	 * partition. setTopologyChanged sends nothing while it stays -1.
	 */
	private long workloadId;
	private String destination;
	private ICallbackAtIndication callback;
	private String migrationJobInstanceId;
	private CIMObjectPath migrationObjectPath;
	private IActivationContext taskContext;
	private String targetHostMtms;
	private String lparName;
	/**
	 * Numeric stage of the task: 0 after construction, 3 after setStarted, 7 after setCompleted,
	 * and 10 after setFailed when it is given a non-null error code.
	 */
	private int status;
	/**
	 * OperatingState value read just before setStarted overwrites it with 9. setFailed writes it
	 * back, so it must be captured before any failure is reported.
	 */
	private int operatingStatus = 0;
	private long createdTime;
	/**
	 * Counts calls to retry(). It starts at 0 in both constructors.
	 */
	private int retryTimes;
	private static final int STARTING_PROGRESS = 10;
	private static final int COMPLETED_PROGRESS = 100;
	private TASKTYPE task_type;
	/**
	 * Both queue entries start null and only change through their setters.
	 */
	private PowerRelocationQueue.QueueEntry sourceHostEntry;
	private PowerRelocationQueue.QueueEntry targetHostEntry;	
	private String errorCode;
	private String errorDescription;
	private String sourceHostMtms;
	/**
	 * Disk groups that setCompleted and setFailed detach. The short constructor leaves this null,
	 * so those methods skip detaching for tasks built that way.
	 */
	private PartitionDiskGroups allLUNs;
	private Logger logger = Logger.getLogger(PowerRelocationTaskInfo.class.getName());
  /**
   * Both names are looked up by oid the first time a message needs them and are then reused by
   * later messages.
   */
  private String srcLparName;
  private String destHostName;
  /**
   * Package-visible. When null, checkLogAllowed treats every key as allowed.
   */
  Properties relcProps;

	public enum TASKTYPE {
		UNKNOWN, FARMBASED, POOLBASED
	};

	/**
	 * Full constructor. It records the creation time and leaves the workload id at -1 and the
	 * status at 0 until setStarted runs.
	 */
	public PowerRelocationTaskInfo(long service, long sourceHost,
			long sourceLpar, long targetHost, String dest, String sourceMtms,
			String targetMtms, String lpar, TASKTYPE task_type,
			PartitionDiskGroups allLUNs) {
		this.cimServiceOid = service;
		this.sourceHostOid = sourceHost;
		this.sourceLparOid = sourceLpar;
		this.targetHostOid = targetHost;
		this.destination = dest;
		this.sourceHostMtms = sourceMtms;
		this.targetHostMtms = targetMtms;
		this.lparName = lpar;
		this.createdTime = System.currentTimeMillis();
		this.retryTimes = 0;
		this.sourceHostEntry = null;
		this.targetHostEntry = null;
		this.errorCode = null;
		this.errorDescription = null;
		this.task_type = task_type;
		this.allLUNs = allLUNs;
		workloadId = -1l;
		status = 0;
    this.srcLparName = null;
    this.destHostName = null;
    this.relcProps = null;
	}

	/**
	 * 
	 * @param sourceLpar
	 * @param task_type
	 * @param props
	 */
	public PowerRelocationTaskInfo(long sourceLpar, TASKTYPE task_type,
								   Properties props) {
		// With three oids at -1 and the MTMS and partition name null, a task from this constructor
		// reports isAvailable false. For source partition oid 42, its hashCode string is
		// "-1;-1;42;-1".
		this.cimServiceOid = INVALID_OID;
		this.sourceHostOid = INVALID_OID;
		this.sourceLparOid = sourceLpar;
		this.targetHostOid = INVALID_OID;
		this.destination = null;
		this.sourceHostMtms = null;
		this.targetHostMtms = null;
		this.lparName = null;
		this.createdTime = System.currentTimeMillis();
		this.retryTimes = 0;
		this.sourceHostEntry = null;
		this.targetHostEntry = null;
		this.errorCode = null;
		this.errorDescription = null;
		this.allLUNs = null;
		this.task_type = task_type;
		workloadId = -1l;
		status = 0;
		relcProps = props;
		this.srcLparName = null;
		this.destHostName = null;
	}

	/**
	 * Set task type
	 * 
	 * @param task_type
	 */
	public void setTaskType(TASKTYPE task_type) {
		this.task_type = task_type;
	}

	/**
	 * Get task type
	 * 
	 * @return
	 */
	public TASKTYPE getTaskType() {
		return this.task_type;
	}

	/**
	 * Get target host MTMS
	 * 
	 * @return
	 */
	public String getTargetHostMtms() {
		return targetHostMtms;
	}

	/**
	 * Get source host MTMS
	 * 
	 * @return
	 */
	public String getSourceHostMtms() {
		return sourceHostMtms;
	}

	/**
	 * Get LPAR name
	 * 
	 * @return
	 */
	public String getLparName() {
		return lparName;
	}

	/**
	 * Get cimServiceOid
	 * 
	 * @return
	 */
	public long getCimServiceOid() {
		return cimServiceOid;
	}

	/**
	 * Get sourceHostOid
	 * 
	 * @return
	 */
	public long getSourceHostOid() {
		return sourceHostOid;
	}

	/**
	 * Get sourceLparOid
	 * 
	 * @return
	 */
	public long getSourceLparOid() {
		return sourceLparOid;
	}

	public long getTargetHostOid() {
		return targetHostOid;
	}

	public ICallbackAtIndication getCallbackObject() {
		return callback;
	}

	public void setCallbackObject(ICallbackAtIndication object) {
		callback = object;
	}

	public String getMigrationJobKey() {
		return migrationJobInstanceId;
	}

	public void setMigrationJobKey(String key) {
		migrationJobInstanceId = key;
	}

	public CIMObjectPath getMigrationObjectPath() {
		return migrationObjectPath;
	}

	public void setMigrationObjectPath(CIMObjectPath objectPath) {
		migrationObjectPath = objectPath;
	}

	public String getDeistination() {
		return destination;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public PowerRelocationQueue.QueueEntry getTargetHostEntry() {
		return targetHostEntry;
	}

	public PowerRelocationQueue.QueueEntry getSourceHostEntry() {
		return sourceHostEntry;
	}

	public void setTargetHostEntry(PowerRelocationQueue.QueueEntry entry) {
		targetHostEntry = entry;
	}

	public void setSourceHostEntry(PowerRelocationQueue.QueueEntry entry) {
		sourceHostEntry = entry;
	}

	/**
	 * Logs the fields only when FINEST is enabled, so the string building costs nothing otherwise.
	 */
	public void print() {
		if (this.logger != null && this.logger.isLoggable(Level.FINEST)) {
			this.logger.finest("targetHostMtms: " + this.targetHostMtms);
			this.logger.finest("sourceHostMtms: " + this.sourceHostMtms);
			this.logger.finest("lparName: " + this.lparName);
      this.logger.finest("srcLparName: " + this.srcLparName);
      this.logger.finest("destHostName: " + this.destHostName);
			this.logger.finest("cimServiceOid: " + this.cimServiceOid);
			this.logger.finest("sourceLparOid: " + this.sourceLparOid);
			this.logger.finest("targetHostOid: " + this.targetHostOid);
			this.logger.finest("destination: " + this.destination);
			this.logger.finest("migrationJobInstanceId: "
					+ this.migrationJobInstanceId);
			this.logger.finest("migrationObjectPath: "
					+ this.migrationObjectPath);
			this.logger.finest("taskContext: " + this.taskContext);
			this.logger.finest("status: " + this.status);
			this.logger.finest("targetHostMtms: " + this.targetHostMtms);
			this.logger.finest("lparName: " + this.lparName);
			this.logger.finest("operatingStatus: " + this.operatingStatus);
			this.logger.finest("retryTimes: " + this.retryTimes);
			this.logger.finest("createdTime: " + this.createdTime);
		}
	}

	/**
	 * Needs both the target MTMS and the partition name. Either one being null makes the task
	 * unavailable.
	 */
	public boolean isAvailable() {
		if ((this.targetHostMtms == null) || (this.lparName == null)) {
			return false;
		} else {
			return true;
		}
	}

	public IActivationContext getTaskContext() {
		return taskContext;
	}

	public void setTaskContext(IActivationContext context) {
		this.taskContext = context;
	}

	/**
	 * Finds the workload, fills in the names, reports start to the task context, sends the started
	 * event, and then swaps the operating state.
	 */
	public void setStarted() {
		String methodName = "setStarted";
		// first get the workload which the lpar is in:
		ResourceInstance lparRI = Toolkits.getResourceInstanceByOid(
				this.sourceLparOid, "Server");
		ResourceCachingService rcs = Services.getRCS();
		if (lparRI != null) {
			if (this.logger.isLoggable(Level.FINEST)) {
				this.logger.finest(methodName + ": ResourceInstance: " + lparRI
						+ " for lpar oid " + this.sourceLparOid);
			}
			ResourceReference lparref = lparRI.getResourceReference();
			if (lparref != null) {
				if (this.logger.isLoggable(Level.FINEST)) {
					this.logger.finest(methodName + ": ResourceReference: "
							+ lparref + " for lpar oid " + this.sourceLparOid);
				}
				try {
					ArrayList<ResourceReference> wlrefs = ResourceUtils
							.getRelatedSourceResources(
									rcs,
									lparref,
									"WorkloadInstance",
									"employs");
					// Only the first workload that employs the partition is used. An empty or null
					// list leaves workloadId unchanged.
					if ((wlrefs != null) && (wlrefs.size() > 0)) {
						if (this.logger.isLoggable(Level.FINEST)) {
							this.logger.finest(methodName
									+ ": ResourceReference: " + wlrefs.get(0)
									+ " which employs lpar (oid "
									+ this.sourceLparOid + ")");
						}
						ResourceInstance wlinst = ResourceUtils.getResource(rcs,
								wlrefs.get(0));
						long wloid = Toolkits.getOid(wlinst);
						if (this.logger.isLoggable(Level.SEVERE)) {
							this.logger.finest(" The lpar (oid="
									+ this.sourceLparOid
									+ ") is in a workload (oid = " + wloid
									+ ")");
						}
						this.setWorkloadId(wloid);
					} else {
						if (this.logger.isLoggable(Level.SEVERE)) {
							this.logger.finest(" The lpar (oid="
									+ this.sourceLparOid
									+ ") is not in a workload.");
						}
					}
				} catch (VSMException e) {
					if (this.logger.isLoggable(Level.FINEST)) {
						this.logger.finest(methodName + ": caught exception : "+e.getLocalizedMessage());
					}				
				}
			}
		} else {
			if (this.logger.isLoggable(Level.FINEST)) {
				this.logger
						.finest(methodName
								+ ": can not get ResourceInstance for lpar oid "
								+ this.sourceLparOid);
			}
		}

    // Set the source LPAR, destination host name if not set
    if(this.srcLparName == null) {
      // Both names are resolved here if unset, and setCompleted and setFailed reuse them.
      this.srcLparName = Toolkits.getManageableElementNameByOid(getSourceLparOid());
    }
    if(this.destHostName == null) {
      this.destHostName = Toolkits.getManageableElementNameByOid(getTargetHostOid());
    }
    
		// notify the task user:
		if (this.taskContext != null) {
      // The two names fill {0} and {1} in message 667I. The task then gets execution status 0 and
      // overall progress 10.
      taskContext.logMessage(Toolkits.loadMessage("667I", 
                             new String[]{this.srcLparName,this.destHostName},
                             "Virtual server {0} is starting to migrate to {1}."),
                             50);
			this.taskContext
					.setStatusForExecution(0);
			this.taskContext.updateProgress(
					"PROGRESSCATEGORYOVERALL",
					STARTING_PROGRESS);
		} else {
			this.logger.finest("taskContext is null.");
		}

		// The started event is sent whether or not a task context exists.
		RelocationEventHelper eventHelper = new RelocationEventHelper(task_type);
		eventHelper.sendEventRelocationStarted(this.getSourceLparOid(), null);
		// The status becomes 3. The current OperatingState is read before the new one is written,
		// so that setFailed can restore it.
		this.status = 3;
		// get the old operating state
		this.operatingStatus = getOperatingStatus(this.sourceLparOid);
		// set the new operating state
		setOperatingStatus(this.sourceLparOid, 9);
	}

	/**
	 * Sends a topology-changed event carrying the source partition, target host, source host and
	 * workload oids. It only sends once a workload id is known, which normally requires setStarted
	 * to have run first.
	 */
	public void setTopologyChanged() {
		String methodName = "setTopologyChanged";
		this.logger.entering(CLASS_NAME, methodName);
		if (workloadId != -1l) {
			RelocationEventHelper eventHelper = new RelocationEventHelper(task_type);
			eventHelper.sendEventRelocationTopologyChanged(
					this.getSourceLparOid(), this.getTargetHostOid(),
					this.getSourceHostOid(), this.getWorkloadId(), null);
		} else {
			if (this.logger.isLoggable(Level.SEVERE)) {
				this.logger.finest(" The lpar (oid=" + this.sourceLparOid
						+ ") is not in a workload, won't sent topology changed event.");
			}
		}

		this.logger.exiting(CLASS_NAME, methodName);
	}

	/**
	 * Check to see if controlled task logs are enabled or not
	 *
	 */
	private boolean checkLogAllowed(String key) {
		// Returns false only when the property exists and is not "true" in any letter case. For
		// example, "FALSE" gives false, while "True" or a missing key gives true.
		String allowed = null;

		if (relcProps != null)
			allowed = relcProps.getProperty(key);

		// Log is allowed, unless relcProps has a value other than TRUE for the key
		if ((allowed == null) || allowed.equalsIgnoreCase("TRUE"))
			return true;
		else
			return false;

	}

	/**
	 * Detaches the disk groups with no host, optionally logs success, sends the completed event
	 * and sets status 7.
	 */
	public void setCompleted() {

		if (this.allLUNs != null) {
			try {
				PowerUtilities.detachLUNsFromHost(this.allLUNs, null);
			} catch (VSMException e) {
				// A detach failure is printed and ignored, so the task still completes.
				e.printStackTrace();
			}
		}
		
		// Complete attach and migration subtasks + set the end text message
		if (this.taskContext != null) {
			// When the key is disallowed, no message, execution status or progress 100 is set. The
			// event and status 7 still follow.
			if (checkLogAllowed(KEY_ALLOWED_COMPLETION)) {
        // Set the source LPAR, destination host name if not set
        if(this.srcLparName == null) {
          this.srcLparName = Toolkits.getManageableElementNameByOid(getSourceLparOid());
        }
        if(this.destHostName == null) {
          this.destHostName = Toolkits.getManageableElementNameByOid(getTargetHostOid());
        }      
        this.taskContext.logMessage(Toolkits.loadMessage("655I", 
                         new String[] { this.srcLparName,this.destHostName },
                         "The relocation task for relocating {0} to {1} completed successfully."),
                         50);
        // Execution status -1 is set here, and overall progress is then set to 100.
        this.taskContext.setStatusForExecution(-1);
        this.taskContext.updateProgress(
          "PROGRESSCATEGORYOVERALL",
          COMPLETED_PROGRESS);
      }
		} else {
			this.logger.finest("taskContext is null.");
		}

		// The completed event carries the source partition, target host and source host oids, and
		// is sent even without a task context.
		RelocationEventHelper eventHelper = new RelocationEventHelper(task_type);
		eventHelper.sendEventRelocationCompleted(this.getSourceLparOid(),
				this.getTargetHostOid(), this.getSourceHostOid(), null);

		this.status = 7;
	}

	/**
	 * 
	 * @param errorCode
	 * @param errorDescription
	 */
	public void setFailed(String errorCode, String errorDescription) {

		// Unlike setCompleted, this passes the target host's instance to the detach call. The
		// instance may be null if the lookup finds nothing.
		if (this.allLUNs != null) {
			ResourceInstance targetHostRI = Toolkits
					.getResourceInstanceByOid(this.targetHostOid,
							"Server");
			try {
				// Detach the disk group to the target host. We should undo to
				// the original condition as there may be partial
				// subtasks completed.
				PowerUtilities.detachLUNsFromHost(this.allLUNs, targetHostRI);
			} catch (VSMException e) {
				e.printStackTrace();
			}
		}

		// With a null error code, the stored error, the message, status 10 and the operating-state
		// restore are all skipped. The detach and the failed event still happen.
		if (errorCode != null) {
			this.errorCode = errorCode;
			this.errorDescription = errorDescription;
			if (this.taskContext != null) {

				if (checkLogAllowed(KEY_ALLOWED_COMPLETION)) {
          // Set the source LPAR, destination host name if not set
          if(this.srcLparName == null) {
            this.srcLparName = Toolkits.getManageableElementNameByOid(getSourceLparOid());
          }
          if(this.destHostName == null) {
            this.destHostName = Toolkits.getManageableElementNameByOid(getTargetHostOid());
          }
          // Message 656E fills {0} to {3} with the two names, the error code and the error
          // description.
          taskContext.logMessage(Toolkits.loadMessage("656E",
                                 new String[] { this.srcLparName,this.destHostName,
                                                errorCode,errorDescription },
                                 "The Relocation task for relocating {0} to {1} failed. The error code is {2}, the error message is {3}."),
                                 250);
                         
					// The execution status becomes 2, but only when logging is allowed for the
					// key.
					this.taskContext.setStatusForExecution(2);
				}
			} else {
				this.logger.finest("taskContext is null.");
			}
			// Status 10 is set, then the OperatingState saved by setStarted is written back. If
			// setStarted never ran, that saved value is 0.
			this.status = 10;
			// reset the operating state to the former value
			setOperatingStatus(this.sourceLparOid, this.operatingStatus);
		}


		// The failed event is sent in every case, even when no error code was given.
		RelocationEventHelper eventHelper = new RelocationEventHelper(task_type);
		eventHelper.sendEventRelocationFailed(
				this.getSourceLparOid(),
				null);
			

	}

	public int getStatus() {
		return status;
	}

	/**
	 * Writes the OperatingState property on the endpoint for the oid. A missing endpoint or a
	 * failed write is only logged, so callers never see an error.
	 */
	private void setOperatingStatus(long oid, int status) {
		IManageableEndpoint endpoint = Toolkits.getManageableEndpointByOid(oid);
		if (endpoint != null) {
			try {
				endpoint.setProperty(new Property("OperatingState", Integer
						.valueOf(status),
						10));
			} catch (Exception e) {
				if (this.logger.isLoggable(Level.SEVERE)) {
					this.logger
							.finest("catch exception during set operating status: "
									+ e.toString());
				}
			}
		} else {
			if (this.logger.isLoggable(Level.SEVERE)) {
				this.logger.finest("cannot get manageable point");
			}
		}
	}

	/**
	 * Returns 0 when the endpoint is missing or the property cannot be read or parsed as an
	 * integer. That 0 is what setFailed later restores.
	 */
	private int getOperatingStatus(long oid) {
		int status = 0;
		IManageableEndpoint endpoint = Toolkits.getManageableEndpointByOid(oid);
		if (endpoint != null) {
			try {
				status = Integer.parseInt(endpoint.getProperty("OperatingState",
						Locale.getDefault()).getValue());
			} catch (Exception e) {
				if (this.logger.isLoggable(Level.SEVERE)) {
					this.logger
							.finest("catch exception during set operating status: "
									+ e.toString());
				}
			}
		} else {
			if (this.logger.isLoggable(Level.SEVERE)) {
				this.logger.finest("cannot get manageable point");
			}
		}
		return status;
	}
	
	/**
	 * hashCode implementation
	 */
	@Override
	public int hashCode() {
		// Joins the four oids with ";" so the hash matches the fields equals compares. For
		// example, oids 1, 2, 3 and 4 give the string "1;2;3;4".
		String hashStr = this.cimServiceOid+";"+this.sourceHostOid+";"+this.sourceLparOid+";"+this.targetHostOid;
		return hashStr.hashCode();
	}



	/**
	 * equals implement
	 * @param task
	 * @return
	 */
	public boolean equals(PowerRelocationTaskInfo task) {
		// Two tasks count as equal when the four oids used by hashCode match. No other fields are compared.
		if (task.cimServiceOid == this.cimServiceOid
				&& task.sourceHostOid == this.sourceHostOid
				&& task.sourceLparOid == this.sourceLparOid
				&& task.targetHostOid == this.targetHostOid) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument fails the instanceof check and returns false, so the typed overload is
		// never reached with null.
		if (!(obj instanceof PowerRelocationTaskInfo)) {
			return false;
		}
		return equals((PowerRelocationTaskInfo) obj);
	}

	/**
	 * Get the creation time
	 * @return
	 */
	public long getCreationTime() {
		return createdTime;
	}

	/**
	 * Get retry times
	 * @return
	 */
	public int getRetryTimes() {
		return retryTimes;
	}

	/**
	 * increase retry time by one
	 * @return
	 */
	public PowerRelocationTaskInfo retry() {
		// Changes this task in place and returns the same object. The creation time is not reset.
		this.retryTimes += 1;
		return this;
	}

	/**
	 * Set the Workload OID that the source lpar is in. Save the value.
	 * @param oid
	 */
	public void setWorkloadId(long oid) {
		// Overwrites the id found by setStarted, which changes whether setTopologyChanged sends
		// its event.
		this.workloadId = oid;
	}

	/**
	 * Get the Workload OID that the source lpar is in.
	 */
	public long getWorkloadId() {
		return this.workloadId;
	}

	/**
   * Store Relocation properties
   */
  public void setRelcProps(Properties props) {
    // Replacing or clearing the properties changes checkLogAllowed for any later setCompleted or
    // setFailed call.
    this.relcProps = props;
  }
  
  /**
   * Get Relocation properties
   */
  public Properties getRelcProps() {
    return this.relcProps;
  }
}

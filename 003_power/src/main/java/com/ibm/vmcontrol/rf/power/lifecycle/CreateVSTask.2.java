package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parses and validates the resource allocations for a new virtual server, and keeps the results in
 * the userInput fields for the create step. isHMC is never set in this class and defaults to
 * false, so the console type must be set before processCreateVSResources runs.
 */
public class CreateVSTask {
    
    private static String CLASSNAME = CreateVSTask.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);
    
    private ResourceCachingService rcs = null;
    
    public static int MIN_LPAR_LENGTH = 1;
    public static int MAX_LPAR_LENGTH = 31;
   
    boolean isHMC;
    boolean isAIX = true;
    boolean isShared = true;
    
    /*
     * Anything that starts with "userInput" is something that
     * gets parsed from the resource allocations.
     */
    private String userInputName = "";
    private String userInputOS = "";
    private String userInputProcMode = "";
    long userInputMinProc = 0;
    float userInputMinProcUnits = 0;
    long userInputProc = 0;
    float userInputProcUnits = 0;
    long userInputMaxProc = 0;
    float userInputMaxProcUnits = 0;
    private String userInputShareMode = Constants.EMPTY;
    int userInputWeight = -1;
    long userInputMinMem = 0;
    long userInputMem = 0;
    long userInputMaxMem = 0;
    ArrayList<ResourceInstance> userInputStgVolumes = new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputPhysVolumes = new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputVethAdapters = new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputSlots = new ArrayList<ResourceInstance>();
    ResourceInstance userInputLoadSource = null;
    ResourceInstance userInputAltRestart = null;
    
    /**
     * Preliminary processing of the resource allocations before the
     * actual create task:
     * (1) Reads and validates the lpar name, operating system and
     *     processor mode from the host's generic resource.
     * (2) Reads and validates processor values against the limits
     *     of the processor pool.
     * (3) Reads and validates memory values against the limits
     *     of the memory pool.
     * (4) Collects storage volumes, veth adapters, physical volumes
     *     and slots.
     * @param hostDeviceID
     * @param resourceAllocations
     */
    public void processCreateVSResources(long hostDeviceID, ResourceList resourceAllocations) throws VSMException {
        
        String METHODNAME = "processCreateVSResources";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
       
        // Need to get host MEP name and ID
        IManageableEndpoint hostMEP = Utils.getTargetMEP(hostDeviceID);
        String hostName = Utils.getMEPName(hostMEP);
        String hostID = hostMEP.getGUID();
        
        // Need to get pools
        ResourceInstance[] pools = Utils.getPoolsOffHost(rcs, hostMEP);
        ResourceInstance memPool = null;
        ResourceInstance procPool = null;
        ResourceInstance sharedProcPool = null;
        ResourceInstance dedicatedProcPool = null;
        
        // Find pools we are interested in
        for(ResourceInstance pool: pools) {
            int type = ((Integer)Utils.getPropertyObject(hostName, pool, "ResourceType")).intValue();
            boolean primordial = ((Boolean)Utils.getPropertyObject(hostName, pool, "Primordial")).booleanValue();
            if (type == 2) {
              if (primordial) {
                dedicatedProcPool = pool;
              } else {
                String collectionID = Utils.getPropertyString(hostName, pool, "CollectionID");
                if (collectionID.equals("0")) {
                  sharedProcPool = pool;
                }
              }
            } else if (type == 3) {
              if (primordial) memPool = pool;
            }
        }
        // All three pools are needed before any allocation is read, because the proc and memory
        // sections read their limits from these pools.
        if ((memPool==null) || (sharedProcPool==null) || (dedicatedProcPool==null)) {
            String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
            String[] subs = { hostName };
            throw new VSMException(Utils.pMsgE("005", subs, dft, CLASSNAME, "getCreateVSCapabilitiesAll"));
        }

        // parse simple data from resource allocations based on host
        ResourceInstance genericResource = resourceAllocations.getResourceInstance(hostID);
        // procPool is only chosen inside this block, after the processor mode is known.
        if (genericResource != null) {
            
            // Name of lpar
            Property nameProp = genericResource.getProperty("Name");
            if (nameProp == null) {
                String dftMsg = "Create virtual server requires a name parameter.";
                throw new VSMException(Utils.pMsgE("540", null, dftMsg , CLASSNAME, METHODNAME));
            }
            userInputName = nameProp.getValue();
            validateLPARName(hostDeviceID, userInputName);
            // Verify name length.....
            if (((userInputName.length()) < MIN_LPAR_LENGTH)
                    || (userInputName.length() > MAX_LPAR_LENGTH)){
              String[] subs = new String[]{String.valueOf(MIN_LPAR_LENGTH).toString(),
                  String.valueOf(MAX_LPAR_LENGTH).toString()};
              String dftMsg = "Lpar name must be between " + subs[0] + " to " + subs[1] + " characters long.";
              throw new VSMException(Utils.pMsgE("560", subs, dftMsg, CLASSNAME,
                  METHODNAME));
            }
            
            // OS for lpar
            Property osProp = genericResource.getProperty("VirtualSystemType");
            if (osProp == null) {
                String dftMsg = "Create virtual server requires an operating system parameter.";
                throw new VSMException(Utils.pMsgE("541", null, dftMsg , CLASSNAME, METHODNAME));
            }
            // Only the first element of the type array is used. Codes "11" and "14" map to the
            // AIX/Linux type and "15" to i5/OS. Because the check comes after the mapping, those
            // two display names are also accepted as input.
            userInputOS  = ((String[])osProp.getValueObject())[0];
            if ( (userInputOS.equals("11")) || (userInputOS.equals("14")) ) {
                userInputOS = "IBM Power - AIXLINUX";
            }
            if ( userInputOS.equals("15") ) {
                userInputOS = "IBM Power - i5/OS";
            }
            if (!userInputOS.equals("IBM Power - AIXLINUX") &&
                    !userInputOS.equals("IBM Power - i5/OS")) {
                String dft = "Invalid guest operating system for HMC or IVM.";
                throw new VSMException(Utils.pMsgE("073", null, dft, CLASSNAME, METHODNAME));
            }
            // isAIX = false later makes the memory lower bound come from MinimumAllocationOS400.
            // i5/OS is rejected unless isHMC is true.
            if (userInputOS.equals("IBM Power - i5/OS")) {
                isAIX = false;
                // Can't create i5Sys on IVM
                if (!isHMC) {
                    String dft = "Not allowed to create an i5/OS virtual server on IVM.";
                    throw new VSMException(Utils.pMsgE("073", null, dft, CLASSNAME, METHODNAME));
                }
            }
            
            // Is lpar shared or dedicated
            Property procModeProp = genericResource.getProperty("ConsumerVisibility");
            if (procModeProp == null) {
                String dftMsg = "Create virtual server requires a processor mode parameter.";
                throw new VSMException(Utils.pMsgE("542", null, dftMsg , CLASSNAME, METHODNAME));
            }
            // the mode may come as a plain string or as a string array
            int propertyType = procModeProp.getType();
            if (propertyType == 1) {
                userInputProcMode = procModeProp.getValue();
            } else if (propertyType == 20) {
                userInputProcMode = ((String[])procModeProp.getValueObject())[0];
            }
            // The mode check ignores case. Only DEDICATED clears isShared; SHARED keeps the
            // default of true.
            if (userInputProcMode.equalsIgnoreCase("DEDICATED")) {
                isShared = false;
            }
            if (!userInputProcMode.equalsIgnoreCase("DEDICATED") &&
                    !userInputProcMode.equalsIgnoreCase("SHARED")) {
                String dftMsg = "Invalid processor mode value.  Valid values are DEDICATED or SHARED.";
                throw new VSMException(Utils.pMsgE("561", null, dftMsg, CLASSNAME, METHODNAME));
            }

            // proc pool to use
            procPool = (isShared ? sharedProcPool : dedicatedProcPool);
        }
        
        // parse resource allocations
        for (ResourceInstance rscAlloc : resourceAllocations.getResources()) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rscAlloc.toString());
            
            String resourceId = rscAlloc.getResourceId();
            String resourceType = rscAlloc.getResourceType();

            // Skip generic resource parameter collected earlier
            if (resourceId.equals(hostID))
                continue;
            
            // Processor Information
            if (resourceId.equals(procPool.getResourceId())) {
                // get metrics from pool
                Float capacity = (float)((Long)Utils.getPropertyObject(hostName, procPool, "Capacity")).longValue() / 100;
                Float increment = (float)((Long)Utils.getPropertyObject(hostName, procPool, "Increment")).longValue() / 100;
                Float maxAlloc = (float)((Long)Utils.getPropertyObject(hostName, procPool, "MaximumAllocation")).longValue() / 100;
                
                // set defaults for lowers and uppers
                Long lowerMinProcValue = 1L;
                Float lowerMinProcUnitsValue = increment;
                Long lowerProcValue = 1L;
                Float lowerProcUnitsValue = increment;
                Long lowerMaxProcValue = 1L;
                Float lowerMaxProcUnitsValue = increment;
                Long upperMinProcValue = 0L;
                Float upperMinProcUnitsValue = 0F;
                Long upperProcValue = 0L;
                Float upperProcUnitsValue = 0F;
                Long upperAbsolute = 128L;
                
                // refine uppers by processor mode and console type
            	// Shared Proc 
            	if (isShared) {
            		if (isHMC) {
            			// Shared on HMC: the upper limit for virtual processors is the larger of
            			// capacity/increment and 128. With 8.0/0.1 that is max(80, 128) = 128,
            			// which gives 12.8 units. The minimums are capped at 80 virtual processors
            			// and 8.0 units.
            			upperProcValue = Math.max(Float.valueOf(capacity/increment).longValue(), upperAbsolute);
            			upperProcUnitsValue = upperProcValue*increment;
            			upperMinProcValue = Float.valueOf(capacity/increment).longValue();
            			upperMinProcUnitsValue = capacity;
            		} else {
            			// Shared on IVM: the limit is the smaller of maxAlloc/increment and whole
            			// capacity. For example, maxAlloc 4.0, increment 0.1 and capacity 8.0 give
            			// min(40, 8) = 8 processors and 4.0 units. The minimum limits equal the
            			// assigned limits.
            			upperProcValue = Math.min(Float.valueOf(maxAlloc/increment).longValue(), capacity.longValue());
            			upperProcUnitsValue = maxAlloc;
            			upperMinProcValue = upperProcValue;
            			upperMinProcUnitsValue = upperProcUnitsValue;
            		}
            	} else {
            		// Dedicated Proc
            		if (isHMC) {
            			// In dedicated mode the unit uppers stay 0. The unit properties are only
            			// read when isShared is true.
            			upperProcValue = upperAbsolute;
            			upperMinProcValue = capacity.longValue();
            		} else {
            			upperProcValue = maxAlloc.longValue();
            			upperMinProcValue = upperProcValue;
            		}
            	}
            	
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Uppers: {0} {1} {2} {3} ", new Object[] {
									upperProcValue, upperProcUnitsValue,
									upperMinProcValue, upperMinProcUnitsValue });


            	// userInputMinProc
				Property procProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALMINIMUM);
		        if (procProp != null) {
		            userInputMinProc = (Long) procProp.getValueObject();
                    if ((userInputMinProc < lowerMinProcValue) || (userInputMinProc > upperMinProcValue)) {
                        String subs[] = { lowerMinProcValue.toString(), upperMinProcValue.toString() };
                        String dftMsg = "Minimum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("094", subs, dftMsg, CLASSNAME, METHODNAME));
                    }
		        }
		        
		        // userInputMinProcUnits
			    procProp = rscAlloc.getProperty(Constants.PROP_NAME_MINIMUM);
			    if (isShared && (procProp != null)) {
			        // Unit values are rounded to one decimal before checking. For example, 0.26
			        // becomes round(2.6) / 10 = 0.3.
			        userInputMinProcUnits = Math.round(10 * ((Float)procProp.getValueObject()).floatValue()) / (float) 10;
		            if ((userInputMinProcUnits < lowerMinProcUnitsValue) ||
		                (userInputMinProcUnits > upperMinProcUnitsValue)) {
                        String subs[] = {lowerMinProcUnitsValue.toString(), upperMinProcUnitsValue.toString() };
                        String dftMsg = "Minimum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("097", subs, dftMsg, CLASSNAME, METHODNAME));
			        }
                    // The remainder is rounded to the nearest whole number before the test, so it
                    // fails only when the remainder is 0.5 or more.
                    if ((Math.round(userInputMinProcUnits % increment) != 0)) {
                        String subs[] = { increment.toString() };
                        String dft = "Minimum Processing Units must be a multiple of " + subs[0];
                        throw new VSMException(Utils.pMsgE("116", subs, dft, CLASSNAME, METHODNAME));
                    }
		        }
	    
		        // userInputProc
				procProp = rscAlloc.getProperty("VirtualQuantity");
		        if (procProp == null) {
	                String dftMsg = "Create virtual server requires a processor parameter.";
	                throw new VSMException(Utils.pMsgE("543", null, dftMsg , CLASSNAME, METHODNAME));
		        }
		        userInputProc = (Long)procProp.getValueObject();
                if ((userInputProc < lowerProcValue) || (userInputProc > upperProcValue)) {
                    String subs[] = { lowerProcValue.toString(), upperProcValue.toString() };
                    String dftMsg = "Assigned processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                    throw new VSMException(Utils.pMsgE("095", subs, dftMsg, CLASSNAME, METHODNAME));
                }
			
            	// userInputProcUnits
                procProp = rscAlloc.getProperty(Constants.PROP_NAME_RESERVATION);
                if (isShared && (procProp != null)) {
                    userInputProcUnits = Math.round(10 * ((Float)procProp.getValueObject()).floatValue()) / (float) 10;
                    if ((userInputProcUnits < lowerProcUnitsValue) || (userInputProcUnits > upperProcUnitsValue)) {
                        String subs[] = { lowerProcUnitsValue.toString(), upperProcUnitsValue.toString() };
                        String dftMsg = "Assigned processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("098", subs, dftMsg, CLASSNAME, METHODNAME));
                    }
	                if (Math.round(userInputProcUnits % increment) != 0) {
                        String subs[] = { increment.toString() };
                        String dft = "Processing Units must be a multiple of " + subs[0];
                        throw new VSMException(Utils.pMsgE("116", subs, dft, CLASSNAME, METHODNAME));
	                }
            	}

            	// userInputMaxProc
				procProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALLIMIT);
		        if (procProp != null) {
		        	userInputMaxProc = (Long) procProp.getValueObject();
		            // Only the lower bound is checked for the maximum. The capacity appears only
		            // in the message.
		            if (userInputMaxProc < lowerMaxProcValue) {
                        String subs[] = { lowerMaxProcValue.toString(), Long.valueOf(capacity.longValue()).toString() };
                        String dftMsg = "Maximum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("096", subs, dftMsg, CLASSNAME, METHODNAME));
			        }
		        }
             	
		        // userInputMaxProcUnits
			    procProp = rscAlloc.getProperty(Constants.PROP_NAME_LIMIT);
			    if (isShared && (procProp != null)) {
			    	userInputMaxProcUnits = Math.round(10 * ((Float)procProp.getValueObject()).floatValue()) / (float) 10;
		            if ( userInputMaxProcUnits < lowerMaxProcUnitsValue) {
                        String subs[] = { lowerMaxProcUnitsValue.toString(), capacity.toString() };
                        String dftMsg = "Maximum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("099", subs, dftMsg, CLASSNAME, METHODNAME));
			        }
                    if (Math.round(userInputMaxProcUnits % increment) != 0) {
                        String subs[] = { increment.toString() };
                        String dft = "Processing Units must be a multiple of " + subs[0];
                        throw new VSMException(Utils.pMsgE("116",subs,dft, CLASSNAME, METHODNAME));
                    }
		        }

				// userInputShareMode
        		procProp = rscAlloc.getProperty(Constants.PROP_NAME_SHAREMODE);
			    if (isShared && (procProp != null)) {
			    	// The value is lowercased before being stored, so "CAP" is stored as "cap".
			    	userInputShareMode = procProp.getValue().toLowerCase();
	            	if  ( (!userInputShareMode.equalsIgnoreCase("cap")) &&
	            			(!userInputShareMode.equalsIgnoreCase("uncap")) ) {
	                   String subs[] = {userInputShareMode};
	                   String dftMsg = "ShareMode is not set to an allowed value.  It is set to: " + subs[0];
	                   throw new VSMException(Utils.pMsgE("139", subs, dftMsg, CLASSNAME, METHODNAME));
			    	}
			    }

				// userInputWeight
        		procProp = rscAlloc.getProperty(Constants.PROP_NAME_WEIGHT);
			    if (isShared && (procProp != null)) {
			    	// This relies on the share mode having been read just above. If there is no
			    	// share mode and the weight is -1, the mode becomes cap. If there is no share
			    	// mode, or the mode is uncap, the weight must be 0 to 255 and the mode becomes
			    	// uncap. If the mode is cap, the given weight is kept as is.
			    	userInputWeight = (Integer)procProp.getValueObject();
			    	if ( (userInputShareMode.length()==0) && (userInputWeight == -1) ) {
			    		// no share mode and no weight given: default to "cap"
			    		userInputShareMode = "cap";
			    	} else if ((userInputShareMode.length()==0) || userInputShareMode.equalsIgnoreCase("uncap") ){
			    		// check min / max range for uncapped
                    	if ( (userInputWeight < 0) || (userInputWeight > 255) ) {
                    		String subs[] ={"0","255"};
                    		String dft = "Sharing Priority is out of range of " +subs[0]+"to"+subs[1];
                    		throw new VSMException(Utils.pMsgE("103",subs,dft,
                                CLASSNAME, METHODNAME));                    		
                    	}
			    		userInputShareMode = "uncap";
			    	}
			    }
            	 
			 }  //End of Proc section
           
            //Memory Information
			if (resourceId.equals(memPool.getResourceId())) {
            
				//Set defaults and track user input units
				String userInputMemUnits = "MB";
				Property unitProp = rscAlloc.getProperty("MemoryUnits");
				if (unitProp != null) {
					userInputMemUnits = ((String[]) unitProp.getValueObject())[0];
				}
				
				String userInputMinMemUnits = "MB";
				unitProp = rscAlloc.getProperty(Constants.PROP_NAME_MEMORYMINUNITS);
				if (unitProp != null) {
					userInputMinMemUnits = ((String[]) unitProp.getValueObject())[0];
				}
				
				String userInputMaxMemUnits = "MB";
				unitProp = rscAlloc.getProperty(Constants.PROP_NAME_MEMORYMAXUNITS);
				if (unitProp != null) {
					userInputMaxMemUnits = ((String[]) unitProp.getValueObject())[0];
				}
				
				// get metrics from pool
				long capacity = (Long)Utils.getPropertyObject(hostName, memPool, "Capacity");
				long increment = (Long)Utils.getPropertyObject(hostName, memPool, "Increment");
				long maxAlloc = (Long)Utils.getPropertyObject(hostName, memPool, "MaximumAllocation");
				
				// set defaults for lowers and uppers
				Long lowerMinMemValue = 0L;
				Long lowerMemValue= 0L;
				Long lowerMaxMemValue= 0L;
				Long upperMinMemValue= 0L;
				Long upperMemValue = 0L;

				// refine uppers by console type and lowers by operating system
				if (isHMC) {
					// The upper limit is rounded down to a multiple of the increment. For example,
					// capacity 10000 with increment 256 gives 39 * 256 = 9984.
					upperMemValue = (capacity/increment)*increment;
					upperMinMemValue = upperMemValue;
				} else {
					upperMemValue = (maxAlloc/increment)*increment;
					upperMinMemValue = upperMemValue;
				}
				// The same OS-dependent minimum is used as the lower bound for the minimum,
				// assigned and maximum memory.
				if (isAIX) {
					lowerMemValue = (Long)Utils.getPropertyObject(hostName, memPool, "MinimumAllocation");
					lowerMinMemValue = lowerMemValue;
					lowerMaxMemValue = lowerMemValue;
				} else {
					lowerMemValue = Long.parseLong(Utils.getPropertyString(hostName, memPool, "MinimumAllocationOS400"));
					lowerMinMemValue = lowerMemValue;
					lowerMaxMemValue = lowerMemValue;
				}
				
				// userInputMinMem			
				Property memProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALMINIMUM);
				if (memProp != null) {
					userInputMinMem = (Long)memProp.getValueObject();
					if (userInputMinMemUnits.equals("GB")) {
						userInputMinMem *= 1024;
					}
					if ( (userInputMinMem < lowerMinMemValue) || (userInputMinMem > upperMinMemValue) ) {
                        String subs[] = {lowerMinMemValue.toString(), upperMinMemValue.toString() };
                        String dftMsg = "Minimum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("100", subs, dftMsg, CLASSNAME, METHODNAME));
					} else if (userInputMinMem%increment != 0) {
						String subs[] = { String.valueOf(increment).toString() };
						String dftMsg = "Minimum Memory must be a multiple of " + subs[0] + ".";
						throw new VSMException (Utils.pMsgE("114",subs, dftMsg, CLASSNAME, METHODNAME));
					}
				}
				
			    // userInputMem
				memProp = rscAlloc.getProperty("VirtualQuantity");
			    if (memProp == null) {
                    String dftMsg = "Create virtual server requires a memory parameter.";
                    throw new VSMException(Utils.pMsgE("544", null, dftMsg , CLASSNAME, METHODNAME));
			    }
			    userInputMem = (Long) memProp.getValueObject();
			    if (userInputMemUnits.equals("GB")) {
				   userInputMem *= 1024;
			    }
		        if ( (userInputMem < lowerMemValue) || (userInputMem > upperMemValue) ) {
                        String subs[] = {lowerMemValue.toString(), upperMemValue.toString() };
                        String dftMsg = "Assigned memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("101", subs, dftMsg, CLASSNAME, METHODNAME));
		        }
		        if (userInputMem%increment != 0) {
                        String subs[] = { String.valueOf(increment).toString() };
                        String dftMsg = "Assigned Memory must be a multiple of " + subs[0] + ".";
                        throw new VSMException (Utils.pMsgE("114",subs, dftMsg, CLASSNAME, METHODNAME));
		        }

                // userInputMaxMem
                memProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALLIMIT);	
                if (memProp != null) {        
                	userInputMaxMem = (Long) memProp.getValueObject();	
                	if (userInputMaxMemUnits.equals("GB")) {	
	    				userInputMaxMem *= 1024;	
					}	
					// Maximum memory has only a lower bound and the increment check. The capacity
					// appears only in the message.
					if ( userInputMaxMem < lowerMaxMemValue) {
                        String subs[] = {lowerMaxMemValue.toString(), Long.toString(capacity) };
                        String dftMsg = "Maximum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(Utils.pMsgE("102", subs, dftMsg, CLASSNAME, METHODNAME));                    	
                   	} else if (userInputMaxMem%increment != 0) {
                        String subs[] = { String.valueOf(increment).toString() };
                        String dftMsg = "Maximum Memory must be a multiple of " + subs[0] + ".";
                        throw new VSMException (Utils.pMsgE("114",subs, dftMsg, CLASSNAME, METHODNAME));
                   	}	
				}
			}

        	//Storage virtual disks
            if (resourceType.equals("StorageVolume")) {
            	userInputStgVolumes.add(rscAlloc);
            }

    		//Veth adapters
            if (resourceType.equals("VLANEndpointSettings")) {
            	userInputVethAdapters.add(rscAlloc);
            }
            
        	//Physical Disks
            if (resourceType.equals("PhysicalVolume")) {
            	userInputPhysVolumes.add(rscAlloc);
            }
            
            // Slots
            if (resourceType.equals("Slot")) {
            	// LoadSource and AltRestart are each held in a single field, so a later allocation
            	// with the same name replaces an earlier one. All other slots are collected in a
            	// list.
            	String resourceName = rscAlloc.getResourceName();
            	if (resourceName.equals("LoadSource")) {
            		userInputLoadSource = rscAlloc;
            	} else if (resourceName.equals("AltRestart")) {
            		Property altRestartProp = rscAlloc.getProperty("AltRestart");
            		if (altRestartProp != null) {
                        String altRestartName = ((String[])altRestartProp.getValueObject())[0];
                        // AltRestart is stored only when the first value of its AltRestart
                        // property is not "None", in any case. When that property is absent, the
                        // slot is dropped.
                        if (!altRestartName.equalsIgnoreCase("None")) {
                        	userInputAltRestart = rscAlloc;
                        }
            		}
            	} else {
            		userInputSlots.add(rscAlloc);
            	}
            }

        }
        if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME);
    }

}

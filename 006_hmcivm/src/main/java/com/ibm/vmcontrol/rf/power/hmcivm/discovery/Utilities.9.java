package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.sysmgmt.uim.provider.utils.ProviderUtilities;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMClassPath;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMFailedException;
import com.ibm.tivoli.uim.model.UIMInstancePath;
import com.ibm.tivoli.uim.model.UIMMutableNamedInstance;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.tivoli.uim.model.UIMPath;
import com.ibm.tivoli.uim.model.UIMUnsignedShort;
import com.ibm.tivoli.uim.operations.UIMProviderOperations;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Utilities
{
    private final static String CLASSNAME = Utilities.class.getName();
    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    public static UIMClassPath CS_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ComputerSystem");
    public static UIMClassPath SERVER_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "Server");
    public static UIMClassPath PHYSICAL_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "PhysicalVolume");
    public static UIMClassPath LOGICAL_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "LogicalVolume");
    public static UIMClassPath STORAGE_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "StorageVolume");
    public static UIMClassPath STORAGE_POOL_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "StoragePool");
    public static UIMClassPath RSC_POOL_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ResourcePool");

    // compare types used by tokenMatch
    public static final Integer EXACT = 0;
    public static final Integer SYSTEM = 1;
    public static final Integer MEM_CURRENT = 2;
    public static final Integer PROC_CURRENT = 3;
    public static final Integer PROC_CONCRETE = 4;
    public static final Integer PROC_DEDICATED = 5;
    public static final Integer HOST = 6;
    public static final Integer SERVER = 7;
    public static final Integer DEVICE_ON_SERVER = 9;
    public static final Integer SEA = 10;
    public static final Integer PHYSVOL = 11;
    public static final Integer STGVOL = 12;
    public static final Integer VETH = 13;
    public static final Integer VSCSI = 14;
    public static final Integer SCSIPORT = 15;
    public static final Integer VIOSCLIENT = 16;
    public static final Integer SERVER_SLOT = 19;
    public static final Integer VLAN = 20;
    public static final Integer LPAR_SLOT = 21;
    public static final Integer DEVICE_CLIENT = 22;
    public static final Integer HOST_POOL = 23;
    public static final Integer SCSIPORTCONTROLLER = 24;
    public static final Integer PORTCONTROL = 25;
    public static final Integer HEAPORTCONTROL = 26;
    public static final Integer REALIZES = 27;
    public static final Integer MEM_DEDICATED = 28;
    public static final Integer RELIES_ON = 30;
    public static final Integer BASED_ON = 31;
    public static final Integer LPAR_NAME = 32;
    public static final Integer CAP = 33;
    
    /**
     * Convert File to UIM instances.
     *
     * @param cliInfo VIOSCLIData object containing resources to be converted to model instances
     * @param uimClass UIMClass for which instances are to be created.
     * @param context UIMContext 
     * @return list of instances formed from the cliInfo filebacked info
     */
    public static ArrayList<UIMNamedInstance> convertFileForFileBackedStorage(VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context)
    {
        logger.entering(CLASSNAME,"convertFileForFileBackedStorage", context);
        ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
        
        ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
        Iterator<?> lparLi = lparList.iterator();
        while(lparLi.hasNext()){
        	String lparID = (String)lparLi.next(); 
        	ArrayList<String> fList = cliInfo.getFB_Files(lparID);
	        Iterator<?> li = fList.iterator();
	        while (li.hasNext()){
	        	String file = (String)li.next();
	            // Hashtable rejects null values, so a null pool value or size for a file throws
	            // NullPointerException here and aborts the whole conversion.
	            Hashtable<String, String> pTable = new Hashtable<String, String>();
	             
	            pTable.put("Name", file);
	            pTable.put("DisplayName", file);
	            String pool = cliInfo.getFB_File_Value(lparID, "pool", "name", file);
	            // Example: LPAR "2", pool "p1" and file "f1" give
	            // "LPARID=2,NAME=p1*f1,STORAGEPOOL=p1". The NAME field joins pool and file with
	            // '*', so the same file name in two pools still gives two distinct tokens.
	            String srcTok = "LPARID=" + lparID + "," + "NAME=" + pool + "*" + file + "," + "STORAGEPOOL=" + pool;
	            pTable.put("SourceTokens", srcTok);
	            pTable.put("ObjectType", "File");
	            pTable.put("Path", "/var/vio/storagepools/"+ pool +"/"+ file);
	            pTable.put("Size", cliInfo.getFB_File_Value(lparID, "size", "name", file));
	            
	            
	            // Adds zero or one instance: a file whose instance cannot be built is dropped
	            // silently.
	            instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	        }
        	
        }
        

        logger.exiting(CLASSNAME, "convertFileForFileBackedStorage");
        return instArray;
    }
    
    private static ArrayList<UIMNamedInstance> getNamedInstanceArray(UIMClass uimClass, Hashtable<String, String> paTable)
    {
        // The map is local to this call, so it only ever holds the single instance created below
        // and the result has at most one element.
        Map<String,UIMNamedInstance> instances = new LinkedHashMap<String,UIMNamedInstance>();
        
        ArrayList<UIMNamedInstance> insts = new ArrayList<UIMNamedInstance>();
        //Create a new named instance and add it to the instances map
        UIMNamedInstance inst = createInstance(uimClass, paTable);

        if (inst != null)
        {
            if (!instances.containsKey(inst.getInstancePath().toString()))
            {
                instances.put(inst.getInstancePath().toString(), inst);
            }

            //Iterate through the map and add to the array
            for (Iterator iterator = instances.entrySet().iterator(); iterator.hasNext();)
            {
    			Map.Entry entry = (Map.Entry)iterator.next();
    			insts.add((UIMNamedInstance)entry.getValue());
    		}
        }
        return insts;
    }
    
    /**
     * Get the named instance enumerator for UIMNamedInstance array list
     */
    public static NamedInstanceEnumerator getNamedInstanceEnumerator(ArrayList<UIMNamedInstance> list) {
        UIMNamedInstance[] namedInstances = list.toArray(new UIMNamedInstance[list.size()]);
        return new NamedInstanceEnumerator(namedInstances);
    }
    
    /** 
     * Used to create UIMNamedInstance from class and Hashtable of properties.
     * 
     */
    private static UIMNamedInstance createInstance(UIMClass uimClass, Hashtable<String, String> pTable)
    {
        // Hashtable enumeration order is not insertion order, so no property may depend on another
        // being set first.
        Enumeration<String> en = pTable.keys();
        UIMMutableNamedInstance minst = new UIMMutableNamedInstance(uimClass);
       
        while (en.hasMoreElements())
        {
            String key = (String) en.nextElement();
            String value = (String) pTable.get(key);
            // This marker value removes the property instead of setting it, whatever the key.
            if(value != null && value.equals("com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY"))
            {
                ProviderUtilities.removePropertyValue(minst, uimClass, key);
            }
            else if(key.equals("TrunkedVLANList"))
            {
                // A value of "none" (any case) leaves the property unset rather than writing an
                // empty list.
                if(value != null && !value.equalsIgnoreCase("none"))
                {
                    String[] addlVlans = value.split(",");
                    UIMUnsignedShort[] trunkList = new UIMUnsignedShort[addlVlans.length];
                    for(int i = 0; i < addlVlans.length; i++)
                    {
                        try
                        {
                            String addl = addlVlans[i].trim();
                            // Example: "10, 20,x" gives [10, 20, 0]; an entry that fails to parse
                            // keeps its slot as 0, so the list length always equals the number of
                            // comma fields.
                            trunkList[i] = new UIMUnsignedShort(addl);
                        }
                        catch(NumberFormatException nfe)
                        {
                            trunkList[i] = new UIMUnsignedShort(0);
                            logger.severe("Addl vlan not parseable to short");
                        }
                    }
                    ProviderUtilities.setPropertyValue(minst, uimClass, key, trunkList);
                }
            }
            else
            {
                ProviderUtilities.setPropertyValue(minst, uimClass, key, value);
            }
            // SourceTokens is both a property and the key binding, so it decides the instance path
            // that callers key and de-duplicate on.
            if (key.equals("SourceTokens")) { ProviderUtilities.setKeyBinding(minst, uimClass, key, value); }
        }
        // Runs after the loop, so any ObjectType from the table (e.g. "File") is always replaced
        // by the class name.
        ProviderUtilities.setPropertyValue(minst, uimClass, "ObjectType", uimClass.getClassName() );
        UIMNamedInstance nNamedInst = null;
        try
        {
            // Any failure, including an Error, yields null; callers must treat null as "no
            // instance".
            nNamedInst = minst.toUIMNamedInstance();
        }
        catch (Throwable e)
        {
            logger.finest("Unable to create Instance: " + minst.getInstancePath().getLocation());
        }
        return nNamedInst;
    }
    
    /**
     * Convert Relationship to UIM instances.
     * Creates a relationship instance for every source and target instance pair whose tokens match.
     * 
     * 
     * @param operations UIMProviderOperations used to enumerate the instances
     * @param uimClass UIMClass for which relationship instances are to be created.
     * @param srcPath UIMClassPath of the source instances
     * @param tgtPath UIMClassPath of the target instances
     * @param compareType how the source and target tokens are compared
     * @param context UIMContext
     * @return list of relationship instances formed from the matching source and target instances
     */
    public static ArrayList<UIMNamedInstance> convertRelationship(UIMProviderOperations operations, UIMClass uimClass, UIMClassPath srcPath, UIMClassPath tgtPath, Integer compareType, UIMContext context) throws UIMFailedException
    {
        
        if (logger.isLoggable(Level.FINER) )logger.entering(CLASSNAME, "convertRelationship", new Object[] {context, srcPath, tgtPath, compareType});
        ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
        UIMNamedInstance sourceInst;
        UIMNamedInstance targetInst;
        ArrayList<UIMNamedInstance> targetArray = new ArrayList<UIMNamedInstance>();
        ArrayList<UIMNamedInstance> sourceArray = new ArrayList<UIMNamedInstance>();
        UIMNamedInstanceEnumerator target=null;
        UIMNamedInstanceEnumerator source=null;
        

        try
        {
            // Paths are compared by identity, so only these exact shared objects take the custom
            // builders; an equal but different path object is enumerated through the provider
            // instead.
            if (tgtPath == PHYSICAL_VOLUME_CP) target = createPhysicalVolumeInstances(operations, context);
            else if (tgtPath == LOGICAL_VOLUME_CP) target = createLogicalVolumeInstances(operations, context);
            else if (tgtPath == STORAGE_VOLUME_CP) target = createStorageVolumeInstances(operations, context);
            else if (tgtPath == STORAGE_POOL_CP) target = createStoragePoolInstances(operations, context);
            else if (tgtPath == RSC_POOL_CP) target = createResourcePoolInstances(operations, context);
            else target = operations.enumerateInstances(tgtPath, true, true, false, false, null, context);
            source=null;
            
            if (srcPath == CS_CP || srcPath == SERVER_CP) //read from the context
            {
                // The context must already hold this list; if it is absent the
                // NullPointerException is wrapped below as a UIMFailedException.
                ArrayList<UIMNamedInstance> sourceIntArray = (ArrayList<UIMNamedInstance>)context.getValue("ComputerSystemPowerInformation");
                source = new NamedInstanceEnumerator(sourceIntArray.toArray(new UIMNamedInstance[sourceIntArray.size()]));
            }
            else if (srcPath == PHYSICAL_VOLUME_CP) source = createPhysicalVolumeInstances(operations, context);
            else if (srcPath == LOGICAL_VOLUME_CP) source = createLogicalVolumeInstances(operations, context);
            else if (srcPath == STORAGE_VOLUME_CP) source = createStorageVolumeInstances(operations, context);
            else if (srcPath == STORAGE_POOL_CP) source = createStoragePoolInstances(operations, context);
            else if (srcPath == RSC_POOL_CP) source = createResourcePoolInstances(operations, context);
            else source = operations.enumerateInstances(srcPath, true, true, false, false, null, context);
            
               
            // Both enumerations are drained into lists first because the nested loop below rescans
            // every source for each target.
            while((targetInst = target.getNextUIMNamedInstance()) != null)
                targetArray.add(targetInst);
            
            while((sourceInst = source.getNextUIMNamedInstance()) != null)
                sourceArray.add(sourceInst);

            
            // Calls tokenMatch once per target/source pair, so cost is targets times sources; each
            // matching pair yields exactly one relationship.
            for (Iterator<UIMNamedInstance> tgtIt = targetArray.iterator(); tgtIt.hasNext();)
            {   
                
                targetInst = (UIMNamedInstance)tgtIt.next();
                UIMInstancePath targetPath = targetInst.getInstancePath();
                //Main loop for all the source devices (resources)
                for (Iterator<UIMNamedInstance> srcIt = sourceArray.iterator(); srcIt.hasNext();)
                {
                    sourceInst = (UIMNamedInstance)srcIt.next();
                    UIMInstancePath sourcePath = sourceInst.getInstancePath();
    
                    if(tokenMatch(sourceInst, targetInst, compareType, context))
                    {
                        list.add(createRelationshipInstance(sourcePath, targetPath, uimClass));
                    }
                }
            }
            
        }
        catch (Exception e)
        {
            // Enumerators are closed before rethrowing; either may still be null if its creation
            // itself threw.
            UIMFailedException ex = new UIMFailedException("Conversion of relationship failed", e);
            logger.throwing(CLASSNAME, "Conversion of relationship failed", ex);
            if (target != null) target.close();
            if (source != null) source.close();
            throw ex;
        }
        if (logger.isLoggable(Level.FINER ))logger.exiting(CLASSNAME, "convertRelationship");
        // Reached only on success; the failure path closes them in the catch.
        target.close();
        source.close();
        return list;
    }

    /**
     * compareType is an int, so the == tests against the Integer constants compare values, not
     * references. A code with no branch here returns false, and a null compareType from the caller
     * fails on unboxing.
     */
    private static boolean tokenMatch(UIMNamedInstance sourceInst, UIMNamedInstance targetInst, int compareType, UIMContext context)
    {
        String strTgt;
        
        //'*' ends the leading field of a token
        char sep = '*';
        if (logger.isLoggable(Level.FINER) )logger.logp(Level.FINER, CLASSNAME, "tokenMatch", "Inside tokenMatch: src = " + sourceInst.getObjectPath().toString() + " tgt = " + targetInst.getObjectPath().toString());
        
        // Both instances must carry a SourceTokens property, or this throws; the exception fails
        // the whole convertRelationship call.
        String tgtTok = (String)targetInst.getProperty("SourceTokens").getValue();
        String srcTok = (String)sourceInst.getProperty("SourceTokens").getValue();
        
        // Argument order matters: STGVOL passes the tokens reversed from PHYSVOL, and
        // SCSIPORTCONTROLLER reversed from SCSIPORT.
        if (compareType == EXACT)
        {   //exact match
            return tgtTok.equals(srcTok);
        }
        else if (compareType == LPAR_NAME)
            return isLPARandName(srcTok, tgtTok);
        else if (compareType == RELIES_ON)
            return isReliesOn(srcTok, tgtTok, context);
        else if (compareType == BASED_ON)
            return isBasedOn(srcTok, tgtTok, targetInst);
        else if (compareType == DEVICE_ON_SERVER)
            return isDeviceOnServer(srcTok, tgtTok);
        else if (compareType == SEA)
            return isRelatedToSEA(srcTok, tgtTok);
        else if (compareType == PHYSVOL)
            return isRelatedToStoragePool(srcTok, tgtTok);
        else if (compareType == STGVOL)
            return isRelatedToStoragePool(tgtTok, srcTok);
        else if (compareType == VSCSI)
            return isSlotMatch(srcTok, tgtTok);
        else if (compareType == VETH)
            return isSlotMatch(srcTok, tgtTok);
        else if (compareType == VLAN)
            return isConnectedToVLAN(srcTok, tgtTok);
        else if (compareType == LPAR_SLOT)
            return isSlotMatch(srcTok, tgtTok);
        else if (compareType == SCSIPORT)
            return isBackingDevice(srcTok, tgtTok);
        else if (compareType == SCSIPORTCONTROLLER)
            return isBackingDevice(tgtTok, srcTok);
        else if (compareType == PORTCONTROL)
            return isPortController(srcTok, tgtTok);
        else if (compareType == HEAPORTCONTROL)
            return isHeaPortController(srcTok, tgtTok);
        else if (compareType == REALIZES)
            return isHeaPhysicalPort(srcTok, tgtTok);
        else if (compareType == VIOSCLIENT)
            return isVIOSClient(srcTok, tgtTok);
        else if (compareType == HOST) 
        {
            // The target token is ignored, so a CEC source matches every target.
            if (srcTok.contains("CreationClassName=\"IBMP_CEC_CS\""))
                return true;
        }
        else if (compareType == HOST_POOL)
        {
            if (srcTok.contains("CreationClassName=\"IBMP_CEC_CS\"") && (tgtTok.contains("concrete") || tgtTok.contains("primordial")))
                return true;
        }
        else if (compareType == SERVER) 
        {
            // The target token must contain '*'; without it substring(0, -1) throws
            // StringIndexOutOfBoundsException. Example: "4*x" gives "4", compared with the source
            // LPARID value.
            strTgt = tgtTok.substring(0, tgtTok.indexOf(sep));
            if (strTgt.equals(getValueForToken(srcTok, "LPARID")))
                return true;
        }
        else if (compareType == CAP) 
        {
            strTgt = tgtTok.substring(0, tgtTok.indexOf(sep));
            
            // A leading field of "0" ties the target to the CEC system rather than to an LPAR.
            if (strTgt.equals("0"))
            {
                if (srcTok.contains("CreationClassName=\"IBMP_CEC_CS\""))
                    return true;
            }
            else
            {
                if (strTgt.equals(getValueForToken(srcTok, "LPARID")))
                    return true;
            }
        }
        else if (compareType == SERVER_SLOT)
        {
            // Matches if any non-empty field of the source LPARID value equals the target LPARID
            // value.
            String strSrc[] = getValueFields(getValueForToken(srcTok, "LPARID"));
            for (int i = 0; i < strSrc.length; i++)
            {
                strTgt = getValueForToken(tgtTok, "LPARID");
                if (strSrc[i].length() > 0 && strTgt.length() > 0 && strSrc[i].equals(strTgt))
                    return true;
            }
        }
        else if (compareType == DEVICE_CLIENT)
        {
            // Matches if any non-empty field of the target REMOTELPARS value equals the source
            // LPARID value.
            String strTgts[] = getValueFields(getValueForToken(tgtTok, "REMOTELPARS"));
            for (int i = 0; i < strTgts.length; i++)
            {
                String strSrc = getValueForToken(srcTok, "LPARID");
                if (strTgts[i].length() > 0 && strSrc.length() > 0 && strTgts[i].equals(strSrc))
                    return true;
            }
        }
        
        else if (compareType == SYSTEM) 
        {
            // Both tokens must contain '*'. Each is cut at '*' and then at its first '.', e.g.
            // "5.concrete.memory*y" gives "5", and the two results are compared.
            strTgt = tgtTok.substring(0, tgtTok.indexOf(sep));
            
            int last = strTgt.indexOf('.');
            if (last != -1)
            {
                strTgt = strTgt.substring(0, last);
            }
            
            String strSrc = srcTok.substring(0, srcTok.indexOf(sep));
            
            last = strSrc.indexOf('.');
            if (last != -1)
            {
                strSrc = strSrc.substring(0, last);
            }
            if (strTgt.equals(strSrc))
                return true;
        }
        else if (compareType == MEM_CURRENT)
        {
            if ((srcTok.contains(".shared.memory.current")) && (tgtTok.contains("concrete.memory")))
                return true;
        }
        else if (compareType == PROC_CURRENT)
        {
            if (srcTok.contains(".shared.processor.current") && tgtTok.contains("concrete.processor"))
            {
                // Both properties must be present; the pool IDs are compared ignoring case.
                String tgtPoolID = (String)targetInst.getProperty("CollectionID").getValue();
                String srcPoolID = (String)sourceInst.getProperty("PoolID").getValue();
                if (tgtPoolID.equalsIgnoreCase(srcPoolID))
                        return true;
            }
        }
        else if (compareType == PROC_CONCRETE)
        {
            if (tgtTok.contains("concrete.processor") && srcTok.contains("primordial.processor"))
                return true;
        }
        else if (compareType == PROC_DEDICATED)
        {
            if (srcTok.contains(".dedicated.processor.current") && tgtTok.contains("primordial.processor"))
                return true;
        }
        else if (compareType == MEM_DEDICATED)
        {
            if (srcTok.contains(".dedicated.memory.current") && tgtTok.contains("primordial.memory") )
                return true;
        }
        return false;
    }
}

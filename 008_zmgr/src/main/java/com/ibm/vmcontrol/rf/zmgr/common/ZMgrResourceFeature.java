package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.interfaces.rf.CaptureImageTool;
import com.ibm.director.im.common.interfaces.rf.DeleteTool;
import com.ibm.director.im.common.interfaces.rf.DeployExistingVSTool;
import com.ibm.director.im.common.interfaces.rf.DeployNewVSTool;
import com.ibm.director.im.common.interfaces.rf.ImportTool;
import com.ibm.director.im.common.interfaces.rf.ListVirtualApplianceCustomizationTool;
import com.ibm.director.im.common.interfaces.rf.ModifyTool;
import com.ibm.director.im.common.interfaces.rf.QueryTool;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrCaptureImageTool;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrDeleteTool;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrDeployExistingVSTool;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrDeployNewVSTool;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrImportTool;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrListVirtualApplianceCustomizationTool;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrModifyTool;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrQueryTool;

import org.osgi.framework.BundleContext;

/**
 * Every tool getter below builds a new instance on each call. This class keeps no tool instance,
 * so callers may hold or drop each tool as they like.
 */
@Copyright(		"\n\n"
   		+"Licensed Materials - Property of IBM\n\n"
   		+"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
   		+"US Government Users Restricted Rights - Use, duplication or\n"
   		+"disclosure restricted by GSA ADP Schedule Contract with\n"
   		+"IBM Corp.\n\n\n"
   )
/**
 * Provides a definition of the functionality exposed by the
 * ZMgr Resource Feature.  
 *
 */
public class ZMgrResourceFeature extends ResourceFeature {

    public ZMgrResourceFeature(BundleContext ctx)
    {
        // The bundle context goes to ResourceFeature unchanged; this class keeps no context of its
        // own.
        super(ctx);
    }
    
    public String getId()
    {
        // Fixed text, the same for every instance and every call.
        return "ZMgr Resource Feature";
    }

    /**
     * Returns an Image Manager CaptureImageTool object that provides support for
     * the Capture Image task.  
     * @return An Image Manager CaptureImageTool object for this Resource Feature.
     */
    public CaptureImageTool getCaptureImageTool() {
        return new ZMgrCaptureImageTool ();
    }

    /**
     * Returns an Image Manager DeployExistingVSTool object that provides support 
     * for the Deploy Image to Existing Virtual Server task.  
     * @return An Image Manager DeployExistingVSTool object for this Resource Feature.
     */
    public DeployExistingVSTool getDeployExistingVSTool() {
        return new ZMgrDeployExistingVSTool ();
    }

    /**
     * Returns an Image Manager DeployNewVSTool object that provides support for
     * the Deploy Image to New Virtual Server task.  
     * @return An Image Manager DeployNewVSTool object for this Resource Feature.
     */
    public DeployNewVSTool getDeployNewVSTool()
    {
        return new ZMgrDeployNewVSTool();
    }

    /**
     * Returns an Image Manager DeleteTool object that provides support for 
     * the Delete Image task.  
     * @return An Image Manager DeleteTool object for this Resource Feature.
     */
    public DeleteTool getDeleteTool()
    {
        return new ZMgrDeleteTool();
    }

    /**
     * Returns an Image Manager QueryTool object that provides support for
     * the image Query task.
     * 
     * @return An Image Manager QueryTool object for this Resource Feature.
     */
    public QueryTool getQueryTool()
    {
        return new ZMgrQueryTool();
    }

    /**
     * Returns an Image Manager ImportTool object that provides support for 
     * the Import task.  
     * 
     * @return An Image Manager ImportTool object for this Resource Feature.
     */
    public ImportTool getImportTool()
    {
        return new ZMgrImportTool();
    }
    
    /**
     * Informs Image Manager that this resource feature supports workloads
     * 
     * @return always true.
     */
    public boolean supportsWorkloads()
    {
        // Fixed answer. It depends on no tool instance or service state.
        return true;
    }

    /**
     * Like the other getters, this builds a fresh customization list tool on each call.
     */
    public ListVirtualApplianceCustomizationTool getListVirtualApplianceCustomizationTool() {
        return new ZMgrListVirtualApplianceCustomizationTool();
    }

    /**
     * The modify tool is also built fresh on each call.
     */
    public ModifyTool getModifyTool()
    {
        return new ZMgrModifyTool();
    }
}

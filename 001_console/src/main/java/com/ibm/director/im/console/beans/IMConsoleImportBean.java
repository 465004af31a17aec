/*
 * Backs the console's import-image wizard. It turns a chosen OVA location into an import object,
 * lists the repositories that can take it, and fetches server customization to fill the target
 * host and datastore pages. It then builds the summary table, and finally validates and schedules
 * the import task. The import object stored by setImportObject is the shared state most methods
 * depend on; without it, repository lookups return nothing. Selections made on the other wizard
 * pages are read through their static getInstance lookups rather than passed in. Most failure
 * paths log, show a message and pass the exception with context to diagnoseRequest.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.ImportNoninteractiveTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.importimage.ImportDatastoreBean;
import com.ibm.director.im.console.wizards.importimage.ImportDigitalSignaturePageBean;
import com.ibm.director.im.console.wizards.importimage.ImportListRepositoriesPageBean;
import com.ibm.director.im.console.wizards.importimage.ImportNameWizardPageBean;
import com.ibm.director.im.console.wizards.importimage.ImportSourcePageBean;
import com.ibm.director.im.console.wizards.importimage.ImportStateMachine;
import com.ibm.director.im.console.wizards.importimage.ImportTargetHostBean;
import com.ibm.director.im.console.wizards.importimage.ImportVersionPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpCustomization;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor Corp.\n\n\n")
public class IMConsoleImportBean extends IMConsoleBaseBean {
	
    private static final String NEW_LINE = "\n";
    private static final String DOUBLE_NEW_LINE = "\n\n";
    
    /**
     * Set by setImportObject after validateURL succeeds; null until then, which makes the
     * repository lookups return empty results.
     */
    private ImportObject importObj = null;
    /**
     * Customization last fetched by customizationCall; it is passed to diagnoseRequest as context
     * for every failure, so it may be stale or null when the error comes from another step.
     */
    private CustomizationCollection m_customizationCollection = null;
    private Capability m_capability = null;
    /**
     * Lazy cache for getDirectorServerOVFPackages, keyed by absolute file path; stays null while
     * loading fails, so the next call retries.
     */
    private Map<String,ImportObject> ovaPackagesOnServer = null;
    /**
     * Filled by init with the wizard page ids; entries are appended without clearing, so calling
     * init twice leaves each id listed twice.
     */
    private List<String> skipPages = new ArrayList<String>();
    /**
     * One list instance reused by getSummary, which clears and refills it on every call; callers
     * holding the returned list see it change on the next call.
     */
    private List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
    
    /**
     * Resolves the bean through the JSF expression #{imConsoleImportImageBean}, so it returns the
     * managed instance for the current scope. It needs a current FacesContext, which exists only
     * while a faces request is being processed.
     */
    public static IMConsoleImportBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (IMConsoleImportBean)fc.getApplication().
                createValueBinding("#{imConsoleImportImageBean}").
                    getValue(fc);
    }    
    
    public void init(FacesContext facesContext) {
        Logger.entering(facesContext);
        setSkipPages();
        Logger.exiting();
    }
    
    /**
     * Asks the server to check the import before it is scheduled, and turns any failure into a
     * MessageException carrying text fit for the screen. The catch order matters: ImportException
     * is a more specific case than IMException, and Throwable catches everything else with a
     * generic message.
     */
    private void validateImport(ImportObject importObj, Long repId, CustomizationCollection customization) 
            throws MessageException
    {
        // Loaded up front in the current locale so the generic catch branch has a message ready
        // without another lookup.
        String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
    	
        try {
            imService.validateImport(importObj, repId, customization, new IMEnvironment(getLocale(), null));
        } catch (ImportException e) {
            String displayableMessage = e.getMessage();
            // An OVF parsing cause carries the specific reason the package was rejected, so it
            // replaces the wrapper's message on screen.
            if (e.getCause() != null && e.getCause() instanceof OVFException) {
                displayableMessage = e.getCause().getMessage();
            }
            Logger.severe("Displaying message to screen '" + displayableMessage + 
            		"' because of following exception:");
            Logger.throwing(e);
            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            throw new MessageException(displayableMessage);    
        } catch (IMException e) {
        	Logger.severe("Displaying message to screen '" + e.getMessage() + 
            		"' because of following exception:");
            Logger.throwing(e);
            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            
            throw new MessageException(e.getMessage());
            
        } catch (Throwable e) {
            Logger.severe("Displaying message to screen '" + msg + 
            		"' because of following exception:");
            Logger.throwing(e);
            try {
                // Detects a NullPointerException by its text, because toString begins with the
                // class name. Only then is the full stack trace logged, since that message alone
                // says nothing about where it happened.
                if ((e instanceof Exception) &&  e.toString().contains("java.lang.NullPointerException")) {
                    String stackTrace = BaseUtils.getStackTrace((Exception)e, 0);
                    // The literal trims to "stackTrace:", so the log line reads "stackTrace:"
                    // directly followed by the trace text.
                    Logger.severe(" stackTrace:         ".trim() + stackTrace);
                }
            }
            catch (Throwable t) {
                // Ignore exception errors.
            }
            
            // diagnoseRequest accepts only Exception, so an Error is wrapped by its toString text;
            // a real Exception is passed through unchanged to keep its stack.
            Exception ex = new Exception(e.toString());
            if(e instanceof Exception){
            	ex = ((Exception) e);
            }
            
            diagnoseRequest(ex, m_customizationCollection, Level.SEVERE);
            throw new MessageException(msg);  // show high-level msg
        }
    } 
    
    /**
     * Final wizard action. It fetches a fresh customization for the selected repository and
     * overlays the search tags, the target host and datastore tables and the version settings. It
     * then validates, packs the parameters and schedules the import task. Validation runs before
     * scheduling, so a rejected import surfaces as a MessageException in the wizard instead of as
     * a failed background task.
     */
    public void scheduleImportImage() throws MessageException {
        Logger.entering();
        
        // Runs outside the try, so a missing or non-numeric repository selection propagates as a
        // NumberFormatException rather than a MessageException.
        Long repositoryOID = Long.parseLong(ImportListRepositoriesPageBean.getInstance()
        		.getSelectedRepository());
        CustomizationCollection customization = null;
        try {
            // A null customization argument requests the server defaults; the page selections are
            // written onto that result below, not passed in.
            customization = imService.getImportCustomization(importObj, repositoryOID, null,
                new IMEnvironment(getLocale(), null));
            
            ParameterList knownParms = customization.getCapabilities().getKnownParameterList(); 
            prepareSearchTags(knownParms);
            prepareTargetAndDataStoreParms(knownParms);
            ImportVersionPageBean.getInstance().prepareVersioning(knownParms);
        }
        catch (Exception e) {
            Logger.throwing(e);
            try {
                if (e.toString().contains("java.lang.NullPointerException")) {
                    String stackTrace = BaseUtils.getStackTrace(e, 0);
                    Logger.severe(" stackTrace:         ".trim() + stackTrace);
                }
            }
            catch (Throwable t) {
                // Silently ignore.
            }
            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            throw new MessageException(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
        }
        
        // Uses the customization that now holds the user's choices, so the server checks exactly
        // what will be scheduled.
        validateImport(importObj, repositoryOID, customization);
        
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID("com.ibm.director.im.common.import");
        // Only a task of the non-interactive import type can take the packed parameters; any other
        // result logs an error and shows a message without throwing.
        if (task != null && task instanceof ImportNoninteractiveTask) {
            ImportNoninteractiveTask nonITask = (ImportNoninteractiveTask)task;
            List<Property> parms = null;
            try {
                parms = ImportNoninteractiveTask.packParms(importObj, 
                    repositoryOID, customization, getLocale());
            }
            catch (IMException e) {
                Logger.severe("Error.Failed packing parms");
                Logger.throwing(e);
	            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
                throw new MessageException(e.getMessage());
            }
            catch (Exception e) {
            	Logger.severe("Error.Failed packing parms");
            	Logger.throwing(e);
            	diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            	throw new MessageException(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            }

            // The null second argument passes no targets to the scheduler; everything the task
            // needs travels in parms.
            TaskActivator.schedule(nonITask, null, parms);
        }
        else {
            Logger.severe("Error.Import task not found");
            displayTMSMessage("UnexpectedErrorGotoErrorLog");
        }
        
        Logger.exiting();
  
    }
    
    /**
     * Copies the search tags from the name page into the capability, and only when they are
     * non-empty, so the server default stays untouched otherwise. The parameter's visibility is
     * set to ACTIVE so the server treats the value as set. The id lookup and cast rely on the
     * capability defining that parameter as text.
     */
    private void prepareSearchTags(ParameterList knownParms) {
        // Update search tags.
        String searchTags = ImportNameWizardPageBean.getInstance().getSearchTags();
        if ( null != searchTags && 0 < searchTags.length()) {
            ParameterText searchTagsParam = (ParameterText) knownParms.getParameter(208);
            searchTagsParam.setValue(searchTags);
            searchTagsParam.setVisibility(Parameter.Visible.ACTIVE);
        }      
    }

    /**
     * Writes the tables built on the datastore and target host pages into the known parameter
     * list, which is how those page choices reach the import.
     */
    private void prepareTargetAndDataStoreParms(ParameterList knownParms) {
        // Update parms with datastore and targetHost parms.
        ImportDatastoreBean datastoreBean = ImportDatastoreBean.getInstance();
        ImportTargetHostBean targetBean = ImportTargetHostBean.getInstance();
        knownParms.setParameter(datastoreBean.getTableParm());
        knownParms.setParameter(targetBean.getTableParm());
    }

    /**
     * Returns the server's criteria for repositories able to hold the current import object, or
     * null when there is no import object or the lookup fails. An ImportException shows the
     * server's own message; any other failure shows a generic repository error.
     */
    public ResourceListCriteria getImportRepositories()
    {
        ResourceListCriteria collection = null;
    
        if (importObj != null) {
            try {
                collection = imService.getImportTargetCriteria(importObj, 
                        new IMEnvironment(getLocale(), null));
            } 
            catch(ImportException ie) {
                Logger.throwing(ie);
                diagnoseRequest(ie, m_customizationCollection, Level.SEVERE);
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ie.getMessage());
            } 
            catch(Exception e) {
                Logger.throwing(e);
                diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
                displayTMSMessage("COMMON_WIZARD_GET_REPOSITORY_ERROR");
            }
        }
        
        return collection;
    }
    
    /**
     * Builds the repository choices for the list page and returns an empty list when there is no
     * import object or the lookup fails, so the page renders rather than breaks. Null resources
     * are skipped.
     */
    public List<UIObjectBean> getRepositoriesList() {
        Logger.entering();
        ResourceInstance[] reps = null;
        List<UIObjectBean> lstReps = new ArrayList<UIObjectBean>();
        ResourceListCriteria collection;

        try {
            if (importObj == null) {
                return lstReps;
            }
            collection = imService.getImportTargetCriteria(importObj, 
                    new IMEnvironment(getLocale(), null));
        } catch (ImportException ie) {
            Logger.throwing(ie);
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                    ie.getMessage());
            diagnoseRequest(ie, m_customizationCollection, Level.SEVERE);
            return lstReps;
        } catch (Exception e) {
            Logger.throwing(e);
            displayTMSMessage("COMMON_WIZARD_GET_REPOSITORY_ERROR");
            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            return lstReps;
        }

        reps = ResourceManager.getResources(collection);
        if (reps != null) {
            for (ResourceInstance obj : reps) {
                if (obj != null) {
                    lstReps.add(new UIObjectBean(obj));
                }
            }
            
            // With exactly one repository, selects it automatically so the page is complete
            // without user action. For example, a single repository with OID 42 stores "42" as the
            // selection along with its label and imaging tool.
            if (reps.length == 1) {
                UIObjectBean repository = new UIObjectBean(reps[0]);
                ImportListRepositoriesPageBean.getInstance().setSelectedRepository(
                        Long.toString(repository.getOid()));
                ImportListRepositoriesPageBean.getInstance()
                .setSelectedRepositoryLabel(repository.getName());
                ImportListRepositoriesPageBean.getInstance().setSelectedImagingTool(
                		repository.getRepositoryImagingTool());
            }
        }
        
        Logger.exiting(lstReps);
        return lstReps;
    }

    /**
     * Rebuilds the summary table from the current state of each wizard page, with empty rows as
     * section spacers. A spacer is added even after a hidden or empty section, so the table can
     * show consecutive blank rows. For example, a hidden signature page yields the source file row
     * followed by two empty rows.
     */
    public List<CommonSummaryTableNode> getSummary() {
        CommonSummaryTableNode node = null;
        tableDetails.clear();
        String fileName = null;
        ImportNameWizardPageBean nameBean = ImportNameWizardPageBean.getInstance();
        
        fileName = getFileName();
        node = new CommonSummaryTableNode(getNLSString("SOURCE_FILE"), fileName);
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        
        ImportDigitalSignaturePageBean digitalSigBean = ImportDigitalSignaturePageBean.getInstance();
        if ( ! digitalSigBean.isHidden() ) {
        	// Add 'import without digital signature.
        	String label = ImageConsoleStringFetcher.getString("ImportWithoutDigSigSummaryLabel");
        	
        	// Shows the localized Yes or No for the user's choice to import without a digital
        	// signature.
        	boolean value = digitalSigBean.isImportWithoutDigitalSignature();
        	String summaryVal = ImageConsoleStringFetcher.getString("Yes");
        	if ( !value ) {
        		summaryVal = ImageConsoleStringFetcher.getString("No");        		
        	}
        
        	node = new CommonSummaryTableNode(label, summaryVal);
        	tableDetails.add(node);
        	
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        
        String name = null;
        name = nameBean.getName();
        node = new CommonSummaryTableNode(getNLSString("VIRTUAL_APPLIANCE_NAME"), name);
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        String description = null;
        description = nameBean.getDescription();
        node = new CommonSummaryTableNode(getNLSString("VIRTUAL_APPLIANCE_DESCRIPTION"), description);
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        String searchTags = nameBean.getSearchTags();
        if ( null != searchTags && 0 < searchTags.length()) {
        	node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SearchTagsText"), searchTags);
            tableDetails.add(node);
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        ImportListRepositoriesPageBean repBean = ImportListRepositoriesPageBean.getInstance();
        String location = null;
        location = repBean.getSelectedRepositoryLabel();
        node = new CommonSummaryTableNode(getNLSString("STORAGE_LOCATION"), location);
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        ImportTargetHostBean targetHostBean = ImportTargetHostBean.getInstance();
        if ( ! targetHostBean.isHidden()) {
            // Hidden pages contribute no rows; visible ones supply their own detail rows, which
            // are appended in page order.
            List<CommonSummaryTableNode> tempDetails = targetHostBean.getTargetHostDetails();
            tableDetails.addAll(tempDetails);
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        ImportDatastoreBean dataStoreBean = ImportDatastoreBean.getInstance();
        if ( ! dataStoreBean.isHidden() ) {
            List<CommonSummaryTableNode> tempDetails = dataStoreBean.getDatastoreDetails();
            tableDetails.addAll(tempDetails);
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        if ( ! ImportVersionPageBean.getInstance().isHidden() ) {
            List<CommonSummaryTableNode> tempDetails = ImportVersionPageBean.getInstance().getVersionPageSummary();
            tableDetails.addAll(tempDetails);        	
        }
        
        Logger.exiting();
        return tableDetails;
    }
    
    /**
     * Loads the OVA packages from the server's image library once and caches them. On an
     * OVFException only the log records it, so this returns null and the next call tries again.
     */
    public Map<String,ImportObject> getDirectorServerOVFPackages() {
        if (ovaPackagesOnServer == null) {
            try {
                ovaPackagesOnServer = getLocalOVFPackages();
            } catch (OVFException e) {
                Logger.throwing(e);
            }
        }
        return ovaPackagesOnServer;
    }

    public String getId() {
        return "import";
    }
    
    /**
     * Returns only the last path element of the chosen location, e.g. "/images/app.ova" gives
     * "app.ova", or "Unknown" when no location is set.
     */
    public String getFileName() {
        String fileName = ImportSourcePageBean.getInstance().getUrlovaLocation();
        if (fileName != null) {
            return new File(fileName).getName();
        }
        
        return "Unknown";
    }
    
    /**
     * Unlike getFileName, returns the full location, with "<>" standing in when none is set.
     */
    public String getURLovaLocation() {
        String fileName = ImportSourcePageBean.getInstance().getUrlovaLocation();
        if (fileName != null) {
            return fileName;
        }
        
        return "<>";
    }

    /**
     * Scans the imageLibrary directory under the server root for regular files ending exactly in
     * ".ova"; the match is case-sensitive and subdirectories are ignored. Files whose envelope
     * cannot be read are logged and left out. An OVFException from any one file aborts the whole
     * scan and propagates.
     */
    private Map<String,ImportObject> getLocalOVFPackages() throws OVFException {
        HashMap<String,ImportObject> map = new HashMap<String,ImportObject>();
        
        // The root comes from the twg.directory.root system property.
        File dir = new File(System.getProperty("twg.directory.root") + 
                File.separator + "data" + File.separator + "imageLibrary");
        if (dir.exists() && dir.isDirectory()) {
            File[] lstFiles = dir.listFiles();
            if (lstFiles != null) {
                for (File file : lstFiles) {
                    if (file.isFile() && file.getName().endsWith(".ova")) {
                        EnvelopeType env = loadFromOVA(file.getAbsolutePath());
                        if (env != null) {
                            map.put(file.getAbsolutePath(), 
                                    new ImportObject(file.getName(), env));
                        } else {
                            Logger.severe("Can't extract ovf from file : " + file.getAbsolutePath());
                        }
                    }
                }
            } else {
                Logger.severe("Error reading directory : " + dir.getPath());
            }
        } else {
            Logger.severe("The given directory " + dir.getPath() + " does not exist.");
        }
        
        return map;
    }

    /**
     * Reads the OVF envelope out of an OVA archive and returns null if the file does not exist.
     * The stream is closed in finally, so it is also released when OVFException propagates from
     * parsing.
     */
    public static EnvelopeType loadFromOVA(String ovaFileName) throws OVFException {
        FileInputStream is = null;
        EnvelopeType env = null;
        
        try {
            is = new FileInputStream(ovaFileName);
            env = OVFUtils.loadEnvelopeFromOvaStream(is, ovaFileName);
        } catch (FileNotFoundException e) {
            Logger.throwing(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.throwing(e);
                }
            }
        }
        
        return env;
    }
    
    /**
     * Asks the server to build an import object from the location and returns it, or null after
     * showing an error. It does not store the result; the caller must pass it to setImportObject.
     * The digital signature page is updated only on success, so a failed URL leaves that page's
     * previous visibility in place.
     */
    public ImportObject validateURL(String urlovaLocation) {
        try {
        	ImportObject importObj = imService.getImportObjectFromFile(urlovaLocation, new IMEnvironment(getLocale(), null));
        	
        	// Set visibility(availability) of the digital signature panel;
        	ImportDigitalSignaturePageBean.getInstance().setPanelVisibility(importObj);
        	
        	return importObj;
        } catch (IllegalParameter e) {
            // An IllegalParameter gets only the generic message on screen; the details go to the
            // log and diagnostics.
            Logger.throwing(e);
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            return null;
        } catch (ImportException e) {
            Logger.throwing(e);
            
            String displayableMessage = e.getMessage();
            if (e.getCause() != null && e.getCause() instanceof OVFException) {
                displayableMessage = e.getCause().getMessage();
            }
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), displayableMessage);
            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            return null;
        }
    }
    
    public void setImportObject(ImportObject imObj) {
        this.importObj  = imObj;
    }
    
    public ImportObject getImportObject() {
        return importObj;
    }
    
    /**
     * Lists the wizard page ids used by this import flow; called from init.
     */
    private void setSkipPages() {
        skipPages.add("importWelcomePage");
        skipPages.add("importSourcePage");
        skipPages.add("importDigitalSignaturePage");
        skipPages.add("importNameView");
        skipPages.add("imageCaptureListRepositoriesPage");
        skipPages.add("importVersionPage");
    }
    
    /**
     * Gathers the current settings from the target host and datastore pages, target host first,
     * into one capability built on the fly. It does not read the customization fetched from the
     * server.
     */
    public Capability getCurrentCapabilities() {
        List<Parameter> parms = new Vector<Parameter>();
        parms.addAll(ImportTargetHostBean.getInstance().getSettingsFromBean());
        parms.addAll(ImportDatastoreBean.getInstance().getSettingsFromBean());
        ParameterList list = new ParameterList(parms);
        
        Capability capability = new Capability(28, "Import VA", "Import VA task", list);
        return capability;        
    }
        
    /**
     * Fetches the server customization for the selected repository and loads it into the target
     * host and datastore pages. Any failure returns WARNING_PROHIBIT_PAGE_CHANGE, which keeps the
     * wizard on the current page. A null result is still VALID, but leaves m_capability and both
     * pages as they were.
     */
    public PageStatus customizationCall() {
        Long repositoryOID = Long.parseLong(ImportListRepositoriesPageBean.getInstance().getSelectedRepository());
        IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
        CustomizationCollection custToPassDown = null;
        
        try {
            // When the target host step is part of the flow, the chosen host is sent to the server
            // inside a default customization, so the returned choices can depend on that host;
            // otherwise null asks for plain defaults.
            if (ImportStateMachine.getInstance().isTargetHostStepSelected()) {
                custToPassDown = CustomizationUtil.getDefaultCustomizationCollectionForImport(env);
                populateCustomizationWithTargetHostInfo(custToPassDown);
            }
            
            m_customizationCollection = imService.getImportCustomization(getImportObject(), repositoryOID, custToPassDown, env);
            if ( null != m_customizationCollection) {
                m_capability = m_customizationCollection.getCapabilities();
                loadData(m_capability);
            }            
        } catch (ImportException e) {
            Logger.throwing(e);
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                    e.getMessage());
            diagnoseRequest(e, m_customizationCollection, Level.SEVERE);
            return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
        } catch (Throwable e) {
        	String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
            Logger.throwing(e);
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
            Exception ex = new Exception(e.toString());
            if(e instanceof Exception){
            	ex = ((Exception) e);
            }
            diagnoseRequest(ex, m_customizationCollection, Level.SEVERE);
            return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
        }
          
        return PageStatus.VALID;
    }
    
    /**
     * Places the target host page's table into the known parameters of the customization about to
     * be sent down.
     */
    private void populateCustomizationWithTargetHostInfo(CustomizationCollection custToPassDown) {
        Capability cap  = custToPassDown.getCapabilities();
        ParameterList knownParms = cap.getKnownParameterList();
        knownParms.setParameter(ImportTargetHostBean.getInstance().getTableParm());
    }


    /**
     * Reads the m_capability field rather than its argument; customizationCall passes that same
     * field, so the two agree.
     */
    private void loadData(Capability capability) {
        ImportTargetHostBean.getInstance().loadDataFromCapabilityObject(m_capability);
        ImportDatastoreBean.getInstance().loadDataFromCapabilityObject(m_capability);
    }
    
    /**
     * Sends the exception to the ensemble manager's diagnose service with as much context as can
     * be gathered: caller location, customization dump, import object fields and its OVF text.
     * Each piece is collected in its own try so one failure does not drop the rest, and the outer
     * catch swallows everything, so diagnostics never replace the caller's own error handling.
     * Nothing happens when the manager service is unavailable.
     */
    public void diagnoseRequest(Exception e, CustomizationCollection cust, Level level) {
        
        try {
            ServerEnsembleManager sem = Activator.getEMServerService();
            DataObject dataObject = Activator.getDataObject();
            
            if(sem != null) {
                
                try {
                    
                    try {
                        // Index 0 is normally getStackTrace and 1 is this method, so 3 is the
                        // caller of the method that reported the error. For validateImport called
                        // from scheduleImportImage, it is scheduleImportImage.
                        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
                        String fullSourceClass = ste.getClassName();
                        String sourceMethod = ste.getMethodName();
                        int lineNumber = ste.getLineNumber();
                        // getLineNumber returns a negative value when the line is unknown or the
                        // method is native, so -2 is recorded as "(0)".
                        if(lineNumber <= 0) {
                            lineNumber = 0;
                        }
                        
                        dataObject.setProperty("Caller Information. ",
                                "\n Class:  " + fullSourceClass + "\n" +
                                " Method: " + sourceMethod +  "(" + lineNumber + ")" );
                        
                    }
                    catch(Exception e3) {
                        // Do nothing catching here in order to ensure drop through for rest of cases.
                    }
                    
                    if(cust != null) {
                        try {
                            StringBuffer custDump = new StringBuffer( 500 );
                            DumpCustomization.dumpCustomization( custDump, cust );
                            dataObject.setProperty("Customization. ", custDump.toString());
                        }
                        catch(Exception  e2) {
                            // Do nothing other than catch to ensure drop through for rest of cases.
                        }
                    }
                    
                    if(importObj != null) {
                        dataObject.setProperty(" Import object data.",
                                "\n fileName:           " + importObj.getFileName() + "\n" +
                                " packageDescription: " + importObj.getPackageDescription() + "\n" + 
                                " packageName:        " + importObj.getPackageName() + "\n" +
                                " isTARFormat:        " + importObj.isTARFormat());
                        EnvelopeType envelope = importObj.getEnvelope();
                        if ( envelope != null ) {
                            // The envelope is serialized back to OVF bytes and decoded as UTF-8 so
                            // the package description goes into the diagnostics as readable text.
                            byte[] ovfBytes = OVFUtils.saveToBytes(envelope);
                            dataObject.setProperty(" OVF. ", new String(ovfBytes, StandardCharsets.UTF_8));
                        }
                    }
                }
                catch(Exception e3) {
                    // Do nothing other than catch to ensure drop through to diagnose.
                }

                // Runs after all the context steps, whether or not they succeeded.
                sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger());
            }
        }
        catch(Exception e2) {
            // Do nothing other than catch.
        }
    
    }
        
}

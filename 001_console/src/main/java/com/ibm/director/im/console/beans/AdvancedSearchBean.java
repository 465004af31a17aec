package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.search.SearchService;
import com.ibm.director.im.common.search.VirtualApplianceQuery;
import com.ibm.director.im.common.search.exceptions.SearchException;
import com.ibm.director.im.common.search.exceptions.VirtualApplianceQueryException;
import com.ibm.director.im.console.dialog.search.SearchVAsDialog;
import com.ibm.director.im.console.navmodel.VirtualAppliancesCriteriaCollection;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;

/**
 * This is a bean for advanced search.
 *
 */
@Copyright(
  "\n" +
  "\nLicensed Materials - Property of IBM\n" +
  "\n" +
  "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" +
  "\n" +
  "US Government Users Restricted Rights - Use, duplication or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with\n" +
  "IBM Corp.\n" +
  "\n" +
  "\n"
)
public class AdvancedSearchBean extends IMConsoleBaseBean {	
	/**
	 * The types of fields for a search.
	 */
	public enum SearchTypes {
	        /**
	         * Value for searching tags.
	         */
	        TAGS("tags"),
	        /**
	         * Value for the name.
	         */
            VA_ATTR_NAME("name"),
            /**
             * Value for the description.
             */
            VA_ATTR_DESCRIPTION("description"),
            /**
             * Value for the user.
             */
            VA_ATTR_USER("user"),
            /**
             * Value for the date.
             */
            VA_ATTR_DATE("date"),
            /**
             * For Version.
             */
            VERSION("version"),
            /**
             * For appliance ID.
             */
            APPLIANCE_ID("appliance"),
            /**
             * For revision.
             */
            REVISION_VERSION("revision"),
            /**
             * For trunk.
             */
            TRUNK("trunk"),
            /**
             * For operating sytem
             */
            OS("os"),
            /**
             * For the repository.
             */
            REPOSITORY("repository");
	        
	        private final String value;
	     
	        
	        SearchTypes(String v) {
	            this.value = v;
	        }
	 
	        /**
	         * Get the value of a field.
	         * @return the value.
	         */
	        public String getValue() {
	           return this.value;
	        }
	        
	        
	    }

    private String propKey = SearchTypes.VA_ATTR_NAME.getValue();
    private String op = "";
    private String value = "";
    private String query = "";
    private String queryKey = "";
    private String runQueryString = "";

    private SelectItem[] propItems = null;
    private SelectItem[] opItems = null;
    private SelectItem[] queryItems = null;

    private HtmlPanelGrid searchContainer = null;

    private SearchVAsDialog dialog = null;
    private UINavigator nav = null;
    private String userName = "";
    private ResourceCollectionCriteria filterAndSearchQuery = null;

    /**
     * Constructs an instance of the Advanced Search bean.
     */
    public AdvancedSearchBean() {
        Logger.entering();

        dialog = SearchVAsDialog.getInstance();

        IThreadContext tcs = ThreadContextService.getCurrent();
        if (tcs != null) {
            userName = tcs.getUser();
        }
        // These calls fill the cached item arrays. The operator list reads propKey, which the
        // field initializer has already set. The query list reads userName, so it must come after
        // the thread-context lookup above.
        getPropertiesItems(); //initialize the properties.
        getOperationItems(); // initialize the operation.
        getQueriesItems();
        Logger.exiting();
    }

    /**
     * Returns the AdvancedSearchBean instance bound to
     * #{advancedSearchBean}. If this instance does not exist then
     * it is automatically instantiated and stored.
     *
     * @return The selected Advanced Search bean.
     */
    public static AdvancedSearchBean getInstance() {

        // Goes through the #{advancedSearchBean} binding so the stored instance is reused. A new
        // bean is created and stored only when the binding resolves to null.
        FacesContext fc = FacesContext.getCurrentInstance();
        ValueBinding value = fc.getApplication().createValueBinding("#{advancedSearchBean}");
        AdvancedSearchBean instance = (AdvancedSearchBean) value.getValue(fc);

        if (instance == null) {
            instance = new AdvancedSearchBean();
            value.setValue(fc, instance);
        }

        return instance;
    }

    /**
     * Gets the key for the selected property.
     *
     * @return The key for the selected property.
     */
    public String getPropKey() {
        return propKey;
    }

    /**
     * Sets the key for the selected property.
     *
     * @param key The key to set for the property.
     */
    public void setPropKey(String key) {
        // Operators and the condition panel are rebuilt only when the key actually changes.
        // propKey must not be null, since equals is called on it.
        if (!propKey.equals(key)) {

            propKey = key;
            refreshOperationItems();
            refreshConditionPanel();
        }
    }

     /**
     * Gets the key for the selected query.
     *
     * @return The key for the selected query.
     */
    public String getQueryKey() {
        return queryKey;
    }

    /**
     * Sets the key for the selected query.
     *
     * @param key The key to set for the query.
     */
    public void setQueryKey(String key) {
        if (queryKey == null || !queryKey.equals(key)) {
            queryKey = key;
        }
    }

    private void refreshConditionPanel() {
        if ( SearchTypes.VA_ATTR_DATE.getValue().equals(propKey)) {
            dialog.showPanel("date");
        } else {
            dialog.showPanel("string");
        }
    }

    /**
     * Gets the operation.
     *
     * @return The operation.
     */
    public String getOp() {
        return op;
    }

    /**
     * Sets the operation.
     *
     * @param operation The operation to set.
     */
    public void setOp(String operation) {
        op = operation;
    }

    /**
     * Gets the value.
     *
     * @return The value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param val The value to set.
     */
    public void setValue(String val) {
        value = val;
    }

    /**
     * Gets the query.
     *
     * @return The query.
     */
    public String getQuery() {
        return query;
    }

    /**
     * Sets the query.
     *
     * @param strQuery The query to set.
     */
    public void setQuery(String strQuery) {
        query = strQuery;
    }

    /**
     * Retrieves the properties items.
     *
     * @return The properties items.
     */
    public final SelectItem[] getPropertiesItems() {

        List<SelectItem> items = new ArrayList<SelectItem>();

        items.add(new SelectItem(SearchTypes.VA_ATTR_NAME.getValue(),  getString("SearchOptionName")));
        items.add(new SelectItem(SearchTypes.VA_ATTR_DESCRIPTION.getValue(),  getString("SearchOptionDescription")));
        items.add(new SelectItem(SearchTypes.TRUNK.getValue(), getString("SearchOptionTrunk")));
        items.add(new SelectItem(SearchTypes.REVISION_VERSION.getValue(), getString("SearchOptionRevision")));
        items.add(new SelectItem(SearchTypes.VA_ATTR_DATE.getValue(), getString("SearchOptionDate")));
        items.add(new SelectItem(SearchTypes.TAGS.getValue(), getString("SearchOptionTags")));
        items.add(new SelectItem(SearchTypes.APPLIANCE_ID.getValue(), getString("SearchOptionAppliance")));
        items.add(new SelectItem(SearchTypes.OS.getValue(), "Operating System"));
        items.add(new SelectItem(SearchTypes.REPOSITORY.getValue(), "Repository"));

        // The list order is the dropdown order; name is first and matches the default propKey.
        propItems = items.toArray(new SelectItem[items.size()]);

        return propItems;
    }

    /**
     * Sets the properties items.
     *
     * @param it The properties items to set.
     */
    public void setPropertiesItems(SelectItem[] it) {
        if (it == null) {
            propItems = null;
        } else {
            propItems = new SelectItem[it.length];
            System.arraycopy(it, 0, propItems, 0, it.length);
        }
    }

    /**
     * Retrieves the queries items.
     *
     * @return The queries items.
     */
    public final SelectItem[] getQueriesItems(){

        Logger.entering();
        List<SelectItem> items = new ArrayList<SelectItem>();
        ArrayList<VirtualApplianceQuery> queryList = null;
        try {
            queryList = SearchService.getVirtualApplianceQueryList(userName);
        } catch (VirtualApplianceQueryException vae) {
            Logger.throwing(vae);
            Logger.severe(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            diagnoseRequest(vae, Level.SEVERE);
        }

        if (queryList != null) {
            for(VirtualApplianceQuery query: queryList) {
            String  name = query.getName();
            items.add(new SelectItem(name, name));
            Logger.entering("Add to query list " + name);
            }
        }

        // With no saved queries, or when loading fails, a single placeholder item is shown whose
        // value and label are both the localized "NoQuery" text.
        if(items.isEmpty()) {
            items.add(new SelectItem(
                    ImageConsoleStringFetcher.getString("NoQuery"), ImageConsoleStringFetcher.getString("NoQuery")));
        }
        queryItems = items.toArray(new SelectItem[items.size()]);
        Logger.exiting();
        return queryItems;
    }

    private String getQueryExpression(String key){
        ArrayList<VirtualApplianceQuery> queryList = null;
        // The same "NoQuery" text is returned when the query list cannot be loaded or no query has
        // this name. Selecting the placeholder item therefore loads that text.
        String expression = ImageConsoleStringFetcher.getString("NoQuery");
        try {
            queryList = SearchService.getVirtualApplianceQueryList(userName);
        } catch (VirtualApplianceQueryException vae) {
            Logger.throwing(vae);
            Logger.severe(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            diagnoseRequest(vae, Level.SEVERE);
            return expression;
        }

        if ( queryList != null) {
            for (VirtualApplianceQuery query : queryList) {
                String name = query.getName();
                // If several saved queries share the name, the last one in the list wins.
                if (name.equals(key) ) {
                    expression = query.getValue();
                }

            }
        }

        return expression;
    }

    /**
     * Sets the queries items.
     *
     * @param it The queries items to set.
     */
    public void setQueriesItems(SelectItem[] it) {
        if (it == null) {
            queryItems = null;
        } else {
            queryItems = new SelectItem[it.length];
            System.arraycopy(it, 0, queryItems, 0, it.length);
        }
    }

    /**
     * Refresh all query items selection from source.
     */
    public void refreshQueryItems(){
        getQueriesItems();
    }

    /**
     * Retrieves the operation items.
     *
     * @return The operation items.
     */
    public final SelectItem[] getOperationItems(){
        // Revision properties get comparison operators and every other property gets string
        // operators. addItem drops any operator SearchService rejects for the current propKey, so
        // the list can be shorter than shown.
        List<SelectItem> items = new ArrayList<SelectItem>();

        if (SearchTypes.REVISION_VERSION.getValue().equals(propKey)) {

            addItem(items, ">", getString("OperatorGreaterThan"));
            addItem(items, ">=", getString("OperatorGreaterThanOrEqualTo"));
            addItem(items, "=", getString("OperatorEquals"));
            addItem(items, "<", getString("OperatorLessThan"));
            addItem(items, "<=", getString("OperatorLessThanOrEqualTo"));

        } else {

            addItem(items, "=", getString("OperatorEquals"));
            addItem(items, "contains", getString("OperatorContains"));
            addItem(items, "starts-with", getString("OperatorStartsWith"));
            addItem(items, "ends-with", getString("OperatorEndsWith"));
        }
        opItems = items.toArray(new SelectItem[items.size()]);

        return opItems;
    }

    /**
     * Sets the operation items.
     *
     * @param it The operation items to set.
     */
    public void setOperationItems(SelectItem[] it) {
        if (it == null) {
            opItems = null;
        } else {
            opItems = new SelectItem[it.length];
            System.arraycopy(it, 0, opItems, 0, it.length);
        }
    }

    private void refreshOperationItems() {
        SelectItem[] temp = getOperationItems();
        dialog.getOperation().setValue(temp);
        // Relies on getOperationItems returning at least one operator; the first one becomes the
        // selected operation.
        dialog.getSelectOperation().setValue(temp[0].getValue());
    }

    /**
     * Gets the property type.
     *
     * @return The property type.
     */
    public String getPropertyType() {
        if ( propKey.equals(SearchTypes.VA_ATTR_DATE.getValue()) ) {
            return SearchTypes.VA_ATTR_DATE.getValue();
        } else {
            return "string";
        }
    }

    /**
     * Gets the string for a conditional query.
     *
     * @return The string for a conditional query.
     */
    public String getStringConditionQuery(){
        
        // Builds "(propKey op value)", for example "(name contains web)".
        StringBuilder s1 = new StringBuilder();
        s1.append("("); 
        s1.append(this.propKey);
        s1.append(" ");
        s1.append(this.op);
        s1.append(" ");
        s1.append(this.value);
        s1.append(")");

        return s1.toString();
    }

    /**
     * Gets the search container.
     *
     * @return The search container.
     */
    public HtmlPanelGrid getSearchContainer() {
       return searchContainer;
    }

    /**
     * Sets the search container.
     *
     * @param container The search container to set.
     */
    public void setSearchContainer(HtmlPanelGrid container){
        // The container is styled, the navigator's criteria are captured, and the dialog is built
        // only on the first binding. Later calls just keep the container reference.
        if (searchContainer == null) {
            container.setId("ascontainer");
            container.setWidth("100%");
            container.setStyle("background-color:window;border:1.5px;border-style:solid;border-color:#5F7BC7;");
            container.setColumns(2);

            nav = (UINavigator)JSFUtils.findComponentInRoot("listVANavigator");
            ResourceCollectionCriteria criteria = null;
            if (nav != null) {
                INavController  controller = nav.getNavController();
                VirtualAppliancesCriteriaCollection col = (VirtualAppliancesCriteriaCollection)controller.getNavCollection();
                criteria = col.getCriteria();
            } else {
                criteria = new ResourceCollectionCriteria();
                criteria.addResourceListCriteria( new ResourceListCriteria("VirtualAppliance") );

            }
            filterAndSearchQuery = criteria;

            container.getChildren().add(dialog.buildDialog());
        }
        searchContainer = container;
    }

    @Override
    public void destroy() {
        // Fields are cleared only on the first destroy; super.destroy is always called.
        if (!isDestroyed()) {
            searchContainer = null;
            query = null;

        }
        super.destroy();
    }

    /**
     * Clears all of the selections that a user may have made in doing a search.
     */
    public void clearSearch() {
       // The dialog and fields are reset first, then the navigator gets fresh criteria.
       refreshDialog();
       clearSearchCriteria();
    }

    private void refreshDialog() {
        op = "=";
        query = "";
        value = "";
        runQueryString = "";
        dialog.resetDialog();
        // Because setPropKey skips an unchanged key, resetting to name while name is already
        // selected leaves the operator list as it is.
        setPropKey(SearchTypes.VA_ATTR_NAME.getValue());
    }

    private void clearSearchCriteria() {
        //remove filtering and search crieria
        ResourceCollectionCriteria criteria = null;
        nav = (UINavigator)JSFUtils.findComponentInRoot("listVANavigator");
        if (nav != null) {
            INavController  controller = nav.getNavController();
            VirtualAppliancesCriteriaCollection collection = (VirtualAppliancesCriteriaCollection)controller.getNavCollection();
            // New criteria with no query string; firing the change makes the navigator reload the
            // full appliance list. With no navigator found, filterAndSearchQuery keeps its earlier
            // value.
            criteria = new ResourceCollectionCriteria ();
            criteria.addResourceListCriteria(new ResourceListCriteria("VirtualAppliance") );

            collection.setCriteria(criteria);
            collection.fireCollectionChanged();
            filterAndSearchQuery = criteria;
        }
        runQueryString = "";
    }

    /**
     * Validates the query expression. It is used by JSF Validator tag.
     *
     * @param expression 
     * @throws MessageException 
     */
    public void validate(String expression) throws MessageException {
        // A null or empty expression passes without a check.
        if (expression != null && expression.length() > 0) {
            try {
                boolean b = SearchService.isExpressionQuery(expression);
                if ( !b ) {
                    //not a valid expression query string
                    throw new MessageException(ImageConsoleStringFetcher.getString("NOT_VALID_EXPRESSION_QUERY", new String[]{expression}));
                }

            } catch (SearchException ex) {
                Logger.throwing(ex);
                diagnoseRequest(ex, Level.SEVERE);
                // The search error is rethrown as a MessageException so its message reaches the
                // JSF validator.
                throw new MessageException(ex.getMessage());
            }
        }
    }


    /**
     * Does a search using this expression query.
     *
     * @param expression The expression query.
     * @throws com.ibm.sysmgmt.utils.MessageException
     */
    public void doSearch(String expression) throws MessageException {
        Logger.entering();
        nav = (UINavigator)JSFUtils.findComponentInRoot("listVANavigator");
       
        ResourceListCriteria criteria = null;
        try {
            criteria = SearchService.getResourceListCriteria(expression);
        } catch(SearchException se) {
            Logger.throwing(se);
            diagnoseRequest(se, Level.SEVERE);
            throw new MessageException(se.getMessage());
        }

        // filterAndSearchQuery is set only by setSearchContainer or clearSearchCriteria, so a
        // search run before either one returns without changing the navigator.
        if (filterAndSearchQuery == null || criteria == null) {
            Logger.exiting();
            return;
        }
        // Only the first list criteria and, below, the first filter of the parsed query are used.
        // Both setSearchContainer and clearSearchCriteria build criteria holding exactly one list
        // criteria for "VirtualAppliance".
        ResourceListCriteria resourceCriteria = filterAndSearchQuery.getResourceListCriteria()[0];
        String filterAndSearch = resourceCriteria.getQueryString();
        String queryString =criteria.getResourceFilters()[0].getFilterString();

        // The new query is put in front of any query already on the criteria, so searches build
        // up. With existing "a" and new "b" the result is "b && a". An empty new query leaves the
        // criteria unchanged.
        if (filterAndSearch != null && filterAndSearch.length() > 0 &&
               queryString != null && queryString.length() > 0 ) {
            resourceCriteria.setQueryString(queryString + " && " + filterAndSearch);
        } else if ( queryString != null && queryString.length() > 0 ) {
            resourceCriteria.setQueryString(queryString);
        }

        if (nav != null) {
            VirtualAppliancesCriteriaCollection collection = (VirtualAppliancesCriteriaCollection)nav.getNavController().getNavCollection();
            collection.setCriteria(filterAndSearchQuery);
            collection.fireCollectionChanged();
        }

        // This mirrors the running criteria for display and saving: "a" and then "b" gives "a AND
        // b". clearSearch and clearSearchCriteria reset it to empty.
        if ("".equals(runQueryString)) {
            runQueryString = expression;
        } else {
            runQueryString += " AND " + expression;
        }

        Logger.exiting();
    }
    
    private String getString(String key) {
        return ImageConsoleStringFetcher.getString(ImageResourceBundle.getString(key), ImageLocale.current());
    }

    private void addItem(List<SelectItem> items, String op, String label) {
        if(SearchService.isValidOperatorForProperty(propKey, op)) {
            items.add(new SelectItem(op, label));
        }
    }
    /**
     * Deletes the selected query of the current user.
     *
     * @throws com.ibm.sysmgmt.utils.MessageException
     */
    public void deleteSelectedQuery() throws MessageException {
       Logger.entering(new Object[]{userName, getQueryKey()});
       
        try {
            SearchService.removeVirtualApplianceQuery(userName, getQueryKey());
        } catch (VirtualApplianceQueryException vae) {
            Logger.throwing(vae);
            diagnoseRequest(vae, Level.SEVERE);
            throw new MessageException( vae.getMessage() );
        }
        // The list is reloaded only when removal succeeded, so the deleted query disappears from
        // the dropdown.
        refreshQueryItems();
        Logger.exiting();
    }
    /**
     * Gets the query to run.
     *
     * @return The query to run.
     */
    public String getRunQuery() {
        // Before any search has run, the expression currently typed in the dialog is used.
        if ("".equals(runQueryString)) {
            return dialog.getSearchInputExpression();
        }
        return runQueryString;
    }

    /**
     * Saves the query to run.
     *
     * @param name The query to save.
     * @throws com.ibm.sysmgmt.utils.MessageException
     */
    public void saveRunQuery(String name) throws MessageException {
        Logger.entering();
        String queryExpression = getRunQuery();
        
        try {
        	// Validation runs first; if it throws, nothing is saved.
        	SearchService.validateSaveVirtualApplianceQuery(userName, name, queryExpression);
            SearchService.saveVirtualApplianceQuery(userName, name,  queryExpression);
            
        } catch (VirtualApplianceQueryException vae) {
            Logger.throwing(vae);
            diagnoseRequest(vae, Level.SEVERE);
            throw new MessageException( vae.getMessage() );
        }
        Logger.exiting();
    }

    /**
     * Loads the selected user search query set.
     */
    public void loadSelectedQuery() {
       Logger.entering();
       // setQueryKey can store null, which this check skips.
       if (queryKey != null) {
           // Clearing first drops the previous criteria and accumulated query before the saved
           // expression is put into the dialog.
           clearSearch();
           Logger.entering(queryKey);
           String queryExpression = getQueryExpression(queryKey);
           setQuery(queryExpression);
           dialog.setSearchInput(queryExpression);
       }
       Logger.exiting();
    }

    /**
     * Extract as much diagnostic information as possible and use auto service logging
     * @see IMConsoleBaseBean#diagnoseRequest(Exception, Level)
     */
    @Override
	public void diagnoseRequest(Exception e, Level level) {
		try {
			ServerEnsembleManager sem = Activator.getEMServerService();
			DataObject dataObject = Activator.getDataObject();
			
			if (sem != null) {
				
				dataObject.setProperty(" Advanced search bean data.", 
												"\n propKey:        " + propKey + "\n" +
												" op:             " + op + "\n"+
												" value:          " + value + "\n" +
												" query:          " + query + "\n" +
												" queryKey:       " + queryKey + "\n" +
												" userName:       " + userName + "\n" +
												" runQueryString: " + runQueryString );
					// A stack shorter than the fixed index only loses the caller information, not
					// the diagnosis.
					try {
						StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
						// This assumes it was called from this.diagnoseRequest(...). This is the current calling structure.  
						// If that structure changes this number needs to be adjusted
						int calledFromIndex = 3;  
						StackTraceElement ste = stackTrace[calledFromIndex];
						String fullSourceClass = ste.getClassName();
						String sourceMethod = ste.getMethodName();
						int lineNumber = ste.getLineNumber();
						// getLineNumber gives a negative value when the line is unknown or the
						// frame is native; it is shown as 0.
						if (lineNumber < 0 ) {
							lineNumber = 0;
						}
						String callingMethod  = "\n Class:  " + fullSourceClass + "\n Method: " + sourceMethod + "(" + lineNumber + ")";
						dataObject.setProperty("Caller Information. ", callingMethod);
					} catch (Exception anyException_will_be_ignored) {}
				
				// Any failure while gathering or sending diagnostics is caught below and dropped,
				// so the caller's own exception handling still goes ahead.
				sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
				
			}
		} catch (Exception ell) {
		}
   }
    

}

/*
 * Builds and drives a JSF search dialog in which the user writes a text query for virtual
 * appliances, either by typing it or by adding property conditions and AND/OR operators, and then
 * saves, loads, clears or runs it. buildDialog must run first, because it creates the component
 * tree and stores the query field, condition controls, relation selector and container panels in
 * fields that invoke, getConditionQuery, showPanel and the accessors read later. Button clicks
 * arrive in invoke, which recognises six button ids and then edits the query text, opens the save
 * or load dialog, or clears the search. On search, invoke copies the text to the shared
 * AdvancedSearchBean, which validates it and then runs it. The condition controls come as a string
 * panel and a hidden date panel inside one container, and showPanel switches which of them
 * renders.
 */
package com.ibm.director.im.console.dialog.search;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.AdvancedSearchBean;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.exceptions.TaskActivatorException;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.faces.component.html.HtmlBehavior;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlInputHelperAssist;
import com.ibm.faces.component.html.HtmlInputHelperDatePicker;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.faces.component.UIAutoFocus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.navigator.utils.NavHtmlPanelGrid;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.console.widgets.validators.LengthValidator;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIOutput;
import javax.faces.component.UIPanel;
import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.convert.DateTimeConverter;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

/**
 * This class reprsents the dialog used for searching Virtual Appliances.
 * It contains a grid of input controls and a panel of push buttons.
 * It supplies methods to support building of the dialog, buttons and event handling.
 *
 * @see BaseMethodBinding
 */
@Copyright(   "\n" +
        "\n" +
        "Licensed Materials - Property of Acme Systems\n" +
        "\n" +
        "(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Acme Systems.\n" +
        "\n" +
        "\n")

public class SearchVAsDialog extends BaseMethodBinding
{
    /**
     * Prefix shared by the dialog's own component ids, including the four button ids below, the
     * grid, the button box and both condition panels.
     */
    private final static String ID_PREFIX = "searchVAsDialog_";

    /**
     * invoke and isControlButton compare against these ids, so renaming one must be matched there;
     * the continue id is also written into the date field's client-side script.
     */
    private final static String CONTINUE_BUTTON_ID = ID_PREFIX+"continueButton";
    private final static String CLEAR_BUTTON_ID = ID_PREFIX+"clearButton";
    private final static String LOAD_BUTTON_ID = ID_PREFIX+"loadButton";
    private final static String SAVE_BUTTON_ID = ID_PREFIX+"saveButton";

    /**
     * Attribute name under which each value binding to a bean property is registered.
     */
    private final static String VB_VALUE = "value";
    private final static String SEPARATOR = "', '";


    /**
     * Holds the full query text; every button handler in invoke reads or rewrites it, so
     * buildDialog must have set it before any event arrives.
     */
    private HtmlInputText searchInput;

    /**
     * String panel controls; createStringPanel reassigns them each time it runs, so they refer to
     * the most recently built panel.
     */
    private UISelectItems operation;
    private HtmlInputText propValue;
    private UISelectItems queries;
    private HtmlSelectOneMenu opSelect;

    /**
     * Root grid built by buildDialog; it is also passed to the ajax behaviors and to the clear
     * button, so it must be assigned before those are created.
     */
    private NavHtmlPanelGrid dialog;
    /**
     * Parent of the string and date condition panels; showPanel picks which child renders by
     * matching the start of each child's id.
     */
    private HtmlPanelBox containerConditionBox;
    /**
     * Date input panel of the latest date condition panel; getConditionQuery finds its input
     * through the id suffix "Input".
     */
    private HtmlPanelBox date1;

    /**
     * Before/equals/after selector whose values "0", "1" and "2" getConditionQuery maps to the
     * operators <, = and >.
     */
    private HtmlSelectOneMenu dateConditionComboBox;

    /**
     * AND/OR selector; the add operator button appends its value to the query text.
     */
    private HtmlSelectOneMenu relSelect;

    /**
     * Size attributes, in characters, of the query field and of the condition value field.
     */
    private static final int SEARCH_QUERY_WIDTH    = 102;
    private static final int SEARCH_VALUE_WIDTH    = 20;

    // Constants for the learn more help link.
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.tasks.SearchVATask";

    /*
     * Get handle to the SearchVAsDialog config bean.
     */
    public static SearchVAsDialog getInstance()
    {
        // Resolves the managed bean registered as searchVAsDialog through the current faces
        // context, so it works only during a JSF request.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (SearchVAsDialog)fc.getApplication().createValueBinding("#{searchVAsDialog}").getValue(fc);
    }

    /**
     * Build a Component object for the Search VA dialog.
     *
     * @return A fully built Search VAs dialog.
     */
    public UIComponent buildDialog()
    {
        // The root grid is stored in the field first because buildPanelButtons, createStringPanel
        // and the ajax behaviors later in this method pass it as a parameter.
        dialog = new NavHtmlPanelGrid();
        dialog.setId(ID_PREFIX + "grid");
        dialog.setStyleClass("panelGrid");
        dialog.setColumns(1);
        dialog.setWidth("100%");

        dialog.setIncludeAjax(true);

        //searchInputbox is the panel holding the query label, the query input text and the load button
        HtmlPanelBox searchInputbox = UIUtils.createHorizontalBox("box_searchInput");
        searchInputbox.setCellspacing("2");
        searchInputbox.setValign("top");

        HtmlPanelBox helpLinkbox = UIUtils.createVerticalBox("box_helpLink");
        helpLinkbox.setCellspacing("2");

        //searchCreateConditionbox is the panel holding the property selection, the condition panels and the add condition button
        HtmlPanelBox searchCreateConditionbox = UIUtils.createHorizontalBox("box_searchCreateCondition");
        searchCreateConditionbox.setStyle("background-color:window;border:1.5px;border-style:solid;border-color:#5F7BC7;");
        searchCreateConditionbox.setCellspacing("5");

        HtmlPanelBox searchCreateConditionboxContainer = UIUtils.createHorizontalBox("box_searchCreateConditionboxContainer");
        searchCreateConditionboxContainer.getChildren().add(searchCreateConditionbox);


        HtmlPanelBox searchConditionPropBox = UIUtils.createVerticalBox("box_searchConditionProp");

        // Create an empty container for condition panel
        containerConditionBox = UIUtils.createVerticalBox("box_containerCondition");

        //relation operation panel for and/or relation ship
        HtmlPanelBox searchRelationContainerBox = UIUtils.createHorizontalBox("box_searchContainerRelationBox");
        searchRelationContainerBox.setStyle("background-color:window;border:1.5px;border-style:solid;border-color:#5F7BC7;");
        searchRelationContainerBox.setCellspacing("5");
        HtmlPanelBox searchRelationBox = UIUtils.createHorizontalBox("box_relOp");
        searchRelationContainerBox.getChildren().add(searchRelationBox);

        // Query UIOutput component
        UIOutput queryLabel = new UIOutput();
        queryLabel.setId("queryLabel");
        queryLabel.setValue(ImageConsoleStringFetcher.getString("Query"));

        // Query input text
        searchInput = new HtmlInputText();

        //set the search input to previous one
        String query = AdvancedSearchBean.getInstance().getQuery();
        // A query kept in the bean from an earlier use is restored; a null or empty one leaves the
        // field as an empty string.
        if ( (query!=null) && (query.length() > 0) )
            searchInput.setValue(query);
        else
            searchInput.setValue("");

        // Binding the value to advancedSearchBean.query keeps the typed text in step with the
        // bean, and selecting the text on focus lets typing replace the old query at once.
        searchInput.setValueBinding(VB_VALUE, JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.query}"));
        searchInput.setOnfocus("this.select();");
        searchInput.setSize(SEARCH_QUERY_WIDTH);

        // Add length validator.
        searchInput.addValidator( new LengthValidator(1,204,null,searchInput.getId()) );

        UIAutoFocus af = new UIAutoFocus();
        searchInput.getChildren().add(af);

        // Property selector bound to advancedSearchBean.propKey; its items are set from the bean's
        // property list and also bound, so later renders use the bean's current list.
        HtmlSelectOneMenu propSelect = new HtmlSelectOneMenu();
        propSelect.setId("propSelectId");
        propSelect.setStyleClass("selectOneMenu");
        propSelect.setStyle("width:150px");

        propSelect.setValueBinding(VB_VALUE, JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.propKey}"));

        UISelectItems properties = new UISelectItems();
        properties.setId("searchPropertiesId");
        properties.setValue(AdvancedSearchBean.getInstance().getPropertiesItems());
        properties.setValueBinding(VB_VALUE, JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.propertiesItems}"));
        propSelect.getChildren().add(properties);

        // Condition row order: the property selector box, then the condition container, with the
        // add condition button appended after them below.
        searchCreateConditionbox.getChildren().add(searchConditionPropBox);
        searchCreateConditionbox.getChildren().add(containerConditionBox);


        // Add help icon
        addHelpLaunchLink(FacesContext.getCurrentInstance(), searchCreateConditionboxContainer);

        // The add condition button is created with this object as its handler, so its clicks
        // arrive in invoke under the id "addConditionButtonId".
        HtmlCommandExButton conditionButton = UIFacesUtils.createAjaxifiedButton(FacesContext.getCurrentInstance(), "addConditionButtonId", searchInputbox, ImageConsoleStringFetcher.getString( "AddCondition"), this, true);

        searchCreateConditionbox.getChildren().add(conditionButton);

        searchInputbox.getChildren().add(queryLabel);
        searchInputbox.getChildren().add(searchInput);


        // Load push button
        HtmlCommandExButton loadButton = UsmcUIUtils.createPanelDialogLaunchButton(FacesContext.getCurrentInstance(), LOAD_BUTTON_ID, ImageConsoleStringFetcher.getString( "SavedQueries"), this, true);
        // The saved queries button, handled in invoke under LOAD_BUTTON_ID, opens the load dialog.
        searchInputbox.getChildren().add(loadButton);
        searchConditionPropBox.getChildren().add(propSelect);

        HtmlPanelBox createQueryContainer = UIUtils.createVerticalBox("box_createQuery");
        createQueryContainer.setValign("top");
        createQueryContainer.setCellspacing("2");
        // The dialog is one column: the query builder container on top and the search, clear and
        // save buttons below it.
        dialog.getChildren().add(createQueryContainer);
        dialog.getChildren().add(buildPanelButtons());

        // The query builder holds three rows in order: the query field with the load button, the
        // condition row with the help icon, and the AND/OR operator row.
        createQueryContainer.getChildren().add(searchInputbox);
        createQueryContainer.getChildren().add(searchCreateConditionboxContainer);
        createQueryContainer.getChildren().add(searchRelationContainerBox);


        // Runs only after containerConditionBox and dialog are assigned above, since both panels
        // are added to the container and the string panel's behavior is given the dialog.
        createAllConditionPanels();


        relSelect = new HtmlSelectOneMenu();

        relSelect.setId("relSelectId");

        // Labels are localized, while the stored values stay the literal AND and OR that end up in
        // the query text; AND is preselected.
        String[] choices = {ImageConsoleStringFetcher.getString( "RelationAnd"), ImageConsoleStringFetcher.getString( "RelationOr")};
        String[] values = {"AND", "OR"};
        for (int i = 0; i < choices.length; i++)
        {
            relSelect.getChildren().add(UIUtils.createSelectItem("relSelectId" + values[i], choices[i], values[i]));
        }
        relSelect.setValue(values[0]);

        // The add operator button is handled in invoke under "relButtonId".
        HtmlCommandExButton relButton = UIFacesUtils.createAjaxifiedButton(FacesContext.getCurrentInstance(), "relButtonId", searchRelationBox, ImageConsoleStringFetcher.getString( "AddOperator"), this, true);

        searchRelationContainerBox.getChildren().add(searchRelationBox);
        searchRelationBox.getChildren().add(relSelect);
        searchRelationContainerBox.getChildren().add(relButton);


        // The default ajax refresh scripts are attached to the whole dialog as its start and
        // completion handlers.
        String onStart = UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
        String onComplete = UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();

        UIFacesUtils.addAjaxRefreshSubmit(FacesContext.getCurrentInstance(), dialog, onStart, onComplete);

        UIFacesUtils.addAjaxBehavior(FacesContext.getCurrentInstance(), searchCreateConditionbox, propSelect, dialog, "onchange", "GET;STOP", true);

        return dialog;
    }

    private void createAllConditionPanels(){
        // The string panel is added first and rendered, and the date panel second and hidden, so a
        // newly built dialog shows the string condition controls.
        createStringPanel();
        createDatePanel();
    }

    private void  createStringPanel(){


        // A view-unique id, minus its first character, follows the prefix so each panel gets a
        // distinct id; the "stringPanelGrid" start is what showPanel matches for "string".
        String id = ID_PREFIX+FacesContext.getCurrentInstance().getViewRoot().createUniqueId().substring(1);

        HtmlPanelBox searchConditionBox = UIUtils.createHorizontalBox("stringPanelGrid" + id);

        searchConditionBox.setRendered(true);
        searchConditionBox.setCellspacing("2");

        //searchConditionOpBox is the panel holding the operation selection.
        HtmlPanelBox searchConditionOpBox = UIUtils.createVerticalBox("box_searchConditionOp");

        //searchConditionValueBox is the panel holding the value input.
        HtmlPanelBox searchConditionValueBox = UIUtils.createVerticalBox("box_searchConditionValue");

        // The operation items are read once, both to fill the list and to preselect the first
        // entry, so an empty array from the bean would fail at opItems[0].
        SelectItem[] opItems = AdvancedSearchBean.getInstance().getOperationItems();

        opSelect = new HtmlSelectOneMenu();
        opSelect.setId("opSelectId");
        opSelect.setStyleClass("selectOneMenu");
        opSelect.setStyle("width:150px");

        opSelect.setValueBinding(VB_VALUE, JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.op}"));

        operation = new UISelectItems();

        operation.setId("propOperationId");
        operation.setValue(opItems);
        operation.setValueBinding(VB_VALUE, JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.operationItems}"));

        opSelect.setValue(opItems[0]);

        opSelect.getChildren().add(operation);

        // Value field bound to advancedSearchBean.value; clearConditionValue and resetDialog empty
        // it after use.
        propValue = new HtmlInputText();

        propValue.setId("valueId");
        propValue.setValue("");
        propValue.setValueBinding("value", JSFUtils.getFacesContext().getApplication().createValueBinding("#{advancedSearchBean.value}"));

        propValue.setSize(SEARCH_VALUE_WIDTH);

        searchConditionBox.getChildren().add(searchConditionOpBox);
        searchConditionBox.getChildren().add(searchConditionValueBox);

        searchConditionOpBox.getChildren().add(opSelect);
        searchConditionValueBox.getChildren().add(propValue);

        // The panel becomes a child of the container here, which is why the container must exist
        // before this method runs.
        containerConditionBox.getChildren().add(searchConditionBox);

        // Changing the operation ties into the same kind of ajax behavior as the property
        // selector, here on this condition panel.
        UIFacesUtils.addAjaxBehavior(FacesContext.getCurrentInstance(), searchConditionBox, opSelect, dialog, "onchange", "GET;STOP", true);

    }

    /**
     * Create the date panel and add it as child to the container panel; it is hidden by default.
     */
    private void createDatePanel() {
        HtmlPanelBox container = getContainerConditionBox();

        FacesContext context = FacesContext.getCurrentInstance();

        // Uses the same id scheme as the string panel; the "datePanelGrid" start is what
        // showPanel("date") matches.
        String id = ID_PREFIX+context.getViewRoot().createUniqueId().substring(1);

        HtmlPanelBox panelGrid = UIUtils.createHorizontalBox("datePanelGrid" + id);

        // Hidden until showPanel("date") renders it.
        panelGrid.setRendered(false);
        panelGrid.setValign("top");
        // Child ids derive from the panel id: the condition list uses id + "condition" and the
        // date inputs use id + "dates".
        panelGrid.getChildren().add(createDateConditionPanel(id + "condition"));
        panelGrid.getChildren().add(createDatesPanel(id, id + "dates"));


        container.getChildren().add(panelGrid);
    }


    /**
     * Create a panel of condition selection list to the condition grid.
     *
     * @param panelId the panel id
     *
     * @return the condition list panel
     */
    private HtmlPanelBox createDateConditionPanel(
                                                     String panelId) {
        HtmlPanelBox conditionPanel = UIUtils.createVerticalBox(panelId);

        conditionPanel.setStyleClass("filterDateConditionBoxRightSpacing");

        // Set up condition combo box for Date condition.
        dateConditionComboBox=
                new HtmlSelectOneMenu();

        // The combo id appends "condition" once more to the panel id, and the behavior below
        // targets this id.
        String comboBoxId = panelId + "condition";

        dateConditionComboBox.setId( comboBoxId );

        // The initial value "0" matches the first item, before; getConditionQuery parses this
        // string as an integer, so the value must stay one of the item values.
        int startCondition = 0;

        dateConditionComboBox.setValue(Integer.toString(startCondition));

        String[] choices = new String[]{};
        // Item order fixes the meaning of each index: 0 is before, 1 equals and 2 after, matching
        // the cases in getConditionQuery.
        choices = new String[] { ImageConsoleStringFetcher.getString( "OperatorBefore"),
                ImageConsoleStringFetcher.getString( "OperatorEquals"),
                ImageConsoleStringFetcher.getString( "OperatorAfter") };

        // Add an item for each choice.
        for (int i = 0; i < choices.length; i++)
        {
            // Each item's value is its index as a string, for example "2" for after, and its id is
            // the panel id plus "DatesChoice" plus the index.
            Integer intChoice = Integer.valueOf(i);
            dateConditionComboBox.getChildren().add(
                    UIUtils.createSelectItem(panelId + "DatesChoice" + intChoice, choices[i],
                            Integer.toString(intChoice.intValue())));
        }

        // Behavior bound to the combo's change event; no action or script is set on it here.
        HtmlBehavior behavior = new HtmlBehavior();
        behavior.setId(panelId + "dateBe");
        behavior.setTarget(comboBoxId);
        behavior.setEvent("onchange");

        conditionPanel.getChildren().add(dateConditionComboBox);
        conditionPanel.getChildren().add(behavior);

        return conditionPanel;
    }

    /**
     * Create a panel holding a date input field with a date picker.
     *
     * @param panelId the panel id
     * @param value the initial value of the input field
     * @return the date input panel
     */
    private HtmlPanelBox createDateInputPanel( String panelId, String value) {

        HtmlPanelBox datePanel = UIUtils.createVerticalBox(panelId);

        // The input gets the id panelId + "Input", the suffix that createDatesPanel and
        // getConditionQuery use to find it again.
        UIInput input = UIUtils.createInputText(panelId + "Input");
        //add required="false" as default
        input.setRequired(false);
        // The converter turns the typed text into a date and back, using the date type and the
        // medium date style set below.
        DateTimeConverter converter = new DateTimeConverter();

        input.setValue(value);

        converter.setType("date");

        converter.setDateStyle("medium");

        HtmlInputHelperDatePicker inputHelperDatePicker = new HtmlInputHelperDatePicker();

        inputHelperDatePicker.setId(panelId + "HelperDatePicker");

        input.getChildren().add(inputHelperDatePicker);


        input.setConverter(converter);

        // Input assist with validation turned on that switches the field's style class between the
        // error and normal states; createDatesPanel sets its success script later.
        HtmlInputHelperAssist inputHelper = new HtmlInputHelperAssist();
        inputHelper.setId(panelId + "HelperAssist");

        inputHelper.setErrorClass("inputText_Error");
        inputHelper.setOnfocusSuccessClass("inputTextWhite");
        inputHelper.setOnfocusSuccessAction("focus");
        inputHelper.setSuccessClass("inputText");
        inputHelper.setValidation("true");

        input.getChildren().add(inputHelper);

        datePanel.getChildren().add(input);

        return datePanel;
    }

    /**
     * Create the panel holding the date input.
     *
     * @param clientId the id base used for the client ids
     * @param panelId the panel id
     * @return the dates panel
     */
    private HtmlPanelBox createDatesPanel(String clientId, String panelId) {

        HtmlPanelBox datePanel = UIUtils.createVerticalBox(panelId);

        // The client ids placed into the script that toggles the continue button are built from
        // the id base, not read back from the components.
        String comboBoxClientId = clientId + "condition" + "DatesComboBox";

        HtmlPanelBox date1Panel = UIUtils.createHorizontalBox(panelId + "date1");
        // Only one date input is created, and it is kept in date1 for getConditionQuery.
        date1 = createDateInputPanel(date1Panel.getId() + "startDate" , "");
        String inputDate1ClientId = clientId + "inputDate1ClientId";
        date1Panel.getChildren().add(date1);

        // The input and assist are looked up by the id suffixes given in createDateInputPanel; a
        // failed lookup leaves them null, and the script is then not attached.
        UIComponent inputDate1 =
                date1.findComponent(date1.getId() + "Input");
        UIComponent inputDate1HelperAssist =
                date1.findComponent(date1.getId() + "HelperAssist");


        String inputClientIds = inputDate1ClientId;

        // Toggle the continue button when the date input changes.
        if(inputDate1 != null)
        {
            // On each key release in the date field, the client script toggleDateFilterOkButton is
            // called with the continue button id, the combo client id and the input client ids,
            // and its result is returned to the browser.
            inputDate1.getAttributes().put(
                    "onkeyup",
                    "return toggleDateFilterOkButton('" + CONTINUE_BUTTON_ID + "', '"
                            + comboBoxClientId + "', '"
                            + inputClientIds + "');");
        }

        // The same call is set as the assist's success handler, so a value that passes validation
        // also toggles the button.
        if(inputDate1HelperAssist != null && inputDate1HelperAssist instanceof HtmlInputHelperAssist )
        {
            ((HtmlInputHelperAssist) inputDate1HelperAssist).setOnsuccess(
                    "return toggleDateFilterOkButton('" + CONTINUE_BUTTON_ID + "', '"
                            + comboBoxClientId + "', '"
                            + inputClientIds + "');");


        }


        datePanel.getChildren().add(date1Panel);


        return datePanel;
    }

    /**
     * Build up a UIPanel of the push buttons for the dialog.
     *
     * @return UIPanel
     */
    private HtmlPanelBox buildPanelButtons()
    {
        String labelContinue = ImageConsoleStringFetcher.getString( "SEARCH");
        String labelCancel = ImageConsoleStringFetcher.getString( "CLEAR");

        HtmlPanelBox panelBox = new HtmlPanelBox();
        panelBox.setId( ID_PREFIX + "buttonsBox" );
        panelBox.setLayout( "lineDirection" );
        panelBox.setStyleClass("pageDirection");

        // The search button uses index 0 and this object as its handler; invoke handles it under
        // CONTINUE_BUTTON_ID.
        HtmlCommandExButton okButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(), 0, CONTINUE_BUTTON_ID, labelContinue, this, true);
        panelBox.getChildren().add(okButton);


        // The clear button is created against the dialog, which buildDialog assigns before calling
        // this method; in invoke it is the case that falls through to clearSearch.
        panelBox.getChildren().add(UIFacesUtils.createAjaxifiedButton(FacesContext.getCurrentInstance(), CLEAR_BUTTON_ID, dialog, labelCancel, this, Boolean.valueOf(true)));


        // Save push button
        HtmlCommandExButton saveButton = UsmcUIUtils.createPanelDialogLaunchButton(FacesContext.getCurrentInstance(), SAVE_BUTTON_ID, ImageConsoleStringFetcher.getString( "Save"), this, true);
        // The save button, handled in invoke under SAVE_BUTTON_ID, opens the save dialog.
        panelBox.getChildren().add(saveButton);

        return panelBox;
    }

    /**
     * Method which performs event handling for the button actions.
     *
     * @param context The faces context.
     * @param parms The arguments to pass the method.
     *
     * @return null.
     *
     * @throws EvaluationException Thrown if an error occurs.
     * @throws MethodNotFoundException Thrown if invalid method name.
     */
    public Object invoke(FacesContext context, Object[] parms)
            throws EvaluationException, MethodNotFoundException
    {
        Logger.entering( new Object[] { context, parms } );
        // The action event is taken from the method arguments, and its source component id decides
        // the branch.
        ActionEvent ae = DialogUtils.getActionEvent(parms);

        // Get the id of the component that fired the event
        String compID = DialogUtils.getIDfromActionEvent(ae);
        // Ids outside the six-button set skip all handling; the method still logs its exit and
        // returns null.
        if(isControlButton(compID))
        {
            if("addConditionButtonId".equals(compID)) {
                // For example, query "A" and condition text "B" give "A B"; a null or empty query
                // is replaced by the condition alone.
                String query = (String)searchInput.getValue();
                if ( (query!=null) && (query.length() > 0) )
                    searchInput.setValue(searchInput.getValue() + " " +  getConditionQuery() );
                else
                    searchInput.setValue(getConditionQuery());

                // Emptying the value field after appending lets the next condition start blank,
                // while the property and operation choices stay as they are.
                clearConditionValue();

            }
            else if(SAVE_BUTTON_ID.equals(compID))
            {
                // The save and load dialogs both receive the shared bean and are shown through its
                // static showDialog with a localized title.
                SaveQueryDialog saveDialog = new SaveQueryDialog(AdvancedSearchBean.getInstance());

                AdvancedSearchBean.showDialog(ImageConsoleStringFetcher.getString("SaveQueryTitle") , saveDialog.getDialog());

            }

            else if(LOAD_BUTTON_ID.equals(compID))
            {
                LoadQueryDialog loadDialog = new LoadQueryDialog(AdvancedSearchBean.getInstance());

                AdvancedSearchBean.showDialog(ImageConsoleStringFetcher.getString("SavedQueriesTitle"), loadDialog.getDialog());


            } else if( "relButtonId".equals(compID)){
                // When text is present, the selected relation is appended after a space, so "A"
                // becomes "A AND"; when the text is empty, the current condition query is used
                // instead.
                String query = (String)searchInput.getValue();
                if ( (query!=null) && (query.length() > 0) )
                    searchInput.setValue(searchInput.getValue() + " " + (String)relSelect.getValue() );
                else
                    searchInput.setValue(getConditionQuery());

            }

            else if(CONTINUE_BUTTON_ID.equals(compID))
            {
                try
                {
                    // The field text is copied into the bean before searching, so the bean keeps
                    // it and buildDialog restores it the next time the dialog is built.
                    AdvancedSearchBean.getInstance().setQuery((String)searchInput.getValue());
                    launchSearchTask();
                }
                catch(MessageException e)
                {
                    // A MessageException shows its own message, and any other exception is logged
                    // and replaced by a localized general message, so no exception leaves this
                    // branch.
                    Logger.throwing(e);
                    AdvancedSearchBean.displayMessage(e.getMessage());
                }
                catch(Exception e)
                {
                    String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());

                    Logger.throwing(e);
                    AdvancedSearchBean.displayMessage(msg);
                }
            }
            else
                AdvancedSearchBean.getInstance().clearSearch();
        }
        // Exceptions from the other branches are not caught, so the exit is logged only when the
        // handler completes.
        Logger.exiting();
        return null;
    }

    private boolean isControlButton( String id )
    {
        // This must list every id that invoke handles; an id missing here would be ignored even if
        // a branch exists for it.
        return CLEAR_BUTTON_ID.equals(id) || CONTINUE_BUTTON_ID.equals(id) || "addConditionButtonId".equals(id)
                ||"relButtonId".equals(id)||LOAD_BUTTON_ID.equals(id)||SAVE_BUTTON_ID.equals(id);
    }

    private void launchSearchTask() throws ResourceCollectionException,
            MessageException,
            TaskActivatorException
    {
        Logger.entering();

        String expression = (String)searchInput.getValue();
        // Validation runs before doSearch, so when validate throws, no search starts and the
        // exception reaches the catch blocks in invoke.
        AdvancedSearchBean.getInstance().validate(expression);
        AdvancedSearchBean.getInstance().doSearch(expression);

        Logger.exiting();
        return;
    }


    /*
    * Get the Combo box.
    */
    public UISelectItems getOperation()
    {
        // Returns the select items of the most recently built string panel, or null before
        // buildDialog has run.
        return operation;
    }

    /*
    * Get the query items for combo box.
    */
    public UISelectItems getQueries()
    {
        return queries;
    }


    /*
    * Get the Select operation.
    */
    public HtmlSelectOneMenu getSelectOperation()
    {
        return opSelect;
    }

    /*
    * Get the Dialog.
    */
    public HtmlPanelGrid getDialog()
    {
        return dialog;
    }


    /*
     * Return the Container Condition Box.
     */
    public HtmlPanelBox getContainerConditionBox()
    {
        return containerConditionBox;
    }

    /**
     * Toggle panel, given the type of panel to show
     *
     * @param type to show. Currently, "string" or "date" is supported.
     */
    public void showPanel(String type)
    {
        FacesContext context = FacesContext.getCurrentInstance();
        // Every child of the container is cast to HtmlPanelBox, which holds for the two panels
        // built here. Each child renders only if its id starts with type, so "date" shows the
        // "datePanelGrid" panel and hides the "stringPanelGrid" one, and a type that matches
        // neither hides both.
        for(Object panel : containerConditionBox.getChildren()) {
            HtmlPanelBox aPanel = (HtmlPanelBox) panel;
            if ( aPanel.getId().startsWith(type) ) {
                aPanel.setRendered(true);
            } else {
                aPanel.setRendered(false);
            }
        }
        // After the flags change, the container's client id is handed to the dynamic refresh
        // helper.
        UsmcUIUtils.dynamicRefreshContainer(context, containerConditionBox.getClientId(context));
    }


    /*
     * Return the condition query for different type of fields.
     */
    public String getConditionQuery()
    {
    	// Date properties build the condition here from the date panel; every other property type
    	// takes the bean's string condition query.
    	if (AdvancedSearchBean.getInstance().getPropertyType().equals("date")) {
    		UIComponent inputDate1 =
                date1.findComponent(date1.getId() + "Input");


            // The combo holds "0", "1" or "2"; for example, "1" selects " = ", and any other
            // number gives a single space.
            int condition = Integer.parseInt((String)dateConditionComboBox.getValue());

            String op = " ";

            switch (condition) {
                case 0:  // operator <
                    op = " < ";
                    break;
                case 1:  // operator =
                    op = " = ";
                    break;
                case 2:  // operator >
                    op = " > ";
                    break;
                default:
                    op = " ";
                    break;
            }

            DateTimeConverter converter = new DateTimeConverter();
            if(inputDate1 != null )
            {
                // The input's value is turned into text with a default converter and then parsed
                // with the thread's locale; when the first parse result is non-null, the second is
                // wrapped, so with after selected the result reads "(date > " plus that text plus
                // ")".
                String inputDate =converter.getAsString(FacesContext.getCurrentInstance(),  inputDate1,  ((UIInput)inputDate1).getValue());
                Object[] dd = UIUtils.parseDate(0,inputDate,ThreadContextService.getLocale());
                if(dd[0] != null) {
                    return "(date" + op + (String)dd[1] + ")";
                }
            }


    		// An empty string is returned when the input is not found or the parse gives a null
    		// first result, and the add condition handler then appends only a space to a non-empty
    		// query.
    		return("");
    	} else {
    		return AdvancedSearchBean.getInstance().getStringConditionQuery();
    	}


    }

    /*
     * Clear Condition value
     */
    public void clearConditionValue()
    {
       // Requires buildDialog to have run, since propValue is created there.
       propValue.setValue("");
    }


    /*
     * Reset the dialog.
     */
    public void resetDialog()
    {
       // Empties the value and query fields; the selections and the bean's other state are left as
       // they are.
       propValue.setValue("");
       searchInput.setValue("");

    }

    /**
     * Add a help icon for the search task to the given panel, if a help id
     * is registered for the task.
     *
     * @param context The FacesContext
     * @param panelComponent The panel to which the help icon will be
     *                     added.
     */
    public void addHelpLaunchLink(FacesContext context, UIPanel panelComponent)
    {
       // Look up the help ID for the search task.
       INavHelpId helpId =  NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
       // When no help id is registered for the task, nothing is added to the panel.
       if (helpId != null)
       {
          HtmlPanelGrid helpPanel = new HtmlPanelGrid();
          helpPanel.setId("helpPanel");
          helpPanel.setStyleClass("panelGrid");
          helpPanel.setColumns(2);
          helpPanel.setCellpadding("0");
          helpPanel.setCellspacing("0");

          String label = ImageConsoleStringFetcher.getString( "LearnMoreAboutSearch");

          HtmlGraphicImageEx learnImage = new HtmlGraphicImageEx();
          learnImage.setId("learnImage");
          learnImage.setStyleClass("graphicImage");
          learnImage.setAlt(label);
          learnImage.setTitle(label);
          String contextPath = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath();

          // The icon URL is the request context path plus a fixed theme path, for example
          // "/console" gives "/console/theme/img/HelpIcon.gif".
          learnImage.setUrl(contextPath + "/theme/img/HelpIcon.gif");
          helpPanel.getChildren().add(learnImage);

          // Add the help panel to the specified component.
          panelComponent.getChildren().add(helpPanel);
       }

    }

    /**
     * Returns the expression that has been entered in the search input field.
     *
     * @return search expression
     */
    public String getSearchInputExpression()
    {
        // Reads the live field value, which can differ from the bean's query until a search copies
        // it there.
        return (String)searchInput.getValue();
    }

    /**
     * Sets an expression as the current value for the search input field
     * and marks the field for refresh.
     *
     * @param value search expression
     */
    public void setSearchInput(String value)
    {
        // Requires buildDialog to have run, since searchInput is created there.
        searchInput.setValue(value);
        UIFacesUtils.setRefreshMarker(searchInput);
    }
}

/*
 * Builds, at render time, a JSF component tree that shows each OVF product section of an image
 * deployment together with its properties. The renderer calls init before encoding, and init
 * rebuilds the children only when the product-section page bean asks for a rebuild. A rebuild
 * clears that request, tears down the old children and resets the section counter. Each section
 * becomes a box with its info, product and optional version, followed by a two-column grid of
 * label and value cells, with category header rows inserted where the category changes. A property
 * becomes a drop-down, a password field plus confirm field, a text field or read-only text,
 * depending on its type, whether it is configurable and whether user input is disabled.
 */
package com.ibm.director.im.console.tags;

import com.ibm.director.adt.ovf.data.OVFProductProperty;
import com.ibm.director.adt.ovf.data.OVFProductSection;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployProductSectionPageBean;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.widgets.HtmlMessageBox;
import com.ibm.usmi.console.widgets.UIUsmcOutputLabel;
import com.ibm.usmi.console.widgets.messagebox.event.CloseEvent;
import com.ibm.usmi.console.widgets.messagebox.event.HelpEvent;
import com.ibm.usmi.console.widgets.messagebox.event.ResponseEvent;
import com.ibm.usmi.console.widgets.navigator.utils.NavHtmlPanelGrid;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;

import org.dmtf.schemas.ovf.envelope.PropertyTypeType;

/**
 * The ProductSection Component for the Images Console generates a page listing
 * the product sections and their properties.
 * 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
    + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
    + "\nUS Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n"
    + "IBM Corp.\n" + "\n\n")
public class UIProductSection extends NavHtmlPanelGrid
{
    /**
     * These are the submitted values of every boolean drop-down, whatever its localized display
     * text.
     */
    private static final String FALSE_VALUE = "false";
    private static final String TRUE_VALUE = "true";

    /**
     * Because both classes share a package, this resolves to the same name as
     * ProductSectionRenderer.RENDERER_TYPE; the constructor uses the renderer's own constant.
     */
    public static final String RENDERER_TYPE = UIProductSection.class
        .getPackage().getName()
        + ".ProductSectionRenderer";

    public ImageDeployProductSectionPageBean psBean;
    public IMConsoleDeployImageBean  genBean;
    /**
     * The index of the section being built. It becomes the first part of every component id, is
     * reset to 0 on each rebuild and is incremented after each section; addPasswordReentryField
     * and buildDropDown also read it.
     */
    private int counter = 0;
    public String savedVaID=" ";
    
    /**
     * A suffix for the ids of the password confirm row, so they differ from those of the original
     * field; for example, section 0, property 2 gives "PropValue02confirm".
     */
    public final static String CONFIRM = "confirm"; 

    /**
     * Constructor
     */

    public UIProductSection()
    {
        super();
        // The beans are fetched once, here, so every later init reads the instances obtained at
        // construction.
        setBean();
        setRendererType(ProductSectionRenderer.RENDERER_TYPE);
    }

    private void setBean()
    {
        psBean = ImageDeployProductSectionPageBean
            .getInstance();
        genBean = IMConsoleDeployImageBean.getInstance();
    }

    @Override
    public void init(FacesContext context)
    {
        // Without a rebuild request, the existing children are kept and only super.init runs. The
        // flag is cleared first so that later renders do not rebuild again unless it is set anew.
        if(psBean.destroyAndRebuildProductSection()){
            psBean.setDestroyFlag(false); //Reset
            // The old children are destroyed and removed and counter is reset, so the new ids
            // start again at section 0.
            destroy(FacesContext.getCurrentInstance());
            setInitialized(Boolean.FALSE);
            getChildren().clear();
            counter = 0;      
        
        // The grid settings are applied again on every rebuild; a single column stacks the message
        // box and the section boxes vertically.
        setId("ProductSectionGrid");
        setWidth("90%");
        setStyleClass("panelGrid");
        setColumns(1);
        
	    // Added as the first child so that it appears above all sections. Its messages and its
	    // response, help and close handlers are bound through EL to messageBoxBean.
	    HtmlMessageBox messageBox = new HtmlMessageBox();
	    messageBox.setId("productSection_messageBox");
	    messageBox.setStyleClass("taskInfo");
	    // Being immediate, its events are handled in the apply-request-values phase, before the
	    // property inputs are validated.
	    messageBox.setImmediate(true);
	    messageBox.setCloseLinkVisible(true);
	    ValueBinding messageColBinding = context.getApplication().createValueBinding("#{messageBoxBean.messages}");
	    messageBox.setValueBinding("messageCollection", messageColBinding);
	    Class[] responseArgs = {ResponseEvent.class};
	    MethodBinding responseListenerBinding = context.getApplication().createMethodBinding("#{messageBoxBean.handleResponse}", responseArgs);
	    messageBox.setResponseListener(responseListenerBinding);
	    Class[] helpArgs = {HelpEvent.class};
	    MethodBinding helpListenerBinding = context.getApplication().createMethodBinding("#{messageBoxBean.handleHelp}", helpArgs);
	    messageBox.setHelpListener(helpListenerBinding);
	    Class[] closeArgs = {CloseEvent.class};
	    MethodBinding closeListenerBinding = context.getApplication().createMethodBinding("#{messageBoxBean.handleClose}", closeArgs);
	    messageBox.setCloseListener(closeListenerBinding);
	    	    
	    getChildren().add(messageBox);

        List<OVFProductSection> sections = psBean.getSections();
        List<OVFProductProperty> properties = new ArrayList<OVFProductProperty>();
        
        boolean noInputFields = false;
        // When input is disabled, every property renders as read-only text, even if it is marked
        // user-configurable.
        if (ImageDeployProductSectionPageBean.getInstance() != null) {
            noInputFields = ImageDeployProductSectionPageBean.getInstance()
                .isUserInputDisabled();
        }
        
        for (OVFProductSection sec : sections)
        {
            // Both the category headers and the label/value rows below are driven by the bean's
            // property list for this section.
            properties = psBean.getProperties(sec);

            // One outer box per section: it holds the section summary (when that is shown) and
            // then the property grid.
            HtmlPanelBox bigBox = new HtmlPanelBox();
            bigBox.setId("BigBox" + counter);
            bigBox.setStyleClass("panelBox");
            bigBox.setCellpadding("0");
            bigBox.setCellspacing("0");
            bigBox.setLayout("pageDirection");
            bigBox.setWidth("100%");

            HtmlPanelBox sectionBox = new HtmlPanelBox();
            sectionBox.setId("sectionBox" + counter);
            sectionBox.setStyleClass("panelBox");
            sectionBox.setValign("top");
            sectionBox.setCellpadding("0");
            sectionBox.setCellspacing("0");
            sectionBox.setLayout("pageDirection");

            HtmlPanelBox infoBox = new HtmlPanelBox();
            infoBox.setId("infoBox" + counter);
            infoBox.setStyleClass("panelBox");
            infoBox.setValign("top");
            infoBox.setCellpadding("3");
            infoBox.setCellspacing("0");

            HtmlOutputText sectionInfoValue = new HtmlOutputText();
            sectionInfoValue.setId("SecInfoValue" + counter);
            sectionInfoValue.setStyle("text-decoration: underline;"
                + "font-weight:bold");
            sectionInfoValue.setValue(sec.getOvfInfo());
            infoBox.getChildren().add(sectionInfoValue);

            HtmlPanelBox prodBox = new HtmlPanelBox();
            prodBox.setId("prodBox" + counter);
            prodBox.setStyleClass("panelBox");
            prodBox.setValign("top");
            prodBox.setCellpadding("3");
            prodBox.setCellspacing("0");

            HtmlOutputText sectionProductLabel = new HtmlOutputText();
            sectionProductLabel.setId("SecProdLabel" + counter);
            sectionProductLabel.setValue (ImageConsoleStringFetcher
                .getString("PRODUCT_PRODUCT"));
            prodBox.getChildren().add(sectionProductLabel);
            
            HtmlOutputText sectionProductValue = new HtmlOutputText();
            sectionProductValue.setId("SecProdValue" + counter);
            sectionProductValue.setValue(sec.getOvfProduct());
            prodBox.getChildren().add(sectionProductValue);

            // A non-blank version adds the summary label and the info, product and version boxes.
            // Otherwise only the info box is kept, and only when the section's own property list
            // is non-empty; the product box is dropped. For example, a blank version with no
            // properties leaves bigBox holding just the property grid.
            if (sec.getOvfVersion() != null
                && !sec.getOvfVersion().trim().equals(""))
            {
                HtmlOutputText summaryLabel = new HtmlOutputText();
                summaryLabel.setId("summaryLabel" + counter);
                summaryLabel.setStyle("font-weight:bold");
                summaryLabel.setValue (ImageConsoleStringFetcher
                    .getString("PRODUCT_SECTION_SUMMARY_LABEL"));
                sectionBox.getChildren().add(summaryLabel);            
                                
                HtmlPanelBox verBox = new HtmlPanelBox();
                verBox.setId("verBox" + counter);
                verBox.setStyleClass("panelBox");
                verBox.setValign("top");
                verBox.setCellpadding("3");
                verBox.setCellspacing("0");

                HtmlOutputText versionLabel = new HtmlOutputText();
                versionLabel.setId("versionLabel" + counter);
                versionLabel.setValue(ImageConsoleStringFetcher
                    .getString("PRODUCT_VERSION"));
                verBox.getChildren().add(versionLabel);

                HtmlOutputText versionValue = new HtmlOutputText();
                versionValue.setId("versionValue" + counter);
                versionValue.setValue(sec.getOvfVersion());
                verBox.getChildren().add(versionValue);

                sectionBox.getChildren().add(infoBox);
                sectionBox.getChildren().add(prodBox);
                sectionBox.getChildren().add(verBox);
                bigBox.getChildren().add(sectionBox);

            }
            else
            {
                sectionBox.getChildren().add(infoBox);
                if(!sec.getProperties().isEmpty())
                    bigBox.getChildren().add(sectionBox); 
            }            

            HtmlPanelGrid propGrid = new HtmlPanelGrid();
            propGrid.setId("PropGrid" + counter);
            propGrid.setStyleClass("panelGrid");
            propGrid.setColumns(2);
            propGrid.setWidth("100%");

            // propCounter numbers the properties within this section. currentCategory starts
            // empty, so the first non-empty category always opens a header.
            int propCounter = 0;
            String currentCategory = "";

            for (OVFProductProperty prop : properties)
            {
                // Properties with an empty category do not change currentCategory. For categories
                // A, "", A, only one header for A is added, because the third property still
                // matches.
                if (!prop.getOvfCategory().equals(currentCategory)
                    && !prop.getOvfCategory().equals(""))
                {
                    currentCategory = prop.getOvfCategory();
                    HtmlPanelBox catBox = new HtmlPanelBox();
                    // Header ids take the index of the first property in that category, so they do
                    // not repeat within the section.
                    catBox.setId("catBox" + counter + propCounter);
                    catBox.setStyleClass("panelBox");
                    catBox.setCellpadding("3");
                    catBox.setCellspacing("0");
                    HtmlOutputText catValue = new HtmlOutputText();
                    catValue.setId("catValue" + counter + propCounter);
                    catValue.setStyle("font-weight:bold");
                    catValue.setValue(prop.getOvfCategory());
                    catBox.getChildren().add(catValue);

                    HtmlPanelBox symBox = new HtmlPanelBox();
                    symBox.setId("symBox" + counter + propCounter);
                    symBox.setStyleClass("panelBox");
                    symBox.setAlign("center");
                    symBox.setCellpadding("3");
                    symBox.setCellspacing("0");

                    // The header cell and an empty centered box together fill one full row of the
                    // two-column grid, which keeps the labels and values aligned.
                    propGrid.getChildren().add(catBox);
                    propGrid.getChildren().add(symBox);
                }

                UIUsmcOutputLabel propertyLabel =
                    new UIUsmcOutputLabel();
                propertyLabel.setId("Prop" + counter + propCounter);
                // The label is the OVF label if it is non-empty, otherwise the description if
                // non-empty, otherwise the property key.
                String fieldLabelString = "";
                if (prop.getOvfProperty().getLabel() != null 
                    && !prop.getOvfProperty().getLabel().getValue().equals("")) {
                	fieldLabelString = prop.getOvfProperty().getLabel().getValue();
                } else if (prop.getDescription() != null 
                    && !prop.getDescription().equals("")) {
                    fieldLabelString = prop.getDescription();
                } else {
                	fieldLabelString = prop.getOvfProperty().getKey();
                }
                propertyLabel.setValue(fieldLabelString);
                // The label's for target uses the same id that every value component below
                // receives, including the drop-down built in buildDropDown.
                propertyLabel.setFor("PropValue" + counter + propCounter);
                propGrid.getChildren().add(propertyLabel);
                
                HtmlPanelBox propertyWrapper = new HtmlPanelBox();
                propertyWrapper.setCellpadding("0");
                propertyWrapper.setAlign("right");
                propertyWrapper.setId("PropWrap" + counter + propCounter);
                
                // Editable widgets are used only for configurable properties while input is
                // enabled; every other case falls through to read-only text.
                if (prop.isUserConfigurable() && !noInputFields)
                {
                    if (prop.getOvfProperty().getType().equals(
                        PropertyTypeType.BOOLEAN))
                    {
                        propertyWrapper.getChildren().add(buildDropDown(prop, propCounter));
                        propGrid.getChildren().add(propertyWrapper);
                    }
                    else if(prop.getOvfProperty().isPassword()){
                        // Password values are shown in a secret field, and an extra confirm row is
                        // appended directly after this row.
                        HtmlInputSecret propertyValue = new HtmlInputSecret();
                        propertyValue.setId("PropValue" + counter + propCounter);
                        propertyLabel.setFor(propertyValue.getId());
                        propertyValue.setValue(prop.getValue());
                        propertyValue.setImmediate(true);
                        propertyValue.setTitle(fieldLabelString);
                        propertyValue.setStyleClass("inputText");
                        propertyValue.setSize(50);
                        propertyWrapper.getChildren().add(propertyValue);
                        propGrid.getChildren().add(propertyWrapper);

                        // also add the confirm field for the password
                        addPasswordReentryField(propGrid, propCounter);
                    }else {
                        // A plain text field is used for each remaining configurable type, with
                        // the label text doubling as its tooltip.
                        HtmlInputText propertyValue = new HtmlInputText();
                        propertyValue.setId("PropValue" + counter + propCounter);
                        propertyLabel.setFor(propertyValue.getId());
                        propertyValue.setValue(prop.getValue());
                        propertyValue.setTitle(fieldLabelString);
                        propertyValue.setSize(50);
                        propertyWrapper.getChildren().add(propertyValue);
                        propGrid.getChildren().add(propertyWrapper);
                    }
                }
                else
                {
                    HtmlOutputText propertyValue = new HtmlOutputText();
                    
                    propertyValue.setId("PropValue" + counter + propCounter);
                    propertyLabel.setFor(propertyValue.getId());
                    
                    // Read-only booleans display localized TRUE or FALSE text; any value other
                    // than "true", in any letter case, displays FALSE.
                    if (prop.getOvfProperty().getType().equals(PropertyTypeType.BOOLEAN))
                    {
                        if (prop.getValue().equalsIgnoreCase("true"))
                        {
                            propertyValue.setValue(ImageConsoleStringFetcher
                                .getString("TRUE"));
                        }
                        else
                        {                            
                            propertyValue.setValue(ImageConsoleStringFetcher
                                .getString("FALSE"));
                        }                        
                    }
                    else {
                        propertyValue.setValue(prop.getValue());
                    }
                    
                    propertyWrapper.getChildren().add(propertyValue);
                    propGrid.getChildren().add(propertyWrapper);                    
                }
                // Only property rows advance the index; header rows do not consume one.
                propCounter++;
            }
            bigBox.getChildren().add(propGrid);
            this.getChildren().add(bigBox);
            propCounter = 0;
            // The section is added to the grid before the index moves on, so the next section's
            // ids use the next number.
            counter++;
        }
    }
    // Runs on every call, whether or not a rebuild took place.
    super.init(context);
}

    /**
     * Appends a second label/value row for re-entering the password, reusing the section and
     * property indices with the CONFIRM suffix. The field starts empty on every rebuild.
     */
    private void addPasswordReentryField(HtmlPanelGrid propGrid, int propCounter)
    {
        UIUsmcOutputLabel propertyLabel =
            new UIUsmcOutputLabel();
        propertyLabel.setId("Prop" + counter + propCounter + UIProductSection.CONFIRM);
        propertyLabel.setValue (ImageConsoleStringFetcher
            .getString("CONFIRM_PASSWORD"));
        propGrid.getChildren().add(propertyLabel);
        
        HtmlPanelBox propertyWrapper = new HtmlPanelBox();
        propertyWrapper.setCellpadding("0");
        propertyWrapper.setAlign("right");
        propertyWrapper.setId("PropWrap" + counter + propCounter + UIProductSection.CONFIRM);
        
        HtmlInputSecret propertyValue = new HtmlInputSecret();
        propertyValue.setId("PropValue" + counter + propCounter + UIProductSection.CONFIRM);
        propertyLabel.setFor(propertyValue.getId());
        propertyValue.setValue("");
        propertyValue.setStyleClass("inputText");
        propertyValue.setImmediate(true);
        propertyValue.setTitle(ImageConsoleStringFetcher
            .getString("CONFIRM_PASSWORD"));
        propertyValue.setSize(50);
        propertyWrapper.getChildren().add(propertyValue);
        propGrid.getChildren().add(propertyWrapper);        
    }
    /**
     * @param prop
     *                The OVF Product Property to be rendered as a dropdown.
     * @return HtmlSelectOneMenu
     */
    private HtmlSelectOneMenu buildDropDown(OVFProductProperty prop,
        int counter)
    {
        // The parameter counter is the property index and hides the field, so this.counter
        // supplies the section index. The resulting id matches the label's for target; for
        // example, section 1, property 3 gives "PropValue13".
        HtmlSelectOneMenu drop = new HtmlSelectOneMenu();
        drop.setId("PropValue" + this.counter + counter);
        drop.setStyleClass("selectOneMenu");

        List<SelectItem> items = new ArrayList<SelectItem>();
        // Display texts are localized with ImageLocale.current(), while the submitted values stay
        // "true" and "false".
        SelectItem propItem1 = new SelectItem(TRUE_VALUE,
            ImageConsoleStringFetcher.getString("TRUE", ImageLocale.current()));
        SelectItem propItem2 = new SelectItem(FALSE_VALUE,
            ImageConsoleStringFetcher
            .getString("FALSE",ImageLocale.current()));
        items.add(propItem1);
        items.add(propItem2);

        UISelectItems selItems = new UISelectItems();
        
        selItems.setId("SelItems" + this.counter + counter);
        selItems.setValue(items);
        drop.getChildren().add(selItems);

        // The stored value is normalized: "TRUE" selects "true", and any other value, such as
        // "yes", selects "false".
        if (prop.getValue().equalsIgnoreCase(TRUE_VALUE))
        {
            drop.setValue(TRUE_VALUE);
        }
        else
        {
            drop.setValue(FALSE_VALUE);
        }

        return drop;
    }

}

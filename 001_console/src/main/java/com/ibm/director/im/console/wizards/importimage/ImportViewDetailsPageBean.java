/*
 * Builds a read-only JSF view of the OVF envelope held by the current import object, for display
 * in a dialog. The first time the page binds its panel box, setDataPanel fills it with an
 * instruction line and then sections for file references, virtual disks, virtual hardware and the
 * operating system. Each section is a header grid plus a content grid from createNewSection,
 * filled with bold labels from createSubSectionLabel and label/value rows from createDataRow. Two
 * counters give generated components distinct ids within the panel. reset clears those counters,
 * the cached envelope and the panel, so the next binding rebuilds the view; doClose resets and
 * then hides the dialog.
 */
package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.adt.ovf.data.OVFDiskItem;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIPanel;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.dmtf.schemas.ovf.envelope.CapacityAllocationUnitsType;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.FileType;
import org.dmtf.schemas.ovf.envelope.MsgType;
import org.dmtf.schemas.ovf.envelope.OperatingSystemSectionType;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.ovf.envelope.VirtualDiskDescType;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class ImportViewDetailsPageBean extends GenericUIBean
  {
    /**
     * Resolves the bean through a value binding on the current FacesContext, so the caller
     * receives whatever instance the JSF container holds under that name; an active faces request
     * is required.
     */
    public static ImportViewDetailsPageBean getInstance( )
    {
        FacesContext fc = FacesContext.getCurrentInstance( );
        // Use Application binding to look up the bean.
        return (ImportViewDetailsPageBean)fc.getApplication( ).createValueBinding( "#{importViewDetailsPageBean}" ).getValue(fc);
    }
    
    /**
     * An empty string means the target has not been resolved yet; getTargetAction then fills it in
     * lazily from the form panel id.
     */
    private String targetAction = "";
    /**
     * Null until setDataPanel first runs, and serves as the marker that the view has already been
     * built.
     */
    private HtmlPanelBox ovfContentPanelBox = null;
    /**
     * Numbers each section so that its header and content grid get matching ids, such as
     * sectionTitle0 and valueGrid0.
     */
    private int sectionCounter = 0;
    /**
     * Numbers data rows so that each row and its two texts share one suffix.
     */
    private int dataRowCounter = 0;
    /**
     * Cached envelope, loaded on first use by getEnvelope and cleared by reset.
     */
    private EnvelopeType envelope = null;


    //***********************************************************
    // LISTENER METHODS - action methods & property change listeners
    //***********************************************************
  
    public void doClose( ActionEvent e )
    {
        Logger.entering( );
        
        // Resetting before the dialog is hidden means the next opening rebuilds the panel from the
        // import object current at that time, instead of reusing the old components.
        reset( );
        // The GUI service is taken from the per-thread context, so this must run on the request
        // thread that carries it.
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent( ).getAttribute( INavGuiService.class.getName( ) );
        guiService.hideDialog( );
        
        Logger.exiting( );
    }

    //***************************************************
    // BACKING BEAN METHODS
    //***************************************************
  
    @Override
    public void reset( )
    {
        targetAction = "";
        sectionCounter = 0;
        dataRowCounter = 0;
        ovfContentPanelBox = null;
        envelope = null;
    }

    //***************************************************
    // BEAN PROPERTY METHODS
    //***************************************************
    
    public void setTargetAction( String targetAction )
    {
       this.targetAction = targetAction;
    }

    public String getTargetAction( )
    {
        // Only the empty value triggers the lookup; once resolved, the form panel id is kept until
        // reset.
        if ( 0 == targetAction.compareTo( "" ))
        {
            UIPanel  formPanel = UIUsmcForm.getFormPanelDialogSubcontainer( );
            targetAction = formPanel.getId( );
        }
        
        return targetAction;
    }
    
    public String getOSInfo()
    {
      // Reads the envelope directly from the import object on every call rather than through the
      // cached copy.
      ImportObject io = IMConsoleImportBean.getInstance().getImportObject();
      EnvelopeType envelope = io.getEnvelope();
      
      List<OperatingSystemSectionType> OSImpl = OVFUtils.getOperatingSystems(envelope);
      
      // Only the first operating system section is used; with no section, or no Info message, the
      // result is an empty string.
      if(!OSImpl.isEmpty())
      {
        OperatingSystemSectionType osSection = OSImpl.get(0);
        MsgType msg = osSection.getInfo();
        
        if (msg != null)
        {
          return msg.getValue();
        }
      }
      
      return "";
    }
  
    /**
     * Same selection as getOSInfo, but returns the Description message and goes through the cached
     * envelope.
     */
    public String getOSDescription()
    {
      List<OperatingSystemSectionType> OSImpl = OVFUtils.getOperatingSystems(getEnvelope());
      
      if(!OSImpl.isEmpty())
      {
        OperatingSystemSectionType osSection = OSImpl.get(0);
        MsgType msg = osSection.getDescription();
        
        if (msg != null)
        {
          return msg.getValue();
        }
      }
      
      return "";
    }
    
    private EnvelopeType getEnvelope()
    {
      if (envelope == null)
      {
        ImportObject io = IMConsoleImportBean.getInstance().getImportObject();
        envelope = io.getEnvelope();
      }

      return envelope;
    }
    
    public HtmlPanelBox getDataPanel()
    {
      return ovfContentPanelBox;
    }

    /**
     * Work happens only while no panel is stored, so later calls leave the existing components
     * untouched and ignore the container they are given.
     */
    public void setDataPanel(HtmlPanelBox container)
    {
      if (ovfContentPanelBox == null)
      {
        container.setId("viewDetailsContainer");
        container.setWidth("100%");
        container.setCellpadding("0");
        container.setCellspacing("0");
        container.setLayout("pageDirection");
        // Must be stored before the section builders run, because createNewSection appends
        // directly to this box.
        ovfContentPanelBox = container;
        
        HtmlPanelBox instructionBox = new HtmlPanelBox();
        instructionBox.setStyle("padding-bottom:5px");
        instructionBox.setId("instructionBox");
        ovfContentPanelBox.getChildren().add(instructionBox);
        
        HtmlOutputText instructionText = new HtmlOutputText();
        instructionText.setId("viewDetailsInstructions");
        instructionText.setValue(ImageConsoleStringFetcher.getString("ImportViewDetailsDialogInstructions"));
        instructionBox.getChildren().add(instructionText);
        
        // Sections appear on the page in call order. When there are no hardware items no hardware
        // section is created, so the operating system section takes the next counter value
        // (valueGrid2 instead of valueGrid3).
        createFileReferenceSection();
        createVirtualDiskSection();
        createVirtualHardwareSection();
        createOperatingSystemSection();
      }
    }
    
  private void createFileReferenceSection()
  {
    // The header is always added, even when the envelope lists no files.
    HtmlPanelGrid contentGrid = createNewSection(ImageConsoleStringFetcher.getString("ImportViewDetailsDialogFileReferences"));
    
    HashMap<String, FileType> files = new HashMap<String, FileType>();
    // The helper fills the supplied map. Because it is a HashMap, files are listed in no
    // particular order.
    OVFUtils.getFileReferences(getEnvelope(), files);
          
    // Format sizes according to the console locale.
    NumberFormat numFormat =  NumberFormat.getInstance(ImageLocale.current());
    if (files != null)
    {
      String id = "";
      String href = "";
      Set<Map.Entry<String, FileType>> set = files.entrySet();
      Iterator<Map.Entry<String, FileType>> i = set.iterator();

      // Iterate through map.
      for( ; i.hasNext(); )
      {
        Map.Entry<String, FileType> entry = i.next();
        FileType file = entry.getValue();
        id = file.getId();
        href = file.getHref();
        
        String fileReferenceLabel = ImageConsoleStringFetcher.getString("ImportViewDetailsDialogFileReferenceLabel");
        String sizeLabel = ImageConsoleStringFetcher.getString("ImportViewDetailsDialogSize");
        String bytesLabel = ImageConsoleStringFetcher.getString("ImportViewDetailsBytes");
        
       
        contentGrid.getChildren().add(createSubSectionLabel(id));
        contentGrid.getChildren().add(createDataRow(fileReferenceLabel, href));
        // The size row is added only when the file declares a size. For example, 1048576 formats
        // as 1,048,576 in an English locale and is followed by the bytes label.
        if ( null != file.getSize() )
        {
          contentGrid.getChildren().add(createDataRow(sizeLabel, numFormat.format( file.getSize().longValue() ) + " " + bytesLabel));
        }
      }
    }
  }
  
  private void createVirtualDiskSection()
  {
    HtmlPanelGrid contentGrid = createNewSection(ImageConsoleStringFetcher.getString("ImportViewDetailsDialogVirtualDisk"));
      
    ArrayList<OVFDiskItem> disks = new ArrayList<OVFDiskItem>();
    NumberFormat numFormat =  NumberFormat.getInstance(ImageLocale.current());
    OVFUtils.getDisks(getEnvelope(), disks);
    if (disks != null)
    {
      for (int i = 0; i < disks.size(); i++)
      {
        // Disk entries without a descriptor are skipped entirely, so they get no label or row.
        VirtualDiskDescType item = disks.get( i ).getItem();
        if( item != null )
        {
          String diskId = "";
          String units = ImageConsoleStringFetcher.getString("ImportViewDetailsBytes");
          String capacity = item.getCapacity();
          if( item.getDiskId() != null )
          {
            diskId = item.getDiskId();
          }
          
          String sizeLabel = ImageConsoleStringFetcher.getString("ImportViewDetailsDialogSize");
          long   scale = 1;
          
          // Calculate total capacity by multiplying the capacity by the scale.
          if (item.isSetCapacityAllocationUnits())
          {
            CapacityAllocationUnitsType type = item.getCapacityAllocationUnits();
            // The scale multiplies the stated capacity. Values below 1 are logged and replaced by
            // 1, so the displayed size never shrinks or turns negative because of the units.
            scale = type.getScale();
            if ( scale < 1 )
            {
              Logger.severe( "Disk capacity allocation units for disk " + item.getDiskId() + " is less than 1, using 1 instead." );
              scale = 1;
            }
          }
          
          long capBytes = 0L;
          try
          {
             // For example, a capacity of " 20 " with a scale of 1024 yields 20480. When the text
             // cannot be parsed, capBytes stays 0 and the row shows 0.
             capBytes = (Long.parseLong(capacity.trim()) * scale);
          }      
          catch (NumberFormatException nfe)
          {
            Logger.severe("Capacity not a parsable number:" + capacity);
          }
          
          contentGrid.getChildren().add(createSubSectionLabel(diskId));
          contentGrid.getChildren().add(createDataRow(sizeLabel, numFormat.format( capBytes ) + "  " + units));
        }
      }
    }   
  }

  
  private void createOperatingSystemSection()
  {
    // Always created. The bold label is the OS Info text, and the indented grid below it holds the
    // Description.
    HtmlPanelGrid contentGrid = createNewSection(ImageConsoleStringFetcher.getString("ImportViewDetailsDialogOperatingSystem"));

    contentGrid.getChildren().add(createSubSectionLabel(this.getOSInfo()));
    
    HtmlPanelGrid subContent = new HtmlPanelGrid();
    subContent.setStyle("padding-left:5px");
    subContent.setColumns(1);
    contentGrid.getChildren().add(subContent);
    
    HtmlOutputText osInfoText = new HtmlOutputText();
    osInfoText.setValue(this.getOSDescription());
    subContent.getChildren().add(osInfoText);
  }
  
  private void createVirtualHardwareSection()
  {    
    List<OVFVirtualHWItem> items = new ArrayList<OVFVirtualHWItem>();
    OVFUtils.getVirtualHardwareSectionItemsValues(getEnvelope(), items);
    
    // Format quantities according to the console locale.
    NumberFormat numFormat =  NumberFormat.getInstance(ImageLocale.current());
    
    HtmlPanelGrid contentGrid = null;
    // The section is created only when items exist. With an empty list the loop never runs, so the
    // null grid is never used.
    if( !items.isEmpty() )
    {
      contentGrid = createNewSection(ImageConsoleStringFetcher.getString("ImportViewDetailsDialogVirtualHardware"));
    }
    
    for( int i = 0; i < items.size(); i++)
    {
      RASDType item = items.get( i ).getItem();
      String captionValue = "";
      // Missing caption or element name is shown as an empty string rather than skipped.
      if( item.getCaption() != null )
      {
        captionValue = item.getCaption().getValue();
      }
      
      String elementName = "";
      if( item.getElementName() != null)
      {
        elementName = item.getElementName().getValue();
      }
      
      
      contentGrid.getChildren().add(createSubSectionLabel(captionValue));
      
      HtmlPanelGrid subContent = new HtmlPanelGrid();
      subContent.setStyle("padding-left:5px");
      subContent.setColumns(1);
      contentGrid.getChildren().add(subContent);
      
      HtmlOutputText labelText = new HtmlOutputText();
      labelText.setValue(elementName);
      subContent.getChildren().add(labelText);
  
      int virtualQuantity = 0;
      String virtualQuantityLabel = ImageConsoleStringFetcher.getString("ImportViewDetailsVirtualQuantity");
      // The quantity row appears only when a quantity is present, and the value is narrowed to int
      // before locale formatting.
      if( item.getVirtualQuantity() != null )
      {
        virtualQuantity = item.getVirtualQuantity().getValue().intValue();
        subContent.getChildren().add(createDataRow(virtualQuantityLabel, numFormat.format( virtualQuantity )));
      }
        
      // An empty text after each item adds a blank line before the next one.
      HtmlOutputText spacer = new HtmlOutputText();
      spacer.setValue("");
      subContent.getChildren().add(spacer);
    }
  }
  
  /**
   * No id is set here, so JSF assigns one when the label is added to the tree.
   */
  private HtmlOutputText createSubSectionLabel(String label)
  {
    HtmlOutputText subSectionLabel = new HtmlOutputText();
    
    subSectionLabel.setStyle("font-weight:bold");
    subSectionLabel.setValue(label);
    
    return subSectionLabel;
  }
  
  /**
   * Appends both the header and the content grid to the stored panel box, so it may only run after
   * setDataPanel has stored that box. The caller adds entries to the returned grid.
   */
  private HtmlPanelGrid createNewSection(String label)
  {
    // Build the header.
    HtmlPanelGrid headerWrapper = new HtmlPanelGrid();
    headerWrapper.setStyle("border-bottom: thin solid;width:90%;border-bottom-color:#32659C");
    headerWrapper.setColumns(1);
    headerWrapper.setCellpadding("2");
    headerWrapper.setCellspacing("2");
    // Add the label.
    HtmlOutputText sectionHeader = new HtmlOutputText();
    sectionHeader.setStyleClass("SummaryPageTitle");
    sectionHeader.setStyle("font-size: 9pt");
    sectionHeader.setValue(label);
    sectionHeader.setId("sectionTitle" + sectionCounter);
    headerWrapper.getChildren().add(sectionHeader);
    
    // Build the content.
    HtmlPanelGrid contentGrid = new HtmlPanelGrid();
    contentGrid.setCellpadding("2");
    contentGrid.setCellspacing("0");
    contentGrid.setColumns(1);
    contentGrid.setStyle("padding-left:5px");
    contentGrid.setId("valueGrid" + sectionCounter);

    // Increase the counter and return the contentGrid to add content too.
    sectionCounter++;
    
    ovfContentPanelBox.getChildren().add(headerWrapper);
    ovfContentPanelBox.getChildren().add(contentGrid);
        
    return contentGrid;
  }
  
  /**
   * Returns a two-column grid that is not yet attached; the caller adds it. The third row built,
   * for example, gets ids row2, label2 and value2.
   */
  private HtmlPanelGrid createDataRow(String label, String value)
  {
    HtmlPanelGrid tempGrid = new HtmlPanelGrid();
    tempGrid.setId("row" + dataRowCounter);
    tempGrid.setColumns(2);
    
    HtmlOutputText labelText = new HtmlOutputText();
    labelText.setId("label" + dataRowCounter);
    labelText.setValue(label);
    HtmlOutputText valueText = new HtmlOutputText();
    valueText.setId("value" + dataRowCounter);
    valueText.setValue(value);
    
    tempGrid.getChildren().add(labelText);
    tempGrid.getChildren().add(valueText);
    
    dataRowCounter++;
    
    return tempGrid;
  }
}

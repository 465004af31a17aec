package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterTableToXml extends SingleElementParameterToXmlConverter
{

    /**
     * Logger taken from the plug-in activator; most of its output here is finest-level tracing of
     * rows and cells.
     */
    private final Logger logger = Activator.getLogger();
    
    public ParameterTableToXml(Document document, Locale locale)
    {
        super(document, locale);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addAdditionalElements(org.w3c.dom.Element,
     *      com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected Element addAdditionalElements(Element root, Parameter parameter)
    {
        // The cast assumes only ParameterTable instances reach this converter; a different type
        // throws ClassCastException.
        ParameterTable table = (ParameterTable) parameter;
        // This call will contain the available row parameters
        ParameterList rows = table.getOptions();

        if (logger.isLoggable(Level.FINEST))
        {
            logger.finest("--------------------------------");
            logger.finest(ParameterUtilities.toString(rows));
            logger.finest("--------------------------------");
        }

        // Cover for tables with NO options.  We can still populate them
        Element options;
        // A table with no option rows still gets an empty options element, so root has the same
        // structure whether or not options exist.
        if(rows == null)
        {
            if (logger.isLoggable(Level.FINEST))
            logger.finest("Table [" + table.getLabel() + "] does not have options.");

            options = document.createElement("options");            
        }
        else
        {
            ParameterList[] rowsArray = rows.getNestedParameterLists();
            
            // The nested row lists are turned into a List so expandTable and convertRowsToElement
            // can work on a single list type.
            List<ParameterList> tableOptions = ParameterUtilities.toList(rowsArray);
    
            if (logger.isLoggable(Level.FINEST))
            {
                logger.finest("tableOptions before expandTable:");
                ParameterUtilities.printTable(tableOptions);
            }
    
            // The version check decides between expanded and as-given rows; the same check in
            // convertRowsToElement decides the cell format, so both use the same version test for
            // a given call.
            if(RequestVersion.isLesser("6.2.1.0"))
            {
                // Older request versions get the table options expanded, except table 106
                if(table.getId() != 106)
                    tableOptions = ParameterUtilities.expandTable(tableOptions);
            }
            
            
            if (logger.isLoggable(Level.FINEST))
            {
                logger.finest("tableOptions after expandTable:");
                ParameterUtilities.printTable(tableOptions);
            }
    
            options = convertRowsToElement(table, tableOptions, "options", "option");
        }
        
        root.appendChild(options);
        // Unlike the other converters' addAdditionalElements, this returns the options element
        // itself rather than null or root.
        return options;
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Examplesoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Examplesoft 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addRules(org.w3c.dom.Element,
     *      com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected void addRules(Element rules, Parameter parameter)
    {
        // Writes max and min rules from the table. A NumberFormatException from these two writes
        // is dropped silently, and any other exception is logged with the label, class, id and
        // message instead of being thrown.
        ParameterTable tableParameter = (ParameterTable)parameter;
        try
        {
            XmlUtils.addTextElement(document, rules, "max", tableParameter.getMax(), locale);
            XmlUtils.addTextElement(document, rules, "min", tableParameter.getMin(), locale);
        }
        catch(NumberFormatException nfe){/* If we can't compute max/min, just forget it */}
        catch (Exception e)
        {
            if(logger.isLoggable(Level.SEVERE))
                logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_RULES_ELEMENT", Locale.US,
                                                               new Object[]{parameter.getLabel(), parameter.getClass(), 
                                                                            parameter.getId(), parameter.getClass().getSimpleName(), 
                                                                            e.getMessage()}));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#getType()
     */
    @Override
    protected String getType()
    {
        return "table";
    }

    @Override
    protected Element addValueElement(Element root, Parameter parameter)
    {
        // A table whose values are null still produces an empty "values" element, which is
        // appended to root and returned.
        ParameterTable table = (ParameterTable) parameter;

        // This call will contain the currently selected rows
        ParameterList selectedRows = table.getValues();

        List<ParameterList> tableSelections;

        ParameterList[] selectedRowsArray;
        if(selectedRows == null)
            selectedRowsArray = new ParameterList[0];
        else
            selectedRowsArray = selectedRows.getNestedParameterLists();
        
        tableSelections = ParameterUtilities.toList(selectedRowsArray);
        // Selected rows use the same conversion as the options, so a selected row and the matching
        // option row get the same cell layout and the same row key rule.
        Element selectedRowsElement = convertRowsToElement(table, tableSelections, "values", "value");
        root.appendChild(selectedRowsElement);
        return selectedRowsElement;
    }

    /**
     * Builds one tableElementName element that holds one rowElementName child per row, in list
     * order. The rows, each a list of cell parameters, are matched to column headings by position
     * among the visible cells.
     */
    protected Element convertRowsToElement(ParameterTable table, List<ParameterList> rows, String tableElementName, String rowElementName)
    {
        // Values will be the base and option the other row decompositions
        Element valuesElement = document.createElement(tableElementName);

        // For each row in the table......
        for (int rowNumber = 0; rowNumber < rows.size(); rowNumber++)
        {
            // A single value is represented as a list of Parameters.
            // Each parameter is a cell in the row, i.e. IsNicPaused Boolean, Spanned Boolean, PortGroupName Text. 
            ParameterList row = rows.get(rowNumber);
            
            // Every OPTION gets its own element - with an id.
            Element valueElement = document.createElement(rowElementName);

            // For each cell in there...
            Parameter[] columns = row.getParameters();
            // The heading index restarts at zero for each row and advances only for visible cells,
            // so invisible cells use up no heading. With cells c0 (not visible), c1 and c2, and
            // headings "Size" and "Name", c1 pairs with "Size" and c2 with "Name".
            int headingNumber = 0;
            for (int columnNumber = 0; columnNumber < columns.length; columnNumber++)
            {
                Parameter column = columns[columnNumber];
                if(isVisible(column))
                {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("CELL [rowNumber, columnNumber] = " + column);

                    ColumnHeading columnHeading;
                    String columnLabel = "";
                    // Skip hidden headings
                    do
                    {
                        // The loop also stops at the end of the heading list, even if the
                        // heading just read is "hidden"; the check below then drops the
                        // cell. With 3 columns and headings "hidden", "hidden", "Name", the first
                        // visible cell reads headings 0, 1 and 2 and pairs with "Name".
                        columnHeading = (ColumnHeading) table.getColumnHeadingList().get(headingNumber++);
                        columnLabel = columnHeading.label;
                    }
                    while(columnLabel.equals("hidden") && headingNumber < table.getColumnHeadingList().size());

                    
                    
                    // A cell whose paired heading is still "hidden" is possible only once the
                    // heading list is used up; such a cell writes nothing.
                    if(!columnLabel.equals("hidden"))
                    {
                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger.finest("ColumnHeading" + columnHeading);
                            logger.finest("ColumnLabel" + columnLabel);
                        }
                        // Legacy Behavior                            
                        if (RequestVersion.isLesser("6.2.1.0"))
                        {
                            // Legacy rows hold one property element per cell with description,
                            // value, columnId and changeable. A heading with a cliAttribute is
                            // marked changeable, with that attribute as columnId; otherwise
                            // columnId is "UNDEFINED" and changeable is "false".
                            Element propertyElement = document.createElement("property");
                            valueElement.appendChild(propertyElement);
    
                            // Columns are written as strings, not parameters.
                            XmlUtils.addTextElement(document, propertyElement, "description", columnLabel, locale);
                            
                            String value = column.getProperty().getValue();
                            // A cell value such as "012" gets the remove marker, the same prefix
                            // rule applied to row keys below.
                            if(value.startsWith("0"))
                                value = "#ParameterRemove#" + value;
                            
                            XmlUtils.addTextElement(document, propertyElement, "value", value, locale);
                            
                            if(columnHeading.cliAttribute != null)
                            {
                                XmlUtils.addTextElement(document, propertyElement, "columnId", columnHeading.cliAttribute, locale);
                                XmlUtils.addTextElement(document, propertyElement, "changeable", "true", locale);
                            }
                            else
                            {
                                XmlUtils.addTextElement(document, propertyElement, "columnId", "UNDEFINED", locale);
                                XmlUtils.addTextElement(document, propertyElement, "changeable", "false", locale);
                            }                            
                            // The row is appended once per written cell; DOM moves an existing
                            // child rather than copying it, so the row appears once. A row in
                            // which no cell is written is never attached to the table element.
                            valuesElement.appendChild(valueElement);
                        }
                        else
                        {
                            // Create a converter with the document and locale
                            ParameterXmlConverterFactory paramaterConverterFactory = new ParameterXmlConverterFactory(document, locale);
        
                            ParameterToXmlConverter parameterConverter = null;
                            parameterConverter = paramaterConverterFactory.forParameter(column);
        
                            if(parameterConverter == null)
                            {
                                if (logger.isLoggable(Level.SEVERE))
                                    // RAS - unsupported param
                                    logger.severe(LocalizedStringFetcher.getString("WARN_UNSUPPORTED_PARAM_TYPE", Locale.US,
                                                                                   new Object[]{column.getClass()}));
                                // Be sure that we add in something to indicate that the capability wasn't implemented.
                                String comment = LocalizedStringFetcher.getString("WARN_MARSHALLER_NOT_IMPLEMENTED", column.getClass().getSimpleName());
                                // An unsupported cell leaves an XML comment in the row instead of
                                // data; on this path the row is attached to the table element only
                                // if another cell in it attaches it.
                                Comment unsupportedElement = document.createComment(comment);
                                valueElement.appendChild(unsupportedElement);
                            }
                            else
                            {
                                // A converter may return several elements for one cell, and each
                                // is relabelled and added to the row. For example, a heading
                                // labelled "VLAN" with cliAttribute "vlan" gives changeable
                                // "true", columnId "vlan" and description "VLAN"; without a
                                // cliAttribute the values are "false" and "UNDEFINED".
                                List<Element> parameterElements = parameterConverter.toXML(column);
        
                                // If we didn't create any elements, error
                                if (parameterElements.isEmpty() && logger.isLoggable(Level.SEVERE))
                                    logger.severe(LocalizedStringFetcher.getString("WARN_CREATING_XML_ELEMENT", Locale.US,
                                                                                   new Object[]{column.getLabel()}));
        
                                // Each element represents a parameter in a hash, so, each one will get a name
                                // and value
                                for (Element parameterElement : parameterElements)
                                {
                                    //add properties from ParameterTable to each items contained. 
                                    XmlUtils.addTextElement(document, parameterElement, "changeable", (columnHeading.cliAttribute == null) ? "false" : "true", locale);
                                    XmlUtils.addTextElement(document, parameterElement, "columnId",   (columnHeading.cliAttribute == null) ? "UNDEFINED" : columnHeading.cliAttribute, locale);
        
                                    // The cell converter's own description is removed first, so
                                    // each element ends up with a single description taken from
                                    // the column label.
                                    XmlUtils.removeElement(parameterElement,"description");
                                    XmlUtils.addTextElement(document, parameterElement, "description", (columnLabel == null) ? "UNDEFINED" : columnLabel, locale);
            
                                    // Table cells carry no name, so it is removed
                                    XmlUtils.removeElement(parameterElement,"name");
        
                                    valueElement.appendChild(parameterElement);
                                }
        
                                valuesElement.appendChild(valueElement);
                            }
                        }
                    }
                }
            }
    
            // The row id is computed from the table and the whole row and set after the cells are
            // written. Keys starting with "0" are prefixed, so "01" becomes "#ParameterRemove#01".
            String key = ParameterUtilities.getRowKey(table, row, locale);
            
            if (logger.isLoggable(Level.FINEST))
                logger.finest("RowKey=" + key);            
            
            if(key.startsWith("0"))
                key = "#ParameterRemove#" + key;

            valueElement.setAttribute("id", key);
        }
        return valuesElement;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#getValue(com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected String getValue(Parameter parameter)
    {
        // Values will be added algorithmically
        return "";
    }
    
    /**
     * Active, inactive and constant cells are written; a cell with any other visibility is skipped
     * and does not take a column heading.
     */
    private boolean isVisible(Parameter parameter)
    {
        return parameter.getVisibility() == Visible.ACTIVE ||
               parameter.getVisibility() == Visible.INACTIVE ||
               parameter.getVisibility() == Visible.CONSTANT;
    }

    @Override
    /**
     * Tables with an empty column heading list are ignored; all other tables are presented.
     */
    public List<Element> toXML(Parameter parameter)
    {

        ParameterTable table = (ParameterTable) parameter;
        List<ColumnHeading> columnHeadings = table.getColumnHeadingList();

        // A table without headings has no labels to pair with its cells, so it is logged at severe
        // level and left out with an empty list rather than null.
        if (columnHeadings.size() == 0)
        {
            if (logger.isLoggable(Level.SEVERE))
                logger.severe(LocalizedStringFetcher.getString("PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED", Locale.US, new Object[] { parameter.getLabel() }));

            return new ArrayList<Element>();
        }
        else
            return super.toXML(parameter);
    }

}

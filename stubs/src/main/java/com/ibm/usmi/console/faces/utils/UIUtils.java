/*
 * Stand-in for the console framework's UIUtils (the host web console is not available here): builders of the console page components
 */
package com.ibm.usmi.console.faces.utils;

import com.ibm.faces.component.html.HtmlPanelBox;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;
import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItem;
import javax.faces.component.html.HtmlInputText;
import javax.faces.context.FacesContext;

public final class UIUtils {

    private UIUtils() {
    }

    public static HtmlPanelBox createHorizontalBox(String id) {
        return box(id, HtmlPanelBox.LAYOUT_HORIZONTAL);
    }

    public static HtmlPanelBox createVerticalBox(String id) {
        return box(id, HtmlPanelBox.LAYOUT_VERTICAL);
    }

    private static HtmlPanelBox box(String id, String layout) {
        HtmlPanelBox box = new HtmlPanelBox();
        box.setId(id);
        box.setLayout(layout);
        return box;
    }

    public static HtmlInputText createInputText(String id) {
        HtmlInputText input = new HtmlInputText();
        input.setId(id);
        return input;
    }

    public static UISelectItem createSelectItem(String id, String label, String value) {
        UISelectItem item = new UISelectItem();
        item.setId(id);
        item.setItemLabel(label);
        item.setItemValue(value);
        return item;
    }

    /**
     * Reads a date typed in the locale's style (a DateFormat style, else the short one):
     * {the date, the date as yyyy-MM-dd}, or {null, null} when the text is no date.
     */
    public static Object[] parseDate(int style, String text, Locale locale) {
        for (DateFormat format : new DateFormat[] {DateFormat.getDateInstance(style, locale), DateFormat.getDateInstance(DateFormat.SHORT, locale)}) {
            try {
                Date date = format.parse(text);
                return new Object[] {date, new SimpleDateFormat("yyyy-MM-dd").format(date)};
            } catch (ParseException | RuntimeException e) {
                // try the next style
            }
        }
        return new Object[] {null, null};
    }

    /** Logs the ids of the tree under the component. */
    public static void printAllChildrenAndFacetsIds(FacesContext context, UIComponent component) {
        LOG.fine(component.getClientId(context));
        for (Iterator<UIComponent> kids = component.getFacetsAndChildren(); kids.hasNext();) {
            printAllChildrenAndFacetsIds(context, kids.next());
        }
    }

    private static final Logger LOG = Logger.getLogger(UIUtils.class.getName());
}

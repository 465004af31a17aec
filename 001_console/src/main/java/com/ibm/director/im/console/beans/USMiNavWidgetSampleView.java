/*
 * Page-code bean that finds the scriptCollector1 component in the view root on first access and
 * returns the cached field on every later call.
 */
package com.ibm.director.im.console.beans;

import com.ibm.faces.component.html.HtmlScriptCollector;

import pagecode.PageCodeBase;

public class USMiNavWidgetSampleView extends PageCodeBase {
    protected HtmlScriptCollector scriptCollector1;

    protected HtmlScriptCollector getScriptCollector1() {
        if (scriptCollector1 == null) {
            scriptCollector1 = (HtmlScriptCollector) findComponentInRoot("scriptCollector1");
        }
        return scriptCollector1;
    }
}

/*
 * Stand-in for the console framework's HtmlInputHelperAssist (the host web console is not available here): input checking while the user types
 */
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlInputHelperAssist extends UIComponentBase {

    private String validation;
    private String errorClass;
    private String successClass;
    private String onfocusSuccessAction;
    private String onfocusSuccessClass;
    private String onsuccess;

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public String getErrorClass() {
        return errorClass;
    }

    public void setErrorClass(String errorClass) {
        this.errorClass = errorClass;
    }

    public String getSuccessClass() {
        return successClass;
    }

    public void setSuccessClass(String successClass) {
        this.successClass = successClass;
    }

    public String getOnfocusSuccessAction() {
        return onfocusSuccessAction;
    }

    public void setOnfocusSuccessAction(String onfocusSuccessAction) {
        this.onfocusSuccessAction = onfocusSuccessAction;
    }

    public String getOnfocusSuccessClass() {
        return onfocusSuccessClass;
    }

    public void setOnfocusSuccessClass(String onfocusSuccessClass) {
        this.onfocusSuccessClass = onfocusSuccessClass;
    }

    public String getOnsuccess() {
        return onsuccess;
    }

    public void setOnsuccess(String onsuccess) {
        this.onsuccess = onsuccess;
    }

    @Override
    public String getFamily() {
        return "com.ibm.faces.Helper";
    }

    /** Renders nothing: the page's script does the work in a browser. */
    @Override
    public boolean isRendered() {
        return super.isRendered();
    }
}

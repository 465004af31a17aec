<%-- The remove network dialog (page of ImageDeployNetworkRemoveRowTask, bean imageDeployAddEditNetworkPageBean): the marker of its action (Remove), the networks it removes, OK and Cancel. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<h:inputHidden id="Remove"/>
<h:form id="removeNetwork">
<h:outputText id="instructions" value="#{imageDeployAddEditNetworkPageBean.removeText}"/>
<h:commandButton id="ok" value="OK" action="#{imageDeployAddEditNetworkPageBean.doOK}"/>
<h:commandButton id="cancel" value="Cancel" action="#{imageDeployAddEditNetworkPageBean.doCancel}" immediate="true"/>
</h:form>

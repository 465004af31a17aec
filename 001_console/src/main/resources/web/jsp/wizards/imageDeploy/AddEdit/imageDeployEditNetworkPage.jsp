<%-- The edit network dialog (page of ImageDeployNetworkEditRowTask, bean imageDeployAddEditNetworkPageBean): the marker of its action (Edit), the settings of a Power partition's adapter as the bean renders them (its IEEE setting, the networks to put it on), OK and Cancel. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<h:inputHidden id="Edit"/>
<h:form id="editNetwork">
<h:outputText id="instructions" value="#{imageDeployAddEditNetworkPageBean.editInstructions}"/>
<h:selectBooleanCheckbox id="ieeeCompatible" value="#{imageDeployAddEditNetworkPageBean.ieeeCompatible}" rendered="#{imageDeployAddEditNetworkPageBean.ieeeRendered}"/>
<usmc:navigatorWidget id="additionalVlansNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{imageDeployAddEditNetworkPageBean.homeParms}"
  selectionPolicy="#{imageDeployAddEditNetworkPageBean.selectionPolicy}" rendered="#{imageDeployAddEditNetworkPageBean.tableGridRendered}"/>
<h:commandButton id="ok" value="OK" action="#{imageDeployAddEditNetworkPageBean.doOK}"/>
<h:commandButton id="cancel" value="Cancel" action="#{imageDeployAddEditNetworkPageBean.doCancel}" immediate="true"/>
</h:form>

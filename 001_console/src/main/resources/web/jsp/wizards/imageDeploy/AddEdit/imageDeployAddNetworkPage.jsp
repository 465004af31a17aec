<%-- The add network dialog (page of ImageDeployNetworkAddRowTask, bean imageDeployAddEditNetworkPageBean): the marker of its action (Add), the networks to add an adapter on, OK and Cancel. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<h:inputHidden id="Add"/>
<h:form id="addNetwork">
<h:outputText id="instructions" value="#{imageDeployAddEditNetworkPageBean.editInstructions}"/>
<usmc:navigatorWidget id="additionalVlansNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{imageDeployAddEditNetworkPageBean.homeParms}"
  selectionPolicy="#{imageDeployAddEditNetworkPageBean.selectionPolicy}"/>
<h:commandButton id="ok" value="OK" action="#{imageDeployAddEditNetworkPageBean.doOK}"/>
<h:commandButton id="cancel" value="Cancel" action="#{imageDeployAddEditNetworkPageBean.doCancel}" immediate="true"/>
</h:form>

<%-- The networks of the server that cannot be changed (page of imageDeployNonEditableNetworkPageBean): the navigator over its table's rows, selected as the table allows. --%>
<%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<usmc:navigatorWidget id="nonEditableNetworkNavWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{imageDeployNonEditableNetworkPageBean.homeParms}"
  initialSelection="#{imageDeployNonEditableNetworkPageBean.initialSelection}" selectionPolicy="#{imageDeployNonEditableNetworkPageBean.selectionPolicy}"/>

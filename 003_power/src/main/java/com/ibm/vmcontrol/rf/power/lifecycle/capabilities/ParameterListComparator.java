package com.ibm.vmcontrol.rf.power.lifecycle.capabilities;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;

import java.util.Comparator;

// Orders parameter lists by the number of '$'-separated parts in parameter 3, most parts first
final class ParameterListComparator implements Comparator<ParameterList>
{ 
	@Override
	public int compare(ParameterList l1,ParameterList l2)
	{
		// Parameter 3 must be a ParameterText, or the cast throws ClassCastException.
		ParameterText p1=(ParameterText)l1.getParameter(3);
		ParameterText p2=(ParameterText)l2.getParameter(3);
		//check for null
		if(p1.getValue()!=null && p2.getValue()!=null)
		{
			// split drops trailing empty parts: "a$b$" counts 2 and "" counts 1.
			if(p1.getValue().split("\\$").length<p2.getValue().split("\\$").length)
				return 1;
			else if(p1.getValue().split("\\$").length>p2.getValue().split("\\$").length)
				return -1;
			else 
				return 0;
		}
		// If either value is null, the two lists compare as equal.
		return 0;
	}
   
}

/*
 * Stand-in for the host program's com.ibm.sysmgt.utils.skm.SKMService (not available here): the
 * key management (licence) service. It stands for a licence server and always refuses: no
 * offering is entitled, none has a trial key, and a trial has no days left.
 */
package com.ibm.sysmgt.utils.skm;

import java.util.Calendar;

public class SKMService {

    public boolean isEntitled(OfferingInfo offering) {
        return false;
    }

    public boolean hasTrialModeKey(OfferingInfo offering) {
        return false;
    }

    /** The end of the trial: it has ended (now). */
    public Calendar getTrialModeExpirationDate(OfferingInfo offering) {
        return Calendar.getInstance();
    }

    public int getTrialModeDaysLeft(OfferingInfo offering) {
        return 0;
    }
}

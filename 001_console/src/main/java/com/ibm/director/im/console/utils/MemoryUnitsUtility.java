/*
 * Converts a memory amount between the binary units KB, MB, GB, TB, PB and EB, where each step
 * between units is a factor of 1024. The single static method first branches on the source unit
 * and then on the target unit. Converting to a smaller unit multiplies the amount. Converting to a
 * larger unit divides with truncation, and when roundUp is set it adds one if the division leaves
 * a remainder. If either unit string matches none of the six names, the result stays 0. The class
 * holds no mutable state, so calls can be made in any order.
 */
package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MemoryUnitsUtility 
{
    /**
     * Factor between adjacent units. The multiplier for units n steps apart is this value raised
     * to the power n; for example, KB to GB uses 1024*1024 = 1048576.
     */
    private static final long CONVERSION_AMOUNT = 1024L;
    
    /**
    * convert memory size from one units to another.
    * this method does not use any ui properties. allows zero.
    * allows only memory units (KB,MB,GB,TB,PB,EB); other units give 0.
    * 
    * @param      memoryAmount     size value to convert
    * @param      fromUnits        units value is currently in
    * @param      toUnits          units to convert value to
    * @param      roundUp          flag telling method to round up
    *                              (if true) or not (if false)
    * @return     long             the converted value
    */
    public static long convertUnits(long memoryAmount, String fromUnits, String toUnits, boolean roundUp)
    {
        // Stays 0 when no unit pair matches, so a returned 0 can mean either a zero amount or an
        // unrecognized unit name.
        long convertedAmount = 0;

        // Unit names are compared case sensitively with equals on fromUnits, so a null fromUnits
        // throws NullPointerException and "kb" falls through to 0.
        if (fromUnits.equals("KB")) {
            if (toUnits.equals("KB")) {
                convertedAmount = memoryAmount;
            } else if (toUnits.equals("MB")) {
                // Integer division truncates: 1500 KB becomes 1 MB, and the remainder check below
                // raises this to 2 when roundUp is set.
                convertedAmount = memoryAmount / CONVERSION_AMOUNT;
                if (roundUp) {
                    // A nonzero remainder means a partial unit was dropped. 2048 KB gives exactly
                    // 2 MB with no increment, while 2049 KB gives 3 with roundUp. An amount of 0
                    // stays 0 even with roundUp.
                    if ((memoryAmount % CONVERSION_AMOUNT) != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("GB")) {
                // Two steps up, so the divisor is 1048576. 3000000 KB gives 2 GB, or 3 with
                // roundUp, because the remainder is 902848.
                convertedAmount =
                    memoryAmount / (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("TB")) {
                convertedAmount = memoryAmount /
                    (CONVERSION_AMOUNT * CONVERSION_AMOUNT * CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT * CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("PB")) {
                convertedAmount = memoryAmount /
                    (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                     CONVERSION_AMOUNT * CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                         CONVERSION_AMOUNT * CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("EB")) {
                // 1024 to the fifth power, 1125899906842624, still fits in a long, so this divisor
                // itself does not wrap.
                convertedAmount = memoryAmount /
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                         CONVERSION_AMOUNT * CONVERSION_AMOUNT * 
                                         CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            }
        } else if (fromUnits.equals("MB")) {
            if (toUnits.equals("KB")) {
                // Converting to a smaller unit only multiplies, and roundUp has no effect here.
                // Java long multiplication is unchecked, so a product above Long.MAX_VALUE wraps
                // instead of throwing.
                convertedAmount = memoryAmount * CONVERSION_AMOUNT;
            } else if (toUnits.equals("MB")) {
                convertedAmount = memoryAmount;
            } else if (toUnits.equals("GB")) {
                // For negative amounts, Java division truncates toward zero and the remainder is
                // negative, so roundUp also moves the result toward zero: -1500 MB gives -1 GB,
                // then 0.
                convertedAmount = memoryAmount / CONVERSION_AMOUNT;
                if (roundUp) {
                    if ((memoryAmount % CONVERSION_AMOUNT) != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("TB")) {
                convertedAmount = memoryAmount /
                    (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("PB")) {
                convertedAmount = memoryAmount /
                    (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                     CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                         CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("EB")) {
                convertedAmount = memoryAmount /
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT * CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                         CONVERSION_AMOUNT * CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            }
        } else if (fromUnits.equals("GB")) {
            if (toUnits.equals("KB")) {
                convertedAmount =
                    memoryAmount * (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
            } else if (toUnits.equals("MB")) {
                convertedAmount = memoryAmount * CONVERSION_AMOUNT;
            } else if (toUnits.equals("GB")) {
                convertedAmount = memoryAmount;
            } else if (toUnits.equals("TB")) {
                convertedAmount = memoryAmount / CONVERSION_AMOUNT;
                if (roundUp) {
                    if ((memoryAmount % CONVERSION_AMOUNT) != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("PB")) {
                convertedAmount = memoryAmount /
                    (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("EB")) {
                // The divisor is 1073741824, so any amount below it gives 0 EB. With roundUp, any
                // nonzero amount below it gives 1.
                convertedAmount = memoryAmount /
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                         CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            }
        } else if (fromUnits.equals("TB")) {
            if (toUnits.equals("KB")) {
                // TB to KB multiplies by 1073741824; for example, 5 TB becomes 5368709120 KB.
                convertedAmount = memoryAmount *
                    (CONVERSION_AMOUNT * CONVERSION_AMOUNT * CONVERSION_AMOUNT);
            } else if (toUnits.equals("MB")) {
                convertedAmount =
                    memoryAmount * (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
            } else if (toUnits.equals("GB")) {
                convertedAmount = memoryAmount * CONVERSION_AMOUNT;
            } else if (toUnits.equals("TB")) {
                convertedAmount = memoryAmount;
            } else if (toUnits.equals("PB")) {
                convertedAmount = memoryAmount / CONVERSION_AMOUNT;
                if (roundUp) {
                    if ((memoryAmount % CONVERSION_AMOUNT) != 0) {
                        convertedAmount++;
                    }
                }
            } else if (toUnits.equals("EB")) {
                convertedAmount = memoryAmount /
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
                if (roundUp) {
                    if ((memoryAmount % (CONVERSION_AMOUNT * CONVERSION_AMOUNT))
                            != 0) {
                        convertedAmount++;
                    }
                }
            }
        } else if (fromUnits.equals("PB")) {
            if (toUnits.equals("KB")) {
                convertedAmount = memoryAmount *
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT * CONVERSION_AMOUNT);
            } else if (toUnits.equals("MB")) {
                convertedAmount = memoryAmount *
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT);
            } else if (toUnits.equals("GB")) {
                convertedAmount = memoryAmount *
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
            } else if (toUnits.equals("TB")) {
                convertedAmount = memoryAmount * CONVERSION_AMOUNT;
            } else if (toUnits.equals("PB")) {
                convertedAmount = memoryAmount;
            } else if (toUnits.equals("EB")) {
                // A single step up: 1536 PB gives 1 EB, or 2 with roundUp because the remainder is
                // 512.
                convertedAmount = memoryAmount / CONVERSION_AMOUNT;
                if (roundUp) {
                    if ((memoryAmount % CONVERSION_AMOUNT) != 0) {
                        convertedAmount++;
                    }
                }
            }
        } else if (fromUnits.equals("EB")) {
            if (toUnits.equals("KB")) {
                // The multiplier is 1024 to the fifth power, so amounts of 8192 EB or more exceed
                // Long.MAX_VALUE and wrap.
                convertedAmount = memoryAmount *
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT);
            } else if (toUnits.equals("MB")) {
                convertedAmount = memoryAmount *
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT * CONVERSION_AMOUNT);
            } else if (toUnits.equals("GB")) {
                convertedAmount = memoryAmount *
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT *
                                   CONVERSION_AMOUNT);
            } else if (toUnits.equals("TB")) {
                convertedAmount = memoryAmount *
                                  (CONVERSION_AMOUNT * CONVERSION_AMOUNT);
            } else if (toUnits.equals("PB")) {
                convertedAmount = memoryAmount * CONVERSION_AMOUNT;
            } else if (toUnits.equals("EB")) {
                // Same-unit pairs return the amount unchanged, whatever roundUp is.
                convertedAmount = memoryAmount;
            }
        }
        // A recognized fromUnits paired with an unrecognized toUnits also reaches here with the
        // initial 0.
        return convertedAmount;
    }
}

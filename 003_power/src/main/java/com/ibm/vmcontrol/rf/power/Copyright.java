package com.ibm.vmcontrol.rf.power;

/**
  * The copyright strings for this package.
  *
  */
public class Copyright
{

   /**
     * The copyright year of the latest update of this package.
     */
   public static final String YEAR = "2013";

   /**
     * This package was updated to 2013, starting from 2011.
     */
   public static final String YEAR_STARTING_2011 = "2011, 2013";

   /**
     * This package was updated to 2013, starting from 2012.
     */
   public static final String YEAR_STARTING_2012 = "2012, 2013";

   /**
     * This is an expanded copyright, intended for a main class in this package.
     */
   public static final String IBM_COPYRIGHT =
      "\n\nLicensed Materials - Property of Sample Systems\n" +
      "Package: com.ibm.library.graphics\n" +
      "(C) Copyright Sample Systems 2007, 2013. All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Sample Systems.\n\n";


   /**
     * This is a shortened copyright, intended for subsidiary classes in this
     * package.
     */
    public static final String IBM_COPYRIGHT_SHORT = "\n\n(C) Copyright Sample Systems 2007, 2013.\n\n";


    /**
     * Return this package's copyright including a preceding newline.
     *
     * @return This package's copyright.
     */
    public static String copyright()
    {
        // Returns the expanded form, not IBM_COPYRIGHT_SHORT; both carry a leading blank line, so
        // no newline needs adding.
        return IBM_COPYRIGHT;
    }

} // end public class Copyright

package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Helpers of the HMC command layer: command-line quoting, the locale and character set of a
 * command's output, and the platform's memory rules.
 */
public final class HmclUtils {

    /** Characters that a shell would take for something else than a part of a word. */
    private static final String SHELL_SPECIALS = " \t\"'\\$`;&|<>()*?[]!#~{}";

    /** The partition's minimum memory must be at least this fraction of its maximum. */
    private static final long MIN_MEM_RATIO = 64;

    private HmclUtils() {
    }

    /**
     * Makes a user-supplied value pass the remote shell as it is: each character that the shell
     * would read otherwise gets a backslash. The value can then also stand inside a field of an
     * -i record.
     */
    public static String convertStringForInput(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\n' || c == '\r') {
                sb.append('\'').append(c).append('\'');
                continue;
            }
            if (SHELL_SPECIALS.indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The smallest minimum memory (MB) the platform accepts for a partition with this maximum: a
     * sixty-fourth of the maximum, rounded up. The rule is the same for AIX/Linux and IBM i
     * partitions.
     */
    public static long getRequiredMinMemForMax(long maxMem, boolean isAixLinux, SSHAuthHandle auth) {
        if (maxMem <= 0) {
            return 0;
        }
        return (maxMem + MIN_MEM_RATIO - 1) / MIN_MEM_RATIO;
    }

    /** Whether the named file exists on this system. */
    public static boolean doesFileExist(String fileName) {
        return fileName != null && new File(fileName).exists();
    }

    /**
     * The LANG value for a command: the override locale if given, else the handle's locale, else
     * English; written as language_COUNTRY, e.g. "en_US".
     */
    public static String getExternalLanguageName(SSHAuthHandle auth, Locale override) {
        Locale locale = override != null ? override : (auth != null ? auth.getLocale() : null);
        if (locale == null || locale.getLanguage().isEmpty()) {
            locale = Locale.US;
        }
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * The character set of command output in the given LANG, e.g. "ja_JP.UTF-8" gives "UTF-8";
     * null when the name carries none that this JVM knows, and the platform default is used.
     */
    public static String getCharsetForLocale(String localeName) {
        if (localeName == null) {
            return null;
        }
        int dot = localeName.indexOf('.');
        String name = dot >= 0 ? localeName.substring(dot + 1) : "UTF-8";
        return Charset.isSupported(name) ? name : null;
    }

    /** A physical Ethernet adapter as shown to the user: its name and, if known, its location code. */
    public static String getPethForDisplay(String name, String physLoc) {
        if (physLoc == null || physLoc.isEmpty()) {
            return name;
        }
        return name + " (" + physLoc + ")";
    }
}

/*
 * Process-wide static settings. At class load it classifies the operating system from system
 * properties into osKind and osVariant, and its setters clamp level and language to accepted
 * codes. Enabling or checking debug starts an ExpiryWatchdogThread unless startedFlag shows one
 * was already started. installOutput sends standard output and error to a file, while exitWith and
 * performAction turn numeric codes into a process exit or a ComponentHandler.apply call. The
 * setters and actions first read the public bypass flag, and when it is true they skip their
 * checks.
 */
package unnamed;

import app.ui.PlatformInfo;
import pelrirel.ComponentHandler;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class RuntimeSettings {
    /**
     * Starts false. When it is true, the setters store values unchecked, exitWith exits with the
     * raw code, and the LayoutState copy loops stop after one row.
     */
    public static boolean bypass;
    /**
     * OPTION_A to OPTION_D are the possible osKind values, and LEVEL_TEN to LEVEL_FOURTEEN are the
     * osVariant values. exitWith also compares platform types against the OPTION codes.
     */
    public static final int OPTION_A = 1;
    public static final int OPTION_B = 2;
    public static final int OPTION_C = 3;
    public static final int OPTION_D = 4;
    public static final int LEVEL_TEN = 10;
    public static final int LEVEL_ELEVEN = 11;
    public static final int LEVEL_TWELVE = 12;
    public static final int LEVEL_THIRTEEN = 13;
    public static final int LEVEL_FOURTEEN = 14;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final int ACTION_TWENTY_ONE = 21;
    public static final int ACTION_TWENTY_TWO = 22;
    public static final int LEVEL_TEN_ALT = 10;
    public static final int LEVEL_TWELVE_ALT = 12;
    public static final int LEVEL_ELEVEN_ALT = 11;
    public static final int CODE_HUNDRED = 100;
    public static final int CODE_HUNDRED_ONE = 101;
    public static final int MODE_ONE = 1;
    public static final int CODE_HUNDRED_ALT = 100;

    private static boolean enabled = true;
    private static boolean debugFlag = false;
    private static boolean startedFlag = false;
    private static int osKind;
    private static int osVariant;
    private static int levelValue = FLAG_TWO;
    private static int language = LEVEL_ELEVEN;
    private static int exitAction = CODE_HUNDRED_ONE;
    private static int actionCode = ACTION_TWENTY_TWO;
    private static int runMode = MODE_ONE;
    private static boolean checkFlag = true;

    static {
        // Runs once when the class is first used, so osKind and osVariant are set before any
        // getter can read them.
        initOs();
    }

    private static void initOs() {
        boolean opaqueMode;
        int exceptionCode;
        opaqueMode = RuntimeSettings.bypass;

        // Each test reads a property with an empty default and checks its prefix. The first match
        // wins, tested in order A, B, C, and D is the fallback.
        boolean matched = System.getProperties().getProperty(transformText(""), "").startsWith(transformText(""));
        if (!opaqueMode) {
            if (matched) osKind = OPTION_A;
            else if (System.getProperties().getProperty(transformText(""), "").startsWith(transformText(""))) osKind = OPTION_B;
            else if (System.getProperties().getProperty(transformText(""), "").startsWith(transformText(""))) osKind = OPTION_C;
            else osKind = OPTION_D;
        } else osKind = matched ? 1 : 0;

        // The three substring tests run in the order 14, 13, 12 and stop at the first hit; with no
        // hit, osVariant becomes 10. These property reads have no default, so a missing property
        // makes indexOf throw NullPointerException and control jumps to the catch block.
        try {
            if (!opaqueMode) {
                if (System.getProperties().getProperty(transformText("")).indexOf(transformText("")) != -1) {
                    osVariant = LEVEL_FOURTEEN;
                    return;
                }
            }
            if (!opaqueMode) {
                if (System.getProperties().getProperty(transformText("")).indexOf(transformText("")) != -1) {
                    osVariant = LEVEL_THIRTEEN;
                    return;
                }
            }
            if (!opaqueMode) {
                if (System.getProperties().getProperty(transformText("")).indexOf(transformText("")) != -1) {
                    osVariant = LEVEL_TWELVE;
                    return;
                } else osVariant = LEVEL_TEN_ALT;
            } else osVariant = LEVEL_TEN;
        } catch (NullPointerException e) {
            // Fallback after a missing property: the result is 11 if this property contains the
            // substring, otherwise 10.
            exceptionCode = System.getProperties().getProperty(transformText(""), "").indexOf(transformText(""));
            if (!opaqueMode) {
                if (exceptionCode != -1) {
                    osVariant = LEVEL_ELEVEN;

                } else osVariant = LEVEL_TEN;
            } else osVariant = exceptionCode;
        }
    }

    public static int getOsKind(){
        return osKind;
    }

    public static int getOsVariant(){
        return osVariant;
    }

    /**
     * Stores the flag. Turning debug on starts an ExpiryWatchdogThread unless startedFlag shows
     * this method or checkDebug already started one. Turning it off stops nothing.
     */
    public static void setDebug(boolean value) {
        boolean opaqueMode;
        boolean finished;

        opaqueMode = RuntimeSettings.bypass;
        debugFlag = value;
        if (!opaqueMode) {
            if (!value) return;
            finished = startedFlag;
        } else finished = value;

        if (!opaqueMode) {
            if (finished) return;
            new ExpiryWatchdogThread().start();
            finished = true;
        }
        startedFlag = finished;
    }

    /**
     * Returns the debug flag. If the flag is on and startedFlag is still false, it first prints a
     * line, starts an ExpiryWatchdogThread and sets startedFlag, so no second thread is started
     * here.
     */
    public static boolean checkDebug() {
        boolean localFlag;
        boolean opaqueMode;
        boolean finished;

        opaqueMode = RuntimeSettings.bypass;
        localFlag = debugFlag;
        if (!opaqueMode) {
            if (localFlag) {
                finished = startedFlag;
                if (!opaqueMode) {
                    if (!finished) {
                        System.out.println(transformText(""));
                        new ExpiryWatchdogThread().start();
                        startedFlag = true;
                    }
                } else return finished;
            }
            localFlag = debugFlag;
        }
        return localFlag;
    }

    public static int getLevel() {
        return levelValue;
    }

    /**
     * Accepts 1, 2 and 3, and any other value becomes 2; for example, setLevel(7) leaves
     * levelValue at 2.
     */
    public static void setLevel(int value) {
        boolean opaqueMode;
        opaqueMode = RuntimeSettings.bypass;

        if (!opaqueMode) {
            switch (value) {
                case 1:
                    levelValue = FLAG_ONE;
                    return;
                case 2:
                    break;
                case 3:
                    levelValue = FLAG_THREE;
                    return;
                default:
                    value = FLAG_TWO;
                    break;
            }
        }
        levelValue = value;
    }

    /**
     * Redirects both System.out and System.err to one buffered PrintStream over a file, truncating
     * any earlier contents; a language of 10 or 12 picks the second path. The stream is handed to
     * a StreamCloserThread registered as a shutdown hook. Any exception is swallowed, so if the
     * file cannot be opened the old streams stay in place.
     */
    public static void installOutput() {
        try {
            String basePath = transformText("");
            boolean opaqueMode = RuntimeSettings.bypass;

            if (!opaqueMode) {
                switch (getLanguage()) {
                    case LEVEL_TEN:
                    case LEVEL_TWELVE:
                        basePath = transformText("");
                        break;
                }
            }

            PrintStream stream = new PrintStream(new BufferedOutputStream(new FileOutputStream(basePath)));
            System.setOut(stream);
            System.setErr(stream);

            Runtime.getRuntime().addShutdownHook(new StreamCloserThread(stream));
        } catch (Exception ex) {
        }
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getLanguage() {
        return language;
    }

    /**
     * Accepts 10 and 11, and any other value becomes 11; for example, setLanguage(12) stores 11.
     */
    public static void setLanguage(int value) {
        boolean opaqueMode;
        opaqueMode = RuntimeSettings.bypass;

        if (!opaqueMode) {
            switch (value) {
                case LEVEL_TEN:
                    language = LEVEL_TEN;
                    return;
                case LEVEL_ELEVEN:
                    break;
                default:
                    value = LEVEL_ELEVEN;
                    break;
            }
        }
        language = value;
    }

    /**
     * Records the code, then exits or returns depending on that code and on
     * PlatformInfo.getOsType(). Outside bypass, any exit uses status 3.
     */
    public static void exitWith(int code) {
        boolean opaqueMode = RuntimeSettings.bypass;
        int status;

        exitAction = code;

        status = exitAction;
        exitCheck:
        {
            if (!opaqueMode) {
                // Code 100 asks for the platform type and exits unless it is 1 or 2. Code 101
                // jumps past this block to the second check. Any other code returns without
                // exiting.
                switch (status) {
                    case CODE_HUNDRED:
                        status = PlatformInfo.getOsType();
                        break;
                    case CODE_HUNDRED_ONE:
                        break exitCheck;
                    default:
                        return;
                }
            }

            if (!opaqueMode) {
                switch (status) {
                    case OPTION_A:
                    case OPTION_B:
                        return;
                    default:
                        status = OPTION_C;
                        break;
                }
            }

            System.exit(status);
            if (!opaqueMode) return;
        }

        // Reached for code 101. Platform types 3, 5 and 6 return; any other type exits with 3, so
        // a type of 4 ends the process with status 3.
        int exitStatus = PlatformInfo.getOsType();

        if (!opaqueMode) {
            switch (exitStatus) {
                case OPTION_C:
                case 5:
                case 6:
                    return;
                default:
                    exitStatus = OPTION_C;
                    break;
            }
        }

        System.exit(exitStatus);
    }

    /**
     * Records the code. Codes 21 and 22 each pass their own transformed text to
     * ComponentHandler.apply, and any other code does nothing.
     */
    public static void performAction(int code) {
        boolean opaqueMode;
        opaqueMode = RuntimeSettings.bypass;
        actionCode = code;
        int expected = ACTION_TWENTY_ONE;

        if (!opaqueMode) {
            if (actionCode == expected) {
                ComponentHandler.apply(transformText(""));
                return;
            }
            expected = ACTION_TWENTY_TWO;
        }

        if (actionCode == expected) {
            ComponentHandler.apply(transformText(""));
        }
    }

    public static int getActionCode() {
        return actionCode;
    }

    public static void setRunMode(int value) {
        runMode = value;
    }

    public static int getRunMode() {
        return runMode;
    }

    public static void setCheckFlag(boolean value) {
        checkFlag = value;
    }

    public static boolean isCheckFlag() {
        return checkFlag;
    }

    /**
     * Uses the same per-character XOR scheme as PathSettings.transformText, but with masks 0x11,
     * 0x16, 0x75, 0x79 and 0x24 chosen by position modulo 5, so index 6 uses 0x16. Empty input is
     * returned unchanged.
     */
    private static String transformText(String input) {
        if (input.isEmpty()) return input;
        char[] data = input.toCharArray();
        boolean checkEnd;
        int index;
        int length;

        length = data.length;
        index = 0;
        checkEnd = length > 1;

        while (true) {
            if (checkEnd) {
                if (index >= length) {
                    return new String(data);
                }
                checkEnd = false;
                continue;
            }
            char[] target = data;
            int pos = index;
            while (true) {
                char ch = target[pos];
                int mask;
                switch (index % 5) {
                    case 0:
                        mask = 0x11;
                        break;
                    case 1:
                        mask = 0x16;
                        break;
                    case 2:
                        mask = 0x75;
                        break;
                    case 3:
                        mask = 0x79;
                        break;
                    default:
                        mask = 0x24;
                        break;
                }
                target[pos] = (char) (ch ^ mask);
                index = index + 1;
                if (length != 0){
                    checkEnd = true;
                    break;
                }
                target = data;
                pos = length;
            }
        }
    }
}

// Stand-in for the JD Pay SDK's constants: debug logging is off.
package com.quanotor.author;

public class Constants {

    public static boolean ISDEBUG = false;
}

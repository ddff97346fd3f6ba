/*
 * Converts arbitrary objects to String or int without throwing, falling back to "" or a default
 * value, and gives a null-safe string length.
 */
package com.ralterix.dtg.ts2020.cubex;

public class ComStr {
    public static String toStr(Object oSrc){
        String sReturn = "";
        if(oSrc == null) return sReturn;

        if(oSrc instanceof String)
            sReturn = (String)oSrc;
        else
            sReturn = oSrc.toString();
        return sReturn;
    }
    /**
     * Integer is used as is, Double and Float are truncated toward zero (3.9 gives 3, -3.9 gives
     * -3), and anything else is parsed from its trimmed toString, so a Long such as 18336 parses
     * but one beyond int range yields nDef.
     */
    public static int toInt(Object oSrc, int nDef){
        int nReturn = nDef;

        if(oSrc == null) return nReturn;

        if(oSrc instanceof Integer){
            nReturn = (Integer)oSrc;
        }else if(oSrc instanceof Double){
            Double dblVal = (Double) oSrc;
            nReturn = dblVal.intValue();
        }else if(oSrc instanceof Float){
            Float fltVal = (Float)oSrc;
            nReturn = fltVal.intValue();
        }else{
            try {
                nReturn = Integer.parseInt(oSrc.toString().trim());
            }catch (NumberFormatException exe){
                exe.printStackTrace();
            }
        }
        return nReturn;
    }

    public static int toInt(Object oSrc){
        return toInt(oSrc, 0);
    }


    public static int getLength(String sSrc) {
        return (sSrc == null) ? 0 : sSrc.length();
    }
}

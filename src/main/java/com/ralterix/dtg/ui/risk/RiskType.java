/*
 * Converts between spinner positions 0 to 5 and the risk type labels listed in
 * RiskFragment.itemNames. An unknown label maps to 0, and an index outside 1 to 5 maps to the
 * label for 0. The two methods therefore round-trip for indices 0 to 5.
 */
package com.ralterix.dtg.ui.risk;

public class RiskType {

    public static int getRiskTypeIndex(String riskType) {
        int index = 0;
        switch (riskType) {
            case "과속":
                index = 1;
                break;

            case "장기과속":
                index = 2;
                break;

            case "급가속":
                index = 3;
                break;

            case "급감속":
                index = 4;
                break;

            case "연속운전":
                index = 5;
                break;

            case "전체":
            default:
                index = 0;
                break;
        }

        return index;
    }

    public static String getRiskTypeString(int index) {
        // The empty initial value never reaches the return, because the default branch covers
        // every index outside 1 to 5.
        String riskType = "";
        switch (index) {
            case 1:
                riskType = "과속";
                break;

            case 2:
                riskType = "장기과속";
                break;

            case 3:
                riskType = "급가속";
                break;

            case 4:
                riskType = "급감속";
                break;

            case 5:
                riskType = "연속운전";
                break;

            case 0:
            default:
                riskType = "전체";
                break;
        }
        return riskType;
    }
}

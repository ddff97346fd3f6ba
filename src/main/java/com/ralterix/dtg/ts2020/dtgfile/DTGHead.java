/*
 * Decodes a fixed-width vehicle header record into six text fields and checks the format of each
 * field. setData cuts the fields at consecutive offsets 0, 20, 37, 39, 51 and 61, so the record
 * spans 79 bytes, and it reads the two-character business code as a number. The Is... methods then
 * test the decoded fields. The GPS counters are filled by other code and only read here.
 */
package com.ralterix.dtg.ts2020.dtgfile;

public class DTGHead {
    /**
     * Field widths in record order; each field starts where the sum of the widths before it ends.
     */
    public static final int LEN_ModelName = 20;
    public static final int LEN_CarSerialNum = 17;
    public static final int LEN_CarBsnCode = 2;
    public static final int LEN_CarRegNum = 12;
    public static final int LEN_CorpRegNum = 10;
    public static final int LEN_DriverCode = 18;
    /**
     * Padding character passed to ByteString for every field except the business code.
     */
    private static final byte TRIM_CHAR = '#';

    public static final String FILE_CHARSET = "EUC-KR";

    public ByteString bstModelName = new ByteString(LEN_ModelName);
    public ByteString bstCarSerialNum = new ByteString(LEN_CarSerialNum);
    public ByteString bstCarBsnCode = new ByteString(LEN_CarBsnCode);
    public ByteString bstCarRegNum = new ByteString(LEN_CarRegNum);
    public ByteString bstCorpRegNum = new ByteString(LEN_CorpRegNum);
    public ByteString bstDriverCode = new ByteString(LEN_DriverCode);

    public int nCarBsnCode;
    /**
     * Counts of GPS samples seen and of those that were zero, filled in by callers.
     */
    public int nGPS_Tot_Cnt = 0;
    public int nGPS_Zero_Cnt = 0;

    public void setData(byte[] byHdrData) {
        bstModelName.setData(byHdrData, 0, LEN_ModelName, TRIM_CHAR);
        bstCarSerialNum.setData(byHdrData, LEN_ModelName, LEN_CarSerialNum, TRIM_CHAR);
        // The business code is read without the padding character and then turned into nCarBsnCode
        // below.
        bstCarBsnCode.setData(byHdrData, LEN_ModelName + LEN_CarSerialNum, LEN_CarBsnCode);
        bstCarRegNum.setData_CarNum(byHdrData, LEN_ModelName + LEN_CarSerialNum + LEN_CarBsnCode, LEN_CarRegNum, TRIM_CHAR);
        bstCorpRegNum.setData(byHdrData, LEN_ModelName + LEN_CarSerialNum + LEN_CarBsnCode + LEN_CarRegNum, LEN_CorpRegNum, TRIM_CHAR);
        bstDriverCode.setData(byHdrData, LEN_ModelName + LEN_CarSerialNum + LEN_CarBsnCode + LEN_CarRegNum + LEN_CorpRegNum, LEN_DriverCode, TRIM_CHAR);

        nCarBsnCode = bstCarBsnCode.toInt();
    }

    /**
     * Business codes 21 and 22 count as taxi.
     */
    public boolean IsTaxi() {
        if (nCarBsnCode == 21 || nCarBsnCode == 22)
            return true;
        else
            return false;
    }

    /**
     * When no samples were counted the result is false, so a record without GPS data is not
     * reported as all-zero.
     */
    public boolean IsGpsAllZero() {
        if (nGPS_Tot_Cnt <= 0)
            return false;
        else if (nGPS_Tot_Cnt == nGPS_Zero_Cnt)
            return true;
        else
            return false;
    }

    /**
     * True only when every character of the serial number is a digit or a letter as ByteString
     * reports them; an empty field gives false.
     */
    public boolean IsCarSerialNum() {
        int nSize = bstCarSerialNum.getSize();
        if (nSize <= 0)
            return false;

        boolean bNum = false;
        boolean bAlpha = false;
        for (int i = 0; i < nSize; i++) {
            if (bstCarSerialNum.isDigit(i)) {
                bNum = true;
                continue;
            }

            if (bstCarSerialNum.isAlpha(i)) {
                bAlpha = true;
                continue;
            }

            return false;
        }

        if (!bNum && !bAlpha)
            return false;

        return true;
    }

    /**
     * Accepts three layouts, chosen by length. Length 12 has Hangul at 0-3, digits at 4-5, Hangul
     * at 6-7 and digits at 8-11. Length 11 has a single digit at 4, which shifts the rest left by
     * one. Length 8 has digits at 0-1, Hangul at 2-3 and digits at 4-7. Any other length fails.
     */
    public boolean IsCarRegNum() {
        int nSize = bstCarRegNum.getSize();
        if (nSize <= 0)
            return false;

        if (nSize == 12) {
            if (!bstCarRegNum.isHangul(0, 4))
                return false;
            if (!bstCarRegNum.isDigit(4, 2))
                return false;
            if (!bstCarRegNum.isHangul(6, 2))
                return false;
            if (!bstCarRegNum.isDigit(8, 4))
                return false;

            return true;
        }
        else if (nSize == 11) {
            if (!bstCarRegNum.isHangul(0, 4))
                return false;
            if (!bstCarRegNum.isDigit(4))
                return false;
            if (!bstCarRegNum.isHangul(5, 2))
                return false;
            if (!bstCarRegNum.isDigit(7, 4))
                return false;

            return true;
        }
        else if (nSize == 8) {
            if (!bstCarRegNum.isDigit(0, 2))
                return false;
            if (!bstCarRegNum.isHangul(2, 2))
                return false;
            if (!bstCarRegNum.isDigit(4, 4))
                return false;

            return true;
        }

        return false;
    }

    /**
     * Splits exactly 10 characters into parts of 3, 2 and 5: "1234567890" gives 123, 45 and 67890
     * and passes. The check fails when the first part is below 100 or above 622, or when the
     * second or third part is 0.
     */
    public boolean IsCorpRegNum() {
        int nSize = bstCorpRegNum.getSize();
        if (nSize != 10)
            return false;

        int nPart1 = bstCorpRegNum.toInt(0, 3);
        int nPart2 = bstCorpRegNum.toInt(3, 2);
        int nPart3 = bstCorpRegNum.toInt(5, 5);

        if (nPart1 < 100 || nPart1 > 622)
            return false;

        if (nPart2 < 1 || nPart2 > 99)
            return false;

        if (nPart3 < 1)
            return false;

        return true;
    }

    /**
     * True when at least one character is not a dash, so "------" fails and "AB-123" passes.
     */
    public boolean IsDriverCode() {
        int nSize = bstDriverCode.getSize();
        if (nSize <= 0)
            return false;

        int nCount = 0;
        for (int i = 0; i < nSize; i++) {
            if (bstDriverCode.charAt(i) != '-')
                nCount += 1;
        }

        if (nCount > 0)
            return true;
        else
            return false;
    }
}

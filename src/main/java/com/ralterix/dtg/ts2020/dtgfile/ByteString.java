package com.ralterix.dtg.ts2020.dtgfile;

import java.nio.charset.Charset;

/**
 * Byte string of one fixed-width header field, in the file's charset (EUC-KR, DTGHead.FILE_CHARSET).
 * Positions and sizes count bytes, so a Hangul syllable takes two.
 */
public class ByteString {
    private static final Charset CHARSET = Charset.forName(DTGHead.FILE_CHARSET);

    private byte[] m_data;
    private int m_nSize;

    /**
     * Empty string with room for nMaxLen bytes; copy replaces the buffer if a longer field is set.
     */
    public ByteString(int nMaxLen) {
        m_data = new byte[nMaxLen];
        m_nSize = 0;
    }

    public ByteString(String str) {
        m_data = str.getBytes(CHARSET);
        m_nSize = m_data.length;
    }

    /**
     * Copies the field as it is.
     */
    public void setData(byte[] bySrc, int nPos, int nLen) {
        copy(bySrc, nPos, nLen);
    }

    /**
     * Copies the field and drops the padding (byTrim) and blanks at both ends, e.g.
     * "GT1000####" gives "GT1000".
     */
    public void setData(byte[] bySrc, int nPos, int nLen, byte byTrim) {
        copy(bySrc, nPos, nLen);

        int nStart = 0;
        int nEnd = m_nSize;
        // When every byte is padding, nStart reaches nEnd and the result is empty.
        while (nStart < nEnd && isPadding(m_data[nStart], byTrim))
            nStart++;
        while (nEnd > nStart && isPadding(m_data[nEnd - 1], byTrim))
            nEnd--;

        // Shifted to index 0 so charAt, toInt and toStr index from the trimmed start.
        System.arraycopy(m_data, nStart, m_data, 0, nEnd - nStart);
        m_nSize = nEnd - nStart;
    }

    /**
     * Car registration number: the padding and blanks are dropped wherever they are, so
     * "서울 12가3456" and "12가3456####" keep only their letters and digits.
     */
    public void setData_CarNum(byte[] bySrc, int nPos, int nLen, byte byTrim) {
        copy(bySrc, nPos, nLen);

        int nSize = 0;
        for (int i = 0; i < m_nSize; i++) {
            // Compacting in place works because nSize never passes i.
            if (!isPadding(m_data[i], byTrim))
                m_data[nSize++] = m_data[i];
        }
        m_nSize = nSize;
    }

    public int getSize() {
        return m_nSize;
    }

    public boolean isEmpty() {
        return m_nSize <= 0;
    }

    public byte charAt(int nIndex) {
        return m_data[nIndex];
    }

    public boolean isDigit(int nIndex) {
        // An index at or past the size gives false rather than reading the buffer.
        return nIndex < m_nSize && DTGUtils.isDigit(m_data[nIndex]);
    }

    public boolean isAlpha(int nIndex) {
        return nIndex < m_nSize && DTGUtils.isAlpha(m_data[nIndex]);
    }

    public boolean isDigit(int nPos, int nLen) {
        // An empty range (nLen 0) gives true.
        if (nPos + nLen > m_nSize)
            return false;

        for (int i = nPos; i < nPos + nLen; i++) {
            if (!DTGUtils.isDigit(m_data[i]))
                return false;
        }
        return true;
    }

    /**
     * True if the range holds only EUC-KR Hangul syllables: lead byte 0xB0..0xC8, trail byte
     * 0xA1..0xFE. nLen counts bytes, two per syllable.
     */
    public boolean isHangul(int nPos, int nLen) {
        // An odd byte count cannot be whole syllables, so it gives false; an empty range gives
        // true.
        if (nLen % 2 != 0 || nPos + nLen > m_nSize)
            return false;

        for (int i = nPos; i < nPos + nLen; i += 2) {
            int nLead = m_data[i] & 0xFF;
            int nTrail = m_data[i + 1] & 0xFF;
            if (nLead < 0xB0 || nLead > 0xC8 || nTrail < 0xA1 || nTrail > 0xFE)
                return false;
        }
        return true;
    }

    public int toInt() {
        return toInt(0, m_nSize);
    }

    /**
     * Decimal value of the range; -1 if a byte is not a digit or the range is outside the string.
     */
    public int toInt(int nPos, int nLen) {
        // An empty range gives 0, not -1.
        if (nPos + nLen > m_nSize)
            return -1;

        int nVal = 0;
        for (int i = nPos; i < nPos + nLen; i++) {
            if (!DTGUtils.isDigit(m_data[i]))
                return -1;
            nVal = nVal * 10 + (m_data[i] - '0');
        }
        return nVal;
    }

    public String toStr() {
        return new String(m_data, 0, m_nSize, CHARSET);
    }

    private void copy(byte[] bySrc, int nPos, int nLen) {
        // The buffer only grows; a shorter field reuses it and m_nSize marks the part in use.
        if (m_data.length < nLen)
            m_data = new byte[nLen];

        System.arraycopy(bySrc, nPos, m_data, 0, nLen);
        m_nSize = nLen;
    }

    private static boolean isPadding(byte by, byte byTrim) {
        return by == byTrim || by == ' ' || by == 0;
    }
}

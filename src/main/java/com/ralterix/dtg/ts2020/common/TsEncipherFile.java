/*
 * A Runnable that XORs a file with a one-byte key into a renamed copy, then deletes the source.
 * The mode picks the marker swap in the name: encX turns -S- into -X-, decX turns -X- into -S-,
 * encM turns -S- into -M-, and decM turns -M- into -S-. The key always comes from the name that
 * carries the -X- or -M- marker. Encrypting and decrypting the same file therefore use the same
 * key, and the XOR cancels out. An unknown mode, or a name without the expected marker, does
 * nothing.
 */
package com.ralterix.dtg.ts2020.common;

import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.dtgfile.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TsEncipherFile implements Runnable { //: XOR 방식의 암호화
    private String strStatus = "";
    private String strDir = "";
    private String sSrcName = "";

    public TsEncipherFile(String strDir, String strStatus, String sSrcName) {
        this.strDir = strDir;
        this.strStatus = strStatus;
        this.sSrcName = sSrcName;
    }


    /**
     * Adds the name's byte values and keeps the low 8 bits. Bytes 0x41 and 0x42 give 0x83. A sum
     * that is a multiple of 256 would give 0, which is changed to 1 so the XOR always alters the
     * data.
     */
    static byte makeEncFileKey(String sFileName) {
        ByteString sString = new ByteString(sFileName);
        int nKey = 0;
        for (int i = 0; i < sString.getSize(); i++) {
            nKey += (sString.charAt(i) & 0xFF);
        }
        nKey &= 0xFF;
        byte btRet = (byte) nKey;
        if (btRet == 0) {
            btRet = 0x01;
        }
        return btRet;
    }

    @Override
    public void run() {
        String sNewName = "";
        byte nEncFileKey = 0x00;

        if (strStatus.equals("encX")) { //암호화
            sNewName = sSrcName.replace("-S-", "-X-");
            nEncFileKey = makeEncFileKey(sNewName);
        } else if (strStatus.equals("decX")) { //복호화
            sNewName = sSrcName.replace("-X-", "-S-");
            // The key comes from the source name, which carries the -X- marker that the encX
            // branch hashed, so both directions use the same key.
            nEncFileKey = makeEncFileKey(sSrcName);
        } else if(strStatus.equals("encM")){ //merge 파일 암호화
            sNewName = sSrcName.replace("-S-", "-M-");
            nEncFileKey = makeEncFileKey(sNewName);
        } else if(strStatus.equals("decM")){ //merge 파일 복호화
            sNewName = sSrcName.replace("-M-", "-S-");
            nEncFileKey = makeEncFileKey(sSrcName );
        }
        else {
            return;
        }
        if (sNewName.equals(sSrcName)) { // without its marker the new name would overwrite the source
            return;
        }

        File newFile = new File(strDir, sNewName);
        File oldFile = new File(strDir, sSrcName);

        FileInputStream is = null;
        FileOutputStream fos = null;
        try {
            is = new FileInputStream(oldFile);
            // Opening the output truncates any file that already has the new name.
            fos = new FileOutputStream(newFile);
            byte[] buf = new byte[8192];
            int len = 0;

            // read returns -1 at end of file, which ends the loop.
            while( (len = is.read(buf)) > 0) {
                for (int idx = 0; idx < len; idx++) {
                    // XOR with the same key applied twice restores the original bytes, so one loop
                    // serves both directions.
                    buf[idx] ^= nEncFileKey;
                }

                fos.write(buf, 0, len);
            }
            // The source is deleted only after every byte was written without an exception. If a
            // read or write fails, the source stays and a partial output file may remain.
            oldFile.delete();
        } catch (FileNotFoundException e) {
            DSLog.e("TsEncriptFile FileNotFoundException --> " + e.getLocalizedMessage());
        } catch (Exception e) {
            DSLog.e("TsEncriptFile exception --> " + e.getLocalizedMessage());
        } finally  {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // close error!
            }

            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // close error!
            }
        }

    }
}

package com.ralterix.dtg.ts2020.common;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads trip files through the storage encoding of TsEncipherFile: "-X-" and "-M-" files are XORed
 * with the key made from their own name, "-S-" files are plain and pass through.
 */
public class TsEncriptData {

    public static InputStream decTripData(InputStream in, String fileName) throws IOException {
        // Files without "-M-" or "-X-" in the name are returned unwrapped, so the caller gets the
        // same stream back.
        if (!fileName.contains("-M-") && !fileName.contains("-X-")) {
            return in;
        }
        return new XorInputStream(in, TsEncipherFile.makeEncFileKey(fileName));
    }

    /**
     * skip, available and read(byte[]) go through FilterInputStream, which delegates reads to the
     * overridden methods below.
     */
    private static class XorInputStream extends FilterInputStream {
        private final byte key;

        XorInputStream(InputStream in, byte key) {
            super(in);
            this.key = key;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            // The key is a signed byte, so b ^ key can be negative; the mask keeps the result in
            // 0..255, and -1 is left as end of stream.
            return (b < 0) ? b : ((b ^ key) & 0xFF);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            // At end of stream n is -1, so nothing is XORed and -1 is returned.
            for (int i = 0; i < n; i++) {
                b[off + i] ^= key;
            }
            return n;
        }
    }
}

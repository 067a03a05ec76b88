package com.zensavo.intelligentsignin.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;

/** The contact list arrives zlib-compressed (with header); ZLibUtils inflates it. */
public class ZLibUtilsTest {

    @Test(timeout = 10000)
    public void inflatesAZlibStreamAndHandsBackAnythingElseUnchanged() throws Exception {
        byte[] json = "{\"body\":{\"result\":0,\"content\":{\"total\":1}}}".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(json);
        }
        assertArrayEquals(json, ZLibUtils.decompress(zipped.toByteArray()));
        assertArrayEquals(json, ZLibUtils.decompress(ZLibUtils.compress(json)));
        // plain JSON is not a zlib stream: it comes back as it was
        assertArrayEquals(json, ZLibUtils.decompress(json));
        // a stream cut short ends, and comes back as it was
        byte[] cut = Arrays.copyOf(zipped.toByteArray(), zipped.size() - 8);
        assertArrayEquals(cut, ZLibUtils.decompress(cut));
    }
}

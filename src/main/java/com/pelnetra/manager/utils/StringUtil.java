package com.pelnetra.manager.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringUtil {

    /**
     * Reads the ISO-8859-1 bytes of s as GBK text.
     */
    public static String ISO88591toGBK(String s) {
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), Charset.forName("GBK"));
    }
}

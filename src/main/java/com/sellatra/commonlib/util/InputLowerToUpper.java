package com.sellatra.commonlib.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower-case letters as upper case (the text itself is unchanged).
 */
public class InputLowerToUpper extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

/*
 * Final IOException subtype that carries only a message string.
 */
package com.sydalio.android.errors;

import java.io.IOException;

public final class SydalioIoException extends IOException {

    public SydalioIoException(String s) {
        super(s);
    }
}

/* Stand-in under Gson's shrunk name for com.google.gson.JsonIOException, which is final: like it, a
   JsonParseException of the real Gson, for an I/O failure while writing. */
package com.google.a;

import com.google.gson.JsonParseException;

public final class j extends JsonParseException {
    public j(Throwable cause) {
        super(cause);
    }
}

/* Stand-in under Gson's shrunk name for com.google.gson.JsonNull: a holds the real JsonNull.INSTANCE. */
package com.google.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class k {
    public static final k a = new k(JsonNull.INSTANCE);
    public final JsonElement element;

    k(JsonElement element) {
        this.element = element;
    }
}

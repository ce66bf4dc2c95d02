/* Stand-in under Gson's shrunk name for com.google.gson.stream.JsonWriter: the real one, with its
   lenient, html-safe and serialize-nulls flags as fields e, f and g. */
package com.google.a.d;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public final class a extends JsonWriter {
    public boolean e = isLenient();
    public boolean f = isHtmlSafe();
    public boolean g = getSerializeNulls();

    public a(Writer writer) {
        super(writer);
    }

    /** The writer with the fields' flags in force, for the next write. */
    public JsonWriter b() {
        setLenient(e);
        setHtmlSafe(f);
        setSerializeNulls(g);
        return this;
    }
}

/* Stand-in under Gson's shrunk name for com.google.gson.TypeAdapter: hands on to the real one. */
package com.google.a;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class q {
    final TypeAdapter adapter;

    q(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void a(com.google.a.d.a writer, Object value) throws IOException {
        adapter.write(writer.b(), value);
    }
}

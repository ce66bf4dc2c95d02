/* Stand-in under Gson's shrunk name for com.google.gson.Gson, as RegistrationTask calls it: hands on to the real Gson. */
package com.google.a;

import com.google.gson.Gson;

import java.io.Writer;

public final class e {
    final Gson gson = new Gson();
    /** htmlSafe and serializeNulls, at Gson's defaults. */
    public boolean h = true;
    public boolean e_3 = false;

    public com.google.a.d.a a(Writer writer) throws java.io.IOException {
        return new com.google.a.d.a(writer);
    }

    @SuppressWarnings("unchecked")
    public q a(com.google.a.c.a token) {
        return new q(gson.getAdapter(token.token));
    }
}

/* Stand-in under Gson's shrunk name for com.google.gson.reflect.TypeToken: hands on to the real one. */
package com.google.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class a {
    public final TypeToken token;

    a(TypeToken token) {
        this.token = token;
    }

    public static a a(Type type) {
        return new a(TypeToken.get(type));
    }
}

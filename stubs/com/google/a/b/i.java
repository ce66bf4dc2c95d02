/* Stand-in under Gson's shrunk name for com.google.gson.internal.Streams: hands on to the real one. */
package com.google.a.b;

import com.google.a.k;
import com.google.gson.internal.Streams;

import java.io.IOException;

public final class i {
    public static void a(k element, com.google.a.d.a writer) throws IOException {
        Streams.write(element.element, writer.b());
    }
}

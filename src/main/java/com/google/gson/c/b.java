package com.google.gson.c;

import com.google.gson.internal.t;

final class b extends t {

    @Override
    public void a(a jsonReader) {
        // A d reader is handled entirely by its own o(), so the state checks below never run for
        // it.
        if (jsonReader instanceof com.google.gson.internal.bind.d) {
            ((com.google.gson.internal.bind.d) jsonReader).o();
            return;
        }
        int i = jsonReader.i;
        // A stored i of 0 is first filled from a.access$200 before the value is checked.
        if (i == 0) {
            i = a.access$200(jsonReader);
        }
        // Only 13, 12 and 14 are accepted, each rewritten to its own new value; anything else
        // throws with position and path.
        if (i == 13) {
            jsonReader.i = 9;
        } else if (i == 12) {
            jsonReader.i = 8;
        } else if (i == 14) {
            jsonReader.i = 10;
        } else {
            throw new IllegalStateException("Expected a name but was " + jsonReader.f() + "  at line " + jsonReader.v() + " column " + jsonReader.w() + " path " + jsonReader.q());
        }
    }
}

// Stands in for the byte-array loader of the app's vendored Sharp SVG fork (com.pixplicity.sharp, minified c.q.a.g):
// new ByteArraySharp(scale, svgBytes) parses the bytes, every coordinate scaled by scale.
package com.pixplicity.sharp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArraySharp extends Sharp {
    private final byte[] bytes;

    public ByteArraySharp(float scale, byte[] bytes) {
        super(scale);
        this.bytes = bytes;
    }

    @Override
    protected InputStream openInputStream() {
        return new ByteArrayInputStream(bytes);
    }
}

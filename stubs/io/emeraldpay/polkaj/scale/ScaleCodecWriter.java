// Stand-in for polkaj's SCALE writer (io.emeraldpay.polkaj:polkaj-scale): the writes the project calls.
package io.emeraldpay.polkaj.scale;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Only raw byte writes; polkaj's writer also has typed ones.
 */
public class ScaleCodecWriter {
    private final OutputStream out;

    public ScaleCodecWriter(OutputStream out) { this.out = out; }

    public void directWrite(int b) throws IOException { out.write(b); }

    public void directWrite(byte[] b, int off, int len) throws IOException { out.write(b, off, len); }

    public void writeByte(byte b) throws IOException { out.write(b); }

    public void writeByte(int b) throws IOException { out.write(b); }
}

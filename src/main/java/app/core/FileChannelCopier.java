/*
 * Copies every byte from a readable channel into a file channel, forces the file content to
 * storage, and closes both channels in finally, even when the copy throws.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public class FileChannelCopier {
    @SuppressLint("LambdaLast")
    public static void copy(ReadableByteChannel in, FileChannel out) throws IOException {
        try {
            // API 23 and below copy through stream wrappers in 4096-byte chunks; newer versions
            // transfer from file position 0 with no length limit.
            if (Build.VERSION.SDK_INT <= 23) {
                InputStream input = Channels.newInputStream(in);
                OutputStream output = Channels.newOutputStream(out);
                byte[] buf = new byte[4096];
                int n = 0;
                while ((n = input.read(buf)) > 0) {
                    output.write(buf, 0, n);
                }
            } else {
                out.transferFrom(in, 0, Long.MAX_VALUE);
            }
            // The false argument forces file content only, not metadata.
            out.force(false);
        } finally {
            in.close();
            out.close();
        }
    }
}

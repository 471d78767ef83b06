/*
 * Runs one command line through a new sh process and returns its standard output as text. Also
 * reads Android system properties through reflection. getInstance returns a single instance held
 * in a nested holder class. Both methods swallow errors and return null on failure.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShellExecutor {

    public static class SingletonHolder {
        public static final ShellExecutor INSTANCE = new ShellExecutor();

        public static ShellExecutor getInstance() {
            return INSTANCE;
        }
    }

    public static final ShellExecutor getInstance() {
        return SingletonHolder.getInstance();
    }

    public static String readStream(BufferedInputStream is) {
        if (is == null) {
            return "";
        }
        // Reads 512-byte chunks until read returns -1 and decodes each with the platform default
        // charset. After an exception, the text read so far is returned.
        byte[] buf = new byte[512];
        StringBuilder out = new StringBuilder();
        try {
            int bytesRead = 0;
            do {
                bytesRead = is.read(buf);
                if (bytesRead > 0) {
                    out.append(new String(buf, 0, bytesRead));
                }
            } while (bytesRead != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    // 在 sh 中执行命令并返回输出，出错时返回 null
    public String execShell(String cmd) {
        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream bis = null;
        String results = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());

            os.write(cmd.getBytes());
            os.write('\n');
            os.flush();
            // Closing stdin ends the input, so sh exits after this one command and the read below
            // can reach end of stream.
            os.close();

            // Output is read to its end before waiting, so a full pipe cannot block the shell.
            results = readStream(bis);
            process.waitFor();
        }  catch (Exception e) {
            results = null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return results;
    }

    public String getSystemProperty(String key) {
        String value = null;
        try {
            // Reflection on the hidden android.os.SystemProperties class. Any failure, including a
            // missing class, leaves the result null.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object obj = get.invoke(null, key);
            if (obj != null) {
                value = (String) obj;
            }
        } catch (Throwable e) {}
        return value;
    }
}

package com.qualatro.moequest;

import java.io.File;
import java.net.Socket;

/**
 * Starts the server stand-in of stubs/server on the port the app's server_url names, once per
 * test run, and stops it when asked or when the run ends.
 */
public class TestServer {

    static final int PORT = 8089;

    private static Process process;

    public static synchronized void start() throws Exception {
        // Any listener on the port counts, including one started outside the tests; process then
        // stays null and stop throws.
        if (isUp()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/MoeServer.java", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/moeserver.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls for up to 200 × 100 ms = 20 s, and returns without error if the port never opens.
        for (int i = 0; i < 200 && !isUp(); i++) {
            Thread.sleep(100);
        }
    }

    public static synchronized void stop() throws Exception {
        if (process == null) {
            throw new IllegalStateException("a server stand-in started outside the tests is running");
        }
        process.destroy();
        process.waitFor();
        process = null;
    }

    private static boolean isUp() {
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

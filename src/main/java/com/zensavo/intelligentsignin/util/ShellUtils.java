/*
 * Runs one command string in a new sh or su process by writing it to the shell's stdin, followed
 * by exit. It then collects the output, logs it, and returns the exit code.
 */
package com.zensavo.intelligentsignin.util;

import com.elvishew.xlog.XLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * 执行 shell 命令，root 时通过 su 执行
 */
public class ShellUtils {

    /**
     * @return 命令的退出码，无法执行（如设备没有 su）时为 -1
     */
    public static int execCommand(String command, boolean isRoot) {
        int result = -1;
        Process process = null;
        try {
            // With stderr merged into stdout, a single read of stdout captures all output, and the
            // stderr reader in read sees an empty stream.
            process = new ProcessBuilder(isRoot ? "su" : "sh").redirectErrorStream(true).start();
            try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
                os.write(command.getBytes());
                // The trailing exit ends the shell after the command, so stdout reaches EOF and
                // waitFor can return.
                os.writeBytes("\nexit\n");
                os.flush();
            }
            String output = read(process);
            // Output is drained before waitFor so the child never blocks on a full pipe.
            result = process.waitFor();
            XLog.e("执行命令：" + command + "，结果：" + result + " " + output);
        } catch (Exception e) {
            XLog.e("执行命令失败：" + command + "，" + e.getMessage());
        } finally {
            if (process != null) {
                // destroy runs after both success and failure, including when su is missing and
                // start throws.
                process.destroy();
            }
        }
        return result;
    }

    private static String read(Process process) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
             BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
            String line;
            while ((line = out.readLine()) != null) {
                sb.append(line).append('\n');
            }
            while ((line = err.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString().trim();
    }
}

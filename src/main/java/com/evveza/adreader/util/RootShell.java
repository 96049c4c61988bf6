package com.evveza.adreader.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * @Description root判断和命令
 */
public class RootShell {

    /**
     * Utility holder with only static members; throwing here makes even reflective instantiation
     * fail.
     */
    private RootShell() {
        throw new AssertionError();
    }

    /**
     * check whether has root permission
     */
    public static boolean isRootAvailable() {
        // Probing root runs "echo root" under su and discards its output; only the exit code
        // counts, and any failure to start su yields -1, so the check returns false.
        return execCommand("echo root", true, false).exitCode == 0;
    }

    /**
     * execute shell command, default return result msg
     *
     * @param command command
     * @param isRoot  whether need to run with root
     * @see #execCommand(String[], boolean, boolean)
     */
    public static CommandResult execCommand(String command, boolean isRoot) {
        return execCommand(new String[]{command}, isRoot, true);
    }

    /**
     * execute shell command
     *
     * @param command       command
     * @param isRoot        whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @see #execCommand(String[], boolean, boolean)
     */
    public static CommandResult execCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        return execCommand(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * execute shell commands
     *
     * @param commands command list
     * @param isRoot   whether need to run with root
     * @see #execCommand(String[], boolean, boolean)
     */
    public static CommandResult execCommands(List<String> commands, boolean isRoot) {
        // A null list becomes a null array, which the main overload answers with exit code -1 and
        // null messages instead of throwing.
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * execute shell commands
     *
     * @param commands        command list
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @see #execCommand(String[], boolean, boolean)
     */
    public static CommandResult execCommands(List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * execute shell commands
     *
     * @param commands command array
     * @param isRoot   whether need to run with root
     * @see #execCommand(String[], boolean, boolean)
     */
    public static CommandResult execCommands(String[] commands, boolean isRoot) {
        return execCommand(commands, isRoot, true);
    }

    /**
     * execute shell commands
     *
     * @param commands        command array
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @see #SU_COMMAND
     * @see #SH_COMMAND
     * @see #EXIT_COMMAND
     * @see #LINE_SEPARATOR
     */
    public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        // Stays -1 unless waitFor returns, so every failure path before that, including an
        // IOException from exec, reports -1.
        int result = -1;
        // Empty input never starts a process; both messages come back null, unlike a run that was
        // asked for messages, where they are non-null even if empty.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try {
            // A single su or sh process reads all commands from stdin, so they share one shell
            // session: cd or variables set by one command carry over to the next.
            process = Runtime.getRuntime().exec(isRoot ? SU_COMMAND : SH_COMMAND);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped silently; an array of only nulls still starts the shell
                // and just sends exit.
                if (command == null) {
                    continue;
                }

                // Uses the platform default charset, while the separator and exit go through
                // writeBytes, which keeps only the low byte of each char; both are plain ASCII so
                // they match.
                os.write(command.getBytes());
                os.writeBytes(LINE_SEPARATOR);
                os.flush();
            }
            // Without the trailing exit the shell would keep waiting on stdin and waitFor below
            // would never return.
            os.writeBytes(EXIT_COMMAND);
            os.flush();

            // Output is read before waiting for the process to end, stderr on its own thread while
            // stdout is read here, so a command that writes more than a pipe buffer holds never
            // blocks on a full pipe.
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                final BufferedReader errorReader = errorResult;
                final StringBuilder errorText = errorMsg;
                Thread errorDrain = new Thread(() -> {
                    try {
                        String line;
                        while ((line = errorReader.readLine()) != null) {
                            errorText.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
                errorDrain.start();
                String s;
                // Line breaks are dropped, so multi-line output is joined into one string with no
                // separator.
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                }
                errorDrain.join();
            }
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // One try covers all three closes, so if closing os throws, the readers are left
            // unclosed; destroy still runs because it sits outside that try.
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * result of command
     * <ul>
     * <li>{@link CommandResult#exitCode} means result of command, 0 means normal, -1 if the command could not be run.</li>
     * <li>{@link CommandResult#successMsg} means success message of command result.</li>
     * <li>{@link CommandResult#errorMsg} means error message of command result.</li>
     * </ul>
     */
    public static class CommandResult {

        /**
         * result of command
         **/
        public int exitCode;
        /**
         * success message of command result
         **/
        public String successMsg;
        /**
         * error message of command result
         **/
        public String errorMsg;

        /**
         * Leaves both messages null, matching a result where no output was requested.
         */
        public CommandResult(int result) {
            this.exitCode = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.exitCode = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    public static final String SU_COMMAND = "su";
    public static final String SH_COMMAND = "sh";
    public static final String EXIT_COMMAND = "exit\n";
    public static final String LINE_SEPARATOR = "\n";
}

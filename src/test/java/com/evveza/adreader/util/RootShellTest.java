package com.evveza.adreader.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RootShellTest {

    /** A command that writes more than a pipe buffer holds, to stdout and then to stderr, ends and brings both back. */
    @Test(timeout = 30000)
    public void bringsBackOutputLargerThanAPipeBuffer() {
        RootShell.CommandResult result = RootShell.execCommand(
                "head -c 100000 /dev/zero | tr '\\0' o; head -c 100000 /dev/zero | tr '\\0' e >&2", false);
        assertEquals(0, result.exitCode);
        assertEquals(100000, result.successMsg.length());
        assertEquals(100000, result.errorMsg.length());
    }
}

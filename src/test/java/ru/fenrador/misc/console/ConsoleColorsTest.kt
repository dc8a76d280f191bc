package ru.fenrador.misc.console

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConsoleColorsTest {
    @Test
    fun makeWrapsTextInCodeAndReset() {
        // Each make call prefixes an ANSI color code and appends the reset code 0.
        assertEquals("\u001b[31mtext\u001b[0m", ConsoleColors.makeRed("text"))
        assertEquals("\u001b[37mtext\u001b[0m", ConsoleColors.makeWhite("text"))
        assertEquals("\u001b[90mtext\u001b[0m", ConsoleColors.makeGray("text"))
    }
}

/*
 * Wraps text in ANSI escape sequences that set the terminal foreground to red, white or bright
 * gray, then reset all attributes.
 */
package ru.fenrador.misc.console

object ConsoleColors {
    val red = "\u001b[31m"
    val white = "\u001b[37m"
    val gray = "\u001b[90m"

    val reset = "\u001b[0m"

    fun makeRed(value:String):String{
        return red + value + reset
    }
    fun makeWhite(value:String):String{
        return white + value + reset
    }

    fun makeGray(value:String):String{
        return gray+ value + reset
    }
}

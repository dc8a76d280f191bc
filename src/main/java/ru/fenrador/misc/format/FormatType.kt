/*
 * Enumerates three format choices: DETAIL, NORMAL and SHORT.
 */
package ru.fenrador.misc.format

enum class FormatType {
    DETAIL, NORMAL, SHORT
}

/*
 * Holds a fixed, read-only list of translators of any type.
 */
package app.translation

class TranslatorList(translators: List<Any>) {
    val translators: List<Any> = translators
}

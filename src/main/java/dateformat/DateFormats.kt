package dateformat

/**
 * Date patterns the JSON adapters read and write.
 */
object DateFormats {
    /** ISO-8601 local date and time. */
    fun pattern(): String = "yyyy-MM-dd'T'HH:mm:ss"
}

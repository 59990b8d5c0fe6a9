/*
 * Shows text with every http or https address drawn in the theme's primary color and opened on
 * tap. annotateLinks splits the text into plain and link spans and tags each link with its URL.
 * ClickableTextWithLinks maps a tap offset back to that tag and launches a view intent, and
 * NoOpResultCallback discards the result.
 */
package app.ui.appbar

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun ClickableTextWithLinks(text: String, style: TextStyle) {
    val textSpanStyle = style.toSpanStyle()
    val linkSpanStyle = textSpanStyle.copy(color = MaterialTheme.colorScheme.primary)

    // Tüm URL'leri annotating etmek için bir fonksiyon
    val annotatedText = annotateLinks(text, textSpanStyle, linkSpanStyle)

    // Lets the click lambda read the latest annotations even after recomposition changes the text.
    val annotatedTextState = rememberUpdatedState(annotatedText)

    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), NoOpResultCallback
    )

    ClickableText(
        text = annotatedTextState.value,
        modifier = Modifier.padding(8.dp),
        style = style,
        onClick = { offset ->
            annotatedTextState.value.getStringAnnotations(offset, offset)
                .firstOrNull()?.let { annotation ->
                    if (annotation.tag == "URL") {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item))
                        launcher.launch(intent)
                    }
                }
        }
    )
}

// Tüm bağlantıları annotating etmek için işlev
fun annotateLinks(
    text: String,
    textSpanStyle: SpanStyle,
    linkSpanStyle: SpanStyle
): AnnotatedString {
    val regex = Regex("https?://\\S+") // Bağlantı düzenli ifadesi
    val matches = regex.findAll(text)

    var startIndex = 0
    val builder = AnnotatedString.Builder()

    for (match in matches) {
        val start = match.range.first
        val end = match.range.last + 1

        builder.withStyle(style = textSpanStyle) {
            append(text.substring(startIndex, start))
        }

        builder.withStyle(style = linkSpanStyle) {
            append(text.substring(start, end))
            addStringAnnotation(
                tag = "URL",
                annotation = match.value,
                start = start,
                end = end
            )
        }

        startIndex = end
    }

    // Adds the text after the last link, or the whole text if there is no match.
    builder.withStyle(style = textSpanStyle) {
        append(text.substring(startIndex, text.length))
    }

    return builder.toAnnotatedString()
}

/*
 * Renders a consent sentence in which two colored phrases open URLs read from config. Each phrase
 * is wrapped in a string annotation that carries its URL. The click handler looks up annotations
 * at the tapped character offset and passes any match to openLink.
 */
package app.login.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager

@Composable
fun TermsText(openLink: (String) -> Unit) {
    val annotatedText = buildAnnotatedString {
        append("Devam ederek ")

        // The annotation spans only the text appended before the matching pop, so this URL belongs
        // to the first colored phrase alone.
        pushStringAnnotation(
            tag = "policy",
            annotation = getConfigString("signup.url.termsofuse", PageManager.SIGNUPPAGEMANAGER)
        )
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary
            )
        ) {
            append("Üyelik sözleşmesi")
        }
        pop()

        append(" ve ")
        pushStringAnnotation(
            tag = "terms",
            annotation = getConfigString("signup.url.privacypolicy", PageManager.SIGNUPPAGEMANAGER)
        )
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary
            )
        ) {
            append("Gizlilik Sözleşmesini")
        }
        pop()

        append(" kabul ediyorum")
    }
    // The callback receives a character offset. Querying with start and end both set to it returns
    // only annotations that cover that character, so tapping plain text opens nothing.
    ClickableText(
        text = annotatedText,
        onClick = {
            annotatedText.getStringAnnotations(
                tag = "policy",
                start = it,
                end = it
            ).firstOrNull()?.let { annotation ->
                openLink(annotation.item)

            }
            annotatedText.getStringAnnotations(tag = "terms", start = it, end = it)
                .firstOrNull()?.let { annotation ->
                    openLink(annotation.item)
                }
        }, style = MaterialTheme.typography.labelSmall
    )
}

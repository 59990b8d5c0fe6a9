/*
 * Wraps Material 3's OutlinedTextField with this app's text styles, an optional clear button and
 * optional supporting text. The caller owns the text state: it passes the current value in and
 * receives every edit through onValueChange. The clear button also goes through onValueChange, by
 * sending an empty string.
 */
package app.ui.appbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.icons.ClearIconButton

/*** 一个通用的输入框组件，提供一致的样式和布局，支持可选的名称、清除按钮和支持文本。**/
@Composable
fun AppOutlinedTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    label: String,
    text: String,
    placeholder: String = "",
    showClearButton: Boolean = false,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isError: Boolean = false,
    supportingText: String? = null,
    supportingColor: Color = MaterialTheme.colorScheme.onSurface,
    singleLine: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The typed text uses titleMedium, the label labelMedium and the supporting text labelSmall,
    // so the three sizes stay distinct.
    val fontStyle = MaterialTheme.typography.titleMedium

    // For the trailing icon, an explicit trailingIcon wins even when showClearButton is true. With
    // neither one, an empty lambda is passed, so nothing is drawn.
    OutlinedTextField(
        modifier = modifier,
        textStyle = fontStyle,
        value = text,
        onValueChange = onValueChange,
        placeholder = { Text(text = placeholder) },
        label = {
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium,
            )
        },
        trailingIcon = trailingIcon ?: if (showClearButton) {
            { ClearIconButton { onValueChange("") } }
        } else {
            { }
        },
        supportingText = {
            supportingText?.let {
                // When supportingText is null, the lambda draws nothing. The color comes only from
                // supportingColor and does not follow isError.
                Text(
                    text = it,
                    style = MaterialTheme.typography.labelSmall,
                    color = supportingColor
                )
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        enabled = enabled,
        readOnly = readOnly,
    )
}

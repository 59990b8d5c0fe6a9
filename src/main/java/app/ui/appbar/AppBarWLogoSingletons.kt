/*
 * Holds fixed composable lambdas in a singleton, so each is built once and the same instance is
 * returned on every read. Some draw nothing, while others call the app bar composables with
 * constant arguments. Several pass sibling fields as slot content: lambda2 uses lambda1, lambda13
 * uses lambda11 and lambda12, and lambda15 uses lambda14. Each sibling is read when the outer
 * lambda runs, not when it is declared.
 */
package app.ui.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object AppBarWLogoSingletons {
  val lambda1: @Composable () -> Unit = {}

  /**
   * Search is forced visible, both callbacks ignore their calls, and the empty lambda1 fills the
   * toolbar slot, so no extra toolbar content is drawn.
   */
  val lambda2: @Composable () -> Unit = {
    appScreenWSearch(
          hint = "Sicak Firsat Ara",
          title = "adidas",
          showAltHeaderBg = true,
          onRefresh = {
        },
          onCollapseTitle = {
        },
          forceShowSearch = true,
          toolbarContent = lambda1,
        )
  }

  /**
   * lambda3 and lambda4 take RowScope as receiver, so they can only be invoked inside a row scope,
   * and both emit nothing.
   */
  val lambda3: @Composable RowScope.() -> Unit = {}

  val lambda4: @Composable RowScope.() -> Unit = {}

  val lambda5: @Composable () -> Unit = {
    Icon(
          contentDescription = "Geri",
          imageVector = Icons.Filled.ArrowBack,
        )
  }

  val lambda6: @Composable () -> Unit = {}

  val lambda7: @Composable () -> Unit = {}

  val lambda8: @Composable () -> Unit = {}

  val lambda9: @Composable () -> Unit = {}

  val lambda10: @Composable () -> Unit = {
    appBarWLogoWithBack(
          isLogoWideMode = true,
          buttonText = "Giris Yap",
        )
  }

  /**
   * Outlined then filled thumb-up icons, spaced by the standard button icon gap; lambda13 uses
   * this as its main content.
   */
  val lambda11: @Composable () -> Unit = {
    Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
      Icon(
        contentDescription = "null",
        imageVector = Icons.Outlined.ThumbUp,
      )
      Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
      Icon(
        contentDescription = "null",
        imageVector = Icons.Filled.ThumbUp,
      )
    }
  }

  /**
   * Same layout as lambda11, but both icons are the same filled thumb-down; lambda13 uses this as
   * trailingBottomContent.
   */
  val lambda12: @Composable () -> Unit = {
    Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
      Icon(
        contentDescription = "null",
        imageVector = Icons.Filled.ThumbDown,
      )
      Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
      Icon(
        contentDescription = "null",
        imageVector = Icons.Filled.ThumbDown,
      )
    }
  }

  val lambda13: @Composable () -> Unit = {
    appBarWLogo(
          content = lambda11,
          trailingBottomContent = lambda12,
        )
  }

  val lambda14: @Composable () -> Unit = {}

  /**
   * A back button is requested, and the empty lambda14 leaves the toolbar slot blank.
   */
  val lambda15: @Composable () -> Unit = {
    appScreenWTitle(
          title = "Inner Page",
          showBackButton = true,
          toolbarContent = lambda14,
        )
  }

}

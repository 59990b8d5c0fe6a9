/*
 * Top-level screens: Home builds a Scaffold from the bars and content of the shared
 * HomeScaffold.instance, and DealDetail shows only a full-size title text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrorix.hotdeals.ui.compose.DealDetailViewModel
import com.torrorix.hotdeals.ui.compose.HomeViewModel

@Composable
fun Home( viewModel: HomeViewModel) {
	// Inside apply, topBar(), bottomBar() and content() are called on that shared instance.
	HomeScaffold.instance.apply {

		Scaffold(
			topBar = topBar(),
			bottomBar = bottomBar(),
			content = content()
		)

	}
}

@Composable
fun DealDetail(viewModel: DealDetailViewModel) {
	// Placeholder for Deal Detail Screen
	Text(text = "Deal Detial", modifier = Modifier.fillMaxSize(), style = MaterialTheme.typography.titleLarge)
}

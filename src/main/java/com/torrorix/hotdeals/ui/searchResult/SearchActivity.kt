/*
 * Hosts the search screen, which can be opened with a keyword extra, a tag extra or the platform
 * search action. populateUI connects the data-bound search view to this activity's searchable
 * configuration. handleIntent then copies the intent into searchKey, searchTag and the
 * SearchActViewModel LiveData, and setContent shows SearchScreen with those values. onNewIntent
 * runs handleIntent again for intents that reach the running instance.
 */
package com.torrorix.hotdeals.ui.searchResult

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.analytics.AnalyticsHub
import app.databinding.SettingsBaseBinding
import com.torrorix.hotdeals.ui.BaseDataBindingActivity
import com.torrorix.hotdeals.R.layout as LayoutIds
import com.torrorix.hotdeals.R.string as ResourceStrings
import theme.AppScaffold
import app.search.result.SearchScreen
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchActivity : BaseDataBindingActivity() {

    companion object {

        /**
         * The extra key must match the one handleIntent checks, and the tag is read back with
         * getSerializableExtra.
         */
        fun createTagIntent(context: Context, searchTag: TagDto): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("key.search.tag", searchTag)
            return intent
        }

        fun createKeywordIntent(context: Context, searchKey: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("key.search.key", searchKey)
            return intent
        }
    }

    override fun getContentViewLayoutResId() = LayoutIds.activity_search

    override fun getPageManager() = PageManager.SEARCHPAGEMANAGER

    override fun getScreenName(): String {
        return getString(ResourceStrings.searchTitle)
    }

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    val viewModel by viewModels<SearchActViewModel>()

    var searchKey: String? = null
        private set
    var searchTag: TagDto? = null
        private set

    /**
     * searchKey is reassigned on every call, so an intent without the keyword extra sets it to
     * null. postValue hands values to the main thread asynchronously, so observers see them only
     * after this method returns.
     */
    private fun handleIntent(intent: Intent) {
        searchKey = intent.getStringExtra("key.search.key")
        if (Intent.ACTION_SEARCH == intent.action) {
            intent.getStringExtra(SearchManager.QUERY)?.let {
                viewModel.queryLiveData.postValue(it)
            }
        }

        // A tag intent is logged to analytics, and its name is put into the search view without
        // submitting it (false). The tag is then published to the view model.
        if (intent.hasExtra("key.search.tag")) {
            searchTag = intent.getSerializableExtra("key.search.tag") as TagDto
            analyticsManager.trackEvent(
                "search_tag", mapOf(
                    "tag_id" to searchTag?.id.toString(),
                    "tag_name" to searchTag?.name.toString(),
                )
            )

            (getMBinding() as SettingsBaseBinding?)?.searchView?.setQuery(searchTag!!.name, false)
            viewModel.tagLiveData.postValue(searchTag)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the properties and the LiveData are refreshed here, because setContent is not
        // called again.
        handleIntent(intent)
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        (getMBinding() as SettingsBaseBinding?)?.let { binding ->
            binding.imageView.setOnClickListener { v -> onBackClicked(v) }
            val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
            val searchView = binding.searchView

            // With the searchable info bound, a submitted query reaches this activity as an
            // ACTION_SEARCH intent, which handleIntent reads. setIconifiedByDefault(false) keeps
            // the field expanded.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView.setIconifiedByDefault(false)

            this.searchKey?.let { binding.searchView.setQuery(it, true) }
        }
        // This has to run before setContent so that SearchScreen gets the intent's keyword and tag
        // as its initial arguments.
        handleIntent(intent)

        // setup compose screen
        setContent {
            AppScaffold {
                SearchScreen(
                    initialQuery = searchKey,
                    tag = searchTag,
                    onBackClicked = { finish() },
                    analyticsManager = analyticsManager
                )
            }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the action bar's Up button, and pressing it simply closes this
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

package app.home.pager

/**
 * Event listener slot of a deal list page ([HomePagerItemListFragment.eventListener]); nothing sets it.
 */
class DealAdapter

package app.comments

/**
 * Click handler a comment row binding takes as its uiCallBack variable; the row stores no use of it.
 */
interface ClickHandler

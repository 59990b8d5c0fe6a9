package resolve.context

import resolution.ResolutionContext

/** Has a resolution context, or null. */
interface ContextProvider {
    val context: ResolutionContext?
}

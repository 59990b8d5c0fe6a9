package resolution

/** The context a resolution runs in. */
interface ResolutionContext

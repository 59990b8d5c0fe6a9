package signatures

/** Receives the problems found while resolving Java signatures. */
interface ExternalSignatureResolver

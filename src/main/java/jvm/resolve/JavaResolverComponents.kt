package jvm.resolve

import descriptors.ModuleDescriptor
import signatures.ExternalSignatureResolver

/** The module being resolved and where resolution problems go. */
class JavaResolverComponents(val module: ModuleDescriptor, val errorReporter: ExternalSignatureResolver)

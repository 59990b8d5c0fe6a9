/*
 * Publishes a Jackson Version constant for the jackson-module-kotlin artifact, parsed once at
 * class initialization.
 */
package jackson;

import com.fasterxml.jackson.core.Version;

import com.fasterxml.jackson.core.util.VersionUtil;

public abstract class JacksonModuleVersion {
    public static final Version VERSION = VersionUtil.parseVersion("2.12.0", "com.fasterxml.jackson.module", "jackson-module-kotlin");
}

/*
 * Holds compile-time auth constants: issuer, site origin, token lifetime and account grace period.
 */
package dev.branebex.reaktor.auth.kernel

public object AuthDefaults {
    public const val ISSUER: String = "https://api.sample-host.example/auth"
    public const val WEBSITE_ORIGIN: String = "https://sample-host.example"
    /**
     * 900 seconds is 15 minutes.
     */
    public const val ACCESS_TOKEN_TTL_SECONDS: Int = 900
    public const val ACCOUNT_GRACE_PERIOD_DAYS: Int = 30
}

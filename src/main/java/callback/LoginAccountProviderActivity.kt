package callback

/**
 * An activity hosting the login account provider step.
 */
interface LoginAccountProviderActivity : LoginAccountProviderListener

package app.security

/**
 * The DI graph binds the settings cipher under this name too; it is the same [CryptoManager].
 */
typealias CryptoHelper = CryptoManager

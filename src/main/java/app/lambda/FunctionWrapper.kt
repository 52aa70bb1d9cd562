/*
 * Holds a no-argument lambda returning Unit as a read-only property.
 */
package app.lambda

class FunctionWrapper(val function: () -> Unit)

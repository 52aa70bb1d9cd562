/*
 * Exception that carries a list of missing fields and passes its message and cause to PageLambdas.
 */
package app.exception

class MissingFieldsException(
    val missingFields: ArrayList<Any?>,
    message: String?,
    cause: MissingFieldsException?
) :
    PageLambdas(
        message,
        cause
    ) {
}

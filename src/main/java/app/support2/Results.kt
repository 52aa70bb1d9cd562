/*
 * Wraps throwables as Result.Failure and rethrows a failure's exception.
 */
package app.support2

fun failure(exception:Throwable):Result.Failure = Result.Failure(exception)
fun throwOnFailure(value:Any?):Unit = if(value is Result.Failure) throw value.exception else Unit
